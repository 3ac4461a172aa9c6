/*
 * Holds one message's texts per locale, each wrapped in a LocalizedString, and can be tied to a
 * MessageId that supplies text for locales with no entry. During schema compilation, setup removes
 * texts whose locale the SchemaCompiler does not use and reports a warning for each one. The
 * MessageId form of setup then adds a formatted text for every used locale that is still missing.
 * Most lookups read only stored entries, while resolveEntry can also build one from the MessageId.
 * Clone gives the copy its own map with cloned entries.
 */
package com.daldador.base.text;

import com.daldador.base.misc.LocaleUtils;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.ShouldNotBeThrownException;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.validation.CompilableObject;
import com.daldador.boot.VM;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.service.ValidationReportItemSubject;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class LocalizedText
  implements Cloneable, CompilableObject, ValidationReportItemSubject
{
  /**
   * Maps Locale to LocalizedString, so each locale has at most one entry and a later add for the
   * same locale replaces the earlier one.
   */
  private Map localeTexts = new HashMap();
  /**
   * May be null; resolveEntry then returns only stored entries.
   */
  private MessageId messageId;
  private static final String[] strings = { 
    decode(toCharBuffer("")), decode(toCharBuffer("")) };

  public LocalizedText() {}

  public LocalizedText(MessageId paramMessageId) { this.messageId = paramMessageId; }


  /**
   * A null text is ignored, so any entry already stored for that locale stays in place.
   */
  public void addLocaleText(Locale paramLocale, String text)
  {
    try
    {
      if (text == null) {
        return;
      }
    } catch (ShouldNotBeThrownException localShouldNotBeThrownException) { throw localShouldNotBeThrownException; }
    LocalizedString localLocalizedString = new LocalizedString(paramLocale, text);
    this.localeTexts.put(paramLocale, localLocalizedString);
  }

  @Override
  public Object clone()
  {
    boolean bool = UserMessage.breakLoops;
    try {
      LocalizedText localLocalizedText = (LocalizedText)super.clone();
      // super.clone copies the field by reference, so the copy gets a fresh map here and a clone
      // of each entry; edits to the copy then leave the original alone. messageId stays shared.
      localLocalizedText.localeTexts = new HashMap(this.localeTexts.size());
      for (Iterator localIterator = this.localeTexts.keySet().iterator(); localIterator.hasNext(); ) {
        Locale localLocale = (Locale)localIterator.next();
        LocalizedString localLocalizedString2 = (LocalizedString)this.localeTexts.get(localLocale);
        localLocalizedText.localeTexts.put(localLocale, localLocalizedString2.clone());
        if (bool) break;
      }
      return localLocalizedText;
    }
    catch (CloneNotSupportedException localCloneNotSupportedException) {
      throw new ShouldNotBeThrownException(localCloneNotSupportedException);
    }
  }


  /**
   * Merges the other object's texts into this one: an entry for the same locale is replaced, and
   * entries for other locales are kept. Each entry is rebuilt from its static string rather than
   * shared. messageId is not copied.
   */
  public void copyPropertiesFrom(LocalizedText paramLocalizedText)
  {
    boolean bool = UserMessage.breakLoops;
    int i = paramLocalizedText.localeTexts.size();
    // Only an empty map is swapped for one sized to the source; a non-empty map is kept so its
    // existing locales survive.
    try { if (this.localeTexts.size() == 0) {
        this.localeTexts = new HashMap(i);
      }
    } catch (ShouldNotBeThrownException localShouldNotBeThrownException) { throw localShouldNotBeThrownException; }
    for (Iterator localIterator = paramLocalizedText.localeTexts.keySet().iterator(); localIterator.hasNext(); ) {
      Locale localLocale = (Locale)localIterator.next();
      LocalizedString localLocalizedString1 = paramLocalizedText.getEntry(localLocale);
      LocalizedString localLocalizedString2 = new LocalizedString(localLocale, localLocalizedString1.getStaticString());
      this.localeTexts.put(localLocale, localLocalizedString2);
      if (bool) break;
    }
  }

  /**
   * Equality depends only on the locale-to-text maps, which compare entry by entry through
   * LocalizedString.equals; messageId is ignored.
   */
  @Override
  public boolean equals(Object obj) {
    try {
      if (obj == this) {
        return true;
      }
    } catch (ShouldNotBeThrownException localShouldNotBeThrownException1) { throw localShouldNotBeThrownException1; }
    try {
      if (!(obj instanceof LocalizedText)) {
        return false;
      }
    } catch (ShouldNotBeThrownException localShouldNotBeThrownException2) { throw localShouldNotBeThrownException2; }
    LocalizedText localLocalizedText = (LocalizedText)obj;
    try {
      if (this.localeTexts == null) {
        return localLocalizedText.localeTexts == null;
      }
    } catch (ShouldNotBeThrownException localShouldNotBeThrownException3) {
      throw localShouldNotBeThrownException3;
    }try { return this.localeTexts.equals(localLocalizedText.localeTexts);
    } catch (ShouldNotBeThrownException localShouldNotBeThrownException4) {
      throw localShouldNotBeThrownException4;
    }
  }

  /**
   * Exact key lookup with no fallback, so asking for en_US does not find an entry stored under en.
   */
  protected LocalizedString getEntry(Locale paramLocale)
  {
    return (LocalizedString)this.localeTexts.get(paramLocale);
  }

  public String getStaticString(Locale paramLocale)
  {
    LocalizedString localLocalizedString = getEntry(paramLocale);
    try {
      if (localLocalizedString != null) {
        return localLocalizedString.getStaticString();
      }
    } catch (ShouldNotBeThrownException localShouldNotBeThrownException) { throw localShouldNotBeThrownException; }
    return null;
  }


  /**
   * A stored entry wins. Otherwise, if a messageId is set and the VM localization supports the
   * locale, a new entry is built from messageId.formatMessage. That entry is not stored, so each
   * call builds a fresh one.
   */
  protected LocalizedString resolveEntry(Locale paramLocale)
  {
    LocalizedString localLocalizedString1 = getEntry(paramLocale);
    try {
      if (localLocalizedString1 != null) {
        return localLocalizedString1;
      }
    } catch (ShouldNotBeThrownException localShouldNotBeThrownException1) { throw localShouldNotBeThrownException1; }
    try
    {
      if ((this.messageId == null) || (!VM.getLocalization().supportsLocale(paramLocale))) {
        return null;
      }
    }
    catch (ShouldNotBeThrownException localShouldNotBeThrownException2) {
      throw localShouldNotBeThrownException2;
    }
    String str = this.messageId.formatMessage(paramLocale);
    return new LocalizedString(paramLocale, str);
  }

  /**
   * Like getStaticString, gives null when no entry exists for the locale.
   */
  public String getMessage(Locale paramLocale) {
    LocalizedString localLocalizedString = getEntry(paramLocale);
    try {
      if (localLocalizedString == null) {
        return null;
      }
    } catch (ShouldNotBeThrownException localShouldNotBeThrownException) { throw localShouldNotBeThrownException; }
    return localLocalizedString.getStaticString();
  }

  /**
   * True when no locale has an entry, whether or not a messageId is set.
   */
  public boolean isVoid()
  {
    try {
      return this.localeTexts.size() == 0;
    } catch (ShouldNotBeThrownException localShouldNotBeThrownException) { throw localShouldNotBeThrownException;
    }
  }
  /**
   * False when the map is empty, when the locale has no entry, or when its text is empty according
   * to StringUtils.isEmpty.
   */
  public boolean isDefined(Locale paramLocale) {
    try {
      if (isVoid()) {
        return false;
      }
    } catch (ShouldNotBeThrownException localShouldNotBeThrownException1) { throw localShouldNotBeThrownException1; }
    LocalizedString localLocalizedString = getEntry(paramLocale);
    try {
      if (localLocalizedString == null) {
        return false;
      }
    } catch (ShouldNotBeThrownException localShouldNotBeThrownException2) { throw localShouldNotBeThrownException2; }
    try {
      return !StringUtils.isEmpty(localLocalizedString.getStaticString());
    } catch (ShouldNotBeThrownException localShouldNotBeThrownException3) { throw localShouldNotBeThrownException3;
    }
  }


  /**
   * Without a MessageId, setup only prunes unused locales and never adds texts.
   */
  public void setup(ValidationReportItemSubject paramValidationReportItemSubject, SchemaCompiler paramSchemaCompiler)
  {
    checkLocales(paramValidationReportItemSubject, paramSchemaCompiler);
  }

  // Removes texts whose locale is not used by the compiler, reporting a warning for each.
  private void checkLocales(ValidationReportItemSubject paramValidationReportItemSubject, SchemaCompiler paramSchemaCompiler) {
    boolean bool = UserMessage.breakLoops;
    List localList = paramSchemaCompiler.getLocalesUsed();
    // Walks the values and removes through the iterator itself, which lets entries be dropped
    // during the walk without a ConcurrentModificationException.
    for (Iterator localIterator = this.localeTexts.values().iterator(); localIterator.hasNext();) {
      LocalizedString localLocalizedString = (LocalizedString)localIterator.next();
      Locale localLocale = localLocalizedString.getLocale();
      try {
        if (!localList.contains(localLocale)) {
          // The warning carries the locale in xs format and the text collapsed by
          // StringUtils.collapse.
          paramSchemaCompiler.addMessage(paramValidationReportItemSubject, 
            CompilationMessages.get_I18n_Message_LocaleNotSupported(Severity.WARNING, 
            LocaleUtils.xsFormat(localLocale), StringUtils.collapse(localLocalizedString.getStaticString())));

          localIterator.remove();
          if (!bool) continue;
        } } catch (ShouldNotBeThrownException localShouldNotBeThrownException) { throw localShouldNotBeThrownException; }
      if (bool) break;
    }
  }

  /**
   * Pruning runs before filling. Example: with texts for en and de and compiler locales en and fr,
   * de is removed with a warning, fr is added from the MessageId, and en keeps its own text.
   */
  public void setup(MessageId paramMessageId, ValidationReportItemSubject paramValidationReportItemSubject, SchemaCompiler paramSchemaCompiler) {
    boolean bool = UserMessage.breakLoops;
    this.messageId = paramMessageId;
    checkLocales(paramValidationReportItemSubject, paramSchemaCompiler);
    List<Locale> localList = (List<Locale>)paramSchemaCompiler.getLocalesUsed();
    for (Locale localLocale : localList) {
      LocalizedString localLocalizedString = getEntry(localLocale);
      try {
        if (localLocalizedString == null) {
          // If formatMessage gives null, addLocaleText skips it and that locale stays without an
          // entry.
          addLocaleText(localLocale, paramMessageId.formatMessage(localLocale));
        }
      } catch (ShouldNotBeThrownException localShouldNotBeThrownException) { throw localShouldNotBeThrownException; }
      if (bool) break;
    }
  }

  /**
   * Builds strings[1], then the messageId, then strings[0] plus the locale for each stored locale;
   * the texts themselves are left out. Locale order follows HashMap iteration.
   */
  public String toDisplayString()
  {
    boolean bool = UserMessage.breakLoops;
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append(strings[1]);
    localStringBuilder.append(this.messageId);
    for (Object localObject1 = this.localeTexts.keySet().iterator(); ((Iterator)localObject1).hasNext(); ) { Locale localLocale = (Locale)((Iterator)localObject1).next();
      localStringBuilder.append(strings[0]);
      localStringBuilder.append(localLocale);
      if (bool) break; }
    return localStringBuilder.toString();
  }

  public String toStringForLog()
  {
    return toDisplayString();
  }

  @Override
  public String toString() {
    // Wraps the display string via OToString and appends the hash code.
    return new OToString(this).appendItem(toDisplayString()).finishWithHashCode();
  }



  public MessageId getMessageId()
  {
    return this.messageId;
  }

  public MessageFormat getMessageFormat(Locale paramLocale) {
    LocalizedString localLocalizedString = getEntry(paramLocale);
    try {
      if (localLocalizedString == null) {
        return null;
      }
    } catch (ShouldNotBeThrownException localShouldNotBeThrownException) { throw localShouldNotBeThrownException; }
    return localLocalizedString.getMessageFormat();
  }

  /**
   * Returns the map's live key view, so removing a locale from it also removes that text.
   */
  public Set getSupportedLocales()
  {
    return this.localeTexts.keySet();
  }

  public UserMessage toUserMessage(Severity paramSeverity) {
    return new UserMessageLocalizedText(paramSeverity, this, null);
  }





  /**
   * A one-character input is XORed with 'L' before decode applies its key; longer inputs pass
   * through unchanged.
   */
  private static char[] toCharBuffer(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();
    if (arrayOfChar.length < 2)
      arrayOfChar[0] = ((char)(arrayOfChar[0] ^ 'L'));
    return arrayOfChar;
  }
  // Decodes an encoded string constant with a repeating five-character XOR key.
  private static String decode(char[] paramArrayOfChar) {
    int i = paramArrayOfChar.length;
    for (int j = 0; i > j; j++) {
      // Characters are changed in place, and the key position wraps at five, so character 5 reuses
      // key character 0. The result is interned.
      paramArrayOfChar[j] = ((char)(paramArrayOfChar[j] ^ "\r6\032uL".charAt(j % 5)));
    }
    return new String(paramArrayOfChar).intern();
  }
}
