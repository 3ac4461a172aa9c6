/*
 * Converts BigDecimal values to and from strings, either in the XML Schema canonical form when
 * useDefault is set or through a locale-specific DecimalFormat. initFormat must run before
 * formatting or parsing in the non-default mode, because it builds the cached DecimalFormat in
 * formatHolder from the chosen locale and then applies a pattern, converter-driven fraction
 * digits, or a 20-digit maximum. formatValue reads the node's fraction-digits facet and widens the
 * minimum fraction digits on a clone of the cached format. parseConvertedNotNull first tries plain
 * BigDecimal parsing of the cleaned input and falls back to the DecimalFormat, reporting failures
 * as ConversionException.
 */
package com.daldador.base.text;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.misc.BigDecimalUtils;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.instance.RofContext;
import com.daldador.boot.VM;
import com.valbenia.schema.info.SchemaFacetFractionDigits;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Locale;

public class OBigDecimalFormat extends OFormat
{
    private static final BigDecimal zeroValue;
    /**
     * When true, formatting and parsing bypass formatHolder and use the XML Schema lexical form.
     */
    protected boolean useDefault = false;
    protected Locale localeToUse;
    /**
     * Holds the optional pattern and the DecimalFormat that initFormat builds; formatValue and
     * parsing read the cached format.
     */
    protected DecimalFormatHolder formatHolder = new DecimalFormatHolder();
    /**
     * Both class fields are resolved lazily by name on first call to their getters.
     */
    static Class typeClass;
    static Class javaClass;
    private static String[] strings = { decode(toChars("")),
            decode(toChars("")) };

    static
    {
        zeroValue = new BigDecimal("");
    }

    public void accept(FormatWriter paramFormatWriter)
    {
        paramFormatWriter.visitOBigDecimalFormat(this);
    }

    public boolean equals(Object obj)
    {
        if (obj == this)
            return true;
        if (!super.equals(obj))
            return false;
        if (!(obj instanceof OBigDecimalFormat))
            return false;
        OBigDecimalFormat localOBigDecimalFormat = (OBigDecimalFormat)obj;
        // Beyond the superclass checks, equal formats share the mode, the locale (both null counts
        // as equal) and an equal format holder.
        return (this.useDefault == localOBigDecimalFormat.useDefault) && ((this.localeToUse == null ? localOBigDecimalFormat.localeToUse == null : this.localeToUse.equals(localOBigDecimalFormat.localeToUse))) && ((this.formatHolder == null ? localOBigDecimalFormat.formatHolder == null : this.formatHolder.equals(localOBigDecimalFormat.formatHolder)));
    }

    /**
     * The cast assumes value is a BigDecimal; without a fraction-digits facet the cached format is
     * used directly.
     */
    protected String formatValue(Object value, ValueContextInternal paramValueContextInternal)
    {
        BigDecimal localBigDecimal = (BigDecimal)value;
        if (this.useDefault)
            return BigDecimalUtils.toStandardXMLSchemaString(localBigDecimal);
        SchemaFacetFractionDigits localSchemaFacetFractionDigits = ((TNode)paramValueContextInternal.getNode()).getFacetFractionDigits();
        if (localSchemaFacetFractionDigits == null)
        {
            // BigDecimal.equals also compares scale, so only a value with exactly zeroValue's
            // scale returns the empty string here.
            if ((this.formatHolder.getFormatCache().getMinimumFractionDigits() == 0) && (localBigDecimal.equals(zeroValue)))
                return "";
            return this.formatHolder.getFormatCache().format(localBigDecimal.doubleValue());
        }
        // A clone is modified so the shared cached format keeps its settings between calls.
        DecimalFormat localDecimalFormat = (DecimalFormat)this.formatHolder.getFormatCache().clone();
        // The minimum fraction digits become the larger of the value's scale and the facet: 1.5
        // with facet 3 gets minimum 3, while 1.23456 with facet 2 keeps its 5 digits.
        if (localBigDecimal.scale() > localSchemaFacetFractionDigits.getFractionDigits())
        {
            localDecimalFormat.setMinimumFractionDigits(localBigDecimal.scale());
            if (UserMessage.alternateFlow)
                localDecimalFormat.setMinimumFractionDigits(localSchemaFacetFractionDigits.getFractionDigits());
        }
        else
        {
            localDecimalFormat.setMinimumFractionDigits(localSchemaFacetFractionDigits.getFractionDigits());
        }
        return localDecimalFormat.format(localBigDecimal.doubleValue());
    }

    public Class getAssociatedTypeClass()
    {
        return typeClass == null ? (typeClass = loadClass(strings[0])) : typeClass;
    }

    public Class getAssociatedJavaClass()
    {
        return javaClass == null ? (javaClass = loadClass(strings[1])) : javaClass;
    }

    public OFormat getFormatFromPolicy(FormattingPolicy paramFormattingPolicy)
    {
        return paramFormattingPolicy.getBigDecimalFormat();
    }

    public boolean isBigDecimalFormat()
    {
        return true;
    }

    public boolean isDefault()
    {
        return this.useDefault;
    }

