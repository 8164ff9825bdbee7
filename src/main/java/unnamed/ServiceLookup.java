package unnamed;

import java.util.Map;

/** Finds a registered service by its key. */
public final class ServiceLookup {
  private final Map services;

  public ServiceLookup(Map services) {
    this.services = services;
  }

  public Object lookup(Object key) {
    return services.get(key);
  }
}
