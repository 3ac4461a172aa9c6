/*
 * Message backed by a MessageId: the text for a locale comes from the id's formatMessage, and the
 * id's name serves as the internal id.
 */
package com.daldador.base.text;

import java.util.Locale;

public final class UserMessageInI18n
extends UserMessage
{
  private final MessageId messageId;
  
  public UserMessageInI18n(Severity severity, MessageId messageId, Object[] args)
  {
    super(severity, args);
    this.messageId = messageId;
  }
  
  @Override
  protected String getMessageText(Locale locale)
  {
    return this.messageId.formatMessage(locale);
  }
  
  @Override
  protected String getDescription(Locale locale)
  {
    // Description and text are the same string here.
    return getMessageText(locale);
  }
  
  @Override
  public String getInternalId()
  {
    return this.messageId.getName();
  }
  
  @Override
  protected UserMessage copyWithArguments(Object[] args)
  {
    // Keeps severity and id; only the arguments change.
    return new UserMessageInI18n(getSeverity(), this.messageId, args);
  }
}
