/*
 * Configures schema extensions for the workflow definition model each time defineExtensions is
 * called with the schema context. It builds a default hierarchy string for the node table from the
 * two pathParts prefixes and the formatted node and link paths. It then attaches access rules to
 * process, node and link paths and one rule to node occurrences. The overridden flags report
 * dependence on the reserved home, one-shot compilation and exclusion from incremental validation,
 * and no dataset label is supplied.
 */
package com.valbenia.workflow.impl.definition;

import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.schema.definition.SchemaExtensionsHolder;
import com.daldador.base.text.UserMessage;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;
import com.valbenia.service.AccessRule;

public final class  WfsDefinitionModelExtension
extends SchemaExtensionsForAdvancedIntegration
{
	
	/**
	 * The first prefix goes before the node table path and the second before the link's from-node
	 * path when the hierarchy string is built.
	 */
	private static final String[] pathParts = {
        /* 0 */ decode(toChars("")),
        /* 1 */ decode(toChars(""))
    };

        public void defineExtensions(SchemaExtensionsContext global)
    {
        int guard = WfsPNode.guardFlag;
    	// The cast requires the context to also be a SchemaExtensionsHolder; any other
    	// implementation fails here with ClassCastException before any rule is set.
    	SchemaExtensionsHolder h=(SchemaExtensionsHolder) global;

    	// Configure for the key of this dataset the defaultHierarchy that uses the
    	// foreign key _FromNode that is defined in the schema of the same dataset.
    	String defaultHierarchy=pathParts[0]+WfsPaths._Pnode.getPathInSchema().format()+pathParts[1]+WfsPaths._Plink.getPathInSchema().add(WfsPaths._Plink._FromNode).format();
    	// The string is joined in this order: pathParts[0], the formatted node table path,
    	// pathParts[1], then the link table path extended by its _FromNode step. It is set on the
    	// same node table path it starts with.
    	h.setDefaultHierarchyOnTableNode(WfsPaths._Pnode.getPathInSchema(), defaultHierarchy
            );
    	
    	
    	//--- Apply customized access rules
    	//Process versions
        //Advanced mode field disabled on process versions
        global.setAccessRuleOnNode(WfsPaths._Process_ModuleName, WorkflowAccessRules.ADVANCED_MODE_DISABLED_RULE);

        //Nodes
        //Condition node
        global.setAccessRuleOnNode(
            WfsPaths._Pnode.getPathInSchema().add(WfsPaths._Pnode._Condition),
            WorkflowAccessRules.CONDITION_RULE);

        //User task node
        global.setAccessRuleOnNode(
            WfsPaths._Pnode.getPathInSchema().add(WfsPaths._Pnode._UserTask),
            WorkflowAccessRules.USER_TASK_RULE);
        // getLastStep keeps only the final step of the bean path and appends it to the user task
        // path, so this rule lands on that child of the user task group, which also carries
        // USER_TASK_RULE.
        global.setAccessRuleOnNode(
            WfsPaths._Pnode.getPathInSchema().add(WfsPaths._Pnode._UserTask).add(WfsPaths._Pnode._UserTask_Bean.getLastStep()),
            WorkflowAccessRules.ADVANCED_MODE_RULE);

        //Script task node
        global.setAccessRuleOnNode(
            WfsPaths._Pnode.getPathInSchema().add(WfsPaths._Pnode._ScriptTask),
            WorkflowAccessRules.SCRIPT_TASK_RULE);
        
        //Wait task node
        global.setAccessRuleOnNode(
            WfsPaths._Pnode.getPathInSchema().add(WfsPaths._Pnode._WaitTask),
            WorkflowAccessRules.WAIT_TASK_RULE);
        
        //Sub-workflow node
        global.setAccessRuleOnNode(
            WfsPaths._Pnode.getPathInSchema().add(WfsPaths._Pnode._SubWorkflowsInvocation),
            WorkflowAccessRules.SUB_WORKFLOW_RULE);   
        
        //Execution mode of next step
        global.setAccessRuleOnNode(
            WfsPaths._Pnode.getPathInSchema().add(WfsPaths._Pnode._ExecutionModeOfNextStep),
            WorkflowAccessRules.INTERNAL_TASK_RULE);
        
        //Hide first-in-process technical field
        global.setAccessRuleOnNode(
            WfsPaths._Pnode.getPathInSchema().add(WfsPaths._Pnode._FirstInProcess),
            AccessRule.ALWAYS_HIDDEN);
        
        //Hide Link dataset
        global.setAccessRuleOnNode(
            WfsPaths._Plink.getPathInSchema(),
            AccessRule.ALWAYS_HIDDEN);
        
        //Access rule on node occurrences
        global.setAccessRuleOnOccurrence(
            WfsPaths._Pnode.getPathInSchema(),
            WorkflowAccessRules.INITIAL_TRANSITION_RULE);
        
        if (guard != 0)
        {
            MdpEntityOnOccurrence.guardCounter++;
        }
    }

	@Override
    public boolean isDependentOnReservedHome() {
        return true;
    }

    @Override
	public boolean isSchemaToCompileInOneShot()
	{
		return true;
	}

	@Override
    public boolean isNotConcernedByIncrementalValidation()
    {
        return true;
    }

	/**
	 * Returning null means this extension supplies no label for any dataset reference.
	 */
	@Override
	public UserMessage getDataSetLabel(AdaptationReference datasetReference) 
	{
	   return null;
	}

	// Decodes an obfuscated string constant: prepares the characters, then XORs them with a rolling key.
	private static char[] toChars(String s)
	{
		char[] chars = s.toCharArray();
		if (chars.length < 2)
		{
			chars[0] ^= 0x79;
		}
		return chars;
	}

	/**
	 * Each character is changed in place, with its key taken from i % 5, and the interned String
	 * is returned, so equal results share one instance.
	 */
	private static String decode(char[] chars)
	{
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 108;
					break;
				case 1:
					key = 49;
					break;
				case 2:
					key = 122;
					break;
				case 3:
					key = 17;
					break;
				default:
					key = 121;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

}
