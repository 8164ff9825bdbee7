package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/** Turns the result of one step into the result of the next. */
public interface ResultContinuation {
  ListenableFuture convertResult(Object resultOrNull);
}
