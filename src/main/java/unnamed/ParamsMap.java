/*
 * Putting an existing key again replaces its value but keeps the key's original position.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * Analytics parameters, kept in the order they were put.
 */
public final class ParamsMap extends LinkedHashMap<String, String> {

    public ParamsMap(int initialCapacity) {
        super(initialCapacity);
    }
}
