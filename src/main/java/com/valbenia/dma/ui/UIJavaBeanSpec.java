/*
 * Renders and validates an editor that picks a rule and sets that rule's parameters. In edit mode
 * it writes a two-tab pane: one tab holds a combo box of rule names taken from the field's
 * enumeration, and the other lists the chosen rule's plain and localized parameters as text
 * inputs. The inputs are prefilled from the stored JBSPropertyBean list. The combo box's
 * after-change action calls a generated script function whose text embeds an Ajax component URL
 * built from the web name and path. On submit, validateInput reads the rule name and the same
 * generated input names back from the request, and replaces the stored parameter list with new
 * beans. Literal fragments written to the page come from a static table that decode fills once at
 * class load.
 */
package com.valbenia.dma.ui;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.base.misc.LocaleComparator;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.misc.ValueToHTMLEscaping;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.repository.PathUtils;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.Nomenclature;
import com.daldador.base.text.bean.UILocalizedBeanEditorUtils;
import com.daldador.boot.VM;
import com.valbenia.dma.beans.RuleConfigurationBean;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DmpComponentLibrary;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.extensions.JBSJavaBeanSpec;
import com.valbenia.schema.extensions.JBSPropertyBean;
import com.valbenia.schema.trigger.BuiltInTrigger;
import com.valbenia.ui.ModuleNotFoundException;
import com.valbenia.ui.UIComponentWriter;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.widget.UIComboBox;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Final widget; its superclass supplies getLocales, which validateInput uses to decide which
 * localized inputs to read back.
 */
