/*
 * Builds the "Actions" drop-down button on a process-instance view, with one menu item for each
 * workflow operation that the session's jurisdiction permits on that instance. addContent gets the
 * workflow repository, the parent record and the process instance built from that record's primary
 * key, then checks the permissions one by one in a fixed order. Apart from update-priority, which
 * opens a popup, each item runs JavaScript that puts a localized confirmation text and a request
 * link between constant fragments taken from STRINGS. If no item was added, no button is rendered.
 */
package com.valbenia.workflow.impl.execution.ui.views;

import com.daldador.base.schema.path.ParameterName;
import com.daldador.adaptation.Adaptation;
import com.daldador.base.misc.URLUtils;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.UserMessageRef;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.menu.Menu;
import com.daldador.core.ui.component.menu.MenuActionJavascriptCommand;
import com.daldador.core.ui.component.menu.MenuItemWithAction;
import com.valbenia.i18n.manager.UIWorkflowMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.persistence.MdpRecordAccessException;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIButtonSpecMenu;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.UIInternalPopupFactory;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.workflow.WorkflowDisplayPolicy;
import com.valbenia.workflow.WorkflowExecutionsHomeSpec;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.execution.WfiProcessInstance;
import com.valbenia.workflow.impl.execution.WfiToken;
import com.valbenia.workflow.impl.execution.WfiWaitingProcessInstance;
import com.valbenia.workflow.impl.execution.fsm.WorkflowEventNames;
import com.valbenia.workflow.impl.execution.fsm.WorkflowParameterNames;
import com.valbenia.workflow.impl.execution.permissions.WfiJuridiction;

import java.util.HashMap;
import java.util.Map;

public final class DwfProcessInstanceActionsBeanEditor extends DwfBeanEditor {

