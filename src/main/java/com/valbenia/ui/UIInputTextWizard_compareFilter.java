/*
 * Supplies a list-style input wizard whose items are the comparison filters in the shared
 * CompareFilterBridge list. init must run first and store a non-null display policy.
 * getNomenclature uses that policy to turn each filter's label into display text, while the
 * filter's formatted form becomes the stored value. The chosen item replaces the field's text, and
 * the error message thrown by init is built once, when the class loads.
 */
package com.valbenia.ui;

import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.Nomenclature;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.module.BuiltInMessages;
import com.valbenia.service.comparison.CompareFilter;
import com.valbenia.service.comparison.CompareFilterBridge;

import java.util.List;

/**
 * The Class UIInputTextWizard_compareFilter.
 */
public final class UIInputTextWizard_compareFilter extends UIInputTextWizard
{
  // Divers
  /** The display policy. */
  private DisplayPolicy displayPolicy;

  /**
   * {@inheritDoc}
   */
  @Override
  public void init(WizardParametersMap parameters)
  {

    // DisplayPolicy
    try
    {
      this.displayPolicy = (DisplayPolicy) parameters
          .getParameterValue(UIInputTextWizard.WizardParameterName.DISPLAY_POLICY);
      if (this.displayPolicy == null)
      {
        // This is thrown when the map holds no display policy. The catch just below only rethrows
        // it unchanged to the caller.
        throw new IllegalArgumentException(errorMessage);
      }
    } catch (IllegalArgumentException i)
    {
      throw i;
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public DisplayMode getDisplayMode()
  {
    return DisplayMode.LIST;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public InsertionMode getInsertionMode()
  {
    return InsertionMode.REPLACE;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public UserMessage getLabel()
  {
    return BuiltInMessages.get_Service_Compare_Properties_Compare_CompareFilter_Label();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Nomenclature getNomenclature()
  {
    // A non-zero shared flag stops the loop after its first pass.
    int editorFlag = UIBeanEditor.controlFlag;
    // Items keep the order of COMPARE_FILTERS_LIST, because no sort is applied here.
    Nomenclature nomenclature = new Nomenclature();

    List<CompareFilter> compareFilters = CompareFilterBridge.COMPARE_FILTERS_LIST;

    for (CompareFilter compareFilter : compareFilters)
    {
      // The key is the filter's formatted string, which is the value inserted into the field. The
      // label is the filter's user message rendered through the display policy, so getNomenclature
      // needs init to have run.
      nomenclature.addItemValue(compareFilter.format(),
          this.displayPolicy.formatUserMessage(compareFilter.getLabel()));
      if (editorFlag != 0)
        break;
    }

    return nomenclature;
  }

  /**
   * The error message.
   */
  private static final String errorMessage = decodeString(prepareChars(""));

  /**
   * Prepare chars.
   *
   * @param s
   *          the s
   * @return the char[]
   */
  private static char[] prepareChars(String s)
  {
    // toCharArray gives a fresh array, so decodeString can change it in place without touching the
    // literal.
    char[] chars = s.toCharArray();
    if (chars.length < 2)
    {
      chars[0] ^= 'm';
    }
    return chars;
  }

  /**
   * Decode string.
   *
   * @param chars
   *          the chars
   * @return the string
   */
  private static String decodeString(char[] chars)
  {
    char[] cs = chars;
    int length = cs.length;
    // Each character is XORed in place with one of five keys chosen by its index modulo 5, so the
    // key cycle repeats every five characters. For example, index 5 uses the case 0 key again. The
    // result is interned so that equal strings share one instance.
    for (int i = 0; i < length; i++)
    {
      char[] target = cs;
      int index = i;
      char c = target[index];
      int key = 0;
      switch (i % 5)
      {
      case 0:
        key = 4;
        break;
      case 1:
        key = 111;
        break;
      case 2:
        key = 61;
        break;
      case 3:
        key = 98;
        break;
      default:
        key = 109;
        break;
      }
      target[index] = (char) (c ^ key);
    }
    return new String(cs).intern();
  }
}
