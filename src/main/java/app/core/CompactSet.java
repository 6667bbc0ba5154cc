/*
 * Keeps a set in two parallel arrays: hashes sorted ascending, and each element at the same index
 * as its hash. Lookups binary-search the hashes, then scan neighbours that share the hash. add and
 * removeAt shift entries to keep that order, grow capacity to 4, then 8, then 1.5 times the count,
 * and shrink storage when it is less than a third used. Arrays of exactly 4 or 8 slots go back to
 * two static pools guarded by the class lock, and allocateArrays reuses them; empty sets share
 * static zero-length arrays.
 */
package app.core;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class CompactSet<E> implements Collection<E>, Set<E> {
  /**
   * Shared by every empty instance; recycleArrays never pools them because it only takes lengths 4
   * and 8.
   */
  public static final int[] EMPTY_INTS;
  public static final Object[] EMPTY_OBJECTS;
  /**
   * Head and depth of the stack of cached 8-slot arrays, each linking to the next through slot 0;
   * pushing stops at 10. smallPool and smallPoolSize do the same for 4-slot arrays.
   */
  public static int bigPoolSize;
  public static Object[] bigPool;
  public static int smallPoolSize;
  public static Object[] smallPool;
  /**
   * Only the first count slots of array and hashes are meaningful; slot i of hashes is the hash of
   * array[i].
   */
  public Object[] array;
  public int[] hashes;
  /**
   * Created on the first iterator() call and reused afterwards.
   */
  public CompactSetIterator iterator;
  public int count;

  public CompactSet() {
    this(0);
  }

  // Caches arrays of size 4 and 8 for reuse; slot 0 links to the next cached array, slot 1 holds the hashes.
  public static void recycleArrays(int[] hashes, Object[] pool, int size) {
    // The length of hashes decides which pool is used, so the two arrays passed must be a pair
    // allocated together. Slots 0 and 1 are overwritten with the link and the hashes, so only
    // slots 2 to size-1 need clearing.
    if (hashes.length == 8) {
      synchronized (CompactSet.class) {
        // Once 10 arrays are cached, further arrays are simply dropped.
        if (bigPoolSize < 10) {
          pool[0] = bigPool;
          pool[1] = hashes;
          for (int i = size - 1; i >= 2; i--) {
            pool[i] = null;
          }
          bigPool = pool;
          bigPoolSize = bigPoolSize + 1;
        }
      }
    } else if (hashes.length == 4) {
      synchronized (CompactSet.class) {
        if (smallPoolSize < 10) {
          pool[0] = smallPool;
          pool[1] = hashes;
          for (int i = size - 1; i >= 2; i--) {
            pool[i] = null;
          }
          smallPool = pool;
          smallPoolSize = smallPoolSize + 1;
        }
      }
    }
  }

  /**
   * Gives both arrays exactly size slots. For 4 or 8 it pops a cached pair when one is available;
   * otherwise it allocates new arrays. It does not recycle the previous arrays, so callers copy
   * from them and then pass them to recycleArrays.
   */
  public final void allocateArrays(int size) {
    if (size == 8) {
      synchronized (CompactSet.class) {
        if (bigPool != null) {
          array = bigPool;
          bigPool = (Object[]) array[0];
          hashes = (int[]) array[1];
          // Slots 0 and 1 held the pool link and the hashes array, so they are cleared before the
          // array is used for elements.
          array[1] = null;
          array[0] = null;
          bigPoolSize--;
          return;
        }
      }
    } else if (size == 4) {
      synchronized (CompactSet.class) {
        if (smallPool != null) {
          array = smallPool;
          smallPool = (Object[]) array[0];
          hashes = (int[]) array[1];
          array[1] = null;
          array[0] = null;
          smallPoolSize--;
          return;
        }
      }
    }
    hashes = new int[size];
    array = new Object[size];
  }

  @Override
  public final boolean add(E element) {
    int index;
    int hash;
    if (element == null) {
      hash = 0;
      index = indexOfNull();
    } else {
      hash = element.hashCode();
      index = indexOfHashed(element, hash);
    }
    if (index >= 0) {
      return false;
    }
    // A miss comes back as the complement of the insertion point, so ~(-4) gives 3.
    index = ~index;
    // Growth example: at count 2 with capacity 2 the new capacity is 4, at count 5 it is 8, and at
    // count 8 it is 12.
    if (count >= hashes.length) {
      int n = 4;
      if (count >= 8) {
        n = count + (count >> 1);
      } else if (count >= 4) {
        n = 8;
      }
      int[] oldHashes = hashes;
      Object[] oldArray = array;
      allocateArrays(n);
      if (hashes.length > 0) {
        System.arraycopy(oldHashes, 0, hashes, 0, oldHashes.length);
        System.arraycopy(oldArray, 0, array, 0, oldArray.length);
      }
      // The old arrays are pooled only if they are exactly 4 or 8 long.
      recycleArrays(oldHashes, oldArray, count);
    }
    // Shifting the tail right by one keeps the hashes in ascending order.
    if (index < count) {
      System.arraycopy(hashes, index, hashes, index + 1, count - index);
      System.arraycopy(array, index, array, index + 1, count - index);
    }
    hashes[index] = hash;
    array[index] = element;
    count++;
    return true;
  }

  @Override
  public final boolean addAll(Collection<? extends E> collection) {
    // Sizes for the worst case, where every incoming element is new, so the add loop never has to
    // grow; duplicates leave spare slots.
    int requiredSize = count + collection.size();
    if (hashes.length < requiredSize) {
      int[] oldHashes = hashes;
      Object[] oldArray = array;
      allocateArrays(requiredSize);
      if (count > 0) {
        System.arraycopy(oldHashes, 0, hashes, 0, count);
        System.arraycopy(oldArray, 0, array, 0, count);
      }
      recycleArrays(oldHashes, oldArray, count);
    }
    boolean changed = false;
    for (E element : collection) {
      changed |= add(element);
    }
    return changed;
  }

  /** Returns the index of the object, or the complement of the position where it would be inserted. */
  public final int indexOfHashed(Object obj, int hash) {
    int N = count;
    if (N == 0) {
      return -1;
    }
    int index = CommonUtils.binarySearchInt(hashes, N, hash);
    if (index < 0) {
      return index;
    }
    if (obj.equals(array[index])) {
      return index;
    }
    // With hashes [3,5,5,9] and an absent element hashing to 5, the search lands on index 1 or 2,
    // this scan stops at end 3, and the backward scan checks the rest of the run.
    int end = index + 1;
    while (end < N && hashes[end] == hash) {
      if (obj.equals(array[end])) {
        return end;
      }
      end++;
    }
    for (int i = index - 1; i >= 0 && hashes[i] == hash; i--) {
      if (obj.equals(array[i])) {
        return i;
      }
    }
    // Places a new element after the run of equal hashes, at index 3 in the example above.
    return ~end;
  }

  @Override
  public final void clear() {
    if (count != 0) {
      recycleArrays(hashes, array, count);
      hashes = EMPTY_INTS;
      array = EMPTY_OBJECTS;
      count = 0;
    }
  }

  @Override
  public final boolean containsAll(Collection<?> collection) {
    for (Object next : collection) {
      if (!contains(next)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Same search as indexOfHashed using hash 0, with null matched by identity. Non-null elements
   * whose hash is 0 sit in the same run and are skipped.
   */
  public final int indexOfNull() {
    int N = count;
    if (N == 0) {
      return -1;
    }
    int index = CommonUtils.binarySearchInt(hashes, N, 0);
    if (index < 0) {
      return index;
    }
    if (array[index] == null) {
      return index;
    }
    int end = index + 1;
    while (end < N && hashes[end] == 0) {
      if (array[end] == null) {
        return end;
      }
      end++;
    }
    for (int i = index - 1; i >= 0 && hashes[i] == 0; i--) {
      if (array[i] == null) {
        return i;
      }
    }
    return ~end;
  }

  public final E removeAt(int index) {
    @SuppressWarnings("unchecked")
    E oldVal = (E) array[index];
    if (count <= 1) {
      recycleArrays(hashes, array, count);
      hashes = EMPTY_INTS;
      array = EMPTY_OBJECTS;
      count = 0;
    } else {
      int[] ohashes = hashes;
      Object[] oarray = array;
      // Storage stays in place while capacity is 8 or less, or at least a third is used. With
      // capacity 24 and count 7 it shrinks to 8; with capacity 36 and count 10 it shrinks to 15.
      if (ohashes.length <= 8 || count >= ohashes.length / 3) {
        count--;
        if (index < count) {
          // In this branch hashes and ohashes are the same array, so the tail slides left within
          // it.
          System.arraycopy(ohashes, index + 1, hashes, index, count - index);
          System.arraycopy(array, index + 1, array, index, count - index);
        }
        // Clearing the vacated last slot drops the stale reference.
        array[count] = null;
      } else {
        // Shrink the storage when it is mostly unused.
        allocateArrays(count > 8 ? count + (count >> 1) : 8);
        count--;
        // The new arrays are filled around the removed index: the head is copied first, then the
        // tail moved one slot left.
        if (index > 0) {
          System.arraycopy(ohashes, 0, hashes, 0, index);
          System.arraycopy(oarray, 0, array, 0, index);
        }
        if (index < count) {
          System.arraycopy(ohashes, index + 1, hashes, index, count - index);
          System.arraycopy(oarray, index + 1, array, index, count - index);
        }
      }
    }
    return oldVal;
  }

  @Override
  public final boolean equals(Object instance) {
    if (this == instance) {
      return true;
    }
    if (!(instance instanceof Set)) {
      return false;
    }
    Set<?> set = (Set<?>) instance;
    if (count != set.size()) {
      return false;
    }
    int i = 0;
    while (i < count) {
      try {
        // A contains call that throws NullPointerException or ClassCastException for one of this
        // set's elements makes the sets unequal.
        if (!set.contains(array[i])) {
          return false;
        }
        i++;
      } catch (NullPointerException | ClassCastException e) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int[] hashes = this.hashes;
    int sum = 0;
    int N = this.count;
    for (int i = 0; i < N; i++) {
      // A sum of element hashes, as the Set contract requires; a null element adds 0 because its
      // stored hash is 0.
      sum += hashes[i];
    }
    return sum;
  }

  @Override
  public final Iterator<E> iterator() {
    if (iterator == null) {
      iterator = new CompactSetIterator(this);
    }
    CollectionViews views = iterator;
    // The key-set view is created lazily on the shared views object, and every call returns a new
    // iterator from it.
    if (views.keySet == null) {
      views.keySet = views.new KeySet();
    }
    return views.keySet.iterator();
  }

  @Override
  public final boolean remove(Object object) {
    int i = indexOf(object);
    if (i < 0) {
      return false;
    }
    removeAt(i);
    return true;
  }

  @Override
  public final boolean removeAll(Collection<?> collection) {
    boolean result = false;
    for (Object next : collection) {
      result |= remove(next);
    }
    return result;
  }

  @Override
  public final boolean retainAll(Collection<?> collection) {
    boolean result = false;
    int i = count - 1;
    // Iterating from the end means removeAt only shifts elements that have already been checked.
    while (i >= 0) {
      if (!collection.contains(array[i])) {
        removeAt(i);
        result = true;
      }
      i--;
    }
    return result;
  }

  @Override
  public final Object[] toArray() {
    Object[] result = new Object[count];
    System.arraycopy(array, 0, result, 0, count);
    return result;
  }

  @Override
  public final String toString() {
    if (isEmpty()) {
      return "{}";
    }
    // The 14 characters per element only sizes the builder; longer text still fits.
    StringBuilder builder = new StringBuilder(count * 14);
    builder.append('{');
    for (int i = 0; i < count; i++) {
      if (i > 0) {
        builder.append(", ");
      }
      Object e = array[i];
      // A set that contains itself prints a placeholder, which avoids endless recursion.
      if (e != this) {
        builder.append(e);
      } else {
        builder.append("(this Set)");
      }
    }
    builder.append('}');
    return builder.toString();
  }

  public CompactSet(int initialCapacity) {
    // A capacity of 4 or 8 may be served from the pools; other sizes are allocated new.
    if (initialCapacity == 0) {
      hashes = EMPTY_INTS;
      array = EMPTY_OBJECTS;
    } else {
      allocateArrays(initialCapacity);
    }
    count = 0;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final <T> T[] toArray(T[] contents) {
    if (contents.length < count) {
      contents = (T[]) Array.newInstance(contents.getClass().getComponentType(), count);
    }
    System.arraycopy(array, 0, contents, 0, count);
    // Per the Collection.toArray contract, a null right after the last element marks the end in a
    // larger array.
    if (contents.length > count) {
      contents[count] = null;
    }
    return contents;
  }

  @Override
  public final boolean contains(Object object) {
    return indexOf(object) >= 0;
  }

  public final int indexOf(Object orig) {
    return orig == null ? indexOfNull() : indexOfHashed(orig, orig.hashCode());
  }

  @Override
  public final boolean isEmpty() {
    return count <= 0;
  }

  @Override
  public final int size() {
    return count;
  }

  static {
    EMPTY_INTS = new int[0];
    EMPTY_OBJECTS = new Object[0];
  }
}
