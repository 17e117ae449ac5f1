/*
 * Builder that passes the message straight to BuilderBase and adds nothing.
 */
package unnamed;

public final class WrappedContinuation extends BuilderBase {
    public WrappedContinuation(ProtoMessageBase message) {
        super(message);
    }
}
