/*
 * Computes a process instance's effective priority: the record becomes a process instance through
 * the repository of its home, and the instance's own priority is returned unless it is null, in
 * which case the repository's default priority is used.
 */
package com.valbenia.workflow.impl.execution.ui.views;

import com.daldador.adaptation.Adaptation;
import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.ValueFunctionContext;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.execution.WfiProcessInstance;

public class DwfProcessInstancePriorityOrDefaultValueFunction implements ValueFunction
{
    @Override
    public void setup(ValueFunctionContext context) {
    }

    @Override
	public Object getValue(Adaptation occurrence)
    {
        WorkflowRepository repository = WorkflowRepository.getRepositoryForHome(occurrence.getHome());
        WfiProcessInstance processInstance = repository.getProcessInstanceHelper().newProcessInstanceForKey(occurrence.getOccurrencePrimaryKey());
        Integer instancePriority = processInstance.getPriority();
        if (instancePriority != null)
        {
            return instancePriority;
        }
        return repository.getPriorityHelper().getDefaultPriority();
    }
}
