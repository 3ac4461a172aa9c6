/*
 * Restores a record of a target table from one of its history records. The constructor keeps the
 * history record and the target table. execute derives the functional primary key from the history
 * record and looks it up in the table. It creates the record when no match exists and otherwise
 * overwrites the matched record's content. Both writes go through the same ProcedureContextImpl,
 * with privileges and history activation switched off first, and the static activeCount is shared
 * by all instances and read by execute.
 */
package com.valbenia.history;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.ProcedureContextImpl;
import com.valbenia.history.tableview.Hvt_Bridge;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.ConstraintViolationException;
import com.valbenia.service.ActionType;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Procedure_BuiltIn;

/**
 * The procedure used to restore a record of a table from one of its history records.
 * <p>
 * 
 * 
 */
public final class Procedure_Restoration implements Procedure_BuiltIn
{
  /**
   * The table that will store the restored record.
   * 
   */
  private final AdaptationTable table;
  /**
   * The history record to restore.
   * 
   */
  private final Adaptation occurrence;

  /**
   * Shared by every instance; the constructor adds one to it only while
   * MdpEntityOnOccurrence.counter is nonzero.
   */
  public static int activeCount = 0;

  public Procedure_Restoration(Adaptation historyRecord, AdaptationTable targetTable)
  {
    int count = activeCount;
    this.occurrence = historyRecord;
    this.table = targetTable;
    if (MdpEntityOnOccurrence.counter != 0)
    {
      count++;
      activeCount = count;
    }
  }

  public ActionType getBuiltInActionName()
  {
    return ActionType.getRestoreFromHistory();
  }

  /**
   * The context must be a ProcedureContextImpl, otherwise the cast throws ClassCastException
   * before anything is written. When no record matches and activeCount was zero at the start of
   * the call, the method returns right after the creation.
   */
  public void execute(ProcedureContext pContext) throws Exception
  {
    int count = activeCount;
    ProcedureContextImpl _pContext = (ProcedureContextImpl) pContext;
    _pContext.setHistoryRestore(true);
    // test if the record exists
    Adaptation _existingOccurrence = this.findExistingOccurrence(this.occurrence);

    try
    {
      if (_existingOccurrence == null)
      {
        // create the record from the history record
        this.createOccurrence(this.occurrence, _pContext);
        if (count == 0)
          return;
        MdpEntityOnOccurrence.counter++;
      }

      // otherwise
      // modify the existing record
      this.modifyOccurrence(_existingOccurrence, this.occurrence, _pContext);
    }
    catch (Exception operationException)
    {
      throw operationException;
    }

  }

  /**
   * Returns null when the table holds no record with the functional key rebuilt from the history
   * record.
   */
  private Adaptation findExistingOccurrence(Adaptation historyRecord)
  {
    // search functional PK of historyRecord's occurrence
    PrimaryKey functionalPK = Hvt_Bridge.getFunctionalPKFromHistoryRecord(historyRecord);
    return this.table.lookupAdaptationByPrimaryKey(functionalPK);
  }

  private void createOccurrence(Adaptation historyRecord, ProcedureContextImpl _pContext)
      throws ConstraintViolationException, OperationException
  {
    // Creation and modification make the same two calls on the shared context before writing, so
    // both paths write with these settings.
    _pContext.setAllPrivileges(false);

    _pContext.setHistoryActivation(false);
    _pContext.doCreateOccurrence(_pContext.getContextForNewOccurrence(historyRecord, this.table, true), this.table);
  }

  private void modifyOccurrence(Adaptation existingOccurrence,
      Adaptation modifiedOccurrence, ProcedureContextImpl _pContext)
      throws ConstraintViolationException, OperationException
  {
    _pContext.setAllPrivileges(false);
    _pContext.setHistoryActivation(false);
    _pContext.doModifyContent(existingOccurrence, _pContext.getContextForNewOccurrence(modifiedOccurrence, this.table, true));
  }
}
