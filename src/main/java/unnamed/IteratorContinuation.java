/*
 * Suspension frame for SuspendOps.iterate. On resume it stores the incoming value, sets the sign
 * bit of label, and re-enters iterate with this frame.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;

public final class IteratorContinuation extends ContinuationFrame {
    public Object input;
    public Serializable value;
    public Iterator iterator;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        this.label |= Integer.MIN_VALUE;
        return SuspendOps.iterate(null, null, this);
    }

    public IteratorContinuation(ContinuationHandle completion) {
        super(completion);
    }
}
