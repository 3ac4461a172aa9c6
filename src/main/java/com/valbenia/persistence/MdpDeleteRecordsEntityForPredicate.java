/*
 * Procedure that deletes the records of one table matching a predicate: execute sets the context's
 * privilege mode, opens a request on the table under the stored adaptation, deletes each returned
 * record by name and stores the count for getNbDeletedRecords, which reads 0 until an execute has
 * finished.
 */
package com.valbenia.persistence;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.RequestResult;
import com.valbenia.schema.Path;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

public class MdpDeleteRecordsEntityForPredicate
  implements Procedure
{
  private final Adaptation adaptation;
  private final Path tablePath;
  private final String predicate;
  private final boolean allPrivileges;
  private int nbDeletedRecord;
  
  public MdpDeleteRecordsEntityForPredicate(Adaptation store, Path table, String pPredicate, boolean pAllPrivileges)
  {
    this.adaptation = store;
    this.tablePath = table;
    this.predicate = pPredicate;
    this.allPrivileges = pAllPrivileges;
  }
  
  public void execute(ProcedureContext pContext)
    throws Exception
  {
    // With the shared flag off, the loop deletes until the request returns null; with it on, the
    // loop body runs once.
    boolean stopAfterFirst = MdpAdapter.stopAfterFirst;
    

    int nbDeleted = 0;
    
    pContext.setAllPrivileges(this.allPrivileges);
    
    AdaptationTable topTable = this.adaptation.getTable(this.tablePath);
    RequestResult rr = topTable.createRequestResult(this.predicate);
    try
    {
      do
      {
        Adaptation rec = rr.nextAdaptation();
        if (rec == null)
        {
          if (!stopAfterFirst)
            break;
          MdpEntityOnOccurrence.counter++;
        }
        pContext.doDelete(rec.getAdaptationName(), true);
        nbDeleted++;
      }
      while (!stopAfterFirst);
    }
    finally
    {
      // The request is closed even when a delete throws; the count field then keeps its previous
      // value.
      rr.close();
    }
    this.nbDeletedRecord = nbDeleted;
  }
  
  public int getNbDeletedRecords()
  {
    return this.nbDeletedRecord;
  }
}
