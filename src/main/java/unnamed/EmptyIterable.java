/*
 * A shared Iterable with no elements; each iterator() call returns the JDK's empty iterator, whose
 * hasNext is false.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;

/** An Iterable with no elements. */
public final class EmptyIterable implements Iterable {
  public static final EmptyIterable INSTANCE = new EmptyIterable();

  @Override
  public Iterator iterator() {
    return Collections.emptyIterator();
  }
}
