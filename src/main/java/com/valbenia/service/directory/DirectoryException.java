package com.valbenia.service.directory;

public class DirectoryException extends RuntimeException
{
  /**
   * Empty constructor.
   */
  public DirectoryException()
  {
    super();
  }

  /**
   * Constructor with error message.
   * 
   * @param message
   *          An error message explaining the problem.
   */
  public DirectoryException(String message)
  {
    super(message);
  }

  /**
   * Ad-hoc constructor.
   * 
   * @param message
   *          An error message explaining the problem.
   * @param e
   *          A low level exception.
   */
  public DirectoryException(String message, Exception e)
  {
    super(message, e);
  }

}
