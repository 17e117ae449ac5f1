package unnamed;

/**
 * Map stored as key0, value0, key1, value1, ... in one array; size counts entries.
 */
public final class ImmutableArrayMap {
    public final Object[] alternatingKeysAndValues;
    /**
     * Counts entries, not slots, so the array holds at least 2 * size slots; one entry uses
     * indexes 0 and 1.
     */
    public final int size;

    public ImmutableArrayMap(Object[] alternatingKeysAndValues, int size) {
        this.alternatingKeysAndValues = alternatingKeysAndValues;
        this.size = size;
    }
}
