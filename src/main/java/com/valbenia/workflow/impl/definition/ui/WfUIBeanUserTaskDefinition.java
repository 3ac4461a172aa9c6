/*
 * Renders the User Task definition form of a workflow node in both display and edit modes, and
 * checks one rule across fields when input is submitted. addForDisplay and addForEdit both call
 * buildPage, which first takes a fresh unique id into uniqueId; every helper then joins that id
 * with a stringTable entry through WfUIBeanUtils.getUniqueId to name rows, divs and script
 * targets, so the helpers must run after it is set. buildPage emits scripts, the profiles input,
 * the action editor, the tab headers and then the tab bodies in the same order, and ends with
 * script lines listing the ignore/reject completion strategies. All markup and script fragments
 * come from stringTable, which the static initializer fills once through toXorChars and
 * decodeString. validateInput rejects a synchronous next-step execution mode when more than one
 * profile is set.
 */
package com.valbenia.workflow.impl.definition.ui;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.validation.ValidationContext;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.i18n.WorkflowMessages;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.UIFormRowImpl;
import com.valbenia.ui.form.internal.MdwRadioButtonGroup;
import com.valbenia.ui.form.widget.UIComboBox;
import com.valbenia.workflow.UserTask;
import com.valbenia.workflow.impl.definition.WfsPNode;
import com.valbenia.workflow.impl.definition.WfsPaths._Pnode;
import com.valbenia.workflow.impl.ui.WfUIBeanUtils;

import java.util.List;
import java.util.Set;

/**
 *
 * <p>UI bean editor that renders the User Task definition form
 * of a workflow node, organized in a tabbed panel.</p>
 *
 */
