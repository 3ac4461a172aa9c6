package com.daldador.base.text;

import com.daldador.base.misc.TextUtils;
import com.valbenia.i18n.UserMessages_MessageId;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public final class MessageId extends PropertyId
{
  protected static final Map registry = new HashMap();

  private MessageId(String paramString)
  {
    super(paramString);
  }

  public static MessageId forName(String paramString) {
    MessageId localMessageId = (MessageId)registry.get(paramString.trim());
    if (localMessageId == null) {
      localMessageId = new MessageId(paramString.trim());
      registry.put(paramString.trim(), localMessageId);
    }
    return localMessageId;
  }

  public static Iterator getIterator() {
    return registry.values().iterator();
  }

  public UserMessage createInfo(Object[] paramArrayOfObject)
  {
    return new UserMessageInI18n(Severity.INFO, this, paramArrayOfObject);
  }

  public UserMessage createError(Object[] paramArrayOfObject) {
    return new UserMessageInI18n(Severity.ERROR, this, paramArrayOfObject);
  }

  public UserMessage createFatal(Object[] paramArrayOfObject) {
    return new UserMessageInI18n(Severity.FATAL, this, paramArrayOfObject);
  }

  public String formatMessage(Locale paramLocale) {
    return UserMessages_MessageId.lookupRawString(this, paramLocale);
  }

  public String formatMessage(Object[] paramArrayOfObject, Locale paramLocale) {
    String str = UserMessages_MessageId.lookupRawString(this, paramLocale);
    if ((paramArrayOfObject == null) || (paramArrayOfObject.length == 0))
      return str;
    MessageFormat localMessageFormat = TextUtils.createMessageFormat(str);
    localMessageFormat.setLocale(paramLocale);
    return localMessageFormat.format(paramArrayOfObject);
  }
}
