package unnamed;

/** An ObjectFactory holding the boolean it is built with. */
public final class BooleanSignal implements ObjectFactory {
  public final boolean value;

  public BooleanSignal(boolean value) {
    this.value = value;
  }
}
