/*
 * Turns values, schema nodes, datasets, records, messages, validation results and exceptions into
 * display text, and leaves every locale choice to subclasses. Subclasses supply the default locale
 * and an ordered list of locales per schema, node, facet, type or dataset. Many lookups walk such
 * a list and return the first non-null result before falling back to a default. Value formatting
 * goes through formatValue_core, which dispatches on the runtime type. Message formatting resolves
 * a MessageFormat and formats each argument first. Node values are rendered through the node's
 * OLayout and default OFormat, with the context's current path or node set only for the duration
 * of the call.
 */
package com.daldador.base.text;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.CfContent;
import com.daldador.adaptation.CfHead;
import com.daldador.adaptation.CfNodeRef;
import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.NodePermissionException;
import com.daldador.adaptation.RequestSortCriteria;
import com.daldador.adaptation.RequestSortCriteria_I18n;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.UowErrorWithUserMessage;
import com.daldador.adaptation.ValueContextInternal;
import com.daldador.adaptation.ValueContextInternalBridge;
import com.daldador.adaptation.perspective.hierarchy.HriDimensionLevel;
import com.daldador.adaptation.perspective.hierarchy.HriDimensionSerialization;
import com.daldador.adaptation.uifacade.CfNodeHolder;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.misc.ValueToHTMLEscaping;
import com.daldador.base.misc.ValueToHTML_SafeString;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.OResourceTypeExternal;
import com.daldador.base.schema.definition.AbstractTServiceSpecification;
import com.daldador.base.schema.definition.Facet;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaDocumentationContextImpl;
import com.daldador.base.schema.definition.SchemaNodeLabelToDisplay;
import com.daldador.base.schema.definition.SchemaNodeValueToDisplay;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeFacet;
import com.daldador.base.schema.definition.TServiceConfirmation;
import com.daldador.base.schema.definition.Type;
import com.daldador.base.schema.definition.XsAttribute;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.base.text.bean.LabelDescriptionForLocale;
import com.daldador.base.validation.AbstractValidationResult;
import com.daldador.base.validation.CompilableObject;
import com.daldador.base.validation.OCompilationError;
import com.daldador.base.validation.ValidationContext;
import com.daldador.base.validation.ValidationItem;
import com.daldador.base.validation.ValidationItemSubjectOnXmlElement;
import com.daldador.base.validation.ValidationItemsIterator;
import com.daldador.base.validation.ValueWrapper;
import com.daldador.boot.VM;
import com.daldador.core.fsm.StatePath;
import com.daldador.org.jdom.Attribute;
import com.daldador.org.jdom.Element;
import com.valbenia.cce.validation.constraint.FacetConstraint;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.ConstraintOnTable;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaDocumentation;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.Step;
import com.valbenia.schema.TableRefDisplay;
import com.valbenia.schema.extensions.JBSBeanDeclaration;
import com.valbenia.schema.extensions.JBSBeanKey;
import com.valbenia.schema.extensions.JBSDeclaration;
import com.valbenia.schema.extensions.JBSPropertyDeclaration;
import com.valbenia.schema.extensions.JBSServiceDeclaration;
import com.valbenia.schema.extensions.JBSServiceDeclarationKey;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.Profile;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;
import com.valbenia.service.ValidationReportItem;
import com.valbenia.service.ValidationReportItemSubjectTNodeAware;
import com.valbenia.service.directory.DirectoryHandler;
import com.valbenia.service.preferences.HierarchyDefinition;
import com.valbenia.service.preferences.TableViewDefinition;
import com.valbenia.ui.UILabelRenderer;
import com.valbenia.ui.UILabelRendererExpression;
import com.valbenia.ui.UILabelRenderers;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Holds no instance fields, so every result depends only on the abstract locale, session and
 * formatting hooks that a subclass implements.
 */
public abstract class DisplayPolicyImpl implements DisplayPolicy {
  /**
   * Written before the title and again before the summary counts in both formatValidationResult
   * overloads.
   */
  private static final String headerSeparator;
  
  /**
   * Passed to AbstractValidationResult.formatMessages as the prefix that the result puts before
   * each message line.
   */
  private static final String itemPrefix;
  
  /**
   * Printed at the start of every line that the stack trace writers emit after the header prefix.
   */
  private static final String indent;
  
  /**
   * The 33 decoded strings, picked by fixed index throughout the class: separators, fixed texts,
   * log messages and class names handed to classForName. Reordering the array breaks every index
   * reference.
   */
  private static final String[] encodedStrings;
  
  // String constants are stored encoded and decoded once at class initialisation
  static  {
    headerSeparator = decryptToString(toXorChars(""));
    itemPrefix = decryptToString(toXorChars(""));
    indent = decryptToString(toXorChars(""));
    // The array size has to cover the highest index used by the methods below, which is 32.
    String[] strings = new String[33];
    strings[0] = decryptToString(toXorChars(""));
    strings[1] = decryptToString(toXorChars(""));
    strings[2] = decryptToString(toXorChars(""));
    strings[3] = decryptToString(toXorChars(""));
    strings[4] = decryptToString(toXorChars(""));
    strings[5] = decryptToString(toXorChars(""));
    strings[6] = decryptToString(toXorChars(""));
    strings[7] = decryptToString(toXorChars(""));
    strings[8] = decryptToString(toXorChars(""));
    strings[9] = decryptToString(toXorChars(""));
    strings[10] = decryptToString(toXorChars(""));
    strings[11] = decryptToString(toXorChars(""));
    strings[12] = decryptToString(toXorChars(""));
    strings[13] = decryptToString(toXorChars(""));
    strings[14] = decryptToString(toXorChars(""));
    strings[15] = decryptToString(toXorChars(""));
    strings[16] = decryptToString(toXorChars(""));
    strings[17] = decryptToString(toXorChars(""));
    strings[18] = decryptToString(toXorChars(""));
    strings[19] = decryptToString(toXorChars(""));
    strings[20] = decryptToString(toXorChars(""));
    strings[21] = decryptToString(toXorChars(""));
    strings[22] = decryptToString(toXorChars(""));
    strings[23] = decryptToString(toXorChars(""));
    strings[24] = decryptToString(toXorChars(""));
    strings[25] = decryptToString(toXorChars(""));
    strings[26] = decryptToString(toXorChars(""));
    strings[27] = decryptToString(toXorChars(""));
    strings[28] = decryptToString(toXorChars(""));
    strings[29] = decryptToString(toXorChars(""));
    strings[30] = decryptToString(toXorChars(""));
    strings[31] = decryptToString(toXorChars(""));
    strings[32] = decryptToString(toXorChars(""));
    encodedStrings = strings;
  }
  
  protected DisplayPolicyImpl() {}
  
  /**
   * Sets the context's current path for the call and restores the previous one in finally, so
   * neither nested calls nor exceptions leave the path changed. When the node can repeat
   * (maxOccurs above 1), the path's last step carries no index and the value is an instance of the
   * class cached in listClass, the whole list is rendered with the node's list separator. For
   * example, maxOccurs 3, path /a/b and value [x, y] give "x", separator, "y", whereas /a/b[1]
   * renders a single occurrence.
   */
  public final String displayInstance(Object value, Path path, SchemaNode node, ValidationContext context) {
    // The cast means only TNode implementations are accepted; any other SchemaNode fails with
    // ClassCastException.
    TNode tNode = (TNode)node;
    OLayout oLayout = tNode.getLayout(true);
    OFormat oFormat = getDefaultFormat(tNode);
    Path previousPath = context.getCurrentPath();
    try {
      context.setCurrentPath(path);
      // The class is looked up by name once, then reused from the static field; the same lazy
      // pattern appears at each isInstance check below.
      if (tNode.getMaxOccurs() > 1 && !path.getLastStep().isIndexed() && (
        (listClass == null) ? (
          listClass = classForName(encodedStrings[6])) : listClass).isInstance(value))
        return formatOccurrenceList((List)value, oFormat, oLayout, tNode, context); 
      return displayOccurrence_core(value, oFormat, context, oLayout);
    } finally {
      context.setCurrentPath(previousPath);
    } 
  }
  
  /**
   * Resolves the node from the context by path and delegates to the four-argument form, which
   * always asks the node for its layout with true.
   */
  public final String displayInstance(Path path, Object value, boolean withLayout, ValidationContext context) {
    return displayInstance(value, path, context.getTNode(path), context);
  }
  
  /**
   * Reads the value stored at the path in the context and then displays it as in the overload
   * above.
   */
  public final String displayInstance(Path path, ValidationContext context) {
    return displayInstance(path, context.getValue(path), true, context);
  }
  
  /**
   * A null value gives the empty string without consulting the enumeration. Otherwise each locale
   * of the context's node is tried in preference order, and the first non-null text wins. For
   * example, with locales [fr_FR, en] and an enumeration labelled only in English, the text is
   * returned on the second pass. The method returns null when no locale yields text.
   */
  public final String displayOccurrence(ConstraintEnumeration enumeration, ValueContext context, Object value) {
    if (value == null)
      return ""; 
    Locale[] locales = getLocalesForSchemaNode(context.getNode());
    for (int index = 0; index < locales.length; index++) {
      String display = enumeration.displayOccurrence(value, context, locales[index]);
      if (display != null)
        return display; 
      if (UserMessage.shortCircuit)
        break; 
    } 
    return null;
  }
  
  /**
   * Switches the context's current node only when the layout says its display depends on it. The
   * previous node is restored in finally, so the context is unchanged after the call even if
   * display throws.
   */
  public final String displayOccurrence(SchemaNode node, Object value, boolean withLayout, ValueContext context) {
    TNode tNode = (TNode)node;
    OFormat oFormat = getDefaultFormat(tNode);
    ValueContextInternal valueContextInternal = (ValueContextInternal)context;
    OLayout oLayout = tNode.getLayout(withLayout);
    if (!oLayout.isDisplayDependingOnCurrentNode())
      return displayOccurrence_core(value, oFormat, valueContextInternal, oLayout); 
    TNode previousNode = (TNode)context.getNode();
    try {
      ValueContextInternalBridge.setCurrentNode(tNode, valueContextInternal);
      return displayOccurrence_core(value, oFormat, valueContextInternal, oLayout);
    } finally {
      ValueContextInternalBridge.setCurrentNode(previousNode, valueContextInternal);
    } 
  }
  
