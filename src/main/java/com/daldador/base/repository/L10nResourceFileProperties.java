package com.daldador.base.repository;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.misc.PropertiesFileAccessException;
import com.daldador.base.misc.PropertiesUtils;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.i18n.UserMessages;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * A properties file for localization strings.
 *
 */
public class L10nResourceFileProperties extends L10nInternalResourceFile
{

  /**
   * Constructor.
   *
   * @param locale
   *          The locale for which the properties are localized.
   * @param l10nResourceFile
   *          The resource file.
   */
  public L10nResourceFileProperties(
    Locale locale,
    I18nResourceFile l10nResourceFile)
  {
    super(locale, l10nResourceFile);
  }

  @Override
  protected void checkResourceFile(L10nResourceFileCompiler compiler)
  {
    super.checkResourceFile(compiler);
    if (isLoadable())
    {
      if (this.loaded)
        // reload resource
        this.loaded = false;
    }
    if (this.loaded)
      return;

    if (!isResourceLoaded())
    {
      // resource does not exist or is not readable
      compiler.addMessage(CompilationMessages.get_L10nResource_NoReadStream(Severity.ERROR));
      return;
    }
    else
    {
      try
      {
        reload();
      }
      catch (EbxRuntimeException all)
      {
        compiler.addMessage(CompilationMessages.get_L10nResource_RefreshFailure(all));
        return;
      }
    }

    this.loaded = true;
  }

  protected boolean loaded = false;

  private Properties properties;
  /** private cache for MessageFormat objects. */
  private Map formatCache = new HashMap();

  /**
   * Loads the resource.
   *
   * @throws IOException
   *           if resource file could not be opened or another error occurred during load
   */
  private void loadProperties() throws IOException
  {
    InputStream is = openInputStream();
    if (is == null)
      this.properties = new Properties();
    else
      try
      {
        this.properties =
          PropertiesUtils.loadModuleXMLProperties(
            ((OResourceInternal) this.resourceOwner).getModuleOwner(),
            is,
            getResourcePath());
        this.formatCache = new HashMap();
      }
      catch (PropertiesFileAccessException ioe)
      {
        VM.log.kernelError((((OResourceInternal) this.resourceOwner).getModuleOwner().toStringForLog()) + strings[1] + getResourcePath()
            + strings[2], ioe);
        this.properties = new Properties();
      }
      finally
      {
        is.close();
      }
  }


  /**
   * Reloads the resource when it was modified and logs how its loaded state changed.
   */
  protected void refreshIfModified()
  {
    if(isModified())
    {
      boolean wasLoaded = isResourceLoaded();
      reload();
      if(!isResourceLoaded() && wasLoaded)
        VM.log.setupInfo(strings[5] + toStringForLog() + strings[6]);
      else if(isResourceLoaded() && !wasLoaded)
        VM.log.setupInfo(strings[9] + toStringForLog() + strings[7]);
      else
        VM.log.setupInfo(strings[4] + toStringForLog() + strings[8]);
    }
  }

  /**
   * Reload the resources file.
   */
  protected void reload() throws EbxRuntimeException
  {
    try
    {
      loadProperties();
      updateTimestamp();
    }
    catch (Throwable ex)
    {
      throw new EbxRuntimeException(strings[0] + getResourceLocation(), ex);
    }
  }

  /**
   * Formats the message defined for the given key.
   *
   * @param key
   *          The property key.
   * @param arguments
   *          The object array to use as values replacing {0}, {1}, {2} parameters in the formatting of the message.
   *
   * @return The formatted string
   */
  protected String formatMessage(String key, Object[] arguments)
  {
    MessageFormat messageFormat = (MessageFormat) this.formatCache.get(key);
    if (messageFormat == null)
    {
      String value = this.properties.getProperty(key);
      if (value == null)
      {
        UserMessage message = UserMessages.get_Failure_031_Message_Unknown(null, key, getResourcePath());
        value = message.formatMessage(this.locale);
        VM.log.setupError(
          message.getInternalId()
              + strings[10]
              + DisplayPolicyFactory.FOR_LOG.formatUserMessage(message));
      }
      messageFormat = TextUtils.createMessageFormat(value);
      messageFormat.setLocale(this.locale);
      this.formatCache.put(key, messageFormat);
    }
    return messageFormat.format(arguments);
  }

  /**
   * @param key
   *          The property key.
   *
   * @return <i>true</i> when a property value is defined for the given key.
   */
  protected boolean containsProperty(String key)
  {
    return this.properties.containsKey(key);
  }

  /**
   * Verifies that a property is defined for a given key and reports an error to the compiler otherwise.
   *
   * @param key
   *          The property key.
   *
   * @param compiler
   *          The compiler receiving the messages.
   *
   * @return <i>true</i> when a property value is defined for the given key.
   */
  protected boolean checkProperty(String key, OResourceCompiler compiler)
  {
    if(!isResourceLoaded())
    {
      // This condition should never be detected
      throw new ShouldNotBeCalledException(this + strings[3]);
    }
    if(containsProperty(key))
    {
      return true;
    }
    compiler.addMessage(CompilationMessages.get_Resource_TypeInternalProperties_PropertyUnknown(Severity.ERROR, key, this));
    return false;
  }

  /**
   * Returns the properties object associated with this resource, loading it first if needed.
   *
   * @return The properties object associated with this resource.
   */
  public Properties getProperties()
  {
    if (this.properties == null)
      reload();
    return this.properties;
  }


  private static char[] toXorChars(String s)
  {
    char[] result = s.toCharArray();
    if (result.length < 2)
      result[0] ^= 65;
    return result;
  }
  private static String decodeXor(char[] chars)
  {
    int j = 0;
    for (int len = chars.length; j < len; j++)
    {
      chars[j] ^= (j % 5 == 0 ? 72 : j % 5 == 1 ? 73 : j % 5 == 2 ? 2 : j % 5 == 3 ? 45 : 65);
    }
    return (new String(chars)).intern();
  }
  private static final String[] strings = new String[] {
    L10nResourceFileProperties.decodeXor(toXorChars("")),
    L10nResourceFileProperties.decodeXor(toXorChars("")),
    L10nResourceFileProperties.decodeXor(toXorChars("")),
    L10nResourceFileProperties.decodeXor(toXorChars("")),
    L10nResourceFileProperties.decodeXor(toXorChars("")),
    L10nResourceFileProperties.decodeXor(toXorChars("")),
    L10nResourceFileProperties.decodeXor(toXorChars("")),
    L10nResourceFileProperties.decodeXor(toXorChars("")),
    L10nResourceFileProperties.decodeXor(toXorChars("")),
    L10nResourceFileProperties.decodeXor(toXorChars("")),
    L10nResourceFileProperties.decodeXor(toXorChars("")),
  };
}
