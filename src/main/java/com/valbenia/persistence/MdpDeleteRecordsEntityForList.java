package com.valbenia.persistence;

import com.daldador.adaptation.Adaptation;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

import java.util.List;

 /**
  * Procedure that deletes the records held by a list of entities.
  *
  */
 public class MdpDeleteRecordsEntityForList  implements Procedure {
 
  /**
   * entities identifying records to be deleted
   */
	@SuppressWarnings("rawtypes")
	  private final List records;
  
  /**
   * FALSE to turn on security 
   */
  private final boolean allPrivileges;

 public MdpDeleteRecordsEntityForList(@SuppressWarnings("rawtypes") List pRecords, boolean pAllPrivileges) {
   super();
   records = pRecords;
   allPrivileges = pAllPrivileges;
 }

 /**
  * Realize the action by doing a delete in the database
  */
 public void execute(ProcedureContext pContext) throws Exception {
	 // Shared flag: stop after the first record
	 boolean stop = MdpAdapter.stopAfterFirst;
	 pContext.setAllPrivileges(allPrivileges);
	 int size = records.size();
	 for (int i=0; i<size; i++) {
		 Adaptation adp = ((ExistingRecordSource)((MdpEntityOnOccurrence)records.get(i)).mdpAdapter().getAccessor()).getRecord();
		 pContext.doDelete(adp.getAdaptationName(), false);
		 if (stop) break;
	 }
 } //EOF execute

 }
