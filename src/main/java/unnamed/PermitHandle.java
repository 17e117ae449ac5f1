package unnamed;

/**
 * A slot held by a running task, given back when the task ends.
 */
public interface PermitHandle {
}
