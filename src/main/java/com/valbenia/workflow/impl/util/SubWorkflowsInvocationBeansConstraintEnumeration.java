/*
 * Binds the shared bean enumeration to SubWorkflowsInvocationBean, the class getBeanClass reports.
 */
package com.valbenia.workflow.impl.util;

import com.valbenia.workflow.SubWorkflowsInvocationBean;

public class SubWorkflowsInvocationBeansConstraintEnumeration extends BeansConstraintEnumeration {

	@Override
	public Class getBeanClass()
	{
		return SubWorkflowsInvocationBean.class;
	}

}
