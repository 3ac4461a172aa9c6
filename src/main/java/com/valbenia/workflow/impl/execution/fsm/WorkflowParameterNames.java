/*
 * Declares the workflow request parameter names as shared ParameterName constants. Each is built
 * with ParameterName.forName from a string made of a dollar sign followed by the constant's own
 * name. As interface fields, they are implicitly public, static and final.
 */
package com.valbenia.workflow.impl.execution.fsm;

import com.daldador.base.schema.path.ParameterName;

public interface WorkflowParameterNames
{
  
  public static final ParameterName selectTaskIndex = ParameterName.forName("$selectTaskIndex");
  public static final ParameterName wfi_workItem_filter_state = ParameterName.forName("$wfi_workItem_filter_state") ;
  public static final ParameterName wfi_workitem_key = ParameterName.forName("$wfi_workitem_key");
  public static final ParameterName wfi_processInstance_key = ParameterName.forName("$wfi_processInstance_key");
  public static final ParameterName wfi_commentOpeningMode = ParameterName.forName("$wfi_commentOpeningMode"); 
  public static final ParameterName wfi_waitTask_eventId = ParameterName.forName("$wfi_waitTask_eventId"); 
  public static final ParameterName wfi_waitTask_stepId = ParameterName.forName("$wfi_waitTask_stepId"); 

}
