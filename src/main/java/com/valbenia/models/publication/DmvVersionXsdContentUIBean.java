/*
 * Renders the XSD content field of a versions record. Display and edit both pass the field's own
 * path to the context, asking for a best-matching component or display. Table cells show a
 * localized see-details message between two fixed strings, which come from this class's own
 * prepareChars/decode pair with a different key set from the schema definition.
 */
package com.valbenia.models.publication;

import com.valbenia.i18n.EbxMessages;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;

public final class DmvVersionXsdContentUIBean extends UIBeanEditor
{
  @Override
  public void addForDisplay(UIResponseContext context)
  {
    
    context.addUIBestMatchingComponent(Path.SELF, "");
  }
  
  @Override
  public void addForEdit(UIResponseContext context)
  {
    
    // Edit mode also requests a display, not a component.
    context.addUIBestMatchingDisplay(Path.SELF, "");
  }
  
  @Override
  public void addForDisplayInTable(UIResponseContext context)
  {
    
    // decodedStrings[1] is written before the message and decodedStrings[0] after it.
    context.add(decodedStrings[1]).add(EbxMessages.get__general_SeeDetails()).add(
      decodedStrings[0]);
  }
  




  /**
   * Only input shorter than two characters has its first character XORed with 0x6C before decode
   * runs.
   */
  private static char[] prepareChars(String str)
  {
    char[] chars = str.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x6C;
    }
    return chars;
  }
  

  // XOR-decodes an obfuscated string constant with a five-value rotating key.
  private static String decode(char[] chars)
  {
    // For example, index 6 gives 6 % 5 = 1 and key 104.
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 13;
          break;
        case 1:
          key = 104;
          break;
        case 2:
          key = 52;
          break;
        case 3:
          key = 51;
          break;
        default:
          key = 108;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
  
  /**
   * Both entries are built once, at class initialisation.
   */
  private static final String[] decodedStrings = { decode(prepareChars("")), decode(prepareChars("")) };
}
