/*
 * UI bean editor that writes a fixed text to the response context for each of its three rendering
 * modes: form display, table cell and edit form. None of the three methods reads the bean's value,
 * so whatever is stored never reaches the page through this editor.
 */
package com.valbenia.d3;

import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;

public final class PasswordHiddenEditor extends UIBeanEditor
{

    @Override
    public void addForDisplay(final UIResponseContext  aContext)
    {
        aContext.add(strings[0]);
    }

    @Override
    public void addForDisplayInTable(final UIResponseContext  aContext)
    {
        aContext.add(strings[1]);
    }

    @Override
    public void addForEdit(final UIResponseContext  aContext)
    {
        aContext.add(strings[2]);
    }

    public PasswordHiddenEditor()
    {
        super();
    }

    /**
     * Fixed outputs chosen by mode: index 0 for display, 1 for table display and 2 for edit. They
     * are decoded once when the class loads.
     */
    private static final String[] strings = {xorDecode(toXorChars("")),
                                             xorDecode(toXorChars("")),
                                             xorDecode(toXorChars(""))};

    /**
     * XORs each character in place with a key that cycles every five positions, then interns the
     * string.
     */
    private static String xorDecode(char[] chars) {
        for (int i = 0,j = chars.length; i < j; ++i) {
            int key;
            switch (i % 5) {
                case 0: key = 110; break;
                case 1: key = 119; break;
                case 2: key = 46; break;
                case 3: key = 104; break;
                default: key = 16; break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    private static char[] toXorChars(String encodedString) {
        char[] chars = encodedString.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x10;
        }
        return chars;
    }
}
