/*
 * Throws IllegalStateException with the given message when a condition is false; otherwise it does
 * nothing.
 */
package unnamed;

public final class Assertions {

    private Assertions() {
    }

    public static void check(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
