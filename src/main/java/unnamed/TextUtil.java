/*
 * True for null or empty text; whitespace-only text still counts as non-empty.
 */
package unnamed;

public final class TextUtil {

    private TextUtil() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
