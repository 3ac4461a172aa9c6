/*
 * Renders an enumeration facet as a list of choices and feeds its submitted value back into
 * validation. doResponse writes fixed text pieces around the component's web name and attributes.
 * It then walks a DisplayCursor, writing each item's formatted value and display text, and adds an
 * extra piece when an item's value equals the component's current occurrence. The inherited
 * singleIterationFlag can stop the walk after the first item, and a fallback piece is written when
 * the cursor yields nothing. preValidate passes the optional request parameter under the same web
 * name to the builder.
 */
package com.daldador.core.ui.configuration;

import com.daldador.base.misc.ValueToHTMLEscaping;
import com.daldador.base.text.DisplayCursor;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIFacetEnumeration;

public class UIFacetEnumerationDefaultVC extends UIFacetEnumerationAbstractVC {
    /**
     * Decoded once at class initialisation; doResponse refers to the pieces only by index, so
     * their order must be kept.
     */
    private static final String[] fragments = new String[] {
        xorDecode(toXorChars("")), 
        xorDecode(toXorChars("")), 
        xorDecode(toXorChars("")), 
        xorDecode(toXorChars("")), 
        xorDecode(toXorChars("")), 
        xorDecode(toXorChars("")), 
        xorDecode(toXorChars(""))
    };

    @Override
    protected void doResponse(UIFacetEnumeration uiFacetEnumeration, UIBuilder uiBuilder) {
        // Copied into a local, so a change to the shared flag during this call does not alter the
        // loop below.
        boolean singleIteration = singleIterationFlag;
        uiBuilder.add(fragments[1]);
        uiBuilder.add(uiFacetEnumeration.getWebName());
        uiBuilder.add(fragments[6]);
        this.addAttributes(uiFacetEnumeration, uiBuilder);
        uiBuilder.add("");
        // Formatted with ValueToHTMLEscaping.NONE and used only for the equality test in the loop;
        // with items A, B, C and occurrence B, only the second item receives fragments[2].
        String occurence = uiFacetEnumeration.formatOccurrence(ValueToHTMLEscaping.NONE, uiBuilder);
        boolean boolFlag = false;
        DisplayCursor dc = uiFacetEnumeration.cursor(uiBuilder);

        while(dc.nextItem()) {
            boolFlag = true;
            String rawValue = dc.formatCurrentValue();
            String displayValue = dc.displayCurrentValue();
            uiBuilder.add(fragments[5]);
            uiBuilder.add(rawValue);
            uiBuilder.add("");
            if (rawValue.equals(occurence)) {
                uiBuilder.add(fragments[2]);
            }

            uiBuilder.add("");
            uiBuilder.add(displayValue);
            uiBuilder.add(fragments[0]);
            if (singleIteration) {
                break;
            }
        }

        // Set only inside the loop, so this branch runs only when the cursor produced no item.
        if (!boolFlag) {
            uiBuilder.add(fragments[3]);
        }

        uiBuilder.add(fragments[4]);
    }

    @Override
    protected void preValidate(UIFacetEnumeration uiFacetEnumeration, UIBuilder uiBuilder, ValidationContext validationContext) {
        String uiValue = uiBuilder.getOptionalRequestParameterValue(uiFacetEnumeration.getWebName());
        uiBuilder.preValidate(uiFacetEnumeration, uiValue, validationContext);
    }

    private static char[] toXorChars(String originalString) {
        char[] originalChars = originalString.toCharArray();
        if(originalChars.length < 2) { // one-character strings are XORed once more
            originalChars[0] ^= ' '+75;
        }
        return originalChars;
    }
    private static String xorDecode(char[] originalChars) {
        char[] decodedChars = originalChars;
        for(int i = 0, len = decodedChars.length; i < len; i++) {
            // XORs each char in place with a five-entry key picked by i % 5, so the sixth char
            // reuses the first key value; the result is interned.
            decodedChars[i] ^= new int[]{ 93, 90, 83, 59, 107}[i % 5];
        }
        return new String(decodedChars).intern();
    }
}
