/*
 * Renders a token's state in a table cell and adds extra markup when the token is in error or when
 * the process instance has sub-workflows in error. The state comes from the state constraint
 * enumeration's static helpers, using the cell value as the key. The sub-workflow check reads the
 * field's parent record as the process instance. Plain display and edit use the best-matching
 * default component for the field.
 */
package com.valbenia.workflow.impl.execution.ui.views;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.execution.WfiProcessInstance;
import com.valbenia.workflow.impl.execution.WfiToken;

public class DwfProcessInstanceTokenStateBeanEditor extends UIBeanEditor
{
    private static final String[] stateMarkupParts = {
        xorDecodeString(xorToChars("")),
        xorDecodeString(xorToChars("")),
        xorDecodeString(xorToChars("")),
        xorDecodeString(xorToChars("")),
        xorDecodeString(xorToChars("")),
        xorDecodeString(xorToChars("")),
        xorDecodeString(xorToChars("")),
        xorDecodeString(xorToChars("")),
        xorDecodeString(xorToChars("")),
        xorDecodeString(xorToChars("")),
	};

    @Override
	public void addForDisplay(UIResponseContext context)
    {
		context.addUIBestMatchingDisplay(Path.SELF, "");
    }

    @Override
    public void addForEdit(UIResponseContext context)
    {
		context.addUIBestMatchingEditor(Path.SELF, "");
    }

    @Override
    public void addForDisplayInTable(UIResponseContext context)
    {
        WfiToken.State tokenState = DwfProcessInstanceTokenStateConstraintEnumeration.getTokenState((String) context.getValue(), context.getValueContext());
        // A key without a token yields a null state, and then the cell is left empty.
        if (tokenState == null)
        {
            return;
        }

        boolean hasErrorState = tokenState.isError();

        // The parent of this field is the process instance record
        boolean hasSubWorkflowsInError = false;
        // The sub-workflow lookup runs only when the token itself is not in error, so for an error
        // state hasSubWorkflowsInError stays false and only the error markup is written.
        if (!hasErrorState)
        {
            Adaptation currentProcessInstance = (Adaptation) context.getValue(Path.PARENT);
            WorkflowRepository repository = WorkflowRepository.getRepositoryForHome(currentProcessInstance.getHome());
            WfiProcessInstance processInstance = repository.getProcessInstanceHelper().newProcessInstanceForKey(currentProcessInstance.getOccurrencePrimaryKey());

        	hasSubWorkflowsInError = processInstance.hasSubWorkflowsInError();
        }

        if (hasErrorState)
        {
        	// The error branch writes fragments 0 and 3, a space, then fragments 6 and 5 before
        	// the label.
        	context.add(stateMarkupParts[0]).add(stateMarkupParts[3]).add(" ").add(stateMarkupParts[6]).add(stateMarkupParts[5]);

        	if (hasSubWorkflowsInError)
            {
        		context.add(stateMarkupParts[9]).add(WorkflowErrorMessages.get_Ebx_ProcessInstance_HasSubWorkflowInError()).add("");
            }

    		context.add("");
        }

        if (hasSubWorkflowsInError)
        {
    		// The sub-workflow branch writes fragments 8, 7 and 4, then fragment 2 followed by the
    		// localized sub-workflow error message.
    		context.add(stateMarkupParts[8]).add(stateMarkupParts[7]).add(stateMarkupParts[4]);
        	if (hasSubWorkflowsInError)
            {
        		context.add(stateMarkupParts[2]).add(WorkflowErrorMessages.get_Ebx_ProcessInstance_HasSubWorkflowInError()).add("");
            }

    		context.add("");
        }

        // The state label is written in every case that reaches this point, after any markup added
        // above.
        context.add(DwfProcessInstanceTokenStateConstraintEnumeration.getTokenStateLabel(tokenState, DisplayPolicyFactory.getPolicyForLocale(context.getLocale())));

        // Fragment 1 follows the label only when one of the two branches above ran.
        if (hasErrorState || hasSubWorkflowsInError)
        {
        	context.add(stateMarkupParts[1]);
        }
    }

    private static char[] xorToChars(final String s)
    {
        final char[] chars = s.toCharArray();
        // A string shorter than two characters gets its first character xored with an extra key.
        if (chars.length < 2)
            chars[0] ^= 0x5d;
        return chars;
    }

    private static String xorDecodeString(final char[] chars)
    {
        final char[] ochars = chars;
        for (int i=0,x=0,l=ochars.length; i<l; ++i,x%=5)
        {
            switch (++x)
            {
            case 1: ochars[i] ^= 106; break;
            case 2: ochars[i] ^= 21; break;
            case 3: ochars[i] ^= 20; break;
            case 4: ochars[i] ^= 69; break;
            default: ochars[i] ^= 93; break;
            }
        }
        return new String(ochars).intern();
    }
}
