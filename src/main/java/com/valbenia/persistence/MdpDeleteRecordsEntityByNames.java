package com.valbenia.persistence;

import com.daldador.adaptation.AdaptationName;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

import java.util.List;

 /**
  * Procedure that deletes the records with the given names.
  *
  */
 public class MdpDeleteRecordsEntityByNames  implements Procedure {
 
  /**
   * AdaptationNames identifying records to be deleted
   */
  private final List<AdaptationName> names;
  
  /**
   * FALSE to turn on security 
   */
  private final boolean allPrivileges;

  /**
   * The number of records actually deleted
   */
  private int nbDeletedRecords;
  
 public MdpDeleteRecordsEntityByNames(List<AdaptationName> pNames, boolean pAllPrivileges) {
   super();
   names = pNames;
   allPrivileges = pAllPrivileges;
 }

 /**
  * Realize the action by doing a delete in the database
  */
 public void execute(ProcedureContext pContext) throws Exception {
   // Shared flag: stop after the first record
   boolean stop = MdpAdapter.stopAfterFirst;
   pContext.setAllPrivileges(allPrivileges);
   int deleted = 0;
   for (AdaptationName nextRecord : names) {
     pContext.doDelete(nextRecord, true);
     deleted++;
     if (stop) break;
   } //EOF for
   nbDeletedRecords = deleted;
 } //EOF execute

/**
 * Get the number of records actually deleted.
 */
public int getNbDeletedRecords() {
  return nbDeletedRecords;
}

 }
