package unnamed;

/**
 * Registry of extensions handed to parsing; the messages here have none.
 */
public final class ExtensionLookup {
}
