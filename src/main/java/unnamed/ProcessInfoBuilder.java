package unnamed;

/** Builds a ProcessInfo; setFlags holds one bit for each of pid, importance and defaultProcess. */
public final class ProcessInfoBuilder {
  public String processName;
  public int pid;
  public int importance;
  public boolean defaultProcess;
  public byte setFlags;

  public ProcessInfo build() {
    if (processName == null || setFlags != 7) {
      throw new IllegalStateException("Missing required properties: processName " + processName + ", set flags " + setFlags);
    }
    return new ProcessInfoImpl(processName, pid, importance, defaultProcess);
  }
}
