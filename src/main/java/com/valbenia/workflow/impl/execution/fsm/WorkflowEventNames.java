/*
 * Declares the workflow event names as shared constants, so state-machine code and UI requests
 * refer to the same EventName objects instead of rebuilding them from strings. Most are built with
 * EventName.forName from a string that equals the constant's own name. The ones made with
 * forUIHttpRequest are tied to UI HTTP requests. One constant reuses an event defined in
 * UIHttpConstants. Fields of an interface are implicitly public, static and final, so any class
 * implementing or importing this interface sees them.
 */
package com.valbenia.workflow.impl.execution.fsm;

import com.daldador.core.fsm.EventName;
import com.valbenia.ui.UIHttpConstants;

public interface WorkflowEventNames 
{
  public static final EventName wfi_processDefinitionPublished_disable = EventName.forName("wfi_processDefinitionPublished_disable");
  public static final EventName wfi_processDefinitionPublished_unpublish = EventName.forName("wfi_processDefinitionPublished_dunpublish");

  /**
   * Built with forUIHttpRequest rather than forName, like the two ajax events at the end.
   */
  public static final EventName wfi_workflow_canDisplayWorkItem = EventName.forUIHttpRequest("wfi_workflow_canDisplayWorkItem");
  public static final EventName wfi_processInstance_cancel = EventName.forName("wfi_processInstance_cancel");
  public static final EventName wfi_processInstance_doCreate = EventName.forName("wfi_processInstance_doCreate");
  public static final EventName wfi_processInstance_doCreate_wait = EventName.forName("wfi_processInstance_doCreate_wait");
  public static final EventName wfi_processInstance_selectNewPriority = EventName.forName("wfi_processInstance_selectNewPriority");
  public static final EventName wfi_processInstance_updateNewPriority = EventName.forName("wfi_processInstance_updateNewPriority");
  public static final EventName wfi_processInstance_new = EventName.forName("wfi_processInstance_new");
  public static final EventName wfi_processInstance_new_quick = EventName.forName("wfi_processInstance_new_quick");
  public static final EventName wfi_processInstance_new_quick_wait = EventName.forName("wfi_processInstance_new_quick_wait");
  public static final EventName wfi_processInstance_terminateAndClean = EventName.forName("wfi_processInstance_terminateAndClean");
  public static final EventName wfi_processInstance_terminate = EventName.forName("wfi_processInstance_terminate");
  public static final EventName wfi_processInstance_restartToken = EventName.forName("wfi_processInstance_restartToken"); 
  public static final EventName wfi_processInstance_resumeProcess = EventName.forName("wfi_processInstance_resumeProcess");

  public static final EventName wfi_workItem_allocateOrReallocate = EventName.forName("wfi_workItem_allocateOrReallocate");
  public static final EventName wfi_workItem_allocateOrReallocateTo = EventName.forName("wfi_workItem_allocateOrReallocateTo");
  public static final EventName wfi_workItem_deallocate = EventName.forName("wfi_workItem_deallocate");
  /**
   * This is not a new event. It is the same object as UIHttpConstants.EVENT_WORKITEM_SELECTION, so
   * a change to that constant also changes this name.
   */
  public static final EventName wfi_workItem_takeAndStart =UIHttpConstants.EVENT_WORKITEM_SELECTION ;
  public static final EventName wfi_workItem_open = EventName.forName("wfi_workItem_open");

  // ajax
  public static final EventName ajaxWorkflowProcessInstanceHistory = EventName.forUIHttpRequest("ajaxWorkflowProcessInstanceHistory");
  /**
   * Like the history request above, this goes through forUIHttpRequest, so it is created as a UI
   * HTTP request event, not a plain named event.
   */
  public static final EventName ajaxWorkItemIsOpeningComment = EventName.forUIHttpRequest("ajaxWorkItemIsOpeningComment");

}
