/*
 * Procedure that applies an instance entity's pending changes: execute sets the context's
 * privilege mode, then calls doModify on the entity's adapter.
 */
package com.valbenia.persistence;

import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

public class MdpUpdateAdaptationEntity
  implements Procedure
{
  private final MdpEntityOnInstance entity;
  private boolean allPrivileges;
  
  /**
   * Defaults allPrivileges to true; the other constructor lets the caller choose.
   */
  public MdpUpdateAdaptationEntity(MdpEntityOnInstance entity)
  {
    this.entity = entity;
    this.allPrivileges = true;
  }
  
  public MdpUpdateAdaptationEntity(MdpEntityOnInstance entity, boolean allPrivileges)
  {
    this.entity = entity;
    this.allPrivileges = allPrivileges;
  }
  
  public boolean isAllPrivileges()
  {
    return this.allPrivileges;
  }
  
  public void execute(ProcedureContext pContext)
    throws Exception
  {
    // Privileges are set before doModify so the modification runs under the chosen mode.
    pContext.setAllPrivileges(this.allPrivileges);
    this.entity.mdpAdapter().doModify(pContext);
  }
}
