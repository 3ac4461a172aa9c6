package com.valbenia.cce.indexing;

/**
 * Thrown when the position of a cursor no longer matches the index, after the index changed:
 * the cursor is then positioned again.
 */
final class CursorException extends RuntimeException
{
  /**
   * Fixed serial version for this exception class, which holds only its message.
   */
  private static final long serialVersionUID = 1L;

  protected CursorException(String message)
  {
    super(message);
  }
}
