package com.daldador.base.text;

import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.LocaleUtils;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaInModuleName;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.base.text.bean.LabelDescriptionForLocale;
import com.daldador.boot.VM;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;
import com.valbenia.ui.ModuleNotFoundException;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Contains some utility methods to implement DisplayPolicy interface or utility methods which uses a DisplayPolicy in parameter.
 * 
 * 
 */
public class DisplayPolicyHelper 
{
  /**
   * Retrieves a label for the specified nomenclature item associated with the given locale. <br>
   * This method returns <code>null</code> when:<br>
   * <ul>
   * <li>the <i>locale</i> is <code>null</code></li>
   * <li>the <i>locale</i> associated label is <code>null</code> and <i>withDefaultLabel</i> parameter is <code>false</code></li>
   * </ul>.<br>
   * @param withDefaultLabel true to return the default label when the label associated to the given locale is <code>null</code>, false to return <code>null</code> instead.
   * @param item a nomenclature item.
   * @param locale a locale used to retrieve the corresponding label.
   * @return
   *         <ul>
   *         <li><code>null</code> if the locale is <code>null</code> or if the label associated to the given locale is <code>null</code> and <i>withDefaultLabel</i>
   *         parameter is <code>false</code></li>
   *         <li>the label associated to the given <i>locale</i>.</li>
   *         </ul>
   */
  public static String getLabel(boolean withDefaultLabel, NomenclatureItem item, Locale locale)
  {
    if (locale == null)
    {
      return null;
    } 
    String label = item.getLabel(locale);
    if (label != null)
    {
      return label;
    }
    
    if (locale.getVariant() != null)
    {
      final Locale lang_Country = new Locale(locale.getLanguage(),locale.getCountry());
      label = item.getLabel(lang_Country);
    }
    if (label != null)
    {
      return label;
    }
    
    if (locale.getCountry() != null)
    {
      final Locale language = new Locale(locale.getLanguage());
      label = item.getLabel(language);
    }
    if (label != null)
    {
      return label;
    }
    
    if (withDefaultLabel)
    {
      return item.getDefaultLabel();
    } 
    return null;
  }
 
  /** 
   * Retrieves the {@link LabelDescriptionForLocale} associated with the specified locale.<br>
   * The lookup is first done on the exact given <i>locale</i>, and if no value is found, a 2nd lookup is done for the <code>Language_Country</code> of <i>locale</i>,
   * or if no value is found a 3rd lookup is done for the <code>Language</code> of <i>locale</i>.  
   *
   * @param locale a <i>locale</i>.
   * @param desc a <code>LabelDescription</code>.
   * @return the associated {@link LabelDescriptionForLocale} or <code>null</code> if no value is found for the given locale or the given locale is <code>null</code>.
   */
  protected static LabelDescriptionForLocale getDocumentationForLocale(Locale locale, LabelDescription desc)
  { 
    if (locale == null)
    {
      return null;
    }
    if (desc == null)
    {  
      return null;
    }
  
    //1rst attempt with exact locale
    
    LabelDescriptionForLocale labelDesc = desc.getLocalizedDocumentation(locale);
    if (labelDesc != null)
    {
      return labelDesc;
    }
    
    if (locale.getVariant() != null)
    {
      labelDesc = desc.getLocalizedDocumentation(new Locale(locale.getLanguage(),locale.getCountry()));
    }
    
    if (labelDesc != null)
    {
      return labelDesc;
    }
    if (locale.getCountry() != null)
    {
      labelDesc = desc.getLocalizedDocumentation(new Locale(locale.getLanguage()));
    }
    
    return labelDesc;    
  }
  
  /**
   * Searchs for a localized text message in a given <code>LocalizedText</code> object<br>
   * Try serveral times with differents locale : first with locale at index 0 of the array, if no translation is found, then with locale at index 1, ...<br>
   * First found message is returned<br>
   * Null locales locales[idx] are ignored<br>
   * The searh for one Locale is done by {@link #getMessageForLocale(Locale, LocalizedText)}.<br>
   *  
   * @param locales an array of ordered locale which is recommended by the caller.
   * @param text an object to find a message in it.
   * @return the first localized text message found for the given locales. If no message is found or every locale inside the given array is null, <code>null</code> is returned.
   */
  protected static String getMessageForLocales(Locale[] locales,LocalizedText text)
  {
    int i = 0; 
    String mess = null;
    while ((i < locales.length))
    {
      if (locales[i] != null)
      {
        mess = getMessageForLocale(locales[i], text);
      }
  
      if (mess != null)
      {
        return mess;
      }
  
      i++;
      if (UserMessage.debugMode) break;
    }
  
    return null;  
  }
  
