/* Stand-in for androidx.work.Worker (WorkManager is not served here): a worker whose doWork runs its job. */
package androidx.work;

import android.content.Context;

import unnamed.BackgroundWorker;
import unnamed.WorkResult;

public abstract class Worker extends BackgroundWorker {
  public Worker(Context context, WorkerParameters workerParams) {
    super(context, workerParams);
  }

  public abstract WorkResult doWork();
}
