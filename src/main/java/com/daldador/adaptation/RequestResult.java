package com.daldador.adaptation;

import com.valbenia.instance.RepositoryAccessException;

public interface RequestResult {

  /**
   * Return the next {@link Adaptation} of the result.
   * 
   * @return the next {@link Adaptation}.
   * 
   * @throws RepositoryAccessException 
   *    Error while accessing the data.
   */
  public abstract Adaptation nextAdaptation()
  throws RepositoryAccessException;

  /**
   * Release the resources linked to this {@link RequestResult}.
   * 
   * @exception RepositoryAccessException 
   *    if an unexpected technical problem occurred
   */
  void close()
  throws RepositoryAccessException;

  /**
   * @param adaptation
   *    A record.
   *
   * @return true if the result contains the specified record.
   *
   * @throws RepositoryAccessException Possible error.
   */
  public abstract boolean contains(Adaptation adaptation)
  throws RepositoryAccessException;

  /**
   * Returns the {@link Request} that produced this result.
   */
  public abstract Request getRequest();

  /**
   * @return the {@link AdaptationTable} related to this result.
   */
  public abstract AdaptationTable getTable();


  /**
   * @return true if the tested result has a size to zero.
   * @throws RepositoryAccessException .
   */
  public abstract boolean isEmpty()
  throws RepositoryAccessException;

  /**
   * @param minAdaptations
   *    Minimum number of records to test.
   *
   * @return true if the result size is greater than or equal to <i>minAdaptations</i>.
   *
   * @throws RepositoryAccessException .
   *    Error while accessing the data.
   */
  public abstract boolean isSizeGreaterOrEqual(int minAdaptations)
  throws RepositoryAccessException;

  /**
   * @param adaptationsCount
   *    Number of records to test.
   *
   * @return true if the result size is the same a the specified number <i>adaptationsCount</i>.
   */
  public abstract boolean isSizeEqual(int adaptationsCount);

  /**
   * @return the number of records in the result.
   *
   * @throws RepositoryAccessException .
   */
  public abstract int getSize()
  throws RepositoryAccessException;

  /**
   * @return The {@link Adaptation} record at the <i>index</i> position.
   *
   * @param index Index of the searched adaptation.
   *
   * @throws IncompatibleChangeError Server table structure does not match with application mapping.
   * @throws ArrayIndexOutOfBoundsException Index can't be less than zero, or greater than (or equal to) the size.
   * @throws RepositoryAccessException
   */
  public abstract Adaptation getAdaptation(int index) throws IncompatibleChangeError, ArrayIndexOutOfBoundsException, RepositoryAccessException;

  /**
   * @return true if this result no longer matches its table or its request.
   *
   *  @see #refreshIfNeeded()
   */
  public abstract boolean isObsolete();

  /**
   *  Re-fetch the result.
   * @see #refreshIfNeeded()
   *
   * @throws IncompatibleChangeError .
   * @throws RepositoryAccessException
   */
  public void refresh()
  throws IncompatibleChangeError, RepositoryAccessException;

  /**
   *  Re-fetch the result if it is obsolete.
   *
   * @throws IncompatibleChangeError Server table structure does not match with application mapping.
   * @throws RepositoryAccessException
   *
   * @return true in case of refresh make, false else.
   *
   * @see #refresh()
   */
  public boolean refreshIfNeeded() throws IncompatibleChangeError, RepositoryAccessException;
}