  /**
   * Gives the layout the first chance to render. When the layout returns null, a null value
   * becomes the empty string, an instance of the class cached in stringClass is returned as is,
   * and anything else uses toString. For example, the Integer 42 with a layout that returns null
   * gives "42".
   */
  protected final String displayOccurrence_core(Object value, OFormat format, ValueContextInternal context, OLayout layout) {
    String display = layout.displayTypeOccurrence(value, format, context, this);
    if (display != null)
      return display; 
    if (value == null)
      return ""; 
    if ((
      (stringClass == null) ? (
        stringClass = classForName(encodedStrings[19])) : stringClass).isInstance(value))
      return (String)value; 
    return value.toString();
  }
  
  /**
   * Asks the table reference display for each locale of the node in order; the first non-null text
   * wins, and null is returned when every locale fails.
   */
  public final String displayOccurrenceTableRef(Adaptation adaptation, TableRefDisplay tableRefDisplay, TNode node) {
    Locale[] locales = getLocalesForSchemaNode(node);
    for (int index = 0; index < locales.length; index++) {
      String display = tableRefDisplay.displayOccurrence(adaptation, locales[index]);
      if (display != null)
        return display; 
      if (UserMessage.shortCircuit)
        break; 
    } 
    return null;
  }
  
  /**
   * The caller chooses the layout; only the format is derived, from the node's first preferred
   * locale.
   */
  protected final String displayOccurrence(SchemaNode node, Object value, OLayout layout, ValueContext context) {
    return displayOccurrence_core(value, getDefaultFormat((TNode)node), (ValueContextInternal)context, layout);
  }
  
  /**
   * A null list gives the empty string, and so does an empty list. The separator comes from the
   * node's first locale and is placed only between elements, so [a, b, c] with ", " gives "a, b,
   * c". Every element is rendered with the same format and layout.
   */
  private String formatOccurrenceList(List values, OFormat format, OLayout layout, TNode node, ValidationContext context) {
    boolean shortCircuit = UserMessage.shortCircuit;
    if (values == null)
      return ""; 
    StringBuffer stringBuffer = new StringBuffer();
    boolean first = true;
    String separator = getDefaultListSeparator(node);
    for (Iterator<Object> iterator = values.iterator(); iterator.hasNext(); ) {
      Object element = iterator.next();
      if (first) {
        first = false;
        if (shortCircuit)
          stringBuffer.append(separator); 
      } else {
        stringBuffer.append(separator);
      } 
      stringBuffer.append(displayOccurrence_core(element, format, context, layout));
      if (shortCircuit)
        break; 
    } 
    return stringBuffer.toString();
  }
  
  /**
   * Sets nothing on the context itself. It picks the node's layout according to withLayout and
   * delegates, so whatever current path the caller placed on the context stays in effect.
   */
  public final String displayOccurrenceWithCurrentPathBeingSetOnContext(SchemaNode node, Object value, boolean withLayout, ValueContext context) {
    return displayOccurrence(node, value, ((TNode)node).getLayout(withLayout), context);
  }
  
  private String formatMessageArgs(MessageFormat format, Object[] arguments) {
    return formatMessageArgsEscaped(format, arguments, ValueToHTMLEscaping.NONE);
  }
  
  /**
   * Null or empty argument arrays go straight to MessageFormat. Otherwise each argument is run
   * through formatValue with the requested escaping into a new array, so the caller's array is not
   * modified. For example, a Path argument becomes its formatted text and a String argument
   * becomes its escaped form.
   */
  private String formatMessageArgsEscaped(MessageFormat format, Object[] arguments, ValueToHTMLEscaping escaping) {
    boolean shortCircuit = UserMessage.shortCircuit;
    if (arguments == null || arguments.length == 0)
      return format.format(arguments); 
    Object[] formattedArguments = new Object[arguments.length];
    int index = 0;
    while (index < formattedArguments.length) {
      formattedArguments[index] = formatValue(arguments[index], escaping);
      index++;
      if (shortCircuit)
        break; 
    } 
    return format.format(formattedArguments);
  }
  
  /**
   * With no arguments the pattern is returned unparsed, so quotes and braces in it stay literal.
   * With arguments, a null pattern gives null. The MessageFormat is given the user-message locale,
   * so numbers and dates in the pattern follow that locale.
   */
  public final String formatMessage(String pattern, Object[] arguments, ValueToHTMLEscaping escaping) {
    if (arguments == null || arguments.length == 0)
      return pattern; 
    if (pattern == null)
      return null; 
    MessageFormat messageFormat = TextUtils.createMessageFormat(pattern);
    messageFormat.setLocale(getLocaleForUserMessage());
    return formatMessageArgsEscaped(messageFormat, arguments, escaping);
  }
  
  /**
   * Like formatMessageArgsEscaped, but each argument is rendered as a value of the given node,
   * through formatDisplayedValue, instead of through formatValue.
   */
  protected final String formatMessageDisplayingValue(MessageFormat format, Object[] arguments, TNode node, ValueContext context) {
    boolean shortCircuit = UserMessage.shortCircuit;
    if (arguments == null || arguments.length == 0)
      return format.format(arguments); 
    Object[] formattedArguments = new Object[arguments.length];
    int index = 0;
    while (index < formattedArguments.length) {
      formattedArguments[index] = formatDisplayedValue(arguments[index], node, context);
      index++;
      if (shortCircuit)
        break; 
    } 
    return format.format(formattedArguments);
  }
  
  /**
   * Uses an empty prefix, so for ordinary throwables the output starts with an empty line written
   * by printHeader.
   */
  public final String formatPrintStackStrace(Throwable throwable) {
    return formatThrowableWithPrefix("", throwable);
  }
  
  /**
   * Compilation errors are reduced to their localized user message after the prefix, with no stack
   * frames. Any other throwable is written in full through printStackTrace into a string.
   */
  private String formatThrowableWithPrefix(String prefix, Throwable throwable) {
    if (throwable instanceof OCompilationError) {
      OCompilationError oCompilationError = (OCompilationError)throwable;
      String message = oCompilationError.getUserMessage().formatMessage(getLocaleForUserMessage());
      return (new StringBuffer()).append(prefix).append(message).toString();
    } 
    StringWriter stringWriter = new StringWriter();
    printStackTrace(prefix, throwable, new PrintWriter(stringWriter));
    return stringWriter.toString();
  }
  
  /**
   * Looks up the directory handler of the default repository on each call and lets it render the
   * profile in the user-message locale.
   */
  public final String formatProfile(Profile profile) {
    return getDirectoryHandler().displayProfile(profile, getLocaleForUserMessage());
  }
  
  /**
   * Both labels are resolved through formatUserMessage, so they follow the default locale.
   */
  public final String getBooleanLabel(boolean value) {
    return value ? 
      formatUserMessage(EbxMessages.get_BooleanLabel_True()) : 
      formatUserMessage(EbxMessages.get_BooleanLabel_False());
  }
  
  /**
   * Boxes the value and delegates to the Boolean overload, which renders it as an xs:boolean.
   */
  public final String formatTypeBoolean(boolean value) {
    return formatTypeBoolean(new Boolean(value));
  }
  
  /**
   * new BigDecimal on a float widened to double keeps the exact binary value, so 0.1f becomes
   * 0.100000001490116119384765625 before it is rendered as an xs:decimal.
   */
  public final String formatTypeFloat(float value) {
    return formatTypeDecimal(new BigDecimal(value));
  }
  
  /**
   * A null Float throws NullPointerException on unboxing; non-null values follow the same exact
   * binary conversion as the primitive overload.
   */
  public final String formatTypeFloat(Float value) {
    return formatTypeDecimal(new BigDecimal(value.doubleValue()));
  }
  
  /**
   * The wrapper carries the value and its schema type and calls back into this policy to render
   * itself; here the value is treated as xs:date, so only the date part is intended.
   */
  public final String formatTypeDate(Date date) {
    return new SchemaTypeNameToDisplay(date, SchemaTypeName.XS_DATE).formatValue(this);
  }
  
  public final String formatTypeDateTime(Date date) {
    return new SchemaTypeNameToDisplay(date, SchemaTypeName.XS_DATETIME).formatValue(this);
  }
  
  /**
   * As with floats, new BigDecimal(double) keeps the exact binary expansion: 0.1 becomes
   * 0.1000000000000000055511151231257827021181583404541015625.
   */
  public final String formatTypeDouble(Double value) {
    return formatTypeDecimal(new BigDecimal(value.doubleValue()));
  }
  
  public final String formatTypeDouble(double value) {
    return formatTypeDecimal(new BigDecimal(value));
  }
  
  /**
   * Every numeric overload above ends here, so decimal rendering rules apply to floats, doubles
   * and this method alike.
   */
  public final String formatTypeDecimal(BigDecimal decimal) {
    return new SchemaTypeNameToDisplay(decimal, SchemaTypeName.XS_DECIMAL).formatValue(this);
  }
  
  public final String formatTypeBoolean(Boolean value) {
    return new SchemaTypeNameToDisplay(value, SchemaTypeName.XS_BOOLEAN).formatValue(this);
  }
  
  /**
   * Boxes the int and renders it as an xs:int through formatTypeInteger.
   */
  public final String formatTypeInt(int value) {
    return formatTypeInteger(new Integer(value));
  }
  
  public final String formatTypeInteger(Integer value) {
    return new SchemaTypeNameToDisplay(value, SchemaTypeName.XS_INT).formatValue(this);
  }
  
  /**
   * Treats the date as an xs:time value.
   */
  public final String formatTypeTime(Date date) {
    return new SchemaTypeNameToDisplay(date, SchemaTypeName.XS_TIME).formatValue(this);
  }

  /**
   * Lets the caller pick any schema type name; the wrapper decides how the value is rendered for
   * that type.
   */
  public final String formatType(Object value, SchemaTypeName typeName) {
    return new SchemaTypeNameToDisplay(value, typeName).formatValue(this);
  }
  
  /**
   * Users known to the directory get its salutation form in the user-message locale. Unknown users
   * fall back to the label carried by the reference.
   */
  public final String formatUserWithSalutation(UserReference userReference) {
    if (getDirectoryHandler().isUserDefined(userReference))
      return getDirectoryHandler().displayUserWithSalutation(userReference, getLocaleForUserMessage()); 
    return userReference.getLabel();
  }
  
  /**
   * Accepts only dataset adaptations; a record or any other non-instance throws
   * IllegalArgumentException. Locales come from the dataset's schema, and the first locale giving
   * non-null text wins.
   */
  public final String formatUserMessage(Adaptation adaptation, UserMessage message) {
    if (!adaptation.isSchemaInstance())
      throw new IllegalArgumentException(encodedStrings[29]); 
    TNode tNode = (TNode)adaptation.getSchemaNode();
    Locale[] locales = getLocalesForUserMessage(tNode.getSchema());
    return formatUserMessageForLocales(locales, message);
  }
  
