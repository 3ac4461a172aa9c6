/*
 * Base for label renderers. doResponse renders only when checkComponentIsLocal returns a component
 * and passes it uncast to the abstract hook. preValidate always throws ShouldNotBeCalledException,
 * so labels never take part in validation.
 */
package com.daldador.core.ui.configuration;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIComponent;
import com.daldador.core.ui.component.UIComponentOnOneAspect;

public abstract class UILabelAbstractVC extends UIAbstractVC {
    /**
     * Message prefix decoded once; preValidate appends the concrete class name to it.
     */
    private static final String errorPrefix = xorDecode(toXorChars(""));

    public UILabelAbstractVC() {
    }

    @Override
    public final void doResponse(UIComponent originalComponent, UIBuilder uiBuilder) {
        UIComponentOnOneAspect localComponent = this.checkComponentIsLocal((UIComponentOnOneAspect)originalComponent, uiBuilder);

        try {
            // A null from checkComponentIsLocal ends rendering with no output.
            if (localComponent == null) {
                return;
            }
        } catch (ShouldNotBeCalledException e) {
            throw e;
        }

        this.doResponse(localComponent, uiBuilder);
    }

    protected abstract void doResponse(UIComponentOnOneAspect uiComponentOnOneAspect, UIBuilder uiBuilder);

    @Override
    public final void preValidate(UIComponent component, UIBuilder uiBuilder, ValidationContext validationContext) {
        // getClass() gives the runtime subclass, so the message names the concrete renderer that
        // was asked to validate.
        throw new ShouldNotBeCalledException(errorPrefix + this.getClass().getName());
    }

    private static char[] toXorChars(String originalString) {
        char[] originalChars = originalString.toCharArray();
        if(originalChars.length < 2) { // one-character strings are XORed once more
            originalChars[0] ^= ' '+72;
        }
        return originalChars;
    }
    private static String xorDecode(char[] originalChars) {
        char[] decodedChars = originalChars;
        for(int i = 0, len = decodedChars.length; i < len; i++) {
            // Each char is XORed in place with the key entry at i % 5, and the result is interned.
            decodedChars[i] ^= new int[]{ (int)'m', (int)'y', (int)'o', (int)'w', (int)'h'}[i % 5];
        }
        return new String(decodedChars).intern();
    }
}
