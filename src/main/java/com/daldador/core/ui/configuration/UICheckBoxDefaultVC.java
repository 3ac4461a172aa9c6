/*
 * Renders one checkbox and reads its submitted value back. doResponse takes the occurrence index
 * from the widget when it is an MdwCheckBox, otherwise 0. It formats that occurrence as the box
 * value and marks it selected when the formatted list of current or redisplayed values contains
 * it. The markup is assembled from decodedStrings fragments around the web name and value.
 * preValidate reads the optional request parameter under that same web name and hands it to the
 * builder.
 */
package com.daldador.core.ui.configuration;

import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UICheckBox_Internal;
import com.valbenia.ui.form.internal.MdwCheckBox;

import java.util.List;

public class UICheckBoxDefaultVC
  extends UICheckBoxAbstractVC
{
  @Override
  protected void doResponse(UICheckBox_Internal checkBox, UIBuilder builder)
  {
    MdwCheckBox widget = null;
    // isInstance is false for any other widget type and for null, so widget stays null, the index
    // stays 0 and no label is written.
    if (MdwCheckBox.class.isInstance(checkBox.getWidget())) {
      widget = (MdwCheckBox)checkBox.getWidget();
    }
    int index = 0;
    if (widget != null) {
      index = widget.getIndex();
    }
    // The list is computed before the single value so that both come from the same builder state.
    // Only string equality between them decides selection.
    List selectedValues = checkBox.formatOccurrencesListOrRedisplay(builder);
    String value = checkBox.formatOccurrenceAt(index, builder);
    builder.add(decodedStrings[1]);
    builder.add(decodedStrings[0]);
    builder.add(checkBox.getWebName());
    builder.add(decodedStrings[4]);
    builder.add(value);
    builder.add("");
    // Selection compares formatted strings exactly. For example, a box formatted as "Y" is marked
    // only if "Y" itself is in the list, not an equivalent value formatted differently.
    if (selectedValues.contains(value)) {
      builder.add(decodedStrings[3]);
    }
    // The inherited extra attributes are appended after the value and the optional selected
    // fragment and before decodedStrings[2], so they join the same element.
    addAttributes(checkBox, builder);
    
    builder.add(decodedStrings[2]);
    // A label is written only for an MdwCheckBox widget that enables it, using the displayed
    // rather than the formatted form of the same occurrence.
    if ((widget != null) && (widget.isLabelEnabled())) {
      builder.add(checkBox.displayOccurrenceAt(index, builder));
    }
  }
  
  @Override
  protected void preValidate(UICheckBox_Internal checkBox, UIBuilder builder, ValidationContext context)
  {
    // The parameter name must equal the web name written in doResponse, or the submitted value is
    // never found.
    String value = builder.getOptionalRequestParameterValue(checkBox.getWebName());
    
    builder.preValidate(checkBox, value, context);
  }
  
  private static final char[] toKeyedChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2)
    {
      chars[0] = ((char)(chars[0] ^ 0x36));
    }
    return chars;
  }
  
  // Decodes an obfuscated string constant with a rotating XOR key.
  private static String decryptString(char[] chars)
  {
    for (int i = 0; i < chars.length; i++) {
      switch (i % 5)
      {
      case 0: 
        chars[i] = ((char)(chars[i] ^ 0x11));
        
        break;
      case 1: 
        chars[i] = ((char)(chars[i] ^ 0x1));
        
        break;
      case 2: 
        chars[i] = ((char)(chars[i] ^ 0x17));
        
        break;
      case 3: 
        chars[i] = ((char)(chars[i] ^ ')'));
        
        break;
      default: 
        chars[i] = ((char)(chars[i] ^ '6'));
      }
    }
    return new String(chars).intern();
  }
  
  /**
   * Built once at class load and read by position: doResponse uses indices 0 to 4, so reordering
   * the array changes the emitted markup.
   */
  private static final String[] decodedStrings = { decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")) };
}