  private String formatUserMessageForLocale(Locale locale, UserMessage message) {
    return formatUserMessageForLocaleEscaped(locale, message, ValueToHTMLEscaping.NONE);
  }
  
  // Falls back from the full locale to language and country, then to language only
  private String formatUserMessageForLocaleEscaped(Locale locale, UserMessage message, ValueToHTMLEscaping escaping) {
    if (locale == null)
      return null; 
    String formatted = formatUserMessageWithLocale(message, locale, escaping);
    if (formatted != null)
      return formatted; 
    if (locale.getVariant() != null)
      formatted = formatUserMessageWithLocale(message, new Locale(locale.getLanguage(), locale.getCountry()), escaping); 
    if (formatted != null)
      return formatted; 
    if (locale.getCountry() != null)
      formatted = formatUserMessageWithLocale(message, new Locale(locale.getLanguage()), escaping); 
    return formatted;
  }
  
  private String formatUserMessageForLocales(Locale[] locales, UserMessage message) {
    return formatUserMessageForLocalesEscaped(locales, message, ValueToHTMLEscaping.NONE);
  }
  
  /**
   * Null entries in the locale array are skipped. The first locale whose full fallback chain
   * yields text wins, and null is returned when none does.
   */
  private String formatUserMessageForLocalesEscaped(Locale[] locales, UserMessage message, ValueToHTMLEscaping escaping) {
    for (int index = 0; index < locales.length; index++) {
      if (locales[index] != null) {
        String formatted = formatUserMessageForLocaleEscaped(locales[index], message, escaping);
        if (formatted != null)
          return formatted; 
      } 
      if (UserMessage.shortCircuit)
        break; 
    } 
    return null;
  }
  
  protected final String formatUserMessage(Schema schema, UserMessage message) {
    return formatUserMessage(schema, message, ValueToHTMLEscaping.NONE);
  }
  
  /**
   * Locales are the schema's user-message list, tried in order, with each locale's variant,
   * country and language fallback.
   */
  protected final String formatUserMessage(Schema schema, UserMessage message, ValueToHTMLEscaping escaping) {
    Locale[] locales = getLocalesForUserMessage(schema);
    return formatUserMessageForLocalesEscaped(locales, message, escaping);
  }
  
  public final String formatUserMessage(UserMessage message) {
    return formatUserMessage(message, ValueToHTMLEscaping.NONE);
  }
  
  /**
   * Uses only the default locale, without the per-locale fallback chain. Any exception is rethrown
   * wrapped when the VM runs in serverless internal test mode. Otherwise it is logged, and the
   * caller receives a fixed text followed by the exception's toString instead of an exception.
   */
  public final String formatUserMessage(UserMessage message, ValueToHTMLEscaping escaping) {
    try {
      Locale locale = getDefaultLocale();
      String formatted = formatUserMessageWithLocale(message, locale, escaping);
      if (formatted == null)
        return null; 
      return formatted;
    } catch (Exception exception) {
      if (VM.getMode().isServerless_TestInternal())
        throw new RuntimeException(encodedStrings[15], exception); 
      VM.log.kernelError(encodedStrings[14], exception);
      return (new StringBuffer()).append(encodedStrings[16]).append(exception).toString();
    } 
  }
  
  /**
   * The message decides how it renders itself and calls back into this policy, for example into
   * formatUserMessageLocalizedText.
   */
  private String formatUserMessageWithLocale(UserMessage message, Locale locale, ValueToHTMLEscaping escaping) {
    return message.formatForDisplay(this, locale, escaping);
  }
  
  /**
   * A message without localized text gives null. A format is first sought through the schema of a
   * node label argument. If none is found, the text entry for the requested locale is used, and
   * null is returned when that entry is missing. The arguments are then formatted with the
   * requested escaping.
   */
  protected final String formatUserMessageLocalizedText(UserMessageLocalizedText message, Locale locale, ValueToHTMLEscaping escaping) {
    LocalizedText localizedText = message.getLocalizedText();
    if (localizedText == null)
      return null; 
    MessageFormat messageFormat = findLocalizedFormat(localizedText, message.getArguments());
    if (messageFormat == null) {
      LocalizedString localizedFormat = localizedText.resolveEntry(locale);
      if (localizedFormat == null)
        return null; 
      messageFormat = localizedFormat.getMessageFormat();
      if (UserMessage.shortCircuit)
        return null; 
    } 
    return formatMessageArgsEscaped(messageFormat, message.getArguments(), escaping);
  }
  
  /**
   * Checks fatal, then error, warning and info, so a message that reports several levels is
   * labelled with the most severe one. A message that reports none gets the fixed text at index
   * 17.
   */
  public final String formatUserMessageSeverity(UserMessage message) {
    if (message.isFatal())
      return formatUserMessage(
          CompilationMessages.get_Compilation_Level_Fatal(Severity.INFO)); 
    if (message.isError())
      return formatUserMessage(
          CompilationMessages.get_Compilation_Level_Error(Severity.INFO)); 
    if (message.isWarning())
      return formatUserMessage(
          CompilationMessages.get_Compilation_Level_Warning(Severity.INFO)); 
    if (message.isInfo())
      return formatUserMessage(
          CompilationMessages.get_Compilation_Level_Info(Severity.INFO)); 
    return encodedStrings[17];
  }
  
  /**
   * Formats the pattern with the message's arguments. When a throwable is attached, that text
   * becomes the prefix of the throwable's rendering: a compilation error's message is appended
   * directly, and any other throwable's trace starts on the next line.
   */
  protected final String formatUserMessageStringWithRemainingFeatures(UserMessage message, String pattern, ValueToHTMLEscaping escaping) {
    String formatted = formatMessage(pattern, message.getArguments(), escaping);
    if (message.getThrowable() == null)
      return formatted; 
    return formatThrowableWithPrefix(formatted, message.getThrowable());
  }
  
  /**
   * An item without a message gives the localized no-messages text. Otherwise the result is the
   * severity label, separator 1, the subject (empty when there is none), separator 21 and the
   * message. For example, an error on subject path /a gives the error label, separator 1, "/a",
   * separator 21 and the message text.
   */
  public final String formatValidationItem(ValidationReportItem item) {
    UserMessage userMessage = item.getMessage();
    if (userMessage == null)
      return formatUserMessage(CoreMessages.get_Validation_No_Messages()); 
    String severity = formatUserMessageSeverity(userMessage);
    String subject;
    if (item.getSubject() == null) {
      subject = "";
      if (UserMessage.shortCircuit)
        subject = formatValue(item.getSubject()); 
    } else {
      subject = formatValue(item.getSubject());
    } 
    String message = formatUserMessage(userMessage);
    return (new StringBuffer()).append(severity).append(encodedStrings[1]).append(subject).append(encodedStrings[21]).append(message).toString();
  }
  
  /**
   * After the title, the result writes its own messages, one per line with itemPrefix. Then the
   * summary follows: with any error or worse, both the error count and the warning count; with
   * warnings only, the warning count alone; otherwise the fixed text at index 9. For example, 2
   * errors and 1 warning give "2", text 7, "1", text 8.
   */
  public final void formatValidationResult(String title, AbstractValidationResult result, StringBuilder buffer) {
    buffer.append(headerSeparator);
    buffer.append(title);
    result.formatMessages(Severity.INFO, buffer, TextUtils.LINE_SEPARATOR, itemPrefix, this);
    buffer.append(TextUtils.LINE_SEPARATOR);
    buffer.append(headerSeparator);
    if (result.hasItemsOfSeverityOrMore(Severity.ERROR)) {
      buffer.append(result.countItemsOfSeverityOrMore(Severity.ERROR));
      buffer.append(encodedStrings[7]);
      buffer.append(result.countItemsOfSeverity(Severity.WARNING));
      buffer.append(encodedStrings[8]);
    } else if (result.hasItemsOfSeverity(Severity.WARNING)) {
      buffer.append(result.countItemsOfSeverity(Severity.WARNING));
      buffer.append(encodedStrings[8]);
    } else {
      buffer.append(encodedStrings[9]);
    } 
  }
  
  /**
   * Without messages, the summary always prints both counts, even zero: 0 errors and 0 warnings
   * give "0", text 7, "0", text 8, where the full form would print text 9. Output is built in a
   * local builder and appended in one step.
   */
  public final void formatValidationResult(String title, AbstractValidationResult result, StringBuilder builder, boolean withMessages) {
    StringBuilder buffer = new StringBuilder();
    if (withMessages) {
      formatValidationResult(title, result, buffer);
    } else {
      buffer.append(headerSeparator);
      buffer.append(title);
      buffer.append(TextUtils.LINE_SEPARATOR);
      buffer.append(headerSeparator);
      buffer.append(result.countItemsOfSeverityOrMore(Severity.ERROR));
      buffer.append(encodedStrings[7]);
      buffer.append(result.countItemsOfSeverity(Severity.WARNING));
      buffer.append(encodedStrings[8]);
    }
    builder.append(buffer);
  }

  /**
   * Keeps only items whose severity is identical to the one requested, not items that are more
   * severe, and joins them with text 31. When nothing matches the result is the empty string.
   */
  public final String formatValidationResultToShortItems(Severity severity, AbstractValidationResult result) {
    boolean shortCircuit = UserMessage.shortCircuit;
    StringBuffer stringBuffer = new StringBuffer();
    boolean first = true;
    for (ValidationItemsIterator validationItemsIterator = result.getValidationItemsIterator(); validationItemsIterator.hasNext(); ) {
      ValidationItem validationItem = validationItemsIterator.next();
      if (validationItem.getSeverity() == severity) {
        if (first) {
          first = false;
        } else {
          stringBuffer.append(encodedStrings[31]);
          if (shortCircuit)
            first = false; 
        } 
        stringBuffer.append(formatValidationItem(validationItem));
      } 
      if (shortCircuit)
        break; 
    } 
    return stringBuffer.toString();
  }
  
  public final String formatValue(Object value) {
    return formatValue(value, ValueToHTMLEscaping.NONE);
  }
  
  /**
   * Catches runtime exceptions from any formatting branch, logs them and returns text 28, so a
   * single bad argument cannot break the whole message that contains it.
   */
  public final String formatValue(Object value, ValueToHTMLEscaping escaping) {
    try {
      return formatValue_core(value, escaping);
    } catch (RuntimeException runtimeException) {
      VM.log.kernelError(encodedStrings[27], runtimeException);
      return encodedStrings[28];
    } 
  }
  
