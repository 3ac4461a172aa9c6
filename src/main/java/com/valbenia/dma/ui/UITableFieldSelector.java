/*
 * Renders a text input for a table field, with an AJAX toggle button for picking the field, but
 * only when the node's last path step is indexed. Otherwise it falls back to the default editor.
 * The input's name is spliced into markup pieces from markupParts, which the first static block
 * fills. validateInput reads the posted text and stores it, or stores null when it is empty.
 * Static blocks run in textual order, so markupParts is set before inputFieldId.
 */
package com.valbenia.dma.ui;

import com.daldador.base.misc.StringUtils;
import com.valbenia.schema.Path;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;

/**
 * User interface of the Internal table field text input.
 * This component add a button which raises a launch AJAX screen to choose the table field.
 */
public final class UITableFieldSelector
  extends UIBeanEditor
{
  
  private static final String inputFieldId;
  private static final String[] markupParts;

  static
  {
    final String[] buffer = new String[8];
    buffer[0] = unscrambleToString(toScrambledChars(""));
    buffer[1] = unscrambleToString(toScrambledChars(""));
    buffer[2] = unscrambleToString(toScrambledChars(""));
    buffer[3] = unscrambleToString(toScrambledChars(""));
    buffer[4] = unscrambleToString(toScrambledChars(""));
    buffer[5] = unscrambleToString(toScrambledChars(""));
    buffer[6] = unscrambleToString(toScrambledChars(""));
    buffer[7] = unscrambleToString(toScrambledChars(""));

    markupParts = buffer;
  }

  static
  {
    inputFieldId = unscrambleToString(toScrambledChars(""));
  }

  @Override
  public void addForDisplay(UIResponseContext context)
  {
    context.addUIBestMatchingDisplay(Path.SELF, "");
  }

  @Override
  public void addForEdit(UIResponseContext context)
  {
    // Select is only available for indexed ref
    if (!context.getPathInAdaptation().getLastStep().isIndexed())
    {
      context.addUIBestMatchingEditor(Path.SELF, "");
      return;
    }
    
    final String inputName = context.getWebNameFor(markupParts[5]);
    
    String value = (String) context.getValue();
    // A null value becomes an empty string, so the value attribute is always written.
    if (value == null)
    {
      value = "";
    }
    
    // The calls chain on the returned context. The input name appears twice, between three markup
    // pieces, so the pieces must stay in this order to form valid markup.
    context.add_cr(markupParts[3]).
    addSafeAttribute(markupParts[2], value).
    add(markupParts[6] + inputName + markupParts[1] + inputName + markupParts[0]);

    // The toggle button targets the same name written into the input, so the wizard writes its
    // choice into that input.
    AjaxWizardHelper.displayAjaxToggleButton(context, markupParts[4], inputName);

    // Added without checking for errors, so any message for this node appears under the input.
    context.addUIValidationMessage(Path.SELF);
  }

  @Override
  public void validateInput(UIRequestContext context)
  {
    final String inputName = context.getWebNameFor(markupParts[7]);
    final String inputValue = context.getOptionalRequestParameterValue(inputName);
    // Empty or absent input clears the value to null rather than storing an empty string.
    if (StringUtils.isEmpty(inputValue))
    {
      context.getValueContext().setNewValue(null);
    }
    else
    {
      context.getValueContext().setNewValue(inputValue);
    }
  }
  
  /**
   * Returns the characters of s. When s has exactly one character, that character is XORed with
   * 0x6c; longer strings pass through unchanged.
   */
  static private char[] toScrambledChars(String s)
  {
    char [] chars = s.toCharArray();
    if (chars.length < 2)
    {
      chars[0] = (char) (chars[0] ^ 0x6c);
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
      chars[i] = (char) (chars[i] ^ ((i % 5 == 0) ? '\001' : (i % 5 == 1) ? '\035' : (i % 5 == 2) ? 'E' : (i % 5 == 3) ? 'U' : 'l'));
    }
    return (new String(chars)).intern();
  }
  
}
