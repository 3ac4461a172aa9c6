/*
 * Turns message names into shared identifiers: forName returns one instance per trimmed name from
 * a static registry. Instances create UserMessages at a chosen severity and fetch their locale
 * text through UserMessages_MessageId.
 */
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
  /**
   * Keyed by trimmed name and filled lazily by forName.
   */
  protected static final Map registry = new HashMap();

  private MessageId(String id)
  {
    super(id);
  }

  /**
   * Trims the name, so " a " and "a" give the same instance; a null name fails on trim with a
   * NullPointerException.
   */
  public static MessageId forName(String name) {
    MessageId localMessageId = (MessageId)registry.get(name.trim());
    if (localMessageId == null) {
      localMessageId = new MessageId(name.trim());
      registry.put(name.trim(), localMessageId);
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

  /**
   * With null or no arguments, the raw string comes back unprocessed, so braces and quotes are not
   * treated as MessageFormat syntax. With arguments, the text is formatted under the given locale.
   */
  public String formatMessage(Object[] paramArrayOfObject, Locale paramLocale) {
    String rawString = UserMessages_MessageId.lookupRawString(this, paramLocale);
    if ((paramArrayOfObject == null) || (paramArrayOfObject.length == 0))
      return rawString;
    MessageFormat localMessageFormat = TextUtils.createMessageFormat(rawString);
    localMessageFormat.setLocale(paramLocale);
    return localMessageFormat.format(paramArrayOfObject);
  }
}
