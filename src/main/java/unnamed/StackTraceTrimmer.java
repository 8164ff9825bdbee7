package unnamed;

/** Shortens a stack trace that is too long or repeats itself. */
public interface StackTraceTrimmer {
  StackTraceElement[] trimStackTrace(StackTraceElement[] stackTrace);
}
