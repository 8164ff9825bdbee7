package unnamed;

import java.util.concurrent.Executor;

/** An Executor that runs tasks on the one it wraps. */
public final class ExecutorWrapper implements Executor {
  private final Executor executor;

  private ExecutorWrapper(Executor executor) {
    this.executor = executor;
  }

  public static Executor wrap(Executor executor) {
    return new ExecutorWrapper(executor);
  }

  @Override
  public void execute(Runnable command) {
    executor.execute(command);
  }
}
