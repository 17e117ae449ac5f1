package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A continuation (kotlin.coroutines) to resume with a result.
 */
public interface ContinuationHandle extends Continuation<Object> {
}
