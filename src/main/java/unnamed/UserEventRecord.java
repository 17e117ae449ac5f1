/*
 * An immutable snapshot of one user event: its name, network type, free RAM, extra parameters and
 * timestamp, all final and set once.
 */
package unnamed;

public final class UserEventRecord {

    public final String id;
    public final String name;
    public final String networkType;
    public final long freeRam;
    public final String extraParams;
    public final long timestamp;

    public UserEventRecord(String id, String name, String networkType, long freeRam, String extraParams,
            long timestamp) {
        this.id = id;
        this.name = name;
        this.networkType = networkType;
        this.freeRam = freeRam;
        this.extraParams = extraParams;
        this.timestamp = timestamp;
    }
}
