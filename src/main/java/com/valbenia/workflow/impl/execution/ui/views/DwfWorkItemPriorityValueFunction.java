/*
 * Derives a work item's priority from its process instance. The record's process field holds the
 * instance's primary key as a string, which is parsed and used to load the instance through the
 * workflow repository of the record's dataspace.
 */
package com.valbenia.workflow.impl.execution.ui.views;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.PrimaryKey;
import com.valbenia.instance.Repository;
import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.ValueFunctionContext;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.execution.WfiPaths;
import com.valbenia.workflow.impl.execution.WfiProcessInstance;

public class DwfWorkItemPriorityValueFunction implements ValueFunction
  {
    public void setup(ValueFunctionContext context)
      {
      }

    public Object getValue(Adaptation record)
      {
        AdaptationHome dataSpace = record.getHome();
        Repository repo = dataSpace.getRepository();
        WorkflowRepository wfRepo = WorkflowRepository.getRepository(repo);
        
        String processInstanceKey = record.getString(WfiPaths._Execution_WorkItem._Process);
        PrimaryKey processInstancePK = PrimaryKey.parseString(processInstanceKey);
        WfiProcessInstance wfiPI = wfRepo.getProcessInstanceHelper().newProcessInstanceForKey(processInstancePK);
        Integer priority = wfiPI.getPriority();
        // A priority set on the process instance wins; when that priority is null, the
        // repository's default priority is returned instead.
        if (priority != null) return priority;
        return wfRepo.getPriorityHelper().getDefaultPriority();
      }
  }
