/*
 * Writes errors to the Android log under the tag AppHelper; fileError appends the file's path to
 * the message.
 */
package unnamed;

import android.util.Log;

import java.io.File;

/** Logs errors to android.util.Log. */
public final class Logger {
  private static final String TAG = "AppHelper";

  public static void nullError(String message) {
    Log.e(TAG, message);
  }

  public static void fileError(String message, File file) {
    Log.e(TAG, message + file);
  }
}
