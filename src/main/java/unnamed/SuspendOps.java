/*
 * Walks an Iterable by running a suspending step on each item, keeping its place in a continuation
 * frame so the walk can be resumed.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

public final class SuspendOps {
    private SuspendOps() {
    }

    /**
     * Suspend function compiled by hand: calls the suspend step (item, continuation) on each item
     * in turn. When a step suspends, the frame keeps iterator, step and label, and a resume
     * goes on with the next item. Ends with Unit.
     */
    @SuppressWarnings("unchecked")
    public static Object iterate(Object items, Object step, ContinuationHandle completion) {
        IteratorContinuation frame;
        // A sign bit in the label marks a resumption of this same call, and it is cleared so the
        // label is 0 or 1 again; otherwise a fresh frame wraps the caller's continuation.
        if (completion instanceof IteratorContinuation && (((IteratorContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (IteratorContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new IteratorContinuation(completion);
        }
        Iterator<Object> iterator;
        switch (frame.label) {
            case 0:
                // Rethrows any failure carried in the frame's input before doing any work.
                ResultKt.throwOnFailure(frame.input);
                iterator = ((Iterable<Object>) items).iterator();
                break;
            case 1:
                ResultKt.throwOnFailure(frame.input);
                iterator = frame.iterator;
                // On resume, the items argument is ignored; the saved iterator continues after the
                // item whose step just finished.
                step = frame.value;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            frame.iterator = iterator;
            // Saved before each call, because a suspended step resumes through this frame.
            frame.value = (Serializable) step;
            frame.label = 1;
            if (((Function2<Object, Object, Object>) step).invoke(item, frame) == suspended) {
                return suspended;
            }
        }
        return Unit.INSTANCE;
    }
}
