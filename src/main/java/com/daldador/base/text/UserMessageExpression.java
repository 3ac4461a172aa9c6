/*
 * Message whose per-locale text is rendered once from an XPath expression and stored in a
 * LocalizedText, so later lookups only read that stored text. createMessage does the rendering.
 * Copies share the same LocalizedText and differ only in their arguments.
 */
package com.daldador.base.text;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.instance.ValueContext;
import com.valbenia.ui.UIXPathMessageRenderers;

import java.util.Iterator;
import java.util.Locale;

public final class UserMessageExpression
extends UserMessage
{
  private final LocalizedText text;
  private final MessageId messageId;
  
  private UserMessageExpression(LocalizedText text, MessageId messageId, Severity severity, Object[] args)
  {
    super(severity, args);
    this.text = text;
    this.messageId = messageId;
  }
  
  @Override
  public String getInternalId()
  {
    // The message id is optional; without one the message has no internal id.
    if (this.messageId == null) {
      return null;
    }
    return this.messageId.getName();
  }
  
  @Override
  protected String getMessageText(Locale locale)
  {
    return this.text.getMessage(locale);
  }
  
  @Override
  protected String getDescription(Locale locale)
  {
    // Returns null for locales the text has no entry for, while getMessageText leaves that case to
    // LocalizedText.
    if (this.text.isDefined(locale)) {
      return getMessageText(locale);
    }
    return null;
  }
  
  public static UserMessage createMessage(UIXPathMessageRenderers renderers, MessageId id, TNode node, ValueContext context, Severity severity)
  {
    boolean enabled = UserMessage.enabled;
    LocalizedText localizedText = new LocalizedText();
    Iterator definedLocales = renderers.getDefinedLocales();
    while (definedLocales.hasNext())
    {
      Locale locale = (Locale)definedLocales.next();
      // Each locale is rendered with its own display policy, so values are formatted the way that
      // locale expects.
      String message = renderers.getMessage(node, context, DisplayPolicyFactory.getPolicyForLocale(locale));
      localizedText.addLocaleText(locale, message);
      if (enabled) {
        break;
      }
    }
    // Created without arguments; copyWithArguments attaches them later.
    return new UserMessageExpression(localizedText, id, severity, null);
  }
  
  @Override
  protected UserMessage copyWithArguments(Object[] args)
  {
    return new UserMessageExpression(this.text, this.messageId, getSeverity(), args);
  }
}
