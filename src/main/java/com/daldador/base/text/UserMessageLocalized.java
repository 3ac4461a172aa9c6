/*
 * Message holding a default text plus a Label of per-locale texts, and resolving a locale to the
 * best available text. Lookup first tries the exact locale's entry. When that entry exists but has
 * no text, it strips the variant and then the country. A language-only locale with no text falls
 * back to the default text, or else to the nearest locale found by distance. Setters write into
 * the Label, and both copy methods give the copy the Label returned by copyDocumentation rather
 * than this reference.
 */
package com.daldador.base.text;

import com.daldador.base.misc.LocaleUtils;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.bean.Label;
import com.daldador.base.text.bean.LabelForLocale;
import com.daldador.boot.VM;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class UserMessageLocalized
extends UserMessage
{
  /**
   * Text used when no locale is given or the locale has no entry; null until set.
   */
  private String defaultMessage;
  private Label label;
  /**
   * Name of the MessageId this message was built from, or null.
   */
  private String internalId;
  
  public UserMessageLocalized()
  {
    // Defaults to ERROR severity with no arguments.
    this(Severity.ERROR, null);
  }
  
  protected UserMessageLocalized(MessageId id)
  {
    this(Severity.ERROR, null);
    this.internalId = id.getName();
  }
  
  protected UserMessageLocalized(Severity severity, Object[] args)
  {
    super(severity, args);
    // Each instance starts with its own empty Label, so setMessage(Locale, String) has somewhere
    // to write.
    this.label = new Label();
  }
  
  @Override
  protected String getMessageText(Locale locale)
  {
    boolean enabled = UserMessage.enabled;
    // A null locale asks for the default text.
    if (locale == null) {
      return this.defaultMessage;
    }
    LabelForLocale labelForLocale = this.label.getLocalizedDocumentation(locale);
    // A locale with no entry goes straight to the default text; the parent-locale steps below run
    // only when an entry exists but its label is null.
    if (labelForLocale == null) {
      return this.defaultMessage;
    }
    String text = labelForLocale.getLabel();
    if (text != null) {
      return text;
    }
    String variant = locale.getVariant();
    String country = locale.getCountry();
    String language = locale.getLanguage();
    // Example: fr_CA_X with a null label retries fr_CA; if that entry also has a null label it
    // retries fr, and if fr has no entry the default text is returned.
    if ((variant != null) && (variant.length() > 0)) {
      return getMessageText(new Locale(language, country));
    }
    if ((country != null) && (country.length() > 0)) {
      return getMessageText(new Locale(language));
    }
    // Reached only for a language-only locale whose entry has no text.
    if (this.defaultMessage != null) {
      return this.defaultMessage;
    }
    // Use the label of the closest defined locale; the default locale counts at most 4 away
    int bestDistance = LocaleUtils.computeDistanceFromDefaultString(this.defaultMessage);
    // The default text is null at this point, so bestLabel starts as null and the distance
    // computed for it sets the bar a candidate must beat.
    String bestLabel = this.defaultMessage;
    Collection documentations = this.label.getLocalizedDocumentations();
    Iterator iterator = documentations.iterator();
    while (iterator.hasNext())
    {
      LabelForLocale candidate = (LabelForLocale)iterator.next();
      Locale candidateLocale = candidate.getLocale();
      int distance = LocaleUtils.computeDistance(candidateLocale, locale);
      if ((VM.getLocalization().getDefaultLocale().equals(candidateLocale)) && (distance > 4)) {
        distance = 4;
      }
      // While UserMessage.enabled is false, a candidate replaces the current best only with a
      // strictly smaller distance, so on ties the earliest in iteration order wins.
      if ((distance >= bestDistance) && (!enabled)) {
        continue;
      }
      bestDistance = distance;
      bestLabel = candidate.getLabel();
      if (enabled) {
        break;
      }
    }
    if (bestLabel == null) {
      return null;
    }
    return bestLabel;
  }
  
  @Override
  protected String getDescription(Locale locale)
  {
    // Looks at the exact locale's entry only, with no parent-locale step and no default text, so
    // null marks a locale with no text of its own.
    LabelForLocale labelForLocale = this.label.getLocalizedDocumentation(locale);
    if (labelForLocale == null) {
      return null;
    }
    return labelForLocale.getLabel();
  }
  
  @Override
  public String toString()
  {
    // Shows the text resolved for the VM default locale through the full fallback chain of
    // getMessageText.
    return new OToString(this).appendItem(formatSeverityForLog()).appendItem(getMessageText(VM.getLocalization().getDefaultLocale())).finish();
  }
  
  public void setMessage(String message)
  {
    this.defaultMessage = message;
  }
  
  protected void setLabel(Label label)
  {
    this.label = label;
  }
  
  public void setMessage(Locale locale, String message)
  {
    // A null locale sets the default text instead of a Label entry.
    if (locale == null)
    {
      setMessage(message);
      if (!UserMessage.enabled) {
        return;
      }
    }
    this.label.setLocalizedDocumentations(locale, message);
  }
  
  protected Label getLabel()
  {
    return this.label;
  }
  
  public String getMessage(Locale locale)
  {
    return getMessageText(locale);
  }
  
  public String getDefaultMessage()
  {
    return this.defaultMessage;
  }
  
  @Override
  public String getInternalId()
  {
    return this.internalId;
  }
  
  protected void setInternalId(String internalId)
  {
    this.internalId = internalId;
  }
  
  /**
   * Copy that keeps severity but carries no arguments; the Label comes from copyDocumentation
   * rather than being shared by reference.
   */
  public UserMessageLocalized copy()
  {
    UserMessageLocalized localized = new UserMessageLocalized();
    // new String creates a distinct String object with equal contents.
    if (this.defaultMessage != null) {
      localized.defaultMessage = new String(this.defaultMessage);
    }
    if (this.internalId != null) {
      localized.internalId = new String(this.internalId);
    }
    if (this.label != null) {
      localized.label = this.label.copyDocumentation();
    }
    localized.setSeverity(getSeverity());
    return localized;
  }
  
  @Override
  protected UserMessage copyWithArguments(Object[] args)
  {
    // Same copy as copy() except that args reach the constructor; severity is passed in and then
    // set again.
    UserMessageLocalized localized = new UserMessageLocalized(getSeverity(), args);
    if (this.defaultMessage != null) {
      localized.defaultMessage = new String(this.defaultMessage);
    }
    if (this.internalId != null) {
      localized.internalId = new String(this.internalId);
    }
    if (this.label != null) {
      localized.label = this.label.copyDocumentation();
    }
    localized.setSeverity(getSeverity());
    return localized;
  }
  
  protected boolean isVoid()
  {
    // A non-empty default text alone makes the message non-void; otherwise it is void only if the
    // Label has no localized text defined.
    if (!StringUtils.isEmpty(this.defaultMessage)) {
      return false;
    }
    return !this.label.hasLocalizedDocumentationDefined();
  }
  
  protected List getLocales()
  {
    boolean enabled = UserMessage.enabled;
    List locales = new ArrayList();
    // Guards against a Label cleared through setLabel(null).
    if (this.label == null) {
      return locales;
    }
    Iterator iterator = this.label.getLocalizedDocumentations().iterator();
    while (iterator.hasNext())
    {
      LabelForLocale labelForLocale = (LabelForLocale)iterator.next();
      Locale locale = labelForLocale.getLocale();
      // Locales repeated in the Label are listed once, in first-seen order.
      if ((locales.contains(locale)) && (!enabled)) {
        continue;
      }
      locales.add(locale);
      if (enabled) {
        break;
      }
    }
    return locales;
  }
}
