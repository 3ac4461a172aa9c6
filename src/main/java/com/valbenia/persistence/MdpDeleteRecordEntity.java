package com.valbenia.persistence;

import com.valbenia.service.ProcedureContext;

 /**
  * Procedure that deletes the record held by an entity.
  *
  */
 public class MdpDeleteRecordEntity  extends MdpAbstractRecordEntityProcedure  {
 
 public MdpDeleteRecordEntity(MdpEntityOnOccurrence entity) {
   super(entity);
 }

 public MdpDeleteRecordEntity(MdpEntityOnOccurrence entity, boolean doNotTurnOffSecurity) {
   super(entity, doNotTurnOffSecurity);
 }
 
 /**
  * Realize the action by doing a delete in the database.
  */
 @Override
 public void action(ProcedureContext pContext) throws Exception {
   getOccurrence().mdpAdapter().doDelete(pContext);
 } //EOF action

}
