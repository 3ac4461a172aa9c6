/*
 * Base checked exception whose three constructors pass the message, the cause, or both to
 * Exception.
 */
package com.daldador.base.misc;

public class EbxDeclaredException extends Exception {
  public EbxDeclaredException(String message) {
    super(message);
  }

  public EbxDeclaredException(String message, Throwable cause) {
    super(message, cause);
  }

  public EbxDeclaredException(Throwable cause) {
    super(cause);
  }
}
