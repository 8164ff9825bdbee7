package unnamed;

/** Makes completed results. */
public final class ResultFutures {
  public static ListenableResult immediate(Object value) {
    return new ListenableResult(value);
  }
}
