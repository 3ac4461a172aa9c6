/*
 * Public static entry points onto the protected and package-level members of the message classes,
 * plus builders that turn a locale list or a LabelDescription into per-locale message objects.
 * Each builder walks a collection and writes one string per locale into a new UserMessageString or
 * UserMessageLocalized. The lookup helpers delegate straight to the message, so their null and
 * missing-resource behavior is whatever the message class does.
 */
package com.daldador.base.text;

import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.text.bean.Label;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.base.text.bean.LabelDescriptionForLocale;
import com.daldador.boot.VM;
import com.valbenia.service.ValidationReportItemSubject;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;

public class UserMessageBridge
{
  /**
   * Returns null for a null message; otherwise returns the message's default string and lets
   * MissingResourceException reach the caller.
   */
  public static String getStringForDefault(UserMessageString message)
  {
    try
    {
      if (message == null) {
        return null;
      }
      return message.getDefaultString();
    }
    catch (MissingResourceException e)
    {
      throw e;
    }
  }
  
  public static UserMessageString convertToUserMessageStringForEBXLocales(UserMessage message)
  {
    // Formats the message in the locales listed by the VM localization, through
    // convertToUserMessageString.
    return convertToUserMessageString(VM.getLocalization().getLocales(), message);
  }
  
  /**
   * locales must hold Locale objects, since others fail the cast, and each one receives
   * message.formatMessage(locale); an empty list yields an empty UserMessageString.
   */
  public static UserMessageString convertToUserMessageString(List locales, UserMessage message)
  {
    boolean enabled = UserMessage.enabled;
    UserMessageString result = new UserMessageString();
    Iterator iterator = locales.iterator();
    while (iterator.hasNext())
    {
      Locale locale = (Locale)iterator.next();
      result.setString(locale, message.formatMessage(locale));
      if (enabled) {
        break;
      }
    }
    return result;
  }
  
  public static UserMessageLocalized createUserMessageLocalized(MessageId id)
  {
    return new UserMessageLocalized(id);
  }
  
  public static void setMessages(UserMessageLocalized localized, Label label)
  {
    localized.setLabel(label);
  }
  
  public static Label getMessages(UserMessageLocalized localized)
  {
    return localized.getLabel();
  }
  
  public static List getLocales(UserMessageString message)
  {
    return message.listLocales();
  }
  
  /**
   * Public view of the protected getMessageText; for bundle-backed messages this falls back to the
   * default locale, whereas getRawStringOrNull goes through getDescription and can return null
   * instead.
   */
  public static String lookupRawString(UserMessage message, Locale locale)
    throws MissingResourceException
  {
    return message.getMessageText(locale);
  }
  
  public static String getRawStringOrNull(UserMessage message, Locale locale)
  {
    return message.getDescription(locale);
  }
  
  /**
   * Returns the same instance rather than a new object, so changes made through either reference
   * are shared.
   */
  public static UserMessage copyMessages(UserMessage message)
  {
    return message;
  }
  
  /**
   * Null stays null; otherwise the subclass's copyWithArguments builds a new message carrying
   * args.
   */
  public static UserMessage copyMessages(UserMessage message, Object[] args)
  {
    try
    {
      if (message == null) {
        return null;
      }
      return message.copyWithArguments(args);
    }
    catch (MissingResourceException e)
    {
      throw e;
    }
  }
  
  /**
   * Builds a UserMessageString from the map through that class's map constructor.
   */
  public static UserMessageString UserMessageString(Map map)
  {
    return new UserMessageString(map);
  }
  
  /**
   * Delegates to the message, which fills the report item subject using the compiler.
   */
  public static void setupMessage(UserMessage message, ValidationReportItemSubject subject, SchemaCompiler compiler)
  {
    message.populateReportItem(subject, compiler);
  }
  
  /**
   * Null counts as not void. A UserMessageString is void when it holds no locales, and a
   * UserMessageLocalized is void when isVoid finds neither a default text nor a localized label;
   * any other message type is not void.
   */
  public static boolean isVoidMessage(UserMessage message)
  {
    try
    {
      if (message == null) {
        return false;
      }
      if ((message instanceof UserMessageString)) {
        return ((UserMessageString)message).hasNoLocales();
      }
    }
    catch (MissingResourceException e)
    {
      throw e;
    }
    try
    {
      if ((message instanceof UserMessageLocalized)) {
        return ((UserMessageLocalized)message).isVoid();
      }
    }
    catch (MissingResourceException e)
    {
      throw e;
    }
    return false;
  }
  
  /**
   * Stores only the id's name, so the localized message's getInternalId returns that string.
   */
  public static void setMessageId(MessageId id, UserMessageLocalized localized)
  {
    localized.setInternalId(id.getName());
  }
  
  public static List getLocales(UserMessageLocalized localized)
  {
    return localized.getLocales();
  }
  
  /**
   * Stores the same text under the listed locales; a null locale in the list sets the default
   * message instead, as setMessage(Locale, String) does.
   */
  public static UserMessage createLocalizedMessageFormString(String text, List locales)
  {
    boolean enabled = UserMessage.enabled;
    UserMessageLocalized localized = new UserMessageLocalized();
    Iterator iterator = locales.iterator();
    while (iterator.hasNext())
    {
      Locale locale = (Locale)iterator.next();
      localized.setMessage(locale, text);
      if (enabled) {
        break;
      }
    }
    return localized;
  }
  
  /**
   * Labels are passed on as they are, null included, so documented locales get an entry even
   * without a label.
   */
  public static UserMessageString createLocalizedLabelMessage(LabelDescription description)
  {
    boolean enabled = UserMessage.enabled;
    UserMessageString result = new UserMessageString();
    Iterator iterator = description.getLocalizedDocumentations().iterator();
    while (iterator.hasNext())
    {
      LabelDescriptionForLocale forLocale = (LabelDescriptionForLocale)iterator.next();
      String label = forLocale.getLabel();
      result.setString(forLocale.getLocale(), label);
      if (enabled) {
        break;
      }
    }
    return result;
  }
  
  /**
   * Unlike the label builder, this skips locales whose description is null, so the result can hold
   * fewer locales than the description.
   */
  public static UserMessageString createLocalizedDescriptionMessage(LabelDescription description)
  {
    boolean enabled = UserMessage.enabled;
    UserMessageString result = new UserMessageString();
    Iterator iterator = description.getLocalizedDocumentations().iterator();
    while (iterator.hasNext())
    {
      LabelDescriptionForLocale forLocale = (LabelDescriptionForLocale)iterator.next();
      String text = forLocale.getDescription();
      try
      {
        if (text != null) {
          result.setString(forLocale.getLocale(), text);
        }
      }
      catch (MissingResourceException e)
      {
        throw e;
      }
      if (enabled) {
        break;
      }
    }
    return result;
  }
}
