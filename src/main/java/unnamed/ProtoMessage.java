package unnamed;

public final class ProtoMessage extends ProtoMessageBase {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    static {
        ProtoMessage protoMessage = new ProtoMessage();
        DEFAULT_INSTANCE = protoMessage;
        registerDefault(ProtoMessage.class, protoMessage);
    }

    @Override
    public final Object invokeMethod(int method) {
        switch (IntEnums.indexOf(method)) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case 3:
                return new ProtoMessage();
            case 4:
                return new WrappedContinuation(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                Failures.unsupportedOperation();
                return null;
        }
    }

    public static ProtoMessage parseFrom(ProtoInput input, ExtensionLookup extensions) throws ProtoParseException {
        return (ProtoMessage) ProtoMessageBase.parse(DEFAULT_INSTANCE, input, extensions);
    }
}
