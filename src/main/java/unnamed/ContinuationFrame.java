/*
 * Abstract base for suspend-function state machines; it ties Kotlin's ContinuationImpl to this
 * code's ContinuationHandle type for both the frame and its completion.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved frame of a suspend function. Kotlin's ContinuationImpl runs it: resumeWith calls
 * invokeSuspend and hands a finished result on to the completion.
 */
public abstract class ContinuationFrame extends ContinuationImpl implements ContinuationHandle {
    protected ContinuationFrame(ContinuationHandle completion) {
        super(completion);
    }
}