  /**
   * Dispatches on runtime type, and the first matching instanceof wins, so a new subtype has to be
   * tested before its supertype. A null value fails every check and reaches String.valueOf, which
   * gives "null". Only some branches apply the escaping; the others return their text unchanged.
   */
  protected String formatValue_core(Object value, ValueToHTMLEscaping escaping) {
    if (value instanceof String)
      return escaping.escape((String)value); 
    // Dates are always rendered as date-time here, even when the value holds only a day.
    if (value instanceof Date)
      return formatTypeDateTime((Date)value); 
    if (value instanceof LocalizedText)
      return ((LocalizedText)value).getMessage(
          getLocaleForUserMessage()); 
    if (value instanceof Schema) {
      Schema schema = (Schema)value;
      return schema.toStringInfo(getLocaleForUserMessage());
    } 
    if (value instanceof SchemaLocation) {
      SchemaLocation schemaLocation = (SchemaLocation)value;
      return schemaLocation.toStringInfo(getLocaleForUserMessage());
    } 
    if (value instanceof Path) {
      Path path = (Path)value;
      return path.format();
    } 
    if (value instanceof StatePath) {
      StatePath statePath = (StatePath)value;
      return statePath.toString();
    } 
    if (value instanceof ParameterName) {
      ParameterName parameterName = (ParameterName)value;
      return parameterName.getName();
    } 
    if (value instanceof CfNodeRef) {
      CfNodeRef cfNodeRef = (CfNodeRef)value;
      return cfNodeRef.format();
    } 
    if (value instanceof CfNodeHolder) {
      CfNodeHolder cfNodeHolder = (CfNodeHolder)value;
      String label = getSchemaNodeLabelOrName(cfNodeHolder.getSchemaNode());
      // Shows the node's label, then separator 1, then the node's path in the dataset.
      return (new StringBuffer()).append(label).append(encodedStrings[1]).append(cfNodeHolder.getPathInAdaptation().format()).append("").toString();
    } 
    if (value instanceof XsAttribute) {
      XsAttribute xsAttribute = (XsAttribute)value;
      return (new StringBuffer()).append("").append(xsAttribute.getName()).append("").toString();
    } 
    if (value instanceof CfOccurrence) {
      CfOccurrence cfOccurrence = (CfOccurrence)value;
      // Uses the table's specific label renderer when one is defined, with the escaping requested
      // for this call.
      return getRecordLabel(cfOccurrence, true, escaping);
    } 
    if (value instanceof ValueWrapper) {
      ValueWrapper valueWrapper = (ValueWrapper)value;
      return valueWrapper.getPath().format();
    } 
    if (value instanceof Element) {
      Element element = (Element)value;
      return escaping.escape(formatXmlElement(element));
    } 
    if (value instanceof ValidationItemSubjectOnXmlElement) {
      ValidationItemSubjectOnXmlElement validationItemSubjectOnXmlElement = (ValidationItemSubjectOnXmlElement)value;
      return escaping.escape(formatXmlElement(validationItemSubjectOnXmlElement.getElement()));
    } 
    if (value instanceof Type)
      return getTypeLabel((Type)value); 
    if (value instanceof TNode) {
      TNode tNode = (TNode)value;
      return tNode.toStringId();
    } 
    if (value instanceof TNodeFacet) {
      TNodeFacet tNodeFacet = (TNodeFacet)value;
      FacetConstraint facetConstraint = (FacetConstraint) tNodeFacet.getFacet();
      // Shows the node id, text 0, the facet's XML Schema name, text 2, and the facet's
      // description in the user-message locale.
      return (new StringBuffer()).append(tNodeFacet.getTNode().toStringId()).append(encodedStrings[0]).append(facetConstraint.getXMLSchemaName()).append(encodedStrings[2]).append(facetConstraint.toDisplayString(getLocaleForUserMessage())).append("").toString();
    } 
    if (value instanceof SchemaNodeValueToDisplay) {
      SchemaNodeValueToDisplay schemaNodeValueToDisplay = (SchemaNodeValueToDisplay)value;
      return escaping.escape(schemaNodeValueToDisplay.formatToXsString());
    } 
    if (value instanceof SchemaTypeNameToDisplay) {
      SchemaTypeNameToDisplay schemaTypeNameToDisplay = (SchemaTypeNameToDisplay)value;
      return schemaTypeNameToDisplay.formatValue(this);
    } 
    if (value instanceof SchemaNodeLabelToDisplay)
      return displaySchemaNodeLabel((SchemaNodeLabelToDisplay)value); 
    if (value instanceof ValueToHTML_SafeString) {
      ValueToHTML_SafeString valueToHTML_SafeString = (ValueToHTML_SafeString)value;
      return valueToHTML_SafeString.getSafeString();
    } 
    if (value instanceof UserMessageParameterWithNoFormat) {
      UserMessageParameterWithNoFormat userMessageParameterWithNoFormat = (UserMessageParameterWithNoFormat)value;
      Object parameterValue = userMessageParameterWithNoFormat.getValue();
      // A wrapped null gives null here rather than "null", unlike the final fallback.
      return (parameterValue == null) ? null : parameterValue.toString();
    } 
    if (value instanceof HomeKey) {
      HomeKey homeKey = (HomeKey)value;
      return homeKey.toDisplayString(getLocaleForUserMessage());
    } 
    // The label is escaped before the blank check. A label that is not blank is combined with the
    // key name through a localized message; a missing or blank label gives the key name alone.
    if (value instanceof AdaptationHome) {
      AdaptationHome adaptationHome = (AdaptationHome)value;
      String label = adaptationHome.getLabel(
          getLocaleForUserMessage());
      label = escaping.escape(label);
      String name = adaptationHome.getKey().getName();
      if (label != null && label.trim().length() != 0)
        return formatUserMessage(
            EbxMessages.get_Basic_Home_LabelAndReferenceOnly(label, name)); 
      return name;
    } 
    if (value instanceof Adaptation)
      return ((Adaptation)value).toPublicReference(); 
    if (value instanceof UserMessage) {
      UserMessage userMessage = (UserMessage)value;
      return escaping.escape(formatUserMessage(userMessage));
    } 
    if (value instanceof Profile) {
      Profile profile = (Profile)value;
      return escaping.escape(formatProfile(profile));
    } 
    if (value instanceof CompilableObject) {
      CompilableObject compilableObject = (CompilableObject)value;
      return compilableObject.toStringForLog();
    } 
    // Each element goes through formatValue, so nested lists are handled recursively and a failing
    // element becomes text 28 instead of throwing. Text 3 is placed only between elements, and an
    // empty list gives the empty string.
    if (value instanceof List) {
      String result = "";
      for (Iterator iterator = ((List)value).iterator(); iterator.hasNext(); ) {
        Object element = iterator.next();
        result = (new StringBuffer()).append(result).append(formatValue(element, escaping)).toString();
        if (iterator.hasNext())
          result = (new StringBuffer()).append(result).append(encodedStrings[3]).toString(); 
        if (UserMessage.shortCircuit)
          break; 
      } 
      return result;
    } 
    return String.valueOf(value);
  }
  
  /**
   * Writes the qualified name, then, for each attribute, a space, its qualified name, text 30 and
   * its value. Nothing is escaped here; callers in formatValue_core escape the whole result.
   */
  private String formatXmlElement(Element element) {
    StringBuffer stringBuffer = new StringBuffer(64);
    stringBuffer.append(element.getQualifiedName());
    for (Iterator iterator = element.getAttributes().iterator(); iterator.hasNext(); ) {
      Attribute attribute = (Attribute)iterator.next();
      stringBuffer.append(" ");
      stringBuffer.append(attribute.getQualifiedName());
      stringBuffer.append(encodedStrings[30]);
      stringBuffer.append(attribute.getValue());
      stringBuffer.append("");
      if (UserMessage.shortCircuit)
        break; 
    } 
    return stringBuffer.toString();
  }
  
  /**
   * Mirrors formatValue's handling: a runtime exception is logged and replaced by text 28. An
   * Error, such as the NoClassDefFoundError from classForName, still propagates.
   */
  private final String formatDisplayedValue(Object value, TNode node, ValueContext context) {
    try {
      return formatValueForDisplay(value, node, context);
    } catch (RuntimeException runtimeException) {
      VM.log.kernelError(encodedStrings[27], runtimeException);
      return encodedStrings[28];
    } 
  }
  
  /**
   * Label wrappers become node labels, and type-name wrappers render by type. No-format parameters
   * give their raw toString, and null stays null. Value wrappers are unwrapped to their value.
   * Whatever remains is displayed as an occurrence of the given node with its layout, so an
   * Integer 5 follows that node's number format.
   */
  private String formatValueForDisplay(Object value, TNode node, ValueContext context) {
    Object displayedValue;
    if ((
      (schemaNodeLabelClass == null) ? (
        schemaNodeLabelClass = classForName(encodedStrings[25])) : schemaNodeLabelClass).isInstance(value))
      return displaySchemaNodeLabel((SchemaNodeLabelToDisplay)value); 
    if ((
      (schemaTypeNameClass == null) ? (
        schemaTypeNameClass = classForName(encodedStrings[24])) : schemaTypeNameClass).isInstance(value))
      return ((SchemaTypeNameToDisplay)value).formatValue(this); 
    if ((
      (userMessageParameterClass == null) ? (
        userMessageParameterClass = classForName(encodedStrings[23])) : userMessageParameterClass).isInstance(value)) {
      UserMessageParameterWithNoFormat userMessageParameterWithNoFormat = (UserMessageParameterWithNoFormat)value;
      displayedValue = userMessageParameterWithNoFormat.getValue();
      return (displayedValue == null) ? null : displayedValue.toString();
    } 
    displayedValue = value;
    if ((
      (schemaNodeValueClass == null) ? (
        schemaNodeValueClass = classForName(encodedStrings[22])) : schemaNodeValueClass).isInstance(value))
      displayedValue = ((SchemaNodeValueToDisplay)value).getValue(); 
    return displayOccurrence(node, displayedValue, true, context);
  }
  
  /**
   * A null adaptation or a record gives null. For a dataset, the description is taken from the
   * first locale whose header documentation has one.
   */
  public final String getAdaptationDescription(Adaptation adaptation) {
    if (adaptation == null)
      return null; 
    if (adaptation.isTableOccurrence())
      return null; 
    Locale[] locales = getLocalesForAdaptation(adaptation);
    LabelDescription labelDescription = getAdaptationLabelDescription(adaptation);
    return getDescriptionForLocales(locales, labelDescription);
  }
  
  private LabelDescription getAdaptationLabelDescription(Adaptation adaptation) {
    CfContent cfContent = AdaptationBridge.toCfContent(adaptation);
    return cfContent.getHead().getHeaderDocumentation();
  }
  
