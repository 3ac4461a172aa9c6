/*
 * A sequence lock that also keeps a CfHome, so that describeOwner can report who is blocking it.
 * ReadWriteLockSequence.lockAvoidingDeadLock casts each busy lock it finds to this class before
 * calling describeOwner. The report combines the lock id, the home, the unit of work that the home
 * says is running, and the thread that holds the write lock. When neither the unit nor the thread
 * is known, it appends a different fixed text. describeOwner dereferences cfHome, so the
 * constructor needs a non-null home.
 */
package com.daldador.base.misc.thread;

import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.UnitOfWork;

/**
 * A class intended to include more diagnostic facility about blocking locks.
 */
public final class ReentrantReadWriteLockInSequence_onHome extends ReentrantReadWriteLockInSequence {

  public ReentrantReadWriteLockInSequence_onHome(String name, CfHome cfHome) {
    super(name);
    this.cfHome = cfHome;
  }

  private final CfHome cfHome;

  /**
   * Describes the current holders of this lock, used to warn when it cannot be acquired.
   */
  protected String describeOwner() {
    final StringBuilder builder = new StringBuilder(strings[1] + getId() + strings[0] + cfHome + ""); //$NON-NLS-1$
    final UnitOfWork unitOfWork = cfHome.getUnitOfWorkCurrentlyRunning();
    // getOwner returns only the write-lock holder; threads holding the read lock are not reported.
    final Thread thread = getOwner();
    // Four cases are handled: unit of work only, thread only, both (the unit first, then the
    // thread name), or neither.
    if (unitOfWork != null || thread != null) {
      builder.append(strings[4]);
      if (unitOfWork == null) {
        builder.append(strings[2]).append(thread.getName());
      } else if (thread == null) {
        builder.append(strings[3]).append(unitOfWork.toString());
      } else {
        builder
          .append(strings[3]).append(unitOfWork.toString())
          .append(strings[2]).append(thread.getName());
      }
    } else {
      builder.append(strings[5]);
    }
    builder.append("");
    return builder.toString(); //$NON-NLS-1$
  }

  private static final String[] strings = {
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars(""))};

  private static char[] toXorChars(String string) {
    char[] itemsAsIntegers = string.toCharArray();
    if (itemsAsIntegers.length < 2) {
      itemsAsIntegers[0] ^= 0x6b;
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
          charXor = 0x48;
          break;
        case 1:
          charXor = 0x76;
          break;
        case 2:
          charXor = 0x60;
          break;
        case 3:
          charXor = 0x4a;
          break;
        case 4:
        default:
          charXor = 0x6b;
          break;
      }
      itemsAsXoredIntegers[i] = (char) (itemsAsXoredIntegers[i] ^ charXor);
    }
    return new String(itemsAsXoredIntegers).intern();
  }
}
