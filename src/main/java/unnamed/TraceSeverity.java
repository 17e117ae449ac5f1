/*
 * Ordinals follow the declaration order, from UNKNOWN at 0 to ERROR at 3.
 */
package unnamed;

/**
 * Severity of a channel trace event.
 */
public enum TraceSeverity {
    UNKNOWN,
    INFO,
    WARNING,
    ERROR
}
