/*
 * Gathers sequence locks into a TreeSet ordered by ascending id and hands that set to each
 * ReadWriteLockSequence built by newSequence. The comparator treats the same instance as equal, so
 * adding a lock twice keeps one copy, and throws when two distinct locks share an id. Each
 * sequence copies the set into its own array at construction, so later addLock calls affect only
 * sequences created afterwards. Since every sequence walks its locks in id order, all of them
 * acquire shared locks in one global order.
 */
package com.daldador.base.misc.thread;

import java.util.Comparator;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Collects locks in id order and creates a {@link ReadWriteLockSequence} with {@link #newSequence}
 * that may {@link ReadWriteLockSequence#lock} them in stable order to avoid deadLocks.
 */
public final class ReadWriteLockSequenceBuilder {

  private static final Comparator<ReentrantReadWriteLockInSequence> ID_ORDER = new Comparator<ReentrantReadWriteLockInSequence>() {

    private static final String message = decodeString(toXorChars(""));

    @Override
    public int compare(ReentrantReadWriteLockInSequence l0, ReentrantReadWriteLockInSequence l1) {
      // The identity check comes first, so re-adding the same object compares equal instead of
      // reaching the throw.
      if (l0 == l1) {
        return 0;
      } else if (l0.getId() < l1.getId()) {
        return -1;
      } else if (l0.getId() > l1.getId()) {
        return 1;
      } else {
        // Two distinct locks with one id would make the order ambiguous; TreeSet.add passes this
        // exception out of addLock.
        throw new IllegalStateException(message);
      }
    }

    private static char[] toXorChars(String string) {
      char[] itemsAsIntegers = string.toCharArray();
      if (itemsAsIntegers.length < 2) {
        itemsAsIntegers[0] ^= 0x13;
      }
      return itemsAsIntegers;
    }
    // Decodes the XOR-encoded string constants with a five-byte key.
    private static String decodeString(char[] itemsAsXoredIntegers) {
      for (int i = 0, l = itemsAsXoredIntegers.length; i < l; i++) {
        int charXor;
        switch (i % 5)
        {
          case 0:
            charXor = 0x1b;
            break;
          case 1:
            charXor = 0x0f;
            break;
          case 2:
            charXor = 0x08;
            break;
          case 3:
            charXor = 0x69;
            break;
          case 4:
          default:
            charXor = 0x13;
            break;
        }
        itemsAsXoredIntegers[i] = (char) (itemsAsXoredIntegers[i] ^ charXor);
      }
      return new String(itemsAsXoredIntegers).intern();
    }
  };

  private final SortedSet<ReentrantReadWriteLockInSequence> locks = new TreeSet<ReentrantReadWriteLockInSequence>(ID_ORDER);

  public void addLock(ReentrantReadWriteLockInSequence lock) {
    locks.add(lock);
  }

  public ReadWriteLockSequence newSequence(LockType lockType) {
    return new ReadWriteLockSequence(lockType, this);
  }

  /**
   * Returns the live set, not a copy; the ReadWriteLockSequence constructor copies it into an
   * array.
   */
  protected SortedSet<ReentrantReadWriteLockInSequence> getLocks() {
    return locks;
  }
}
