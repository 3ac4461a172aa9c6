/*
 * Renders an incremental search selector as a list of choices and feeds its submitted value back
 * into validation. doResponse writes fixed text pieces around the web name and attributes. It then
 * walks a DisplayCursor, writing each item's formatted value and display text, and adds a marker
 * piece for the item equal to the current occurrence. The shared singleIterationFlag can end the
 * walk after one item, and an empty cursor gets a fallback piece before the closing one.
 * preValidate reads the optional request parameter under the same web name and hands it to the
 * builder.
 */
package com.daldador.core.ui.configuration;

import com.daldador.base.misc.ValueToHTMLEscaping;
import com.daldador.base.text.DisplayCursor;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIIncrementalSearchSelector;

public class UIIncrementalSearchSelectorDefaultVC extends UIIncrementalSearchSelectorAbstractVC {
    /**
     * Decoded at class initialisation and addressed only by index: 6 opens, 3 follows the name, 1
     * and 4 wrap each item, 2 marks the match, 0 is the empty case, 5 closes.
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
    protected void doResponse(UIIncrementalSearchSelector uiIncrementalSearchSelector, UIBuilder uiBuilder) {
        // Read once so the loop's stopping rule stays fixed even if the shared field changes
        // mid-render.
        boolean singleIteration = singleIterationFlag;
        uiBuilder.add(fragments[6]);
        uiBuilder.add(uiIncrementalSearchSelector.getWebName());
        uiBuilder.add(fragments[3]);
        this.addAttributes(uiIncrementalSearchSelector, uiBuilder);
        uiBuilder.add("");
        // Unescaped text compared with each item's formatted value; with items X and Y and
        // occurrence Y, only Y gets fragments[2].
        String occurence = uiIncrementalSearchSelector.formatOccurrence(ValueToHTMLEscaping.NONE, uiBuilder);
        boolean boolFlag = false;
        DisplayCursor dc = uiIncrementalSearchSelector.cursor(uiBuilder);

        while(dc.nextItem()) {
            boolFlag = true;
            String rawValue = dc.formatCurrentValue();
            String displayValue = dc.displayCurrentValue();
            uiBuilder.add(fragments[1]);
            uiBuilder.add(rawValue);
            uiBuilder.add("");
            if (rawValue.equals(occurence)) {
                uiBuilder.add(fragments[2]);
            }

            uiBuilder.add("");
            uiBuilder.add(displayValue);
            uiBuilder.add(fragments[4]);
            if (singleIteration) {
                break;
            }
        }

        // False only when nextItem returned false on its first call.
        if (!boolFlag) {
            uiBuilder.add(fragments[0]);
        }

        uiBuilder.add(fragments[5]);
    }

    @Override
    protected void preValidate(UIIncrementalSearchSelector uiIncrementalSearchSelector, UIBuilder uiBuilder, ValidationContext validationContext) {
        String uiValue = uiBuilder.getOptionalRequestParameterValue(uiIncrementalSearchSelector.getWebName());
        uiBuilder.preValidate(uiIncrementalSearchSelector, uiValue, validationContext);
    }
    private static char[] toXorChars(String originalString) {
        char[] originalChars = originalString.toCharArray();
        if(originalChars.length < 2) { // one-character strings are XORed once more
            originalChars[0] ^= 'p'+2;
        }
        return originalChars;
    }
    private static String xorDecode(char[] originalChars) {
        char[] decodedChars = originalChars;
        for(int i = 0, len = decodedChars.length; i < len; i++) {
            // Each char is XORed in place with the key entry at i % 5, and the decoded string is
            // interned.
            decodedChars[i] ^= new int[]{ (int)'@', (int)'c', (int)'y', (int)'=', (int)'r'}[i % 5];
        }
        return new String(decodedChars).intern();
    }
}
