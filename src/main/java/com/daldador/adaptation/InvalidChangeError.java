/*
 * An unchecked exception whose three constructors pass a message, a cause or both to
 * RuntimeException.
 */
package com.daldador.adaptation;

public final class InvalidChangeError
  extends RuntimeException
{
  public InvalidChangeError(String s, Throwable thr) {
    super(s, thr);
  }

  public InvalidChangeError(Throwable thr) {
    super(thr);
  }

  public InvalidChangeError(String s) {
    super(s);
  }
}
