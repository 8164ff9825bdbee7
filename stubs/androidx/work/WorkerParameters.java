/* Stand-in for androidx.work.WorkerParameters (WorkManager is not served here): what a worker is built with. */
package androidx.work;

public final class WorkerParameters {
}
