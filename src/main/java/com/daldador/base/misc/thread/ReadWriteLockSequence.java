package com.daldador.base.misc.thread;

import com.daldador.base.misc.ExceptionUtils;
import com.daldador.base.misc.OToString;
import com.daldador.boot.VM;

import java.util.SortedSet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;

/**
 * A sequence of {@link ReentrantReadWriteLockInSequence} that may be locked and unlocked as a whole.
 * Locks are acquired in id order, to prevent deadlocks.
 * @see ReadWriteLockSequenceBuilder
 */
public final class ReadWriteLockSequence {

  private boolean held = false;
  private final LockType lockType;
  private final ReentrantReadWriteLockInSequence[] locks;

  /**
   * To be called by builder.
   */
  protected ReadWriteLockSequence(LockType lockType, ReadWriteLockSequenceBuilder builder) {
    this.lockType = lockType;
    final SortedSet<ReentrantReadWriteLockInSequence> sortedLocks = builder.getLocks();
    this.locks = new ReentrantReadWriteLockInSequence[sortedLocks.size()];
    int i = 0;
    for (ReentrantReadWriteLockInSequence lock : sortedLocks) {
      this.locks[i++] = lock;
    }
  }

  /**
   * The polymorphic method to get Read or Write lock depending on {@link #lockType}.
   */
  private Lock getLock(int index) {
    return (LockType.READ == lockType ? locks[index].readLock() : locks[index].writeLock());
  }

  public void lock() {
    if (held) {
      throw new IllegalStateException(strings[1] + this);
    }
    for (int index = 0; index < locks.length; ++index) {
      try {
        getLock(index).lock();
      } catch (Throwable t) {
        try {
          unlockRange(0, index);
        } catch (Throwable t2) { // NOSONAR the original failure is rethrown below
        }
        throw ExceptionUtils.rethrowException(t);
      }
    }
    held = true;
  }

  public void lockAvoidingDeadLock() {
    if (held) {
      throw new IllegalStateException(strings[0] + this);
    }
    int iter = 1;
    ReentrantReadWriteLockInSequence_onHome busyLock;
    while ((busyLock = findBusyLock()) != null) {
      ++iter;
      if (iter == 10 || iter % 60 == 0) {
        // Warn on the 10th attempt, then every 60 attempts.
        VM.log.kernelWarn(busyLock.describeOwner());
      }
      Thread.yield();
      try {
        Thread.sleep(retryDelayMillis);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        ExceptionUtils.rethrowException(e);
      }
    }
    held = true;
  }

  /**
   * Tries to acquire all locks; on the first one that cannot be acquired, releases
   * the already acquired ones and returns it. Returns null when all are held.
   */
  private ReentrantReadWriteLockInSequence_onHome findBusyLock() {
    for (int index = 0; index < locks.length; ++index) {
      try {
        if (!getLock(index).tryLock(tryLockMillis, TimeUnit.MILLISECONDS)) {
          unlockRange(0, index);
          return (ReentrantReadWriteLockInSequence_onHome) locks[index];
        }
      } catch (Throwable t) {
        // ensure all is released on error
        try {
          unlockRange(0, index);
        } catch (Throwable t2) { // NOSONAR the original failure is rethrown below
        }
        if (t instanceof InterruptedException) {
          Thread.currentThread().interrupt();
        }
        ExceptionUtils.rethrowException(t);
      }
    }
    return null;
  }

  public void unlock() {
    if (held) {
      held = false;
      unlockRange(0, locks.length);
    }
  }

  private void unlockRange(int startInclusive, int endExclusive) {
    Throwable collectedThrowable = null;
    for (int index = startInclusive; index < endExclusive; ++index) {
      try {
        getLock(index).unlock();
      } catch (Throwable t) {
        if (collectedThrowable == null) {
          collectedThrowable = t;
        }
      }
    }
    if (collectedThrowable != null) {
      throw ExceptionUtils.rethrowException(collectedThrowable);
    }
  }

  @Override
  public String toString() {
    return new OToString(this).appendItem(toStringId()).finishWithHashCode();
  }

  public String toStringId() {
    final StringBuilder builder = new StringBuilder();
    if (held) {
      builder.append(strings[3]);
    } else {
      builder.append(strings[5]);
    }
    switch (lockType)
    {
      case READ:
        builder.append(strings[2]);
        break;
      case WRITE:
        builder.append(strings[4]);
        break;
    }
    for (ReentrantReadWriteLockInSequence lock : locks) {
      builder.append(" ").append(lock.describe()); //$NON-NLS-1$
    }
    return builder.toString();
  }

  private static final long retryDelayMillis = 500;
  private static final long tryLockMillis = 100;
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
      itemsAsIntegers[0] ^= 0x69;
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
          charXor = 0x69;
          break;
        case 1:
          charXor = 0x68;
          break;
        case 2:
          charXor = 0x1f;
          break;
        case 3:
          charXor = 0x24;
          break;
        case 4:
        default:
          charXor = 0x69;
          break;
      }
      itemsAsXoredIntegers[i] = (char) (itemsAsXoredIntegers[i] ^ charXor);
    }
    return new String(itemsAsXoredIntegers).intern();
  }
}
