/*
 * Pairs a type's conversion-error message with an optional format, and checks that format while
 * the schema compiles. The constructor seeds the message from the type's conversion error.
 * setLocalizedMessage and setMessage then add specific text to that same message object instead of
 * replacing it. validateFormat reports a format that does not fit the node's type, and still hands
 * the format to the compiler. Equality compares format and message. clone deep-copies only the
 * format.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.ShouldNotBeThrownException;
import com.daldador.base.text.OFormat;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageWithDefault;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.service.ValidationReportItemSubject;

import java.util.Locale;

public final class I18nFormat implements Cloneable, ValidationReportItemSubject
{
    /**
     * Assigned once in the constructor. Only clone reassigns it, so it is never null in instances
     * built here.
     */
    private UserMessageWithDefault message;
    private OFormat format;
    /**
     * Computed once at class load by passing a literal through toChars and then decode. describeId
     * puts it in front of the message id.
     */
    private static final String prefix = decode(toChars(""));

    protected I18nFormat(Type type)
    {
        // The default message is built with no arguments from the type's own conversion error.
        UserMessage um = type.getConversionError().createError(new Object[0]);
        this.message = new UserMessageWithDefault(um);
    }

    protected UserMessage getMessage()
    {
        return this.message;
    }

    protected final void setLocalizedMessage(String text, Locale locale)
    {
        this.message.setSpecificMessage(locale, text);
    }

    /** The format set on the type, as written in the schema; empty when there is none. */
    public String getPattern()
    {
        return this.format == null ? "" : this.format.toDisplayString();
    }

    public final boolean hasCustomConversionErrorMessage()
    {
        // Reports whether the wrapper still holds only the constructor's default, as decided by
        // its isDefault.
        return !this.message.isDefault();
    }

    protected final void validateFormat(TNode node, SchemaCompiler sc) {
        if (this.format != null) {
            if (!this.format.isCompatibleWithType(node.getType()))
                sc.addMessage(node,
                    CompilationMessages.get_Type_Format_Incompatible(Severity.ERROR,
                    this.format));
            // Runs even right after the incompatibility error was added, so the compiler still
            // sets up the format.
            sc.setupFormat(this.format);
        }
    }

    protected void setMessage(UserMessage um)
    {
        this.message.setSpecificMessage(um);
    }

    public String toString()
    {
        return new OToString(this).appendItem(describeId()).finish();
    }

    protected String describeId() {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix).append(this.message.getInternalId());
        return sb.toString();
    }

    protected OFormat getFormat()
    {
        return this.format;
    }

    protected void setFormat(OFormat f) {
        this.format = f;
    }

    public boolean equals(Object o)
    {
        if (o == null)
            return false;
        // The class is final, so only genuine I18nFormat objects pass this check.
        if (!I18nFormat.class.isInstance(o))
            return false;
        I18nFormat i18n = (I18nFormat)o;
        // Two null formats count as equal. A null here against a non-null format on the other side
        // does not.
        if ((this.format == null) && (i18n.format != null))
            return false;
        if (this.format != null)
            if (!this.format.equals(i18n.format))
                return false;
        if ((this.message == null) && (i18n.message != null))
            return false;
        // Both messages are null at this point, and the formats already matched.
        if (this.message == null)
            return true;
        if (!this.message.equals(i18n.message))
            return false;
        return true;
    }

    public Object clone()
    {
        try {
            I18nFormat i18n = (I18nFormat)super.clone();
            // The copy shares the same message object. A setLocalizedMessage or setMessage on
            // either copy therefore shows up in both, while the format is deep-copied through
            // cloneFormat.
            i18n.message = this.message;
            if (this.format != null)
                i18n.format = this.format.cloneFormat();
            return i18n;
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone is not expected to throw here.
            throw new ShouldNotBeThrownException(e);
        }
    }

    // Decodes an obfuscated string constant.
    private static char[] toChars(String value)
    {
        char[] chars = value.toCharArray();
        // For arrays shorter than two characters, the first character is XORed with the same key
        // that decode uses at positions of the form 4 modulo 5.
        if (chars.length < 2) {
            chars[0] ^= 0x4C;
        }
        return chars;
    }

    private static String decode(char[] chars) {
        int length = chars.length; for (int i = 0; i < length; i++) {
            char c = chars[i];
            // Each character is XORed with one of five keys picked by its index modulo 5. Index 7,
            // for example, takes the case 2 key. The result is interned.
            switch (i % 5) {
            case 0:
                c = (char)(0x63 ^ c);
                break;
            case 1:
                c = (char)(0x5F ^ c);
                break;
            case 2:
                c = (char)(0x32 ^ c);
                break;
            case 3:
                c = (char)(0x27 ^ c);
                break;
            case 4:
                c = (char)(0x4C ^ c);
            }

            chars[i] = c;
        }
        return new String(chars).intern();
    }
}
