/*
 * Adds the action controls for one published-process row: a launch action when the session may
 * launch it and, outside launcher mode, an Actions menu that can also offer disable or unpublish.
 * One parameter map is built once and passed to every request link, so each event is sent with the
 * same row selection and the current workflow mode. The launch check runs first. In launcher mode
 * the launch becomes a standalone button and the method returns before the disable and unpublish
 * checks. All other actions go into one shared Menu, which becomes a button only at the end and
 * only if it is not empty.
 */
package com.valbenia.workflow.impl.execution.ui.views;

import com.daldador.base.schema.path.ParameterName;
import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.base.misc.URLUtils;
import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.menu.Menu;
import com.daldador.core.ui.component.menu.MenuAction;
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
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.workflow.WorkflowExecutionsHomeSpec;
import com.valbenia.workflow.WorkflowMode;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.execution.WfiProcessPublication;
import com.valbenia.workflow.impl.execution.fsm.WorkflowEventNames;
import com.valbenia.workflow.impl.execution.permissions.WfiJuridiction;
import com.valbenia.workflow.impl.ui.WfUIBeanUtils;

import java.util.HashMap;
import java.util.Map;

public class DwfPublicationActionsBeanEditor extends DwfBeanEditor
{
  @Override
  protected void addContent(
    UIResponseContext webComponentContext,
    boolean validate)
  {
    WorkflowRepository repository = WorkflowRepository.getRepository(webComponentContext.getValueContext().getHome().getRepository());
    // The parent value is the published-process record this editor is shown for. Its primary key
    // is the publication key, and its XPath is put into every link below.
    Adaptation rowAdaptation = (Adaptation) webComponentContext.getValue(Path.PARENT);
    PrimaryKey publishedProcessKey = rowAdaptation.getOccurrencePrimaryKey();
    UIBuilder builder = UIContextBridge.getBuilder(webComponentContext);
    WorkflowMode workflowMode = WfUIBeanUtils.getWorkflowContext(builder).getWorkflowMode();
    // Each permission check below builds a fresh context from the same processPublication, so all
    // of them judge the same publication for this session.
    WfiJuridiction juridiction = new WfiJuridiction(repository,webComponentContext.getSession());
    DisplayPolicy displayPolicy = DisplayPolicyFactory.getPolicyForSession(webComponentContext.getSession());
    WfiProcessPublication processPublication = repository.getProcessPublicationHelper().newProcessPublicationForRead(publishedProcessKey);
    // Shared by all links and buttons. It selects the workflow category, the execution branch and
    // instance, and the row by its Base64-encoded XPath, and it carries the current workflow mode.
    Map<ParameterName,String> parameters = new HashMap<ParameterName,String>();
    parameters.put(UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY,FunctionalCategory.getWorkflow().format());
    parameters.put(UIHttpConstants.PNAME_SELECT_BRANCH,WorkflowExecutionsHomeSpec.BRANCH.getName());
    parameters.put(UIHttpConstants.PNAME_SELECT_INSTANCE,WorkflowExecutionsHomeSpec.INSTANCE.getStringName());
    parameters.put(UIHttpConstants.PNAME_SELECT_XPATH,URLUtils.encodeBase64(rowAdaptation.toXPathExpression()));
    parameters.put(UIHttpConstants.PNAME_SELECT_WORKFLOW_MODE,workflowMode.format());
    // Read once. It decides between the disable and unpublish branches, and the else-if makes
    // these exclusive.
    WfiProcessPublication.State state = processPublication.getState();
    Menu menu = new Menu();
    // Without launch permission no launch control is added in either mode. In launcher mode that
    // leaves the row with no action at all.
    if(juridiction.getActionPermissionToLaunchProcessInstance(new WfiJuridiction.WfiJuridictionContext(processPublication)).isEnabled())
    {
      // The process definition's quick-launch flag picks the event:
      // wfi_processInstance_new_quick_wait when it is set and wfi_processInstance_new otherwise,
      // each with its matching label and title.
      boolean isQuickLaunchingEnabled = processPublication.getProcessDefinition().isQuickLaunching();
      // Launcher mode gets a direct button with a tooltip and a CSS class. Other modes get a menu
      // item whose title goes to the documentation pane instead.
      if(workflowMode.isWorkflowLauncher())
      {
        if(isQuickLaunchingEnabled)
        {
          UIButtonSpecLink buttonSpec = new UIButtonSpecLink(UIWorkflowMessages.get_ProcessDefinition_Button_Create_Quick(),WorkflowEventNames.wfi_processInstance_new_quick_wait,parameters);
          buttonSpec.setTooltip(UIWorkflowMessages.get_ProcessDefinition_Button_Create_Quick_Title());
          buttonSpec.setCssClass(fragments[3]);
          builder.addButton(buttonSpec);
        }
        else
        {
          UIButtonSpecLink linkSpec = new UIButtonSpecLink(UIWorkflowMessages.get_ProcessDefinition_Button_Create(),WorkflowEventNames.wfi_processInstance_new,parameters);
          linkSpec.setTooltip(UIWorkflowMessages.get_ProcessDefinition_Button_Create_Title());
          linkSpec.setCssClass(fragments[2]);
          builder.addButton(linkSpec);
        }
      }
      else
      {
        if(isQuickLaunchingEnabled)
        {
          MenuItemWithAction menuItem = new MenuItemWithAction(UIWorkflowMessages.get_ProcessDefinition_Button_Create_Quick(),new MenuActionLink(builder.getRequestLink(WorkflowEventNames.wfi_processInstance_new_quick_wait,parameters)));
          menuItem.setDescriptionInADocumentationPane(UIWorkflowMessages.get_ProcessDefinition_Button_Create_Quick_Title());
          menu.addMenuItem(menuItem);
        }
        else
        {
          MenuItemWithAction menuItem = new MenuItemWithAction(UIWorkflowMessages.get_ProcessDefinition_Button_Create(),new MenuActionLink(builder.getRequestLink(WorkflowEventNames.wfi_processInstance_new,parameters)));
          menuItem.setDescriptionInADocumentationPane(UIWorkflowMessages.get_ProcessDefinition_Button_Create_Title());
          menu.addMenuItem(menuItem);
        }
      }
    }
    // Launcher mode ends here. Disable and unpublish are never offered there, and the Actions
    // menu, still empty, is never added.
    if(workflowMode.isWorkflowLauncher())
    {
      return ;
    }
    // Disable needs an available publication plus disable permission. Because of the else-if, an
    // available publication without disable permission gets no unpublish item either.
    if(state.isAvailable() && juridiction.getActionPermissionToDisablePublication(new WfiJuridiction.WfiJuridictionContext(processPublication)).isEnabled())
    {
      // The JavaScript command is assembled from fixed fragments 1, 4 and 7. The confirmation
      // text, formatted with the session display policy, goes between the first two, and the
      // disable request link goes between the last two.
      StringBuilder script = new StringBuilder();
      script.append(fragments[1]);
      script.append(displayPolicy.formatUserMessage(UIWorkflowMessages.get_ProcessDefinition_Button_Disable_Confirm()));
      script.append(fragments[4]);
      script.append(builder.getRequestLink(WorkflowEventNames.wfi_processDefinitionPublished_disable,parameters));
      script.append(fragments[7]);
      menu.addMenuItem(new MenuItemWithAction(UIWorkflowMessages.get_ProcessDefinition_Button_Disable(),new MenuActionJavascriptCommand(script.toString())));
    }
    else if(state.isUnavailable() && juridiction.getActionPermissionToUnpublish(new WfiJuridiction.WfiJuridictionContext(processPublication)).isEnabled())
    {
      MenuAction unpublishAction;
      // When process instances exist for this publication, unpublish runs through a script that
      // carries the unpublish confirmation text and link. When there are none, the menu item
      // follows the link directly.
      if(processPublication.hasAnyProcessInstanceForProcessPublishedKey())
      {
        StringBuilder script = new StringBuilder();
        script.append(fragments[8]);
        script.append(displayPolicy.formatUserMessage(UIWorkflowMessages.get_ProcessDefinition_Button_Unpublish_Confirm()));
        script.append(fragments[5]);
        script.append(builder.getRequestLink(WorkflowEventNames.wfi_processDefinitionPublished_unpublish,parameters));
        script.append(fragments[0]);
        unpublishAction = new MenuActionJavascriptCommand(script.toString());
      }
      else
      {
        unpublishAction = new MenuActionLink(builder.getRequestLink(WorkflowEventNames.wfi_processDefinitionPublished_unpublish,parameters));
      }
      menu.addMenuItem(new MenuItemWithAction(UIWorkflowMessages.get_ProcessDefinition_Button_Unpublish(),unpublishAction));
    }
    // The menu is empty when the session has neither launch permission nor the disable or
    // unpublish permission that applies. In that case no Actions button is rendered.
    if(!menu.isEmpty())
    {
      UIButtonSpecMenu buttonSpec = new UIButtonSpecMenu(UiMessages.get_Button_Actions(),menu);
      buttonSpec.setCssClass(fragments[6]);
      builder.addButton(buttonSpec);
    }
  }


