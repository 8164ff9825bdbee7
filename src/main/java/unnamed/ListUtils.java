package unnamed;

import java.util.Collection;

/** Helpers for iterables. */
public final class ListUtils {
  /** The size of a collection, else the default. */
  public static int sizeOrDefault(Iterable iterable, int defaultSize) {
    return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
  }
}
