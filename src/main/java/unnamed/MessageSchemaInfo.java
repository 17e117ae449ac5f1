/*
 * Bundles three fixed values describing a message schema, all set once in the constructor.
 */
package unnamed;

/**
 * A message's schema: its default instance, the encoded field info and the objects it names.
 */
public final class MessageSchemaInfo {
    public final ProtoMessageBase defaultInstance;
    public final String info;
    /**
     * Typed as Object, so readers cast it to the shape they expect.
     */
    public final Object objects;

    public MessageSchemaInfo(ProtoMessageBase defaultInstance, String info, Object objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
