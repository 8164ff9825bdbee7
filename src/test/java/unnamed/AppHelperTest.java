/*
 * Checks AppHelper under Robolectric: worker-creation errors, this app's process list, directory
 * listing lines, stack-trace trimming, file replacement and deletion, tag-bound subscriber
 * methods, preference summaries, executor lookup and byte-range copying. Most cases use KIND_1;
 * the trimming length cap and the text summary use helpers built with 25 and 17. Android state is
 * faked through Robolectric shadows, logs are read back from ShadowLog, and files live in a
 * per-test temporary folder.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.work.WorkerParameters;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppHelperTest {
  /**
   * Gives each test a fresh directory that JUnit deletes afterwards, so created files do not
   * outlive the test.
   */
  @Rule public TemporaryFolder folder = new TemporaryFolder();
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void createWorkerLogsAndRethrowsInvalidClasses() throws Exception {
    // An unknown class name must fail with ClassNotFoundException.
    try {
      AppHelper.KIND_1.createWorker(app, "no.such.Worker", new WorkerParameters());
      fail();
    } catch (ClassNotFoundException expected) {
    }
    // A class that loads but is not a worker must fail with ClassCastException.
    try {
      AppHelper.KIND_1.createWorker(app, "java.lang.String", new WorkerParameters());
      fail();
    } catch (ClassCastException expected) {
    }
    // Both failures are logged under the WorkerFactory tag as "Invalid class: " plus the name, in
    // call order, before being thrown on.
    List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(LogTag.WORKER_FACTORY);
    assertEquals("Invalid class: no.such.Worker", logs.get(0).msg);
    assertEquals("Invalid class: java.lang.String", logs.get(1).msg);
  }

  /**
   * Fakes a running process owned by uid; importance is 100 plus pid, so pid 10 yields the 110
   * asserted for the main process.
   */
  private RunningAppProcessInfo process(String name, int pid, int uid) {
    RunningAppProcessInfo info = new RunningAppProcessInfo(name, pid, null);
    info.uid = uid;
    info.importance = 100 + pid;
    return info;
  }

  /**
   * Replaces the process list the shadowed ActivityManager reports; with no arguments the list is
   * empty.
   */
  private void setProcesses(RunningAppProcessInfo... processes) {
    shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(processes));
  }

  @Test
  public void appProcessesKeepThisUidAndMarkTheDefaultProcess() {
    int uid = app.getApplicationInfo().uid;
    String name = app.getApplicationInfo().processName;
    // Two processes share this app's uid and one belongs to uid + 1; only the first two should
    // come back, in list order.
    setProcesses(process(name, 10, uid), process(name + ":remote", 11, uid), process("other", 12, uid + 1));
    ArrayList processes = AppHelper.getAppProcesses(app);
    assertEquals(2, processes.size());
    ProcessInfoImpl main = (ProcessInfoImpl) processes.get(0);
    ProcessInfoImpl remote = (ProcessInfoImpl) processes.get(1);
    assertEquals(name, main.processName);
    assertEquals(110, main.importance);
    // The entry named like the application's process is the default process; the ":remote" one is
    // not.
    assertTrue(main.defaultProcess);
    assertEquals(11, remote.pid);
    assertFalse(remote.defaultProcess);

    // A same-uid entry with no name makes the whole result null, not a shorter list.
    setProcesses(process(name, 10, uid), process(null, 11, uid));
    assertNull(AppHelper.getAppProcesses(app));
  }

  @Test
  public void currentProcessMatchesPidOrIsBuilt() {
    int pid = android.os.Process.myPid();
    // The entry with pid + 1 comes first, so the match must be picked by pid rather than taken
    // from the front.
    setProcesses(process("other", pid + 1, app.getApplicationInfo().uid), process("mine", pid, app.getApplicationInfo().uid));
    assertEquals("mine", ((ProcessInfoImpl) AppHelper.KIND_1.getCurrentProcess(app)).processName);

    // With no processes reported, the result is built from this process's own name and pid and is
    // not marked default.
    setProcesses();
    ProcessInfoImpl built = (ProcessInfoImpl) AppHelper.KIND_1.getCurrentProcess(app);
    assertEquals(android.os.Process.myProcessName(), built.processName);
    assertEquals(pid, built.pid);
    assertFalse(built.defaultProcess);

    // An entry with the right pid but no name still yields a result carrying this pid.
    setProcesses(process(null, pid, app.getApplicationInfo().uid));
    assertEquals(pid, ((ProcessInfoImpl) AppHelper.KIND_1.getCurrentProcess(app)).pid);
  }

  @Test
  public void formatListingWritesPermissionsSizeAndDate() throws IOException {
    File dir = folder.newFolder("dir");
    // A directory starts with d and the owner's rwx, group and other columns are dashes here, the
    // link count is 1, and owner and group are the fixed words user and group.
    assertTrue(AppHelper.KIND_1.formatListing(new FileEntry(dir)).startsWith("drwx------   1 user group            0 "));

    File file = folder.newFile("a.txt");
    Files.writeString(file.toPath(), "hello");
    file.setLastModified(new GregorianCalendar(2000, Calendar.MARCH, 5, 9, 5).getTimeInMillis());
    // An old date shows month, space-padded day and the year in place of the time: 5 March 2000
    // gives "Mar  5  2000"; "hello" gives size 5, right-aligned, and the line ends in CRLF.
    assertEquals("-rw-------   1 user group            5 Mar  5  2000 a.txt\r\n", AppHelper.KIND_1.formatListing(new FileEntry(file)));

    // A time from yesterday counts as recent, so hours and minutes, 09:05, replace the year.
    Calendar recent = Calendar.getInstance();
    recent.add(Calendar.DAY_OF_MONTH, -1);
    recent.set(Calendar.HOUR_OF_DAY, 9);
    recent.set(Calendar.MINUTE, 5);
    file.setLastModified(recent.getTimeInMillis());
    // The expected month comes from DateFormatUtils.monthNames indexed by Calendar.MONTH, which is
    // 0 for January.
    String date = String.format(" %s %2d 09:05 a.txt\r\n", DateFormatUtils.monthNames[recent.get(Calendar.MONTH)], recent.get(Calendar.DAY_OF_MONTH));
    assertTrue(AppHelper.KIND_1.formatListing(new FileEntry(file)).endsWith(date));

    // Overrides lastModified to return -1 so the time is unknown; the date columns then become
    // twelve dashes.
    File unknown = new File(file.getPath()) {
      @Override
      public long lastModified() {
        return -1;
      }
    };
    assertTrue(AppHelper.KIND_1.formatListing(new FileEntry(unknown)).endsWith(" ------------ a.txt\r\n"));
  }

  /**
   * Frames differ only by line number, and StackTraceElement compares by value, so frame(99)
   * equals any other frame(99).
   */
  private static StackTraceElement frame(int line) {
    return new StackTraceElement("C", "m", "C.java", line);
  }

  @Test
  public void trimStackTraceDropsMiddleOrRepeats() {
    StackTraceElement[] deep = new StackTraceElement[1100];
    for (int i = 0; i < deep.length; i++) {
      deep[i] = frame(i);
    }
    // With the helper built with 25, 1100 frames become 1024: the first 512 keep their indexes and
    // the last 512 follow, so index 512 holds frame 588 (1100 - 512) and frames 512 to 587 are
    // dropped.
    StackTraceElement[] limited = new AppHelper((byte) 25).trimStackTrace(deep);
    assertEquals(1024, limited.length);
    assertSame(deep[511], limited[511]);
    assertSame(deep[588], limited[512]);

    StackTraceElement[] repeated = new StackTraceElement[25];
    for (int i = 0; i < 24; i++) {
      repeated[i] = frame(i % 2);
    }
    repeated[24] = frame(99);
    // KIND_1 cuts the 24 repeating frames to 20 and keeps the distinct last frame at index 20,
    // giving 21.
    StackTraceElement[] trimmed = AppHelper.KIND_1.trimStackTrace(repeated);
    assertEquals(21, trimmed.length);
    assertEquals(frame(99), trimmed[20]);
    // A trace without repeats comes back from KIND_1 as the very same array, not a copy, even at
    // 1100 frames.
    assertSame(deep, AppHelper.KIND_1.trimStackTrace(deep));
  }

  @Test
  public void filesAreDeletedReplacedAndEmptied() throws IOException {
    File source = folder.newFile("source");
    Files.writeString(source.toPath(), "new");
    File target = folder.newFile("target");
    // Replacing moves source's content over the existing target and removes source.
    AppHelper.KIND_1.replaceFile(source, target);
    assertFalse(source.exists());
    assertEquals("new", Files.readString(target.toPath()));
    // Repeating the call with source gone must throw an IOException; fail inside the try escapes
    // the catch because it throws an AssertionError, which is not an Exception.
    try {
      AppHelper.KIND_1.replaceFile(source, target);
      fail();
    } catch (Exception e) {
      assertTrue(e instanceof IOException);
    }
    AppHelper.KIND_1.deleteFile(folder.newFile("gone"));
    assertFalse(new File(folder.getRoot(), "gone").exists());

    // deleteContents empties a directory recursively, including a nested subdirectory with a file,
    // but keeps the directory itself.
    File dir = folder.newFolder("dir");
    new File(dir, "sub").mkdir();
    new File(dir, "sub/f").createNewFile();
    AppHelper.KIND_1.deleteContents(dir);
    assertTrue(dir.exists());
    assertEquals(0, dir.list().length);
    // For a plain file the call logs "not a readable directory: " plus its path under the
    // AppHelper tag, the message-plus-file form of Logger.fileError.
    File plain = folder.newFile("plain");
    AppHelper.KIND_1.deleteContents(plain);
    assertEquals("not a readable directory: " + plain, ShadowLog.getLogsForTag("AppHelper").get(0).msg);
  }

  /**
   * One tagged method without parameters and two with one parameter under the same tag, so the two
   * lookups below must split them by parameter count, matching how MethodCache.collect sorts
   * methods.
   */
  static class Listener implements Subscriber {
    @MethodCache.Tag("start")
    public void start() {
    }

    @MethodCache.Tag("event")
    public void onText(String text) {
    }

    @MethodCache.Tag("event")
    public void onNumber(Integer number) {
    }
  }

  @Test
  public void subscriberMethodsAreBoundByTag() {
    Listener listener = new Listener();
    // getMethodInvokers holds only the no-parameter method, as an invoker bound to this listener
    // instance.
    Map invokers = AppHelper.KIND_1.getMethodInvokers(listener);
    assertEquals(Set.of("start"), invokers.keySet());
    assertEquals("start", ((MethodInvoker) invokers.get("start")).method.getName());
    assertSame(listener, ((MethodInvoker) invokers.get("start")).subscriber);
    // getMethodSetMap groups both one-parameter "event" methods into a single set of 2.
    Map sets = AppHelper.KIND_1.getMethodSetMap(listener);
    assertEquals(Set.of("event"), sets.keySet());
    assertEquals(2, ((Set) sets.get("event")).size());
  }

  @Test
  public void summaryShowsTextOrEntryElseNotSet() {
    EditTextPreference edit = new EditTextPreference(app);
    // The helper built with 17 answers "Not set" until text is set, then the text itself; the
    // placeholder is compared through toString, so it need not be a String.
    AppHelper editKind = new AppHelper((byte) 17);
    assertEquals("Not set", editKind.getSummary(edit).toString());
    edit.setText("ftp");
    assertEquals("ftp", editKind.getSummary(edit));

    ListPreference list = new ListPreference(app);
    list.setEntries(new CharSequence[] {"One", "Two"});
    list.setEntryValues(new CharSequence[] {"1", "2"});
    // Value "2" is found at index 1 of the entry values, so the summary is the entry at that
    // index, "Two".
    list.setValue("2");
    assertEquals("Two", AppHelper.KIND_1.getSummary(list));
    // "3" matches no entry value, so the index is -1 and the placeholder comes back.
    list.setValue("3");
    assertEquals("Not set", AppHelper.KIND_1.getSummary(list).toString());
  }

  @Test
  public void providedExecutorRunsOnTheRegisteredOne() {
    List<Runnable> tasks = new ArrayList<>();
    // Records tasks instead of running them, so the test sees exactly what reached this executor.
    Executor registered = tasks::add;
    // The registered executor sits under the pair of ExecutorKey and Executor, which
    // ExecutorKeyPair compares by both classes.
    Executor executor = (Executor) AppHelper.KIND_1.provideExecutor(new ServiceLookup(Map.of(new ExecutorKeyPair(ExecutorKey.class, Executor.class), registered)));
    Runnable task = () -> { };
    // The returned executor forwards the task unchanged to the registered one, which records it
    // once.
    executor.execute(task);
    assertEquals(List.of(task), tasks);
  }

  @Test
  public void copyRangeCopiesTheSlice() {
    // Copies length 2 from index 1 of {1, 2, 3, 4}, giving {2, 3}.
    assertArrayEquals(new byte[] {2, 3}, AppHelper.KIND_1.copyRange(1, new byte[] {1, 2, 3, 4}, 2));
  }
}
