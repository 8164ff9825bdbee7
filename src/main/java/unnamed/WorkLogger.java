/*
 * One shared instance, obtained through get, passes a tag, message and throwable straight to the
 * Android error log.
 */
package unnamed;

import android.util.Log;

/** Logs worker errors to android.util.Log. */
public final class WorkLogger {
  private static final WorkLogger INSTANCE = new WorkLogger();

  public static WorkLogger get() {
    return INSTANCE;
  }

  public void error(String tag, String message, Throwable throwable) {
    Log.e(tag, message, throwable);
  }
}
