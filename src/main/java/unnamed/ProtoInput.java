/*
 * Wraps one CodedInputStream, which parse reads tags from directly.
 */
package unnamed;

import com.google.protobuf.CodedInputStream;

/**
 * Wire-format input; protobuf's CodedInputStream does the reading.
 */
public final class ProtoInput {
    public final CodedInputStream stream;

    public ProtoInput(CodedInputStream stream) {
        this.stream = stream;
    }
}
