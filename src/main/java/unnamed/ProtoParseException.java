package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import java.io.IOException;

/**
 * Wraps a read failure as InvalidProtocolBufferException, so callers catching that type or
 * IOException catch it too.
 */
public final class ProtoParseException extends InvalidProtocolBufferException {
    public ProtoParseException(IOException cause) {
        super(cause);
    }
}
