package unnamed;

/** The fields of a running process of this app. */
public final class ProcessInfoImpl implements ProcessInfo {
  public final String processName;
  public final int pid;
  public final int importance;
  public final boolean defaultProcess;

  ProcessInfoImpl(String processName, int pid, int importance, boolean defaultProcess) {
    this.processName = processName;
    this.pid = pid;
    this.importance = importance;
    this.defaultProcess = defaultProcess;
  }
}
