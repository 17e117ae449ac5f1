/*
 * Small helpers: UTF-8 encoding into a ByteData, and a StringDescriber named after an object's
 * class.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

public final class CommonUtils {
    private CommonUtils() {
    }

    public static ByteData encodeUtf8(String text) {
        return new ByteData(text.getBytes(StandardCharsets.UTF_8));
    }

    public static StringDescriber describe(Object object) {
        // getSimpleName is empty for anonymous classes, so their describer gets an empty name.
        return new StringDescriber(object.getClass().getSimpleName());
    }
}
