package unnamed;

import java.io.Serializable;

/** Receives events and resets. */
public interface EventCallback {
  void onEvent(int i, Serializable serializable);

  void onReset();
}
