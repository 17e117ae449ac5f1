package unnamed;

/** Source of the system's animator duration scale. */
public final class DurationScaleProvider {
}
