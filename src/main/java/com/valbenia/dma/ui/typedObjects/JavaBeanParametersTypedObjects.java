/*
 * Exposes the configured rule parameters of a component library entry as a dynamically typed
 * object. buildDataModel declares one optional element for each plain parameter, plus one for each
 * pairing of a localized parameter with a module locale. Each element is typed by the component's
 * parameter type. An element's path is the extension path for the bean key plus the parameter
 * name, and localized names add a prefix and the locale text. metaGet and metaSet keep values in a
 * map. addUIComponent renders an editor for one parameter from an optional initial text.
 * validateUIComponentForType prevalidates submitted input and returns it formatted for its type,
 * or null.
 */
package com.valbenia.dma.ui.typedObjects;

import com.daldador.base.misc.ClassUtils;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.XsFormats;
import com.daldador.base.schema.instance.SpecificAccess;
import com.daldador.base.schema.path.AspectKey;
import com.daldador.base.schema.path.BasicAccessException;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.validation.ValidationContext;
import com.daldador.base.validation.ValueWrapper;
import com.daldador.boot.VM;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIComponentChangingValue;
import com.valbenia.dma.beans.RuleConfigurationBean;
import com.valbenia.dma.persistence.DmpComponentLibrary;
import com.valbenia.dma.utils.DMAHelper;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.Step;
import com.valbenia.ui.UIComponentWriter;
import com.valbenia.ui.UIComponentWriterBridge;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.dynamictyping.DataModelBuilder;
import com.valbenia.ui.dynamictyping.TypedExtensionsHelper;
import com.valbenia.ui.dynamictyping.TypedExtensionsUIHelper;
import com.valbenia.ui.dynamictyping.TypedObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class JavaBeanParametersTypedObjects implements TypedObject, SpecificAccess
{
  
  private final String            BEAN_KEY;
  private final DmpComponentLibrary component;
  /**
   * Backing store for SpecificAccess: an unknown key reads as null, and setting a key again
   * replaces its value.
   */
  private Map<AspectKey, Object>  parametersValues = new HashMap();
  // Decoded string constants
  private static final String[]   STRINGS;

  /**
   * The bean key is derived from the path text: the first character is dropped, then matches of
   * the pattern constants are removed. replaceAll reads them as regular expressions. The short
   * class name, the remaining text and the component name are then joined, so the key varies with
   * both the path and the component.
   */
  public JavaBeanParametersTypedObjects(DmpComponentLibrary componentParam, Path path)
  {
    int guardValue = DMANamedDataTypesTypedObject.guardState;

    String key = path.format();
    key = key.substring(1);
    key = key.replaceAll("", "");
    key = key.replaceAll(STRINGS[5], "");
    key = key.replaceAll(STRINGS[4], "");

    BEAN_KEY = ClassUtils.getShortName(JavaBeanParametersTypedObjects.class) + "" + key + "" + componentParam.getName();
    this.component = componentParam;
    // When the shared counter is nonzero, guardState becomes the value read on entry plus one.
    if (MdpEntityOnOccurrence.guardCounter != 0)
    {
      guardValue++;DMANamedDataTypesTypedObject.guardState = guardValue; 
    }
  }
  
  /**
   * A null configuration yields no elements at all. A null localized-parameter list or null module
   * locales skips only the localized elements, after the plain ones are already declared.
   */
  public void buildDataModel(DataModelBuilder dataModelBuilder)
  {
    int guardValue = DMANamedDataTypesTypedObject.guardState;
    
    RuleConfigurationBean rcBean = this.component.getConfiguration();
    if (rcBean == null) 
    {
      return;
    }
    
    List parameters = rcBean.getParameters();
    if (parameters != null)
    {
      Iterator iterator = parameters.iterator();
      // Each pass ends on iterator exhaustion. The while test repeats only while the guard value
      // read on entry is zero, and otherwise stops after one pass.
      do
      {
        if (!iterator.hasNext()) {
          break;
        }
        String parameter = (String)iterator.next();         
        // The false argument selects the plain type; the localized elements below pass true.
        dataModelBuilder.createElement(Step.parse(getParameterName(parameter, null)), this.component.getParameterType(parameter, false));
        dataModelBuilder.setMinOccurs(0);
        dataModelBuilder.setMaxOccurs(1);
      }
      while (guardValue == 0);
    }
   
    List i18nParameters = rcBean.getLocalizedParameters();
    if (i18nParameters == null) {
      return;
    }
    List availableLocales = this.component.getDataModel().getModuleLocales();
    if (availableLocales == null) {
      return;
    }
    Iterator parameterIterator = i18nParameters.iterator();
    do
    {
      if (!parameterIterator.hasNext()) {
        break;
      }
      String parameter = (String)parameterIterator.next(); 
      
      // Inner loop over locales, so for example 2 localized parameters and 3 locales declare 6
      // elements, each with zero or one occurrence.
      Iterator localeIterator = availableLocales.iterator();
      do
      {
        if (!localeIterator.hasNext()) {
          break;
        }
        Locale locale = (Locale)localeIterator.next();
        dataModelBuilder.createElement(Step.parse(getParameterName(parameter, locale)), this.component
            .getParameterType(parameter, true));
        
        dataModelBuilder.setMinOccurs(0);
        dataModelBuilder.setMaxOccurs(1); } while (guardValue == 0);
    }
    while (guardValue == 0);
  }
  
  /**
   * A null locale gives the bare parameter name. Otherwise the name is a prefix constant, then
   * locale.toString(), then the parameter, so fr_FR with "title" gives the prefix followed by
   * "fr_FRtitle".
   */
  private String getParameterName(String parameter, Locale locale)
  {
    if (locale == null) {
      return parameter;
    }
    return STRINGS[3] + locale.toString() + "" + parameter;
  }
  
  public ParameterName getParameterName(Step t)
  {
    return ParameterName.forName(BEAN_KEY + "" + t.format());
  }
  
  public ModuleName getModuleName()
  {
    return VM.moduleHome.getModuleRootName();
  }
  
  public String getTypedObjectBeanKey()
  {
    return BEAN_KEY;
  }
  
  /**
   * Returns null for a key never set.
   */
  public Object metaGet(AspectKey key)
    throws BasicAccessException
  {
    return this.parametersValues.get(key);
  }
  
  public void metaSet(AspectKey key, Object val)
    throws BasicAccessException
  {
    this.parametersValues.put(key, val);
  }
  
  /**
   * A non-null locale selects the localized parameter type. If initValue parses, it is stored in
   * the validation context at the parameter path. If parsing or storing throws, a type error
   * message is added, with a sample value when DMAHelper supplies one. The editor is rendered
   * either way. Only after a failure is a script line written that carries the editor's alias name
   * and the escaped raw text.
   */
  public void addUIComponent(String parameter, Locale locale, String initValue, String editId, UIComponentWriter w)
  {
    Path path = getParameterPath(parameter, locale);
    
    SchemaTypeName xsRefType = this.component.getParameterType(parameter, locale != null);
    UIBuilder ctx = UIComponentWriterBridge.getBuilder(w);
    ValidationContext vCtx = ctx.getValidationContext();
    boolean validationFailed = false;
    Object value = null;
    // A null initValue skips parsing and adds no message, so the editor renders without a set
    // value.
    if (initValue != null) {
      try
      {
        value = XsFormats.SINGLETON.parse(initValue, xsRefType);
        
        vCtx.set(path, value);
      }
      catch (Exception e)
      {
        validationFailed = true;
        
        String sample = DMAHelper.getSampleValue(xsRefType);
        UserMessageRef message;
        
        if (sample == null) {
          message = DMAErrorMessages.get_Dma_Errors_Constraint_TypedValue(xsRefType.getNameWithoutPrefix());
        } else {
          message = DMAErrorMessages.get_Dma_Errors_Constraint_TypedValueWithSample(xsRefType.getNameWithoutPrefix(),
              sample);
        }
        vCtx.addMessage(message);
      }
    }
    UIComponentChangingValue uiComp = getUIComponent(path, ctx);
    uiComp.doResponse(ctx);
    if (validationFailed)
    {
      ParameterName pName = uiComp.getAlias();
      w.addJS_cr(STRINGS[0] + pName.getName() + STRINGS[2] + escapeForJSString(initValue) + STRINGS[1]);
    }
  }

  private static String escapeForJSString(String value)
  {
    StringBuilder sb = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++)
    {
      char c = value.charAt(i);
      if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>'
          || c == '&' || c == '/' || c == '\u2028' || c == '\u2029')
      {
        sb.append(String.format("\\u%04x", (int) c));
      }
      else
      {
        sb.append(c);
      }
    }
    return sb.toString();
  }
  
  /**
   * Finds the value wrapper at the path within the current validation context. It then asks the UI
   * policy for an editor for that node, using an alias built from the same path.
   */
  private UIComponentChangingValue getUIComponent(Path path, UIBuilder ctx)
  {
    ValueWrapper vWrapper = ctx.getValidationContext().getCurrentWrapper();
    ValueWrapper cvWrapper = vWrapper.getWrapperAtPath(path);
    UIComponentChangingValue uiComp = ctx.getManagerContext().getUIPolicy()
    
      .getUIEditor(cvWrapper.getTNode(), ParameterName.forPath(path), path, "", null, ctx);
    
    return uiComp;
  }
  
  /**
   * Prevalidation runs first so input errors land on the node. Any such error is copied to the
   * request's value context and the method returns null. Empty input also returns null; otherwise
   * the value is formatted as XML text for the parameter's type.
   */
  public String validateUIComponentForType(String parameter, Locale locale, UIRequestContext context)
  {
    Path parameterPath = getParameterPath(parameter, locale);
    UIBuilder ctx = UIContextBridge.getBuilder(context);
    
    TypedExtensionsUIHelper.prevalidateInputForProperty(
      getUIComponent(parameterPath, ctx), ctx);
    ValidationContext vContext = (ValidationContext)context.getValueContext(parameterPath);
    if (vContext.hasErrorsOnNode())
    {
      context.getValueContext().addMessage(vContext.getCurrentWrapper().getMessage());
      return null;
    }
    Object value = context.getValue(parameterPath);
    if (value == null) {
      return null;
    }
    SchemaTypeName xsRefType = this.component.getParameterType(parameter, locale != null);
    return 
      XsFormats.SINGLETON.formatOccurrenceToUnsafeXMLString(value, xsRefType);
  }
  
  /**
   * A null parameter yields a null path instead of an extension path.
   */
  public Path getParameterPath(String parameter, Locale locale) {
    if (parameter == null) {
      return null;
    }
    String parameterName = getParameterName(parameter, locale);
    Path path = TypedExtensionsHelper.getExtensionPath(
      getTypedObjectBeanKey()).add(parameterName);
    return path;
  }
  
  // First step of decoding an obfuscated string constant
  private static char[] stringToChars(String str) {
    char[] chars = str.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 116;
    return chars;
  }
  
  // XORs each char with a 5-char rotating key and interns the result
  private static String charsToString(char[] chars) {
    int length = chars.length;
    int loopLimit = length;
    for (int i = 0; loopLimit > i; i++) {
      char enc = chars[i];
      int mod = i % 5;
      char mask;
      switch (mod) {
      case 1: 
        mask = 'q';
        break;
      case 2: 
        mask = 'M';
        break;
      case 3: 
        mask = 'z';
        break;
      case 0: 
        mask = '2';
        break;
      default: 
        mask = 't';
      }
      enc ^= mask;
      chars[i] = enc;
    }
    return new String(chars).intern();
  }
  
  static
  {
    // The array order is fixed: entries 0 to 2 build the script line, entry 3 prefixes localized
    // names, and entries 4 and 5 are removed from constructor keys.
    String[] decoded = { charsToString(stringToChars("")),
        charsToString(stringToChars("")), charsToString(stringToChars("")),
        charsToString(stringToChars("")), charsToString(stringToChars("")),
        charsToString(stringToChars("")) };
    
    STRINGS = decoded;
  }
}
