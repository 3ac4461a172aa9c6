/*
 * Builds the edit and read-only forms for a data model's schema configuration node within a UI
 * bean editor framework. Editing first emits client scripts, then builds bordered sections in a
 * fixed order: module, publication, model and, when a relation-mode value exists, relational
 * settings. Script text and element ids come from a static string table filled at class load by
 * unmask and decode. Two id helpers derive element ids from the context's web name, so the scripts
 * and the rows or divs they target agree. displayModulePath is public and static and writes a
 * module's resolved path, or a message, into any component writer.
 */
package com.valbenia.dma.ui;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicyImpl;
import com.valbenia.dma.beans.DataModelCategory;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.utils.DMAHelper;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIComponentWriter;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.internal.MdwRadioButtonGroup;
import com.valbenia.ui.form.widget.UIComboBox;

/**
 * Holds only two final suffix fields per instance; the rendering methods take the response context
 * and write into it, so form state lives in that context.
 */
public final class SchemaConfigurationUIBean extends UIBeanEditor
{

  @Override
  public void addForDisplay(UIResponseContext uiContext)
  {
    // Read-only mode renders the whole node with its best matching display at its own path,
    // without the sections or scripts that editing builds.
    uiContext.addUIBestMatchingDisplay(Path.SELF, "");
  }

  @Override
  public void addForEdit(UIResponseContext uiContext)
  {
    // The call order fixes the order of sections on the page. displayRelationnalModeProperties
    // reads the relation-mode value again itself rather than receiving it from
    // displayModelProperties.
    addJavaScript(uiContext);
    addJavaScriptForModuleName(uiContext);
    displayModuleProperties(uiContext);
    displayPublicationProperties(uiContext);
    displayModelProperties(uiContext);
    displayRelationnalModeProperties(uiContext);
  }

  /**
   * Wraps a bordered group inside an outer row whose own label is hidden. The group holds a radio
   * group for the mode and a row for the path-in-module editor, and that row takes its id from
   * computeModelPathInModuleRowId so scripts can address it.
   */
  private void displayPublicationProperties(UIResponseContext uiContext)
  {
    DisplayPolicyImpl displayPolicy = UIContextBridge.getBuilder(uiContext).getDisplayPolicy();
    UIFormRow uiRowPublicationMode = uiContext.newFormRow();
    uiRowPublicationMode.setLabelDisplayed(false);
    uiContext.startFormRow(uiRowPublicationMode);

    TNode nodePublishMode = (TNode)uiContext.getNode(MetaModel_All._Root_Schema_PublicationMode);
    // The publication-mode schema node supplies the documentation pane's title and description and
    // also the border's label text.
    UIFormLabelSpec.DocumentationPane doc = new UIFormLabelSpec.DocumentationPane(displayPolicy.getSchemaNodeLabelOrName(nodePublishMode));
    doc.setDescription(displayPolicy.getSchemaNodeDescription(nodePublishMode));
    uiContext.startBorder(true, new UIFormLabelSpec(doc, displayPolicy.getSchemaNodeLabelOrName(nodePublishMode)));
    UIFormRow uiRow = uiContext.newFormRow();
    uiRow.setLabelDisplayed(true);
    uiContext.startFormRow(uiRow);
    MdwRadioButtonGroup radio = new MdwRadioButtonGroup(MetaModel_All._Root_Schema_PublicationMode);
    // After the user changes the mode, the client runs the function named by table entry 45.
    radio.setActionOnAfterValueChanged(JsFunctionCall.on(STRINGS[45]));
    UIContextBridge.addUIRadioButtonGroup(radio, uiContext);
    uiContext.endFormRow();

    String value = (String)uiContext.getValue(MetaModel_All._Root_Schema_PublicationMode);
    // An empty stored mode counts as not in a module; otherwise DataModelCategory.parseFlag
    // interprets it and isInModule decides. Because of this, parseFlag is never given an empty
    // value.
    boolean moduleEnable = StringUtils.isEmpty(value) ? false : DataModelCategory.parseFlag(value).isInModule();

    UIContextBridge.startFormRow(MetaModel_All._Root_Schema_PathInModule, computeModelPathInModuleRowId(uiContext), uiContext);
    uiContext.addUIBestMatchingEditor(MetaModel_All._Root_Schema_PathInModule, "");
    uiContext.endFormRow();

    // When the mode is not in a module, an extra script naming the path-in-module row id is
    // emitted at render time; in-module modes get no such script.
    if (!moduleEnable)
    {
      uiContext.addJS(STRINGS[47]
      + computeModelPathInModuleRowId(uiContext) + STRINGS[46]);
    }
    // Closing mirrors opening: the border ends before the outer row, because start and end calls
    // nest.
    uiContext.endBorder();
    uiContext.endFormRow();
  }

