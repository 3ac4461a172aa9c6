/*
 * Checks chained input converters: each appended converter runs after those before it, and a clone
 * keeps a chain of its own.
 */
package com.daldador.base.text;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class InputStringConverterTest
{
  @Test
  void chainedConvertersApplyInTheOrderTheyWereAppended()
  {
    InputStringConverter chain = InputStringConverterWhiteSpaceReplace.getNewInstance();
    chain.appendConverter(InputStringConverterToLowerCase.getNewInstance());
    chain.appendConverter(InputStringConverterToUpperCase.getNewInstance());
    // Tab, carriage return and newline each become a space, then lower case applies, then upper
    // case wins because it runs last.
    assertEquals("A B C D", chain.convertString(null, "a\tb\rc\nD"));
  }

  @Test
  void aClonedChainCanBeExtendedWithoutChangingTheOriginal()
  {
    InputStringConverter original = InputStringConverterWhiteSpaceReplace.getNewInstance();
    original.appendConverter(InputStringConverterToUpperCase.getNewInstance());
    InputStringConverter copy = (InputStringConverter) original.clone();
    copy.appendConverter(InputStringConverterToLowerCase.getNewInstance());
    assertEquals("A B", original.convertString(null, "a\tb"));
    // The copy replaces whitespace and then lowers case, while the original, which never got the
    // lower-case converter, still upper-cases.
    assertEquals("a b", copy.convertString(null, "a\tB"));
  }
}
