package com.daldador.base.misc.thread;

import com.daldador.base.misc.OToString;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * A shared lock with diagnostics to be implied in strong assertions.
 */
public class ReentrantReadWriteLockWithAssert extends ReentrantReadWriteLock {

  public ReentrantReadWriteLockWithAssert(String name) {
    this.name = name;
  }

  private final String name;

  /**
   * Returns whether the given thread currently holds the write lock;
   * false when no thread holds it.
   */
  public final boolean isThreadHoldingWriterLockTestOnly(Thread thread) {
    final Thread writeLockOwner = getOwner();
    if (null == writeLockOwner) {
      return false;
    }
    return writeLockOwner.equals(thread);
  }

  @Override
  public final String toString() {
    return new OToString(this).appendItem(describe()).finishWithHashCode();
  }

  protected String describe() {
    return name;
  }
}