  /**
   * Builds the module section: a module-name combo box, a path row whose div is filled now by
   * displayModulePath and is addressable by its computed id, and the editor for the classes
   * location.
   */
  private void displayModuleProperties(UIResponseContext uiContext)
  {
    UIFormRow uiRow = uiContext.newFormRow();
    uiRow.setLabelDisplayed(false);
    uiContext.startFormRow(uiRow);

    uiContext.startBorder(true, DMAMessages.get_DataModel_Module_Properties_Label());
    uiContext.startFormRow(MetaModel_All._Root_Schema_ModuleName);
    // The combo box path is SELF plus only the last step of the module-name path, so it resolves
    // relative to the current node.
    UIComboBox comboBox = uiContext.newComboBox(Path.SELF.add(MetaModel_All._Root_Schema_ModuleName.getLastStep()));
    // Changing the module name triggers the client function named by table entry 2.
    comboBox.setActionOnAfterValueChanged(JsFunctionCall.on(STRINGS[2]));
    uiContext.addComboBox(comboBox);
    uiContext.endFormRow();

    UIFormLabelSpec.DocumentationPane documentation = new UIFormLabelSpec.DocumentationPane(DMAMessages.get_DataModel_Module_Path_Label());
    documentation.setDescription(DMAMessages.get_DataModel_Module_Path_Documentation());
    UIFormLabelSpec labelSpec = new UIFormLabelSpec(documentation, DMAMessages.get_DataModel_Module_Path_Label().formatMessage(uiContext.getLocale()));
    uiContext.startFormRow(labelSpec);
    uiContext.add(STRINGS[1]);
    // The div id from computeModulePathDivId is the same one embedded in the script from
    // addJavaScriptForModuleName, so both point at this element.
    uiContext.add(STRINGS[0] + computeModulePathDivId(uiContext) + "");
    uiContext.add(STRINGS[5]).add(STRINGS[4]).add("");
    uiContext.add("");
    // The value is read through the value context and may be empty; displayModulePath then writes
    // the null-value message instead of a path.
    String moduleName = (String)uiContext.getValueContext().getValue(MetaModel_All._Root_Schema_ModuleName);
    displayModulePath(uiContext, moduleName);
    uiContext.add(STRINGS[3]);
    uiContext.endFormRow();
    uiContext.startFormRow(MetaModel_All._Root_Schema_LocationForClasses);
    uiContext.addUIBestMatchingEditor(MetaModel_All._Root_Schema_LocationForClasses, "");
    uiContext.endFormRow();
    uiContext.endBorder();
    uiContext.endFormRow();
  }

  /**
   * Adds a bordered group only when a relation-mode value exists. Its three fields use display
   * widgets, so they stay read-only even in edit mode.
   */
  private void displayRelationnalModeProperties(UIResponseContext uiContext)
  {
    boolean isRelationnalMode = uiContext.getValue(MetaModel_All._Root_Schema_RelationMode) != null;
    if (!isRelationnalMode)
    {
      return;
    }
    DisplayPolicyImpl dp = UIContextBridge.getBuilder(uiContext).getDisplayPolicy();
    TNode nodeRelationnalMode = (TNode)uiContext.getNode(MetaModel_All._Root_Schema_RelationMode);
    UIFormLabelSpec.DocumentationPane doc = new UIFormLabelSpec.DocumentationPane(dp.getSchemaNodeLabelOrName(nodeRelationnalMode));
    doc.setDescription(dp.getSchemaNodeDescription(nodeRelationnalMode));
    UIFormLabelSpec labelSpec = new UIFormLabelSpec(doc, dp.getSchemaNodeLabelOrName(nodeRelationnalMode));

    UIFormRow uiRow = uiContext.newFormRow();
    uiRow.setLabelDisplayed(false);
    uiContext.startFormRow(uiRow);
    uiContext.startBorder(true, labelSpec);

    uiContext.startFormRow(MetaModel_All._Root_Schema_RelationMode_DataSpace);
    uiContext.addUIBestMatchingDisplay(MetaModel_All._Root_Schema_RelationMode_DataSpace, "");
    uiContext.endFormRow();

    uiContext.startFormRow(MetaModel_All._Root_Schema_RelationMode_DataSet);
    uiContext.addUIBestMatchingDisplay(MetaModel_All._Root_Schema_RelationMode_DataSet, "");
    uiContext.endFormRow();

    uiContext.startFormRow(MetaModel_All._Root_Schema_RelationMode_TablesPrefix);
    uiContext.addUIBestMatchingDisplay(MetaModel_All._Root_Schema_RelationMode_TablesPrefix, "");
    uiContext.endFormRow();
    uiContext.endBorder();
    uiContext.endFormRow();
  }

