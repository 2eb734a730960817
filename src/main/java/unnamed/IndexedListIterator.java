package unnamed;

import com.google.common.annotations.GwtCompatible;

import java.util.NoSuchElementException;

/** A list iterator over a fixed number of elements that are looked up by index. */
@GwtCompatible
public abstract class IndexedListIterator<E> extends UnmodifiableListIterator<E> {
  private final int size;
  private int position;

  /** Returns the element with the specified index. */
  public abstract E get(int index);

  /** Constructs an iterator across a sequence of the given size with position set to zero. */
  public IndexedListIterator(int size) {
    this(size, 0);
  }

  /**
   * Constructs an iterator across a sequence of the given size starting with the specified
   * position. That is, the first call to {@link #nextIndex()} will return {@code position}, and the
   * first call to {@link #next()} will return the element at that index, if available.
   */
  public IndexedListIterator(int size, int position) {
    Preconditions.checkPositionIndex(position, size);
    this.size = size;
    this.position = position;
  }

  @Override
  public final boolean hasNext() {
    return position < size;
  }

  @Override
  public final boolean hasPrevious() {
    return position > 0;
  }

  @Override
  public final E next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    return get(position++);
  }

  @Override
  public final int nextIndex() {
    return position;
  }

  @Override
  public final E previous() {
    if (!hasPrevious()) {
      throw new NoSuchElementException();
    }
    return get(--position);
  }

  @Override
  public final int previousIndex() {
    return position - 1;
  }
}
