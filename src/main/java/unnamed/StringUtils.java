package unnamed;

/** Helpers for strings. */
public final class StringUtils {
  /** Null-safe equals. */
  public static boolean areEqual(Object a, Object b) {
    return a == null ? b == null : a.equals(b);
  }
}
