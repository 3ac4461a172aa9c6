/*
 * Builds work item keys from a predicate and a primary key, and reads their predicate back. It
 * also turns that predicate into an XPath expression and a selection URL. getURLForSelection calls
 * getXpathExpression and passes the result to the builder's link factory. Only the mobile branch
 * adds the selection event to the link. Both branches then append the workflow mode parameter set
 * to INCOMING_ALL.
 */
package com.valbenia.workflow;

import com.daldador.adaptation.PrimaryKey;
import com.daldador.core.ui.UIBuilder;
import com.daldador.org.apache.axis.utils.StringUtils;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.workflow.impl.execution.WfiPaths;

/**
 * Bridge to the protected members of {@link WorkItemKey}.
 */
public final class WorkItemKeyBridge
{
	public static WorkItemKey getWorkItemKey(String predicate, PrimaryKey primaryKey)
	{
		// A null or empty predicate gives a null key rather than an exception, so callers must
		// check for null before passing the key to the methods below.
		if (StringUtils.isEmpty(predicate))
			return null;
		return new WorkItemKey(predicate, primaryKey);
	}
	
	public static String getPredicate(WorkItemKey workItemKey)
	{
		return workItemKey.getPredicate();
	}
	
	public static String getXpathExpression(WorkItemKey workItemKey)
	{
	  // The predicate goes in brackets after the work item path: with path P and predicate X, the
	  // result is "P[X]".
	  return WfiPaths._Execution_WorkItem.getPathInSchema().format() + "[" + workItemKey.getPredicate() + "]";
  }

	public static String getURLForSelection(WorkItemKey workItemKey, boolean isMobileApp, UIBuilder builder)
	{
		String xpathExp=WorkItemKeyBridge.getXpathExpression(workItemKey);
		String url;
		if(isMobileApp)
			url=builder.getLinkFactory().getLink(UIHttpConstants.EVENT_WORKITEM_SELECTION,
			                                       FunctionalCategory.getWorkflow(),
			                                       WorkflowExecutionsHomeSpec.BRANCH,
			                                       WorkflowExecutionsHomeSpec.INSTANCE, 
			                                       null,
			                                       xpathExp==null?WorkflowMode.INCOMING_ALL.getXpath():xpathExp);

		else
			url=builder.getLinkFactory().getLink(FunctionalCategory.getWorkflow(),
      			                                       WorkflowExecutionsHomeSpec.BRANCH,
      			                                       WorkflowExecutionsHomeSpec.INSTANCE, 
			                                       xpathExp==null?WorkflowMode.INCOMING_ALL.getXpath():xpathExp);
		return url+"&"+UIHttpConstants.PNAME_SELECT_WORKFLOW_MODE.getName()+"="+WorkflowMode.INCOMING_ALL.format();
	}
}
