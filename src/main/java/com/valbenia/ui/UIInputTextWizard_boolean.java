/*
 * Supplies a list-style input wizard that offers the two boolean values, each shown with the label
 * the display policy gives for it. init must run first and store a non-null display policy from
 * the parameter map, because getNomenclature reads that field for both labels. The chosen item
 * replaces the field's text. The static error message that init throws is built once, when the
 * class loads, through prepareChars and decodeString.
 */
package com.valbenia.ui;

import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.Nomenclature;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreMessages;

/**
 * The Class UIInputTextWizard_boolean.
 */
public class UIInputTextWizard_boolean extends UIInputTextWizard
{
  // Divers
  /** The display policy. */
  private DisplayPolicy displayPolicy;

  /**
   * {@inheritDoc}
   */
  @Override
  public void init(final WizardParametersMap parameters)
  {
    // DisplayPolicy
    try
    {
      // The parameter value is cast directly, so a value of another type fails here with a
      // ClassCastException rather than with the IllegalArgumentException below.
      this.displayPolicy = (DisplayPolicy) parameters
          .getParameterValue(UIInputTextWizard.WizardParameterName.DISPLAY_POLICY);
      if (this.displayPolicy == null)
      {
        throw new IllegalArgumentException(errorMessage);
      }
    } catch (final IllegalArgumentException i)
    {
      // The catch only rethrows the same exception unchanged, so the caller sees exactly what was
      // thrown above.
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
    return CoreMessages.get_Wizard_Boolean_Label();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Nomenclature getNomenclature()
  {
    final Nomenclature nomenclature = new Nomenclature();

    // Items are added with the Boolean keys TRUE and then FALSE, and nothing sorts them, so the
    // list shows true first.
    nomenclature.addItemValue(Boolean.TRUE, this.displayPolicy.getBooleanLabel(true));
    nomenclature.addItemValue(Boolean.FALSE, this.displayPolicy.getBooleanLabel(false));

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
  private static char[] prepareChars(final String s)
  {
    // toCharArray gives a fresh array, so decodeString can change it in place without touching the
    // literal.
    final char[] chars = s.toCharArray();
    if (chars.length < 2)
    {
      chars[0] ^= 'i';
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
  private static String decodeString(final char[] chars)
  {
    // Each character is XORed in place with one of five keys chosen by its index modulo 5, so the
    // keys repeat every five characters. For example, index 7 uses the key for case 2. The result
    // is interned so that equal strings share one instance.
    final char[] cs = chars;
    final int length = cs.length;
    for (int i = 0; i < length; i++)
    {
      final char[] target = cs;
      final int index = i;
      final char c = target[index];
      int key = 0;
      switch (i % 5)
      {
      case 0:
        key = 101;
        break;
      case 1:
        key = 103;
        break;
      case 2:
        key = 95;
        break;
      case 3:
        key = 127;
        break;
      default:
        key = 105;
        break;
      }
      target[index] = (char) (c ^ key);
    }
    return new String(cs).intern();
  }
}