  /**
   * Fixed text pieces looked up by index in addContent. Indexes 2, 3 and 6 are CSS classes, and
   * the rest are the parts of the two confirmation scripts. The array is built once, when the
   * class loads.
   */
  private static final String[] fragments = {
    textFromChars(charsFromText("")),
    textFromChars(charsFromText("")),
    textFromChars(charsFromText("")),
    textFromChars(charsFromText("")),
    textFromChars(charsFromText("")),
    textFromChars(charsFromText("")),
    textFromChars(charsFromText("")),
    textFromChars(charsFromText("")),
    textFromChars(charsFromText(""))
  };

  // Encoded literals are decoded by XOR with a cycle of five keys.
  private static char[] charsFromText(String text) { char[] chars = text.toCharArray(); if (chars.length < 2) { chars[0] ^= 0x13; } return chars; }

  /**
   * Changes the given array in place, using a key chosen by i % 5, so positions 0, 5 and 10 share
   * one key. The resulting string is interned.
   */
  private static String textFromChars(char[] chars) { final int length = chars.length; for (int i = 0; i < length; i++) { chars[i] ^= (char) ((i % 5 == 0 ? 125 : i % 5 == 1 ? 82 : i % 5 == 2 ? 102 : i % 5 == 3 ? 44 : 19)); } return new String(chars).intern(); }
}
