/*
 * Keeps a fixed reference to one managed stream.
 */
package unnamed;

/**
 * Runs a stream's callbacks.
 */
public final class StreamCallbackRunner {

    public final ManagedStream stream;

    public StreamCallbackRunner(ManagedStream stream) {
        this.stream = stream;
    }
}
