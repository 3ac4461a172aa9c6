/*
 * Renders the label of a menu item record, both in hierarchy views and in plain label contexts.
 * The hierarchy entry point first emits an icon fragment whose style depends on the item's type
 * and icon fields. It then hands over to the plain entry point, which writes the label text. That
 * text is the item's own label when it formats to a non-empty string. Otherwise a section or group
 * gets a fixed label, and any other item gets one built from its action's service key and service
 * parameters, walking from home to instance, node, table and record. Every helper is static, and
 * no state is kept between calls.
 */
package com.valbenia.ui.perspective;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.TServiceSpec_ExportTable_CSV;
import com.daldador.adaptation.TServiceSpec_ExportTable_XML;
import com.daldador.adaptation.TServiceSpec_ImportTable_CSV;
import com.daldador.adaptation.TServiceSpec_ImportTable_XML;
import com.daldador.adaptation.TServiceSpec_Validation;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.repository.ModuleServiceHelper;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TModuleServiceSpecification;
import com.daldador.base.schema.definition.TSchemaServiceSpecification;
import com.daldador.base.schema.instance.GenericComplexObject;
import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.boot.VM;
import com.valbenia.i18n.PpvMessages;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.i18n.manager.UIWorkflowMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.i18n.module.BuiltInMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.extensions.JBSServiceDeclarationKey;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.HesSelectionSpec;
import com.valbenia.ui.UILabelRenderer;
import com.valbenia.ui.UILabelRendererContext;
import com.valbenia.ui.UILabelRendererForHierarchy;
import com.valbenia.ui.UILabelRendererForHierarchyContext;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.workflow.WorkflowMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PpvUIMenuItemLabelRenderer implements UILabelRendererForHierarchy, UILabelRenderer {
  private static final String labelMarkup = decode(toChars(""));
  private static final String iconMarkup = decode(toChars(""));
  private static final String defaultIconStyle = decode(toChars(""));
  private static final String iconPrefix = decode(toChars(""));

  /**
   * Text fragments looked up by position throughout this class, at indexes 0 to 20. The order of
   * entries matters, since inserting or removing one shifts every lookup after it.
   */
  private static final String[] strings = {
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars(""))
  };

  /**
   * Emits the icon fragment for a hierarchy node, then always delegates to the plain displayLabel,
   * so the label text follows the fragment. With no occurrence only the label is written, and that
   * label reports a null value.
   */
  public final void displayLabel(UILabelRendererForHierarchyContext aContext)
  {
    // When the flag is zero, each branch of resolveStyle stops once a style is chosen. When it is
    // nonzero the later checks still run, but they test for a different type or icon type than the
    // one already matched, so the resulting style is the same.
    int flowFlag = PpvMenuItem.flowFlag;

    Adaptation menuItem = aContext.getOccurrence();

    if (menuItem != null) {
      // Default style, kept for any type other than section, group or action. It is also kept for
      // a group or action with no icon reference, or with an icon type that is neither css nor
      // url.
      String style = strings[1];
      String iconUrl = null;

      PpvMenuItem.Type type = MenuItemRules.toMenuItemType((String)menuItem.get(PpvPath._MenuItem._Type));
      resolveStyle: {
        if (type == PpvMenuItem.Type.section) {
          // A section always uses the style at index 8, whatever its icon fields hold.
          style = strings[8];

          if (flowFlag == 0) {
            break resolveStyle;
          }
        }
        if ((type == PpvMenuItem.Type.group) ||
          (type == PpvMenuItem.Type.action)) {
          // The icon fields are read only for groups and actions; a null reference keeps the
          // default style.
          String iconReference = (String)menuItem.get(PpvPath._MenuItem._Icon_Reference);
          if (iconReference != null) {
            PpvIcon.Type iconType = MenuItemRules.toIconType((String)menuItem.get(PpvPath._MenuItem._Icon_Type));
            if (iconType == PpvIcon.Type.css) {
              // For a CSS icon the reference is appended to the prefix at index 7, so a reference
              // such as fa-home gives strings[7] followed by fa-home, and no URL attribute is
              // written later.
              style = strings[7] + iconReference;

              if (flowFlag == 0) break resolveStyle;
            }
            if (iconType == PpvIcon.Type.url) {
              // For a URL icon the style switches to index 9, and the reference is kept so that a
              // second attribute can carry it.
              style = strings[9];
              iconUrl = iconReference;
            }
          }
        }
      }
      // The default icon is switched off because this method writes its own icon fragment.
      aContext.setDefaultIconDisplayed(false);

      aContext.add(strings[0]);

      // The resolved style is written as the value of the attribute named at index 5.
      aContext.addSafeAttribute(strings[5], style);

      if (iconUrl != null) {
        // Only URL icons add this attribute; its value wraps the URL between the fragments at
        // indexes 4 and 3.
        aContext.addSafeAttribute(strings[2], strings[4] + iconUrl + strings[3]);
      }

      // Ends the icon fragment with the text at index 6; the label from the delegate call is
      // appended after it.
      aContext.add(strings[6]);
    }

    displayLabel((UILabelRendererContext)aContext);
  }

  /**
   * Writes the label text alone, with no icon fragment; the hierarchy variant calls this after its
   * own output.
   */
  public final void displayLabel(UILabelRendererContext aContext)
  {
    aContext.addSafeInnerHTML(buildLabelMessage(aContext));
  }

  /**
   * Resolves the label in three stages, each with the same fallback: a missing label description,
   * a description with no user message, or a message that formats to an empty string in the
   * context locale. On fallback a section or group gets its fixed label, and any other type gets
   * the label computed by getMenuItemLabel.
   */
  private static UserMessage buildLabelMessage(UILabelRendererContext aContext) {
    Adaptation menuItem = aContext.getOccurrence();
    if (menuItem == null) {
      return CommonMessages.get_Adaptation_Node_ValueNull();
    }

    LabelDescription labelDescription = (LabelDescription)menuItem.get(PpvPath._MenuItem._Label);

    if (labelDescription == null) {
      PpvMenuItem.Type type = MenuItemRules.toMenuItemType(menuItem.getString(PpvPath._MenuItem._Type));

      if (PpvMenuItem.Type.section.equals(type)) {
        return PpvMessages.get_Menu_Item_Section_Label();
      }
      if (PpvMenuItem.Type.group.equals(type)) {
        return PpvMessages.get_Menu_Item_Group_Label();
      }

      // Actions and any other non-section, non-group type reach this point and get a label derived
      // from their service and selection.
      return UserMessage.createInfo(getMenuItemLabel(menuItem, aContext));
    }

    UserMessage message = labelDescription.getLabelAsUserMessage();
    if (message == null) {
      PpvMenuItem.Type type = MenuItemRules.toMenuItemType(menuItem.getString(PpvPath._MenuItem._Type));

      if (PpvMenuItem.Type.section.equals(type)) {
        return PpvMessages.get_Menu_Item_Section_Label();
      }
      if (PpvMenuItem.Type.group.equals(type)) {
        return PpvMessages.get_Menu_Item_Group_Label();
      }

      return UserMessage.createInfo(getMenuItemLabel(menuItem, aContext));
    }

    // The formatted text, not the message object, decides the last fallback, so a message that
    // yields an empty string in this locale is still replaced.
    String label = message.formatMessage(aContext.getLocale());
    if (StringUtils.isEmpty(label)) {
      PpvMenuItem.Type type = MenuItemRules.toMenuItemType(menuItem.getString(PpvPath._MenuItem._Type));

      if (PpvMenuItem.Type.section.equals(type)) {
        return PpvMessages.get_Menu_Item_Section_Label();
      }
      if (PpvMenuItem.Type.group.equals(type)) {
        return PpvMessages.get_Menu_Item_Group_Label();
      }

      return UserMessage.createInfo(getMenuItemLabel(menuItem, aContext));
    }

    // The formatted string is wrapped again as an info message, so the caller receives text
    // already resolved for this locale.
    return UserMessage.createInfo(label);
  }

  /**
   * Builds an action item's label from its service key and selection parameters. With no selected
   * home it returns the null-value message, and with no service key the selection label. A
   * built-in service gives its own label, or the selection label if that is empty. A module
   * service gives the module's service label or the bare service name. A schema service gives the
   * label declared on the schema root node or the bare name, and an unresolved schema falls back
   * to the selection label.
   */
  private static String getMenuItemLabel(Adaptation menuItem, UILabelRendererContext aContext) {
    DisplayPolicyImpl displayPolicy = DisplayPolicyFactory.getPolicyForLocale(aContext.getLocale());

    HesSelectionSpec selectionSpec = buildSelectionSpec(menuItem);
    JBSServiceDeclarationKey serviceDeclarationKey = JBSServiceDeclarationKey.parse(menuItem.getString(PpvPath._MenuItem._Action_ServiceKey));
    ServiceKey serviceKey = serviceDeclarationKey.getServiceKey();
    // The service is stored on the spec before any branching because getBuiltInServiceLabel reads
    // it back from the spec rather than taking it as an argument.
    selectionSpec.setService(serviceKey);

    // Every lookup below uses the repository of the menu item's own home.
    Repository repository = menuItem.getHome().getRepository();

    if (!selectionSpec.isHomeSelected()) {
      return displayPolicy.formatUserMessage(CommonMessages.get_Adaptation_Node_ValueNull());
    }

    if (serviceKey == null) {
      return getSelectionLabel(selectionSpec, displayPolicy, repository, aContext);
    }
    // A null or empty built-in label falls back to the plain selection label.
    if (serviceKey.isBuiltInService()) {
      String serviceLabel = getBuiltInServiceLabel(selectionSpec, displayPolicy, repository, aContext);
      if (StringUtils.isEmpty(serviceLabel)) {
        return getSelectionLabel(selectionSpec, displayPolicy, repository, aContext);
      }

      return serviceLabel;
    }

    // A non-empty module name sends the lookup to that module's services; otherwise the service is
    // looked up in the schema named by the declaration key.
    String moduleName = serviceKey.getModuleName();
    if (!StringUtils.isEmpty(moduleName)) {
      Module module = VM.moduleHome.findModuleOrNull(ModuleName.forString(moduleName));
      TModuleServiceSpecification moduleService = ModuleServiceHelper.SINGLETON.getService(module, serviceKey, repository);
      if (moduleService != null) {
        return displayPolicy.getServiceLabelOrNull(moduleService);
      }
      // Without a matching module service the name from the key is shown.
      return serviceKey.getName();
    }

    Schema schema = serviceDeclarationKey.getSchemaInModuleName().resolve(repository);
    if (schema != null) {
      TSchemaServiceSpecification specification = schema.getServiceForTNode(serviceKey.getServiceName(), schema.getRootTNode());
      if (specification != null)
        return displayPolicy.getServiceLabel(specification);
      return serviceKey.getName();
    }

    return getSelectionLabel(selectionSpec, displayPolicy, repository, aContext);
  }

  /**
   * Builds a built-in service's label, mostly as the selection label, a separator fragment from
   * strings and the service's own label. For example, CREATE on a selected table gives the table
   * label, strings[15] and the add label. Checks run in order, and the first matching key wins.
   * Any key not listed returns null.
   */
  private static String getBuiltInServiceLabel(HesSelectionSpec selectionSpec, DisplayPolicyImpl displayPolicy, Repository aRepository, UILabelRendererContext aContext)
  {
    ServiceKey serviceKey = selectionSpec.getService();

    if (ServiceKey.CREATE.equals(serviceKey)) {
      return getSelectionLabel(selectionSpec, displayPolicy, aRepository, aContext) + strings[15] + displayPolicy.formatUserMessage(UiMessages.get_UITableEditor_Raw_Add_Label());
    }

    if (ServiceKey.DUPLICATE.equals(serviceKey)) {
      return getSelectionLabel(selectionSpec, displayPolicy, aRepository, aContext) + strings[16] + displayPolicy.formatUserMessage(UiMessages.get_UITableEditor_Raw_Duplicate_Label());
    }

    if (ServiceKey.EXPORT_TO_CSV.equals(serviceKey)) {
      return getSelectionLabel(selectionSpec, displayPolicy, aRepository, aContext) + strings[19] + displayPolicy.formatUserMessage(TServiceSpec_ExportTable_CSV.SINGLETON.getLabel());
    }

    if (ServiceKey.EXPORT_TO_XML.equals(serviceKey)) {
      return getSelectionLabel(selectionSpec, displayPolicy, aRepository, aContext) + strings[14] + displayPolicy.formatUserMessage(TServiceSpec_ExportTable_XML.SINGLETON.getLabel());
    }

    if (ServiceKey.IMPORT_FROM_CSV.equals(serviceKey)) {
      return getSelectionLabel(selectionSpec, displayPolicy, aRepository, aContext) + strings[18] + displayPolicy.formatUserMessage(TServiceSpec_ImportTable_CSV.SINGLETON.getLabel());
    }

    if (ServiceKey.IMPORT_FROM_XML.equals(serviceKey)) {
      return getSelectionLabel(selectionSpec, displayPolicy, aRepository, aContext) + strings[13] + displayPolicy.formatUserMessage(TServiceSpec_ImportTable_XML.SINGLETON.getLabel());
    }

    if (ServiceKey.IMPORT_FROM_CSV.equals(serviceKey)) {
      return getSelectionLabel(selectionSpec, displayPolicy, aRepository, aContext) + strings[10] + displayPolicy.formatUserMessage(TServiceSpec_ImportTable_CSV.SINGLETON.getLabel());
    }

    if (ServiceKey.SELECT_DATASPACE.equals(serviceKey)) {
      return getSelectionLabel(selectionSpec, displayPolicy, aRepository, aContext) + strings[17] + displayPolicy.formatUserMessage(FunctionalCategory.getDataSpaces().getLabel());
    }

    if (ServiceKey.MERGE_VIEW.equals(serviceKey)) {
      return getSelectionLabel(selectionSpec, displayPolicy, aRepository, aContext) + strings[20] + displayPolicy.formatUserMessage(BuiltInMessages.get_Service_Merge_View_Label());
    }

    // Compare does not depend on a selection, so no selection label is prefixed.
    if (ServiceKey.COMPARE.equals(serviceKey)) {
      return displayPolicy.formatUserMessage(BuiltInMessages.get_Service_Compare_Label());
    }

    if (ServiceKey.MERGE.equals(serviceKey)) {
      return getSelectionLabel(selectionSpec, displayPolicy, aRepository, aContext) + strings[12] + displayPolicy.formatUserMessage(BuiltInMessages.get_Service_Merge_Label());
    }

    if (ServiceKey.VALIDATION.equals(serviceKey)) {
      return getSelectionLabel(selectionSpec, displayPolicy, aRepository, aContext) + strings[11] + displayPolicy.formatUserMessage(TServiceSpec_Validation.SINGLETON.getLabel());
    }

    if (ServiceKey.WORKFLOW.equals(serviceKey)) {
      // Workflow labels name only the mode. Without a mode the generic workflow category label is
      // used, and otherwise the first mode predicate that holds, in the order tested, picks the
      // label; a mode matching none returns null.
      WorkflowMode workflowMode = selectionSpec.getWorkflowMode();
      if (workflowMode == null) {
        return displayPolicy.formatUserMessage(FunctionalCategory.getWorkflow().getLabel());
      }

      if (workflowMode.isIncomingAll()) {
        return displayPolicy.formatUserMessage(UIWorkflowMessages.get_Dataworkflow_Mode_Incoming_All_Label());
      }
      if (workflowMode.isWorkflowLauncher()) {
        return displayPolicy.formatUserMessage(UIWorkflowMessages.get_Dataworkflow_Mode_Workflow_Launcher_Label());
      }

      if (workflowMode.isMonitoredWorkflow()) {
        return displayPolicy.formatUserMessage(UIWorkflowMessages.get_Dataworkflow_Mode_Monitoring_Workflow_All_Label());
      }

      if (workflowMode.isMonitoredPublication()) {
        return displayPolicy.formatUserMessage(UIWorkflowMessages.get_Dataworkflow_Mode_Monitoring_Publication_Label());
      }

      if (workflowMode.isMonitoredWorkItem()) {
        return displayPolicy.formatUserMessage(UIWorkflowMessages.get_Dataworkflow_Mode_Monitoring_Workitem_All_Label());
      }

      if (workflowMode.isWorkflowHistory()) {
        return displayPolicy.formatUserMessage(UIWorkflowMessages.get_Dataworkflow_Mode_Completed_Workflow_Label());
      }
    }

    // Null makes getMenuItemLabel fall back to the selection label.
    return null;
  }

  /**
   * Labels the deepest level present in the selection: home, then instance, node, table and
   * record. A level that is selected but cannot be found returns a message naming it. The walk
   * stops at the first level that is not selected and returns the label of the level above.
   */
  private static final String getSelectionLabel(HesSelectionSpec selectionSpec, DisplayPolicy displayPolicy, Repository aRepository, UILabelRendererContext aContext)
  {
    HomeKey homeKey = selectionSpec.getHomeKey();
    if (homeKey == null) {
      return displayPolicy.formatUserMessage(CommonMessages.get_Adaptation_Node_ValueNull());
    }

    AdaptationHome home = aRepository.lookupHome(homeKey);
    if (home == null) {
      // A missing home is reported as a missing dataspace when its key is a branch, and as a
      // missing snapshot otherwise.
      if (homeKey.isBranch()) {
        return displayPolicy.formatUserMessage(RulesMessages.get_HesChecker_DataSpace_NotExist(homeKey.getName()));
      }

      return displayPolicy.formatUserMessage(RulesMessages.get_HesChecker_Snapshot_NotExist(homeKey.getName()));
    }

    if (!selectionSpec.isInstanceSelected()) {
      return displayPolicy.getAdaptationHomeLabelOrName(home);
    }

    Adaptation adaptation = home.findAdaptationOrNull(selectionSpec.getInstanceReference());
    if (adaptation == null) {
      return displayPolicy.formatUserMessage(RulesMessages.get_HesChecker_Instance_NotExist(selectionSpec.getInstanceReference().getStringName()));
    }

    if (!selectionSpec.isNodeSelected()) {
      return displayPolicy.getAdaptationLabelOrName(adaptation);
    }

    SchemaNode node = adaptation.getSchemaNode().getNode(selectionSpec.getNodePath(), true, true);
    if (node == null) {
      return displayPolicy.formatUserMessage(RulesMessages.get_HesChecker_Node_NotFoundInInstance(selectionSpec.getNodePath().format()));
    }

    // A node that is not a table ends the walk with its own label, since records are looked up
    // only under tables.
    if (!node.isTableNode()) {
      return displayPolicy.getSchemaNodeLabelOrName(node);
    }

    AdaptationTable table = adaptation.getTable(node.getPathInSchema());
    if (table == null) {
      return displayPolicy.formatUserMessage(RulesMessages.get_HesChecker_Node_NotFoundInInstance(selectionSpec.getNodePath().format()));
    }

    // With a table but no record selected, the result is the table node's label.
    if (!selectionSpec.isRecordSelected(table)) {
      return displayPolicy.getSchemaNodeLabelOrName(node);
    }

    Adaptation record = null;
    // A non-empty formatted primary key takes precedence; the record predicate is used only
    // without one, and then the first matching record supplies the label.
    if (!StringUtils.isEmpty(selectionSpec.getRecordFormattedPK())) {
      record = table.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(selectionSpec.getRecordFormattedPK()));
    }
    else {
      record = table.lookupFirstRecordMatchingPredicate(selectionSpec.getRecordPredicate());
    }
    if (record == null) {
      return displayPolicy.formatUserMessage(RulesMessages.get_HesChecker_Record_WithPredicate_NotFound(selectionSpec.getRecordPredicate()));
    }

    return displayPolicy.getAdaptationLabelOrName(record);
  }

  /**
   * Turns the item's service parameter list into a name-to-value map for HesSelectionSpec.
   * Parameters with an empty value are left out. A name repeated in the list keeps the value of
   * its last non-empty occurrence, since later puts overwrite earlier ones.
   */
  private static HesSelectionSpec buildSelectionSpec(Adaptation menuItem) {
    int flowFlag = PpvMenuItem.flowFlag;

    List parameters = menuItem.getList(PpvPath._MenuItem._Action_ServiceParameters);

    Map parameterMap = new HashMap();
    String value;
    for (GenericComplexObject parameter : (List<GenericComplexObject>) parameters) {
      String name = (String)parameter.getValueAt(PpvPath._MenuItem._Action_ServiceParameters_Name.getLastStep());
      value = (String)parameter.getValueAt(PpvPath._MenuItem._Action_ServiceParameters_Value.getLastStep());
      if (!StringUtils.isEmpty(value)) {
        parameterMap.put(name, value);
      }

      // When the flag is nonzero the loop stops after the first parameter, so only that one can
      // reach the map.
      if (flowFlag != 0) {
        break;
      }
    }

    return HesSelectionSpec.buildFromParameterMap(parameterMap);
  }

  /** Prepares an obfuscated string constant for decoding. */
  private static char[] toChars(String string) {
    char[] chars = string.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x39;
    }
    return chars;
  }

  /** Decodes an obfuscated string constant with a rotating XOR key. */
  private static String decode(char[] chars) {
    // Each character is XORed with a key that cycles through five values by position, so
    // characters 0 and 5 share a key; the resulting string is interned.
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 82;
          break;
        case 1:
          key = 11;
          break;
        case 2:
          key = 29;
          break;
        case 3:
          key = 31;
          break;
        default:
          key = 57;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
