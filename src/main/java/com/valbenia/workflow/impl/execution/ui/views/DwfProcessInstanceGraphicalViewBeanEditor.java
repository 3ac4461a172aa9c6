/*
 * Renders a flat, icon-only button that previews the process instance in the workflow executions
 * branch. The preview is limited to the instance's node and placed in the workflow functional
 * category. addContent builds the instance from the parent record's key, sets up a sub-session web
 * component that selects its record, and turns that component into a JavaScript button. The button
 * is written between two constant markup fragments taken from STRINGS.
 */
package com.valbenia.workflow.impl.execution.ui.views;

import com.daldador.adaptation.Adaptation;
import com.valbenia.i18n.WorkflowMessages;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.workflow.WorkflowExecutionsHomeSpec;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.execution.WfiProcessInstance;

public class DwfProcessInstanceGraphicalViewBeanEditor extends DwfBeanEditor {

	// String constants, stored XOR-encoded and decoded at class initialization
	private static final String[] STRINGS = {decode(toChars("")), decode(toChars(""))};

	@Override
	protected void addContent(
		UIResponseContext ctx,
		boolean cellContent)
	{
		WorkflowRepository repo = WorkflowRepository.getRepository(ctx.getValueContext().getHome().getRepository());
		Adaptation record = (Adaptation)ctx.getValue(Path.PARENT);
		// The XPath used for the selection comes from the process instance's own adaptation, not
		// directly from the parent record.
		WfiProcessInstance processInstance = repo.getProcessInstanceHelper().newProcessInstanceForKey(record.getOccurrencePrimaryKey());

		UIHttpManagerComponent component = ctx.createWebComponentForSubSession();
		component.select(
			WorkflowExecutionsHomeSpec.BRANCH,
			WorkflowExecutionsHomeSpec.INSTANCE,
			processInstance.mdpAdapter().getAdaptation().toXPathExpression());
		// NODE scope limits the preview to the selected record.
		component.setScope(UIHttpManagerComponent.Scope.NODE);
		UIHttpManagerComponentBridge.setFunctionalCategory(FunctionalCategory.getWorkflow(), component);

		// buildButtonPreview returns a JavaScript action button; layout, relief and label are then
		// set on that spec.
		UIButtonSpecJSAction detailsButton = ctx.buildButtonPreview(component);
		detailsButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
		detailsButton.setRelief(UIButtonRelief.FLAT);
        detailsButton.setLabel(WorkflowMessages.get_Workflow_UiBean_GraphicalView_Label());

        // The order matters: fragment 1, then the button, then fragment 0.
        ctx.add(STRINGS[1]);
        ctx.addButtonJavaScript(detailsButton);
        ctx.add(STRINGS[0]);
	}

	/**
	 * Same scheme as the actions editor, but with its own mask, so changing one file's constants
	 * does not affect the other.
	 */
	private static char[] toChars(String s)
	{
		char[] chars = s.toCharArray();
		if(chars.length < 2)
		{
			chars[0] ^= 0x11;
		}
		return chars;
	}

	/**
	 * The five keys, chosen by index mod 5, differ from those in the actions editor; the decoded
	 * result is interned.
	 */
	private static String decode(char[] chars)
	{
		for(int i = 0; i < chars.length; i++)
		{
			int key;
			switch(i % 5)
			{
				case 0:
					key = 76;
					break;
				case 1:
					key = 101;
					break;
				case 2:
					key = 43;
					break;
				case 3:
					key = 72;
					break;
				default:
					key = 17;
					break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
