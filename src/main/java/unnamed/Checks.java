package unnamed;

import java.util.Objects;

/**
 * Static helpers: equality that tolerates null on either side, and an index bounds check.
 */
public final class Checks {
    private Checks() {
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static void checkElementIndex(int index, int size) {
        // Example: index 3 with size 3 fails with "index 3 out of 0..2"; with size 0, every index
        // fails and the message reads "0..-1".
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + " out of 0.." + (size - 1));
        }
    }
}
