/*
 * A permit handle that keeps the semaphore its permit comes from.
 */
package unnamed;

import java.util.concurrent.Semaphore;

public final class SemaphorePermit implements PermitHandle {

    public final Semaphore semaphore;

    public SemaphorePermit(Semaphore semaphore) {
        this.semaphore = semaphore;
    }
}
