/*
 * Pairs a pick's output limits with the consumer that receives its resulting path; both are fixed
 * at construction.
 */
package unnamed;

import java.util.function.Consumer;

/** A pick that waits for its result. */
public final class PendingState {
    public final OutputOptions outputOptions;
    public final Consumer<String> result;

    public PendingState(OutputOptions outputOptions, Consumer<String> result) {
        this.outputOptions = outputOptions;
        this.result = result;
    }
}