  /**
   * Returns a label associated to the given locale in the text.
   * 
   * The retrieval of the label is tried 3 times:<br>
   * . using the locale as is <br> 
   * . with the language and country of the locale <br>
   * . with only the language of the locale.
   * @param locale a <i>locale</i>.
   * @param text a <code>LocalizedText</code>.
   * @return null if no label is found or if the <i>locale</i> is <code>null</code>. 
   *         Otherwise a label is returned for the given <i>locale</i>.
   */
  protected static String getMessageForLocale(Locale locale,LocalizedText text)
  {
    if (locale == null)
    {
      return null;
    }
    
    String mess = text.getMessage(locale);
    if (mess != null)
    {
      return mess;
    }

    if (locale.getVariant() != null)
    {
      mess = text.getMessage(new Locale(locale.getLanguage(),locale.getCountry()));
    }
    if (mess != null)
    {
      return mess;
    }
    if (locale.getCountry() != null)
    {
      mess = text.getMessage(new Locale(locale.getLanguage()));
    }
    return mess;
   }

  /**
   * Retrieves a messageFormat for the speficied locale.<br>
   * The lookup is first done on the exact given <i>locale</i>, and if no value is found, a 2nd lookup is done for the <code>Language_Country</code> of <i>locale</i>, 
   * or if no value is found a 3rd lookup is done for the <code>Language</code> of <i>locale</i>.<br> 
   * @param locale a <i>locale</i>.
   * @param text a <code>LocalizedText</code>.
   * @return the associated <code>MessageFormat</code> or <code>null</code> if no value is found for the given <i>locale</i> or the given <i>locale</i> or <i>text</i> is <code>null</code>.
   */
  protected static MessageFormat getMessageFormatForLocale(Locale locale,LocalizedText text)
  { 
    if (locale == null)
    {
      return null;
    }
    if (text == null)
    {  
      return null;
    }
  
    //1rst attempt with exact locale
    
    MessageFormat mess = text.getMessageFormat(locale);
    if (mess != null)
    {
      return mess;
    }
    
    if (locale.getVariant() != null)
    {
      mess = text.getMessageFormat(new Locale(locale.getLanguage(),locale.getCountry()));
    }
    
    if (mess != null)
    {
      return mess;
    }
    if (locale.getCountry() != null)
    {
      mess = text.getMessageFormat(new Locale(locale.getLanguage()));
    }
    
    return mess;
  }
  
  public static Locale getPreferredLocaleForModule(Session session, Module module)
  {
    Locale preferedLocale=null;
    if (module == null || !module.hasLocalesOutsideEBX())
    {
      preferedLocale = session.getLocale();
    }
    else 
    {
      if (LocaleUtils.containsLocaleWithExpectedLanguage(session.getLocale(), module.getLocales()))
      {
        preferedLocale = session.getLocale();
      }
      else
      {
        preferedLocale = module.getLocaleDefault();
      }
    }
    return preferedLocale; 
  }
  
  public static Locale getPreferredLocaleForSchema(Session session, Schema schema)
  { 
    if (schema == null)
    {
      return session.getLocale();
    }
    Module module = schema.getModule();
    if (!module.hasLocalesOutsideEBX())
    {
      return session.getLocale();
    }
    UserReference user = session.getUserReference();
    if (user == null)
    {
      return module.getLocaleDefault();
    }
    Locale prefered = ((SessionImpl)session).getReferenceBranch().getLocalesPreferences().getUserLocale(user, schema.getSchemaName());
    if (prefered != null && module.getLocales().contains(prefered))
    {
      return prefered;
    }
    // no usable preferred locale for this user
    return null;
  }
  
  /**
   * Returns the locales of the given module, or the locales of the VM localization if the module is <code>null</code>.
   * @param module
   * @param jdkLocaleComparator
   * @return a <code>List</code>
   */
  public static List getAllLocalesForModule(Module module, Comparator jdkLocaleComparator)
  {
    Set<Locale> locales = new HashSet<Locale>();
    if (module == null)
    {
      locales.addAll(VM.getLocalization().getLocales());
      if (UserMessage.debugMode)
      {
        locales.addAll(module.getLocales());
      }
    }
    else
    {
      locales.addAll(module.getLocales());
    }
    List orderedLocales = new ArrayList(locales);
    if (jdkLocaleComparator != null)
    {
      Collections.sort(orderedLocales, jdkLocaleComparator);
    }
    return orderedLocales;
  }
  
  public static List getAllLocalesForModuleAndSession(Module module, Comparator jdkLocaleComparator)
  {
    Set<Locale> locales = new HashSet<Locale>();
    if (module != null)
    {
      locales.addAll(module.getLocales());
    }
    locales.addAll(VM.getLocalization().getLocales());
    List orderedLocales = new ArrayList(locales);
    if (jdkLocaleComparator != null)
    {
      Collections.sort(orderedLocales, jdkLocaleComparator);
    }
    return orderedLocales;
  }
  
