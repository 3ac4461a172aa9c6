/*
 * Builds the page master element of the document node tree. It exposes a master name, page height
 * and width, and overall and per-side margins as named attributes, and keeps child nodes in the
 * list inherited from FopFertileNode. All names it passes to the superclass come by index from a
 * static table computed during class initialization. The list and array overloads and appendText
 * funnel into the single-node appendChild, which sets the parent link and then adds the child.
 * Mutators return this so that calls chain.
 */
package com.valbenia.doc.fop;

import java.util.Iterator;
import java.util.List;

public class FopSimplePageMaster extends FopFertileNode
{
  /**
   * Each entry is computed once at class load by xorToChars followed by decodeXorString. The table
   * is used only through fixed indices.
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
    decodeXorString(xorToChars("")),
    decodeXorString(xorToChars("")),
    decodeXorString(xorToChars(""))};

  public FopSimplePageMaster()
  {
    // The table's entry at index 1 is passed to the superclass as the element name.
    super(encodedStrings[1]);
  }

  @Override
  public FopFertileNode appendChild(FopNode child)
  {
    // Rejects only the case of a node appended to itself, by throwing Error.
    if (this == child) throw new Error(encodedStrings[8]);
    child.setParent(this);
    children.add(child);
    return this;
  }

  @Override
  public FopFertileNode appendChild(int index, FopNode child)
  {
    if (this == child) throw new Error(encodedStrings[13]);
    // The parent link is set before the child is inserted at index, and children already at or
    // after index move up by one.
    child.setParent(this);
    children.add(index, child);
    return this;
  }

  @Override
  public FopFertileNode appendChild(List children)
  {
    // The flag is read before iterating. With 0, all elements are appended in order; with any
    // other value, only the first is. A null list is a no-op that still returns this.
    int flag = FopNode.traversalFlag;
    if (children != null)
    {
      Iterator childrenIt = children.iterator();
      do
      {
        if (!childrenIt.hasNext()) {
          return this;
        }
        // The raw list is cast element by element, so a non-FopNode element stops the loop with a
        // cast failure.
        FopNode child = (FopNode)childrenIt.next();
        appendChild(child);
      } while (flag == 0);
    }
    return this;
  }

  @Override
  public FopFertileNode appendChild(FopNode[] children)
  {
    // Same flag rule as the list overload. A nonzero flag breaks out right after the first element
    // has been appended.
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
    // The text is wrapped as a FopText node and appended like any other child.
    FopText text = new FopText(textContent);
    return appendChild(text);
  }

  @Override
  public FopFertileNode removeChild(FopNode child)
  {
    // The node's parent field is not reset when it leaves the list.
    children.remove(child);
    return this;
  }

  @Override
  public FopFertileNode removeChildren()
  {
    // Clears every child at once, leaving their parent links as they were.
    children.clear();
    return this;
  }

  public String getMasterName()
  {
    // For each property, the getter returns getAttribute's result, the remover returns
    // removeAttribute's boolean, and the setter stores the value and returns this.
    return getAttribute(encodedStrings[17]);
  }

  public boolean removeMasterName()
  {
    return removeAttribute(encodedStrings[15]);
  }

  public FopFertileNode setMasterName(String value)
  {
    setAttribute(encodedStrings[5], value);
    return this;
  }

  public String getPageHeight()
  {
    return getAttribute(encodedStrings[4]);
  }

  public boolean removePageHeight()
  {
    return removeAttribute(encodedStrings[23]);
  }

  public FopFertileNode setPageHeight(String value)
  {
    setAttribute(encodedStrings[11], value);
    return this;
  }

  public String getPageWidth()
  {
    return getAttribute(encodedStrings[12]);
  }

  public boolean removePageWidth()
  {
    return removeAttribute(encodedStrings[9]);
  }

  public FopFertileNode setPageWidth(String value)
  {
    setAttribute(encodedStrings[25], value);
    return this;
  }

  public String getMarginTop()
  {
    return getAttribute(encodedStrings[21]);
  }

  public boolean removeMarginTop()
  {
    return removeAttribute(encodedStrings[20]);
  }

  public FopFertileNode setMarginTop(String value)
  {
    setAttribute(encodedStrings[14], value);
    return this;
  }

  public FopFertileNode setMarginBottom(String value)
  {
    setAttribute(encodedStrings[10], value);
    return this;
  }

  public String getMarginBottom()
  {
    return getAttribute(encodedStrings[7]);
  }

  public boolean removeMarginBottom()
  {
    return removeAttribute(encodedStrings[2]);
  }

  public FopFertileNode setMarginLeft(String value)
  {
    setAttribute(encodedStrings[3], value);
    return this;
  }

  public String getMarginLeft()
  {
    return getAttribute(encodedStrings[24]);
  }

  public boolean removeMarginLeft()
  {
    return removeAttribute(encodedStrings[16]);
  }

  public FopFertileNode setMarginRight(String value)
  {
    setAttribute(encodedStrings[26], value);
    return this;
  }

  public String getMarginRight()
  {
    return getAttribute(encodedStrings[18]);
  }

  public boolean removeMarginRight()
  {
    return removeAttribute(encodedStrings[0]);
  }

  /**
   * The shorthand margin is kept as its own attribute. Nothing here copies it into or out of the
   * per-side margins.
   */
  public FopFertileNode setMargin(String value)
  {
    setAttribute(encodedStrings[19], value);
    return this;
  }

  public String getMargin()
  {
    return getAttribute(encodedStrings[6]);
  }

  public boolean removeMargin()
  {
    return removeAttribute(encodedStrings[22]);
  }

  private static char[] xorToChars(String value)
  {
    // Arrays shorter than two chars get their first char XORed with this class's one-off constant.
    // Others are returned as they came.
    char[] chars = value.toCharArray();
    if (chars.length < 2)
    {
      char c = chars[0];
      c = (char)(c ^ 0x14);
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
      // The position modulo 5 chooses the key. For example, i = 9 gives 9 % 5 = 4, which falls to
      // default, and i = 10 wraps back to case 0.
      switch (i % 5)
      {
      case 0: 
        key = ' ';
        break;
      case 1: 
        key = '2';
        break;
      case 2: 
        key = 'L';
        break;
      case 3: 
        key = '(';
        break;
      default: 
        key = '\024';
      }
      c = (char)(c ^ key);
      keys[i] = c;
    }
    // Interned so that equal results are the same object.
    return new String(keys).intern();
  }
}
