package unnamed;

import java.lang.reflect.Method;

/** A subscriber's method bound to that subscriber, as an entry of a tag's method set. */
public final class MethodCaller extends MethodInvoker {
  public MethodCaller(Subscriber subscriber, Method method) {
    super(subscriber, method);
  }
}
