/*
 * The array constructor keeps the caller's array without copying it, so later writes to that array
 * show through.
 */
package unnamed;

import java.util.Arrays;

/**
 * Immutable run of bytes. It also serves as the byte slice: the slice constructor copies the range.
 */
public final class ByteData {
    public static final ByteData EMPTY = new ByteData(new byte[0]);

    public final byte[] bytes;

    public ByteData(byte[] bytes) {
        this.bytes = bytes;
    }

    public ByteData(byte[] array, int offset, int length) {
        // copyOfRange throws if offset is negative or past the array's end; a range running past
        // the end is padded with zeros.
        this(Arrays.copyOfRange(array, offset, offset + length));
    }
}
