/*
 * Writes a single-select dropdown box to the builder. It writes an opening fragment carrying the
 * component's web name and attributes, then one option for each item of the component's display
 * cursor, then a closing fragment. The option whose formatted value equals the component's
 * formatted occurrence is marked as selected. When the cursor yields no item, either a fixed
 * fragment is written or, if labelWhenListVoid is set, a single option with that label.
 * Pre-validation reads the request parameter named by the same web name, so the rendered markup
 * and the submitted value share one name.
 */
package com.daldador.core.ui.configuration;

import com.daldador.base.misc.ValueToHTMLEscaping;
import com.daldador.base.text.DisplayCursor;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIDropDownBox;

/**
 * HTML dropdown box.
 */
public class UIDropDownBoxDefaultVC extends UIDropDownBoxAbstractVC {

  /**
   * Optional label of the single option shown when the 
   * dropdown box list has no elements.
   */
  String labelWhenListVoid = null;

  /**
   * Dropdown box without a label for an empty list.
   */
  public UIDropDownBoxDefaultVC() {
  }

  /**
   * Dropdown box filled with a single option when 
   * the list has no elements.
   *
   * @param labelWhenListVoid the label of that option.
   */
  public UIDropDownBoxDefaultVC(final String labelWhenListVoid) {
    this();
    // Passing null leaves the field at its default, which behaves like the no-argument
    // constructor.
    this.labelWhenListVoid = labelWhenListVoid;
  }

  /**
   * Entries are addressed by position in doResponse: 3 precedes the web name, 8 follows it, 5 and
   * 7 wrap each option, 6 marks the selected option, 4 and 1 wrap the empty-list label, 2 is the
   * empty-list fragment and 0 is written last. Reordering the entries changes the emitted markup.
   */
  private static final String[] dropDownHtmlFragments = {
    decodeDropDownXor(toDropDownXorChars("")),
    decodeDropDownXor(toDropDownXorChars("")),
    decodeDropDownXor(toDropDownXorChars("")),
    decodeDropDownXor(toDropDownXorChars("")),
    decodeDropDownXor(toDropDownXorChars("")),
    decodeDropDownXor(toDropDownXorChars("")),
    decodeDropDownXor(toDropDownXorChars("")),
    decodeDropDownXor(toDropDownXorChars("")),
    decodeDropDownXor(toDropDownXorChars("")),
  };

  /*
   * @see UIDropDownBoxAbstractVC#doResponse(UIDropDownBox, 
   *      UIBuilder)
   */
  @Override
  protected void doResponse(final UIDropDownBox component, final UIBuilder uiBuilder) {
    // when set, the loop stops after the first option
    boolean proceed = UIAbstractVC.singleIterationFlag;
    uiBuilder.add_cr()
               .add(dropDownHtmlFragments[3]);
    uiBuilder.add(component.getWebName());
    uiBuilder.add(dropDownHtmlFragments[8]);
    addAttributes(component, uiBuilder);
    uiBuilder.add("");
    // Formatted with ValueToHTMLEscaping.NONE so the raw formatted value can be compared with each
    // option's formatted value below. If the two are formatted differently, no option is selected.
    String contextValue = component.formatOccurrence(ValueToHTMLEscaping.NONE, uiBuilder);
    DisplayCursor displayCursor = component.cursor(uiBuilder);
    // Set to true once any option is written, so after the loop it is false only when the cursor
    // yielded no item.
    boolean first = false;
    while (displayCursor.nextItem()) {
      first = true;
      String iteratedValue = displayCursor.formatCurrentValue();
      String label = displayCursor.displayCurrentValue();
      uiBuilder.add_cr()
               .add(dropDownHtmlFragments[5]);
      uiBuilder.add(iteratedValue);
      uiBuilder.add("");
      // Plain string equality. For example, an occurrence of "2" marks the option "2" but not
      // "02". At most one option normally matches.
      if (iteratedValue.equals(contextValue)) uiBuilder.add(dropDownHtmlFragments[6]);
      uiBuilder.add("");
      uiBuilder.add(label);
      uiBuilder.add(dropDownHtmlFragments[7]);
      if (proceed) break;
    }
    // Empty-list case: without a label, only fragment 2 is written; with a label, a single option
    // showing that label is written instead.
    if (!first) {
      if (labelWhenListVoid == null) {
        uiBuilder.add_cr()
                   .add(dropDownHtmlFragments[2]);
        if (proceed) uiBuilder.add_cr()
                                .add(dropDownHtmlFragments[4])
                                .add(labelWhenListVoid)
                                .add(dropDownHtmlFragments[1]);
      } else uiBuilder.add_cr()
                        .add(dropDownHtmlFragments[4])
                        .add(labelWhenListVoid)
                        .add(dropDownHtmlFragments[1]);
    }
    // The closing fragment is written on every path, including both empty-list paths.
    uiBuilder.add(dropDownHtmlFragments[0]);
  }

  /*
   * @see UIDropDownBoxAbstractVC#preValidate(UIDropDownBox, 
   *      UIBuilder, ValidationContext)
   */
  @Override
  protected void preValidate(final UIDropDownBox component, 
                             final UIBuilder uiBuilder, 
                             final ValidationContext validationContext) {
    // Reads the single request value submitted under the component's web name, the same name
    // written at render time, and leaves the checking to the builder's preValidate.
    uiBuilder.preValidate(component, uiBuilder.getOptionalRequestParameterValue(component.getWebName()), validationContext);
  }

  private static char[] toDropDownXorChars(String string) {
    char[] chars = string.toCharArray();
    if (chars.length < 2) chars[0] = (char)(chars[0] ^ 83);
    return chars;
  }

  // decodes the XOR-encoded literal with a five-value key
  private static String decodeDropDownXor(char[] chars) {
    for (int i = 0, j = chars.length ; i < j ; i++) {
      char c = chars[i];
      switch (i % 5) {
        case 0 : c = (char)(c ^ 95);break;
        case 1 : c = (char)(c ^ 21);break;
        case 2 : c = (char)(c ^ 99);break;
        case 3 : c = (char)(c ^ 114);break;
        default : c = (char)(c ^ 83);break;
      }
      chars[i] = c;
    }
    return new String(chars).intern();
  }

}
