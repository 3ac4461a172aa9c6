/*
 * Runs a static set of sub workflows for a parent process and copies their results back.
 * handleCreateSubWorkflows walks the static invocation list and registers one sub workflow per
 * entry, keyed by its list index as a string. It sets each one's label, description and evaluated
 * input parameters, then launches them all together. handleCompleteAllSubWorkflows walks the same
 * list, fetches each completed sub workflow by the same index key and copies mapped variables into
 * the parent. Both handlers require the invocation to be in static mode and to have a static
 * definition.
 */
package com.valbenia.workflow.impl.execution;

import com.daldador.adaptation.AdaptationName;
import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.schema.extensions.JBSPropertyBean;
import com.valbenia.service.OperationException;
import com.valbenia.workflow.ProcessInstance;
import com.valbenia.workflow.ProcessLauncher;
import com.valbenia.workflow.SubWorkflowsCompletionContext;
import com.valbenia.workflow.SubWorkflowsCreationContext;
import com.valbenia.workflow.SubWorkflowsInvocationBean;
import com.valbenia.workflow.WorkflowLanguage;
import com.valbenia.workflow.WorkflowLanguageContext;
import com.valbenia.workflow.impl.definition.WfbStaticSubWorkflowInvocation;
import com.valbenia.workflow.impl.definition.WfbStaticSubWorkflowsInvocation;
import com.valbenia.workflow.impl.definition.WfbSubWorkflowsInvocation;

import java.util.Iterator;
import java.util.List;

final class SubWorkflowsInvocationHandler extends SubWorkflowsInvocationBean {

	/**
	 * Exception messages for the two precondition checks in each handler: entries 3 and 2 serve
	 * creation, and entries 0 and 1 serve completion.
	 */
	private static final String [] messages  = {
		_get(_get("")),
		_get(_get("")),
		_get(_get("")),
		_get(_get(""))
	};
	
	@Override
	public void handleCreateSubWorkflows(SubWorkflowsCreationContext context) throws OperationException {
			
		// The cast requires the context to be the SubWorkflowsCreator implementation; any other
		// context fails here with ClassCastException.
		final SubWorkflowsCreator creationContext = (SubWorkflowsCreator) context; 
		WfbSubWorkflowsInvocation invocation = creationContext.getInvocation();
		// Get the static sub workflows invocation definition
		WfbStaticSubWorkflowsInvocation subDef = invocation.getStaticSubWorkflowsInvocation();	
		// Static mode is checked before the definition, so a non-static invocation reports
		// messages[3] even when the definition is also missing.
		if (!invocation.isStaticMode()) {
			throw new IllegalStateException(messages[3]);
		}
		if (subDef==null) {
			throw new IllegalStateException(messages[2]);
		}
			
		// Loop on all the sub workflow invocations
		List<WfbStaticSubWorkflowInvocation> invocations = subDef.getInvocations();
		for (int i = 0; i < invocations.size(); i++) {
			final WfbStaticSubWorkflowInvocation subInvoc = invocations.get(i);
			// Register a sub workflow
			ProcessLauncher subProcessResult = context.registerSubWorkflow(AdaptationName.forName(subInvoc.getModel()), String.valueOf(i));
			final LabelDescription lablTable = subInvoc.getDocumentation();
			
			if (lablTable!=null) {
				subProcessResult.setLabel(lablTable.getLabelAsUserMessage());
				subProcessResult.setDescription(lablTable.getDescriptionAsUserMessage());
			}
			
			final List<JBSPropertyBean> inputMapping = subInvoc.getInputMapping();
			if (inputMapping!=null) {
				for (JBSPropertyBean inEntry : inputMapping) {
					String value;
					// Each mapping value is an expression evaluated against the parent process
					// instance. Any failure is wrapped in OperationException, so
					// launchSubWorkflows below is never reached.
					final WorkflowLanguageContext langRef = new WorkflowLanguageContext(creationContext.getWfiProcessInstance());
					try {
						value = WorkflowLanguage.evaluate(inEntry.getParamValue(), langRef);
						subProcessResult.setInputParameter(inEntry.getParamName(), value);
					} catch (Exception e) {
						throw OperationException.createError(e);
					}
				}
			}
		}		
		// Called once, after every entry is registered; with an empty invocation list nothing is
		// registered, but this call is still made.
		context.launchSubWorkflows();
	}

			
	@Override
	public void handleCompleteAllSubWorkflows(SubWorkflowsCompletionContext context) throws OperationException {
		CompletedSubWorkflowsContext completionContext = (CompletedSubWorkflowsContext) context;
		WfbSubWorkflowsInvocation invocation = completionContext.getInvocation();
		// Get the static sub workflows invocation definition
		WfbStaticSubWorkflowsInvocation subDef = invocation.getStaticSubWorkflowsInvocation();		
		if (!invocation.isStaticMode()) {
			throw new IllegalStateException(messages[0]);
		}
		if (subDef==null) {
			throw new IllegalStateException(messages[1]);
		}
			
		List<WfbStaticSubWorkflowInvocation> invocations = subDef.getInvocations();
		for(int i = 0; i<invocations.size(); i++) {
			WfbStaticSubWorkflowInvocation subInvoc = invocations.get(i);
			// Get the completed sub workflow
			ProcessInstance subProcess = context.getCompletedSubWorkflow(String.valueOf(i));			
			List<JBSPropertyBean> outMapping = subInvoc.getOutputMapping();
			if (outMapping!=null) {
				for (JBSPropertyBean inEntry : outMapping) {
					// Reads the completed sub workflow's variable named by getParamValue and
					// writes it to the parent variable named by getParamName. An entry with name
					// total and value sum sets the parent's total to the sub workflow's sum.
					context.setVariableString(inEntry.getParamName(), subProcess.getDataContext().getVariableString(inEntry.getParamValue()));
				}
			}
		}		
	}

	private static char[] _get(String S) {
		char chars[] = S.toCharArray();
		if(chars.length<2) chars[0]^=0x37;
		return chars;
	}
	
	private static String _get(char chars[]) {
		int i = 0;
		for(int len=chars.length; i<len; i++) {
			switch(i%5) {
				case 0: // '\0'
					chars[i] ^= 0xf;
					break;

				case 1: // '\001'
					chars[i] ^= 0x53;
					break;

				case 2: // '\002'
					chars[i] ^= 0x1a;
					break;

				case 3: // '\003'
					chars[i] ^= 0x7c;
					break;

				default:
					chars[i] ^= 0x37;
					break;
			}
		}

		return (new String(chars)).intern();
	}
}
