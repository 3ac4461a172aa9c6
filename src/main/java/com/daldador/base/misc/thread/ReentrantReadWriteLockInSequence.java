/*
 * Gives each read-write lock a process-wide id drawn from a shared AtomicInteger, so that
 * ReadWriteLockSequenceBuilder can sort locks into one stable acquisition order. Ids increase with
 * each construction, across all threads. describe puts the id in front of the parent's
 * description.
 */
package com.daldador.base.misc.thread;

import com.daldador.base.misc.EbxRuntimeException;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A lock with a unique id, so that a sequence of locks can be sorted to avoid deadlock.
 */
public class ReentrantReadWriteLockInSequence extends ReentrantReadWriteLockWithAssert {

  private static final AtomicInteger ID_COUNTER = new AtomicInteger(0);

  public ReentrantReadWriteLockInSequence(String name) {
    super(name);
    // incrementAndGet keeps ids unique across threads: the first lock built gets 1, the second 2.
    id = ID_COUNTER.incrementAndGet();
    // The construction that draws Integer.MAX_VALUE is refused with an exception.
    if (id == Integer.MAX_VALUE) {
      throw new EbxRuntimeException(overflowMessage);
    }
  }

  private final int id;
  private static final String overflowMessage = decodeString(toXorChars(""));

  /**
   * Read by the builder's comparator and by the subclass's owner report.
   */
  protected int getId() {
    return id;
  }

  @Override
  protected String describe() {
    return id + "" + super.describe();
  }

  private static char[] toXorChars(String string) {
    char[] itemsAsIntegers = string.toCharArray();
    if (itemsAsIntegers.length < 2) {
      itemsAsIntegers[0] ^= 0x6c;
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
          charXor = 0x62;
          break;
        case 1:
          charXor = 0x47;
          break;
        case 2:
          charXor = 0x54;
          break;
        case 3:
          charXor = 0x0f;
          break;
        case 4:
        default:
          charXor = 0x6c;
          break;
      }
      itemsAsXoredIntegers[i] = (char) (itemsAsXoredIntegers[i] ^ charXor);
    }
    return new String(itemsAsXoredIntegers).intern();
  }
}
