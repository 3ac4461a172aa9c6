/*
 * Builds the form that shows a single workflow work item. The header resolves the work item from
 * the current record and stores it in the workItem field. The body and bottom bar only read that
 * field, so they render nothing unless the header ran first and found an item. The body is a pane
 * of read-only rows. The bottom bar keeps only the close button, then adds a start or open action
 * that depends on the item's state and a deallocate action when permitted. Every action link
 * carries the same parameters, which select the workflow category, branch, instance and current
 * record.
 */
package com.valbenia.workflow.impl.execution.ui.views;

import com.daldador.base.schema.path.ParameterName;
import com.daldador.adaptation.Adaptation;
import com.daldador.base.misc.URLUtils;
import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.i18n.manager.UIWorkflowMessages;
import com.valbenia.schema.Path;
import com.valbenia.service.AccessPermission;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.form.UIForm;
import com.valbenia.ui.form.UIFormBody;
import com.valbenia.ui.form.UIFormBottomBar;
import com.valbenia.ui.form.UIFormBottomBarExtended;
import com.valbenia.ui.form.UIFormContext;
import com.valbenia.ui.form.UIFormHeader;
import com.valbenia.ui.form.UIFormPane;
import com.valbenia.ui.form.UIFormPaneWriter;
import com.valbenia.ui.form.widget.UIWidget;
import com.valbenia.workflow.WorkflowDisplayPolicy;
import com.valbenia.workflow.WorkflowExecutionsHomeSpec;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.execution.WfiPaths;
import com.valbenia.workflow.impl.execution.WfiWorkItem;
import com.valbenia.workflow.impl.execution.fsm.WorkflowEventNames;
import com.valbenia.workflow.impl.execution.permissions.WfiJuridiction;
import com.valbenia.workflow.impl.ui.WfUIBeanUtils;

import java.util.HashMap;
import java.util.Map;

public final class UIWorkItemLayout extends UIForm
{





  /**
   * Define form header.
   */
  @Override
  public void defineHeader(UIFormHeader header, UIFormContext uiContext)
  {
    // If not in a workflow context -> discard
    if (uiContext.isCalledFromWorkflowContext()==false)
      return;

    // Compute label
    WorkflowRepository repository = WorkflowRepository.getRepositoryForHome(uiContext.getValueContext().getHome());
    // The current record is the work item record, and its primary key is used to load the work
    // item.
    Adaptation workItemRecord = uiContext.getCurrentRecord();
    // The item is kept in a field for defineBody, defineBottomBar and WorkItemPane to read. When
    // this method returns early outside a workflow context, the field keeps its previous value,
    // which starts as null.
    this.workItem = repository.getWorkItemHelper().newWorkItemForKey(workItemRecord.getOccurrencePrimaryKey());
    if (workItem==null)
      return;

    // The session's display policy is wrapped in a workflow policy so the work item label is
    // formatted for the user.
    WorkflowDisplayPolicy policy = WorkflowDisplayPolicy.getInstance(DisplayPolicyFactory.getPolicyForSession(uiContext.getSession()));
    header.removeServicesMenu();
    header.removePagingPane();
    // The title is the work item label placed between strings[1] and strings[0].
    header.setTitle(new UIFormLabelSpec(strings[1]+policy.getWorkItemLabel(this.workItem)+strings[0]));
  }




  /**
   * Define form body.
   */
  @Override
  public void defineBody(UIFormBody body, UIFormContext uiContext)
  {
    if (workItem==null)
      return;
    // A new pane is created on each call; it is an inner class, so it uses this form's
    // newFieldWidget.
    body.setContent(new WorkItemPane());
  }




  /**
   * Define form bottom bar.
   */
  @Override
  public void defineBottomBar(UIFormBottomBar bottomBar, UIFormContext uiContext)
  {
    // No work item -> discard
    if (this.workItem==null)
      return;

    // UI informations
    WfiJuridiction operations = WfUIBeanUtils.getWorkflowContext(uiContext.getSession()).getJuridiction();
    // The access permission depends on both the jurisdiction and the session's workflow mode; the
    // workflow context is fetched twice from the same session.
    AccessPermission juridiction = operations.getAccessPermissionForWorkItem(this.workItem, WfUIBeanUtils.getWorkflowContext(uiContext.getSession()).getWorkflowMode());

    // Prepare code data
    Map<ParameterName,String> parameters = new HashMap<ParameterName,String>();
    // The parameter map is built once and shared by every button added below.
    parameters.put(UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY,FunctionalCategory.getWorkflow().format());
    parameters.put(UIHttpConstants.PNAME_SELECT_BRANCH,WorkflowExecutionsHomeSpec.BRANCH.getName());
    parameters.put(UIHttpConstants.PNAME_SELECT_INSTANCE,WorkflowExecutionsHomeSpec.INSTANCE.getStringName());
    // The current record's XPath expression is Base64-encoded so it can travel as a single URL
    // parameter.
    parameters.put(UIHttpConstants.PNAME_SELECT_XPATH,URLUtils.encodeBase64(uiContext.getCurrentRecord().toXPathExpression()));

    // Add buttons
    UIFormBottomBarExtended extended = (UIFormBottomBarExtended)bottomBar;
    // All default buttons are hidden first, so close is the only standard button left.
    extended.setAllButtonsNotDisplayable();
    extended.setCloseButtonDisplayable(true);
    // A hidden access permission suppresses only the state-based button. Deallocation is checked
    // separately and can still appear. Offered and allocated items both fire the takeAndStart
    // event, with different button labels; started items fire open instead.
    if (juridiction.isHidden()==false)
    {
      // Take & start
      if (this.workItem.getState().isOffered())
      {
        // Add symbol link
        extended.addActionInplace(new UIButtonSpecLink(UIWorkflowMessages.get_WorkItem_Button_TakeAndStart(),WorkflowEventNames.wfi_workItem_takeAndStart,parameters));
      }

      // Start
      else if (this.workItem.getState().isAllocated())
      {
        // Add symbol link
        extended.addActionInplace(new UIButtonSpecLink(UIWorkflowMessages.get_WorkItem_Button_Start(),WorkflowEventNames.wfi_workItem_takeAndStart,parameters));
      }

      // Open
      else if (this.workItem.getState().isStarted())
      {
        // Add symbol link
        extended.addActionInplace(new UIButtonSpecLink(UIWorkflowMessages.get_WorkItem_Button_Open(),WorkflowEventNames.wfi_workItem_open,parameters));
      }
    }

    // Allocation
    if (operations.getActionPermissionToAllocate(this.workItem).isEnabled())
    {
    }

    // Deallocation
    if (operations.getActionPermissionToDeallocate(this.workItem).isEnabled())
    {
      // Add symbol link
      UIButtonSpecLink uispec = new UIButtonSpecLink(UIWorkflowMessages.get_WorkItem_Button_Deallocate(),WorkflowEventNames.wfi_workItem_deallocate,parameters);
      // Deallocation asks the user to confirm before the event is sent.
      uispec.setConfirmationMessage(UIWorkflowMessages.get_WorkItem_Button_Deallocate_Confirm());
      extended.addActionInplace(uispec);
    }

    // Reallocation
    if (operations.getActionPermissionToReallocate(this.workItem).isEnabled())
    {
    }
  }




