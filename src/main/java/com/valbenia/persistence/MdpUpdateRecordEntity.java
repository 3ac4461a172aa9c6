/*
 * Record-entity procedure whose action asks the occurrence's adapter to modify the record;
 * constructors pass the entity and optional privilege flag to MdpAbstractRecordEntityProcedure.
 */
package com.valbenia.persistence;

import com.valbenia.service.ProcedureContext;

public class MdpUpdateRecordEntity
  extends MdpAbstractRecordEntityProcedure
{
  public MdpUpdateRecordEntity(MdpEntityOnOccurrence entity)
  {
    super(entity);
  }
  
  public MdpUpdateRecordEntity(MdpEntityOnOccurrence entity, boolean allPrivileges)
  {
    super(entity, allPrivileges);
  }
  
  @Override
  public void action(ProcedureContext pProcedureContext)
    throws Exception
  {
    getOccurrence().mdpAdapter().doModify(pProcedureContext);
  }
}
