/*
 * Picks how to render a uniqueness constraint from whether the node's last path step is indexed.
 * Indexed nodes are handed to a new UIUniquenessWithValidationMessages for each call. Other nodes
 * get the localized help text, then the default display or editor. The edit path adds uniqueMarkup
 * between the help text and the editor.
 */
package com.valbenia.dma.ui;

import com.valbenia.i18n.DMAMessages;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIContext;
import com.valbenia.ui.UIResponseContext;

/**
 * Updates unique message and adds some explanations.
 */
public final class UIUniqueness
  extends UIBeanEditor
{

  /**
   * Markup added only on the non-indexed edit path, after the help text.
   */
  private static final String uniqueMarkup;

  static
  {
    uniqueMarkup = unscrambleToString(toScrambledChars(""));
  }

  @Override
  public void addForDisplay(final UIResponseContext context)
  {
    if (isIndexed(context))
    {
      new UIUniquenessWithValidationMessages().addForDisplay(context);
    }
    else
    {
      context.add(DMAMessages.get_Dma_Constraint_Unique_Help().formatMessage(context.getLocale()));
      context.addUIBestMatchingDisplay(Path.SELF, "");
    }
  }

  @Override
  public void addForEdit(final UIResponseContext context)
  {
    if (isIndexed(context))
    {
      new UIUniquenessWithValidationMessages().addForEdit(context);
    }
    else
    {
      context.add(DMAMessages.get_Dma_Constraint_Unique_Help().formatMessage(context.getLocale()));
      context.add(uniqueMarkup);
      context.addUIBestMatchingEditor(Path.SELF, "");
    }
  }

  /**
   * The same check is used for display and edit, so both always take the same branch for a given
   * node.
   */
  private boolean isIndexed(final UIContext context)
  {
    return context.getPathInAdaptation().getLastStep().isIndexed();
  }
  
  /**
   * Returns the characters of s. When s has exactly one character, that character is XORed with
   * 0x8; longer strings pass through unchanged.
   */
  static private char[] toScrambledChars(String s)
  {
    char [] chars = s.toCharArray();
    if (chars.length < 2)
    {
      chars[0] = (char) (chars[0] ^ 0x8);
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
      chars[i] = (char) (chars[i] ^ ((i % 5 == 0) ? '\016' : (i % 5 == 1) ? 'd' : (i % 5 == 2) ? '2' : (i % 5 == 3) ? '|' : '\b'));
    }
    return (new String(chars)).intern();
  }
  
}