public final class WfUIBeanUserTaskDefinition extends UIBeanEditor
  {

  /**
   * Id prefix for this render, replaced at the start of each buildPage call. It is instance state
   * that every helper reads, so calling a helper before buildPage sets it would build ids from a
   * stale or null value.
   */
  private String uniqueId;

  /**
   * @see com.valbenia.ui.UIBeanEditor#addForDisplay(com.valbenia.ui.UIResponseContext)
   */
  @Override
  public void addForDisplay(UIResponseContext aContext)
    {
    // Display and edit share one builder; the differences between the modes are decided later from
    // the context's rendering mode, inside buildPage and the row helpers.
    buildPage(aContext);
    }

  /**
   * @see com.valbenia.ui.UIBeanEditor#addForEdit(com.valbenia.ui.UIResponseContext)
   */
  @Override
  public void addForEdit(UIResponseContext aContext)
    {
    buildPage(aContext);
    }

  /**
   * Adds some JavaScript scripts needed to handle different dynamic behavior in the User Task
   * definition form.
   *
   * @param aContext
   *          Current response context.
   */
  private void addScripts(UIResponseContext aContext)
    {
    // Each addJS call appends one fragment, in this order, to the page script. The calls that put
    // a WfUIBeanUtils.getUniqueId result between two table entries make the script refer to the
    // same ids the row helpers later assign, so both sides must use the same table index for a
    // given element.
    aContext.addJS(stringTable[92]);
    // The id is built from the same uniqueId as the markup, so the script matches only the
    // elements of this render, even when the page holds more than one instance of the form.
    aContext.addJS(stringTable[78]
      + WfUIBeanUtils.getUniqueId(uniqueId, stringTable[97]) + stringTable[96]);
    aContext.addJS(stringTable[95]
      + WfUIBeanUtils.getUniqueId(uniqueId, stringTable[89]) + stringTable[81]);
    aContext.addJS(stringTable[85]
      + WfUIBeanUtils.getUniqueId(uniqueId, stringTable[86]) + stringTable[70]);
    aContext.addJS(stringTable[65]);
    aContext.addJS(stringTable[77]);
    aContext.addJS(stringTable[67]);
    aContext.addJS(stringTable[91]);
    aContext.addJS(stringTable[80]);
    aContext.addJS(stringTable[68]);
    aContext.addJS(stringTable[76]);
    aContext.addJS(stringTable[63]);
    aContext.addJS(stringTable[84]);
    aContext.addJS("");
    aContext.addJS(stringTable[62]);
    // Same pattern as above: a fixed fragment, an id scoped to this render, then the closing
    // fragment.
    aContext.addJS(stringTable[83]
      + WfUIBeanUtils.getUniqueId(uniqueId, stringTable[75]) + stringTable[90]);
    aContext.addJS(stringTable[79]
      + WfUIBeanUtils.getUniqueId(uniqueId, stringTable[64]) + stringTable[82]);
    aContext.addJS(stringTable[72]
      + WfUIBeanUtils.getUniqueId(uniqueId, stringTable[94]) + stringTable[73]);
    aContext.addJS(stringTable[61]);
    aContext.addJS(stringTable[71]);
    aContext.addJS(stringTable[87]);
    aContext.addJS(stringTable[69]);
    aContext.addJS(stringTable[88]);
    aContext.addJS(stringTable[98]);
    aContext.addJS(stringTable[93]);
    aContext.addJS(stringTable[66]);
    aContext.addJS(stringTable[74]);
    aContext.addJS("");
    }

  /**
   * Adds the HTML code generated to display the User Task definition form and a tabbed panel.
   *
   * @param aContext
   *          Current response context.
   */
  private void buildPage(UIResponseContext aContext)
    {
    // Read once per render. Its only use in this method is at the end, where a nonzero value stops
    // the strategy loop after its first element.
    boolean flag = WfsAbstractService.singleItemFlag != 0;
    // This must run before addScripts and every row helper, because they all read uniqueId.
    uniqueId = UIContextBridge.getBuilder(aContext).getNewUniqueId();

    addScripts(aContext);
    // Set on the context before any component is added, so it applies to every component this
    // render emits.
    UIContextBridge.setDisableSetToNullButton(true, aContext);

    // Chooses which of two table entries names the hidden div further down. The same div id is
    // also passed to the final strategy script.
    boolean isDisplay = aContext.getRenderingMode().isDisplay();

    DisplayPolicy displayPolicy = UIContextBridge.getDisplayPolicy(aContext);

    // Relative path from the current node to the offer policy profiles list. validateInput reads
    // the same path to count the profiles.
    Path profilesPath = Path.SELF
      .add(_Pnode._UserTask_OfferPolicy.getLastStep())
      .add(_Pnode._UserTask_OfferPolicy_Profiles.getLastStep());

    // Create simple input for 'profiles' :
    aContext.add_cr(stringTable[27]);
    // The label is taken from the schema node at profilesPath. The service label below is built
    // from a message instead.
    aContext.addUILabel(profilesPath);
    aContext.add_cr(stringTable[35]);
    aContext.startBorder(false);
    aContext.add(stringTable[42]);
    // An empty second argument is passed here, while addActionEditor passes null for the same
    // parameter.
    aContext.addUIBestMatchingComponent(profilesPath, "");
    aContext.add(stringTable[24]);
    aContext.endBorder();
    aContext.add_cr(stringTable[17]);

    // Create the bean input for 'service' :
    UIFormLabelSpec label_OsdClass = new UIFormLabelSpec(
      WorkflowMessages.get_Workflow_UiBean_UserTaskDefinition_Service_Title());
    // Only the label is marked as mandatory; nothing in this class enforces that a service value
    // is present.
    label_OsdClass.setMandatoryIndicator();
    aContext.addUILabel(label_OsdClass);
    aContext.add_cr(stringTable[34]);


    aContext.startBorder(false);
    aContext.add(stringTable[25]);
    // The action editor is placed inside the border opened just above, between two table
    // fragments.
    addActionEditor(aContext);
    aContext.add(stringTable[45]);
    aContext.endBorder();
    aContext.add_cr(stringTable[37]);

    aContext
      .add(WorkflowMessages.get_Workflow_UiBean_UserTaskDefinition_Configuration_Title());
    aContext.add_cr(stringTable[44]);

    // For example, in display mode the id comes from entry 19, in edit mode from entry 30, and
    // both are prefixed with uniqueId at the next line.
    String hiddenInputDivId = isDisplay ? stringTable[19] : stringTable[30];
    String uniqueHiddenDivId = WfUIBeanUtils.getUniqueId(uniqueId, hiddenInputDivId);
    aContext.add(stringTable[40]).add(uniqueHiddenDivId).add_cr(stringTable[20]);
    aContext.add_cr(stringTable[22]);

    // Create the tabbed panel :

    SchemaNode osdClassSchemaNode = aContext
      .getNode(Path.SELF.add(_Pnode._UserTask_Bean.getLastStep()));

    // Permission on the bean node in the current instance. Its isHidden result gates both the
    // extension tab header and its body, so the two checks must stay identical or headers and
    // bodies fall out of step.
    AccessPermission osdClassAccessPerm = aContext.getSession()
      .getPermissions()
      .getNodeAccessPermission(osdClassSchemaNode,
        aContext.getValueContext().getAdaptationInstance());

    // Create Tab 1
    String tabName1 = WfUIBeanUtils.getUniqueId(uniqueId, stringTable[26]);
    // Tab labels are formatted with the session's display policy, while the tab names are ids
    // scoped to this render.
    String tabLabel1 = displayPolicy.formatUserMessage(
      WorkflowMessages
        .get_Workflow_UiBean_UserTaskDefinition_TabPane_MainOptions());
    // buildTab is called with two argument orders in this method: (name, label, null, context) for
    // this tab and the mail notification tab, and (name, path, label, context) for the tabs tied
    // to a schema node.
    WfUIBeanUtils.buildTab(tabName1, tabLabel1, null, aContext);

    // Create Tab 2
    String tabName5 = WfUIBeanUtils.getUniqueId(uniqueId, stringTable[21]);
    String tabLabel5 = displayPolicy.formatUserMessage(
      WorkflowMessages
        .get_Workflow_UiBean_UserTaskDefinition_TabPane_ServiceTermination());
    WfUIBeanUtils.buildTab(tabName5, _Pnode._UserTask_Termination, tabLabel5,
      aContext);

    // Create Tab 3
    if (!osdClassAccessPerm.isHidden())
      {
      // Built only when the bean node is not hidden. With it hidden, the page has five tab headers
      // instead of six.
      String tabName2 = WfUIBeanUtils.getUniqueId(uniqueId, stringTable[29]);
      String tabLabel2 = displayPolicy.formatUserMessage(
        WorkflowMessages
          .get_Workflow_UiBean_UserTaskDefinition_TabPane_ServiceExtension());
      WfUIBeanUtils.buildTab(tabName2, _Pnode._UserTask_Bean, tabLabel2,
        aContext);
      }

    // Create Tab 4
    String tabName6 = WfUIBeanUtils.getUniqueId(uniqueId, stringTable[39]);
    String tabLabel6 = displayPolicy.formatUserMessage(
      WorkflowMessages
        .get_Workflow_UiBean_UserTaskDefinition_TabPane_MailNotification());
    WfUIBeanUtils.buildTab(tabName6, tabLabel6, null, aContext);

    // Create Tab 5
    String tabName3 = WfUIBeanUtils.getUniqueId(uniqueId, stringTable[28]);
    String tabLabel3 = displayPolicy.formatUserMessage(
      WorkflowMessages
        .get_Workflow_UiBean_UserTaskDefinition_TabPane_ReminderMail());
    WfUIBeanUtils.buildTab(tabName3, _Pnode._UserTask_FollowUp, tabLabel3,
      aContext);

    // Create Tab 6
    String tabName4 = WfUIBeanUtils.getUniqueId(uniqueId, stringTable[32]);
    String tabLabel4 = displayPolicy.formatUserMessage(
      WorkflowMessages
        .get_Workflow_UiBean_UserTaskDefinition_TabPane_Deadline());
    WfUIBeanUtils.buildTab(tabName4, _Pnode._UserTask_Threshold, tabLabel4,
      aContext);

    // Closes the tab header markup. The tab bodies follow, and each row helper opens and closes
    // its own container.
    aContext.add(stringTable[36]);

    // Create the HTML form rows :
    aContext.add(stringTable[18]);

    // Tab 1 : Action Rows
    addActionRows(aContext);

    // Tab 2 : Termination Rows
    addTerminationRows(aContext);

    // Tab 3 : Extension Rows
    if (!osdClassAccessPerm.isHidden())
      {
      // Same condition as the header above. Keep them together so each header has a matching body.
      addExtensionRows(aContext);
      }

    // Tab 4 : Offer Policy Rows
    addOfferPolicyRows(aContext);

    // Tab 5 : FollowUp Rows
    addFollowUpRows(aContext);

    // Tab 6 : Threshold Rows
    addThresholdRows(aContext);

    // Closes the tab body section opened before the row helpers.
    aContext.add(stringTable[43]);

    aContext.add(stringTable[31]);

    // Pass the ignore/reject completion strategies to the script
    aContext.addJS(stringTable[46] + uniqueHiddenDivId + stringTable[38]);
    // The script lines below list the formatted ignore/reject strategies so that client script can
    // tell which completion strategies need special handling.
    aContext.addJS(stringTable[41]);
    // The raw set is cast to Set<UserTask.CompletionStrategy>. The loop emits one script line per
    // element, each wrapping format() between two fragments.
    for (UserTask.CompletionStrategy ignoreRejectStrategy : (Set<UserTask.CompletionStrategy>) UserTask.CompletionStrategy.ignoreRejectStrategies)
      {
      aContext.addJS(stringTable[33]).addJS(ignoreRejectStrategy.format())
        .addJS_cr(stringTable[23]);

      // When flag is true, only the first strategy in the set's iteration order is emitted. For
      // example, with three strategies in the set, one line is written instead of three.
      if (flag) break;
      }
    }
  

  /**
   * Adds the editor for the user task action.
   *
   * @param aContext
   *          Current response context.
   */
  private void addActionEditor(UIResponseContext aContext)
    {
    // Resolves the action node under the current node. Its component is drawn inside the service
    // border in buildPage.
    Path path = Path.SELF.add(_Pnode._UserTask_Action.getLastStep());
    aContext.addUIBestMatchingComponent(path, null);
    }

  /**
   * Tab Action rows
   *
   * @param aContext
   *          Current response context.
   */
  private void addActionRows(UIResponseContext aContext)
    {
    // Opens this tab's body container with an id scoped to this render, which is then closed by
    // the fragment at the end of the method.
    String id1 = WfUIBeanUtils
      .getUniqueId(uniqueId, stringTable[11]);
    aContext.add(stringTable[16]).add(id1).add(stringTable[13]);

    aContext.startTableFormRow();
    // Used to resolve the enable-reject path into the value that the radio group edits or
    // displays.
    ValidationContext validationContext = UIContextBridge
      .getValidationContext(aContext);
    Path pathEnableEnableReject = Path.SELF
      .add(_Pnode._UserTask_Action.getLastStep())
      .add(_Pnode._UserTask_Action_EnableReject.getLastStep());
    aContext.startFormRow(pathEnableEnableReject);
    // In edit mode, a radio group replaces the default component so that a JavaScript callback can
    // run after each change and the value can be prevalidated through AJAX.
    if (aContext.getRenderingMode().isEdit())
      {
      MdwRadioButtonGroup radioButtonGroup = new MdwRadioButtonGroup(
        validationContext.resolveWith(pathEnableEnableReject));
      radioButtonGroup
        .setActionOnAfterValueChanged(JsFunctionCall.on(stringTable[12]));
      radioButtonGroup.setAjaxPrevalidationEnabled(true);
      UIContextBridge.addUIRadioButtonGroup(radioButtonGroup, aContext);

      // When the flag is nonzero, a read-only display of the same value is added after the radio
      // group.
      if (WfsAbstractService.singleItemFlag != 0)
        {
        aContext.addUIBestMatchingDisplay(
          validationContext.resolveWith(pathEnableEnableReject), null);
        }
      }
    else
      {
      // In display mode, only the read-only rendering is added.
      aContext.addUIBestMatchingDisplay(
        validationContext.resolveWith(pathEnableEnableReject), null);
      }
    aContext.endFormRow();

    Path pathEnableConfirmationMessage = Path.SELF
      .add(_Pnode._UserTask_Action.getLastStep())
      .add(
        _Pnode._UserTask_Action_EnableConfirmationRequest.getLastStep());
    aContext.startFormRow(pathEnableConfirmationMessage);


    // The second argument is a table entry here, while the other rows in this tab pass an empty
    // string.
    aContext.addUIBestMatchingComponent(pathEnableConfirmationMessage,
      stringTable[8]);
    aContext.endFormRow();

    // This single call both starts and ends the form row for the comment strategy code.
    aContext.addFormRowBestMatchingComponent(Path.SELF
      .add(_Pnode._UserTask_Action.getLastStep())
      .add(
        _Pnode._UserTask_Action_CommentStrategyCode.getLastStep()));

    aContext.endTableFormRow();

    // Opens a titled border that groups the customized label rows. It is closed after the inner
    // table at the end of the method.
    aContext
      .startBorder(
        true,
        WorkflowMessages
          .get_Workflow_UiBean_UserTaskDefinition_Group_CustomizedLabel_Title());

    aContext.startTableFormRow();

    aContext.addFormRowBestMatchingComponent(Path.SELF
      .add(_Pnode._UserTask_Action.getLastStep())
      .add(
        _Pnode._UserTask_Action_CustomizedAcceptLabel.getLastStep()));

    // The current value is read on the server. It may be null, and Boolean.FALSE.equals then
    // returns false, so the row stays visible when the value is null or true.
    Boolean requiredConfirmation = (Boolean) aContext.getValue(pathEnableConfirmationMessage);

    Path pathCustomizedAcceptConfirmationMessage = Path.SELF
      .add(_Pnode._UserTask_Action.getLastStep())
      .add(
        _Pnode._UserTask_Action_CustomizedAcceptConfirmationMessage
          .getLastStep());
    UIFormRowImpl uiFormRowAcceptConfirmationMessage = (UIFormRowImpl) aContext
      .newFormRow(pathCustomizedAcceptConfirmationMessage);
    // The row id lets the page script show or hide this row when the confirmation setting changes,
    // without a server round trip.
    uiFormRowAcceptConfirmationMessage
      .setRowId(WfUIBeanUtils.getUniqueId(uniqueId, stringTable[14]));

    // Hidden only when confirmation is explicitly false.
    if (Boolean.FALSE.equals(requiredConfirmation))
      {
      uiFormRowAcceptConfirmationMessage.setRowDisplayed(false);
      }

    aContext.startFormRow(uiFormRowAcceptConfirmationMessage);
    aContext.addUIBestMatchingComponent(
      pathCustomizedAcceptConfirmationMessage, "");
    aContext.endFormRow();

    Path pathCustomizedLabelReject = Path.SELF
      .add(_Pnode._UserTask_Action.getLastStep())
      .add(_Pnode._UserTask_Action_CustomizedRejectLabel.getLastStep());

    UIFormRowImpl uiFormRowCustomizedLabelReject = (UIFormRowImpl) aContext
      .newFormRow(pathCustomizedLabelReject);
    uiFormRowCustomizedLabelReject
      .setRowId(WfUIBeanUtils.getUniqueId(uniqueId, stringTable[10]));

    // The same null-tolerant check as for confirmation, applied to the enable-reject value.
    Boolean enableReject = (Boolean) aContext.getValue(pathEnableEnableReject);
    if (Boolean.FALSE.equals(enableReject))
      {
      uiFormRowCustomizedLabelReject.setRowDisplayed(false);
      }

    aContext.startFormRow(uiFormRowCustomizedLabelReject);
    aContext.addUIBestMatchingComponent(
      pathCustomizedLabelReject, "");
    aContext.endFormRow();

    Path pathCustomizedRejectConfirmationMessage = Path.SELF
      .add(_Pnode._UserTask_Action.getLastStep())
      .add(
        _Pnode._UserTask_Action_CustomizedRejectConfirmationMessage
          .getLastStep());
    UIFormRowImpl uiFormRowRejectConfirmationMessage = (UIFormRowImpl) aContext
      .newFormRow(pathCustomizedRejectConfirmationMessage);
    uiFormRowRejectConfirmationMessage
      .setRowId(WfUIBeanUtils.getUniqueId(uniqueId, stringTable[9]));

    // Hidden when either setting is explicitly false. For example, confirmation true with reject
    // false gives hidden, and confirmation null with reject true gives shown.
    if (Boolean.FALSE.equals(requiredConfirmation)
      || Boolean.FALSE.equals(enableReject))
      {
      uiFormRowRejectConfirmationMessage.setRowDisplayed(false);
      }

    aContext.startFormRow(uiFormRowRejectConfirmationMessage);
    aContext.addUIBestMatchingComponent(
      pathCustomizedRejectConfirmationMessage, "");
    aContext.endFormRow();

    aContext.endTableFormRow();
    aContext.endBorder();

    // Closes the container opened at the top of the method.
    aContext.add(stringTable[15]);
    }

  /**
   * Builds the termination tab body: a completion strategy selector, then a rejection threshold
   * row whose id the page script can target.
   */
  private void addTerminationRows(UIResponseContext aContext)
    {
    String id = WfUIBeanUtils
      .getUniqueId(uniqueId, stringTable[56]);
    aContext.add(stringTable[58]).add(id).add(stringTable[59]);

    aContext.startTableFormRow();

    Path pathTermination = Path.SELF
      .add(_Pnode._UserTask_Termination.getLastStep());

    Path pathCompletionStrategy = pathTermination
      .add(_Pnode._UserTask_Termination_CompletionStrategy.getLastStep());
    // The completion strategy row is drawn as a combo box in edit mode and as a read-only display
    // in display mode.
    aContext.startFormRow(pathCompletionStrategy);

    if (aContext.getRenderingMode().isEdit())
      {
      // The combo box runs a JavaScript function after each change and passes it the id of a row
      // scoped to this render, so the script can act on that row.
      UIComboBox comboBox = aContext.newComboBox(pathCompletionStrategy);
      comboBox.setActionOnAfterValueChanged(JsFunctionCall.on(
        stringTable[55],
        WfUIBeanUtils.getUniqueId(uniqueId, stringTable[51])));
      aContext.addComboBox(comboBox);

      // When the flag is nonzero, a read-only display of the same value is added after the combo
      // box.
      if (WfsAbstractService.singleItemFlag != 0)
        {
        aContext.addUIBestMatchingDisplay(pathCompletionStrategy, null);
        }
      }
    else
      {
      aContext.addUIBestMatchingDisplay(pathCompletionStrategy, null);
      }
    aContext.endFormRow();

    // Rejection threshold
    Path pathRejectionThreshold = pathTermination
      .add(_Pnode._UserTask_Termination_RejectionThreshold.getLastStep());

    // The stored value is read as a String. It is only parsed at the check below, after an
    // emptiness test.
    String termination = (String) aContext
      .getValue(pathCompletionStrategy);
    UIFormRow rejectionThresholdRow = aContext
      .newFormRow(pathRejectionThreshold);
    // The id lets client script act on the rejection threshold row.
    rejectionThresholdRow
      .setRowId(WfUIBeanUtils.getUniqueId(uniqueId, stringTable[57]));
    aContext.startFormRow(rejectionThresholdRow);
    aContext.addUIBestMatchingComponent(pathRejectionThreshold, null);
    aContext.endFormRow();

    // For example, an empty or null value skips both the parse and the script, while a value whose
    // parsed strategy is in ignoreRejectStrategies adds one script line that refers to a row id
    // scoped to this render.
    if (!StringUtils.isEmpty(termination)
      && UserTask.CompletionStrategy.ignoreRejectStrategies.contains(UserTask.CompletionStrategy
        .parse(termination)))
      {
      aContext.addJS(stringTable[60]
        + WfUIBeanUtils
          .getUniqueId(uniqueId, stringTable[54])
        + stringTable[52]);

      }

    // Closes the table before the container's closing fragment is written.
    aContext.endTableFormRow();

    aContext.add(stringTable[53]);
    }

  /**
   * Processing of the Bean EXTENSION tab.
   *
   * @param aContext
   *          Response context.
   */
  private void addExtensionRows(UIResponseContext aContext)
    {
    // Opens the extension tab container. buildPage calls this method only when the bean node is
    // not hidden.
    String id = WfUIBeanUtils
      .getUniqueId(uniqueId, stringTable[102]);
    aContext.add(stringTable[101]).add(id).add(stringTable[99]);

    Path pathBean = Path.SELF.add(_Pnode._UserTask_Bean
      .getLastStep());
    aContext.startTableFormRow();
    // One form row for the bean class and one for its parameters, both under the bean node.
    aContext.addFormRowBestMatchingComponent(pathBean
      .add(_Pnode._UserTask_Bean_OsdClass.getLastStep()));
    aContext.addFormRowBestMatchingComponent(pathBean
      .add(_Pnode._UserTask_Bean_Param.getLastStep()));

    aContext.endTableFormRow();

    aContext.add(stringTable[100]);
    }

  /**
   * Builds the mail notification tab: rows for the offer policy mail settings, plus the threshold
   * warning mail.
   */
  private void addOfferPolicyRows(UIResponseContext aContext)
    {
    String id = WfUIBeanUtils
      .getUniqueId(uniqueId, stringTable[0]);
    aContext.add(stringTable[2]).add(id).add(stringTable[3]);

    aContext.startTableFormRow();

    aContext
      .addFormRowBestMatchingComponent(Path.SELF
        .add(_Pnode._UserTask_OfferPolicy.getLastStep())
        .add(
          _Pnode._UserTask_OfferPolicy_OfferedToNotificationMail
            .getLastStep()));


    aContext.addFormRowBestMatchingComponent(Path.SELF
      .add(_Pnode._UserTask_OfferPolicy.getLastStep())
      .add(
        _Pnode._UserTask_OfferPolicy_AllocatedToNotificationMail
          .getLastStep()));

    aContext.addFormRowBestMatchingComponent(Path.SELF
      .add(_Pnode._UserTask_OfferPolicy.getLastStep())
      .add(
        _Pnode._UserTask_OfferPolicy_WorkItemAllocatedToAnotherUserNotificationMail
          .getLastStep()));

    aContext.addFormRowBestMatchingComponent(Path.SELF
      .add(_Pnode._UserTask_OfferPolicy.getLastStep())
      .add(
        _Pnode._UserTask_OfferPolicy_DeallocatedToNotificationMail
          .getLastStep()));

    aContext
      .addFormRowBestMatchingComponent(Path.SELF
        .add(_Pnode._UserTask_OfferPolicy.getLastStep())
        .add(
          _Pnode._UserTask_OfferPolicy_WorkItemDeletedNotificationMail
            .getLastStep()));


    aContext.addFormRowBestMatchingComponent(Path.SELF
      .add(_Pnode._UserTask_OfferPolicy.getLastStep())
      .add(
        _Pnode._UserTask_OfferPolicy_UserTaskCompleteNotificationMail
          .getLastStep()));


    // This row's path is under the threshold node, not the offer policy node, so this field is
    // edited in the mail tab.
    aContext.addFormRowBestMatchingComponent(Path.SELF
      .add(_Pnode._UserTask_Threshold.getLastStep()).add(
        _Pnode._UserTask_Threshold_WarningMail.getLastStep()));

    aContext
      .addFormRowBestMatchingComponent(Path.SELF
        .add(_Pnode._UserTask_OfferPolicy.getLastStep())
        .add(_Pnode._UserTask_OfferPolicy_MailCC.getLastStep()));

    aContext.endTableFormRow();

    // Closes the container opened at the top of the method.
    aContext.add(stringTable[1]);
    }

  /**
   * Processing of the Bean REMINDER tab.
   *
   * @param aContext
   *          Response context.
   */
  private void addFollowUpRows(UIResponseContext aContext)
    {
    // Renders the whole follow-up node as one component inside the container, with no separate
    // table rows.
    String id = WfUIBeanUtils
      .getUniqueId(uniqueId, stringTable[5]);
    aContext.add(stringTable[7]).add(id).add(stringTable[4]);

    aContext.addUIBestMatchingComponent(Path.SELF.add(
      _Pnode._UserTask_FollowUp.getLastStep())
      , "");

    aContext.add(stringTable[6]);
    }

  /**
   * Processing of the Bean DEADLINE tab.
   *
   * @param aContext
   *          Response context.
   */
  private void addThresholdRows(UIResponseContext aContext)
    {
    // Same layout as the follow-up tab, applied to the threshold node.
    String id = WfUIBeanUtils
      .getUniqueId(uniqueId, stringTable[49]);
    aContext.add(stringTable[50]).add(id).add(stringTable[47]);

    aContext.addUIBestMatchingComponent(Path.SELF.add(
      _Pnode._UserTask_Threshold.getLastStep()),
      "");

    aContext.add(stringTable[48]);
    }


 
  /**
   * Rejects a synchronous execution mode of the next step when several profiles
   * are set on the User Task.
   *
   * @see com.valbenia.ui.UIBeanEditor#validateInput(com.valbenia.ui.UIRequestContext)
   */
  @Override
  public void validateInput(UIRequestContext aContext)
    {
    // Path.PARENT reads a field of the parent node, outside this bean's own subtree.
    String executionModeOfNextStep = (String) aContext
      .getValue(Path.PARENT.add(_Pnode._ExecutionModeOfNextStep
        .getLastStep()));
    // A null or empty mode skips the check completely, so no parse is attempted on missing input.
    if (!StringUtils.isEmpty(executionModeOfNextStep))
      {
      WfsPNode.ExecutionModeOfNextStep executionModeOfNextStepAsType = WfsPNode.ExecutionModeOfNextStep
        .parse(executionModeOfNextStep);
      // Unchecked cast of the profiles value to a list of strings.
      @SuppressWarnings("unchecked")
      List<String> profiles = (List<String>) aContext.getValue(Path.SELF.add(
        _Pnode._UserTask_OfferPolicy.getLastStep()).add(
        _Pnode._UserTask_OfferPolicy_Profiles.getLastStep()));
      // For example, a synchronous mode with two profiles adds the error, while one profile, zero
      // profiles or a null list add nothing.
      if (executionModeOfNextStepAsType.isSynchronous()
        && profiles != null
        && profiles.size() > 1)
        {
        // The error message is attached to the parent's execution mode field rather than to the
        // profiles list.
        ValueContextForValidation vc = aContext.getValueContext(Path.PARENT
          .add(_Pnode._ExecutionModeOfNextStep.getLastStep()));
        vc.addMessage(WorkflowErrorMessages
          .get_Workflow_UserTask_ExecutionModeOfNextStep_NotSupported_ForSeveralWorkItems());
        }
      }
    // The superclass validation runs in every case, including after an error message has been
    // added.
    super.validateInput(aContext);
    }

  private static final String reservedTextOne;

  private static final String reservedTextTwo;

  private static final String reservedTextThree;

  private static final String reservedTextFour;

  private static final String reservedTextFive;

  private static final String reservedTextSix;

  private static final String reservedTextSeven;

  private static final String reservedTextEight;

  private static final String reservedTextNine;

  private static final String reservedTextTen;

  private static final String reservedTextEleven;

  private static final String reservedTextTwelve;

  /**
   * Fragment table read by index throughout the class. Every index has a fixed role, so changing
   * the order or the size of the entries changes the emitted HTML and script.
   */
  private static final String[] stringTable;

  static {

   reservedTextOne = decodeString(toXorChars(""));

   reservedTextTwo = decodeString(toXorChars(""));

   reservedTextThree = decodeString(toXorChars(""));

   reservedTextFour = decodeString(toXorChars(""));

   reservedTextFive = decodeString(toXorChars(""));

   reservedTextSix = decodeString(toXorChars(""));

   reservedTextSeven = decodeString(toXorChars(""));

   reservedTextEight = decodeString(toXorChars(""));

   reservedTextNine = decodeString(toXorChars(""));

   reservedTextTen = decodeString(toXorChars(""));

   reservedTextEleven = decodeString(toXorChars(""));

   reservedTextTwelve = decodeString(toXorChars(""));

   // The size is 103, so indices 0 to 102 are valid. The highest index this class reads is 102.
   String[] tmp = new String[103];

   tmp[0] = decodeString(toXorChars(""));

   tmp[1] = decodeString(toXorChars(""));

   tmp[2] = decodeString(toXorChars(""));

   tmp[3] = decodeString(toXorChars(""));

   tmp[4] = decodeString(toXorChars(""));

   tmp[5] = decodeString(toXorChars(""));

   tmp[6] = decodeString(toXorChars(""));

   tmp[7] = decodeString(toXorChars(""));

   tmp[8] = decodeString(toXorChars(""));

   tmp[9] = decodeString(toXorChars(""));

   tmp[10] = decodeString(toXorChars(""));

   tmp[11] = decodeString(toXorChars(""));

   tmp[12] = decodeString(toXorChars(""));

   tmp[13] = decodeString(toXorChars(""));

   tmp[14] = decodeString(toXorChars(""));

   tmp[15] = decodeString(toXorChars(""));

   tmp[16] = decodeString(toXorChars(""));

   tmp[17] = decodeString(toXorChars(""));

   tmp[18] = decodeString(toXorChars(""));

   tmp[19] = decodeString(toXorChars(""));

   tmp[20] = decodeString(toXorChars(""));

   tmp[21] = decodeString(toXorChars(""));

   tmp[22] = decodeString(toXorChars(""));

   tmp[23] = decodeString(toXorChars(""));

   tmp[24] = decodeString(toXorChars(""));

   tmp[25] = decodeString(toXorChars(""));

   tmp[26] = decodeString(toXorChars(""));

   tmp[27] = decodeString(toXorChars(""));

   tmp[28] = decodeString(toXorChars(""));

   tmp[29] = decodeString(toXorChars(""));

   tmp[30] = decodeString(toXorChars(""));

   tmp[31] = decodeString(toXorChars(""));

   tmp[32] = decodeString(toXorChars(""));

   tmp[33] = decodeString(toXorChars(""));

   tmp[34] = decodeString(toXorChars(""));

   tmp[35] = decodeString(toXorChars(""));

   tmp[36] = decodeString(toXorChars(""));

   tmp[37] = decodeString(toXorChars(""));

   tmp[38] = decodeString(toXorChars(""));

   tmp[39] = decodeString(toXorChars(""));

   tmp[40] = decodeString(toXorChars(""));

   tmp[41] = decodeString(toXorChars(""));

   tmp[42] = decodeString(toXorChars(""));

   tmp[43] = decodeString(toXorChars(""));

   tmp[44] = decodeString(toXorChars(""));

   tmp[45] = decodeString(toXorChars(""));

   tmp[46] = decodeString(toXorChars(""));

   tmp[47] = decodeString(toXorChars(""));

   tmp[48] = decodeString(toXorChars(""));

   tmp[49] = decodeString(toXorChars(""));

   tmp[50] = decodeString(toXorChars(""));

   tmp[51] = decodeString(toXorChars(""));

   tmp[52] = decodeString(toXorChars(""));

   tmp[53] = decodeString(toXorChars(""));

   tmp[54] = decodeString(toXorChars(""));

   tmp[55] = decodeString(toXorChars(""));

   tmp[56] = decodeString(toXorChars(""));

   tmp[57] = decodeString(toXorChars(""));

   tmp[58] = decodeString(toXorChars(""));

   tmp[59] = decodeString(toXorChars(""));

   tmp[60] = decodeString(toXorChars(""));

   tmp[61] = decodeString(toXorChars(""));

   tmp[62] = decodeString(toXorChars(""));

   tmp[63] = decodeString(toXorChars(""));

   tmp[64] = decodeString(toXorChars(""));

   tmp[65] = decodeString(toXorChars(""));

   tmp[66] = decodeString(toXorChars(""));

   tmp[67] = decodeString(toXorChars(""));

   tmp[68] = decodeString(toXorChars(""));

   tmp[69] = decodeString(toXorChars(""));

   tmp[70] = decodeString(toXorChars(""));

   tmp[71] = decodeString(toXorChars(""));

   tmp[72] = decodeString(toXorChars(""));

   tmp[73] = decodeString(toXorChars(""));

   tmp[74] = decodeString(toXorChars(""));

   tmp[75] = decodeString(toXorChars(""));

   tmp[76] = decodeString(toXorChars(""));

   tmp[77] = decodeString(toXorChars(""));

   tmp[78] = decodeString(toXorChars(""));

   tmp[79] = decodeString(toXorChars(""));

   tmp[80] = decodeString(toXorChars(""));

   tmp[81] = decodeString(toXorChars(""));

   tmp[82] = decodeString(toXorChars(""));

   tmp[83] = decodeString(toXorChars(""));

   tmp[84] = decodeString(toXorChars(""));

   tmp[85] = decodeString(toXorChars(""));

   tmp[86] = decodeString(toXorChars(""));

   tmp[87] = decodeString(toXorChars(""));

   tmp[88] = decodeString(toXorChars(""));

   tmp[89] = decodeString(toXorChars(""));

   tmp[90] = decodeString(toXorChars(""));

   tmp[91] = decodeString(toXorChars(""));

   tmp[92] = decodeString(toXorChars(""));

   tmp[93] = decodeString(toXorChars(""));

   tmp[94] = decodeString(toXorChars(""));

   tmp[95] = decodeString(toXorChars(""));

   tmp[96] = decodeString(toXorChars(""));

   tmp[97] = decodeString(toXorChars(""));

   tmp[98] = decodeString(toXorChars(""));

   tmp[99] = decodeString(toXorChars(""));

   tmp[100] = decodeString(toXorChars(""));

   tmp[101] = decodeString(toXorChars(""));

   tmp[102] = decodeString(toXorChars(""));

   // Assigned only after all 103 entries are filled, so stringTable is never seen partly built.
   stringTable = tmp;

  }

  /**
   * Returns the characters of the input. For a one-character input, that character gets an extra
   * XOR before decodeString applies its key.
   */
  private static char[] toXorChars(String s){   char[] result= s.toCharArray();   if (result.length < 2)      result[0] ^= 82;   return result;}

  // XORs each character with a five-value repeating key
  private static String decodeString(char[] encoded){   int i;
   // Each character's key is chosen by its position modulo 5. For example, the character at index
   // 7 uses case 2 and the one at index 10 uses case 0.
   for (i= 0; encoded.length > i; i++)
      switch (i % 5)      {         case 0:
            encoded[i]^= 69;         break;         case 1:
            encoded[i]^= 47;         break;         case 2:
            encoded[i]^= 127;         break;         case 3:
            encoded[i]^= 71;         break;         default:
            encoded[i]^= 82;
      }
   // intern() returns the pooled instance, so equal decoded strings share one object.
   return new String(encoded).intern();}

  }