  /**
   * Records get their label from the table's renderers, with the specific renderer allowed.
   * Datasets take the label from their header documentation for the first locale that has one, or
   * null.
   */
  public final String getAdaptationLabel(Adaptation adaptation) {
    if (adaptation == null)
      return null; 
    if (adaptation.isTableOccurrence())
      return getRecordLabel(adaptation, true); 
    Locale[] locales = getLocalesForAdaptation(adaptation);
    LabelDescription labelDescription = getAdaptationLabelDescription(adaptation);
    return getLabelForLocales(locales, labelDescription);
  }
  
  /**
   * Falls back to the adaptation's name when no label exists, so records and datasets without
   * documentation still show something.
   */
  public final String getAdaptationLabelOrName(Adaptation adaptation) {
    String label = getAdaptationLabel(adaptation);
    if (label != null)
      return label; 
    return adaptation.getAdaptationName().getStringName();
  }
  
  /**
   * A missing or empty label gives the localized "no label" text built around the reference.
   * Otherwise the label and reference are combined in one localized message.
   */
  public final String getAdaptationLabelAndReference(Adaptation adaptation) {
    StringBuffer stringBuffer = new StringBuffer();
    String label = getAdaptationLabel(adaptation);
    if (label == null || label.length() == 0) {
      stringBuffer.append(formatUserMessage(
            EbxMessages.get_Customization_NoLabel(
              getAdaptationReference(adaptation))));
      if (UserMessage.shortCircuit)
        stringBuffer.append(formatUserMessage(
              EbxMessages.get_Customization_LabelAndRef(label, 
                getAdaptationReference(adaptation)))); 
    } else {
      stringBuffer.append(
          formatUserMessage(
            EbxMessages.get_Customization_LabelAndRef(label, 
              getAdaptationReference(adaptation))));
    } 
    return stringBuffer.toString();
  }
  
  public final String getAdaptationLabelAndReferenceWithTitle(Adaptation adaptation) {
    String labelAndReference = getAdaptationLabelAndReference(adaptation);
    return formatUserMessage(
        EbxMessages.get_Adaptation_LabelExtended(labelAndReference));
  }
  
  /**
   * Places the dataspace's label or name first, then text 11, then the label-and-reference form of
   * the adaptation.
   */
  public final String getAdaptationLabelAndReferenceWithBranch(Adaptation adaptation) {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append("");
    AdaptationHome adaptationHome = adaptation.getHome();
    stringBuffer.append(
        getAdaptationHomeLabelOrName(adaptationHome));
    stringBuffer.append(encodedStrings[11]);
    stringBuffer.append(
        getAdaptationLabelAndReference(adaptation));
    return stringBuffer.toString();
  }
  
  /**
   * Reads the reference string from the content head; the same string is the tie-breaker in the
   * label comparator.
   */
  public final String getAdaptationReference(Adaptation adaptation) {
    CfContent cfContent = AdaptationBridge.toCfContent(adaptation);
    return cfContent.getHead().getReferenceString();
  }
  
  /**
   * Compares CfHead objects only; other types fail the cast. Heads that share a root, compared by
   * identity, sort by their own label ignoring case. Heads under different roots sort by their
   * roots' labels, so everything under "Alpha" precedes everything under "beta" whatever the
   * heads' own labels. Equal labels fall back to the heads' reference strings, ignoring case.
   */
  public final Comparator getComparatorByAdaptationLabel() {
    return new Comparator() {
        public int compare(Object first, Object second) {
          CfHead firstHead = (CfHead)first;
          CfHead secondHead = (CfHead)second;
          CfHead firstRoot = firstHead.getRoot();
          CfHead secondRoot = secondHead.getRoot();
          if (firstRoot == secondRoot) {
            String firstLabel = DisplayPolicyImpl.this.getAdaptationLabelOrName(firstHead.getAdaptation());
            String secondLabel = DisplayPolicyImpl.this.getAdaptationLabelOrName(secondHead.getAdaptation());
            if (firstLabel.equalsIgnoreCase(secondLabel))
              return firstHead.getReferenceString().compareToIgnoreCase(secondHead
                  .getReferenceString()); 
            return firstLabel.compareToIgnoreCase(secondLabel);
          } 
          String firstRootLabel = DisplayPolicyImpl.this.getAdaptationLabelOrName(firstRoot.getAdaptation());
          String secondRootLabel = DisplayPolicyImpl.this.getAdaptationLabelOrName(secondRoot.getAdaptation());
          if (firstRootLabel.equalsIgnoreCase(secondRootLabel))
            return firstHead.getReferenceString().compareToIgnoreCase(secondHead
                .getReferenceString()); 
          return firstRootLabel.compareToIgnoreCase(secondRootLabel);
        }
      };
  }
  
  /**
   * Null gives null; otherwise the dataspace description in the default locale.
   */
  public final String getAdaptationHomeDescription(AdaptationHome adaptationHome) {
    if (adaptationHome == null)
      return null; 
    return adaptationHome.getDescription(getDefaultLocale());
  }
  
  /**
   * An initial version is labelled through its first branch child, wrapped in the localized
   * initial-snapshot message. The lookup recurses in case that child is itself an initial version,
   * and get(0) requires at least one child. Other dataspaces use their label or name in the
   * default locale.
   */
  public final String getAdaptationHomeLabelOrName(AdaptationHome adaptationHome) {
    if (adaptationHome == null)
      return null; 
    if (adaptationHome.isInitialVersion()) {
      List branchChildren = adaptationHome.getBranchChildren();
      String childLabel = getAdaptationHomeLabelOrName((AdaptationHome)branchChildren.get(0));
      return formatUserMessage(
          CoreMessages.get_DataSpace_InitialSnapshot(childLabel));
    } 
    return adaptationHome.getLabelOrName(getDefaultLocale());
  }
  
  public abstract Locale getDefaultLocale();
  
  /**
   * Resolved on each call rather than cached, so it always reflects the current default
   * repository.
   */
  private DirectoryHandler getDirectoryHandler() {
    return DirectoryHandler.getInstance(Repository.getDefault());
  }
  
  public final String getRecordLabel(Adaptation adaptation, boolean useSpecificRenderer) {
    return getRecordLabel(adaptation, useSpecificRenderer, ValueToHTMLEscaping.NONE);
  }
  
  /**
   * Dataset content gives null, because only records have record labels. When a specific renderer
   * is allowed and the table defines a programmatic one, that renderer's output is returned.
   * Otherwise the table's label renderers produce the label, and the escaping is applied to it.
   */
  public final String getRecordLabel(Adaptation adaptation, boolean useSpecificRenderer, ValueToHTMLEscaping escaping) {
    CfContent cfContent = AdaptationBridge.toCfContent(adaptation);
    if (cfContent.isInstance())
      return null; 
    CfOccurrence cfOccurrence = cfContent.toOccurrence();
    UILabelRenderers uILabelRenderers = cfOccurrence.getTableImpl().getTableFunction().getUILabelRenderers();
    if (useSpecificRenderer) {
      UILabelRenderer uILabelRenderer = uILabelRenderers.getSpecificLabelRendererOrNull();
      if (uILabelRenderer != null)
        return getRecordLabelFromProgrammaticLabelRenderer(cfOccurrence, uILabelRenderer); 
    } 
    String label = uILabelRenderers.getLabel(adaptation, this);
    return escaping.escape(label);
  }
  
  /**
   * The renderer writes into a context that wraps the record and this policy, and the buffer it
   * filled is the result. Any exception is logged and gives the empty string, so a failing
   * renderer blanks one label instead of failing the caller.
   */
  protected final String getRecordLabelFromProgrammaticLabelRenderer(CfOccurrence occurrence, UILabelRenderer renderer) {
    try {
      UILabelRendererContextImpl_WithDisplayPolicy uILabelRendererContextImpl_WithDisplayPolicy = new UILabelRendererContextImpl_WithDisplayPolicy(occurrence, this);
      renderer.displayLabel(uILabelRendererContextImpl_WithDisplayPolicy);
      return uILabelRendererContextImpl_WithDisplayPolicy.getBuffer();
    } catch (Exception exception) {
      VM.log.kernelError(encodedStrings[18], exception);
      return "";
    } 
  }
  
  /**
   * Walks the locales and returns the first non-null description. A locale that has documentation
   * but no description is skipped, so French documentation with a label only and English
   * documentation with a description yield the English description.
   */
  private String getDescriptionForLocales(Locale[] locales, LabelDescription labelDescription) {
    boolean shortCircuit = UserMessage.shortCircuit;
    for (int index = 0; index < locales.length; index++) {
      LabelDescriptionForLocale labelDescriptionForLocale = DisplayPolicyHelper.getDocumentationForLocale(locales[index], labelDescription);
      if (labelDescriptionForLocale != null || shortCircuit) {
        String description = labelDescriptionForLocale.getDescription();
        if (description != null)
          return description; 
      } 
      if (shortCircuit)
        break; 
    } 
    return null;
  }
  
  public final String getDocumentationLabel(SchemaNode node, LabelDescription labelDescription) {
    Locale[] locales = getLocalesForSchemaNode(node);
    return getLabelForLocales(locales, labelDescription);
  }
  
  /**
   * Same walk as getDescriptionForLocales, but reads labels; null is returned when no locale has
   * one.
   */
  private String getLabelForLocales(Locale[] locales, LabelDescription labelDescription) {
    boolean shortCircuit = UserMessage.shortCircuit;
    for (int index = 0; index < locales.length; index++) {
      LabelDescriptionForLocale labelDescriptionForLocale = DisplayPolicyHelper.getDocumentationForLocale(locales[index], labelDescription);
      if (labelDescriptionForLocale != null || shortCircuit) {
        String label = labelDescriptionForLocale.getLabel();
        if (label != null)
          return label; 
      } 
      if (shortCircuit)
        break; 
    } 
    return null;
  }
  
  /**
   * isAssignableFrom also matches subclasses of the class named by text 12. Those errors show
   * their node reference; all others show the subject of their message item.
   */
  public final String getExceptionItem(UowErrorWithUserMessage error) {
    if ((
      (nodePermissionExceptionClass == null) ? (
        nodePermissionExceptionClass = classForName(encodedStrings[12])) : nodePermissionExceptionClass).isAssignableFrom(error.getClass())) {
      NodePermissionException nodePermissionException = (NodePermissionException)error;
      return formatValue(nodePermissionException.getNodeRef());
    } 
    return formatValue(error.getMessageItem().getSubject());
  }
  
