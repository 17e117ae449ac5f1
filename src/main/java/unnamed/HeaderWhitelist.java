package unnamed;

import java.util.Set;

/**
 * A fixed, immutable set of header names; lookups must be lower case, and contains(null) throws
 * NullPointerException.
 */
public final class HeaderWhitelist {

    /** Lower-case names of the headers that may be written to the debug log. */
    public static final Set<String> NAMES = Set.of("content-type", "content-length", "content-encoding",
            "date", "server", "x-request-id");

    private HeaderWhitelist() {
    }
}
