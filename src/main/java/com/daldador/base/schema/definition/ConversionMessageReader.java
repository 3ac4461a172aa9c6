/*
 * Reads localized conversion error messages from the children of a schema element and hands each
 * one, with its locale, to the type definition. A child's locale comes from the element itself
 * when it declares one, and otherwise from the locale given at construction. The child element
 * name to match is a static constant built once in the class initializer.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.LocaleUtils;
import com.daldador.org.jdom.Element;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

final class ConversionMessageReader implements SchemaConstants
{
  private final Locale defaultLocale;

  /**
   * Built once at class load and compared against each child's name in
   * readConversionErrorMessages.
   */
  private static final String messageElementName;
  
  static
  {
    String unscrambleString = null;
    unscrambleString = unscrambleString(toScrambledChars(""));
    messageElementName = unscrambleString;
  }
  
  public ConversionMessageReader(final Locale defaultLocale)
  {
    this.defaultLocale = defaultLocale;
  }

  /**
   * When the element declares no locale, the constructor's default locale is used instead.
   */
  public Locale getCurrentLocale(final Element node)
  {
    final Locale locale = LocaleUtils.xsParseLocaleFromElement(node);
    if (locale == null)
    {
      return this.defaultLocale;
    }

    return locale;
  }

  public void readConversionErrorMessages(final Element node,
                                          final Type typeDefinition)
  {
    // The flag is read once before the loop, so the early exit below depends on its value when the
    // method starts.
    final int guardFlag = TNode.guardFlag;

    final List children = node.getChildren();

    Iterator iterator = children.iterator();

    while (iterator.hasNext())
    {
      final Element child = (Element)iterator.next();

      // Children with any other name are skipped. Each matching child adds one message, so several
      // children with the same locale are all passed on to the type.
      if (child.getName().equals(ConversionMessageReader.messageElementName))
      {

        final Locale locale = this.getCurrentLocale(child);

        typeDefinition.addConversionErrorMessage(child.getText(),
                      locale);
      }
      // a set guard flag stops after the first child
      if (guardFlag != 0)
      {
        break;
      }
    }
  }
  private static char[] toScrambledChars(final String scrambledString)
  {
    final char[] scrambledChars = scrambledString.toCharArray();
    if (scrambledChars.length < 2)
    {
      scrambledChars[0] = (char)(scrambledChars[0] ^ 105);
    }
    return  scrambledChars;
  }
  
  private static String unscrambleString(final char[] scrambledChars)
  {
    final char[] unscrambledChars = scrambledChars;
    // Each character is XORed in place with one of five keys picked by its index modulo 5; for
    // example, index 7 uses the key for remainder 2. The resulting string is interned.
    for (int index = 0; index < unscrambledChars.length; index++)
    {
      int magic;
      switch (index % 5)
      {
        case 0:
        {
          magic = 79;
          break;
        }
        case 1:
        {
          magic = 101;
          break;
        }
        case 2:
        {
          magic = 36;
          break;
        }
        case 3:
        {
          magic = 32;
          break;
        }
        default:
        {
          magic = 105;
          break;
        }
      }
      unscrambledChars[index] = (char)(unscrambledChars[index] ^ magic);
    }
    return  new String(unscrambledChars).intern();
  }
}
