package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Per-class caches of a subscriber's tagged methods. */
public final class MethodCache {
  /** Class to a map of tag to its method without parameter. */
  public static final ConcurrentHashMap singleMethods = new ConcurrentHashMap();
  /** Class to a map of tag to the set of its methods with a parameter. */
  public static final ConcurrentHashMap methodSets = new ConcurrentHashMap();

  /** Marks a subscriber method with its tag. */
  @Retention(RetentionPolicy.RUNTIME)
  public @interface Tag {
    String value();
  }

  /** Scans the class's tagged methods into both maps and stores them in the caches. */
  public static void collect(Class clazz, Map singles, Map sets) {
    for (Method method : clazz.getDeclaredMethods()) {
      Tag tag = method.getAnnotation(Tag.class);
      if (tag == null) {
        continue;
      }
      if (method.getParameterCount() == 0) {
        singles.put(tag.value(), method);
      } else {
        Set set = (Set) sets.get(tag.value());
        if (set == null) {
          set = new HashSet();
          sets.put(tag.value(), set);
        }
        set.add(method);
      }
    }
    singleMethods.put(clazz, singles);
    methodSets.put(clazz, sets);
  }
}
