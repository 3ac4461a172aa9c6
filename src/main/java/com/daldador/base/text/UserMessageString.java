/*
 * Holds a user message as plain strings: one default string plus a map from Locale to text, filled
 * by setString. getMessageText resolves a locale by exact match, then by dropping the variant and
 * then the country, then the default string, and last the closest explicitly set locale by
 * LocaleUtils distance. The copy methods rebuild a message with the same strings and, optionally,
 * new arguments. populateReportItem prunes the locales the schema compiler does not use and
 * reports each one as a warning.
 */
package com.daldador.base.text;

import com.daldador.base.misc.LocaleUtils;
import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.boot.VM;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.service.ValidationReportItemSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The implementation of the user message that rely on simple java strings, one in default locale and
 * other for each locale used by {@link #setString(Locale, String)}.
 */
public class UserMessageString extends UserMessage {
  /**
   * Constant false, so every guarded break below never runs, and setString with a null locale
   * always returns before touching the map.
   */
  private static final boolean ALLOW_MICRO_OPTIMIZATION = false;
    public UserMessageString() {
        super(Severity.INFO, null, null);
    }

    public UserMessageString(Object[] parameters) {
        super(Severity.INFO, parameters, null);
    }

    public UserMessageString(Object[] args, Throwable e) {
        super(Severity.INFO, args, e);
    }

    public UserMessageString(Severity severity, String defaultMsg, Object[] args, Throwable e) {
        super(severity, args, e);
        setStringForDefault(defaultMsg);
    }

    public UserMessageString(Severity severity, String defaultMsg, Object[] args, String uniqueID,
            Throwable e) {
        super(severity, args, e);
        setStringForDefault(defaultMsg);
        this.internalId = uniqueID;
    }

    private String defaultString;
    private String internalId;
    /**
     * Keys are Locale objects and values are the message text; setString never stores a null key.
     */
    private Map localizedStrings = new HashMap();

    protected UserMessageString(Map defaultString) {
        super(Severity.INFO, null);
        // Stores the caller's map itself in place of the empty HashMap from the field initializer,
        // so later setString calls write into that map.
        this.localizedStrings = defaultString;
    }

    @Override
    protected String getMessageText(Locale localeForDefault) {
        if (localeForDefault == null) {
            // A null locale skips all lookups, even when no default string is set.
            return defaultString;
        }

        // Try the user locale.
        String msg = (String) localizedStrings.get(localeForDefault);
        if (msg != null) {
            return msg;
        }

        // Try variations.
        String variant = localeForDefault.getVariant();
        // lang holds the country code, not the language.
        String lang = localeForDefault.getCountry();
        String language = localeForDefault.getLanguage();
        if (variant != null && variant.length() > 0) {
            // Retries without the variant: fr_CA_X misses and becomes fr_CA, which may in turn
            // become fr, and the whole fallback then runs for the shortened locale.
            return getMessageText(new Locale(language, lang));
        }
        if (lang != null && lang.length() > 0) {
            return getMessageText(new Locale(language));
        }

        // Try default message.
        if (defaultString != null) {
            // Reached only with a language-only locale, after every more specific form has missed.
            return defaultString;
        }

        // Use the most equivalent locale.
        String defaultMessage = this.defaultString;
        // defaultString is null here, so the search starts with no message and the height computed
        // for a missing default string; an entry must be strictly closer to replace it.
        int height = LocaleUtils.computeDistanceFromDefaultString(defaultString);

        Iterator it = localizedStrings.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Locale aLoc = (Locale) entry.getKey();
            int locDist = LocaleUtils.computeDistance(aLoc, localeForDefault);
            if (VM.getLocalization().getDefaultLocale().equals(aLoc)
                    && locDist > 4) {
                // The default locale never counts as farther than 4.
                locDist = 4;
            }
            // The strict comparison keeps the first of equally close entries in HashMap iteration
            // order. For example, the VM default locale at distance 7 is capped to 4 and beats
            // another locale at distance 5.
            if (locDist < height || ALLOW_MICRO_OPTIMIZATION) {
                height = locDist;
                defaultMessage = (String) entry.getValue();
                if (ALLOW_MICRO_OPTIMIZATION) {
                    break;
                }
            }
        }
        if (defaultMessage != null) {
            return defaultMessage;
        }

        // No set locale was closer than the starting height.
        return null;
    }

    @Override
    protected String getDescription(Locale locale) {
        // Exact lookup only, without the fallback chain, so it gives null for any locale not set
        // explicitly.
        return (String) localizedStrings.get(locale);
    }

    @Override
    public String getInternalId() {
        return this.internalId;
    }

    /**
     * Set an internal id.
     * @param uniqueID the internal id.
     */
    public void setInternalId(String uniqueID) {
        this.internalId = uniqueID;
    }

    @Override
    public String toString() {
        // Logs the text resolved for the VM default locale through the full fallback in
        // getMessageText.
        return new OToString(this).appendItem(formatSeverityForLog())
                .appendItem(getMessageText(VM.getLocalization().getDefaultLocale()))
                .finish();
    }

    /**
     * Set the default string for this message.
     * 
     * @param string an internationalized string.
     * @return this user message.
     */
    public UserMessage setStringForDefault(String string) {
        this.defaultString = string;
        return this;
    }

    /**
     * Add an explicit localized version of this message.
     * 
     * @param locale a locale.
     * @param string an internationalized string.
     * @return this user message.
     */
    public UserMessage setString(Locale locale, String string) {
        if (locale == null) {
            setStringForDefault(string);
            if (!ALLOW_MICRO_OPTIMIZATION) {
                return this;
            }
        }
        // An existing entry for the same locale is overwritten.
        this.localizedStrings.put(locale, string);
        return this;
    }

    protected String getDefaultString() {
        return this.defaultString;
    }

    /**
     * Give all the locales set explicitly for this message.
     * @return a Set<Locale>.
     */
    protected Set getLocales() {
        // Returns the map's live key view; removing through it, as populateReportItem does,
        // deletes the localized string.
        return this.localizedStrings.keySet();
    }

    /**
     * Give the locales set explicitly for this message, as a list.
     * @return a List<Locale>.
     */
    protected List listLocales() {
        // A snapshot: later changes to the map do not affect the returned list.
        List result = new ArrayList();
        Iterator it = localizedStrings.keySet().iterator();
        while (it.hasNext()) {
            result.add(it.next());
            if (ALLOW_MICRO_OPTIMIZATION) {
                break;
            }
        }
        return result;
    }

    protected boolean hasNoLocales() {
        return this.localizedStrings.isEmpty();
    }

    /**
     * Copy the given user message.
     * 
     * @return a new user message with the default and localized strings of the given message.
     */
    protected static UserMessageString copy(UserMessageString m) {
        // The copy gets its own map, but the string values are shared, and the internal id is not
        // passed on.
        UserMessageString result = new UserMessageString(m.getSeverity(), m.defaultString,
                m.getArguments(), m.getThrowable());
        Iterator it = m.localizedStrings.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            result.localizedStrings.put(entry.getKey(), entry.getValue());
            if (ALLOW_MICRO_OPTIMIZATION) {
                break;
            }
        }
        return result;
    }

    @Override
    protected UserMessage copyWithArguments(Object[] args) {
        // The same copy as copy(), except that the given arguments replace this message's own.
        UserMessageString result = new UserMessageString(getSeverity(), this.defaultString, args,
                getThrowable());
        Iterator it = localizedStrings.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            result.localizedStrings.put(entry.getKey(), entry.getValue());
            if (ALLOW_MICRO_OPTIMIZATION) {
                break;
            }
        }
        return result;
    }

    @Override
    protected void populateReportItem(ValidationReportItemSubject reportItem,
            SchemaCompiler compilerPacket) {
        Set keys = getLocales();
        List listLocales = compilerPacket.getLocalesUsed();
        Iterator it = keys.iterator();
        while (it.hasNext()) {
            Locale locale = (Locale) it.next();
            // Each explicit locale outside the compiler's used locales is reported as a warning
            // and removed from this message; the warning is built before it.remove(), while the
            // locale's entry is still in the map.
            if (listLocales.contains(locale) == false) {
                compilerPacket.addMessage(reportItem, CompilationMessages
                        .get_I18n_Message_LocaleNotSupported(Severity.WARNING, LocaleUtils
                                .xsFormat(locale), formatMessage(locale)));
                it.remove();
                if (ALLOW_MICRO_OPTIMIZATION) {
                    break;
                }
            }
            if (ALLOW_MICRO_OPTIMIZATION) {
                break;
            }
        }
    }
}
