/*
 * Supplies the process instance for the label editor by building it from the primary key of the
 * parent record held in the response context.
 */
package com.valbenia.workflow.impl.execution.ui.views;

import com.daldador.adaptation.Adaptation;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.execution.WfiProcessInstance;

public class DwfProcessInstanceImplLabelBeanEditor extends DwfProcessInstanceLabelBeanEditor {

	/**
	 * The value at Path.PARENT is cast to Adaptation, so this bean must sit under a record.
	 */
	@Override
	public WfiProcessInstance getProcessInstanceOrNull(UIResponseContext ctx) {
		WorkflowRepository repo = WorkflowRepository.getRepository(ctx.getValueContext().getHome().getRepository());
		Adaptation record = (Adaptation)ctx.getValue(Path.PARENT);
		return repo.getProcessInstanceHelper().newProcessInstanceForKey(record.getOccurrencePrimaryKey());
	}

}
