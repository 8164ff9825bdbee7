package unnamed;

/** An object whose tagged methods are bound to invokers. */
public interface Subscriber {
}
