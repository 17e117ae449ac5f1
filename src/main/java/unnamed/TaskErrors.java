/*
 * Logs a failed task's exception text as a warning, without a stack trace.
 */
package unnamed;

public final class TaskErrors {

    private TaskErrors() {
    }

    public static void handle(Exception exception) {
        Logger.report("Task failed: " + exception);
    }
}
