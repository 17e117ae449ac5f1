/*
 * Maps error code strings to their index and each index to a checkout branch number, and logs
 * handled errors with a prefix.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class SdkHelper {

    /** Error codes by value; value 8 is the fallback for a code not listed. */
    private static final List<String> ERROR_CODES = Arrays.asList("card_holder_invalid", "card_number_invalid",
            "payment_cancelled", "payment_failed", "phone_invalid", "upi_id_invalid", "user_dropped",
            "payment_expired");
    /** Per value, the checkout's branch: 0 UPI id, 1 phone, 3 card holder, 4 card number, 5-6 cancelled. */
    private static final int[] ORDINALS = {3, 4, 5, 2, 1, 0, 6, 7, 8};

    private SdkHelper() {
    }

    public static void logHandledError(Exception e, StringBuilder prefix, SdkLog log, String tag) {
        // The caller's builder is appended to, so reusing the same builder stacks messages.
        log.log(tag, prefix.append(e.getMessage()).toString());
    }

    public static int toErrorCode(String code) {
        final int value = ERROR_CODES.indexOf(code);
        if (value < 0) {
            throw new IllegalArgumentException("Unknown error code: " + code);
        }
        return value;
    }

    public static int errorOrdinal(int value) {
        // Example: "payment_failed" is index 3, and ORDINALS[3] is 2; an index outside 0-8 throws
        // ArrayIndexOutOfBoundsException.
        return ORDINALS[value];
    }
}