public final class UIJavaBeanSpec
    extends UILabelDescriptionModuleAware
{
  /**
   * Suffix added to a web-name-based prefix to build the id of the rule-selection tab; it is used
   * both for the tab header and for the tab content.
   */
  private static final String TABPANE_CLASS_ID = decode(toCharBuffer(""));

  /**
   * Suffix for the id of the parameter tab. addUITab and the script written in displayRulesTab
   * build this id from the field's web name.
   */
  private static final String TABPANE_PARAMETER_ID = decode(toCharBuffer(""));

  /**
   * Suffix for the id of the whole tab container; addUITab uses it both in the markup and in the
   * script call that refers to the container.
   */
  private static final String YUI_TAB_ID       = decode(toCharBuffer(""));

  /**
   * Fixed-position fragment table read by index throughout the class. The same index is reused
   * wherever the same fragment is needed, for example index 31 after each block and index 2 after
   * each opening sequence.
   */
  private static String[] decodedStrings = new String[73];

  /**
   * This block must stay after the array declaration. Field initializers and static blocks run in
   * source order, so a later "new String[73]" would discard every filled slot. Each of the 73
   * slots is filled exactly once, and the results are interned by decode.
   */
  static
  {
    decodedStrings[0] = decode(toCharBuffer(""));
    decodedStrings[1] = decode(toCharBuffer(""));
    decodedStrings[2] = decode(toCharBuffer(""));
    decodedStrings[3] = decode(toCharBuffer(""));
    decodedStrings[4] = decode(toCharBuffer(""));
    decodedStrings[5] = decode(toCharBuffer(""));
    decodedStrings[6] = decode(toCharBuffer(""));
    decodedStrings[7] = decode(toCharBuffer(""));
    decodedStrings[8] = decode(toCharBuffer(""));
    decodedStrings[9] = decode(toCharBuffer(""));
    decodedStrings[10] = decode(toCharBuffer(""));
    decodedStrings[11] = decode(toCharBuffer(""));
    decodedStrings[12] = decode(toCharBuffer(""));
    decodedStrings[13] = decode(toCharBuffer(""));
    decodedStrings[14] = decode(toCharBuffer(""));
    decodedStrings[15] = decode(toCharBuffer(""));
    decodedStrings[16] = decode(toCharBuffer(""));
    decodedStrings[17] = decode(toCharBuffer(""));
    decodedStrings[18] = decode(toCharBuffer(""));
    decodedStrings[19] = decode(toCharBuffer(""));
    decodedStrings[20] = decode(toCharBuffer(""));
    decodedStrings[21] = decode(toCharBuffer(""));
    decodedStrings[22] = decode(toCharBuffer(""));
    decodedStrings[23] = decode(toCharBuffer(""));
    decodedStrings[24] = decode(toCharBuffer(""));
    decodedStrings[25] = decode(toCharBuffer(""));
    decodedStrings[26] = decode(toCharBuffer(""));
    decodedStrings[27] = decode(toCharBuffer(""));
    decodedStrings[28] = decode(toCharBuffer(""));
    decodedStrings[29] = decode(toCharBuffer(""));
    decodedStrings[30] = decode(toCharBuffer(""));
    decodedStrings[31] = decode(toCharBuffer(""));
    decodedStrings[32] = decode(toCharBuffer(""));
    decodedStrings[33] = decode(toCharBuffer(""));
    decodedStrings[34] = decode(toCharBuffer(""));
    decodedStrings[35] = decode(toCharBuffer(""));
    decodedStrings[36] = decode(toCharBuffer(""));
    decodedStrings[37] = decode(toCharBuffer(""));
    decodedStrings[38] = decode(toCharBuffer(""));
    decodedStrings[39] = decode(toCharBuffer(""));
    decodedStrings[40] = decode(toCharBuffer(""));
    decodedStrings[41] = decode(toCharBuffer(""));
    decodedStrings[42] = decode(toCharBuffer(""));
    decodedStrings[43] = decode(toCharBuffer(""));
    decodedStrings[44] = decode(toCharBuffer(""));
    decodedStrings[45] = decode(toCharBuffer(""));
    decodedStrings[46] = decode(toCharBuffer(""));
    decodedStrings[47] = decode(toCharBuffer(""));
    decodedStrings[48] = decode(toCharBuffer(""));
    decodedStrings[49] = decode(toCharBuffer(""));
    decodedStrings[50] = decode(toCharBuffer(""));
    decodedStrings[51] = decode(toCharBuffer(""));
    decodedStrings[52] = decode(toCharBuffer(""));
    decodedStrings[53] = decode(toCharBuffer(""));
    decodedStrings[54] = decode(toCharBuffer(""));
    decodedStrings[55] = decode(toCharBuffer(""));
    decodedStrings[56] = decode(toCharBuffer(""));
    decodedStrings[57] = decode(toCharBuffer(""));
    decodedStrings[58] = decode(toCharBuffer(""));
    decodedStrings[59] = decode(toCharBuffer(""));
    decodedStrings[60] = decode(toCharBuffer(""));
    decodedStrings[61] = decode(toCharBuffer(""));
    decodedStrings[62] = decode(toCharBuffer(""));
    decodedStrings[63] = decode(toCharBuffer(""));
    decodedStrings[64] = decode(toCharBuffer(""));
    decodedStrings[65] = decode(toCharBuffer(""));
    decodedStrings[66] = decode(toCharBuffer(""));
    decodedStrings[67] = decode(toCharBuffer(""));
    decodedStrings[68] = decode(toCharBuffer(""));
    decodedStrings[69] = decode(toCharBuffer(""));
    decodedStrings[70] = decode(toCharBuffer(""));
    decodedStrings[71] = decode(toCharBuffer(""));
    decodedStrings[72] = decode(toCharBuffer(""));
  }

  /**
   * In read-only mode, the enumeration of the rule-class node decides the output. If the
   * enumeration is null or empty, a localized "classes not defined" message is written between
   * fragments 0, 3, 2 and 1. Otherwise the node's own best-matching display is used.
   */
  public void addForDisplay(UIResponseContext context)
  {
    TNode classesResName =
        (TNode) context.getNode(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdFunction_OsdClass.getLastStep()
            .toSelfPath());
    List fctsOsd =
        classesResName.getEnumerationList(context.getValueContext(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdFunction_OsdClass
            .getLastStep().toSelfPath()));
    if (fctsOsd == null || fctsOsd.size() == 0)
    {
      context.add(decodedStrings[0]).add(decodedStrings[3]).add(decodedStrings[2]);
      context.add(UIContextBridge.getDisplayPolicy(context).formatUserMessage(
          EbxMessages.get_Dma_Java_Classes_Not_Defined()));
      context.add(decodedStrings[1]);
    }
    else
    {

      // Path.SELF renders the current field itself, not a child node.
      context.addUIBestMatchingDisplay(Path.SELF, "");
    }
  }

  /**
   * In a table cell the parameter node is shown instead of the rule-class node, so the cell shows
   * the configured values and not the chosen rule.
   */
  public void addForDisplayInTable(UIResponseContext context)
  {
    context.addUIBestMatchingDisplay(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdFunction_Param.getLastStep()
        .toSelfPath(), "");
  }

  /**
   * Edit mode delegates entirely to addUITab; addForEditInTable instead falls back to the
   * read-only table display.
   */
  public void addForEdit(UIResponseContext context)
  {
    addUITab(context);
  }

  /**
   * Builds the edit view. Unlike addForDisplay, the "not defined" message appears only when the
   * enumeration is empty and no rule name is stored, so a field with a stored rule still gets the
   * tabs. The order of writes here is the page order: container, tab headers, rules tab, parameter
   * tab content, then the trailing fragments and the container script.
   */
  private void addUITab(UIResponseContext context)
  {
    String webName = context.getWebName();

    // The stored rule name serves two purposes: it drives the choice of message above, and it is
    // passed to displayJavaBeanParameters to select which rule's parameters to render.
    String ruleName =
        (String) context.getValue(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdFunction_OsdClass.getLastStep()
            .toSelfPath());

    TNode classesResName =
        (TNode) context.getNode(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdFunction_OsdClass.getLastStep()
            .toSelfPath());
    List fctsOsd =
        classesResName.getEnumerationList(context.getValueContext(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdFunction_OsdClass
            .getLastStep().toSelfPath()));
    if ((fctsOsd == null || fctsOsd.size() == 0) && (StringUtils.isEmpty(ruleName)))
    {
      context.add(decodedStrings[0]).add(decodedStrings[3]).add(decodedStrings[2]);
      context.add(UIContextBridge.getDisplayPolicy(context).formatUserMessage(
          EbxMessages.get_Dma_Java_Classes_Not_Defined()));
      context.add(decodedStrings[1]);
    }
    else
    {
      // The container id is the web name plus YUI_TAB_ID, for example "w1" plus that suffix. The
      // script at the end of this branch uses the same id.
      context.add(decodedStrings[29]).add(webName + YUI_TAB_ID).add_cr(decodedStrings[51]);
      displayTabPanes(context, true);
      context.add(decodedStrings[50]);

      displayRulesTab(context, webName, fctsOsd);
      // The parameter tab's id is built from the web name plus TABPANE_PARAMETER_ID. This matches
      // the id written into the combo-change script in displayRulesTab.
      context.add(decodedStrings[29]).add(context.getWebName()).add(TABPANE_PARAMETER_ID).add(
          decodedStrings[2]);
      displayJavaBeanParameters(context, webName, context.getPathInAdaptation(), ruleName,
          context.getValueContext());
      // Fragment 31 is written three times here, after the parameter content, the tab content
      // wrapper and the container.
      context.add(decodedStrings[31]);
      context.add(decodedStrings[31]);
      context.add(decodedStrings[31]);
      // Added as script after all the markup, so it refers to a container id that the page already
      // contains.
      context.addJS(decodedStrings[49] + webName + YUI_TAB_ID + decodedStrings[48]);
    }
  }

  /**
   * Writes one tab header: fragments 52 and 53, then the id, fragment 56, the header text, then
   * fragments 54 and 55 with a line break. The header text is added as given, with no escaping in
   * this method.
   */
  private void buildTab(String id, String header, UIResponseContext context)
  {
    context.add(decodedStrings[52]);
    context.add(decodedStrings[53]).add(id).add(decodedStrings[56]);
    context.add(header);
    context.add(decodedStrings[54]);
    context.add_cr(decodedStrings[55]);
  }

  /**
   * Writes the rule tab content and the script that handles changes to the rule selection. Several
   * script lines embed yuiFieldName, so each field instance on a page produces its own script. The
   * combo box is added last, so it sits inside the tab opened at the start of this method.
   */
  private void displayRulesTab(UIResponseContext context, String yuiFieldName, List rulesName)
  {
    context.add(decodedStrings[29] + yuiFieldName + TABPANE_CLASS_ID + decodedStrings[2]);
    context.addJS(decodedStrings[39] + yuiFieldName + decodedStrings[14]);
    context.addJS("");

    context.addJS("");

    context.addJS("" + yuiFieldName + decodedStrings[17]);

    context.addJS("");

    context.addJS(decodedStrings[7]);

    context.addJS(decodedStrings[23] + yuiFieldName + decodedStrings[41]);

    context.addJS(decodedStrings[27]);

    context.addJS(decodedStrings[19]);

    context.addJS("" + yuiFieldName + decodedStrings[30]);

    context.addJS("");

    context.addJS(decodedStrings[40]);

    context.addJS(decodedStrings[12]);

    context.addJS(decodedStrings[26]);

    context.addJS(decodedStrings[18]);

    context.addJS(decodedStrings[33]);

    context.addJS(decodedStrings[38]);

    context.addJS(decodedStrings[10]);

    context.addJS(decodedStrings[18]);

    context.addJS(decodedStrings[19]);

    context.addJS("" + yuiFieldName + decodedStrings[22]);

    context.addJS(decodedStrings[16]);

    context.addJS("");

    context.addJS(decodedStrings[6]);

    context.addJS(decodedStrings[19]);

    // Built as the Ajax component URL for fragment 25, then fragment 28, the web name, fragment 35
    // and the formatted path in adaptation. For example, with web name "w1" and path "/a/b", the
    // URL ends with fragment 35 followed by "/a/b".
    String urlCall =
        context.getURLForAjaxComponent(decodedStrings[25]) + decodedStrings[28] + context.getWebName()
            + "" + decodedStrings[35] + "" + context.getPathInAdaptation().format();

    // The function name is derived from the field name, so two fields on one page get different
    // functions, for example "w1" plus fragment 34.
    String jsFunction = yuiFieldName + decodedStrings[34];

    // Defines the function named jsFunction; the combo box below refers to the same name.
    context.addJS_cr(decodedStrings[39] + jsFunction + decodedStrings[24]);

    context.addJS_cr("");

    context.addJS_cr(decodedStrings[36]);

    context.addJS_cr(decodedStrings[11]);

    context.addJS_cr(decodedStrings[21]);

    context.addJS_cr(decodedStrings[9]);

    context.addJS_cr(decodedStrings[13]);

    context.addJS_cr(decodedStrings[15]);

    context.addJS_cr(decodedStrings[21]);

    context.addJS_cr(decodedStrings[20]);

    context.addJS_cr(decodedStrings[13]);

    // This line ties together the field name, the parameter tab id and urlCall. The parameter tab
    // id is built the same way addUITab builds it.
    context.addJS_cr(yuiFieldName + decodedStrings[32] + yuiFieldName + TABPANE_PARAMETER_ID
        + decodedStrings[8] + urlCall + decodedStrings[37]);

    context.addJS_cr("");

    // The combo box is bound to the rule-class node. Its items are replaced by the nomenclature
    // built from rulesName, and after each value change it calls jsFunction.
    UIComboBox comboBox =
        context.newComboBox(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdFunction_OsdClass.getLastStep()
            .toSelfPath());
    comboBox.setSpecificNomenclature(getRulesNomenclarue(context, rulesName));
    comboBox.setActionOnAfterValueChanged(JsFunctionCall.on(jsFunction));
    context.addComboBox(comboBox);

    context.add(decodedStrings[31]);
  }

  /**
   * Turns rule names into combo items, in list order. Each item's value is the raw name, and its
   * label is the rule's label or name in the context locale, escaped for inner HTML. A name with
   * no matching rule in the model is skipped unless useElementType is set. When useElementType is
   * set, the loop stops after the first item.
   */
  private Nomenclature getRulesNomenclarue(UIResponseContext context, List rulesName)
  {
    Nomenclature nomenclature = new Nomenclature();
    DmpModel rm =
        DmpFactory.newModelForRead(context.getValueContext().getAdaptationInstance());
    Locale l = context.getLocale();
    String ruleCrtName;
    for (Iterator i = rulesName.iterator(); i.hasNext();)
    {
      ruleCrtName = (String) i.next();
      DmpComponentLibrary rule = rm.lookupBOAndRule(ruleCrtName);
      if ((rule != null) || (AbstractUIBeanHandlingNull.useElementType))
      {

        nomenclature.addItemValue(ruleCrtName, ValueToHTMLEscaping.INNER_HTML.escape(rule.getLabelOrName(l)));
        if (AbstractUIBeanHandlingNull.useElementType)
          break;
      }
    }
    return nomenclature;
  }

  /**
   * Public and static, and it takes any UIComponentWriter, so it does not depend on edit-mode
   * state. The same empty-parameters message is written for four cases: the name equals fragment 5
   * or is empty, no rule row matches, the rule has no configuration, or both parameter lists are
   * null or empty. Otherwise the plain section is written first and then the localized section,
   * and each returns silently if its own list is empty.
   */
  public static void displayJavaBeanParameters(UIComponentWriter context, String fieldName,
      Path path, String rawRuleName, ValueContext vc)
  {
    if ((decodedStrings[5].equals(rawRuleName)) || (StringUtils.isEmpty(rawRuleName)))
    {
      addNoParametersMessage(context);
      return;
    }
    // Looks the rule up by its name column; see getAdaptationRule.
    DmpComponentLibrary rule = getAdaptationRule(rawRuleName, vc);
    if (rule == null)
    {
      addNoParametersMessage(context);
      return;
    }
    RuleConfigurationBean configuration = rule.getConfiguration();
    if (configuration == null)
    {
      addNoParametersMessage(context);
      return;
    }
    List parameters = configuration.getParameters();
    List localizedParameters = configuration.getLocalizedParameters();
    if (((parameters == null) || (parameters.isEmpty())) && ((localizedParameters == null) || (localizedParameters.isEmpty())))
    {
      addNoParametersMessage(context);
      return;
    }
    displayParameters(context, fieldName, path, rawRuleName, parameters, vc, rule);
    displayLocalizedParameters(context, fieldName, path, rawRuleName, localizedParameters, vc, rule);
  }

  /**
   * Uses the same wrapping fragments, 0, 3, 2 and then 1, as the "classes not defined" message,
   * with the text localized in the writer's locale.
   */
  private static void addNoParametersMessage(UIComponentWriter writer)
  {
    writer.add(decodedStrings[0]).add(decodedStrings[3]).add(decodedStrings[2]);
    writer.add(DMAMessages.get_Dma_Javabean_Parameters_Empty().formatMessage(writer.getLocale()));
    writer.add(decodedStrings[1]);
  }

  /**
   * The prefix concatenates the web name with the boolean as text. For example, "w1" with true
   * gives "w1true", so the header ids are "w1true" plus each tab suffix. The only caller passes
   * true.
   */
  private void displayTabPanes(UIResponseContext context, boolean levelImplicit)
  {
    context.add_cr(decodedStrings[43]);

    String prefix = context.getWebName() + levelImplicit;

    Locale locale = context.getLocale();
    buildTab(prefix + TABPANE_CLASS_ID, DMAMessages.get_Dma_Javabean_Component().formatMessage(locale),
        context);

    buildTab(prefix + TABPANE_PARAMETER_ID, DMAMessages.get_Dma_Javabean_Parameters().formatMessage(locale),
        context);

    context.add(decodedStrings[42]);
  }

  /**
   * Writes one row per plain parameter: a label cell and an input cell. Stored values are reused
   * only when the rule being rendered equals the stored rule name, so after switching rules the
   * inputs start empty. The input name comes from getParameterValueWebName with the rule name and
   * parameter id joined. validateInput recomputes it the same way, so the two must stay identical.
   */
  private static void displayParameters(UIComponentWriter writer, String yuiComponentId, Path path,
      String rawRuleName, List params, ValueContext vc, DmpComponentLibrary rule)
  {
    if ((params == null) || (params.isEmpty()))
      return;
    // The false flag keeps only the stored beans that have a null locale, so localized values
    // never prefill plain inputs.
    List prevParams = getPreviousParameters(vc, path, false);
    String prevRuleName = getPreviousRuleName(vc, path);
    writer.startExpandCollapseBlock(DMAMessages.get_Dma_Javabean_Parameters(), false);
    String pId;
    for (Iterator i = params.iterator(); i.hasNext();)
    {
      pId = (String) i.next();
      JBSPropertyBean bean = null;
      if (rawRuleName.equals(prevRuleName))
      {
        bean = getPreviousParameter(prevParams, pId);
      }
      String value = "";
      if (bean != null)
        value = bean.getParamValue();
      writer.add(decodedStrings[58]).add(decodedStrings[57]).add(decodedStrings[2]);
      writer.add(decodedStrings[58]).add(decodedStrings[59]).add(decodedStrings[2]);
      displayParameterLabel(pId, rule, writer);
      writer.add(decodedStrings[31]);
      writer.add(decodedStrings[58]).add(decodedStrings[60]).add(decodedStrings[2]);
      // For example, field "w1", rule "R" and parameter "p" give "w1" plus fragment 44 plus "Rp".
      String generatedName = getParameterValueWebName(yuiComponentId, rawRuleName + pId);
      writer.add(decodedStrings[70] + generatedName + decodedStrings[72] + generatedName
          + decodedStrings[71]);
      // The stored value is written as the attribute named by fragment 62 through
      // addSafeAttribute, not by plain concatenation.
      writer.addSafeAttribute(decodedStrings[62], value);
      writer.add(decodedStrings[66]);
      writer.add(decodedStrings[31]);
      writer.add(decodedStrings[31]);
      if (AbstractUIBeanHandlingNull.useElementType)
        break;
    }
    writer.endExpandCollapseBlock();
  }

  /**
   * Reads the stored rule-class value relative to the given path; see getValueInContext.
   */
  private static String getPreviousRuleName(ValueContext vc, Path pathInAdaptation)
  {
    return (String) getValueInContext(vc, MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdFunction_OsdClass.getLastStep()
        .toSelfPath(), pathInAdaptation);
  }

  /**
   * Writes a parameter label. In five cases it falls back to the raw name with whitespace made
   * non-breaking: the rule is not built-in, its module name is empty, the module cannot be
   * resolved, the module is null, or loading and instantiating the class fails. The last two
   * logged cases write a debug line first. If the rule is null, nothing is written. If the
   * instance is not a BuiltInTrigger, title and description stay null and a label is still
   * written.
   */
  private static void displayParameterLabel(String paramName, DmpComponentLibrary rule,
      UIComponentWriter uic)
  {
    if (rule == null)
      return;
    if (!rule.isBuiltInRule())
    {
      uic.add(TextUtils.replaceWhiteSpaceByNonBreakableSpace(paramName));
      return;
    }
    String sModuleName = rule.getModuleName();
    if (StringUtils.isEmpty(sModuleName))
    {
      uic.add(TextUtils.replaceWhiteSpaceByNonBreakableSpace(paramName));
      return;
    }
    ModuleName moduleName = ModuleName.forString(sModuleName);
    Module module;
    try
    {
      module = moduleName.resolve();
    }
    catch (ModuleNotFoundException e)
    {
      VM.log.frontEndDebug(decodedStrings[47] + moduleName + "");
      uic.add(TextUtils.replaceWhiteSpaceByNonBreakableSpace(paramName));

      return;
    }
    if (module == null)
    {
      uic.add(TextUtils.replaceWhiteSpaceByNonBreakableSpace(paramName));
      return;
    }
    ClassLoader loader = module.getModuleClassLoader();
    // The class name comes from the rule record's configuration class field and is loaded through
    // the module's own class loader.
    String className = (String) rule.getRecord().get(MetaModel_All._Root_Rules._Configuration_OsdClass);
    String title = null;
    String desciption = null;
    try
    {
      // A new instance is created through the no-argument constructor for every label rendered.
      // The catch below covers loading, instantiation and any exception thrown by the trigger's
      // getters.
      Object obj = loader.loadClass(className).newInstance();
      if ((obj instanceof BuiltInTrigger))
      {
        BuiltInTrigger builtInTrigger = (BuiltInTrigger) obj;
        title = builtInTrigger.getParameterLabelOrName(paramName, uic.getLocale());
        desciption = builtInTrigger.getParameterDescription(paramName, uic.getLocale());
      }
    }
    catch (Exception e)
    {
      VM.log.frontEndDebug(decodedStrings[45] + className + decodedStrings[46]);
      uic.add(TextUtils.replaceWhiteSpaceByNonBreakableSpace(paramName));
      return;
    }
    // The documentation pane carries the description, and the label carries the title, both in the
    // writer's locale.
    UIFormLabelSpec.DocumentationPane docPane = new UIFormLabelSpec.DocumentationPane("");
    docPane.addBlock(desciption);
    uic.addUILabel(new UIFormLabelSpec(docPane, title));
  }

  /**
   * Queries the rules table with a filter on the name column equal to primaryKey and uses only the
   * first row returned. The result is closed in the finally block on both return paths. If there
   * is no row, null is returned; otherwise the row is wrapped for reading through DmpFactory.
   */
  private static DmpComponentLibrary getAdaptationRule(String primaryKey, ValueContext vc)
  {
    Adaptation dataset = vc.getAdaptationInstance();
    AdaptationTable rulesTable = dataset.getTable(MetaModel_All._Root_Rules.getPathInSchema());

    Request request = rulesTable.createRequest();
    TNode stringNode =
        (TNode) rulesTable.getTableOccurrenceRootNode().getNode(MetaModel_All._Root_Rules._Name);
    request.setSpecificFilter(XPathPredicateFactory.createEqual(stringNode, primaryKey));
    RequestResult res = request.execute();
    Adaptation rule;
    try
    {
      if ((rule = res.nextAdaptation()) == null)
      {
        return null;
      }
      return DmpFactory.newBOAndRuleForRead(rule);
    }
    finally
    {
      res.close();
    }
  }

  /**
   * Writes one row per localized parameter, with the label in the first cell and one input line
   * per module locale in the second. The locales come from the data model's module locales.
   * validateInput instead reads locales from getLocales, so only locales present in both lists
   * round-trip.
   */
  private static void displayLocalizedParameters(UIComponentWriter uic, String fieldName, Path path,
      String rawRuleName, List localizedParams, ValueContext vc, DmpComponentLibrary rule)
  {
    if ((localizedParams == null) || (localizedParams.isEmpty()))
      return;
    List locales = DmpFactory.newModelForRead(vc.getAdaptationInstance()).getModuleLocales();
    uic.startExpandCollapseBlock(DMAMessages.get_Dma_Javabean_LocalizedParameters(), false);
    for (Iterator i = localizedParams.iterator(); i.hasNext();)
    {
      uic.add(decodedStrings[58]).add(decodedStrings[57]).add(decodedStrings[2]);
      String pId = (String) i.next();
      uic.add(decodedStrings[58]).add(decodedStrings[59]).add(decodedStrings[2]);
      displayParameterLabel(pId, rule, uic);
      uic.add(decodedStrings[31]);
      uic.add(decodedStrings[58]).add(decodedStrings[60]).add(decodedStrings[2]);
      displayLocalesForParameters(uic, fieldName, path, locales, rawRuleName, pId, vc);
      uic.add(decodedStrings[31]);
      uic.add(decodedStrings[31]);
      if (AbstractUIBeanHandlingNull.useElementType)
        break;
    }
    uic.endExpandCollapseBlock();
  }

  /**
   * For each locale, writes one input between the localized-line start and end helpers. The input
   * name comes from getLocalizedParameterValueWebName. The prefill matches the stored bean on
   * parameter name and locale, without the rule-name check that displayParameters applies.
   */
  private static void displayLocalesForParameters(UIComponentWriter uic, String fieldName,
      Path path, List locales, String rawRuleName, String paramName, ValueContext vc)
  {
    Locale l;
    for (Iterator i = locales.iterator(); i.hasNext();)
    {
      l = (Locale) i.next();
      // For example, field "w1", locale fr_FR, rule "R" and parameter "p" give "w1" plus fragment
      // 4, then "fr_FR", "R" and "p".
      String name = getLocalizedParameterValueWebName(fieldName, rawRuleName, paramName, l);
      l.toString();
      UILocalizedBeanEditorUtils.startLocalizedLine(l, uic.getLocale(), uic);
      JBSPropertyBean bean = getPreviousLocalizedParameter(uic, path, paramName, l, vc);
      String value = "";
      if (bean != null)
        value = bean.getParamValue();

      uic.add(decodedStrings[61]);
      uic.add(decodedStrings[63]);
      uic.add(decodedStrings[64]).add(name).add("");
      uic.add(decodedStrings[65]).add(name).add("");
      uic.add(decodedStrings[68]).add(decodedStrings[69]).add("");

      // The stored value goes through addSafeAttribute under fragment 62, as in displayParameters.
      uic.addSafeAttribute(decodedStrings[62], value);

      // Adds the general label text in the writer's locale after fragment 67.
      uic.add(decodedStrings[67]).add(EbxMessages.get__general_Label().formatMessage(uic.getLocale())).add("");
      uic.add(decodedStrings[66]);
      UILocalizedBeanEditorUtils.endLocalizedLine(uic);
      if (AbstractUIBeanHandlingNull.useElementType)
        break;
    }
  }

  /**
   * The table editor shows the same read-only cell as addForDisplayInTable.
   */
  public void addForEditInTable(UIResponseContext context)
  {
    addForDisplayInTable(context);
  }

  /**
   * Reads a parameter-name list from the rule row whose primary key is the given key. A null or
   * blank key, or a key with no row, returns a new empty list. Otherwise the stored list is
   * returned and may be null. Callers treat an empty list and a null list differently.
   */
  private static List getParametersFromRule(AdaptationTable dmp, String key, Path pathParams)
  {
    List params = new ArrayList();
    if ((key == null) || (key.trim().equals("")))
    {
      return params;
    }
    Adaptation adaptation = dmp.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(key));
    if (adaptation == null)
      return params;
    params = (List) adaptation.get(pathParams);
    return params;
  }

  /**
   * Linear search that returns the first stored bean with the requested parameter name, or null.
   * When useElementType is set, only the first bean is examined.
   */
  private static JBSPropertyBean getPreviousParameter(List prevParams, String pId)
  {
    for (Iterator i = prevParams.iterator(); i.hasNext();)
    {
      JBSPropertyBean prevParam = (JBSPropertyBean) i.next();
      String prevParamId = prevParam.getParamName();
      if (prevParamId.equals(pId))
        return prevParam;
      if (AbstractUIBeanHandlingNull.useElementType)
        break;
    }
    return null;
  }

  /**
   * Shared by rendering and validation. The result is the field name, fragment 44, then the
   * parameter name, which callers pass already prefixed with the rule name.
   */
  private static String getParameterValueWebName(String fieldName, String paramName)
  {
    return fieldName + decodedStrings[44] + paramName;
  }

  /**
   * Localized input name: the field name, fragment 4, the locale's toString, the rule name, then
   * the parameter name. It is shared by displayLocalesForParameters and validateInput.
   */
  private static String getLocalizedParameterValueWebName(String fieldName, String ruleName,
      String paramName, Locale l)
  {
    return fieldName + decodedStrings[4] + l.toString() + "" + ruleName + "" + paramName;
  }

  /**
   * Returns the stored localized parameters when {@code localizedOnly} is set, the non-localized ones otherwise.
   */
  private static List getPreviousParameters(ValueContext vc, Path pathInAdaptation,
      boolean localizedOnly)
  {
    // An empty list, never null, is returned when nothing is stored. When useElementType is set,
    // the first bean is taken whatever its locale, and the loop stops.
    List previousParams = new ArrayList();
    List prevParamBeans =
        (List) getValueInContext(vc, MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdFunction_Param.getLastStep()
            .toSelfPath(), pathInAdaptation);
    if (prevParamBeans == null)
      return previousParams;
    for (Iterator i = prevParamBeans.iterator(); i.hasNext();)
    {
      JBSPropertyBean parameterBean = (JBSPropertyBean) i.next();
      if (((localizedOnly) && (parameterBean.getLocale() != null))
          || ((!localizedOnly) && (parameterBean.getLocale() == null))
          || (AbstractUIBeanHandlingNull.useElementType))
      {

        previousParams.add(parameterBean);
        if (AbstractUIBeanHandlingNull.useElementType)
          break;
      }
    }
    return previousParams;
  }

  /**
   * Finds the stored bean with the given name and locale. Beans with a null locale never match,
   * because l.equals(null) is false.
   */
  private static JBSPropertyBean getPreviousLocalizedParameter(UIComponentWriter uic,
      Path pathInAdaptation, String paramName, Locale l, ValueContext vc)
  {
    List prevParamBeans =
        (List) getValueInContext(vc, MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdFunction_Param.getLastStep()
            .toSelfPath(), pathInAdaptation);
    if (prevParamBeans == null)
      return null;
    for (Iterator i = prevParamBeans.iterator(); i.hasNext();)
    {
      JBSPropertyBean parameterBean = (JBSPropertyBean) i.next();
      if ((parameterBean.getParamName().equals(paramName))
          && (l.equals(parameterBean.getLocale())))
        return parameterBean;
      if (AbstractUIBeanHandlingNull.useElementType)
        break;
    }
    return null;
  }

  /**
   * Reads innerPath in one of three ways. If the context node sits at contextPath with indexes
   * removed, innerPath is read relative to it. If the node at contextPath is not a list, the
   * joined path is read. Otherwise the element at the last step's index is cast to JBSJavaBeanSpec
   * and read through the inner node. For example, index 2 in a two-element list returns null,
   * because 2 > 1.
   */
  private static Object getValueInContext(ValueContext vc, Path innerPath, Path contextPath)
  {
    TNode tnode = (TNode) vc.getNode();
    Path pathNoIndex = PathUtils.toPathWithoutIndex(contextPath);
    if (tnode.getPathInAdaptation().equals(pathNoIndex))
    {
      return vc.getValue(innerPath);
    }
    TNode node = (TNode) vc.getNode(contextPath);
    if (!node.isList())
    {
      return vc.getValue(contextPath.add(innerPath));
    }
    List list = (List) vc.getValue(node);
    if ((list == null) || (list.isEmpty()))
    {
      return null;
    }
    int i = contextPath.getLastStep().getIndex();
    if (i > list.size() - 1)
      return null;
    JBSJavaBeanSpec jb = (JBSJavaBeanSpec) list.get(i);
    if (jb == null)
      return null;
    node = (TNode) node.getNode(innerPath);

    Object value = node.executeRead(jb);

    return value;
  }

  /**
   * Handles three cases. An empty name clears the whole field value. A name equal to fragment 5
   * clears both the class and parameter nodes. Any other name is stored, and the parameter list is
   * rebuilt from request inputs. Inputs whose value is null or blank are skipped, unless
   * useElementType is set.
   */
  public void validateInput(UIRequestContext request)
  {
    String ruleName =
        (String) request.getValue(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdFunction_OsdClass.getLastStep()
            .toSelfPath());
    if (StringUtils.isEmpty(ruleName))
    {
      request.getValueContext().setNewValue(null);
    }
    else if ((ruleName != null) && (ruleName.equals(decodedStrings[5])))
    {

      request.getValueContext(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdFunction_OsdClass.getLastStep()
          .toSelfPath()).setNewValue(null);
      request.getValueContext(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdFunction_Param.getLastStep()
          .toSelfPath()).setNewValue(null);
    }
    else
    {

      request.getValueContext(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdFunction_OsdClass.getLastStep()
          .toSelfPath()).setNewValue(ruleName);

      List newParamsBeans = new ArrayList();

      // The rules table is reached through the value context at the rules table path. An unknown
      // rule gives an empty list, not null, so the stored parameters are still overwritten.
      List paramsName =
          getParametersFromRule(
              (AdaptationTable) request.getValueContext().getValue(MetaModel_All._Root_Rules.getPathInSchema()),
              ruleName, MetaModel_All._Root_Rules._Configuration_Parameters);

      if (paramsName != null)
      {

        String value;

        for (Iterator i = paramsName.iterator(); i.hasNext();)
        {
          String paramName;
          paramName = (String) i.next();

          String name =
              getParameterValueWebName(request.getWebName(), ruleName + paramName);
          value = request.getOptionalRequestParameterValue(name);
          if ((value != null)
              && (!value.trim().equals("") || AbstractUIBeanHandlingNull.useElementType))
          {

            JBSPropertyBean bean = new JBSPropertyBean();
            bean.setParamName(paramName);
            bean.setParamValue(value);
            newParamsBeans.add(bean);
            if (AbstractUIBeanHandlingNull.useElementType)
              break;
          }
        }

        request.getValueContext(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdFunction_Param.getLastStep()
            .toSelfPath()).setNewValue(newParamsBeans);
      }

      List localizedParamsName =
          getParametersFromRule(
              (AdaptationTable) request.getValueContext().getValue(MetaModel_All._Root_Rules.getPathInSchema()),
              ruleName, MetaModel_All._Root_Rules._Configuration_LocalizedParameters);

      if (localizedParamsName != null)
      {

        // The locales are ordered by a LocaleComparator built for the request locale. Their
        // toString forms must match the locales used when the inputs were rendered.
        List locales = super.getLocales(request, new LocaleComparator(request.getLocale()));
        String value;

        for (Iterator i = localizedParamsName.iterator(); i.hasNext();)
        {
          String paramName;
          paramName = (String) i.next();

          for (Iterator j = locales.iterator(); j.hasNext();)
          {
            Locale l = (Locale) j.next();

            String name =
                getLocalizedParameterValueWebName(request.getWebName(), ruleName, paramName, l);
            value = request.getOptionalRequestParameterValue(name);
            if ((value != null)
                && (!value.trim().equals("") || AbstractUIBeanHandlingNull.useElementType))
            {

              JBSPropertyBean bean = new JBSPropertyBean();
              bean.setParamName(paramName);
              bean.setParamValue(value);
              bean.setLocale(l);
              newParamsBeans.add(bean);
              if (AbstractUIBeanHandlingNull.useElementType)
                break;
            }
          }
          if (AbstractUIBeanHandlingNull.useElementType)
            break;
        }
      }
      // Only when both name lists are null does the previously stored parameter value survive
      // unchanged.
      if ((paramsName != null) || (localizedParamsName != null))
        request.getValueContext(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdFunction_Param.getLastStep()
            .toSelfPath()).setNewValue(newParamsBeans);
    }
  }

  /**
   * Returns a char array of the literal, which decode then overwrites in place.
   */
  private static char[] toCharBuffer(String s)
  {
    char[] buffer = s.toCharArray();
    // Strings shorter than two characters get an extra mask on their first character
    if (buffer.length < 2)
    {
      buffer[0] = (char) (buffer[0] ^ '`');
    }
    return buffer;
  }

  /**
   * Transforms each char with XOR against the char of a fixed five-character key at position i
   * modulo 5, so the key repeats every five chars. The result is interned, so equal fragments
   * share one instance.
   */
  private static String decode(char[] buffer)
  {
    for (int i = 0; i < buffer.length; i++)
    {
      char encoded = buffer[i];
      char keyChar = ("uX^h`".charAt(i % "uX^h`".length()));
      buffer[i] = (char)(encoded ^ keyChar);
    }
    return new String(buffer).intern();
  }
}