  protected static Object getResourceForLocale(Locale locale, I18nResource resource)
  {
    if (locale == null)
    {
      return null;
    } 
    Object obj = resource.i18n_getResourceForLocale(locale);
    if (obj != null)
    {
      return obj;
    }
    
    if (locale.getVariant() != null)
    {
      final Locale lang_Country = new Locale(locale.getLanguage(),locale.getCountry());
      obj = resource.i18n_getResourceForLocale(lang_Country);
    }
    if (obj != null)
    {
      return obj;
    }
    
    if (locale.getCountry() != null)
    {
      final Locale language = new Locale(locale.getLanguage());
      obj = resource.i18n_getResourceForLocale(language);
    }
    
    return obj; 
  }

  /**
   * Sets Prefered locale for current user for a schema. 
   * Does not change default locale of module
   * Does not check for equality  to module default locale or even if prefered locale is supported by module.
   * 
   * @param s
   * @param nameInModule
   * @param locale
   */
  public static void setPreferredLocaleForSchema(Session s, SchemaInModuleName nameInModule, Locale locale)
  {
    SessionImpl session = (SessionImpl)s;
    session.getReferenceBranch().getLocalesPreferences().setUserLocale(session.getUserReference(), nameInModule, locale, session);
  }
  
  /**
   * Basic checks if a schema locale is manageable. 
   * There is no check on available locales nor user credentials.
   */
  public static boolean isSchemaLocalesManageable(SchemaLocation location)
  {
    if (location.isReserved())
    {
      return false;
    }
    if (!location.isPackagedInModule())
    {
      return false;
    }

    SchemaName schemaName =(SchemaName)location;
    ModuleName mon = schemaName.getModuleNameObject(null);
    
    if (mon.isCoreModule())
    {
      return false;
    }
    
    try
    {
      ModuleName moduleName = ModuleName.forString(location.getModuleName());
      Module module = moduleName.resolve();
      
      if (!module.hasLocalesOutsideEBX())
      {
        return  false;
      }
      return true;
    }
    catch (ModuleNotFoundException e)
    {
      return false;
    }
  }

  public static String displayBoolean(Object nodeObject,Locale locale)
  {
    if (nodeObject == null)
    {
      return "";
    }
    if(!VM.getLocalization().supportsLocale(locale))
    {
      return null;
    }
    if (((Boolean)nodeObject).booleanValue())
    {
      return DisplayPolicyFactory.getPolicyForLocale(locale).formatUserMessage(EbxMessages.get_BooleanLabel_True());
    }
    return DisplayPolicyFactory.getPolicyForLocale(locale).formatUserMessage(EbxMessages.get_BooleanLabel_False());
  }
  
  public static String displayLocale(Object locale,Locale renderingLocale)
  {
    if (locale == null)
    {
      return "";
    }
    Locale loc = (Locale)locale;
    return loc.getDisplayName(renderingLocale);
  }
  
  public static AccessPermission getAccessPermission(SchemaNode s, AccessPermission ap)
  {
    if (s == null)
    {
      return ap;
    }
    UserMessage um = ap.getReadOnlyReason();
    if (um == null)
    {
      return ap; 
    }
    um = UserMessageSchema.onSchemaNode(s, um);
    if (ap.isReadOnly())
    {
      return AccessPermission.getReadOnly(um);  
    }
    else if (ap.isHidden())
    {
      return AccessPermission.getHidden(um);  
    }
    else 
    {
      throw new IllegalStateException(messages);
    }

  }
  
  public static ActionPermission getActionPermission(SchemaNode s, ActionPermission ap)
  {
    if (s == null)
    {
      return ap;
    }
    UserMessage um = ap.getDisabledReason();
    if (um == null)
    {
      return ap; 
    }
    um = UserMessageSchema.onSchemaNode(s, um);
    if (ap.isDisabled())
    {
      return ActionPermission.getDisabled(um);  
    }
    else if (ap.isHidden())
    {
      return ActionPermission.getHidden(um);  
    }
    else 
    {
      throw new IllegalStateException(messages);
    }

  }
  private static String messages = xorDecode(toCharBuffer(""));
  private static char[] toCharBuffer(final String val) 
  { 
    char[] chs=val.toCharArray(); 
    if (chs.length<2) 
    { 
      chs[0] ^= 0x77; 
    } 
    return chs; 
  }
  private static String xorDecode(final char[] chs) 
  { 
    int n=chs.length; 
    char[] buf=chs; 
    int l=n; 
    for (int i=0; i<l; i++) 
    { 
      char c=buf[i]; 
      char key='w'; 
      switch (i%5) 
      { 
        case 0: key='W'; break; 
        case 1: key='d'; break; 
        case 2: key=28; break; 
        case 3: key='N'; break; 
        default: break;
      } 
      buf[i]=(char)(c^key); 
    } 
    return new String(buf).intern(); 
  }
}
