/*
 * Renders the action controls for one work item record in a workflow view. addContent rebuilds the
 * work item from the parent record's primary key. It then picks at most one of take-and-start,
 * start or open, from the item's state and whether the item is offered or allocated to the current
 * user. In incoming mode that action becomes a standalone button and the method returns. Otherwise
 * the action joins a menu together with allocate, deallocate and reallocate entries, each gated by
 * the jurisdiction's permissions. The menu is shown as a single actions button only when it holds
 * at least one item.
 */
package com.valbenia.workflow.impl.execution.ui.views;

import com.daldador.base.schema.path.ParameterName;
import com.daldador.adaptation.Adaptation;
import com.daldador.base.misc.URLUtils;
import com.daldador.base.text.DisplayPolicy;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.menu.Menu;
import com.daldador.core.ui.component.menu.MenuActionJavascriptCommand;
import com.daldador.core.ui.component.menu.MenuActionLink;
import com.daldador.core.ui.component.menu.MenuItemWithAction;
import com.valbenia.i18n.manager.UIWorkflowMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecMenu;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.UIInternalPopupFactory;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.workflow.WorkflowExecutionsHomeSpec;
import com.valbenia.workflow.WorkflowMode;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.execution.WfiWorkItem;
import com.valbenia.workflow.impl.execution.fsm.WorkflowEventNames;
import com.valbenia.workflow.impl.execution.fsm.WorkflowParameterNames;
import com.valbenia.workflow.impl.execution.permissions.WfiJuridiction;
import com.valbenia.workflow.impl.ui.AbstractWorkflowContext;
import com.valbenia.workflow.impl.ui.WfUIBeanUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Bean editor used to display action menu for the current work item
 */
@SuppressWarnings("javadoc")
public class DwfWorkItemActionsBeanEditor extends DwfBeanEditor
{
  /**
   * Fixed text pieces built once at class load and read by index in addContent: piece 2 is the
   * main button's CSS class, piece 4 the actions menu button's CSS class, and pieces 3, 1 and 0
   * wrap the deallocate confirmation text and request link into one script command.
   */
  private static final String[] encodedStrings = {
      decodeToString(decodeToChars("")), 
      decodeToString(decodeToChars("")),
      decodeToString(decodeToChars("")), 
      decodeToString(decodeToChars("")), decodeToString(decodeToChars("")) };

