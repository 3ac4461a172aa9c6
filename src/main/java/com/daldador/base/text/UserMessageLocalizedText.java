/*
 * Message whose per-locale text lives in a LocalizedText, with display formatting handed to a
 * dedicated method of the display policy. createMessage builds that text up front. For each
 * supported locale it applies the locale's MessageFormat to the arguments, and it keeps the static
 * string when there is no format or the formatted result is empty. Copies reuse the same
 * LocalizedText and change only the arguments.
 */
package com.daldador.base.text;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.ValueToHTMLEscaping;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.instance.ValueContext;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

public final class UserMessageLocalizedText
extends UserMessage
{
  private final LocalizedText localizedText;
  
  public UserMessageLocalizedText(Severity severity, LocalizedText localizedText, Object[] args)
  {
    super(severity, args);
    this.localizedText = localizedText;
  }
  
  @Override
  public String getInternalId()
  {
    // The internal id comes from the LocalizedText's MessageId and is null when it has none.
    MessageId messageId = this.localizedText.getMessageId();
    if (messageId == null) {
      return null;
    }
    return messageId.getName();
  }
  
  @Override
  public String toString()
  {
    OToString builder = new OToString(this);
    builder.appendItem(this.localizedText);
    return builder.finish();
  }
  
  public LocalizedText getLocalizedText()
  {
    return this.localizedText;
  }
  
  @Override
  protected String getMessageText(Locale locale)
  {
    // Returns the stored static string; arguments are not applied here.
    return this.localizedText.getStaticString(locale);
  }
  
  @Override
  protected String getDescription(Locale locale)
  {
    // Returns null for locales the LocalizedText does not define.
    if (this.localizedText.isDefined(locale)) {
      return getMessageText(locale);
    }
    return null;
  }
  
  @Override
  protected String formatForDisplay(DisplayPolicyImpl policy, Locale locale, ValueToHTMLEscaping escaping)
  {
    // The policy receives this object, so it can format the LocalizedText itself.
    return policy.formatUserMessageLocalizedText(this, locale, escaping);
  }
  
  public static UserMessage createMessage(LocalizedText text, TNode node, ValueContext context, Object[] args, Severity severity)
  {
    boolean enabled = UserMessage.enabled;
    // The result keeps the source's MessageId, so getInternalId gives the same name.
    LocalizedText result = new LocalizedText(text.getMessageId());
    Set locales = text.getSupportedLocales();
    Iterator iterator = locales.iterator();
    while (iterator.hasNext())
    {
      Locale locale = (Locale)iterator.next();
      MessageFormat format = DisplayPolicyHelper.getMessageFormatForLocale(locale, text);
      // With no MessageFormat for this locale, the static string is stored as it is.
      if (format == null)
      {
        result.addLocaleText(locale, text.getStaticString(locale));
        if (!enabled) {
          continue;
        }
      }
      // Arguments are rendered with the locale's display policy, which can use node and context to
      // display values.
      String formatted = DisplayPolicyFactory.getPolicyForLocale(locale).formatMessageDisplayingValue(format, args, node, context);
      // A null or empty formatting result also falls back to the static string rather than storing
      // empty text.
      if (StringUtils.isEmpty(formatted))
      {
        result.addLocaleText(locale, text.getStaticString(locale));
        if (!enabled) {
          continue;
        }
      }
      result.addLocaleText(locale, formatted);
      if (enabled) {
        break;
      }
    }
    // args are kept on the message as well as applied to the text.
    return new UserMessageLocalizedText(severity, result, args);
  }
  
  @Override
  protected UserMessage copyWithArguments(Object[] args)
  {
    return new UserMessageLocalizedText(getSeverity(), this.localizedText, args);
  }
}
