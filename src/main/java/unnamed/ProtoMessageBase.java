/*
 * Creates message instances through invokeMethod and reads them from wire input; a static map
 * holds one registered default per class.
 */
package unnamed;

import com.google.protobuf.CodedInputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the lite messages. invokeMethod answers the IntEnums method numbers.
 */
public abstract class ProtoMessageBase {
    private static final Map<Class<?>, ProtoMessageBase> DEFAULTS = new ConcurrentHashMap<>();

    /**
     * A second registration for the same class replaces the first.
     */
    public static void registerDefault(Class<?> type, ProtoMessageBase defaultInstance) {
        DEFAULTS.put(type, defaultInstance);
    }

    public abstract Object invokeMethod(int method);

    /**
     * Reads a new instance from the input. The messages here declare no fields, so every field
     * is unknown and skipped; a stray end-group tag, bad tag or cut-off field throws.
     */
    public static ProtoMessageBase parse(ProtoMessageBase defaultInstance, ProtoInput input, ExtensionLookup extensions) throws ProtoParseException {
        // invokeMethod must return a ProtoMessageBase for this number, or the cast throws
        // ClassCastException.
        ProtoMessageBase message = (ProtoMessageBase) defaultInstance.invokeMethod(IntEnums.NEW_MUTABLE_INSTANCE);
        CodedInputStream stream = input.stream;
        try {
            int tag;
            // readTag returns 0 at the end of input; skipField returns false at an end-group tag,
            // which ends the loop early.
            while ((tag = stream.readTag()) != 0 && stream.skipField(tag)) {
                // skipped
            }
            // Passes only when the input ended cleanly; after an end-group stop it throws, and
            // that IOException is wrapped below.
            stream.checkLastTagWas(0);
        } catch (IOException e) {
            throw new ProtoParseException(e);
        }
        return message;
    }
}
