package unnamed;

/** Turns the result of one step into the result of the next. */
public interface ResultContinuation {
  ListenableResult convertResult(Object resultOrNull);
}
