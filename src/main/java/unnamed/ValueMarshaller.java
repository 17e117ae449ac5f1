/*
 * Implementations choose the byte format; because values are typed as Object, callers do the
 * casting.
 */
package unnamed;

/**
 * Converts a header value to and from its wire bytes.
 */
public interface ValueMarshaller {

    byte[] toBytes(Object value);

    Object parse(byte[] bytes);
}
