/*
 * Receives a batch of payment event records in one call.
 */
package unnamed;

import java.util.List;

public interface PaymentEventsCallback {

    void onEvents(List<PaymentEventRecord> events);
}