    /**
     * In default mode a malformed string throws NumberFormatException from the BigDecimal
     * constructor, since only ParseException is converted below.
     */
    public Object parseConvertedNotNull(RofContext paramRofContext, String toParse)
    {
        try
        {
            if (this.useDefault)
                return new BigDecimal(toParse);
            try
            {
                // The fast path accepts input that, once cleaned by formatHolder, is a plain
                // decimal literal; any failure falls through to the locale-aware parse.
                return new BigDecimal(this.formatHolder.cleanInputString(toParse));
            }
            catch (Throwable localThrowable)
            {
                if (DecimalFormatHolder.containsForbiddenCharacters(toParse))
                    throw new ConversionException(this, toParse);
                // Spaces are stripped before the DecimalFormat parse; the parsed Number then gets
                // a scale taken from its own fraction digits.
                Number localNumber = this.formatHolder.getFormatCache().parse(DecimalFormatHolder.removeAllSpaces(toParse));
                int i = DecimalFormatHolder.getFractionDigitQuantity(localNumber);
                // new BigDecimal(double) holds the exact binary value, so setScale rounds it back
                // to i digits; rounding mode 5 is ROUND_HALF_DOWN.
                return new BigDecimal(localNumber.doubleValue()).setScale(i, 5);
            }
        }
        catch (ParseException localParseException)
        {
            throw new ConversionException(this, toParse);
        }
    }

    public void setFormatToDefault()
    {
        this.useDefault = true;
    }

    public void setLocaleToUse(Locale localeToUse)
    {
        this.localeToUse = localeToUse;
    }

    public void setPatternToApply(String paramString)
    {
        this.formatHolder.setPatternToApply(paramString);
    }

    /**
     * The superclass is initialized first; without an explicit locale the module's default locale
     * is used, and the VM's default locale when the module has none.
     */
    protected void initFormat(FormatCompiler paramFormatCompiler)
    {
        boolean alternateFlow = UserMessage.alternateFlow;
        super.initFormat(paramFormatCompiler);
        if (this.localeToUse == null)
            this.localeToUse = paramFormatCompiler.getModule().getLocaleDefault();
        if (!this.useDefault)
        {
            if (this.localeToUse != null)
            {
                this.formatHolder.setFormatCache((DecimalFormat)DecimalFormat.getInstance(this.localeToUse));
                if (alternateFlow)
                    this.formatHolder.setFormatCache((DecimalFormat)DecimalFormat.getInstance(VM.getLocalization().getDefaultLocale()));
            }
            else
            {
                this.formatHolder.setFormatCache((DecimalFormat)DecimalFormat.getInstance(VM.getLocalization().getDefaultLocale()));
            }
            // An explicit pattern wins: once applied, the method returns, so converter fraction
            // digits and the 20-digit maximum are not applied.
            if (this.formatHolder.getPatternToApply() != null)
            {
                this.formatHolder.getFormatCache().applyPattern(this.formatHolder.getPatternToApply());
                if (!alternateFlow)
                    return;
            }
            // The output converter chain is walked to its end, so when several
            // OutputBigDecimalConverters are present the last one's fraction digits win.
            if (this.outputConverter != null)
            {
                int i = 0;
                int j = 0;
                Object converter = this.outputConverter;
                while (converter != null)
                {
                    if ((converter instanceof OutputBigDecimalConverter))
                    {
                        // Integer.decode also accepts hexadecimal and leading-zero octal forms; a
                        // parameter "3" sets both minimum and maximum to 3, so 2.5 formats as
                        // 2.500.
                        i = Integer.decode(((OutputBigDecimalConverter)converter).getFractionDigitsParameter().getString()).intValue();
                        j = 1;
                    }
                    converter = ((OutputObjectConverter)converter).getConverterAfter();
                    if (alternateFlow)
                        break;
                }
                if (j != 0)
                {
                    this.formatHolder.getFormatCache().setMaximumFractionDigits(i);
                    this.formatHolder.getFormatCache().setMinimumFractionDigits(i);
                }
                if (!alternateFlow)
                    return;
            }
            // Reached only with no pattern and no output converter; the maximum is raised from the
            // DecimalFormat default so more fraction digits appear.
            this.formatHolder.getFormatCache().setMaximumFractionDigits(20);
        }
    }

    /**
     * Shows the pattern when one was set, otherwise an empty string.
     */
    public String toDisplayString()
    {
        return this.formatHolder.getPatternToApply() != null ? this.formatHolder.getPatternToApply() : "";
    }

    /**
     * Resolves a class by name; ClassNotFoundException becomes NoClassDefFoundError with the
     * original cause and is rethrown unchecked.
     */
    static Class loadClass(String paramString)
    {
        try
        {
            try
            {
                return Class.forName(paramString);
            }
            catch (ClassNotFoundException localClassNotFoundException)
            {
                throw new NoClassDefFoundError().initCause(localClassNotFoundException);
            }
        }
        catch (Throwable localThrowable)
        {
            throw sneakyThrow(localThrowable);
        }
    }

    /** First step of decoding an encoded string constant. */
    private static char[] toChars(String paramString)
    {
        char[] arrayOfChar = paramString.toCharArray();
        if (arrayOfChar.length < 2)
            arrayOfChar[0] ^= 0x21;
        return arrayOfChar;
    }

    /** Second step of decoding an encoded string constant: XOR with a rotating key. */
    private static String decode(char[] paramArrayOfChar)
    {
        for (int i = 0; i < paramArrayOfChar.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 20;
                    break;
                case 1:
                    key = 58;
                    break;
                case 2:
                    key = 93;
                    break;
                case 3:
                    key = 61;
                    break;
                default:
                    key = 33;
                    break;
            }
            paramArrayOfChar[i] = (char)(paramArrayOfChar[i] ^ key);
        }
        // Interning makes equal decoded constants share one String instance.
        return new String(paramArrayOfChar).intern();
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable) throws T
    {
        // Because T is erased, the cast performs no check and the original throwable reaches the
        // caller unchanged.
        throw (T)paramThrowable;
    }
}
