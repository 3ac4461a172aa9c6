/*
 * Writes a multi-select dropdown box to the builder. It writes an opening fragment with the web
 * name and attributes, then one option per cursor item, then a closing fragment. Every option
 * whose formatted value appears in the component's occurrence list is marked as selected. Unlike
 * the single-select variant, an empty cursor writes no fallback option. Pre-validation collects
 * all request values under the web name and hands the array to the builder.
 */
package com.daldador.core.ui.configuration;

import com.daldador.base.text.DisplayCursor;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIDropDownBoxMultiple;

import java.util.List;

/**
 * HTML dropdown box with multiple selection.
 */
public class UIDropDownBoxMultipleDefaultVC extends UIDropDownBoxMultipleAbstractVC {

  /**
   * Entries are addressed by position in doResponse: 3 precedes the web name, 1 follows it, 5 and
   * 0 wrap each option, 4 marks a selected option and 2 is written last.
   */
  private static final String[] multipleHtmlFragments = {
    decodeMultipleXor(toMultipleXorChars("")),
    decodeMultipleXor(toMultipleXorChars("")),
    decodeMultipleXor(toMultipleXorChars("")),
    decodeMultipleXor(toMultipleXorChars("")),
    decodeMultipleXor(toMultipleXorChars("")),
    decodeMultipleXor(toMultipleXorChars("")),
  };

  /*
   * @see UIDropDownBoxMultipleAbstractVC#doResponse(UIDropDownBoxMultiple, 
   *      UIBuilder)
   */
  @Override
  protected void doResponse(final UIDropDownBoxMultiple component, 
                            final UIBuilder uiBuilder) {
    // when set, the loop stops after the first option
    boolean proceed = UIAbstractVC.singleIterationFlag;
    uiBuilder.add(multipleHtmlFragments[3]);
    uiBuilder.add(component.getWebName());
    uiBuilder.add(multipleHtmlFragments[1]);
    addAttributes(component, uiBuilder);
    uiBuilder.add("");
    // The occurrence list is built once, before the loop. Each option is then tested with
    // List.contains, which relies on equals. For example, occurrences ["a","c"] mark options a and
    // c and leave b unselected.
    List displayOccurrences = component.formatOccurrencesListOrRedisplay(uiBuilder);
    DisplayCursor displayCursor = component.cursor(uiBuilder);
    // Stops after the first item when the shared single-iteration flag is set.
    while (displayCursor.nextItem()) {
      String iteratedValue = displayCursor.formatCurrentValue();
      String label = displayCursor.displayCurrentValue();
      uiBuilder.add(multipleHtmlFragments[5]);
      uiBuilder.add(iteratedValue);
      uiBuilder.add("");
      if (displayOccurrences.contains(iteratedValue)) uiBuilder.add(multipleHtmlFragments[4]);
      uiBuilder.add("");
      uiBuilder.add(label);
      uiBuilder.add(multipleHtmlFragments[0]);
      if (proceed) break;
    }
    // Written even when the cursor yields nothing, which leaves an element with no options.
    uiBuilder.add(multipleHtmlFragments[2]);
  }

  /*
   * @see UIDropDownBoxMultipleAbstractVC#preValidate(UIDropDownBoxMultiple, 
   *      UIBuilder, ValidationContext)
   */
  @Override
  protected void preValidate(final UIDropDownBoxMultiple component, 
                             final UIBuilder uiBuilder, 
                             final ValidationContext validationContext) {
    // Passes every value submitted under the web name to preValidateArray, which fits a multiple
    // selection; the single-select variant passes one value to preValidate instead.
    uiBuilder.preValidateArray(component, uiBuilder.getOptionalRequestParameterValues(component.getWebName()), validationContext);
  }

  private static char[] toMultipleXorChars(String string) {
    char[] chars = string.toCharArray();
    if (chars.length < 2) chars[0] = (char)(chars[0] ^ 26);
    return chars;
  }

  // decodes the XOR-encoded literal with a five-value key
  private static String decodeMultipleXor(char[] chars) {
    for (int i = 0, j = chars.length ; i < j ; i++) {
      char c = chars[i];
      switch (i % 5) {
        case 0 : c = (char)(c ^ 66);break;
        case 1 : c = (char)(c ^ 110);break;
        case 2 : c = (char)(c ^ 23);break;
        case 3 : c = (char)(c ^ 45);break;
        default : c = (char)(c ^ 26);break;
      }
      chars[i] = c;
    }
    return new String(chars).intern();
  }

}
