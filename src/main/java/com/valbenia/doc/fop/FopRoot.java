/*
 * Builds the root element of the document node tree. It carries two namespace attributes,
 * direction and language attributes, and the child list inherited from FopFertileNode. Element and
 * attribute names are taken by index from a string table built when the class initializes. The
 * list and array appends and appendText go through the single-node appendChild, which links the
 * child to this node and then stores it. Setters and child mutators return this for chaining.
 */
package com.valbenia.doc.fop;

import java.util.Iterator;
import java.util.List;

public class FopRoot extends FopFertileNode
{
  /**
   * Built at class initialization by running each stored string through xorToChars and then
   * decodeXorString. Later code reads entries only by index.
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
    decodeXorString(xorToChars(""))};

  public FopRoot()
  {
    // Element name for the superclass, taken from the table.
    super(encodedStrings[10]);
  }

  /**
   * Both namespace setters only store the value; no getter or remover is offered for them.
   */
  public FopFertileNode setFoXmlns(String value)
  {
    setAttribute(encodedStrings[12], value);
    return this;
  }

  public FopFertileNode setFoxXmlns(String value)
  {
    setAttribute(encodedStrings[8], value);
    return this;
  }

  @Override
  public FopFertileNode appendChild(FopNode child)
  {
    // Throws an Error when a node is appended to itself. Other nodes are accepted without further
    // checks.
    if (this == child) throw new Error(encodedStrings[6]);
    child.setParent(this);
    children.add(child);
    return this;
  }

  @Override
  public FopFertileNode appendChild(int index, FopNode child)
  {
    // Inserts at a position: later children shift right by one. The parent is assigned first.
    if (this == child) throw new Error(encodedStrings[0]);
    child.setParent(this);
    children.add(index, child);
    return this;
  }

  @Override
  public FopFertileNode appendChild(List children)
  {
    // The flag is captured once. If it is 0, the whole list is appended; otherwise only its first
    // element is. A null list is ignored.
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
    // The array must not be null, since its length is read directly. A nonzero flag ends the loop
    // after one append.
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
    // The string becomes a FopText child through the normal append path.
    FopText text = new FopText(textContent);
    return appendChild(text);
  }

  @Override
  public FopFertileNode removeChild(FopNode child)
  {
    // Drops the node from the list without clearing its parent.
    children.remove(child);
    return this;
  }

  @Override
  public FopFertileNode removeChildren()
  {
    children.clear();
    return this;
  }

  public FopFertileNode setDir(String value)
  {
    // Direction, language and XML language each follow the same set, get and remove trio over
    // their own attribute names.
    setAttribute(encodedStrings[7], value);
    return this;
  }

  public String getDir()
  {
    return getAttribute(encodedStrings[11]);
  }

  public boolean removeDir()
  {
    return removeAttribute(encodedStrings[4]);
  }

  public FopFertileNode setLang(String value)
  {
    setAttribute(encodedStrings[9], value);
    return this;
  }

  public String getLang()
  {
    return getAttribute(encodedStrings[5]);
  }

  public boolean removeLang()
  {
    return removeAttribute(encodedStrings[2]);
  }

  public FopFertileNode setXMLLang(String value)
  {
    setAttribute(encodedStrings[3], value);
    return this;
  }

  public String getXMLLang()
  {
    return getAttribute(encodedStrings[1]);
  }

  public boolean removeXMLLang()
  {
    return removeAttribute(encodedStrings[13]);
  }

  private static char[] xorToChars(String value)
  {
    // An array of fewer than two chars has its first char flipped with this class's constant. Any
    // other array passes through untouched.
    char[] chars = value.toCharArray();
    if (chars.length < 2)
    {
      char c = chars[0];
      c = (char)(c ^ 0x41);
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
      // The key is picked by position modulo 5. For example, i = 11 gives 11 % 5 = 1, so the
      // second key applies.
      switch (i % 5)
      {
      case 0: 
        key = '(';
        break;
      case 1: 
        key = '$';
        break;
      case 2: 
        key = 'l';
        break;
      case 3: 
        key = 'a';
        break;
      default: 
        key = 'A';
      }
      c = (char)(c ^ key);
      keys[i] = c;
    }
    // Returns the interned form, so repeated equal names share one instance.
    return new String(keys).intern();
  }
}
