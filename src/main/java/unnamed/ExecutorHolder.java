/*
 * Wraps one ExecutorService, set at construction and never reassigned.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public final class ExecutorHolder {

    public final ExecutorService executor;

    public ExecutorHolder(ExecutorService executor) {
        this.executor = executor;

    }

}
