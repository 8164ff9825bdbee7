package unnamed;

/** An object that createObject makes. */
public interface ObjectFactory {
}
