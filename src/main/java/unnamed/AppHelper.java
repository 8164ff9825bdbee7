/*
 * Gathers several unrelated helpers behind one class whose instances differ only in the kind byte.
 * It lists running processes that share the app's uid and resolves the current one, with a
 * fallback built from platform process-name APIs. It formats file entries as Unix-style listing
 * lines and trims long or repetitive stack traces. It also creates background workers by
 * reflection, deletes or replaces files and directory trees, and binds a subscriber's cached
 * methods from MethodCache to invoker objects. Only trimStackTrace and getSummary read kind; most
 * other interface methods are empty or return fixed values.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.garlatia.wififtpserver.pro.R;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Instances hold no state beyond kind, so the shared constants can be used from any thread.
 */
public final class AppHelper implements ListingFormatter, StackTraceTrimmer, ModelFactory, ValueProvider, ResultContinuation, ComponentFactory, ByteRangeCopier, EventCallback, SummaryProvider, Releasable
{
  public static final AppHelper KIND_1 = new AppHelper((byte) 1);
  public static final AppHelper KIND_2 = new AppHelper((byte) 2);
  public static final AppHelper KIND_3 = new AppHelper((byte) 3);
  public static final AppHelper KIND_4 = new AppHelper((byte) 4);
  public static final AppHelper KIND_5 = new AppHelper((byte) 5);
  public static final AppHelper KIND_7 = new AppHelper((byte) 7);
  public static final AppHelper KIND_8 = new AppHelper((byte) 8);
  public static final AppHelper KIND_9 = new AppHelper((byte) 9);
  public static final AppHelper KIND_10 = new AppHelper((byte) 10);
  public static AppHelper primary;
  public static AppHelper secondary;
  /**
   * Appended after every listing line, so each entry ends with carriage return plus line feed.
   */
  public static final char[] LINE_SEPARATOR = {'\r', '\n'};
  public final byte kind;

  public AppHelper(byte kind) {
    this.kind = kind;
  }

  /**
   * Returns the running processes whose uid equals this app's uid, converted to ProcessInfo
   * objects. Null entries are dropped first, and a missing ActivityManager or a null process list
   * yields an empty result. If any matching process has a null name, the whole call returns null
   * instead of a partial list.
   */
  public static ArrayList getAppProcesses(final Context context) {
    // Forces a NullPointerException at once when context is null.
    context.getClass();
    int currentUid = context.getApplicationInfo ().uid;
    String defaultProcessName = context.getApplicationInfo ().processName;
    ActivityManager activityManager = null;
    var service = context.getSystemService (Context.ACTIVITY_SERVICE);
    if (service instanceof ActivityManager) {
      activityManager = (ActivityManager) service;
    }
    Iterable processes;
    if (activityManager == null || (processes = activityManager.getRunningAppProcesses()) == null) {
      processes = EmptyIterable.INSTANCE;
    }
    ArrayList filtered = new ArrayList ();
    for (Object element : processes) {
      if (element != null) {
        filtered.add(element);
      }
    }
    ArrayList appProcesses = new ArrayList ();
    for (Object element : filtered) {
      ActivityManager.RunningAppProcessInfo it = (ActivityManager.RunningAppProcessInfo) element;
      if (it.uid == currentUid) {
        appProcesses.add(element);
      }
    }
    ArrayList collection = new ArrayList (ListUtils.sizeOrDefault(appProcesses, 10));
    for (Object item : appProcesses) {
      ActivityManager.RunningAppProcessInfo process = (ActivityManager.RunningAppProcessInfo) item;
      ProcessInfoBuilder componentInfo = new ProcessInfoBuilder();
      String processName = process.processName;
      if (processName == null) {
        Logger.nullError("Null processName");
        return null;
      }
      componentInfo.processName = processName;
      componentInfo.pid = process.pid;
      // Each setFlags bit records that one field has been assigned: 1 after pid, 2 after
      // importance, 4 after defaultProcess. getCurrentProcess sets the same three bits before
      // build().
      componentInfo.setFlags = (byte) (componentInfo.setFlags | 1);
      componentInfo.importance = process.importance;
      componentInfo.setFlags = (byte) (componentInfo.setFlags | 2);
      componentInfo.defaultProcess = StringUtils.areEqual(processName, defaultProcessName);
      componentInfo.setFlags = (byte) (componentInfo.setFlags | 4);
      collection.add(componentInfo.build());
    }
    return collection;
  }

  @Override
  public void release() {
  }

  @Override
  public ObjectFactory createObject(Class type) {
    return new BooleanSignal (true);
  }

  @Override
  public void onEvent(int i, Serializable serializable) {
  }

