/*
 * IOException with a cause; super(message) runs first and initCause then attaches the cause.
 */
package com.daldador.base.misc;

import java.io.IOException;

public class IOWrappingException
  extends IOException {
  public IOWrappingException(String message) {
    super(message);
  }

  public IOWrappingException(String message, Throwable cause) {
    super(message);
    super.initCause(cause);
  }
}
