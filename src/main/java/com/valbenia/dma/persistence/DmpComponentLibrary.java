/*
 * Wraps one rule record, reading and writing its name, type, description, module name and
 * RuleConfigurationBean through the adapter inherited from DmpRecord, with each field addressed by
 * a MetaModel_All._Root_Rules path. Setters only change values held by the adapter, and they reach
 * storage through DmpRecord's switchToUpdateMode, commitUpdates or createRecord. The remaining
 * methods derive values from those fields: a display text that falls back to the name, a built-in
 * flag taken from the module name, and, by loading the class named by the configuration's
 * getOsdClass through a module class loader, the rule class and the XS type of one of its
 * parameters.
 */
package com.valbenia.dma.persistence;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.Severity;
import com.daldador.base.text.bean.Label;
import com.daldador.base.text.bean.LabelForLocale;
import com.daldador.boot.VM;
import com.valbenia.dma.beans.RuleConfigurationBean;
import com.valbenia.dma.constraint.RuleParameterEnumeration;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.utils.DMAHelper;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.ui.ModuleNotFoundException;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Persistence of a rule record.
 * 
 * @see com.valbenia.dma.persistence.DmpRecord
 */
public final class DmpComponentLibrary extends DmpRecord
{
  // ...............................................................................
  // Constructor
  // ...............................................................................

  /**
   * Instantiates record handler.
   * 
   * @param top Top of the record.
   */
  protected DmpComponentLibrary(Path top)
  {
    super(top);
  }

  // ..............................................................................
  // Read
  // ----------------------------------------------------------------------------
  // See DmpRecord for details about:
  // * getDataModel()
  // * getRecord()
  // ..............................................................................

  public String getName()
  {
    return mdpAdapter().getString(MetaModel_All._Root_Rules._Name);
  }

  public String getType()
  {
    return mdpAdapter().getString(MetaModel_All._Root_Rules._Type);
  }

  public Label getDescription()
  {
    // The stored Description value is cast to Label, and null passes straight through, which
    // getLabelOrName checks for.
    return (Label)mdpAdapter().get(MetaModel_All._Root_Rules._Description);
  }

  public String getModuleName()
  {
    return mdpAdapter().getString(MetaModel_All._Root_Rules._ModuleName);
  }

  public RuleConfigurationBean getConfiguration()
  {
    // Returns null when no configuration is stored; getRuleClass and getParameterType both test
    // for that before reading the class name.
    return (RuleConfigurationBean)mdpAdapter().get(MetaModel_All._Root_Rules._Configuration);
  }

  // ..............................................................................
  // Write
  // ----------------------------------------------------------------------------
  // See DmpRecord for details about:
  // * switchToUpdateMode(Session)
  // * commitUpdates(ProcedureContext)
  // * createRecord(ProcedureContext)
  // ..............................................................................

  public void setName(String value)
  {
    // Only updates the adapter's value; nothing is written until commitUpdates or createRecord
    // runs.
    mdpAdapter().setValue(value, MetaModel_All._Root_Rules._Name);
  }

