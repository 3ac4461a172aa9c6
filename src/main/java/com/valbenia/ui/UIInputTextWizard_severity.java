/*
 * Offers a list of every Severity, and the chosen entry replaces the field's text. init must run
 * first because it stores the DisplayPolicy that renders each severity's label. A missing policy
 * makes init throw IllegalArgumentException. Severities and their labels come together from a
 * single map. Each item stores the severity's parsable string as its value and shows the rendered
 * label.
 */
package com.valbenia.ui;

import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.Nomenclature;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreMessages;

import java.util.Iterator;
import java.util.Map;

/**
 * Built-in wizard that provides a choice of {@link Severity}.
 * 
 * <p>
 * In addition to the parameters described in {@link UIInputTextWizard}, this wizard use the
 * additional following parameter :
 * <ul>
 * <li>{@link UIInputTextWizard.WizardParameterName#DISPLAY_POLICY}
 * </ul>
 */
public class UIInputTextWizard_severity extends UIInputTextWizard
{
  /**
   * This is assigned only by init, and getNomenclature relies on it being set.
   */
  private DisplayPolicy displayPolicy;

  @Override
  public void init(UIInputTextWizard.WizardParametersMap parameter)
  {
    {
        try
        {
          this.displayPolicy =
              (DisplayPolicy) parameter.getParameterValue(
                  UIInputTextWizard.WizardParameterName.DISPLAY_POLICY);
          // init fails fast here, so a wizard without a display policy is never left
          // half-initialised.
          if (this.displayPolicy == null)
          {
            throw new IllegalArgumentException(UIInputTextWizard_severity.missingPolicyMessage);
          }
        }
        catch (IllegalArgumentException e)
        {
          throw e;
        }
      }
  }

  @Override
  public UIInputTextWizard.DisplayMode getDisplayMode()
  {
    return UIInputTextWizard.DisplayMode.LIST;
  }

  @Override
  public UIInputTextWizard.InsertionMode getInsertionMode()
  {
    return UIInputTextWizard.InsertionMode.REPLACE;
  }

  @Override
  public UserMessage getLabel()
  {
    return CoreMessages.get_Wizard_Severity_Label();
  }

  @Override
  public Nomenclature getNomenclature()
  {
    {
        int flowFlag = UIBeanEditor.flowFlag;
        Nomenclature nomenclature = new Nomenclature();
        // One map supplies both the severities and their labels. Each label is fetched with
        // map.get for the current key, so keys and labels stay paired.
        Map<Severity, UserMessage> map = Severity.getAllSeveritiesWithLabel();
        Iterator<Severity> iterator = map.keySet().iterator();
        Severity severity;
        UserMessage userMessage;
        while (iterator.hasNext())
        {
          severity = iterator.next();
          userMessage = map.get(severity);
          // toParsableString() is the value written into the field. The policy-formatted label is
          // only for display.
          nomenclature.addItemValue(severity.toParsableString(), this.displayPolicy
              .formatUserMessage(userMessage));
          // A nonzero UIBeanEditor.flowFlag ends the loop after the first severity. Otherwise the
          // loop covers every key.
          if (flowFlag != 0)
          {
            return nomenclature;
          }
        }
        return nomenclature;
      }
  }

  /**
   * This is the text of the IllegalArgumentException thrown by init. It is set in the static
   * initializer.
   */
  private final static String missingPolicyMessage;

  /**
   * Converts str to a char array. When the array has one character, that character is XORed with
   * 0x5 first.
   */
  private static char[] prepareChars(String str)
  {
    char[] ret = str.toCharArray();
    if (ret.length < 2)
    {
      ret[0] ^= 0x5;
    }
    return ret;
  }
  /**
   * XORs each char in place with a key picked by its index modulo 5, then interns the result. For
   * example, index 3 uses 0x31 and index 5 wraps back to 0x1.
   */
  private static String decodeString(char[] str)
  {
    int length = str.length;
    {
      char[] chars = str;
      for (int i = 0; i < length; ++i)
      {
        chars[i] = (char) (chars[i] ^ (i%5 == 0 ? 0x1 : i%5 == 4 ? 0x5 : i%5 == 3 ? 0x31 : i%5 == 1 ? 0x2B : i%5 == 2 ? 0x4C : 0));
      }
      return new String(chars).intern();
    }
  }

  static
  {
    missingPolicyMessage = decodeString(prepareChars( "" ));
  }
 }
