/*
 * Writes error-level validation items to the builder during pre-validation and renders nothing in
 * the response phase. For each error item of the validation result, preValidate appends two fixed
 * strings, then the item's message formatted by the builder's display policy, then a closing fixed
 * string. The shared UIAbstractVC.singleIterationFlag limits this to the first item. The fixed
 * strings are built once, at class load, by toXorChars and xorDecode.
 */
package com.daldador.core.ui.configuration;

import com.daldador.base.text.Severity;
import com.daldador.base.validation.ValidationContext;
import com.daldador.base.validation.ValidationItem;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIValidationMessage;

import java.util.List;

public class UIValidationMessageVC extends UIValidationMessageAbstractVC
{
   protected void doResponse(UIValidationMessage component, UIBuilder ui_builder)
   {
      // nothing to render
   }


    private static final String[] messages = {
       xorDecode(toXorChars( "")), // [0]
       xorDecode(toXorChars( "")), // [1]
       xorDecode(toXorChars( "")), // [2]
     };

protected void preValidate(UIValidationMessage component, UIBuilder ui_builder, ValidationContext context)
{
  // Read once before the loop, so a change to the shared flag while items are being written has no
  // effect on this call.
  boolean single_iteration = UIAbstractVC.singleIterationFlag;
  // A node without errors adds nothing to the builder.
  if (!context.hasErrorsOnNode())
  {
    return;
  }

  // Render every error-level validation item of the node
  for (ValidationItem item : (List<ValidationItem>) context.getValidationResult().getItemsWithLevel(Severity.ERROR))
  {

    // Each entry is opened by messages[1] and messages[2] and closed by messages[0] after the
    // formatted message, so reordering these calls changes the written output.
    ui_builder.add(messages[1]).add(messages[2]).add(ui_builder.getDisplayPolicy().formatUserMessage(
        item.getMessage())).add(messages[0]);

    if (single_iteration)
    {
       break;
    }
  }
} // end prevalidate

/**
 * Returns the characters of the string; a one-character string has that character XORed here, and
 * xorDecode then applies its own key to it as well.
 */
private static char[] toXorChars(final String s) {
   final char[] chars = s.toCharArray();
   if (chars.length < 2) {
      chars[0] ^= 0x75;
   }
   return chars;
}

/**
 * XORs each character in place with one of five keys chosen by its index modulo 5; index 7, for
 * example, gives 7 % 5 = 2 and uses the third key. The resulting string is interned.
 */
private static String xorDecode(final char[] chars) {
   for (int i = 0, length = chars.length; i < length; ++i) {
      switch (i % 5) {
      case 0:
         chars[i] ^= 0x26;
         break;
      case 1:
         chars[i] ^= 0x63;
         break;
      case 2:
         chars[i] ^= 0x72;
         break;
      case 3:
         chars[i] ^= 0x44;
         break;
      default:
         chars[i] ^= 0x75;
         break;
      }
   }
   return new String(chars).intern();
}

}
