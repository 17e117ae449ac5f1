package unnamed;

/**
 * A feature a call needs from the service.
 */
public final class ApiFeature {
}