  @Override
  public String formatListing(FileEntry file) {
    StringBuilder sb = new StringBuilder ();
    char[] permissions = new char[10];
    Arrays.fill(permissions, '-');
    permissions[0] = file.isDirectory() ? 'd' : '-';
    permissions[1] = file.isReadable() ? 'r' : '-';
    permissions[2] = file.isWritable() ? 'w' : '-';
    // Directories get 'x' in the owner-execute slot so they can be entered; plain files never get
    // it.
    permissions[3] = file.isDirectory() ? 'x' : '-';
    sb.append(permissions).append("   ").append(String.valueOf(file.getLinkCount())).append(" user group ");
    // Directories and other non-files report size 0.
    long size = file.isFile () ? file.getSize() : 0L;
    String s = String.valueOf(size);
    // right-align the size in a 12 character column
    sb.append(s.length() <= 12 ? "            ".substring(0, 12 - s.length()).concat(s) : s).append(' ');
    long time = file.getLastModified();
    String date;
    // A negative modification time is treated as unknown and printed as a fixed run of dashes.
    if (time < 0L) {
      date = "------------";
    } else {
      StringBuilder dateBuilder = new StringBuilder(16);
      Calendar calendar = new GregorianCalendar();
      calendar.setTimeInMillis(time);
      dateBuilder.append(DateFormatUtils.monthNames[calendar.get(Calendar.MONTH)]);
      dateBuilder.append(' ');
      int day = calendar.get(Calendar.DAY_OF_MONTH);
      // Pads the day to two characters, so 5 becomes " 5".
      if (day < 10) {
        dateBuilder.append(' ');
      }
      dateBuilder.append(day);
      dateBuilder.append(' ');
      // entries more than about six months away show the year instead of the time
      if (Math.abs(System.currentTimeMillis() - time) > 15811200000L) {
        int year = calendar.get(Calendar.YEAR);
        // The extra space lets a four-digit year fill the same five columns as hh:mm.
        dateBuilder.append(' ');
        dateBuilder.append(year);
      } else {
        // Hour and minute are zero-padded, so 9:05 prints as "09:05".
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour < 10) {
          dateBuilder.append('0');
        }
        dateBuilder.append(hour);
        dateBuilder.append(':');
        int minute = calendar.get(Calendar.MINUTE);
        if (minute < 10) {
          dateBuilder.append('0');
        }
        dateBuilder.append(minute);
      }
      date = dateBuilder.toString();
    }
    sb.append(date).append(' ').append(file.getName()).append(LINE_SEPARATOR);
    return sb.toString();
  }

  @Override
  public String getLabel() {
    return null;
  }

  @Override
  public byte[] copyRange(int from, byte[] bytes, int length) {
    return Arrays.copyOfRange(bytes, from, length + from);
  }

  @Override
  public Object get() {
    return NullValue.INSTANCE;
  }

  @Override
  public void onReset() {
  }

  @Override
  public StackTraceElement[] trimStackTrace(StackTraceElement[] stackTrace) {
    switch (kind) {
      case 25: {
        StackTraceElement[] stackTraceElements = stackTrace;
        if (stackTraceElements.length > 1024) {
          // That's a lot of frames. Drop the middle ones.
          StackTraceElement[] limitedStack = new StackTraceElement[1024];
          System.arraycopy(stackTraceElements, 0, limitedStack, 0, 512);
          System.arraycopy(stackTraceElements, stackTraceElements.length - 512, limitedStack, 512, 512);
          stackTraceElements = limitedStack;
        }
        return stackTraceElements;
      }
      default: {
        StackTraceElement[] stackTraceElements = stackTrace;
        HashMap indices = new HashMap();
        StackTraceElement[] shorterList = new StackTraceElement[stackTraceElements.length];
        int currentIndex = 0;
        // repeatLength counts copies of the current repeated run already kept, including the first
        // occurrence. It resets to 1 whenever a frame is not part of a repeat.
        int repeatLength = 1;
        int currentPos = 0;
        while (currentPos < stackTraceElements.length) {
          StackTraceElement next = stackTraceElements[currentPos];
          Integer lastPos = (Integer) indices.get(next);
          // A repeat is tested only when the candidate run from lastPos to currentPos fits
          // entirely in the remaining frames.
          if (lastPos != null && currentPos + (currentPos - lastPos) <= stackTraceElements.length) {
            boolean matched = true;
            for (int testPos = 0; testPos < currentPos - lastPos; testPos++) {
              if (!stackTraceElements[lastPos + testPos].equals(stackTraceElements[currentPos + testPos])) {
                matched = false;
                break;
              }
            }

            if (matched) {
              int repeatedLength = currentPos - lastPos;
              // keep at most ten copies of a repeated sequence
              if (repeatLength < 10) {
                System.arraycopy(stackTraceElements, currentPos, shorterList, currentIndex, repeatedLength);
                currentIndex += repeatedLength;
                repeatLength++;
              }

              // The index advances even when a copy is skipped, so later repeats are compared
              // against the most recent occurrence.
              indices.put(next, currentPos);
              currentPos += repeatedLength;
              continue;
            }
          }
          shorterList[currentIndex] = next;
          currentIndex++;
          repeatLength = 1;
          indices.put(next, currentPos);
          currentPos++;
        }
        StackTraceElement[] trimmed = new StackTraceElement[currentIndex];
        System.arraycopy(shorterList, 0, trimmed, 0, currentIndex);
        // When nothing was removed, the caller gets its own array back rather than a copy.
        return currentIndex < stackTraceElements.length ? trimmed : stackTraceElements;
      }
    }

  }

  @Override
  public Object provideExecutor(ServiceLookup serviceLookup) {
    Object result = serviceLookup.lookup(new ExecutorKeyPair(ExecutorKey.class, Executor.class));
    result.getClass();
    Executor executor = (Executor) result;
    return ExecutorWrapper.wrap(executor);
  }

  @Override
  public ListenableFuture convertResult(Object resultOrNull) {
    Void unused = (Void) resultOrNull;
    return Futures.immediateFuture(Boolean.TRUE);
  }

  /**
   * Loads the named class, requires it to extend ListenableWorker, and calls its (Context,
   * WorkerParameters) constructor. Any failure is logged under WORKER_FACTORY and rethrown
   * unchanged.
   */
  public ListenableWorker createWorker(Context context, String className, WorkerParameters params) throws ClassNotFoundException,
      IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
    className.getClass();
    params.getClass();
    Class workerClass;
    try {
      // asSubclass throws ClassCastException for classes outside ListenableWorker, which the catch
      // below logs as an invalid class.
      workerClass = Class.forName(className).asSubclass(ListenableWorker.class);
    } catch (Throwable t) {
      WorkLogger.get().error(LogTag.WORKER_FACTORY, "Invalid class: ".concat(className), t);
      throw t;
    }
    ListenableWorker listenableWorker;
    try {
      listenableWorker = (ListenableWorker) workerClass.getDeclaredConstructor(Context.class, WorkerParameters.class).newInstance(context, params);
    } catch (Throwable t) {
      WorkLogger.get().error(LogTag.WORKER_FACTORY, "Could not instantiate ".concat(className), t);
      throw t;
    }
    // Rejects a worker whose used flag is already set, since each call must produce a fresh
    // instance.
    if (listenableWorker.used) {
      String message = "WorkerFactory (" + getClass().getName() + ") returned an instance of a ListenableWorker (" + className + ") which has already been invoked. createWorker() must always return a new instance of a ListenableWorker.";
      throw new IllegalStateException(message);
    }
    return listenableWorker;
  }

  public void deleteFile(File file) {
    // A failed delete is logged only if the file still exists, so deleting a missing file is
    // silent.
    if (!file.delete() && file.exists()) {
      Logger.fileError("failed to delete ", file);
    }
  }

  public void replaceFile(File source, File target) {
    try {
      // The target is removed first so the rename does not collide with an existing file. A failed
      // rename becomes an IOException rethrown unchecked.
      deleteFile(target);
      if (!source.renameTo(target)) {
        throw new IOException("failed to rename " + source + " to " + target);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // rethrows a checked exception without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original exception propagates unchanged. The
    // RuntimeException return type only lets callers write throw sneakyThrow(t).
    throw (T) thrown;
  }

  /**
   * Empties a directory recursively but leaves the directory itself. Subdirectories are emptied
   * and then deleted. The first failed delete is logged and stops the loop, so later siblings
   * remain. listFiles returns null for non-directories and unreadable ones, which are logged
   * instead.
   */
  public void deleteContents(File file) {
    File[] files = file.listFiles();
    if (files != null) {
      for (File content : files) {
        if (content.isDirectory()) deleteContents(content);
        if (!content.delete()) {
          Logger.fileError("failed to delete ", content);
          break;
        }
      }
      return;
    }
    Logger.fileError("not a readable directory: ", file);
  }

  /**
   * Maps each tag found for the subscriber's class to a MethodInvoker bound to this subscriber.
   * The tag-to-method map comes from MethodCache.singleMethods, or from a fresh
   * MethodCache.collect pass when the class is absent.
   */
  public HashMap getMethodInvokers(Subscriber subscriber) {
    HashMap invokers = new HashMap();
    Class clazz = subscriber.getClass();

    Map tags = (Map) MethodCache.singleMethods.get(clazz);
    if (tags == null) {
      tags = new HashMap();
      MethodCache.collect(clazz, tags, new HashMap());
    }

    if (!tags.isEmpty()) {
      Iterator entries = tags.entrySet().iterator();

      while (entries.hasNext()) {
        Map.Entry tag = (Map.Entry) entries.next();
        Method meth = (Method) tag.getValue();
        MethodInvoker invoker = new MethodInvoker(subscriber, meth);
        invokers.put(tag.getKey(), invoker);
      }

    }
    return invokers;
  }

  /**
   * Like getMethodInvokers, but each tag maps to a set of methods. Each set becomes a set of
   * MethodCaller objects bound to the subscriber.
   */
  public HashMap getMethodSetMap(Subscriber subscriber) {
    HashMap listenersMap = new HashMap();
    Class clazz = subscriber.getClass();

    Map tags = (Map) MethodCache.methodSets.get(clazz);
    if (tags == null) {
      tags = new HashMap();
      // collect takes the single-method map first and the method-set map second, so here the sets
      // land in tags.
      MethodCache.collect(clazz, new HashMap(), tags);
    }

    if (!tags.isEmpty()) {
      Iterator entries = tags.entrySet().iterator();
      while (entries.hasNext()) {
        Map.Entry tag = (Map.Entry) entries.next();
        Set listeners = new HashSet();
        Iterator methods = ((Set) tag.getValue()).iterator();

        while (methods.hasNext()) {
          Method meth = (Method) methods.next();
          listeners.add(new MethodCaller(subscriber, meth));
        }
        listenersMap.put(tag.getKey(), listeners);
      }
    }
    return listenersMap;

  }

  /**
   * Returns the entry from getAppProcesses whose pid matches this process. Otherwise, or when
   * getAppProcesses returns null, it synthesizes one with importance 0 and defaultProcess false.
   * The fallback name comes from Process.myProcessName above API 33 or Application.getProcessName
   * on 28 to 33, and stays empty on older versions.
   */
  public ProcessInfo getCurrentProcess(Context context) {
    context.getClass();
    int pid = android.os.Process.myPid();
    ProcessInfo info = null;

    ArrayList processes = getAppProcesses(context);
    Iterator iterator = processes == null ? EmptyIterable.INSTANCE.iterator() : processes.iterator();

    while (iterator.hasNext()) {
      Object element = iterator.next();
      if (((ProcessInfoImpl) element).pid == pid) {
        info = (ProcessInfo) element;
        break;
      }
    }
    if (info == null) {
      String processName = "";
      if (Build.VERSION.SDK_INT > 33) {
        processName = android.os.Process.myProcessName();
        // Throws NullPointerException if the platform returns no process name.
        processName.getClass();
      } else if (Build.VERSION.SDK_INT >= 28) {
        String pName = Application.getProcessName();
        if(pName!=null)
          processName = pName;
      }
      ProcessInfoBuilder builder = new ProcessInfoBuilder();
      builder.processName = processName;
      builder.pid = pid;
      builder.setFlags = (byte) (builder.setFlags | 1);
      builder.importance = 0;
      builder.defaultProcess = false;
      builder.setFlags = (byte) (builder.setFlags | 2);
      builder.setFlags = (byte) (builder.setFlags | 4);
      info = builder.build();
    }
    return info;
  }

  /**
   * Kind 17 treats pref as an EditTextPreference and shows its text, or the not_set string when
   * empty. Every other kind treats pref as a ListPreference. The wrong preference type throws
   * ClassCastException.
   */
  public CharSequence getSummary(Preference pref) {
    switch (kind) {
      case 17: {
        EditTextPreference editPref = (EditTextPreference) pref;
        return TextUtils.isEmpty(editPref.getText()) ? editPref.getContext().getString(R.string.not_set) : editPref.getText();
      }
      default: {
        ListPreference listPref = (ListPreference) pref;
        CharSequence[] entries = listPref.getEntries();
        int index = listPref.findIndexOfValue(listPref.getValue());
        CharSequence summary = null;
        // findIndexOfValue gives -1 when the current value is null or not among the entry values.
        // That case, missing entries, or an empty label all fall back to not_set.
        if (TextUtils.isEmpty(index >= 0 && entries != null ? entries[index] : null)) {
          summary = listPref.getContext().getString(R.string.not_set);
        } else {
          int selected = listPref.findIndexOfValue(listPref.getValue());
          if (selected >= 0 && entries != null) {
            summary = entries[selected];
          }
        }
        return summary;
      }
    }
  }
}
