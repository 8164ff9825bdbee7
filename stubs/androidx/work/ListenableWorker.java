/* Stand-in for androidx.work.ListenableWorker (WorkManager is not served here): the base of every worker that a factory makes. */
package androidx.work;

import android.content.Context;

public abstract class ListenableWorker {
  private final Context context;
  /** Set by whoever runs the worker when it starts it. */
  public boolean used;

  public ListenableWorker(Context context, WorkerParameters params) {
    this.context = context;
  }

  public final Context getApplicationContext() {
    return context.getApplicationContext();
  }

  /** What a worker answers when its work ends. */
  public static final class Result {
    private Result() {
    }

    public static Result success() {
      return new Result();
    }
  }
}
