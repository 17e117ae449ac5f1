/*
 * Maps the method constants below to the zero-based index a switch uses.
 */
package unnamed;

/**
 * Method numbers for ProtoMessageBase.invokeMethod: 1..7, one above the switch index 0..6.
 */
public final class IntEnums {
    public static final int GET_MEMOIZED_IS_INITIALIZED = 1;
    public static final int SET_MEMOIZED_IS_INITIALIZED = 2;
    public static final int BUILD_MESSAGE_INFO = 3;
    public static final int NEW_MUTABLE_INSTANCE = 4;
    public static final int NEW_BUILDER = 5;
    public static final int GET_DEFAULT_INSTANCE = 6;
    public static final int GET_PARSER = 7;

    private IntEnums() {
    }

    public static int indexOf(int method) {
        // Example: GET_PARSER 7 maps to index 6, and 1 maps to 0; an input of 0 gives -1.
        return method - 1;
    }
}