  // Builds a read-only widget for the given field
  protected UIWidget newFieldWidget(Path xpath, UIFormPaneWriter writer)
  {
    // The writer picks the widget suited to the field at this path, and disabling its editor keeps
    // every row read-only even when the form is used for editing.
    UIWidget widget = writer.newBestMatching(xpath);
    widget.setEditorDisabled(true);
    return widget;
  }




  /** View private fields */
  private WfiWorkItem workItem = null;




  /**
   * Writes eleven fixed work item fields as read-only rows, between the fragments strings[0] and
   * strings[1]. Inside this class, strings is the pane's own array, which shadows the enclosing
   * form's array.
   */
  public final class WorkItemPane implements UIFormPane
  {




    /** Draw body */
    @Override
    public void writePane(UIFormPaneWriter writer, UIFormContext uiContext)
    {
      // Draw body main form
      writer.add(strings[0]);
      writer.addFormRow(UIWorkItemLayout.this.newFieldWidget(WfiPaths._Execution_WorkItem._DwfWorkItemLabel,writer));
      writer.addFormRow(UIWorkItemLayout.this.newFieldWidget(WfiPaths._Execution_WorkItem._DwfWorkItemDescription,writer));
      writer.addFormRow(UIWorkItemLayout.this.newFieldWidget(WfiPaths._Execution_WorkItem._DwfProcessInstanceLabel,writer));
      writer.addFormRow(UIWorkItemLayout.this.newFieldWidget(WfiPaths._Execution_WorkItem._State,writer));
      writer.addFormRow(UIWorkItemLayout.this.newFieldWidget(WfiPaths._Execution_WorkItem._DwfOfferedTo,writer));
      writer.addFormRow(UIWorkItemLayout.this.newFieldWidget(WfiPaths._Execution_WorkItem._AllocatedTo,writer));
      writer.addFormRow(UIWorkItemLayout.this.newFieldWidget(WfiPaths._Execution_WorkItem._DwfCreationDate,writer));
      writer.addFormRow(UIWorkItemLayout.this.newFieldWidget(WfiPaths._Execution_WorkItem._DwfComments,writer));
      writer.addFormRow(UIWorkItemLayout.this.newFieldWidget(WfiPaths._Execution_WorkItem._DwfDeadlineDate,writer));
      writer.addFormRow(UIWorkItemLayout.this.newFieldWidget(WfiPaths._Execution_WorkItem._DwfPublicationLabel,writer));
      writer.addFormRow(UIWorkItemLayout.this.newFieldWidget(WfiPaths._Execution_WorkItem._DwfPublicationState,writer));
      writer.add(strings[1]);
    }




    static
    {
      String[] result = null;
      result = new String[2];
      result[0] = decodeString(decodeChars(""));
      result[1] = decodeString(decodeChars(""));
      strings = result;
    }
    private static char[] decodeChars(String s)
    {
      char[] result = s.toCharArray();
      if (result.length < 2)
      {
        result[0] = (char)(((int)result[0])^34);
      }
      return result;
    }
    private static String decodeString(char[] result)
    {
      for (int i = 0, len = result.length; len > i; i++)
      {
        // This uses its own five-entry key, separate from the enclosing form's key; each position
        // uses the entry at index modulo five.
        result[i] = (char)(((int)result[i])^new int[]{88,111,56,6,34}[i%5]);
      }
      return new String(result).intern();
    }


    // All string used by this class
    private static String[] strings;

  }


  static
  {
    String[] result = null;
    result = new String[2];
    result[0] = decodeString(decodeChars(""));
    result[1] = decodeString(decodeChars(""));
    strings = result;
  }
  private static char[] decodeChars(String s)
  {
    char[] result = s.toCharArray();
    if (result.length < 2)
    {
      result[0] = (char)(((int)result[0])^24);
    }
    return result;
  }
  private static String decodeString(char[] result)
  {
    for (int i = 0, len = result.length; len > i; i++)
    {
      // Each character is XORed with the key entry at its index modulo five, so index 5 reuses
      // entry 0, which is 103.
      result[i] = (char)(((int)result[i])^new int[]{103,79,25,76,24}[i%5]);
    }
    return new String(result).intern();
  }


  // All string used by this class
  private static String[] strings;

}
