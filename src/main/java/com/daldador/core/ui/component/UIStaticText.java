/*
 * Outputs a fixed text, either given directly or read at response time from a local parameter
 * named by a tag token. A string is stored as given, and a number is stored as its decimal string.
 * Rendering is delegated to the configurator's static-text renderer, while getText returns either
 * the stored text or the parameter's value from the builder's validation context.
 */
package com.daldador.core.ui.component;

import com.daldador.base.misc.InvalidModelException;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.core.ui.TagParser;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIConfigurator;

public class UIStaticText extends UIComponent {

  private String text;
  private ParameterName paramName = null;
  private static final String sentinelText = 
      xorDecode(
      toXorChars(
      ""));

  public UIStaticText(int number) {
    // For example, 42 is stored as the text "42".
    this.text = String.valueOf(number);
  }

  public UIStaticText(String text) {
    this.text = text;
  }

  public UIStaticText(TagParser uiParser) {
    // Only local parameter names are accepted; any other name raises InvalidModelException while
    // the tag is parsed, and text stays null.
    this.paramName = ParameterName.forName(uiParser.getNextToken());
    if (!this.paramName.isLocal()) {
      throw new InvalidModelException(this + sentinelText);
    }
  }

  @Override
  public void doResponse(UIBuilder uiBuilder, UIConfigurator uiConfigurator) {
    uiConfigurator.getStaticText().doResponse(this, uiBuilder);
  }

  public String getText(UIBuilder uiBuilder) {
    try {
      // paramName is set only by the TagParser constructor, so components built from a string or a
      // number get their stored text back.
      if(paramName==null){
        return this.text;
      }
    } catch (InvalidModelException e1) {
      throw e1;
    }
    // The value is looked up again on every call, so it follows the builder's current validation
    // context.
    return uiBuilder.getValidationContext().getLocalParam(paramName);
  }

  private static char[] toXorChars(String s) {
    char[] xorCharsArray = s.toCharArray();
    if (xorCharsArray.length < 2) {
      xorCharsArray[0] ^= 127;
    }
    return xorCharsArray;
  }

  /**
   * Each character is XORed, in place on the given array, with a key picked by its index modulo
   * five, and the resulting string is interned.
   */
  private static String xorDecode(char[] xorChars) {
    char[] chars = xorChars;
    int length = chars.length;
    for (int i = 0; length > i; ++i) {
      char c = chars[i];
      chars[i] = (char) (c
          ^ (i % 5 == 0 ? 29
              : (i % 5 == 1 ? 123 : (i % 5 == 2 ? 122 : (i % 5 == 3 ? 102 : 127)))));
    }
    return new String(chars).intern();
  }
}