  @Override
  protected void addContent(UIResponseContext responseContext, boolean escapeSpaces)
  {
    // The repository comes from the home of the value context, not from the record itself.
    WorkflowRepository wfRepository=WorkflowRepository.getRepository(responseContext.getValueContext().getHome().getRepository()); 
    // The bean renders a field of the work item record, so the record is read from the parent
    // path.
    Adaptation workItemRecord = (Adaptation) responseContext.getValue(Path.PARENT);

    UIBuilder uiBuilder = UIContextBridge.getBuilder(responseContext);
    // Mode and jurisdiction come from the workflow context bound to the builder: the mode decides
    // between a standalone button and a menu, and the jurisdiction decides which actions the
    // current user gets.
    AbstractWorkflowContext wfContext = WfUIBeanUtils.getWorkflowContext(uiBuilder);
    WorkflowMode workflowMode = wfContext.getWorkflowMode();
    WfiJuridiction juridiction = wfContext.getJuridiction();
    DisplayPolicy displayPolicy = uiBuilder.getDisplayPolicy();
    Menu menu = new Menu();
    
    // When no work item matches the key, nothing is rendered at all, not even an empty menu.
    WfiWorkItem workItem = wfRepository.getWorkItemHelper().newWorkItemForKey(workItemRecord.getOccurrencePrimaryKey());    
    if (workItem != null)
    {
      // Set only in incoming mode for an item held by the current user; if it stays null, incoming
      // mode renders nothing.
      UIButtonSpecLink main_Button = null;

      // The take, start, open and deallocate links all carry these same selection parameters;
      // allocate and reallocate pass the work item key instead.
      Map<ParameterName, String> addedQueryParameters = new HashMap<ParameterName, String>();
      addedQueryParameters.put(UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, FunctionalCategory
          .getWorkflow().format());
      addedQueryParameters.put(UIHttpConstants.PNAME_SELECT_BRANCH,
          WorkflowExecutionsHomeSpec.BRANCH.getName());
      addedQueryParameters.put(UIHttpConstants.PNAME_SELECT_INSTANCE,
          WorkflowExecutionsHomeSpec.INSTANCE.getStringName());

      // The record's XPath expression is Base64-encoded before it is placed in a query parameter.
      String requestIdSelectedInTable = URLUtils.encodeBase64(workItemRecord.toXPathExpression());
      addedQueryParameters.put(UIHttpConstants.PNAME_SELECT_XPATH, requestIdSelectedInTable);

      // Take, start and open apply only to items offered or allocated to the current user; for any
      // other user only the permission-gated entries further down can appear.
      if (juridiction.isWorkItemOfferedOrAllocatedToCurrentUser(workItem))
      {
        // The states are tested in this order and at most one branch adds an action: offered gives
        // take-and-start, allocated gives start, started gives open.
        if (workItem.getState().isOffered())
        {
          if (workflowMode.isIncomingMode())
          {
            main_Button = new UIButtonSpecLink(UIWorkflowMessages
                .get_WorkItem_Button_TakeAndStart(),
                WorkflowEventNames.wfi_workItem_takeAndStart, addedQueryParameters);
          }
          else
          {
            menu.addMenuItem(new MenuItemWithAction(UIWorkflowMessages
                .get_WorkItem_Button_TakeAndStart(), new MenuActionLink(uiBuilder.getRequestLink(
                WorkflowEventNames.wfi_workItem_takeAndStart, addedQueryParameters))));
          }

        }
        else if (workItem.getState().isAllocated())
        {
          if (workflowMode.isIncomingMode())
          {
            // An allocated item reuses the take-and-start event, labelled only as Start.
            main_Button = new UIButtonSpecLink(UIWorkflowMessages.get_WorkItem_Button_Start(),
                WorkflowEventNames.wfi_workItem_takeAndStart, addedQueryParameters);
          }
          else
          {
            menu.addMenuItem(new MenuItemWithAction(UIWorkflowMessages.get_WorkItem_Button_Start(),
                new MenuActionLink(uiBuilder.getRequestLink(
                    WorkflowEventNames.wfi_workItem_takeAndStart, addedQueryParameters))));
          }

        }
        else if (workItem.getState().isStarted())
        {
          if (workflowMode.isIncomingMode())
          {
            main_Button = new UIButtonSpecLink(UIWorkflowMessages.get_WorkItem_Button_Open(),
                WorkflowEventNames.wfi_workItem_open, addedQueryParameters);
          }
          else
          {
            menu.addMenuItem(new MenuItemWithAction(UIWorkflowMessages.get_WorkItem_Button_Open(),
                new MenuActionLink(uiBuilder.getRequestLink(WorkflowEventNames.wfi_workItem_open,
                    addedQueryParameters))));
          }
        }
      }

      // Incoming mode ends here: only the main button, if any, is added, and the allocation
      // entries below are never built.
      if (workflowMode.isIncomingMode())
      {
        if (main_Button != null)
        {
          main_Button.setCssClass(encodedStrings[2]);
          uiBuilder.addButton(main_Button);
        }
        return;
      }

      // Allocate and reallocate both request the same allocate-or-reallocate event, keyed by the
      // work item's formatted primary key, and open it in a medium-size popup.
      if (juridiction.getActionPermissionToAllocate(workItem).isEnabled())
      {
        String allocateRequest = uiBuilder.getRequestLink(
            WorkflowEventNames.wfi_workItem_allocateOrReallocate,
            WorkflowParameterNames.wfi_workitem_key, workItem.mdpAdapter().getPrimaryKey().format());
        String openUrl = UIInternalPopupFactory.getMediumSize(allocateRequest);
        MenuActionJavascriptCommand command = new MenuActionJavascriptCommand(openUrl);
        menu.addMenuItem(new MenuItemWithAction(UIWorkflowMessages.get_WorkItem_Button_Allocate(),
            command));
      }

      if (juridiction.getActionPermissionToDeallocate(workItem).isEnabled())
      {
        // Concatenates piece 3, the localized confirmation message, piece 1, the deallocate
        // request link and piece 0 into one script command run by the menu item.
        String deallocate = encodedStrings[3]
            + displayPolicy.formatUserMessage(UIWorkflowMessages
                .get_WorkItem_Button_Deallocate_Confirm()) + encodedStrings[1]
            + uiBuilder.getRequestLink(WorkflowEventNames.wfi_workItem_deallocate, addedQueryParameters) + encodedStrings[0];
        MenuActionJavascriptCommand command = new MenuActionJavascriptCommand(deallocate);
        menu.addMenuItem(new MenuItemWithAction(UIWorkflowMessages.get_WorkItem_Button_Deallocate(),
            command));
      }

      if (juridiction.getActionPermissionToReallocate(workItem).isEnabled())
      {
        String reallocateRequest = uiBuilder.getRequestLink(
            WorkflowEventNames.wfi_workItem_allocateOrReallocate,
            WorkflowParameterNames.wfi_workitem_key, workItem.mdpAdapter().getPrimaryKey().format());
        String openUrl = UIInternalPopupFactory.getMediumSize(reallocateRequest);
        MenuActionJavascriptCommand command = new MenuActionJavascriptCommand(openUrl);
        menu.addMenuItem(new MenuItemWithAction(UIWorkflowMessages.get_WorkItem_Button_Reallocate(),
            command));
      }

      // An empty menu means no action applied, so no button is added; for example, an item started
      // by another user, with no allocation permission, shows nothing.
      if (!menu.isEmpty())
      {
        UIButtonSpecMenu actionsButtonMenu = new UIButtonSpecMenu(UiMessages.get_Button_Actions(),
            menu);
        actionsButtonMenu.setCssClass(encodedStrings[4]);
        uiBuilder.addButton(actionsButtonMenu);
      }
    }
  }
  
final private static char[] decodeToChars(String encrypted) {char[] chars = encrypted.toCharArray(); if (chars.length < 2) {chars[0] ^= 87;} return chars;}
/**
 * XORs each character at index i with one of five keys chosen by i modulo 5, then interns the
 * resulting string.
 */
final private static String decodeToString(char[] chars) {for (int i = 0, length = chars.length; i < length; i++) {chars[i] ^= (i % 5) == 0 ? 111 : (i % 5) == 1 ? 98 : (i % 5) == 2 ? 57 : (i % 5) == 3 ? 95 : 87;} return new String(chars).intern();}
}
