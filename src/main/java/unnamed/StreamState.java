/*
 * Three stream states; ManagedStream starts in Idle.
 */
package unnamed;

public enum StreamState {
    Idle, Started, Error
}
