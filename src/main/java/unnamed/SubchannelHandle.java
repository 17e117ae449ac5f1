/*
 * Adds no methods beyond InstrumentedRef and only narrows the type.
 */
package unnamed;

public interface SubchannelHandle extends InstrumentedRef {
}
