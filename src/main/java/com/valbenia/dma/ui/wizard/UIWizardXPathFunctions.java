/*
 * Builds the XPath function help for a text-input wizard as a tree, with a root, six categories
 * and one leaf per function. init stores the UIBuilder taken from the wizard parameters, and each
 * getTree call builds a new tree from it through addfunctions. Each leaf joins a function label
 * with a return-type name that addFunctionLine picks using the locale and the static flag on
 * UIWizardDMAForTableField. The shared texts array is filled once at class load by prepareChars
 * and decodeString. init must run before getTree, because the builder field stays null until then.
 */
package com.valbenia.dma.ui.wizard;

import com.daldador.adaptation.xpath.jaxen.functions.CurrentDate;
import com.daldador.adaptation.xpath.jaxen.functions.CurrentDateTime;
import com.daldador.adaptation.xpath.jaxen.functions.CurrentTime;
import com.daldador.adaptation.xpath.jaxen.functions.DateFunction_DayFromDate;
import com.daldador.adaptation.xpath.jaxen.functions.DateFunction_MonthFromDate;
import com.daldador.adaptation.xpath.jaxen.functions.DateFunction_YearFromDate;
import com.daldador.adaptation.xpath.jaxen.functions.DateTimeFunction_DayFromDateTime;
import com.daldador.adaptation.xpath.jaxen.functions.DateTimeFunction_HoursFromDateTime;
import com.daldador.adaptation.xpath.jaxen.functions.DateTimeFunction_MinutesFromDateTime;
import com.daldador.adaptation.xpath.jaxen.functions.DateTimeFunction_MonthFromDateTime;
import com.daldador.adaptation.xpath.jaxen.functions.DateTimeFunction_SecondsFromDateTime;
import com.daldador.adaptation.xpath.jaxen.functions.DateTimeFunction_YearFromDateTime;
import com.daldador.adaptation.xpath.jaxen.functions.TimeFunction_HoursFromTime;
import com.daldador.adaptation.xpath.jaxen.functions.TimeFunction_MinutesFromTime;
import com.daldador.adaptation.xpath.jaxen.functions.TimeFunction_SecondsFromTime;
import com.daldador.base.text.UserMessage;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.ui.UIInputTextWizard;

/**
 * This class inherits from {@link UIInputTextWizard} and implements a simple explanation
 * helper that provides the XPath functions as a tree.
 */
