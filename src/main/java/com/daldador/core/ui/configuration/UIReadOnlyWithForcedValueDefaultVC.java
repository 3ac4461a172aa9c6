/*
 * Default view for read-only forced-value components. Any call to its rendering hook throws
 * ShouldNotBeCalledException with a message built when the class loads. Pre-validation is passed
 * to the inherited preValidateComponent.
 */
package com.daldador.core.ui.configuration;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIReadOnlyWithForcedValue;

public class UIReadOnlyWithForcedValueDefaultVC extends UIReadOnlyWithForcedValueAbstractVC
{
private static final String errorMessage;

@Override
protected void doResponse(UIReadOnlyWithForcedValue comp, UIBuilder ub)
{
        // Reached only after the parent's locality check has returned a non-null component.
        throw new ShouldNotBeCalledException(errorMessage);
}
@Override
protected void preValidate(UIReadOnlyWithForcedValue comp, UIBuilder ub, ValidationContext context)
{
        this.preValidateComponent(comp, ub, context);
}


/**
 * Short arrays get their first char XORed with a fixed value before decoding.
 */
private static char[] charsOf (String string)
{
        char [] chars = string.toCharArray();
        if (chars.length < 2)
                chars[0] = (char) (chars[0] ^ (char) 5);
        return chars;
}
// XOR with a repeating five-value key
private static String decodeString (char[] chars)
{
        // Changes the array in place, with the key chosen by i % 5.
        char[] decoded = chars;
        for (int i = 0, j = decoded.length; i < j; i++)
        {
                int key;
                switch (i % 5)
                {
                case 0: key = 102; break;
                case 1: key = 86; break;
                case 2: key = 26; break;
                case 3: key = 1; break;
                default: key = 5; break;
                }
                decoded[i] = (char) (decoded[i] ^ key);
        }
        return new String(decoded).intern();
}
static 
{
        // Computed once, when the class is initialised.
        errorMessage = decodeString(charsOf(""));
}
}
