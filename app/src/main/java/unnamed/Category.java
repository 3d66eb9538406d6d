package unnamed;

public final class Category extends AbstractSequence implements Sequence {
  /**
   * The array buffer into which the components of the category are
	* stored. The capacity of the category is the length of this array buffer.
	*/
  private Object[] elements;

  /**
	* The number of valid components in this {@code category} object
	* Components {@code elements[0]} through
	* {@code elements[count-1]} are the actual items.
	*/
	public int count;

	/**
	 * Starts with room for 10 components before the first growth.
	 */
	public Category() {
		this(10);
	}

	public Category(int initialCapacity) {
		super();
		if (initialCapacity < 0)
			throw new IllegalArgumentException("Illegal Capacity: " + initialCapacity);
		elements = new Object [initialCapacity];
	}

	/**
	 * Returns the number of valid components in this {@code category} object.
	 *
	 * @return  the number of components in this category
	 */
	public final int size() {
		return count;
	}

	public final Object elementAt(int index) {
    this.checkIndex(index);
		return elements[index];
	}

	public final boolean add(Object o) {
	  // Grows before storing, so count never passes the array length.
	  this.ensureCapacity(count + 1);
    elements[count++] = o;
	  return true;
	}

	public final void ensureCapacity(int minCapacity) {
		modCount++;
		int oldCapacity = elements.length;
		if (minCapacity > oldCapacity) {
			Object oldData[] = elements;
			// Grows by half plus one: 10 slots become 16 and 16 become 25. A larger minCapacity
			// wins over the computed size.
			int newCapacity = (oldCapacity * 3)/2 + 1;
    	    if (newCapacity < minCapacity) newCapacity = minCapacity;
			elements = new Object [newCapacity];
			System.arraycopy(oldData, 0, elements, 0, count);
		}
	}

  private final void checkIndex(int index) {
	  // Any index at or past count is rejected, even when the array still has room there.
	  if (index >= count)
	    throw new IndexOutOfBoundsException("Index: "+index+", Size: "+count);
	}
}
