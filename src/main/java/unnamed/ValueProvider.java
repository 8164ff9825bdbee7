package unnamed;

/** Answers a value and its label. */
public interface ValueProvider {
  Object get();

  String getLabel();
}
