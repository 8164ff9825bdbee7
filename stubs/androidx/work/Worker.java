/* Stand-in for androidx.work.Worker (WorkManager is not served here): a worker whose doWork runs its job. */
package androidx.work;

import android.content.Context;

public abstract class Worker extends ListenableWorker {
  public Worker(Context context, WorkerParameters workerParams) {
    super(context, workerParams);
  }

  public abstract Result doWork();
}
