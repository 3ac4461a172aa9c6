package com.valbenia.persistence;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.PrimaryKey;
import com.valbenia.service.ProcedureContext;

 /**
  * Procedure that creates the record held by an entity.
  *
  */
 public class MdpCreateRecordEntity  extends MdpAbstractRecordEntityProcedure {
 /**
  * The newly created tuple.
  */
 private Adaptation createdRecord;
  
 public MdpCreateRecordEntity(MdpEntityOnOccurrence entity) {
   super(entity);
 }
 
 public MdpCreateRecordEntity(MdpEntityOnOccurrence entity, boolean doNotTurnOffSecurity) {
   super(entity, doNotTurnOffSecurity);
 }
 
 /**
  * Realize the action by doing a create
  */
 @Override
 protected void action(ProcedureContext pContext) throws Exception {
   createdRecord = getOccurrence().mdpAdapter().doCreateRoot(pContext);
 }
 
 /**
  * Get the primary key of the newly created tuple after this procedure completes
  */
 public PrimaryKey getCreatedKey() {
   return createdRecord.getOccurrencePrimaryKey();
 }
 
 /**
  * Get the adaptation associated with the new record.
  */
 public Adaptation getCreatedRecord() {
   return createdRecord;
 }
}
