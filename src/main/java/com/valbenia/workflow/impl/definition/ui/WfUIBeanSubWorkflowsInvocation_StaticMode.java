/*
 * Edits the static sub-workflow invocation node, and validates it only while the parent node is in
 * static mode. Display and edit render the node the same way, with its best-matching component.
 * Validation requires at least one invocation, and it reports any output-mapping variable name
 * that is used more than once. Messages are attached to the invocations child. Once the list is
 * non-empty, the sibling dynamic invocation under the parent is set to null.
 */
package com.valbenia.workflow.impl.definition.ui;

import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.schema.Path;
import com.valbenia.schema.extensions.JBSPropertyBean;
import com.valbenia.service.Session;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.workflow.impl.definition.WfbStaticSubWorkflowInvocation;
import com.valbenia.workflow.impl.definition.WfbStaticSubWorkflowsInvocation;
import com.valbenia.workflow.impl.definition.WfbSubWorkflowsInvocation;
import com.valbenia.workflow.impl.definition.WfsPaths;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WfUIBeanSubWorkflowsInvocation_StaticMode extends UIBeanEditor
{
	/**
	 * Resolved from the current node, so it points to this node's own invocations child.
	 */
	private static final Path staticInvocationsPath = Path.SELF.add(
		WfsPaths._Pnode._SubWorkflowsInvocation_StaticSubWorkflowsInvocation_Invocations.getLastStep());
	/**
	 * Resolved from the parent, so it targets the sibling dynamic-invocation node rather than a
	 * child.
	 */
	private static final Path dynamicInvocationsPath = Path.PARENT.add(
		WfsPaths._Pnode._SubWorkflowsInvocation_DynamicSubWorkflowsInvocation.getLastStep());

	@Override
	public void addForDisplay(UIResponseContext aContext)
	{
		display(aContext);
	}

	@Override
	public void addForEdit(UIResponseContext aContext)
	{
		display(aContext);
	}
	
	public void display(UIResponseContext aContext)
	{
		aContext.addUIBestMatchingComponent(Path.SELF, "");
	}
	
	@Override
	public boolean shallValidateInput(UIRequestContext aContext)
	{
		// The cast expects the parent value to be a WfbSubWorkflowsInvocation; a false
		// isStaticMode skips validateInput.
		final WfbSubWorkflowsInvocation subWorkflowsInvocationNode = (WfbSubWorkflowsInvocation) aContext.getValue(Path.PARENT);
		return subWorkflowsInvocationNode.isStaticMode();
	}

	@Override
	public void validateInput(UIRequestContext aContext)
	{
		// When this is non-zero, the breaks below end the scan at the first property and the first
		// invocation. When it is zero, every property of every invocation is checked.
		final int singleOccurrence = WfsAbstractService.singleItemFlag;
		
		WfbStaticSubWorkflowsInvocation staticSubWorkflowsInvocation = (WfbStaticSubWorkflowsInvocation) aContext.getValue();
		
		Session session = aContext.getSession();
		
		// A missing node and an empty list give the same mandatory-field message, labelled with
		// the invocations field.
		if(staticSubWorkflowsInvocation == null)
		{
			aContext.getValueContext(staticInvocationsPath).addMessage(
				WorkflowErrorMessages.get_Workflow_Mandatory_Field(aContext.getNode(staticInvocationsPath).getLabel(session)));
		}
		else
		{
			List<WfbStaticSubWorkflowInvocation> invocations = staticSubWorkflowsInvocation.getInvocations();
			if(invocations == null || invocations.isEmpty())
				aContext.getValueContext(staticInvocationsPath).addMessage(
					WorkflowErrorMessages.get_Workflow_Mandatory_Field(aContext.getNode(staticInvocationsPath).getLabel(session)));
			else
			{
				// One set spans all invocations. For example, if invocation A maps x and
				// invocation B also maps x, the message names B's model and x.
				Set<String> usedVariables = new HashSet<String>();
				
				invocLoop:
				for(WfbStaticSubWorkflowInvocation invocation : invocations)
				{
					List<JBSPropertyBean> outputMapping = invocation.getOutputMapping();
					if(outputMapping != null && !outputMapping.isEmpty())
					{
						for(JBSPropertyBean property : outputMapping)
						{
							String var = property.getParamName();
							if(usedVariables.contains(var))
							{
								aContext.getValueContext(staticInvocationsPath).addMessage(
									WorkflowErrorMessages.get_Ebx_SubWorkflowsInvocation_Uibean_OutputMapping_Variable_AlreadyUsed(invocation.getModel(), var));
								if(singleOccurrence != 0) break invocLoop;
							}
							else
								usedVariables.add(var);
							if(singleOccurrence != 0) break;
						}
					}
					if(singleOccurrence != 0) break;
				}
				aContext.getValueContext(dynamicInvocationsPath).setNewValue(null); // the parent holds either the static or the dynamic invocation, so the dynamic one is cleared.
			}
		}
	}
	
}
