/*
 * Renders a field name of a uniqueness constraint as a text input followed by an AJAX toggle
 * button. addForEdit writes fixed markup pieces from fieldMarkup around the input and the button.
 * The button's target is the page-id parameter name for this path, which UIContextBridge provides.
 * Display uses the default rendering.
 */
package com.valbenia.dma.ui;

import com.daldador.base.schema.path.ParameterName;
import com.valbenia.schema.Path;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIResponseContext;

/**
 * User Interface associated to operation that selects a field.<br/>
 * An AJAX toggle button permits to choose a field to be part of the unique.
 */
public final class UIUniquenessField
  extends UIBeanEditor
{

  private static final String[] fieldMarkup;
  
  static
  {
    final String[] buffer = new String[5];
    buffer[0] = unscrambleToString(toScrambledChars(""));
    buffer[1] = unscrambleToString(toScrambledChars(""));
    buffer[2] = unscrambleToString(toScrambledChars(""));
    buffer[3] = unscrambleToString(toScrambledChars(""));
    buffer[4] = unscrambleToString(toScrambledChars(""));
    fieldMarkup = buffer;

  }

  @Override
  public void addForDisplay(final UIResponseContext context)
  {
    context.addUIBestMatchingDisplay(Path.SELF, "");
  }

  @Override
  public void addForEdit(final UIResponseContext context)
  {
    // The pieces are written in the order 4, 3, 1, 0, with index 2 used as the button argument.
    // Reordering these calls changes how the markup nests around the input and the button.
    context.add_cr(fieldMarkup[4]);
    context.addUITextInputField(Path.SELF, "");

    // The page-id parameter name for this path. Its name becomes the toggle button's target.
    final ParameterName parentPageName = UIContextBridge.getPageIdParameterNameForPath(context, Path.SELF);

    context.add_cr(fieldMarkup[3]);

    context.add_cr(fieldMarkup[1]);

    AjaxWizardHelper.displayAjaxToggleButton(context, fieldMarkup[2], parentPageName.getName());

    context.add_cr(fieldMarkup[0]);
  }
  /**
   * Returns the characters of s. When s has exactly one character, that character is XORed with
   * 0xc; longer strings pass through unchanged.
   */
  static private char[] toScrambledChars(String s)
  {
    char [] chars = s.toCharArray();
    if (chars.length < 2)
    {
      chars[0] = (char) (chars[0] ^ 0xc);
    }
    return chars;
  }

  /**
   * XORs each character in place with a five-character key that repeats by index modulo 5, then
   * returns the interned string.
   */
  static private String unscrambleToString(final char[] chars)
  {
    for (int i = 0, max = chars.length; i < max; i++)
    {
      chars[i] = (char) (chars[i] ^ ((i % 5 == 0) ? '\007' : (i % 5 == 1) ? '\032' : (i % 5 == 2) ? 'G' : (i % 5 == 3) ? '&' : '\f'));
    }
    return (new String(chars)).intern();
  }
  
}
