/*
 * Extends the path-based value source with record-level operations: identity (primary key, table,
 * container, label), the backing record, and create, modify and delete steps that run against a
 * ProcedureContext and may throw OperationException.
 */
package com.valbenia.persistence;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.RequestResult;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

import java.util.Locale;

abstract class AbstractRecordSource
  extends AbstractDataSource
{
  protected AbstractRecordSource() {}
  
  protected abstract PrimaryKey getPrimaryKey();
  
  protected abstract AdaptationTable getTable();
  
  protected abstract String getLabel(Locale locale);
  
  protected abstract Adaptation getContainer();
  
  protected abstract Adaptation getRecord();
  
  protected abstract Adaptation createOccurrence(ProcedureContext context)
    throws OperationException;
  
  protected abstract Adaptation modifyOccurrence(ProcedureContext context)
    throws OperationException;
  
  protected abstract void deleteOccurrence(ProcedureContext context)
    throws OperationException;
  
  /**
   * Returns the selection result for the node at the given path; each implementation decides how
   * an unresolved or non-selection path is handled.
   */
  protected abstract RequestResult getSelectionResult(Path path);
}