public final class UIWizardXPathFunctions
    extends UIInputTextWizard
{

  /**
   * Builds a new tree on every call rather than caching one, so label formatting and the
   * UIWizardDMAForTableField flag are read again each time.
   */
  @Override
  public TreeElement getTree()
  {
    return addfunctions();
  }

  @Override
  public DisplayMode getDisplayMode()
  {
    return DisplayMode.TREE;
  }

  /**
   * Function text chosen in the tree is inserted after the cursor in the input, not in place of
   * the current content.
   */
  @Override
  public InsertionMode getInsertionMode()
  {
    return InsertionMode.INSERT_AFTER_CURSOR;
  }

  /**
   * Uses the same message as the tree root built in addfunctions, so the wizard title and the root
   * node text match.
   */
  @Override
  public UserMessage getLabel()
  {
    return DMAMessages.get_Dma_Uibean_TreePathHelper_Functions_Root();
  }

  /**
   * Only the BUILDER parameter is read; the cast assumes that parameter holds a UIBuilder, and
   * every tree-building method needs it for locale and formatting.
   */
  @Override
  public void init(WizardParametersMap parameters)
  {
    this.builder = ((UIBuilder) parameters
        .getParameterValue(WizardParameterName.BUILDER));
  }

  /**
   * Built once in class initialization; index 0 goes to category nodes, 1 to the root, 2 to
   * function leaves, and 3 joins a leaf label to its type name.
   */
  private static final String[] texts =
      new String[] { decodeString(prepareChars("")),
          decodeString(prepareChars("")), decodeString(prepareChars("")),
          decodeString(prepareChars("")) };
  /**
   * Set by init and read by all tree-building methods; it is not reset, so a later init replaces
   * it.
   */
  private UIBuilder builder;

  /**
   * The root has no second or third constructor argument and passes false, like the categories and
   * unlike the leaves, which pass true.
   */
  private UIInputTextWizard.TreeElement addfunctions()
  {
    UIInputTextWizard.TreeElement root = new UIInputTextWizard.TreeElement(
        this.builder.getDisplayPolicy().formatUserMessage(
            DMAMessages.get_Dma_Uibean_TreePathHelper_Functions_Root()),
        null, null, texts[1], false);
    // Categories are added in this call order: numeric, string, boolean, date, date-time, time;
    // date is added before date-time although the methods are declared in the other order.
    addNumberFunctions(root, this.builder);
    addStringFunctions(root, this.builder);
    addBooleanFunctions(root, this.builder);
    addDateFunctions(root, this.builder);
    addDateTimeFunctions(root, this.builder);
    addTimeFunctions(root, this.builder);
    return root;
  }

  /**
   * Numeric category with floor, ceiling and round, each shown with the integer schema type.
   */
  private void addNumberFunctions(UIInputTextWizard.TreeElement root, UIBuilder builder)
  {
    UIInputTextWizard.TreeElement numbers = addCategory(root, builder,
        EbxMessages.get_UIPredicateEditor_Function_Helper_Category_Numeric_Label(),
        EbxMessages.get_UIPredicateEditor_Function_Helper_Category_Numeric_Description());

    addFunctionLine(numbers, builder,
        EbxMessages.get_UIPredicateEditor_Function_Helper_Floor_Label(),
        EbxMessages.get_UIPredicateEditor_Function_Helper_Floor_Description(),
        SchemaTypeName.XS_INTEGER);

    addFunctionLine(numbers, builder,
        EbxMessages.get_UIPredicateEditor_Function_Helper_Ceiling_Label(),
        EbxMessages.get_UIPredicateEditor_Function_Helper_Ceiling_Description(),
        SchemaTypeName.XS_INTEGER);

    addFunctionLine(numbers, builder,
        EbxMessages.get_UIPredicateEditor_Function_Helper_Round_Label(),
        EbxMessages.get_UIPredicateEditor_Function_Helper_Round_Description(),
        SchemaTypeName.XS_INTEGER);
  }

  /**
   * String category with nine functions, all shown with the string schema type; labels and
   * descriptions come from EbxMessages and are formatted by the display policy.
   */
  private void addStringFunctions(UIInputTextWizard.TreeElement root, UIBuilder builder)
  {
    UIInputTextWizard.TreeElement strings = addCategory(root, builder,
        EbxMessages.get_UIPredicateEditor_Function_Helper_Category_String_Label(),
        EbxMessages.get_UIPredicateEditor_Function_Helper_Category_String_Description());

    addFunctionLine(strings, builder,
        EbxMessages.get_UIPredicateEditor_Function_Helper_Concat_Label(),
        EbxMessages.get_UIPredicateEditor_Function_Helper_Concat_Description(), SchemaTypeName.XS_STRING);

    addFunctionLine(strings, builder,
        EbxMessages.get_UIPredicateEditor_Function_Helper_StartsWith_Label(),
        EbxMessages.get_UIPredicateEditor_Function_Helper_StartsWith_Description(),
        SchemaTypeName.XS_STRING);

    addFunctionLine(strings, builder,
        EbxMessages.get_UIPredicateEditor_Function_Helper_Contains_Label(),
        EbxMessages.get_UIPredicateEditor_Function_Helper_Contains_Description(),
        SchemaTypeName.XS_STRING);

    addFunctionLine(strings, builder,
        EbxMessages.get_UIPredicateEditor_Function_Helper_SubstringBefore_Label(),
        EbxMessages.get_UIPredicateEditor_Function_Helper_SubstringBefore_Description(),
        SchemaTypeName.XS_STRING);

    addFunctionLine(strings, builder,
        EbxMessages.get_UIPredicateEditor_Function_Helper_SubstringAfter_Label(),
        EbxMessages.get_UIPredicateEditor_Function_Helper_SubstringAfter_Description(),
        SchemaTypeName.XS_STRING);

    addFunctionLine(strings, builder,
        EbxMessages.get_UIPredicateEditor_Function_Helper_SubstringNumbers2_Label(),
        EbxMessages.get_UIPredicateEditor_Function_Helper_SubstringNumbers2_Description(),
        SchemaTypeName.XS_STRING);

    addFunctionLine(strings, builder,
        EbxMessages.get_UIPredicateEditor_Function_Helper_Substring_Label(),
        EbxMessages.get_UIPredicateEditor_Function_Helper_Substring_Description(),
        SchemaTypeName.XS_STRING);

    addFunctionLine(strings, builder,
        EbxMessages.get_UIPredicateEditor_Function_Helper_NormalizeSpace_Label(),
        EbxMessages.get_UIPredicateEditor_Function_Helper_NormalizeSpace_Description(),
        SchemaTypeName.XS_STRING);

    addFunctionLine(strings, builder,
        EbxMessages.get_UIPredicateEditor_Function_Helper_Translate_Label(),
        EbxMessages.get_UIPredicateEditor_Function_Helper_Translate_Description(),
        SchemaTypeName.XS_STRING);
  }

  /**
   * Boolean category with boolean, not, true and false, each shown with the boolean schema type.
   */
  private void addBooleanFunctions(UIInputTextWizard.TreeElement root, UIBuilder builder)
  {
    UIInputTextWizard.TreeElement booleans = addCategory(root, builder,
        EbxMessages.get_UIPredicateEditor_Function_Helper_Category_Boolean_Label(),
        EbxMessages.get_UIPredicateEditor_Function_Helper_Category_Boolean_Description());

    addFunctionLine(booleans, builder,
        EbxMessages.get_UIPredicateEditor_Function_Helper_Boolean_Label(),
        EbxMessages.get_UIPredicateEditor_Function_Helper_Booleandescription(),
        SchemaTypeName.XS_BOOLEAN);

    addFunctionLine(booleans, builder,
        EbxMessages.get_UIPredicateEditor_Function_Helper_Not_Label(),
        EbxMessages.get_UIPredicateEditor_Function_Helper_Not_Description(),
        SchemaTypeName.XS_BOOLEAN);

    addFunctionLine(booleans, builder,
        EbxMessages.get_UIPredicateEditor_Function_Helper_True_Label(),
        EbxMessages.get_UIPredicateEditor_Function_Helper_True_Description(),
        SchemaTypeName.XS_BOOLEAN);

    addFunctionLine(booleans, builder,
        EbxMessages.get_UIPredicateEditor_Function_Helper_False_Label(),
        EbxMessages.get_UIPredicateEditor_Function_Helper_False_Description(),
        SchemaTypeName.XS_BOOLEAN);
  }

  /**
   * Date-time category; unlike the numeric, string and boolean groups, its labels and descriptions
   * come from the XPath function singletons, resolved for the builder locale.
   */
  private void addDateTimeFunctions(UIInputTextWizard.TreeElement root, UIBuilder builder)
  {
    UIInputTextWizard.TreeElement datetimes = addCategory(root, builder,
        EbxMessages.get_UIPredicateEditor_Function_Helper_Category_Datetime_Label(),
        EbxMessages.get_UIPredicateEditor_Function_Helper_Category_Datetime_Description());

    // Only the current date-time entry uses the date-time type; the field extractors below are
    // listed with the integer type.
    addFunctionLine(datetimes, builder,
        CurrentDateTime.SINGLETON.getLabel(builder.getLocale()),
        CurrentDateTime.SINGLETON.getDescription(builder.getLocale()),
        SchemaTypeName.XS_DATETIME);

    addFunctionLine(datetimes, builder,
        DateTimeFunction_YearFromDateTime.SINGLETON.getLabel(builder.getLocale()),
        DateTimeFunction_YearFromDateTime.SINGLETON.getDescription(builder.getLocale()),
        SchemaTypeName.XS_INTEGER);

    addFunctionLine(datetimes, builder,
        DateTimeFunction_DayFromDateTime.SINGLETON.getLabel(builder.getLocale()),
        DateTimeFunction_DayFromDateTime.SINGLETON.getDescription(builder.getLocale()),
        SchemaTypeName.XS_INTEGER);

    addFunctionLine(datetimes, builder,
        DateTimeFunction_HoursFromDateTime.SINGLETON.getLabel(builder.getLocale()),
        DateTimeFunction_HoursFromDateTime.SINGLETON.getDescription(builder.getLocale()),
        SchemaTypeName.XS_INTEGER);

    addFunctionLine(datetimes, builder,
        DateTimeFunction_MinutesFromDateTime.SINGLETON.getLabel(builder.getLocale()),
        DateTimeFunction_MinutesFromDateTime.SINGLETON.getDescription(builder.getLocale()),
        SchemaTypeName.XS_INTEGER);

    addFunctionLine(datetimes, builder,
        DateTimeFunction_MonthFromDateTime.SINGLETON.getLabel(builder.getLocale()),
        DateTimeFunction_MonthFromDateTime.SINGLETON.getDescription(builder.getLocale()),
        SchemaTypeName.XS_INTEGER);

    addFunctionLine(datetimes, builder,
        DateTimeFunction_SecondsFromDateTime.SINGLETON.getLabel(builder.getLocale()),
        DateTimeFunction_SecondsFromDateTime.SINGLETON.getDescription(builder.getLocale()),
        SchemaTypeName.XS_INTEGER);
  }

  /**
   * Date category built from the date function singletons, each localized with the builder locale.
   */
  private void addDateFunctions(UIInputTextWizard.TreeElement root, UIBuilder builder)
  {
    UIInputTextWizard.TreeElement dates = addCategory(root, builder,
        EbxMessages.get_UIPredicateEditor_Function_Helper_Category_Date_Label(),
        EbxMessages.get_UIPredicateEditor_Function_Helper_Category_Date_Description());

    addFunctionLine(dates, builder,
        CurrentDate.SINGLETON.getLabel(builder.getLocale()),
        CurrentDate.SINGLETON.getDescription(builder.getLocale()),
        SchemaTypeName.XS_DATE);

    addFunctionLine(dates, builder,
        DateFunction_DayFromDate.SINGLETON.getLabel(builder.getLocale()),
        DateFunction_DayFromDate.SINGLETON.getDescription(builder.getLocale()),
        SchemaTypeName.XS_INTEGER);

    addFunctionLine(dates, builder,
        DateFunction_MonthFromDate.SINGLETON.getLabel(builder.getLocale()),
        DateFunction_MonthFromDate.SINGLETON.getDescription(builder.getLocale()),
        SchemaTypeName.XS_INTEGER);

    addFunctionLine(dates, builder,
        DateFunction_YearFromDate.SINGLETON.getLabel(builder.getLocale()),
        DateFunction_YearFromDate.SINGLETON.getDescription(builder.getLocale()),
        SchemaTypeName.XS_STRING);
  }

  /**
   * Time category; the local variable is named date but holds the time category node.
   */
  private void addTimeFunctions(UIInputTextWizard.TreeElement root, UIBuilder builder)
  {
    UIInputTextWizard.TreeElement date = addCategory(root, builder,
        EbxMessages.get_UIPredicateEditor_Function_Helper_Category_Time_Label(),
        EbxMessages.get_UIPredicateEditor_Function_Helper_Category_Time_Description());

    addFunctionLine(date, builder, CurrentTime.SINGLETON.getLabel(builder.getLocale()),
        CurrentTime.SINGLETON.getDescription(builder.getLocale()),
        SchemaTypeName.XS_INTEGER);

    addFunctionLine(date, builder,
        TimeFunction_HoursFromTime.SINGLETON.getLabel(builder.getLocale()),
        TimeFunction_HoursFromTime.SINGLETON.getDescription(builder.getLocale()),
        SchemaTypeName.XS_INTEGER);

    addFunctionLine(date, builder,
        TimeFunction_MinutesFromTime.SINGLETON.getLabel(builder.getLocale()),
        TimeFunction_MinutesFromTime.SINGLETON.getDescription(builder.getLocale()),
        SchemaTypeName.XS_INTEGER);

    addFunctionLine(date, builder,
        TimeFunction_SecondsFromTime.SINGLETON.getLabel(builder.getLocale()),
        TimeFunction_SecondsFromTime.SINGLETON.getDescription(builder.getLocale()),
        SchemaTypeName.XS_INTEGER);
  }

  /**
   * Formats both messages with the builder display policy, then delegates to the String overload,
   * which builds the node.
   */
  private void addFunctionLine(UIInputTextWizard.TreeElement category, UIBuilder builder,
      UserMessage label, UserMessage description, SchemaTypeName type)
  {
    addFunctionLine(category, builder, builder.getDisplayPolicy().formatUserMessage(label),
        builder.getDisplayPolicy().formatUserMessage(description), type);
  }

  /**
   * Picks the displayed type name and appends one leaf under the given category; the category node
   * must already exist.
   */
  private void addFunctionLine(UIInputTextWizard.TreeElement category, UIBuilder builder,
      String label, String description, SchemaTypeName type)
  {

    // Read on every call, so changing the static flag affects only trees built afterwards.
    boolean remove = UIWizardDMAForTableField.useNameWithoutPrefix != 0;
    String typeName;
    // A type with no built-in label always falls back to its name without prefix.
    UserMessage builtInTypeLabel = type.getBuiltInTypeLabel();
    if (builtInTypeLabel != null)
    {
      String localTypeName = builtInTypeLabel.formatMessage(builder.getLocale());

      // A localized label is used only when it formats to non-null and the flag is zero; otherwise
      // the name without prefix is used.
      if (localTypeName != null)
      {
        typeName = localTypeName;
        if (remove)
        {
          typeName = type.getNameWithoutPrefix();
        }
      }
      else
      {
        typeName = type.getNameWithoutPrefix();
      }
      // With the flag set the name without prefix wins whatever the localized label was; for
      // example, an integer type with a built-in label shows the localized label when the flag is
      // 0 and its name without prefix when it is 1.
      if (remove)
      {
        typeName = type.getNameWithoutPrefix();
      }
    }
    else
    {
      typeName = type.getNameWithoutPrefix();
    }

    // The visible text is label, separator and type name; the plain label and the description are
    // passed separately, along with texts[2] and true.
    category.addChild(new TreeElement(label + texts[3] + typeName, label, description,
        texts[2], true));
  }

  /**
   * Creates a category node from formatted label and description, using texts[0] and false,
   * attaches it to the root and returns it so the caller can add function leaves to it.
   */
  private UIInputTextWizard.TreeElement addCategory(UIInputTextWizard.TreeElement root,
      UIBuilder builder, UserMessage label, UserMessage description)
  {
    UIInputTextWizard.TreeElement categoryElement = new UIInputTextWizard.TreeElement(
        builder.getDisplayPolicy().formatUserMessage(label), null,
        builder.getDisplayPolicy().formatUserMessage(description), texts[0], false);
    // Attached before any function is added, so the caller fills a node that is already part of
    // the tree.
    root.addChild(categoryElement);
    return categoryElement;
  }

  /**
   * Changes the first character only for inputs shorter than two characters, before decodeString
   * runs; longer inputs are returned as their character array unchanged.
   */
  private static char[] prepareChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2)
    {
      chars[0] = (char) (chars[0] ^ 0x36);
    }
    return chars;
  }

  /**
   * Works in place on the given array and builds the resulting String from that same array.
   */
  private static String decodeString(char[] encoded)
  {
    // Each character is XORed with a key chosen by its position modulo 5.
    for (int i = 0; i < encoded.length; i++)
    {
      char current = encoded[i];

      // Positions 2 and 4 use the same key; the cycle repeats every five characters.
      switch (i % 5)
      {
      case 0:
        encoded[i] = (char) (current ^ 0x8);
        break;
      case 1:
        encoded[i] = (char) (current ^ 0xB);
        break;
      case 2:
        encoded[i] = (char) (current ^ 0x36);
        break;
      case 3:
        encoded[i] = (char) (current ^ 0x7B);
        break;
      default:
        encoded[i] = (char) (current ^ 0x36);
        break;
      }
    }

    // Interning makes equal results share one String instance.
    return (new String(encoded)).intern();
  }

}
