package com.daldador.base.misc.thread;

import com.daldador.boot.VM;

/**
 * A utility class that defines methods for thread management.
 */
public final class ThreadUtils {
  public static int count;

  public static boolean loopGuard = false;

  public static Thread newDaemonThread(String name, Runnable run) {
    if (!name.startsWith(strings[0])) {
      throw new IllegalArgumentException(strings[1]);
    }
    final Thread thread = new Thread(run, name);
    thread.setDaemon(true);
    return thread;
  }

  /**
   * Sleeps for the given time; if interrupted, logs a warning and restores the interrupt flag.
   */
  public static void sleepCatchingInterrupt(long millis) {
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      VM.log.kernelWarn(strings[2] + e.getMessage() + ""); //$NON-NLS-1$
      Thread.currentThread().interrupt();
    }
  }

  /**
   * Sleeps for the given time, propagating an interruption to the caller.
   */
  public static void sleepNoCatchingInterrupt(long millis) throws InterruptedException {
    Thread.sleep(millis);
  }

  private static final String[] strings = {
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars(""))};

  private static char[] toXorChars(String string) {
    char[] itemsAsIntegers = string.toCharArray();
    if (itemsAsIntegers.length < 2) {
      itemsAsIntegers[0] ^= 0x1c;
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
          charXor = 0x3d;
          break;
        case 1:
          charXor = 0x05;
          break;
        case 2:
          charXor = 0x23;
          break;
        case 3:
          charXor = 0x78;
          break;
        case 4:
        default:
          charXor = 0x1c;
          break;
      }
      itemsAsXoredIntegers[i] = (char) (itemsAsXoredIntegers[i] ^ charXor);
    }
    return new String(itemsAsXoredIntegers).intern();
  }
}
