/*
 * Runs an ownership request's completion loop on a daemon thread. startThread names the thread
 * from a prefix, the record key and the record scope, then starts it. run calls tryComplete,
 * sleeping the configured retry delay between attempts, until it returns an ErrorMessage, and
 * hands that message to finish. Interruption, or any other Throwable, also ends the loop with a
 * call to finish, so each exit path reports an outcome to the request.
 */
package com.valbenia.cce.rdb.ownership;

import com.daldador.base.misc.thread.ThreadUtils;

/**
 * Retries the ownership request until it completes, then finishes it.
 */
final class OwnershipWatcherThread implements Runnable {

  private final OwnershipRequest  request;

  private static final String     messages[] = {
          decode(toChars("")),
          decode(toChars("")),
          decode(toChars("")),
          decode(toChars("")),
          decode(toChars("")),
          decode(toChars("")) };

  /**
   * Returns the thread that is already started, so the caller can keep a handle to it.
   */
  protected static Thread startThread(final OwnershipRequest request) {
    final OwnershipWatcherThread task = new OwnershipWatcherThread(request);
    final String name = messages[5] + request.getRecord().getRecordKey() + "" + request.getRecord().getScope().format();
    final Thread thread = ThreadUtils.newDaemonThread(name, task);
    thread.start();
    return thread;
  }

  private OwnershipWatcherThread(final OwnershipRequest request) {
    super();
    this.request = request;
  }

  @Override
  public void run() {
    request.logInfo(messages[3] + request.toStringId() + "");
    try {
      while (true) {
        final ErrorMessage error = request.tryComplete();
        // A null result means the request is not complete yet, so the loop sleeps and tries again.
        if (error != null) {
          request.finish(error);
          return;
        }
        // The interrupt is not swallowed here; an interrupt during the sleep surfaces as the
        // InterruptedException handled below.
        ThreadUtils.sleepNoCatchingInterrupt(request.getConfig().getRetryDelay());
      }
    } catch (final InterruptedException e) {
      request.logError(messages[4], e);
      final ErrorMessage error = new ErrorMessage(messages[0]);
      request.finish(error);
    } catch (final Throwable error) {
      request.logError(messages[2], error);
      final ErrorMessage message = new ErrorMessage(messages[1] + error
          + "");
      request.finish(message);
    }
  }

  /** Turns an encoded literal into characters, applying the single-character key. */
  private static char[] toChars(final String s) {
    final char[] cs = s.toCharArray();
    if (cs.length < 2) {
      cs[0] ^= 0x28;
    }
    return cs;
  }

  /** Decodes the characters with a rotating XOR key. */
  private static String decode(final char[] cs) {
    for (int i = 0; i < cs.length; i++) {
      final int key;
      switch (i % 5) {
        case 0:
          key = 52;
          break;
        case 1:
          key = 39;
          break;
        case 2:
          key = 37;
          break;
        case 3:
          key = 2;
          break;
        default:
          key = 40;
          break;
      }
      cs[i] = (char) (cs[i] ^ key);
    }
    return new String(cs).intern();
  }

}
