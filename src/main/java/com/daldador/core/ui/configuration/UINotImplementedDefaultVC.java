/*
 * Placeholder renderer whose two entry points both throw ShouldNotBeCalledException, each with its
 * own decoded message. Any render or validation routed to it therefore fails at once instead of
 * producing output.
 */
package com.daldador.core.ui.configuration;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIComponent;

public final class UINotImplementedDefaultVC extends UIAbstractVC {
    /**
     * Decoded at class initialisation: index 0 is the message for doResponse and index 1 the
     * message for preValidate.
     */
    private static final String[] fragments = new String[] {
        xorDecode(toXorChars("")), 
        xorDecode(toXorChars("")) 
    };

    public UINotImplementedDefaultVC() { }

    @Override
    public final void doResponse(UIComponent uiComponent, UIBuilder uiBuilder) {
        throw new ShouldNotBeCalledException(fragments[0]);
    }

    @Override
    public final void preValidate(UIComponent uiComponent, UIBuilder uiBuilder, ValidationContext validationContext) {
        throw new ShouldNotBeCalledException(fragments[1]);
    }
    private static char[] toXorChars(String originalString) {
        char[] originalChars = originalString.toCharArray();
        if(originalChars.length < 2) { // one-character strings are XORed once more
            originalChars[0] ^= 'Q'+32;
        }
        return originalChars;
    }
    private static String xorDecode(char[] originalChars) {
        char[] decodedChars = originalChars;
        for(int i = 0, len = decodedChars.length; i < len; i++) {
            // Each char is XORed in place with the key entry at i % 5, so a seven-char string uses
            // entries 0 to 4 and then 0 and 1; the result is interned.
            decodedChars[i] ^= new int[]{ (int)'?', (int)'\u007f', (int)'\n', (int)'^', (int)'q'}[i % 5];
        }
        return new String(decodedChars).intern();
    }
}
