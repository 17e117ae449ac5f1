/*
 * Builds the standard Base64 alphabet as UTF-8 bytes once, when the class loads; the URL-safe
 * alphabet is encoded there too but not kept.
 */
package unnamed;

public abstract class Base64Tables {
    public static final byte[] STANDARD_ALPHABET;

    static {
        // Reading the shared empty value initializes ByteData first.
        ByteData empty = ByteData.EMPTY;
        STANDARD_ALPHABET = CommonUtils.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").bytes;
        CommonUtils.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
