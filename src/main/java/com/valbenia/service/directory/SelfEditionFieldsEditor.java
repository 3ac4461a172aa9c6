/*
 * UI editor for the list of user fields that can be edited by their owner. In edit mode it shows a
 * checkbox group for the whole list. Otherwise it writes each selected field's display label
 * between the stringTable[0] and stringTable[1] fragments. It falls back to the default field list
 * when none is stored.
 */
package com.valbenia.service.directory;

import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;

import java.util.List;

public final class SelfEditionFieldsEditor
  extends UIBeanEditor
{
  public void addForDisplay(UIResponseContext context)
  {
    // Delegates display of the node itself to the best-matching standard component.
    context.addUIBestMatchingComponent(Path.SELF, null);
  }
  
  public void addForEdit(UIResponseContext context) {}
  
  public void addList(UIResponseContext context)
  {
    if (context.getRenderingMode().isEdit())
    {
      context.addUICheckBoxGroup(Path.SELF, null);
    }
    else
    {
      SchemaNode scnode = context.getNode();
      
      List<String> profileList = (List)context.getValue();
      // A null or empty stored list is treated as the default field set from
      // SelfEditionFieldsEnumeration, so display mode never renders an empty list.
      if ((profileList == null) || (profileList.isEmpty())) {
        profileList = SelfEditionFieldsEnumeration.DEFAULT_VALUES;
      }
      for (String value : profileList) {
        // Each label comes from the schema node's displayOccurrence for the current value context
        // and locale.
        context.add(stringTable[0]).add(
          scnode.displayOccurrence(value, true, context.getValueContext(), context.getLocale())).add(
          stringTable[1]);
      }
    }
  }
  
  private static final String[] stringTable = {
    decodeString(toXorChars("")), 
    decodeString(toXorChars(""))};
  
  private static char[] toXorChars(String raw)
  {
    char[] result = raw.toCharArray();
    if (result.length < 2) {
      result[0] = ((char)(result[0] ^ 0x4D));
    }
    return result;
  }
  
  // Reverses the XOR masking of the string constants.
  private static String decodeString(char[] str)
  {
    for (int i = 0; i < str.length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0: 
        key = 0xD;
        break;
      case 1: 
        key = 0x6F;
        break;
      case 2: 
        key = 0x45;
        break;
      case 3: 
        key = 0x1A;
        break;
      default: 
        key = 0x4D;
      }
      str[i] = ((char)(str[i] ^ key));
    }
    return new String(str).intern();
  }
}
