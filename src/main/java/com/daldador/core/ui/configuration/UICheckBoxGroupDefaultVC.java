/*
 * Renders a checkbox group as one entry per item of the component's display cursor and reads all
 * submitted values back. Each entry carries the group's web name, the item's formatted value, the
 * selected fragment when that value is among the current or redisplayed values, and the item's
 * displayed text. Entries after the first are preceded by a separator, which switches from
 * decodedStrings[6] to decodedStrings[1] when an MdwCheckBoxGroup widget asks for exactly one
 * column. preValidate collects every value sent under the web name as an array for the builder.
 */
package com.daldador.core.ui.configuration;

import com.daldador.base.text.DisplayCursor;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UICheckBoxGroup_Internal;
import com.valbenia.ui.form.internal.MdwCheckBoxGroup;
import com.valbenia.ui.form.widget.UICheckBoxGroup;

import java.util.List;

public class UICheckBoxGroupDefaultVC
  extends UICheckBoxGroupAbstractVC
{
  @Override
  protected void doResponse(UICheckBoxGroup_Internal checkBoxGroup, UIBuilder builder)
  {
    // When singleIterationFlag is set, the item loop stops after the first entry.
    boolean singleIteration = singleIterationFlag;
    List selectedValues = checkBoxGroup.formatOccurrencesListOrRedisplay(builder);
    
    boolean first = true;
    String separator = decodedStrings[6];
    if (MdwCheckBoxGroup.class.isInstance(checkBoxGroup.getWidget()))
    {
      UICheckBoxGroup widget = (UICheckBoxGroup)checkBoxGroup.getWidget();
      // A null column count keeps the default separator. For example, a column count of 1 selects
      // decodedStrings[1], and a count of 3 keeps decodedStrings[6].
      if ((widget.getColumnsNumber() != null) && (widget.getColumnsNumber().intValue() == 1)) {
        separator = decodedStrings[1];
      }
    }
    DisplayCursor cursor = checkBoxGroup.cursor(builder);
    while (cursor.nextItem())
    {
      String formattedValue = cursor.formatCurrentValue();
      String displayedValue = cursor.displayCurrentValue();
      // The separator goes only between entries, so three items produce two separators and an
      // empty cursor produces no output at all.
      if (!first) {
        builder.add(separator);
      }
      builder.add(decodedStrings[5]);
      builder.add(decodedStrings[4]);
      builder.add(checkBoxGroup.getWebName());
      builder.add(decodedStrings[2]);
      builder.add(formattedValue);
      builder.add("");
      // Selection is by exact equality of formatted strings, so an item is checked only when its
      // formatted form appears in the list.
      if (selectedValues.contains(formattedValue)) {
        builder.add(decodedStrings[3]);
      }
      builder.add(decodedStrings[0]);
      builder.add(displayedValue);
      
      first = false;
      if (singleIteration) {
        break;
      }
    }
  }
  
  @Override
  protected void preValidate(UICheckBoxGroup_Internal checkBoxGroup, UIBuilder builder, ValidationContext context)
  {
    // Every checked item is submitted under the one shared web name, so the values are read as an
    // array, not a single parameter.
    String[] values = builder.getOptionalRequestParameterValues(checkBoxGroup.getWebName());
    
    builder.preValidateArray(checkBoxGroup, values, context);
  }
  
  private static final char[] toKeyedChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2)
    {
      chars[0] = ((char)(chars[0] ^ 0xB));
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
        chars[i] = ((char)(chars[i] ^ '_'));
        
        break;
      case 1: 
        chars[i] = ((char)(chars[i] ^ '}'));
        
        break;
      case 2: 
        chars[i] = ((char)(chars[i] ^ 0x3));
        
        break;
      case 3: 
        chars[i] = ((char)(chars[i] ^ 'x'));
        
        break;
      default: 
        chars[i] = ((char)(chars[i] ^ 0xB));
      }
    }
    return new String(chars).intern();
  }
  
  private static final String[] decodedStrings = { decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")) };
}