  /**
   * For permission errors, a missing permission gives the caller's default. A read-only reason, if
   * present, is localized in the user-message locale, and otherwise the permission's label is
   * used. Other errors show their message.
   */
  public final String getExceptionReason(UowErrorWithUserMessage error, String defaultReason) {
    if ((
      (nodePermissionExceptionClass == null) ? (
        nodePermissionExceptionClass = classForName(encodedStrings[12])) : nodePermissionExceptionClass).isAssignableFrom(error.getClass())) {
      NodePermissionException nodePermissionException = (NodePermissionException)error;
      AccessPermission accessPermission = nodePermissionException.getAccessPermission();
      if (accessPermission == null)
        return defaultReason; 
      if (accessPermission.getReadOnlyReason() != null)
        return accessPermission.getReadOnlyReason().formatMessage(
            getLocaleForUserMessage()); 
      return accessPermission.getLabel();
    } 
    return formatValue(error.getMessageItem().getMessage());
  }
  
  /**
   * The facet's locales are tried in order, and the first non-null user documentation of the
   * constraint wins; null is returned when none has any.
   */
  public final String getFacetConstraintDisplayString(Facet facet, Constraint constraint, ValueContextInternal context) {
    Locale[] locales = getLocalesForFacet(facet);
    for (int index = 0; index < locales.length; index++) {
      String documentation = constraint.toUserDocumentation(locales[index], context);
      if (documentation != null)
        return documentation; 
      if (UserMessage.shortCircuit)
        break; 
    } 
    return null;
  }
  
  /**
   * Same locale walk as the overload above, for constraints declared on a table.
   */
  public final String getFacetConstraintDisplayString(Facet facet, ConstraintOnTable constraintOnTable, ValueContextInternal context) {
    Locale[] locales = getLocalesForFacet(facet);
    for (int index = 0; index < locales.length; index++) {
      String documentation = constraintOnTable.toUserDocumentation(locales[index], context);
      if (documentation != null)
        return documentation; 
      if (UserMessage.shortCircuit)
        break; 
    } 
    return null;
  }
  
  /**
   * Uses only the first preferred locale, so subclasses have to return at least one locale for
   * every node; an empty array throws ArrayIndexOutOfBoundsException.
   */
  protected final OFormat getDefaultFormat(TNode node) {
    Locale[] locales = getLocalesForSchemaNode(node);
    return node.lookupFormat(locales[0]);
  }
  
  /**
   * Also depends on index 0 of the node's locale list; this separator joins repeated values in
   * formatOccurrenceList.
   */
  protected final String getDefaultListSeparator(TNode node) {
    Locale[] locales = getLocalesForSchemaNode(node);
    return node.lookupFormatListSeparator(
        locales[0]);
  }
  
  protected abstract FormattingPolicy getFormattingPolicy();
  
  protected abstract Locale getLocaleForUserMessage();
  
  protected abstract Locale[] getLocalesForAdaptation(Adaptation adaptation);
  
  protected abstract Locale[] getLocalesForValueContext(ValueContext context);
  
  protected abstract Locale[] getLocalesForFacet(Facet facet);
  
  protected abstract Locale[] getLocalesForNomenclatureItem(SchemaNode node);
  
  protected abstract Locale[] getLocalesForSchema(Schema schema);
  
  /**
   * The array order is the order of preference in the locale walks, and index 0 alone decides the
   * default format and list separator.
   */
  protected abstract Locale[] getLocalesForSchemaNode(SchemaNode node);
  
  protected abstract Locale[] getLocalesForType(Type type);
  
  protected abstract Locale[] getLocalesForUserMessage(Schema schema);
  
  /**
   * Arrays.asList returns a fixed-size view backed by the array, so adding or removing elements
   * throws UnsupportedOperationException.
   */
  public List getLocalesToUseByPreferencesForOResourceExternal(Schema schema) {
    Locale[] locales = getLocalesForSchema(schema);
    return Arrays.asList((Object[])locales);
  }
  
  // Uses the schema of the first node label argument, if any, to pick the locales
  private MessageFormat findLocalizedFormat(LocalizedText localizedText, Object[] arguments) {
    Schema schema = null;
    if (arguments != null)
      for (int argumentIndex = 0; argumentIndex < arguments.length; argumentIndex++) {
        if ((
          (schemaNodeLabelClass == null) ? (
            schemaNodeLabelClass = classForName(encodedStrings[25])) : schemaNodeLabelClass).isInstance(arguments[argumentIndex])) {
          SchemaNodeLabelToDisplay schemaNodeLabelToDisplay = (SchemaNodeLabelToDisplay)arguments[argumentIndex];
          schema = schemaNodeLabelToDisplay.getTNode().getSchema();
          break;
        } 
      }  
    MessageFormat messageFormat = null;
    Locale[] locales = getLocalesForSchema(schema);
    for (int index = 0; index < locales.length; index++) {
      if (schema != null)
        messageFormat = DisplayPolicyHelper.getMessageFormatForLocale(locales[index], localizedText); 
      if (messageFormat != null)
        return messageFormat; 
      if (UserMessage.shortCircuit)
        break; 
    } 
    return null;
  }
  
  /**
   * The node's locales are tried in order. When none carries a label for the item, its default
   * label is returned, so the result is never a locale miss.
   */
  public final String getNomenclatureItemLabel(SchemaNode node, NomenclatureItem item) {
    Locale[] locales = getLocalesForNomenclatureItem(node);
    for (int index = 0; index < locales.length; index++) {
      String label = DisplayPolicyHelper.getLabel(false, item, locales[index]);
      if (label != null)
        return label; 
      if (UserMessage.shortCircuit)
        break; 
    } 
    return item.getDefaultLabel();
  }
  
  /**
   * Unlike getDefaultFormat, this asks the schema's module for its front-end formatting policy in
   * the default locale and lets the node's type choose a format from it.
   */
  public OFormat getOFormat(TNode node) {
    Schema schema = node.getSchema();
    Module module = schema.getModule();
    Locale locale = getDefaultLocale();
    FormattingPolicy formattingPolicy = module.getFrontEndFormattingPolicy(locale);
    Type type = node.getType();
    return type.getFormatFromPolicy(formattingPolicy);
  }
  
  /**
   * View documentation is resolved with the dataset's locales, first locale with a description
   * winning.
   */
  public final String getViewDescription(Adaptation adaptation, TableViewDefinition viewDefinition) {
    Locale[] locales = getLocalesForAdaptation(adaptation);
    LabelDescription labelDescription = viewDefinition.getDocumentation();
    return getDescriptionForLocales(locales, labelDescription);
  }
  
  public final String getViewLabel(Adaptation adaptation, TableViewDefinition viewDefinition) {
    Locale[] locales = getLocalesForAdaptation(adaptation);
    LabelDescription labelDescription = viewDefinition.getDocumentation();
    return getLabelForLocales(locales, labelDescription);
  }
  
  /**
   * Falls back to a label computed from the view's table or hierarchy when the view documents no
   * label in any locale.
   */
  public final String getViewLabelOrDefault(Adaptation adaptation, TableViewDefinition viewDefinition, Session session) {
    String label = getViewLabel(adaptation, viewDefinition);
    if (label != null)
      return label; 
    return getDefaultViewLabel(adaptation, viewDefinition, session);
  }
  
  /**
   * Published views get text 1 and their publication name appended, so two views with the same
   * label can still be told apart.
   */
  public final String getViewLabelOrDefaultWithPublicationName(Adaptation adaptation, TableViewDefinition viewDefinition, Session session) {
    String label = getViewLabelOrDefault(adaptation, viewDefinition, session);
    if (viewDefinition.isPublished())
      label = (new StringBuffer()).append(label).append(encodedStrings[1]).append(viewDefinition.getPublicationName()).append("").toString(); 
    return label;
  }
  
  /**
   * A simple tabular view takes its table node's label. Any other view is cast to a hierarchy
   * definition. Its dimension levels are resolved without checking permissions, and on failure the
   * error is logged and the table label is used. Levels are joined with the localized "by" text,
   * so Country then City gives "Country by City". A recursive target level is repeated, as in the
   * label, "by" and the label again.
   */
  private String getDefaultViewLabel(Adaptation adaptation, TableViewDefinition viewDefinition, Session session) {
    SchemaNode schemaNode = adaptation.getSchemaNode().getNode(viewDefinition.getTablePath());
    if (viewDefinition.isSimpleTabular())
      return getSchemaNodeLabelOrName(schemaNode); 
    HierarchyDefinition hierarchyDefinition = (HierarchyDefinition)viewDefinition;
    HriDimensionLevel hriDimensionLevel = null;
    try {
      HriDimensionSerialization hriDimensionSerialization = HriDimensionSerialization.getInstance();
      hriDimensionLevel = hriDimensionSerialization.getDimensionFromExpressionWithoutCheckingPermission(
          adaptation, session, 
          hierarchyDefinition.getHierarchyExpression());
    } catch (Exception exception) {
      VM.log.kernelError((new StringBuffer()).append(encodedStrings[10]).append(viewDefinition.getId()).toString(), exception);
      return getSchemaNodeLabelOrName(schemaNode);
    } 
    String byLabel = formatUserMessage(
        UiMessages.get_UIViews_Hierarchy_DimensionPath_By());
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(hriDimensionLevel.getLabel(this));
    if (hriDimensionLevel.isTarget() && hriDimensionLevel.isRecursive()) {
      stringBuffer.append(byLabel);
      stringBuffer.append(hriDimensionLevel.getLabel(this));
    } 
    while (hriDimensionLevel.getNextLevel() != null) {
      hriDimensionLevel = hriDimensionLevel.getNextLevel();
      stringBuffer.append(" ").append(byLabel).append(" ");
      stringBuffer.append(hriDimensionLevel.getLabel(this));
      if (UserMessage.shortCircuit)
        break; 
    } 
    return stringBuffer.toString();
  }
  
  /**
   * Returns the resource for the first locale that has one, and otherwise the resource's own
   * default, so the result does not depend on the locale list being complete.
   */
  private Object findPreferredResource(I18nResource resource, Locale[] locales) {
    for (int index = 0; index < locales.length; index++) {
      Object localizedResource = DisplayPolicyHelper.getResourceForLocale(locales[index], resource);
      if (localizedResource != null)
        return localizedResource; 
      if (UserMessage.shortCircuit)
        break; 
    } 
    return resource.i18n_getDefaultResource();
  }
  
  /**
   * Each overload differs only in where the locale list comes from: the dataset, the value
   * context, the schema or the node.
   */
  public final UILabelRendererExpression getPreferredUILabelRendererExpression(Adaptation adaptation, UILabelRenderers renderers) {
    Locale[] locales = getLocalesForAdaptation(adaptation);
    return (UILabelRendererExpression)findPreferredResource(renderers, locales);
  }
  
