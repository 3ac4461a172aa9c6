/*
 * Renders a process instance's label together with a button that previews the instance. Subclasses
 * choose the instance through getProcessInstanceOrNull. addContent falls back to addEmptyLabel
 * when no instance is returned or its label is empty. Otherwise it builds a sub-session component
 * that selects the instance's record at NODE scope in the workflow category, and turns it into an
 * icon-only preview button. In cell mode, the label and button are set together as cell content;
 * otherwise the label is added as inner HTML, followed by the button.
 */
package com.valbenia.workflow.impl.execution.ui.views;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.DisplayPolicyImpl;
import com.valbenia.i18n.WorkflowMessages;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.workflow.WorkflowDisplayPolicy;
import com.valbenia.workflow.WorkflowExecutionsHomeSpec;
import com.valbenia.workflow.impl.execution.WfiProcessInstance;

public abstract class DwfProcessInstanceLabelBeanEditor extends DwfBeanEditor {

	@Override
	protected void addContent(
		UIResponseContext ctx,
		boolean cellContent)
	{
		// Display policy
		DisplayPolicyImpl displayPolicy = DisplayPolicyFactory.getPolicyForSession(ctx.getSession());
		// The session's display policy controls the label's wording.
		WorkflowDisplayPolicy workflowDisplayPolicy = WorkflowDisplayPolicy.getInstance(displayPolicy);

		// Process instance label
		WfiProcessInstance processInstance = getProcessInstanceOrNull(ctx);
		// A null instance is a normal case here, and it renders the same empty label as a blank
		// label.
		if(processInstance == null) {
			addEmptyLabel(ctx, cellContent);
			return;
		}
		String processInstanceLabel = workflowDisplayPolicy.getProcessInstanceLabel(processInstance);
		// An empty label gets no button, so the user sees no preview link for it.
		if(StringUtils.isEmpty(processInstanceLabel)) {
			addEmptyLabel(ctx, cellContent);
			return;
		}
	
		// Graphical view button
		UIHttpManagerComponent detailsComponent = ctx.createWebComponentForSubSession();
		// The XPath comes from the instance's own adaptation record.
		detailsComponent.select(
			WorkflowExecutionsHomeSpec.BRANCH,
			WorkflowExecutionsHomeSpec.INSTANCE,
			processInstance.mdpAdapter().getAdaptation().toXPathExpression());
		detailsComponent.setScope(UIHttpManagerComponent.Scope.NODE);
		UIHttpManagerComponentBridge.setFunctionalCategory(FunctionalCategory.getWorkflow(), detailsComponent);
		UIButtonSpecJSAction detailsButton = ctx.buildButtonPreview(detailsComponent);
		detailsButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
		detailsButton.setRelief(UIButtonRelief.FLAT);
		detailsButton.setLabel(WorkflowMessages.get_Workflow_UiBean_GraphicalView_Label());

		// cellContent selects table-cell rendering, with the button placed on the right of the
		// label.
		if(cellContent) {
			ctx.setCellContentWithButtonOnRight(processInstanceLabel, detailsButton);
		} else {
			ctx.addSafeInnerHTML(processInstanceLabel);
			ctx.addButtonJavaScript(detailsButton);
		}
	}

	/**
	 * Implementations may return null; addContent treats that as having no label.
	 */
	public abstract WfiProcessInstance getProcessInstanceOrNull(UIResponseContext ctx);

}
