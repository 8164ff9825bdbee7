package unnamed;

/** A service key made of a qualifier and a type; equal when both classes are equal. */
public final class ExecutorKeyPair {
  private final Class qualifier;
  private final Class type;

  public ExecutorKeyPair(Class qualifier, Class type) {
    this.qualifier = qualifier;
    this.type = type;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof ExecutorKeyPair && qualifier.equals(((ExecutorKeyPair) o).qualifier) && type.equals(((ExecutorKeyPair) o).type);
  }

  @Override
  public int hashCode() {
    return qualifier.hashCode() * 31 + type.hashCode();
  }
}
