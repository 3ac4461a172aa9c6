package com.valbenia.service.comparison.merge;

/**
 * <p>Exception signalling an illegal merge operation.</p>
 * 
 *
 */
public class IllegalMergeOperationException
  extends Exception
{
  /**
   * Constructs an <code>IllegalMergeOperationException</code> without detailed message.
   */
  public IllegalMergeOperationException(){
    super();
  }
  /**
   * Constructs an <code>IllegalMergeOperationException</code> with specified detailed message and root cause.
   * @param a_message a {@code String} including some details about the reason of the exception.
   * @param a_cause a {@code Throwable} responsible of this exception.
   */
  public IllegalMergeOperationException(String a_message, Throwable a_cause){
    super(a_message, a_cause);
  }
  /**
   * Constructs an <code>IllegalMergeOperationException</code> with specified detailed message.
   * @param a_message a {@code String} including some details about the reason of the exception.
   */
  public IllegalMergeOperationException(String a_message){
    super(a_message);
  }
  /**
   * Constructs an <code>IllegalMergeOperationException</code> with specified root cause.
   * @param a_cause a {@code Throwable} responsible of this exception.
   */
  public IllegalMergeOperationException(Throwable a_cause){
    super(a_cause);
  }
}
