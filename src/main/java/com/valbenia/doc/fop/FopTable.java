/*
 * Builds a table element of the document node tree that starts out with six attributes already
 * set. It adds no property accessors of its own, so any further attributes go through the
 * inherited setAttribute. Children attach through the appendChild overloads, with the list and
 * array forms and appendText going through the single-node form. Names and preset values are read
 * by index from a static table computed at class initialization.
 */
package com.valbenia.doc.fop;

import java.util.Iterator;
import java.util.List;

public class FopTable extends FopFertileNode
{
  /**
   * Computed once at class load, each entry through xorToChars and then decodeXorString. It holds
   * the element name, preset attribute names and values, and error messages.
   */
  private static final String[] encodedStrings = {
    decodeXorString(xorToChars("")),
    decodeXorString(xorToChars("")),
    decodeXorString(xorToChars("")),
    decodeXorString(xorToChars("")),
    decodeXorString(xorToChars("")),
    decodeXorString(xorToChars("")),
    decodeXorString(xorToChars("")),
    decodeXorString(xorToChars("")),
    decodeXorString(xorToChars("")),
    decodeXorString(xorToChars("")),
    decodeXorString(xorToChars("")),
    decodeXorString(xorToChars("")),
    decodeXorString(xorToChars(""))};
  
  public FopTable()
  {
    // The element name must reach the superclass before any attribute can be set on this node.
    super(encodedStrings[7]);
    // These presets are applied in this order on every new instance. Later setAttribute calls made
    // with the same names would replace them.
    setAttribute(encodedStrings[2], encodedStrings[6]);
    setAttribute(encodedStrings[4], encodedStrings[10]);
    setAttribute(encodedStrings[5], encodedStrings[0]);
    setAttribute(encodedStrings[9], encodedStrings[8]);
    setAttribute(encodedStrings[3], 
                 "");
    setAttribute(encodedStrings[1], 
                 "");
  }

  @Override
  public FopFertileNode appendChild(FopNode child)
  {
    // A node cannot be its own child; that case throws Error.
    if (this == child) throw new Error(encodedStrings[11]);
    child.setParent(this);
    children.add(child);
    return this;
  }

  @Override
  public FopFertileNode appendChild(int index, FopNode child)
  {
    // Positional insert with the parent assigned first; later children shift one place right.
    if (this == child) throw new Error(encodedStrings[12]);
    child.setParent(this);
    children.add(index, child);
    return this;
  }

  @Override
  public FopFertileNode appendChild(List children)
  {
    // With the flag at 0, every list element is appended. With any other value, only the first is.
    // A null list does nothing.
    int flag = FopNode.traversalFlag;
    if (children != null)
    {
      Iterator childrenIt = children.iterator();
      do
      {
        if (!childrenIt.hasNext()) {
          return this;
        }
        FopNode child = (FopNode)childrenIt.next();
        appendChild(child);
      } while (flag == 0);
    }
    return this;
  }

  @Override
  public FopFertileNode appendChild(FopNode[] children)
  {
    // The array is read directly, so it must not be null. A nonzero flag stops the loop after one
    // element.
    int flag = FopNode.traversalFlag;
    for (int i = 0; i < children.length; i++) {
      appendChild(children[i]);
      if (flag != 0) {
        break;
      }
    }
    return this;
  }

  @Override
  public FopFertileNode appendText(String textContent)
  {
    FopText text = new FopText(textContent);
    return appendChild(text);
  }

  @Override
  public FopFertileNode removeChild(FopNode child)
  {
    children.remove(child);
    return this;
  }

  @Override
  public FopFertileNode removeChildren()
  {
    children.clear();
    return this;
  }

  private static char[] xorToChars(String value)
  {
    char[] chars = value.toCharArray();
    if (chars.length < 2)
    {
      char c = chars[0];
      // A char array shorter than two has its first char XORed with this class's constant before
      // decoding.
      c = (char)(c ^ 0x5);
      chars[0] = c;
    }
    return chars;
  }

  private static String decodeXorString(char[] encodedString)
  {
    char[] keys = encodedString;
    int length = keys.length;
    for (int i = 0; length > i; i++)
    {
      char c = keys[i];
      char key;
      // The key is taken from the position modulo 5. For example, i = 13 gives 13 % 5 = 3, which
      // selects the fourth key.
      switch (i % 5)
      {
      case 0: 
        key = '\001';
        break;
      case 1: 
        key = 'a';
        break;
      case 2: 
        key = 'R';
        break;
      case 3: 
        key = '\024';
        break;
      default: 
        key = '\005';
      }
      c = (char)(c ^ key);
      keys[i] = c;
    }
    return new String(keys).intern();
  }
}
