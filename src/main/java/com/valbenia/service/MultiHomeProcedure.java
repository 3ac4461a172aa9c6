package com.valbenia.service;

import com.daldador.adaptation.AdaptationHome;

import java.util.Collection;

/**
 * Interface for a procedure that possibly locks multiple homes.
 */
public interface MultiHomeProcedure
    extends Procedure
{

  /**
   * Return the homes to lock for the procedure execution.
   *
   * @return the homes to lock
   */
  public Collection<AdaptationHome> getHomesToLock();

}
