package com.daldador.core.ui.component;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.core.ui.ActiveComponentModel;
import com.daldador.core.ui.TagParser;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIConfigurator;

/**
 * Last component on the screen.
 * 
 */

public class UIBottomComponent extends UIComponent {

    /**
     * Constructor.
     * 
     * @param min
     */

    public UIBottomComponent(TagParser min) {

    }



    /**
     * Renders the bottom through the finite state machine of the builder.
     * 
     * @param uib
     * @param acm
     */

    @Override
    public void doResponse(UIBuilder uib, ActiveComponentModel acm) {

        uib.getFiniteStateMachine().doResponseBottom(uib);

    }



    /**
     * Not supported; always throws.
     * 
     * @param uib
     * @param uic
     */

    @Override
    public void doResponse(UIBuilder uib, UIConfigurator uic) {

        throw new ShouldNotBeCalledException(TEXT);

    }



    private static final String TEXT = decode(toChars(""));



    private static char[] toChars(String s) {

        char[] chars = s.toCharArray();

        if (chars.length < 2) {
            chars[0] ^= 0x7f;
        }

        return chars;

    }



    // XOR with a five-value rotating key
    private static String decode(char[] chars) {

        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 79;
                    break;
                case 1:
                    key = 27;
                    break;
                case 2:
                    key = 21;
                    break;
                case 3:
                    key = 64;
                    break;
                default:
                    key = 127;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }

        return new String(chars).intern();

    }

}
