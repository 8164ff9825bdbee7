/*
 * Holds the log tag that worker-creation errors are read back under.
 */
package unnamed;

/** Log tags. */
public final class LogTag {
  public static final String WORKER_FACTORY = "WorkerFactory";
}
