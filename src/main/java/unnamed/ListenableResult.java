package unnamed;

/** An already completed result holding its value. */
public final class ListenableResult {
  public final Object value;

  ListenableResult(Object value) {
    this.value = value;
  }
}
