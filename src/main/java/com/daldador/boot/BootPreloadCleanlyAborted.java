/*
 * Message-only BootException subtype that callers can catch apart from other boot failures.
 */
package com.daldador.boot;

public class BootPreloadCleanlyAborted extends BootException
{
  public BootPreloadCleanlyAborted(String message)
  {
    super(message);
  }
}