  public void setType(String value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_Rules._Type);
  }

  public void setDescription(Label description)
  {
    mdpAdapter().setValue(description, MetaModel_All._Root_Rules._Description);
  }

  public void setModuleName(String value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_Rules._ModuleName);
  }

  public void setConfiguration(RuleConfigurationBean value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_Rules._Configuration);
  }

  // ..............................................................................
  // Misc.
  // ..............................................................................

  public boolean isBuiltInRule()
  {
    // Built in means a non-empty module name, so both null and an empty string give false.
    String sModuleName = this.getModuleName();
    if (!StringUtils.isEmpty(sModuleName))
    {
      return true;
    }
    return false;
  }

  public String getLabelOrName(Locale locale)
  {
    // Each missing step falls back to the name: no description, no entry for the locale, or an
    // empty label; the name itself may also be null.
    String sName = this.getName();
    Label description = this.getDescription();
    if (description == null)
    {
      return sName;
    }
    LabelForLocale lfcDescription = description.getLocalizedDocumentation(locale);
    if (lfcDescription == null)
    {
      return sName;
    }
    String sDescription = lfcDescription.getLabel();
    if (StringUtils.isEmpty(sDescription))
    {
      return sName;
    }
    return sDescription;
  }

  // ..............................................................................
  // Reflection
  // ..............................................................................

  /**
   * Gets the class triggering this rule as defined in its configuration.
   * 
   * @return The class, <code>null</code> if the class cannot be loaded.
   */
  public Class getRuleClass()
  {
    RuleConfigurationBean config = this.getConfiguration();
    // Failures return null rather than throwing: no configuration, an empty class name, an unknown
    // module, no loader, or a class the loader cannot find; only the two exceptions caught below
    // are handled, and any other exception propagates.
    if (config == null)
    {
      return null;
    }
    String className = config.getOsdClass();
    if (StringUtils.isEmpty(className))
    {
      return null;
    }

    ClassLoader loader = null;
    try
    {
      // The loader comes from this record's own adaptation, so the class name is resolved by the
      // rule's module class loader.
      loader = DMAHelper.getModuleClassLoader(this.getRecord());
    }
    catch (ModuleNotFoundException ex)
    {
      // A missing module is logged as a kernel error, while a missing class below is only logged
      // at front-end debug level.
      VM.log.kernelError(ex.getMessage());
      return null;
    }
    if (loader == null)
    {
      return null;
    }
    Class clazz = null;
    try
    {
      clazz = loader.loadClass(className);
    }
    catch (ClassNotFoundException ex)
    {
      // The message is formatted in the log locale, not the user's.
      String messageText = CompilationMessages.get_Misc_JavaBeanSpec_ClassNotFound(
        Severity.ERROR,
        className).formatMessage(VM.getLocalization().getLocaleForLog());
      VM.log.frontEndDebug(messageText);
      return null;
    }
    return clazz;
  }

  /**
   * Prefix put in front of the capitalized property name to form the method name that
   * getParameterType searches for; it is built once, when the class initializes.
   */
  private static final String methodNamePrefix = decodeString(decodeChars(""));

  /**
   * Gets the XS type of property <code>propertyName</code> of the rule class, found by reflection on the
   * public method whose name is the method name prefix followed by the capitalized property name.
   * 
   * @param propertyName The name of the property.
   * @param localized Indicates whether the method takes a locale as first parameter and the value as
   *          second one.
   * 
   * @return The type, or {@link SchemaTypeName#XS_STRING} when no single type can be found.
   */
  public SchemaTypeName getParameterType(
    String propertyName,
    boolean localized)
  {

    // An empty name must be rejected here because substring(0, 1) below would fail on it.
    if (StringUtils.isEmpty(propertyName))
    {
      return SchemaTypeName.XS_STRING;
    }

    RuleConfigurationBean config = this.getConfiguration();
    if (config == null)
    {
      return SchemaTypeName.XS_STRING;
    }
    String className = config.getOsdClass();
    if (StringUtils.isEmpty(className))
    {
      return SchemaTypeName.XS_STRING;
    }

    // Unlike getRuleClass, the loader is found from the data model's adaptation rather than from
    // getRecord().
    Adaptation ruleRecord = this.getDataModel().getAdaptation();
    ClassLoader loader = DMAHelper.getModuleClassLoader(ruleRecord);
    if (loader == null)
    {
      return SchemaTypeName.XS_STRING;
    }

    List listTypes = new ArrayList();
    try
    {
      Class clazz = loader.loadClass(className);
      // The name sought is the prefix plus the capitalized property: for "maxLength" it is the
      // prefix followed by "MaxLength"; only the first character changes case.
      StringBuilder methodName = new StringBuilder(methodNamePrefix);
      methodName.append(propertyName.substring(0, 1).toUpperCase());
      methodName.append(propertyName.substring(1, propertyName.length()));
      // getMethods lists public methods, inherited ones included, in no guaranteed order, so
      // several overloads with the target name can all be collected.
      Method[] methods = clazz.getMethods();
      for (int i = 0; i < methods.length; i++)
      {
        // Only the first method is examined when stopping after the first one
        if (i > 0 && DmpEntity.stopAfterFirst)
        {
          break;
        }
        Method method = methods[i];
        int iModifiers = method.getModifiers();
        if (!(Modifier.isPublic(iModifiers) || DmpEntity.stopAfterFirst))
        {
          continue;
        }
        if (!(methodName.toString().equals(method.getName()) || DmpEntity.stopAfterFirst))
        {
          continue;
        }
        // Gets parameter types from method arguments
        Class[] methodParamTypes = method.getParameterTypes();
        // With stopAfterFirst unset, a candidate must match the name and take at least one
        // parameter; the exact count is then checked for each mode below.
        if (methodParamTypes == null || (methodParamTypes.length == 0 && !DmpEntity.stopAfterFirst))
        {
          continue;
        }
        Class methodParamType = null;
        if (localized)
        {
          // Localized value: the locale comes first, then the value
          if (methodParamTypes.length != 2 && !DmpEntity.stopAfterFirst)
          {
            continue;
          }
          // isAssignableFrom(Locale.class) accepts a first parameter typed Locale or any supertype
          // of it, such as Object.
          if (!methodParamTypes[0].isAssignableFrom(Locale.class))
          {
            continue;
          }
          methodParamType = methodParamTypes[1];
        }
        if (!localized || DmpEntity.stopAfterFirst)
        {
          if (methodParamTypes.length != 1 && !DmpEntity.stopAfterFirst)
          {
            continue;
          }
          methodParamType = methodParamTypes[0];
        }
        // Gets the appropriate XS type
        if (!RuleParameterEnumeration.displayParameter(methodParamType) && !DmpEntity.stopAfterFirst)
        {
          continue;
        }
        SchemaTypeName typeNameRef = RuleParameterEnumeration.getXsTypeNameForJavaClass(methodParamType);
        // A displayable type with no XS mapping is recorded as a string entry, so it still counts
        // in the single-match test below.
        if (typeNameRef == null)
        {
          listTypes.add(SchemaTypeName.XS_STRING);
          if (!DmpEntity.stopAfterFirst)
          {
            continue;
          }
        }
        listTypes.add(typeNameRef);
      }
    }
    catch (Exception ex)
    {
      // Any failure while loading or reflecting discards the types collected so far and yields
      // string.
      return SchemaTypeName.XS_STRING;
    }

    // The type is decided only by exactly one matching method; zero matches, or overloads, give
    // string even when they agree: two overloads that both map to the same integer type leave two
    // entries and return XS_STRING.
    if (listTypes.size() == 1)
    {
      return (SchemaTypeName)listTypes.get(0);
    }
    return SchemaTypeName.XS_STRING;
  }

  /*
   * First step of decoding the string constants of this class.
   */
  private static char[] decodeChars(String codedString)
  {

    char[] chars = codedString.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 11;

    return chars;
  }

  /*
   * Second step of decoding the string constants of this class: XOR with a rotating key.
   */
  private static String decodeString(char[] charsCoded)
  {

    int charCount = charsCoded.length;
    for (int i = 0; i < charCount; i++)
    {
      // The key is chosen by index modulo 5 and repeats every five characters, so index 7 takes
      // the case 2 key.
      switch (i % 5)
      {
        case 0:
          charsCoded[i] ^= 0x24;
          break;
        case 1:
          charsCoded[i] ^= 0x3f;
          break;
        case 2:
          charsCoded[i] ^= 0x42;
          break;
        case 3:
          charsCoded[i] ^= 0x74;
          break;
        default:
          charsCoded[i] ^= 0x0b;
          break;
      }
    }
    // Interning returns the canonical shared String instance for the decoded content.
    return new String(charsCoded).intern();
  }
}