  public final UILabelRendererExpression getPreferredUILabelRendererExpression(ValueContext context, I18nResource resource) {
    Locale[] locales = getLocalesForValueContext(context);
    return (UILabelRendererExpression)findPreferredResource(resource, locales);
  }
  
  public final UILabelRendererExpression getPreferredUILabelRendererExpression(Schema schema, UILabelRenderers renderers) {
    Locale[] locales = getLocalesForSchema(schema);
    return (UILabelRendererExpression)findPreferredResource(renderers, locales);
  }
  
  public final RequestSortCriteria getRequestSortCriteria(SchemaNode node, RequestSortCriteria_I18n sortCriteria) {
    Locale[] locales = getLocalesForSchemaNode(node);
    return (RequestSortCriteria)findPreferredResource(sortCriteria, locales);
  }
  
  /**
   * Wrapping the description as a schema message makes it resolve with the locales of the type's
   * compiled schema.
   */
  private String getTypeDescription(Type type) {
    Schema schema = type.getSchemaAsCompiled();
    return formatUserMessage(
        UserMessageSchema.onSchema(schema, type.getDescription()));
  }
  
  /**
   * A table occurrence root node takes its description from the table node. The schema
   * documentation, if defined, is asked first with the node's locale and the current session or
   * null, and an empty answer is ignored. The type's description is the last fallback.
   */
  public final String getSchemaNodeDescription(SchemaNode node) {
    TNode tNode = (TNode)node;
    if (tNode.isTableOccurrenceRootNode())
      return getSchemaNodeDescription(node.getTableNode()); 
    SchemaDocumentation schemaDocumentation = tNode.getSchema().getSchemaDocumentationHolder().getDocumentation();
    if (schemaDocumentation != null) {
      Locale locale = getSchemaNodeLocale(tNode);
      SessionImpl session = getSessionOrNull();
      SchemaDocumentationContextImpl schemaDocumentationContextImpl = new SchemaDocumentationContextImpl(locale, session, tNode);
      String description = schemaDocumentation.getDescription(schemaDocumentationContextImpl);
      if (StringUtils.isNotEmpty(description))
        return description; 
    } 
    Type type = tNode.getType();
    return getTypeDescription(type);
  }
  
  /**
   * Substitutes the caller's default only when the computed description is null; an empty string
   * is returned as is.
   */
  public final String getSchemaNodeDescription(SchemaNode node, String defaultDescription) {
    String description = getSchemaNodeDescription(node);
    return (description != null) ? description : defaultDescription;
  }
  
  /**
   * An unknown path gives null rather than an exception.
   */
  protected final String getSchemaNodeDescriptionTolerant(Schema schema, Path path) {
    TNode tNode = schema.getRootTNode().getTNodeOrNull(path);
    if (tNode == null)
      return null; 
    return getSchemaNodeDescription(tNode);
  }
  
  private String displaySchemaNodeLabel(SchemaNodeLabelToDisplay labelToDisplay) {
    TNode tNode = labelToDisplay.getTNode();
    String label = getSchemaNodeLabelOrName(tNode);
    return label;
  }
  
  /**
   * Follows the same order as the description lookup: the table node for table occurrence roots,
   * schema documentation, then the type label. When all of these fail, the node shows the
   * formatted last step of its schema path.
   */
  public final String getSchemaNodeLabelOrName(SchemaNode node) {
    TNode tNode = (TNode)node;
    if (tNode.isTableOccurrenceRootNode())
      return getSchemaNodeLabelOrName(node.getTableNode()); 
    SchemaDocumentation schemaDocumentation = tNode.getSchema().getSchemaDocumentationHolder().getDocumentation();
    if (schemaDocumentation != null) {
      Locale locale = getSchemaNodeLocale(tNode);
      SessionImpl session = getSessionOrNull();
      SchemaDocumentationContextImpl schemaDocumentationContextImpl = new SchemaDocumentationContextImpl(locale, session, tNode);
      String label = schemaDocumentation.getLabel(schemaDocumentationContextImpl);
      if (StringUtils.isNotEmpty(label))
        return label; 
    } 
    Type type = tNode.getType();
    String typeLabel = getTypeLabel(type);
    if (typeLabel != null)
      return typeLabel; 
    Path path = node.getPathInSchema();
    Step step = path.getLastStep();
    return step.format();
  }
  
  /**
   * An unknown path still gives something to show: the formatted last step of the path itself.
   */
  public final String getSchemaNodeLabelOrNameTolerant(Schema schema, Path path) {
    TNode tNode = schema.getRootTNode().getTNodeOrNull(path);
    if (tNode == null)
      return path.getLastStep().format(); 
    return getSchemaNodeLabelOrName(tNode);
  }
  
  /**
   * Labels run from the topmost node under the root down to this node, separated by text 13; the
   * root itself is never included.
   */
  public final String getSchemaNodeLabelWithParents(SchemaNode node) {
    StringBuffer stringBuffer = new StringBuffer();
    appendParentLabels((TNode)node, stringBuffer);
    return stringBuffer.toString();
  }
  
  /**
   * A path without indexes gets the plain parent chain; an indexed path pairs every level with its
   * step so that indexes can be shown.
   */
  private String getSchemaNodeLabelForPath(SchemaNode node, Path path, boolean oneBased) {
    if (!path.isIndexed())
      return getSchemaNodeLabelWithParents(node); 
    StringBuffer stringBuffer = new StringBuffer();
    appendPathLabel((TNode)node, stringBuffer, path, path.getSize() - 1, oneBased);
    return stringBuffer.toString();
  }
  
  /**
   * Recurses to the parent with stepIndex minus one, so each node is paired with the step at its
   * own depth; the path therefore needs a step for every level below the root. Indexed steps
   * append their index, plus one when oneBased is set.
   */
  private void appendPathLabel(TNode node, StringBuffer buffer, Path path, int stepIndex, boolean oneBased) {
    TNode parentNode = node.getTNodeOrNull(Path.PARENT);
    if (parentNode != null && 
      !Path.ROOT.equals(parentNode.getPathInAdaptation())) {
      appendPathLabel(parentNode, buffer, path, stepIndex - 1, oneBased);
      buffer.append(encodedStrings[13]);
    } 
    Step step = path.getStep(stepIndex);
    buffer.append(getSchemaNodeLabelOrName(node));
    if (step.isIndexed()) {
      int index = step.getIndex();
      if (oneBased)
        index++; 
      buffer.append((new StringBuffer()).append("").append(index).append("").toString());
    } 
  }
  
  /**
   * Indexed paths are the only ones that reach appendPathLabel, so indexes shown there are always
   * one-based: the step b[0] is displayed with 1.
   */
  public final String getValidationItemSubjectLabelWithParent(ValidationReportItemSubjectTNodeAware subject) {
    TNode tNode = subject.getTNode();
    Path path = subject.getPathInAdaptation();
    boolean indexed = subject.getPathInAdaptation().isIndexed();
    return getSchemaNodeLabelForPath(tNode, path, indexed);
  }
  
  /**
   * Same recursion as appendPathLabel, without step indexes.
   */
  private void appendParentLabels(TNode node, StringBuffer buffer) {
    TNode parentNode = node.getTNodeOrNull(Path.PARENT);
    if (parentNode != null)
      if (!Path.ROOT.equals(parentNode.getPathInAdaptation())) {
        appendParentLabels(parentNode, buffer);
        buffer.append(encodedStrings[13]);
      }  
    buffer.append(getSchemaNodeLabelOrName(node));
  }
  
  public abstract SessionImpl getSessionOrNull();
  
  public abstract Locale getSchemaNodeLocale(SchemaNode node);
  
  public abstract String getURLForResourceDynamically(Module module, OResourceTypeExternal resourceType, String resource, Locale locale);
  
  /**
   * A missing confirmation setting, a missing text or an empty rendered text all fall back to the
   * localized "confirm" message built from the service label. Only an explicitly disabled
   * confirmation gives null.
   */
  public final String getServiceConfirmation(AbstractTServiceSpecification specification) {
    TServiceConfirmation tServiceConfirmation = specification.getConfirmation();
    if (tServiceConfirmation == null)
      return formatUserMessage(
          EbxMessages.get_Service_ConfirmationFromLabel(
            getServiceLabel(specification))); 
    if (tServiceConfirmation.isConfirmationDisabled())
      return null; 
    LocalizedText localizedText = tServiceConfirmation.getConfirmationLabel();
    if (localizedText == null)
      return formatUserMessage(
          EbxMessages.get_Service_ConfirmationFromLabel(
            getServiceLabel(specification))); 
    String confirmation = formatValue(localizedText);
    if (StringUtils.isEmpty(confirmation))
      return formatUserMessage(
          EbxMessages.get_Service_ConfirmationFromLabel(
            getServiceLabel(specification))); 
    return confirmation;
  }
  
  /**
   * A service without a description gives null, unlike the JBS declaration helpers below, which
   * give the empty string.
   */
  public final String getServiceDescription(AbstractTServiceSpecification specification) {
    UserMessage userMessage = specification.getDescription();
    if (userMessage == null)
      return null; 
    return formatUserMessage(userMessage);
  }
  
  /**
   * An empty or missing label falls back to the specification's name.
   */
  public final String getServiceLabel(AbstractTServiceSpecification specification) {
    String label = getServiceLabelOrNull(specification);
    if (StringUtils.isEmpty(label))
      return specification.getName(); 
    return label;
  }
  
  public final String getServiceLabelOrNull(AbstractTServiceSpecification specification) {
    UserMessage userMessage = specification.getLabel();
    if (userMessage == null)
      return null; 
    return formatUserMessage(userMessage);
  }
  
  /**
   * The label resolves through the locales of the type's compiled schema, and an empty one falls
   * back to the formatted element name.
   */
  private String getTypeLabel(Type type) {
    Schema schema = type.getSchemaAsCompiled();
    String label = formatUserMessage(
        UserMessageSchema.onSchema(schema, type.getLabel()));
    if (StringUtils.isEmpty(label))
      return type.getElementName().format(); 
    return label;
  }
  
