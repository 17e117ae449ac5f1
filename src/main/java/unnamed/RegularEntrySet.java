/*
 * Immutable list view of an ImmutableArrayMap's entries, read from its alternatingKeysAndValues
 * array, where entry i sits at slots 2i and 2i+1.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Objects;

public final class RegularEntrySet extends ImmutableListBase {
    public final ImmutableArrayMap map;

    public RegularEntrySet(ImmutableArrayMap map) {
        this.map = map;
    }

    @Override
    public final Object get(int i) {
        // The index is checked against map.size before the array is read; get(1) reads slots 2 and
        // 3.
        Checks.checkElementIndex(i, map.size);
        Object key = map.alternatingKeysAndValues[i * 2];
        Objects.requireNonNull(key);
        Object value = map.alternatingKeysAndValues[(i * 2) + 1];
        Objects.requireNonNull(value);
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }

    @Override
    public final boolean isImmutable() {
        return true;
    }

    @Override
    public final int size() {
        return this.map.size;
    }
}