  /**
   * @return true if the schema is RelationMode
   */
  private boolean displayModelProperties(UIResponseContext uiContext)
  {
    // Relation mode is detected by a non-null value, the same test as in
    // displayRelationnalModeProperties; when it is present, the inheritance editor is left out.
    boolean isRelationnalMode = uiContext.getValue(MetaModel_All._Root_Schema_RelationMode) != null;
    UIFormRow uiRow = uiContext.newFormRow();
    uiRow.setLabelDisplayed(false);
    uiContext.startFormRow(uiRow);
    uiContext.startBorder(true, DMAMessages.get_DataModel_Model_Properties_Label());
    if (!isRelationnalMode)
    {
      uiContext.startFormRow(MetaModel_All._Root_Schema_Inheritance);
      uiContext.addUIBestMatchingEditor(MetaModel_All._Root_Schema_Inheritance, "");
      uiContext.endFormRow();
    }
    uiContext.startFormRow(MetaModel_All._Root_Schema_Documentation);
    uiContext.addUIBestMatchingEditor(MetaModel_All._Root_Schema_Documentation, "");
    uiContext.endFormRow();

    uiContext.startFormRow(MetaModel_All._Root_Schema_Extension);
    uiContext.addUIBestMatchingEditor(MetaModel_All._Root_Schema_Extension, "");
    uiContext.endFormRow();

    // The cast expects a Boolean. The row appears only for TRUE, so null or FALSE keeps this
    // setting off the form.
    Boolean disableMinOccurs = (Boolean)uiContext.getValue(MetaModel_All._Root_Schema_DisableMinOccursCheck);
    if ((disableMinOccurs != null) && disableMinOccurs)// display to see it is enable only
    {
      uiContext.startFormRow(MetaModel_All._Root_Schema_DisableMinOccursCheck);
      uiContext.addUIBestMatchingEditor(MetaModel_All._Root_Schema_DisableMinOccursCheck, "");
      uiContext.endFormRow();
    }

    uiContext.startFormRow(MetaModel_All._Root_Schema_DisableAutoIncrementTableCheck);
    uiContext.addUIBestMatchingEditor(MetaModel_All._Root_Schema_DisableAutoIncrementTableCheck, "");
    uiContext.endFormRow();
    uiContext.endBorder();
    uiContext.endFormRow();
    return isRelationnalMode;
  }

  /**
   * Both id helpers append a fixed table suffix to the context's web name. Ids are therefore
   * distinct per rendered node and identical on every call within one render, which lets the
   * scripts match the elements.
   */
  private String computeModulePathDivId(UIResponseContext uiContext)
  {
    return uiContext.getWebName() + STRINGS[8];
  }

  private String computeModelPathInModuleRowId(UIResponseContext uiContext)
  {
    return uiContext.getWebName() + STRINGS[9];
  }

  /**
   * Checks run in order: an empty module name, then the two special results of
   * DMAHelper.getModulePath matched against table entries 48 and 49, then an empty path. Each
   * check writes a message and stops; otherwise the path itself is written. Because equals is
   * called on the table entry, a null path passes those two tests and reaches the emptiness check.
   */
  public static void displayModulePath(UIComponentWriter uiWriter, String moduleName)
  {
    if (isNullValue(moduleName, uiWriter))
    {
      uiWriter.add(CommonMessages.get_Adaptation_Node_ValueNull());
      return;
    }
    String modulepath = DMAHelper.getModulePath(moduleName);
    if (STRINGS[48].equals(modulepath))
    {
      uiWriter.add(DMAErrorMessages.get_Dma_PathInModule_Check_Module_Zipped());
      return;
    }
    if (STRINGS[49].equals(modulepath))
    {
      uiWriter.add(DMAErrorMessages.get_Dma_PathInModule_Check_Module_NotRegistered());
      return;
    }
    if (StringUtils.isEmpty(modulepath))
    {
      uiWriter.add(CommonMessages.get_Adaptation_Node_ValueNull());
      return;
    }
    uiWriter.add(modulepath);
  }

