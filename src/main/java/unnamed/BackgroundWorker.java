package unnamed;

import android.content.Context;

import androidx.work.WorkerParameters;

/** The base of every worker that createWorker makes. */
public abstract class BackgroundWorker {
  private final Context context;
  /** Set by whoever runs the worker when it starts it. */
  public boolean used;

  public BackgroundWorker(Context context, WorkerParameters params) {
    this.context = context;
  }

  public final Context getApplicationContext() {
    return context.getApplicationContext();
  }
}
