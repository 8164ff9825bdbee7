package unnamed;

/** The value that stands for no value. */
public final class NullValue {
  public static final NullValue INSTANCE = new NullValue();
}
