package unnamed;

/**
 * Something a channel trace event can refer to.
 */
public interface InstrumentedRef {
}
