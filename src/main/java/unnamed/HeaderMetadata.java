/*
 * put encodes the name as ASCII and the value through the key's marshaller into parallel arrays.
 * get searches from the end, so a repeated name returns its newest value.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Headers as raw name and value bytes, in the order they were added.
 */
public final class HeaderMetadata {

    /**
     * ASCII in both directions; characters outside ASCII become '?' when encoded.
     */
    public static final ValueMarshaller STRING_MARSHALLER = new ValueMarshaller() {
        @Override
        public byte[] toBytes(Object value) {
            return ((String) value).getBytes(StandardCharsets.US_ASCII);
        }

        @Override
        public Object parse(byte[] bytes) {
            return new String(bytes, StandardCharsets.US_ASCII);
        }
    };

    public int size;
    /**
     * Index i of names and of values together form one header; both start with 4 slots and double
     * when full, so the fifth put grows them to 8.
     */
    private byte[][] names = new byte[4][];
    private byte[][] values = new byte[4][];

    public void put(MetadataKey key, Object value) {
        if (size == names.length) {
            names = Arrays.copyOf(names, size * 2);
            values = Arrays.copyOf(values, size * 2);
        }
        names[size] = key.name.getBytes(StandardCharsets.US_ASCII);
        values[size] = key.marshaller.toBytes(value);
        size++;
    }

    /**
     * Only indexes 0 to size-1 hold headers.
     */
    public byte[] nameAt(int index) {
        return names[index];
    }

    /** The last value under the key's name, or null. */
    public Object get(MetadataKey key) {
        final byte[] name = key.name.getBytes(StandardCharsets.US_ASCII);
        for (int i = size - 1; i >= 0; i--) {
            // Names are compared byte for byte, so case matters.
            if (Arrays.equals(name, names[i])) {
                return key.marshaller.parse(values[i]);
            }
        }
        return null;
    }
}
