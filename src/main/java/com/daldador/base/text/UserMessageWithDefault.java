/*
 * Wraps a default message and an optional specific one. Text, display and formatting use the
 * specific message only when it gives non-empty text for the locale, and otherwise use the
 * default. Severity and arguments are taken from the default at construction, and the internal id
 * always comes from the default message. setSpecificMessage with a locale builds up a
 * UserMessageLocalized, and report population only looks at a specific UserMessageString.
 */
package com.daldador.base.text;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.ValueToHTMLEscaping;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.valbenia.service.ValidationReportItemSubject;

import java.util.Locale;

/**
 * A wrapper on a user message that permits to have both a default and another specific user
 * message.
 */
public final class UserMessageWithDefault extends UserMessage {
    private final UserMessage defaultMessage;

    private UserMessage specificMessage;

    public UserMessageWithDefault(UserMessage defaultMessage) {
        // A null default leaves severity and arguments null.
        super(defaultMessage == null ? null : defaultMessage.getSeverity(),
                defaultMessage == null ? null : defaultMessage.getArguments(), null);
        this.defaultMessage = defaultMessage;
    }

    public void setSpecificMessage(UserMessage specificMessage) {
        this.specificMessage = specificMessage;
    }

    public boolean isDefault() {
        return this.specificMessage == null;
    }

    @Override
    protected UserMessage copyWithArguments(Object[] args) {
        UserMessage message = defaultMessage.copyWithArguments(args);
        // The new wrapper takes the copied default's severity, so the next lines restore this
        // wrapper's own severity and share the same specific message, which keeps its own
        // arguments.
        UserMessageWithDefault result = new UserMessageWithDefault(message);
        result.specificMessage = this.specificMessage;
        result.setSeverity(this.getSeverity());
        return result;
    }

    @Override
    protected String formatForDisplay(DisplayPolicyImpl displayPolicy, Locale locale,
            ValueToHTMLEscaping escaper) {
        UserMessage mess = selectMessage(locale);
        return mess.formatForDisplay(displayPolicy, locale, escaper);
    }

    @Override
    public String formatMessage(Locale locale) {
        return DisplayPolicyFactory.getPolicyForLocale(locale).formatUserMessage(selectMessage(locale));
    }

    // Falls back to the default message when the specific one has no text for the locale.
    private UserMessage selectMessage(Locale locale) {
        UserMessage mess;
        if (isDefault()) {
            mess = this.defaultMessage;
        } else {
            // Empty text counts as absent, so a specific message that lacks this locale falls back
            // to the default.
            String s = specificMessage.getMessageText(locale);
            if (StringUtils.isEmpty(s)) {
                mess = this.defaultMessage;
            } else {
                mess = specificMessage;
            }
        }
        return mess;
    }

    @Override
    public String getInternalId() {
        return this.defaultMessage.getInternalId();
    }

    public UserMessage getSpecificMessage() {
        return this.specificMessage;
    }

    @Override
    protected String getMessageText(Locale localeForDefault) {
        String result;
        if (isDefault()) {
            result = defaultMessage.getMessageText(localeForDefault);
        } else {
            String s = specificMessage.getMessageText(localeForDefault);
            if (StringUtils.isEmpty(s)) {
                result = defaultMessage.getMessageText(localeForDefault);
            } else {
                result = s;
            }
        }
        return result;
    }

    @Override
    protected String getDescription(Locale locale) {
        String result;
        if (isDefault()) {
            // There is no description without a specific message, and no fallback to the default's
            // description.
            result = null;
        } else {
            result = specificMessage.getDescription(locale);
        }
        return result;
    }

    @Override
    protected Object[] getArguments() {
        // Arguments live in the wrapped messages; asking the wrapper for them throws.
        throw new ShouldNotBeCalledException("");
    }

    public void setSpecificMessage(Locale locale, String text) {
        // Any other kind of specific message is replaced by a fresh UserMessageLocalized at ERROR
        // severity, and later calls add locales to that same instance.
        if (specificMessage == null || !(specificMessage instanceof UserMessageLocalized)) {
            specificMessage = new UserMessageLocalized();
            specificMessage.setSeverity(Severity.ERROR);
        }
        ((UserMessageLocalized) specificMessage).setMessage(locale, text);
    }

    @Override
    protected void populateReportItem(ValidationReportItemSubject reportItem,
            SchemaCompiler compilerPacket) {
        // Only a specific UserMessageString is checked against the compiler's locales; the default
        // message is never reported on.
        if (specificMessage instanceof UserMessageString) {
            ((UserMessageString) specificMessage).populateReportItem(reportItem, compilerPacket);
        }
    }
}
