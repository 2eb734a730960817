package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Iterator;

/**
 * An iterator whose next element can be read without advancing it.
 */
@GwtCompatible
public interface PeekingIterator<E> extends Iterator<E> {
  /**
   * Returns the next element without advancing the iteration.
   */
  E peek();

  @CanIgnoreReturnValue
  @Override
  E next();

  @Override
  void remove();
}
