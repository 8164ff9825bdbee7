package unnamed;

import java.lang.reflect.Method;

/** A subscriber's method bound to that subscriber. */
public class MethodInvoker {
  public final Subscriber subscriber;
  public final Method method;

  public MethodInvoker(Subscriber subscriber, Method method) {
    this.subscriber = subscriber;
    this.method = method;
  }
}