	// String constants, stored XOR-encoded and decoded at class initialization
	private static final String[] STRINGS = {decode(toChars("")), decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")), decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")), decode(toChars("")), decode(toChars("")),
		decode(toChars("")),
		decode(toChars(""))};

	/**
	 * Menu items appear in the order of the checks below: update priority, resume, restart token,
	 * terminate-and-clean, terminate. Each check is independent, so any subset can show.
	 */
	@Override
	protected void addContent(UIResponseContext context,
		boolean edit_IsNode)
	{
		// Every helper used below (process instance, waiting instance, jurisdiction) comes from
		// this one repository, which is resolved from the repository of the current home.
		WorkflowRepository repository = WorkflowRepository.getRepository(context.getValueContext().getHome().getRepository());

		// The value at Path.PARENT is cast to Adaptation and used as the record that holds the
		// bean; its occurrence primary key identifies the process instance.
		Adaptation record = (Adaptation)context.getValue(Path.PARENT);

		// Builder
		UIBuilder builder = UIContextBridge.getBuilder(context);

		// Jurisdiction
		WfiJuridiction juridiction = new WfiJuridiction(repository, context.getSession());

		// Display policy
		DisplayPolicyImpl displayPolicy = builder.getDisplayPolicy();

		// Process instance
		WfiProcessInstance processInstance = repository.getProcessInstanceHelper().newProcessInstanceForKey(record.getOccurrencePrimaryKey());

		// Request parameters
		Map<ParameterName,String> requestParameters = new HashMap<>();
		// These four selections are sent unchanged by the restart, terminate-and-clean and
		// terminate links, and a copy is sent by the resume link; the update-priority link carries
		// only the instance key instead.
		requestParameters.put(UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, FunctionalCategory.getWorkflow().format());
		requestParameters.put(UIHttpConstants.PNAME_SELECT_BRANCH, WorkflowExecutionsHomeSpec.BRANCH.getName());
		requestParameters.put(UIHttpConstants.PNAME_SELECT_INSTANCE, WorkflowExecutionsHomeSpec.INSTANCE.getStringName());
		// The record's XPath expression is Base64-encoded with URLUtils before it becomes a single
		// parameter value.
		requestParameters.put(UIHttpConstants.PNAME_SELECT_XPATH, URLUtils.encodeBase64(record.toXPathExpression()));

		// Menu
		Menu menu = new Menu();

		// Action 1 : Update priority
		if(juridiction.getActionPermissionToUpdatePriority(processInstance).isEnabled())
		{
			// URL to select the new priority
			String newPriority_URL = builder.getRequestLink(
				WorkflowEventNames.wfi_processInstance_selectNewPriority,
				WorkflowParameterNames.wfi_processInstance_key, processInstance.mdpAdapter().getPrimaryKey().format());

			// URL to select the new priority in a popup
			String newPriority_URL_InPopup = UIInternalPopupFactory.getMediumSize(newPriority_URL);

			// JavaScript action
			MenuActionJavascriptCommand javaAction = new MenuActionJavascriptCommand(newPriority_URL_InPopup);

			// Menu item
			MenuItemWithAction menuItem = new MenuItemWithAction(
				UIWorkflowMessages.get_ProcessInstance_Button_UpdatePriority(), javaAction);

			// This item's link carries only the formatted primary key, and it opens the priority
			// selection in a medium-size internal popup rather than asking for confirmation.
			menu.addMenuItem(menuItem);
		}

		// Action 2 : Resume process (optional)
		Map<ParameterName, String> requestParameters_WithEventId = null;
		{
			// Waiting process instance
			WfiWaitingProcessInstance waitingProcessInstance = repository.getWaitingProcessInstanceHelper().getWaitingProcessInstanceForProcessInstance(processInstance);

			// Test possibility
			if((waitingProcessInstance != null) &&
			   juridiction.getActionPermissionToForceResumptionWorkflow(processInstance).isEnabled())
			{
				// Resume id
				String resumeId = waitingProcessInstance.getResumeId();

				// Workflow display policy
				WorkflowDisplayPolicy workflowDisplayPolicy = WorkflowDisplayPolicy.getInstance(displayPolicy);

				// Current token
				WfiToken token = processInstance.getToken();

				// Node label
				String pNodeLabel = "";
				{
					// If reading the records behind the node label throws
					// MdpRecordAccessException, the label falls back to the token's raw node
					// string, so the confirmation text still names a step.
					try
					{
						pNodeLabel = workflowDisplayPolicy.getNodeLabel(token, token.getPNode(), processInstance);
					}
					catch(MdpRecordAccessException ex)
					{
						pNodeLabel = token.getPNodeString();
					}
				}

				// Request parameters
				requestParameters_WithEventId = new HashMap<>(requestParameters);
				// The event and step ids are written into the copy made above, which keeps the
				// shared requestParameters free of them for the restart and terminate links built
				// later.
				requestParameters_WithEventId.put(WorkflowParameterNames.wfi_waitTask_eventId, resumeId);
				// The step id is the token's raw node string, not the localized pNodeLabel shown
				// to the user.
				requestParameters_WithEventId.put(WorkflowParameterNames.wfi_waitTask_stepId, token.getPNodeString());

				// JavaScript command
				String resumeURL = builder.getRequestLink(WorkflowEventNames.wfi_processInstance_resumeProcess, requestParameters_WithEventId);
				// The confirmation text includes the resume id and the node label. It is placed
				// after STRINGS[2], and the resume URL sits between STRINGS[1] and STRINGS[9].
				String resumeJS = STRINGS[2] + displayPolicy.formatUserMessage(UIWorkflowMessages.get_ProcessInstance_Button_ResumeProcess_Confirm(resumeId, pNodeLabel)) + STRINGS[1] + resumeURL + STRINGS[9];
				MenuActionJavascriptCommand javaAction = new MenuActionJavascriptCommand(resumeJS);

				// Menu item
				MenuItemWithAction menuItem = new MenuItemWithAction(
					UIWorkflowMessages.get_ProcessInstance_Button_ResumeProcess(), javaAction);

				// Reached only when a waiting process instance exists and force-resumption is
				// permitted; otherwise requestParameters_WithEventId stays null and nothing below
				// reads it.
				menu.addMenuItem(menuItem);
			}
		}

		// Action 3 : Restart token
		if(juridiction.getActionPermissionToRestartToken(processInstance).isEnabled())
		{
			// Choice message
			UserMessageRef choiceMessage = UIWorkflowMessages.get_ProcessInstance_Button_RestartToken_Confirm();

			// JavaScript command
			String restartURL = builder.getRequestLink(WorkflowEventNames.wfi_processInstance_restartToken, requestParameters);
			// Same layout as the resume command, using fragments 12, 11 and 10 around a
			// confirmation that takes no arguments and a link built from the shared parameters.
			String restartJS = STRINGS[12] + displayPolicy.formatUserMessage(choiceMessage) + STRINGS[11] + restartURL + STRINGS[10];
			MenuActionJavascriptCommand javaAction = new MenuActionJavascriptCommand(restartJS);

			// Menu item
			MenuItemWithAction menuItem = new MenuItemWithAction(
				UIWorkflowMessages.get_ProcessInstance_Button_RestartToken(), javaAction);

			menu.addMenuItem(menuItem);
		}

		// Action 4 : Terminate and clean process instance
		if(juridiction.getActionPermissionToTerminateAndCleanProcessInstance(processInstance).isEnabled())
		{
			// Message
			UserMessageRef choiceMessage = null;
			UserMessageRef actionLabel = null;
			// For example, a completed instance gets the clean-only label and confirmation, and a
			// running one gets the terminate-and-clean wording. Both send the same
			// terminateAndClean event.
			if(processInstance.getState().isCompleted())
			{
				choiceMessage = UIWorkflowMessages.get_ProcessInstance_Button_CleanProcessInstance_Confirm();
				actionLabel = UIWorkflowMessages.get_ProcessInstance_Button_CleanProcessInstance();
			}
			else
			{
				choiceMessage = UIWorkflowMessages.get_ProcessInstance_Button_TerminateAndCleanProcessInstance_Confirm();
				actionLabel = UIWorkflowMessages.get_ProcessInstance_Button_TerminateAndCleanProcessInstance();
			}

			// JavaScript command
			String terminateAndCleanURL = builder.getRequestLink(WorkflowEventNames.wfi_processInstance_terminateAndClean, requestParameters);
			// The fragments used here are 4, 6 and 5, in that order around the message and the
			// URL.
			String terminateAndCleanJS = STRINGS[4] + displayPolicy.formatUserMessage(choiceMessage) + STRINGS[6] + terminateAndCleanURL + STRINGS[5];
			MenuActionJavascriptCommand javaAction = new MenuActionJavascriptCommand(terminateAndCleanJS);

			// Menu item
			MenuItemWithAction menuItem = new MenuItemWithAction(actionLabel, javaAction);

			menu.addMenuItem(menuItem);
		}

		// Action 5 : Terminate process instance
		if(juridiction.getActionPermissionToTerminateProcessInstance(processInstance).isEnabled())
		{
			// Message
			UserMessageRef choiceMessage = null;
			UserMessageRef actionLabel = null;
			{
				// Unlike the terminate-and-clean action, the wording here does not depend on the
				// instance state.
				choiceMessage = UIWorkflowMessages.get_ProcessInstance_Button_TerminateProcessInstance_Confirm();
				actionLabel = UIWorkflowMessages.get_ProcessInstance_Button_TerminateProcessInstance();
			}

			// JavaScript command
			String terminateURL = builder.getRequestLink(WorkflowEventNames.wfi_processInstance_terminate, requestParameters);
			// The fragments used here are 7, 3 and 0, in that order around the message and the
			// URL.
			String terminateJS = STRINGS[7] + displayPolicy.formatUserMessage(choiceMessage) + STRINGS[3] + terminateURL + STRINGS[0];
			MenuActionJavascriptCommand javaAction = new MenuActionJavascriptCommand(terminateJS);

			// Menu item
			MenuItemWithAction menuItem = new MenuItemWithAction(actionLabel, javaAction);

			menu.addMenuItem(menuItem);
		}

		// If every permission check failed, the menu is empty and no Actions button appears.
		if(!menu.isEmpty())
		{
			UIButtonSpecMenu buttonSpecMenu = new UIButtonSpecMenu(UiMessages.get_Button_Actions(), menu);
			// The CSS class name also comes from the decoded constants.
			buttonSpecMenu.setCssClass(STRINGS[8]);
			builder.addButton(buttonSpecMenu);
		}
	}

	/**
	 * Returns the string's characters. A single-character input also has its only character XORed
	 * with a fixed mask before decode applies the position keys.
	 */
	private static char[] toChars(String s)
	{
		char[] chars = s.toCharArray();
		if(chars.length < 2)
		{
			chars[0] ^= 0x6c;
		}
		return chars;
	}

	/**
	 * Each character is XORed in place with one of five keys chosen by index mod 5; for example,
	 * index 7 gives 7 % 5 = 2 and takes the third key. The result is interned, so equal constants
	 * share one String instance.
	 */
	private static String decode(char[] chars)
	{
		for(int i = 0; i < chars.length; i++)
		{
			int key;
			switch(i % 5)
			{
				case 0:
					key = 68;
					break;
				case 1:
					key = 19;
					break;
				case 2:
					key = 59;
					break;
				case 3:
					key = 91;
					break;
				default:
					key = 108;
					break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
