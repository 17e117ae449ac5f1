/*
 * Builds a normalized header key and rejects any name holding a character outside the allowed set.
 */
package unnamed;

import java.util.Locale;

/**
 * A header name, kept in lower case, with the marshaller of its value.
 */
public final class MetadataKey {

    public final String name;
    public final ValueMarshaller marshaller;

    public MetadataKey(String name, ValueMarshaller marshaller) {
        // Locale.ROOT keeps lower-casing independent of the device locale, so "Content-Type"
        // becomes "content-type" everywhere.
        this.name = name.toLowerCase(Locale.ROOT);
        for (int i = 0; i < this.name.length(); i++) {
            if (!KeyValidation.VALID_CHARS.get(this.name.charAt(i))) {
                throw new IllegalArgumentException("Invalid character in header name: " + name);
            }
        }
        this.marshaller = marshaller;
    }
}
