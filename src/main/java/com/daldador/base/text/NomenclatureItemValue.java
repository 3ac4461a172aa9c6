/*
 * Holds one nomenclature entry: a value plus one or more labels, each label optionally tied to a
 * locale, with index 0 serving as the default label. Constructors and setLabel fill the labels
 * array; getLabel, getDefaultLabel, isLocalized and equals read it, and copy rebuilds an equal
 * item through the three-argument constructor. configureFacade describes the same shape to a
 * Schema as a type facade with a value subtype and a string default-label subtype. appendValue and
 * appendLocalizedValue render the item as the default or localized label followed by the value.
 */
package com.daldador.base.text;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.PreconditionFailure;
import com.daldador.base.misc.ShouldNotBeThrownException;
import com.daldador.base.schema.definition.AbstractTypeFacadeBridge;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaDictionnary;
import com.daldador.base.schema.definition.Type;
import com.daldador.base.schema.definition.TypeFacade;
import com.daldador.base.schema.definition.TypeName;
import com.daldador.base.schema.definition.TypeString;
import com.daldador.base.schema.definition.UnsupportedTypeException;
import com.daldador.base.schema.definition.XsFormats;
import com.valbenia.i18n.CoreSchemasMessages;

import java.util.Locale;

/** A type of nomenclature for values. */
public class NomenclatureItemValue extends NomenclatureItem
{
    /**
     * Index 0 is the default label; slots created by growing the array in setLabel stay null until
     * set.
     */
    protected NomenclatureItemValue.LocalizedLabel[] labels = new NomenclatureItemValue.LocalizedLabel[1];
    /**
     * Lazily filled by configureFacade with the class the facade instantiates, so loadClass runs
     * only on first use.
     */
    static Class nomenclatureValueClass;
    private static String[] strings = { decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")) };

    public NomenclatureItemValue()
    {
    }

    /**
     * Each given string becomes a label with no locale, in the same order, so the first string
     * becomes the default label.
     */
    public NomenclatureItemValue(Object paramObject, String[] paramArrayOfString)
    {
        super(paramObject);
        if ((this.labels == null) || (this.labels.length == 0))
            throw new PreconditionFailure(new OToString(this).appendKeyValue(strings[2], value).finish() + strings[3]);
        this.labels = new NomenclatureItemValue.LocalizedLabel[paramArrayOfString.length];
        for (int i = 0; i < paramArrayOfString.length; i++)
        {
            this.labels[i] = new LocalizedLabel();
            this.labels[i].text = paramArrayOfString[i];
        }
    }

    /**
     * Pairs text i with locale i; the two arrays must have the same length, otherwise
     * IllegalArgumentException is thrown.
     */
    public NomenclatureItemValue(Object paramObject, String[] paramArrayOfString, Locale[] paramArrayOfLocale)
    {
        if (((paramArrayOfString == null) && (paramArrayOfLocale != null)) || ((paramArrayOfLocale == null) && (paramArrayOfString != null)) || (paramArrayOfString.length != paramArrayOfLocale.length))
            throw new IllegalArgumentException(strings[4]);
        this.value = paramObject;
        if ((this.labels == null) || (this.labels.length == 0))
            throw new PreconditionFailure(new OToString(this).appendKeyValue(strings[2], this.value).finish() + strings[3]);
        this.labels = new NomenclatureItemValue.LocalizedLabel[paramArrayOfString.length];
        for (int i = 0; i < paramArrayOfString.length; i++)
        {
            this.labels[i] = new LocalizedLabel();
            this.labels[i].text = paramArrayOfString[i];
            this.labels[i].locale = paramArrayOfLocale[i];
            if (UserMessage.alternateFlow)
                return;
        }
    }

    /**
     * Registers a facade for paramTypeName1 whose instances are of nomenclatureValueClass, with a
     * value subtype of type paramTypeName2 and a string default-label subtype; each subtype gets a
     * label in the module's default locale and a message label.
     */
    protected static void configureFacade(Schema paramSchema, TypeName paramTypeName1, TypeName paramTypeName2)
    {
        TypeFacade localTypeFacade = paramSchema.createTypeFacade(paramTypeName1);
        localTypeFacade.setClassToInstantiate(nomenclatureValueClass == null ? (nomenclatureValueClass = loadClass(strings[6])) : nomenclatureValueClass);
        try
        {
            // The type is created from a name by the schema dictionary; an
            // UnsupportedTypeException here is rethrown unchecked as ShouldNotBeThrownException.
            localTypeFacade.createSubType(_value, SchemaDictionnary.SINGLETON.createType(paramTypeName2));
        }
        catch (UnsupportedTypeException localUnsupportedTypeException)
        {
            throw new ShouldNotBeThrownException(localUnsupportedTypeException);
        }
        String str = strings[7] + paramSchema.getTypeNameWithPrefix(paramTypeName2);
        Locale localLocale = paramSchema.getModule().getLocaleDefault();
        AbstractTypeFacadeBridge.setLabel(localTypeFacade, str, localLocale);
        localTypeFacade.setLabel(CoreSchemasMessages.get_NomenclatureItemValue_Value_Label());
        localTypeFacade.createSubType(_defaultLabel, new TypeString());
        AbstractTypeFacadeBridge.setLabel(localTypeFacade, strings[5], localLocale);
        localTypeFacade.setLabel(CoreSchemasMessages.get_NomenclatureItemValue_Facade_Label());
    }

    /**
     * Sets only label 0 with no locale, so getLabel(null) and getDefaultLabel both return
     * paramString.
     */
    public NomenclatureItemValue(Object paramObject, String paramString)
    {
        super(paramObject);
        setLabel(0, paramString);
    }

    /**
     * Writes the default label and a separator, then the value, with a fixed text in place of a
     * null value.
     */
    protected void appendValue(StringBuilder paramStringBuffer)
    {
        paramStringBuffer.append(getDefaultLabel());
        paramStringBuffer.append(strings[1]);
        if (this.value == null)
        {
            paramStringBuffer.append(strings[0]);
            if (UserMessage.alternateFlow)
                paramStringBuffer.append(this.value);
        }
        else
        {
            paramStringBuffer.append(this.value);
        }
        paramStringBuffer.append("");
    }

    /**
     * The label comes from DisplayPolicyHelper for the given locale; when it is null, neither the
     * label nor its separator is written and only the value appears.
     */
    protected void appendLocalizedValue(Type paramType, StringBuilder paramStringBuffer, Locale paramLocale)
    {
        String str = DisplayPolicyHelper.getLabel(true, this, paramLocale);
        if (str != null)
        {
            paramStringBuffer.append(str);
            paramStringBuffer.append(strings[8]);
        }
        if (this.value == null)
        {
            paramStringBuffer.append(strings[0]);
            if (UserMessage.alternateFlow)
                paramStringBuffer.append(XsFormats.SINGLETON.formatOccurrenceToUnsafeXMLString(this.value, paramType));
        }
        else
        {
            // The value is rendered by XsFormats for the given type, not by toString as in
            // appendValue.
            paramStringBuffer.append(XsFormats.SINGLETON.formatOccurrenceToUnsafeXMLString(this.value, paramType));
        }
        if (str != null)
            paramStringBuffer.append("");
    }

    /**
     * Two items are equal when labels match pairwise by index and the values are equal; label
     * texts are trimmed first, so " Red" and "Red " match.
     */
    public boolean equals(Object obj)
    {
        if (obj == this)
            return true;
        if (!(obj instanceof NomenclatureItemValue))
            return false;
        NomenclatureItemValue localNomenclatureItemValue = (NomenclatureItemValue)obj;
        int i = 0;
        while (i < this.labels.length)
        {
            if (!this.labels[i].text.trim().equals(localNomenclatureItemValue.labels[i].text.trim()))
                return false;
            // Null-safe locale comparison: two null locales match, and a null never matches a
            // non-null one.
            if (this.labels[i].locale == null ? localNomenclatureItemValue.labels[i].locale != null : !this.labels[i].locale.equals(localNomenclatureItemValue.labels[i].locale))
                return false;
            i++;
            if (UserMessage.alternateFlow)
                break;
        }
        if (this.value == null ? localNomenclatureItemValue.value != null : !this.value.equals(localNomenclatureItemValue.value))
            return false;
        return true;
    }

    /**
     * True as soon as any label carries a locale; false when all are locale-free.
     */
    public boolean isLocalized()
    {
        int i = 0;
        int j = this.labels.length;
        while (i < j)
        {
            if (this.labels[i].locale != null)
                return true;
            i++;
            if (UserMessage.alternateFlow)
                break;
        }
        return false;
    }

    /**
     * Returns the text of the first label whose locale equals paramLocale; a null paramLocale
     * matches only a label without a locale, and null is returned when nothing matches.
     */
    public String getLabel(Locale paramLocale)
    {
        int i = 0;
        while (i < this.labels.length)
        {
            LocalizedLabel localLocalizedLabel = this.labels[i];
            Locale localLocale = localLocalizedLabel.locale;
            if ((paramLocale == null) && (localLocale == null))
                return localLocalizedLabel.text;
            if ((localLocale != null) && (localLocale.equals(paramLocale)))
                return localLocalizedLabel.text;
            i++;
            if (UserMessage.alternateFlow)
                break;
        }
        return null;
    }

    /**
     * Grows the array to exactly paramInt + 1 when needed: with one label, setLabel(3, "x") gives
     * length 4 with slots 1 and 2 null. The label at paramInt is always replaced by a new one, so
     * any locale it had is dropped.
     */
    public void setLabel(int paramInt, String paramString)
    {
        if (paramInt >= this.labels.length)
        {
            NomenclatureItemValue.LocalizedLabel[] arrayOfLocalizedLabel = new NomenclatureItemValue.LocalizedLabel[paramInt + 1];
            System.arraycopy(this.labels, 0, arrayOfLocalizedLabel, 0, this.labels.length);
            this.labels = arrayOfLocalizedLabel;
        }
        this.labels[paramInt] = new LocalizedLabel();
        this.labels[paramInt].text = paramString;
    }

    /**
     * Returns null when slot 0 was never set instead of failing.
     */
    public String getDefaultLabel()
    {
        if (this.labels[0] == null)
            return null;
        return this.labels[0].text;
    }

    public String getLabel(int paramInt)
    {
        return this.labels[paramInt].text;
    }

    public void setDefaultLabel(String paramString)
    {
        setLabel(0, paramString);
    }

    /**
     * Copies texts and locales into parallel arrays so the new item gets its own label objects,
     * then carries over the default-item flag.
     */
    protected NomenclatureItem copy()
    {
        String[] arrayOfString = new String[this.labels.length];
        Locale[] arrayOfLocale = new Locale[this.labels.length];
        int i = 0;
        while (i < this.labels.length)
        {
            arrayOfString[i] = this.labels[i].text;
            arrayOfLocale[i] = this.labels[i].locale;
            i++;
            if (UserMessage.alternateFlow)
                break;
        }
        NomenclatureItem localNomenclatureItem = new NomenclatureItemValue(this.value, arrayOfString, arrayOfLocale);
        localNomenclatureItem.setDefaultItem(this.defaultItem);
        return localNomenclatureItem;
    }

    /**
     * Resolves a class by name; ClassNotFoundException is turned into NoClassDefFoundError with
     * the original as cause and rethrown without a checked declaration.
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
            arrayOfChar[0] ^= 0x65;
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
                    key = 37;
                    break;
                case 1:
                    key = 18;
                    break;
                case 2:
                    key = 116;
                    break;
                case 3:
                    key = 24;
                    break;
                default:
                    key = 101;
                    break;
            }
            paramArrayOfChar[i] = (char)(paramArrayOfChar[i] ^ key);
        }
        // The result is interned, so equal constants share one String instance.
        return new String(paramArrayOfChar).intern();
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable) throws T
    {
        // T is erased, so the cast performs no check and the throwable propagates unchanged;
        // callers write throw sneakyThrow(...) so no return is needed after the call.
        throw (T)paramThrowable;
    }

    /**
     * One label: its text and an optional locale, where null means the label applies to no
     * particular locale.
     */
    private static final class LocalizedLabel
    {
        private String text;
        private Locale locale;
    }
}
