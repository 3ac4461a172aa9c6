/*
 * Renders a resource path value. In display mode it uses the default best-matching display. In
 * edit mode it shows a plain text input, followed by an Ajax toggle button that AjaxWizardHelper
 * builds from a constant decoded once at class load and from the web name of the field.
 */
package com.valbenia.dma.ui;

import com.valbenia.schema.Path;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;

/**
 * UIBean to display a service resource path
 */
public final class ServiceResourcePathUIBean extends UIBeanEditor
{
    /**
     * Set during static initialisation through the private static helpers below, so it is ready
     * before any instance renders; every instance shares the one interned value.
     */
    private static final String encodedPath = decodeString(toChars(""));

    @Override
    public void addForDisplay(final UIResponseContext context)
    {
        // Default display of path values
        context.addUIBestMatchingDisplay(Path.SELF, "");
    }

    @Override
    public void addForEdit(final UIResponseContext context)
    {
        // Text input editor
        context.addUITextInputField(Path.SELF, "");
        // add ajax toggle button
        AjaxWizardHelper.displayAjaxToggleButton(context, encodedPath, context.getWebNameForPath(Path.SELF));
    }

    /**
     * Turns the literal into a mutable char array that decodeString then rewrites in place; arrays
     * of length two or more are returned unchanged.
     */
    private static char[] toChars(String input) {
       char[] chars = input.toCharArray();
       if (chars.length < 2) {
          chars[0] ^= 77;
       }

       return chars;
    }

    /**
     * XORs each char in place with one of five keys chosen by its index mod 5, so indexes 0, 5 and
     * 10 share a key, then interns the result so equal decoded strings share one instance.
     */
    private static String decodeString(char[] chars) {
       int length = chars.length;
       char[] resultChars = chars;

       for(int i = 0; length > i; ++i) {
          char key;
          switch(i % 5) {
          case 0:
             key = '$';
             break;
          case 1:
             key = 'i';
             break;
          case 2:
             key = '+';
             break;
          case 3:
             key = 'Y';
             break;
          default:
             key = 'M';
          }

          resultChars[i] = (char)(resultChars[i] ^ key);
       }

       return (new String(resultChars)).intern();
    }
}
