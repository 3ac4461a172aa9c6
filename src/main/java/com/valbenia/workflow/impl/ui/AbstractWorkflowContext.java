package com.valbenia.workflow.impl.ui;

import com.daldador.adaptation.Adaptation;
import com.valbenia.ui.form.UIForm;
import com.valbenia.workflow.WorkflowMode;
import com.valbenia.workflow.impl.execution.WfiProcessInstance;
import com.valbenia.workflow.impl.execution.WfiWorkItem;
import com.valbenia.workflow.impl.execution.permissions.WfiJuridiction;

/**
 *
 * Context giving access to the workflow information of the current session.
 * 
 */
public abstract class AbstractWorkflowContext
{

   /**
    * Returns the work item associated with the given record, or null.
    * 
    * @param valueContext The Adaptation containing the work item
    * 
    * @return An instance of work items, or null.
    */
   public abstract WfiWorkItem getWorkItemOrNull(Adaptation valueContext);
   
   /**
    * Returns the process instance that is associated to the given Adaptation, or null.
    * 
    * @param adaptation The Adaptation containing the process instance
    * 
    * @return An instance of process instances, or null.
    */
   public abstract WfiProcessInstance getProcessInstanceOrNull(Adaptation adaptation) 
   ;

   /**
    * Returns the jurisdiction of the current workflow context.
    * 
    * @return The jurisdiction.
    */
   public abstract WfiJuridiction getJuridiction();
   
   /**
    * Return the workflow mode.
    * 
    * @return The workflow mode. 
    */
   public abstract WorkflowMode getWorkflowMode();
   
   /**
    * Return the layout of a work-item, if any.
    * 
    * @return The layout of a work-item, if any.
    */
   public abstract UIForm getWorkItemLayout();
   
}
