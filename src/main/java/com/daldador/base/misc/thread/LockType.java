package com.daldador.base.misc.thread;

/**
 * The kind of lock that a {@link ReadWriteLockSequence} takes on each of its locks.
 */
public enum LockType
{
  READ, WRITE
}
