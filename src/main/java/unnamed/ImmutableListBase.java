/*
 * Subclasses supply get, size and isImmutable.
 */
package unnamed;

import java.util.AbstractList;

/**
 * Base of read-only lists: AbstractList refuses every change (add, set, remove).
 */
public abstract class ImmutableListBase extends AbstractList<Object> {
    public abstract boolean isImmutable();
}
