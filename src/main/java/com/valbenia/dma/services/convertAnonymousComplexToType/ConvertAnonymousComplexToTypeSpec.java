/*
 * Carries the inputs of one conversion: the new type name, its documentation, the element whose
 * anonymous complex type is converted, and whether that element's properties are copied onto the
 * type. ConvertAnonymousComplexToTypeProcedure reads every field through the getters, and nothing
 * changes after construction. The constructor checks only the name.
 */
package com.valbenia.dma.services.convertAnonymousComplexToType;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.dma.persistence.DmpElement;

public final class ConvertAnonymousComplexToTypeSpec
{
    private final String typeName;

    private final LabelDescription documentation;

    private final DmpElement anonymouComplexToConvert;

    /**
     * When false, the procedure changes only the name and documentation of the type.
     */
    private final boolean copyPropertiesFromElement;

    public ConvertAnonymousComplexToTypeSpec(final String typeName,
                                             final LabelDescription documentation,
                                             final DmpElement anonymousComplexToConvert,
                                             final boolean copyPropertiesFromElement)
    {
        super();
        // An empty name is rejected before any field is set, so no spec exists without a name.
        // Documentation and element are stored without checks.
        if (StringUtils.isEmpty(typeName))
        {
            // encodedMessage is declared at the end of the class but is a static field, so it is
            // set when the class initializes, before any constructor runs.
            throw new IllegalArgumentException(encodedMessage);
        }
        this.typeName = typeName;
        this.documentation = documentation;
        this.anonymouComplexToConvert = anonymousComplexToConvert;
        this.copyPropertiesFromElement = copyPropertiesFromElement;
    }

    public String getTypeName()
    {
        return this.typeName;
    }

    public LabelDescription getDocumentation()
    {
        return this.documentation;
    }

    public DmpElement getAnonymousComplexToConvert()
    {
        return this.anonymouComplexToConvert;
    }

    public final boolean isCopyPropertiesFromElement()
    {
        return copyPropertiesFromElement;
    }

    /**
     * XORs each character in place with a key that repeats every five positions, then interns the
     * result.
     */
    private static String decodeString(final char[] array)
    {
        int arrayLen;
        final char[] stringChars = array;
        arrayLen = stringChars.length;
        for (int i = 0; arrayLen > i; ++i)
        {
                final char mask = switch (i % 5)
                {
                    case 0 -> ';';
                    case 1 -> 'G';
                    case 2 -> '1';
                    case 3 -> 'z';
                    default -> 'd';
                };
                stringChars[i] = (char)(stringChars[i] ^ mask);
        }

        return new String(stringChars).intern();
    }

    private static char[] stringToCharArray(final String input)
    {
        final char[] myChars = input.toCharArray();
        if (myChars.length < 2)
        {
            myChars[0] ^= 100;
        }
        return myChars;
    }

    public static boolean toggle = false;
    private static final String encodedMessage = decodeString(stringToCharArray(""));
}
