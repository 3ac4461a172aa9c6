package com.valbenia.service.extensions;

import com.valbenia.instance.Repository;

/**
 * Represents a Batch to run on the EBX5 repository.
 * <p>
 * Implement this interface in order to define a custom Batch.
 * </p>
 * 
 * @see BatchLauncher
 * 
 * 
 */
public interface Batch
{

  /**
   * Called to execute the batch.
   * <p>
   * A Batch must implement this method in order to define the
   * batch body.
   * </p>
   * 
   * @param repository
   *          Gives access to the repository of EBX5.
   */
  public void executeBatch(Repository repository) throws Exception;

}
