/*
 * Builds a static content element of the document node tree. It has one named property, a flow
 * name, plus the child list from FopFertileNode. Names come by index from a string table filled
 * when the class initializes. Every child path ends in the single-node appendChild, apart from the
 * positional insert, which sets the parent itself.
 */
package com.valbenia.doc.fop;

import java.util.Iterator;
import java.util.List;

public class FopStaticContent extends FopFertileNode
{
  /**
   * Six entries, each computed at class initialization through xorToChars then decodeXorString.
   */
  private static final String[] encodedStrings = {
    decodeXorString(xorToChars("")),
    decodeXorString(xorToChars("")),
    decodeXorString(xorToChars("")),
    decodeXorString(xorToChars("")),
    decodeXorString(xorToChars("")),
    decodeXorString(xorToChars("")) };
  
  public FopStaticContent()
  {
    // Uses the last table entry as the element name.
    super(encodedStrings[5]);
  }

  @Override
  public FopFertileNode appendChild(FopNode child)
  {
    // Appending the node to itself throws Error. Any other node gets its parent set and is added
    // at the end.
    if (this == child) throw new Error(encodedStrings[2]);
    child.setParent(this);
    children.add(child);
    return this;
  }

  @Override
  public FopFertileNode appendChild(int index, FopNode child)
  {
    if (this == child) throw new Error(encodedStrings[4]);
    child.setParent(this);
    children.add(index, child);
    return this;
  }

  @Override
  public FopFertileNode appendChild(List children)
  {
    // The flag, sampled once, decides whether the entire list is appended (0) or only its first
    // element (nonzero). A null list is skipped.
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
    // Only removes the list entry; the node still points to this parent.
    children.remove(child);
    return this;
  }

  @Override
  public FopFertileNode removeChildren()
  {
    children.clear();
    return this;
  }

  public String getFlowName()
  {
    // The flow name is the only property. Its getter, remover and setter each pass their own table
    // name to the inherited attribute calls.
    return getAttribute(encodedStrings[3]);
  }

  public boolean removeFlowName()
  {
    return removeAttribute(encodedStrings[1]);
  }

  public FopFertileNode setFlowName(String value)
  {
    setAttribute(encodedStrings[0], value);
    return this;
  }

  private static char[] xorToChars(String value)
  {
    char[] chars = value.toCharArray();
    // The first char of an array shorter than two is XORed with this class's constant. Longer
    // arrays are left alone.
    if (chars.length < 2)
    {
      char c = chars[0];
      c = (char)(c ^ 0x43);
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
      // The key rotates every five positions. For example, i = 6 gives 6 % 5 = 1, so the second
      // key is used.
      switch (i % 5)
      {
      case 0: 
        key = 'V';
        break;
      case 1: 
        key = '\005';
        break;
      case 2: 
        key = 'J';
        break;
      case 3: 
        key = '6';
        break;
      default: 
        key = 'C';
      }
      c = (char)(c ^ key);
      keys[i] = c;
    }
    return new String(keys).intern();
  }
}
