package unnamed;

/** The success result that doWork answers. */
public final class WorkResult {
}
