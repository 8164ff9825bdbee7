package unnamed;

/** Makes the object that stands for the given type. */
public interface ModelFactory {
  ObjectFactory createObject(Class type);
}
