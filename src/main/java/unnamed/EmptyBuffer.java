/*
 * Shared zero-length ByteData over an empty array, with offset and length zero.
 */
package unnamed;

public abstract class EmptyBuffer {
    public static final ByteData EMPTY = new ByteData(new byte[0], 0, 0);
}