  /**
   * A built-in bean is prefixed with the localized built-in key, and any other bean with its
   * module name, each followed by text 11. The declared label replaces the class name only when it
   * renders to a non-empty string.
   */
  public final String getBeanLabel(JBSBeanDeclaration beanDeclaration) {
    String builtInKey = formatUserMessage(
        CoreMessages.get_Workflow_Builtin_Key());
    JBSBeanKey jBSBeanKey = beanDeclaration.getBeanKey();
    String label = jBSBeanKey.getClassName();
    StringBuffer stringBuffer = new StringBuffer("");
    if (jBSBeanKey.isBuiltIn()) {
      stringBuffer.append("").append(builtInKey).append(encodedStrings[11]);
      if (UserMessage.shortCircuit)
        stringBuffer.append("").append(jBSBeanKey.getModuleName().getStringName()).append(encodedStrings[11]); 
    } else {
      stringBuffer.append("").append(jBSBeanKey.getModuleName().getStringName()).append(encodedStrings[11]);
    } 
    JBSDeclaration jBSDeclaration = beanDeclaration.getDeclaration();
    if (jBSDeclaration != null) {
      UserMessage userMessage = jBSDeclaration.getLabel();
      if (userMessage != null) {
        String formattedLabel = formatUserMessage(userMessage);
        if (!StringUtils.isEmpty(formattedLabel))
          label = formattedLabel; 
      } 
    } 
    return stringBuffer.append(label).toString();
  }
  
  public final String getBeanDescription(JBSBeanDeclaration beanDeclaration) {
    JBSDeclaration jBSDeclaration = beanDeclaration.getDeclaration();
    return getDeclarationDescription(jBSDeclaration);
  }
  
  /**
   * Declarations with errors start with the localized error label in upper case, enclosed by text
   * 32. A built-in service then adds the built-in key and text 11. A schema service adds its
   * module, text 3, the schema file name and text 11, and any other service adds its module and
   * text 11. The name is the declared label when non-empty, otherwise the service name, or empty
   * when there is no service key.
   */
  public final String getServiceDeclarationLabel(JBSServiceDeclaration serviceDeclaration) {
    boolean shortCircuit = UserMessage.shortCircuit;
    JBSServiceDeclarationKey jBSServiceDeclarationKey = serviceDeclaration.getServiceDeclarationKey();
    JBSDeclaration jBSDeclaration = serviceDeclaration.getDeclaration();
    ServiceKey serviceKey = jBSServiceDeclarationKey.getServiceKey();
    String label = (serviceKey == null) ? "" : serviceKey.getServiceName();
    StringBuffer stringBuffer = new StringBuffer("");
    if (serviceDeclaration.hasErrors()) {
      stringBuffer.append(encodedStrings[32]);
      stringBuffer.append(
          formatUserMessage(
            CoreMessages.get_Workflow_Service_Label_Error()).toUpperCase());
      stringBuffer.append(encodedStrings[32]);
    } 
    appendKey: {
      if (jBSServiceDeclarationKey.isServiceBuiltIn()) {
        stringBuffer.append("").append(
            formatUserMessage(
              CoreMessages.get_Workflow_Builtin_Key())).append(encodedStrings[11]);
        if (!shortCircuit)
          break appendKey; 
      } 
      if (jBSServiceDeclarationKey.isServiceSchema()) {
        stringBuffer.append("");
        stringBuffer.append(jBSServiceDeclarationKey.getModuleName().getStringName());
        stringBuffer.append(encodedStrings[3]);
        stringBuffer.append(jBSServiceDeclarationKey.getFileNameSchema()).append(encodedStrings[11]);
        if (shortCircuit)
          stringBuffer.append("").append(jBSServiceDeclarationKey.getModuleName().getStringName()).append(encodedStrings[11]); 
      } else {
        stringBuffer.append("").append(jBSServiceDeclarationKey.getModuleName().getStringName()).append(encodedStrings[11]);
      } 
    } 
    if (jBSDeclaration != null) {
      UserMessage userMessage = jBSDeclaration.getLabel();
      if (userMessage != null) {
        String formattedLabel = formatUserMessage(userMessage);
        if (!StringUtils.isEmpty(formattedLabel))
          label = formattedLabel; 
      } 
    } 
    return stringBuffer.append(label).toString();
  }
  
  public final String getServiceDeclarationDescription(JBSServiceDeclaration serviceDeclaration) {
    JBSDeclaration jBSDeclaration = serviceDeclaration.getDeclaration();
    return getDeclarationDescription(jBSDeclaration);
  }
  
  /**
   * A missing declaration or description gives the empty string, never null.
   */
  private String getDeclarationDescription(JBSDeclaration declaration) {
    if (declaration == null)
      return ""; 
    UserMessage userMessage = declaration.getDescription();
    if (userMessage == null)
      return ""; 
    return formatUserMessage(userMessage);
  }
  
  /**
   * The property name is used whenever the label is missing or renders empty.
   */
  public final String getPropertyBeanLabel(JBSPropertyDeclaration propertyDeclaration) {
    String name = propertyDeclaration.getName();
    UserMessage userMessage = propertyDeclaration.getLabel();
    if (userMessage == null)
      return name; 
    String label = formatUserMessage(userMessage);
    if (StringUtils.isEmpty(label))
      return name; 
    return label;
  }
  
  public final String getPropertyBeanDescription(JBSPropertyDeclaration propertyDeclaration) {
    UserMessage userMessage = propertyDeclaration.getDescription();
    if (userMessage == null)
      return ""; 
    return formatUserMessage(userMessage);
  }
  
  /**
   * Writes the prefix line and the throwable's header, then each frame on its own indented line
   * until a frame of the filter class is met. With 10 frames and the filter at index 3, frames 0
   * to 2 are printed and 6 are reported as omitted. The cause chain follows through printCausedBy.
   * Being protected, subclasses can replace the whole layout.
   */
  protected void printStackTrace(String prefix, Throwable throwable, PrintWriter writer) {
    boolean shortCircuit = UserMessage.shortCircuit;
    printHeader(prefix, throwable, writer);
    StackTraceElement[] stackTrace = throwable.getStackTrace();
    for (int index = 0; index < stackTrace.length; index++) {
      StackTraceElement stackTraceElement = stackTrace[index];
      // Stops at the first frame of the filter class and only reports how many frames follow it
      if ((
        (stackFilterClass == null) ? (
          stackFilterClass = classForName(encodedStrings[26])) : stackFilterClass).getName().equals(stackTraceElement.getClassName())) {
        int remaining = stackTrace.length - index - 1;
        if (remaining <= 0)
          break; 
        printOmittedFrames(writer, remaining);
        if (!shortCircuit)
          break; 
      } 
      printStackElement(stackTraceElement, writer);
      if (shortCircuit)
        break; 
    } 
    Throwable cause = throwable.getCause();
    if (cause != null)
      printCausedBy(cause, writer, stackTrace); 
  }
  
  // Prints a cause, leaving out the trailing frames it shares with the enclosing trace
  private void printCausedBy(Throwable throwable, PrintWriter writer, StackTraceElement[] enclosingTrace) {
    boolean shortCircuit = UserMessage.shortCircuit;
    StackTraceElement[] stackTrace = throwable.getStackTrace();
    int last = stackTrace.length - 1;
    int enclosingLast = enclosingTrace.length - 1;
    while (last >= 0 && enclosingLast >= 0 && stackTrace[last].equals(enclosingTrace[enclosingLast])) {
      last--;
      enclosingLast--;
      if (shortCircuit)
        break; 
    } 
    int framesInCommon = stackTrace.length - 1 - last;
    printCause(throwable, writer);
    int index = 0;
    while (index <= last) {
      printStackElement(stackTrace[index], writer);
      index++;
      if (shortCircuit)
        break; 
    } 
    if (framesInCommon != 0)
      printOmittedFrames(writer, framesInCommon); 
    Throwable cause = throwable.getCause();
    if (cause != null)
      printCausedBy(cause, writer, stackTrace); 
  }
  
  /**
   * Starts a new indented line with text 20 followed by the cause's toString.
   */
  private void printCause(Throwable throwable, PrintWriter writer) {
    writer.println();
    writer.print(indent);
    String line = (new StringBuffer()).append(encodedStrings[20]).append(throwable).toString();
    writer.print(line);
  }
  
  /**
   * The prefix always gets its own line, so an empty prefix yields a leading empty line before the
   * throwable's header.
   */
  private void printHeader(String prefix, Throwable throwable, PrintWriter writer) {
    writer.println(prefix);
    writer.print(indent);
    String line = throwable.toString();
    writer.print(line);
  }
  
  /**
   * Each frame's text is trimmed before being printed after the indent.
   */
  private void printStackElement(StackTraceElement stackTraceElement, PrintWriter writer) {
    writer.println();
    writer.print(indent);
    String line = stackTraceElement.toString().trim();
    writer.print(line);
  }
  
  /**
   * Prints text 5, the count and text 4 on a new indented line.
   */
  private void printOmittedFrames(PrintWriter writer, int count) {
    writer.println();
    writer.print(indent);
    String line = (new StringBuffer()).append(encodedStrings[5]).append(count).append(encodedStrings[4]).toString();
    writer.print(line);
  }
  
  /**
   * Shows the default locale and the identity hash, so two policies with the same locale can still
   * be told apart.
   */
  public final String toString() {
    return (new OToString(this))
      .appendItem(getDefaultLocale())
      .finishWithHashCode();
  }
  
  /**
   * These class caches are static and filled on first use without locking; threads that race only
   * repeat the lookup.
   */
  static Class listClass;
  
  static Class stringClass;
  
  static Class schemaNodeLabelClass;
  
  static Class schemaTypeNameClass;
  
  static Class userMessageParameterClass;
  
  static Class schemaNodeValueClass;
  
  static Class nodePermissionExceptionClass;
  
  static Class stackFilterClass;
  
  /**
   * Turns the checked ClassNotFoundException into a NoClassDefFoundError carrying it as cause, so
   * callers need no throws clause. Being an Error, it is not caught by the RuntimeException
   * handlers in formatValue or formatDisplayedValue.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException classNotFoundException) {
      throw (NoClassDefFoundError)(new NoClassDefFoundError())
        .initCause(classNotFoundException);
    } 
  }
  
  /**
   * A one-character input has its character XORed with an extra fixed key before decryptToString
   * runs, while longer inputs pass through unchanged.
   */
  private static char[] toXorChars(String encoded) {
    char[] chars = encoded.toCharArray();
    if (chars.length < 2)
      chars[0] = (char)(chars[0] ^ 0x78); 
    return chars;
  }
  
  /**
   * XORs every character in place with one of five key characters chosen by the index modulo 5, so
   * the keys repeat every five positions. The result is interned, so equal decoded strings share
   * one instance.
   */
  private static String decryptToString(char[] chars) {
    int length = chars.length;
    for (int index = 0; index < length; index++) {
      char key;
      switch (index % 5) {
        case 0:
          key = '8';
          break;
        case 1:
          key = '\001';
          break;
        case 2:
          key = '\001';
          break;
        case 3:
          key = '\035';
          break;
        default:
          key = 'x';
          break;
      } 
      chars[index] = (char)(chars[index] ^ key);
    } 
    return (new String(chars)).intern();
  }
}
