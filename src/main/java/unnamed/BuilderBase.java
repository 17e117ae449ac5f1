/*
 * Abstract builder holding a fixed reference to the ProtoMessageBase it was given at construction.
 */
package unnamed;

/**
 * Builder of a message; keeps the message it was given.
 */
public abstract class BuilderBase {
    public final ProtoMessageBase message;

    protected BuilderBase(ProtoMessageBase message) {
        this.message = message;
    }
}
