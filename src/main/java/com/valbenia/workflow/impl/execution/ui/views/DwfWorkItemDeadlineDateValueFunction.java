/*
 * Computes a derived field for a work item record: it reaches the workflow repository through the
 * record's dataspace, rebuilds the work item from the record's primary key, and returns that
 * item's time threshold.
 */
package com.valbenia.workflow.impl.execution.ui.views;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.valbenia.instance.Repository;
import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.ValueFunctionContext;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.execution.WfiWorkItem;

public class DwfWorkItemDeadlineDateValueFunction implements ValueFunction
  {
    public void setup(ValueFunctionContext context)
      {
      }

    public Object getValue(Adaptation record)
      {
        AdaptationHome dataSpace = record.getHome();
        Repository repo = dataSpace.getRepository();
        WorkflowRepository wfRepo = WorkflowRepository.getRepository(repo);
        WfiWorkItem wi = wfRepo.getWorkItemHelper().newWorkItemForKey(record.getOccurrencePrimaryKey());

        // When no work item matches the record's key, the field has no value instead of failing.
        if (wi == null) return null;
        else return wi.getTimeThreshold();
      }
  }
