/*
 * Offers a list of every UIHttpManagerComponent.Scope, and the chosen entry replaces the field's
 * text. init must run first because it stores the DisplayPolicy that getNomenclature uses to
 * render each scope's label. If that policy is missing, init throws IllegalArgumentException. Each
 * list item pairs scope.format() as the stored value with the rendered label as the shown text.
 * The message for that exception is built once, when the class loads, by the two static helpers at
 * the end.
 */
package com.valbenia.ui;

import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.Nomenclature;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreMessages;

import java.util.Iterator;

/**
 * Built-in wizard that provides a choice of {@link UIHttpManagerComponent.Scope}.
 *
 * <p>
 * In addition to the parameters described in {@link UIInputTextWizard}, this wizard use the
 * additional following parameter :
 * <ul>
 * <li>{@link UIInputTextWizard.WizardParameterName#DISPLAY_POLICY}
 * </ul>
 */
public class UIInputTextWizard_scope extends UIInputTextWizard
{
  /**
   * This is set only by a successful init. getNomenclature dereferences it, so init is a
   * precondition for building the list.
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
          // A missing DISPLAY_POLICY entry is rejected here instead of being stored, so later
          // calls never receive a null policy from a successful init.
          if (this.displayPolicy == null)
          {
            throw new IllegalArgumentException(UIInputTextWizard_scope.missingPolicyMessage);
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
    return CoreMessages.get_Wizard_Scope_Label();
  }

  @Override
  public Nomenclature getNomenclature()
  {
    {
        int flowFlag = UIBeanEditor.flowFlag;
        Nomenclature nomenclature = new Nomenclature();
        // Items follow the iteration order of getAllScopes(), which becomes the order shown in the
        // list.
        Iterator<UIHttpManagerComponent.Scope> iterator = UIHttpManagerComponent.Scope.getAllScopes().iterator();
        UIHttpManagerComponent.Scope scope;
        while (iterator.hasNext())
        {
          scope = iterator.next();
          // The first argument is the text written into the field when an item is picked. The
          // second is what the user sees.
          nomenclature.addItemValue(scope.format(), this.displayPolicy.formatUserMessage(scope
              .getLabel()));
          // When UIBeanEditor.flowFlag is nonzero, the list is returned after its first item. When
          // it is zero, every scope is added.
          if (flowFlag != 0)
          {
            return nomenclature;
          }
        }
        return nomenclature;
      }
  }

  /**
   * This is the exception text init uses. It is assigned once in the static initializer below.
   */
  private final static String missingPolicyMessage;

  /**
   * Returns the characters of str. A one-character input also has that character XORed with 0xA
   * before decodeString runs.
   */
  private static char[] prepareChars(String str)
  {
    char[] ret = str.toCharArray();
    if (ret.length < 2)
    {
      ret[0] ^= 0xA;
    }
    return ret;
  }
  /**
   * Rewrites the given array in place by XORing each char with a key chosen by its index modulo 5,
   * then returns the interned string. For example, index 6 gives 6 % 5 = 1, so that char is XORed
   * with 0x75.
   */
  private static String decodeString(char[] str)
  {
    int length = str.length;
    {
      char[] chars = str;
      for (int i = 0; i < length; ++i)
      {
        chars[i] = (char) (chars[i] ^ (i%5 == 0 ? 0x2B : i%5 == 4 ? 0xA : i%5 == 3 ? 0x46 : i%5 == 1 ? 0x75 : i%5 == 2 ? 0x2C : 0));
      }
      return new String(chars).intern();
    }
  }

  static
  {
    missingPolicyMessage = decodeString(prepareChars( "" ));
  }
 }
