/*
 * Holds one payment analytics event: fixed identity and context fields, a timestamp, and related
 * data that can be swapped later.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class PaymentEventRecord {

    public final String id;
    public final String environment;
    public final String sdkVersion;
    public final String source;
    public final String requestId;
    public final String releaseVersion;
    public final String contexts;
    public final long timestamp;
    /**
     * The constructor does not set it, so it stays null until a caller assigns it.
     */
    public List<String> relatedRows;
    public Map<String, String> relatedData;

    public PaymentEventRecord(String id, String environment, String sdkVersion, String source, String requestId,
            String releaseVersion, String contexts, long timestamp, Map<String, String> relatedData) {
        this.id = id;
        this.environment = environment;
        this.sdkVersion = sdkVersion;
        this.source = source;
        this.requestId = requestId;
        this.releaseVersion = releaseVersion;
        this.contexts = contexts;
        this.timestamp = timestamp;
        // The map is stored as given, so later changes the caller makes to it show through here.
        this.relatedData = relatedData;
    }
}
