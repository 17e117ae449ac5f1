package unnamed;

import java.util.BitSet;

/**
 * Holds the set of characters allowed in header names.
 */
public final class KeyValidation {

    /** Characters allowed in a header name: 0-9, a-z, '-', '_' and '.'. */
    public static final BitSet VALID_CHARS = new BitSet(0x7f);

    static {
        VALID_CHARS.set('-');
        VALID_CHARS.set('_');
        VALID_CHARS.set('.');
        // BitSet.set treats the upper bound as exclusive, hence the +1 after '9' and after 'z'.
        VALID_CHARS.set('0', '9' + 1);
        VALID_CHARS.set('a', 'z' + 1);
    }

    private KeyValidation() {
    }
}
