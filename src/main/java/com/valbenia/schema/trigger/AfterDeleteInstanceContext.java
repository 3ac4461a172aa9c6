package com.valbenia.schema.trigger;

import com.valbenia.service.ProcedureContext;

/**
 * Represents a trigger execution context at the end of an instance deletion.
 */

public abstract interface AfterDeleteInstanceContext extends InstanceTriggerExecutionContext
{
  /**
   * Procedure context for updates made after the deletion.
   */
  public ProcedureContext getProcedureContext();
}
