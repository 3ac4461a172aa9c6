/*
 * Context after a record is deleted. No record object is offered; the deleted record is named only
 * by an XPath expression string.
 */
package com.valbenia.schema.trigger;

import com.valbenia.instance.DefinitionMode;
import com.valbenia.service.ProcedureContext;

public interface AfterDeleteOccurrenceContext extends TableTriggerExecutionContext
{
  public ProcedureContext getProcedureContext();
  public DefinitionMode getDefinitionMode();
  public String getDeletedRecordXPathExpression();
}
