/*
 * Value object for one trace entry: text, severity, a timestamp in nanoseconds and an optional
 * subchannel reference. equals, hashCode and toString all use the same five slots in the same
 * order. The fourth slot, channelRef, is always null here, so two events are equal exactly when
 * their four stored fields are equal.
 */
package unnamed;

import java.util.Arrays;

public final class ChannelTraceEvent {
    public final String description;
    public final TraceSeverity severity;
    public final long timestampNanos;
    public final InstrumentedRef subchannelRef;

    /**
     * The SubchannelHandle argument is stored in a field of the wider InstrumentedRef type.
     */
    public ChannelTraceEvent(String description, TraceSeverity severity, long timestampNanos, SubchannelHandle subchannelRef) {
        this.description = description;
        this.severity = severity;
        this.timestampNanos = timestampNanos;
        this.subchannelRef = subchannelRef;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ChannelTraceEvent) {
            ChannelTraceEvent event = (ChannelTraceEvent) other;
            if (Checks.equal(this.description, event.description) && Checks.equal(this.severity, event.severity) && this.timestampNanos == event.timestampNanos && Checks.equal(null, null) && Checks.equal(this.subchannelRef, event.subchannelRef)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // timestampNanos is boxed to Long inside the array, so events that are equal always get
        // equal hash codes.
        return Arrays.hashCode(new Object[]{this.description, this.severity, this.timestampNanos, null, this.subchannelRef});
    }

    @Override
    public final String toString() {
        StringDescriber describer = CommonUtils.describe(this);
        describer.addValue(this.description, "description");
        describer.addValue(this.severity, "severity");
        describer.addLong("timestampNanos", this.timestampNanos);
        describer.addValue(null, "channelRef");
        describer.addValue(this.subchannelRef, "subchannelRef");
        return describer.toString();
    }
}
