/*
 * Tracks a stream's state, which is Idle until start; close can set any state and keeps the status
 * the stream ended with.
 */
package unnamed;

public class ManagedStream {

    public StreamState state = StreamState.Idle;
    public CallStatus closeStatus;

    public void start() {
        state = StreamState.Started;
    }

    public boolean isStarted() {
        return state == StreamState.Started;
    }

    public void close(StreamState state, CallStatus status) {
        this.state = state;
        this.closeStatus = status;
    }
}
