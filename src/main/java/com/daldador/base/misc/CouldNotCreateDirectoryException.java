/*
 * Checked exception under EbxDeclaredException for a failed directory creation; each constructor
 * hands message and cause to the superclass.
 */
package com.daldador.base.misc;

public class CouldNotCreateDirectoryException extends EbxDeclaredException {
  public CouldNotCreateDirectoryException(String message) {
    super(message);
  }

  public CouldNotCreateDirectoryException(String message, Throwable cause) {
    super(message, cause);
  }

  public CouldNotCreateDirectoryException(Throwable cause) {
    super(cause);
  }
}
