package com.valbenia.service.extensions;

import com.daldador.adaptation.Adaptation;
import com.valbenia.service.OperationException;

/**
 * Iterates over the adaptations covered by an AdaptationTreeOptimizerSpec and runs the
 * optimization operation on them.
 * 
 * <p>
 * Instances are created by
 * {@link AdaptationTreeOptimizerSpec#createOptimizerIterator(com.valbenia.service.Session)}.
 * The operations can be run one by one with {@link #executeCurrent()}, or all at once with
 * {@link #executeAll()}.
 * </p>
 */
public interface AdaptationTreeOptimizerIterator
{

  /**
   * Returns true if there are more adaptations to iterate on, and false otherwise.
   * 
   * @return true if there are more adaptations to iterate on, and false otherwise.
   */
  public boolean hasNext();

  /**
   * Returns the current adaptation.
   * 
   * @see #isForHandleDuplicates()
   * @see #isForRefactor()
   * @see AdaptationTreeOptimizerSpec_RemoveDuplicates
   * @see AdaptationTreeOptimizerSpec_MutualizeCommons
   * @return the current adaptation
   */
  public Adaptation currentAdaptation();

  /**
   * Returns the next Adaptation object to work on.
   * 
   * @return next Adaptation object to work on
   */
  public Adaptation nextAdaptation();

  /**
   * Executes all the optimization operations.
   * 
   * @throws OperationException an operation has failed
   */
  public void executeAll() throws OperationException;

  /**
   * Executes the optimization operation on the current element.
   * 
   * @return the resulting adaptation
   * @throws OperationException an exception occurred during the optimization operation
   */
  public Adaptation executeCurrent() throws OperationException;

  /**
   * Returns true if this iterator factors common elements.
   * 
   * @return true if this iterator factors common elements
   */
  public boolean isForRefactor();

  /**
   * Returns true if this iterator removes duplicate elements.
   * 
   * @return true if this iterator removes duplicate elements
   */
  public boolean isForHandleDuplicates();

}
