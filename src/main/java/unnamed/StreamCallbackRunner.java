package unnamed;

/**
 * Runs a stream's callbacks; the stream is a ManagedStream.
 */
public final class StreamCallbackRunner {

    public final Object stream;

    public StreamCallbackRunner(Object stream) {
        this.stream = stream;
    }
}