  private static boolean isNullValue(String moduleName, UIComponentWriter uiWriter)
  {
    // The result depends only on whether StringUtils.isEmpty reports the name empty.
    if (StringUtils.isEmpty(moduleName))
    {
      return true;
    }
    return false;
  }

  /**
   * Emits a fixed sequence of script lines from the table, interleaved with blank lines. Two of
   * them splice in the path-in-module row id, so they match the row created in
   * displayPublicationProperties. Order matters because each call appends to the page script in
   * sequence.
   */
  private void addJavaScript(UIResponseContext uiContext)
  {
    uiContext.addJS(STRINGS[14]);
    uiContext.addJS("");
    uiContext.addJS("");
    uiContext.addJS(STRINGS[17]);
    uiContext.addJS("");
    uiContext.addJS(STRINGS[28]);
    uiContext.addJS(STRINGS[21]);
    uiContext.addJS(STRINGS[25]);
    uiContext.addJS(STRINGS[35]);
    uiContext.addJS(STRINGS[12]);
    uiContext.addJS(STRINGS[23]);
    uiContext.addJS(STRINGS[29]);
    uiContext.addJS("");
    uiContext.addJS(STRINGS[13]);
    uiContext.addJS(STRINGS[37]);
    uiContext.addJS(STRINGS[15]);
    uiContext.addJS(STRINGS[43]);
    uiContext.addJS(STRINGS[41]);
    uiContext.addJS(STRINGS[24]);
    uiContext.addJS(STRINGS[22]);
    uiContext.addJS(STRINGS[38]);
    uiContext.addJS(STRINGS[26]);
    uiContext.addJS(STRINGS[32]);
    uiContext.addJS(STRINGS[44]);
    uiContext.addJS("");
    uiContext.addJS(STRINGS[39]);
    uiContext.addJS(STRINGS[42]);
    uiContext.addJS(STRINGS[40] + STRINGS[10] + STRINGS[18]);
    uiContext.addJS("");
    uiContext.addJS(STRINGS[34]);
    uiContext.addJS(STRINGS[36]);
    uiContext.addJS(STRINGS[33] + computeModelPathInModuleRowId(uiContext) + STRINGS[27]);
    uiContext.addJS(STRINGS[19]);
    uiContext.addJS(STRINGS[30]);
    uiContext.addJS(STRINGS[16]);
    uiContext.addJS(STRINGS[20] + computeModelPathInModuleRowId(uiContext) + STRINGS[31]);
    uiContext.addJS(STRINGS[11]);
    uiContext.addJS("");
  }

  /**
   * Requests two ajax component URLs and the web name of the classes-location field, then writes
   * script lines that combine them with the module-path div id.
   */
  private void addJavaScriptForModuleName(UIResponseContext uiContext)
  {
    String serverURL = uiContext.getURLForAjaxComponent(STRINGS[63]);
    String js = STRINGS[50] + computeModulePathDivId(uiContext) + STRINGS[55]
    + serverURL + STRINGS[60];
    String jsUrlMap = uiContext.getURLForAjaxComponent(STRINGS[56]);
    String valuePath = uiContext.getWebNameForPath(MetaModel_All._Root_Schema_LocationForClasses);

    uiContext.addJS_cr(STRINGS[57]);
    uiContext.addJS_cr("");
    uiContext.addJS_cr(STRINGS[51]);
    uiContext.addJS_cr(STRINGS[58]);
    uiContext.addJS_cr(STRINGS[59]);
    uiContext.addJS_cr(js);
    uiContext.addJS(STRINGS[54]);
    // The addJS_getNodeValue output sits between two addJS fragments, so it is spliced into the
    // middle of that expression.
    uiContext.addJS_getNodeValue(MetaModel_All._Root_Schema_LocationForClasses);
    uiContext.addJS(STRINGS[61] + valuePath + STRINGS[52] + STRINGS[53] + jsUrlMap
    + STRINGS[62]);
    uiContext.addJS_cr("");
  }

  /**
   * These instance initializers can read STRINGS because class initialization, including the
   * static block, completes before any constructor runs.
   */
  private final String MODEL_PATH_IN_MODULE_ROW_ID_SUFFIX = STRINGS[7];
  private final String MODULE_PATH_DIV_ID_SUFFIX = STRINGS[6];
  private static final String JS_SWITCH_PUBLICATION_MODE;
  private static final String[] STRINGS;

