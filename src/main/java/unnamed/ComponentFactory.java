package unnamed;

/** Provides the executor that components run on. */
public interface ComponentFactory {
  Object provideExecutor(ServiceLookup serviceLookup);
}
