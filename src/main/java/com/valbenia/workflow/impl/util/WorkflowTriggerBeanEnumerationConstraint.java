/*
 * Binds the bean enumeration of BeansConstraintEnumeration to the WorkflowTriggerBean class
 * returned by getBeanClass.
 */
package com.valbenia.workflow.impl.util;

import com.valbenia.workflow.WorkflowTriggerBean;

public final class WorkflowTriggerBeanEnumerationConstraint extends BeansConstraintEnumeration
{

	@Override
	@SuppressWarnings("rawtypes")
	public Class getBeanClass()
	{
		return WorkflowTriggerBean.class;
	}

}