  static
  {
    // Sixty-four slots cover indices 0 to 63, and 63 is the highest index read, in
    // addJavaScriptForModuleName. The array is filled locally and assigned to STRINGS only at the
    // end.
    String[] strings = new String[64];
    JS_SWITCH_PUBLICATION_MODE = decode(unmask(""));
    strings[0] = decode(unmask(""));
    strings[1] = decode(unmask(""));
    strings[2] = decode(unmask(""));
    strings[3] = decode(unmask(""));
    strings[4] = decode(unmask(""));
    strings[5] = decode(unmask(""));
    strings[6] = decode(unmask(""));
    strings[7] = decode(unmask(""));
    strings[8] = decode(unmask(""));
    strings[9] = decode(unmask(""));
    strings[10] = decode(unmask(""));
    strings[11] = decode(unmask(""));
    strings[12] = decode(unmask(""));
    strings[13] = decode(unmask(""));
    strings[14] = decode(unmask(""));
    strings[15] = decode(unmask(""));
    strings[16] = decode(unmask(""));
    strings[17] = decode(unmask(""));
    strings[18] = decode(unmask(""));
    strings[19] = decode(unmask(""));
    strings[20] = decode(unmask(""));
    strings[21] = decode(unmask(""));
    strings[22] = decode(unmask(""));
    strings[23] = decode(unmask(""));
    strings[24] = decode(unmask(""));
    strings[25] = decode(unmask(""));
    strings[26] = decode(unmask(""));
    strings[27] = decode(unmask(""));
    strings[28] = decode(unmask(""));
    strings[29] = decode(unmask(""));
    strings[30] = decode(unmask(""));
    strings[31] = decode(unmask(""));
    strings[32] = decode(unmask(""));
    strings[33] = decode(unmask(""));
    strings[34] = decode(unmask(""));
    strings[35] = decode(unmask(""));
    strings[36] = decode(unmask(""));
    strings[37] = decode(unmask(""));
    strings[38] = decode(unmask(""));
    strings[39] = decode(unmask(""));
    strings[40] = decode(unmask(""));
    strings[41] = decode(unmask(""));
    strings[42] = decode(unmask(""));
    strings[43] = decode(unmask(""));
    strings[44] = decode(unmask(""));
    strings[45] = decode(unmask(""));
    strings[46] = decode(unmask(""));
    strings[47] = decode(unmask(""));
    strings[48] = decode(unmask(""));
    strings[49] = decode(unmask(""));
    strings[50] = decode(unmask(""));
    strings[51] = decode(unmask(""));
    strings[52] = decode(unmask(""));
    strings[53] = decode(unmask(""));
    strings[54] = decode(unmask(""));
    strings[55] = decode(unmask(""));
    strings[56] = decode(unmask(""));
    strings[57] = decode(unmask(""));
    strings[58] = decode(unmask(""));
    strings[59] = decode(unmask(""));
    strings[60] = decode(unmask(""));
    strings[61] = decode(unmask(""));
    strings[62] = decode(unmask(""));
    strings[63] = decode(unmask(""));
    STRINGS = strings;
  }

  // First step of decoding a string table entry: single-character entries get an extra mask
  private static char[] unmask(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2)
    {
      // Only arrays shorter than two get this extra XOR with 0x41 on their first char; longer ones
      // pass through unchanged. decode then applies its own key, so a single char is XORed with
      // 0x41 and then with 47.
      chars[0] ^= 0x41;
    }
    return chars;
  }

  // Second step of decoding: XOR each character with a five-value rolling key
  private static String decode(char[] chars)
  {
    int length = chars.length;
    for (int i = 0; i < length; i++)
    {
      char c = chars[i];
      int key;
      // The key depends on position mod 5: positions 0 to 4 use 47, 113, 32, 125 and 65, then
      // repeat. For example, index 7 gives 7 % 5 = 2 and key 32.
      switch (i % 5)
      {
        case 0:
          key = 47;
          break;
        case 1:
          key = 113;
          break;
        case 2:
          key = 32;
          break;
        case 3:
          key = 125;
          break;
        default:
          key = 65;
          break;
      }
      chars[i] = (char)(c ^ key);
    }
    // The input array is modified in place and then copied into the String; intern makes equal
    // results share one instance.
    return new String(chars).intern();
  }

}
