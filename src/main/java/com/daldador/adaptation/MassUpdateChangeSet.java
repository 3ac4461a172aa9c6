/*
 * Immutable record of one occurrence's primary key together with its last change set and last
 * update date, set once by the constructor and read back through getters.
 */
package com.daldador.adaptation;

import java.util.Date;

public final class MassUpdateChangeSet
{

  public MassUpdateChangeSet(PrimaryKey occurrencePK,
                             CfnChangeSet cnf,
                             Date lastUpdateDate)
  {
    this.occurrencePK = occurrencePK ;
    this.lastChangeSet = cnf;
    this.lastUpdateDate = lastUpdateDate;
  }

  public CfnChangeSet getLastChangeSet()
  {
    return lastChangeSet;
  }

  public Date getLastUpdateDate()
  {
    return lastUpdateDate;
  }
  
  public PrimaryKey getOccurrencePK()
  {
    return this.occurrencePK;
  }
  
  private final CfnChangeSet lastChangeSet;
  
  /**
   * The Date is stored and returned by reference, so a caller that mutates it changes what this
   * object reports.
   */
  private final Date lastUpdateDate ;
  
  private final PrimaryKey occurrencePK ;
}
