/*
 * Builds the table-body node of an FO tree: the constructor gives the node its tag name and one
 * preset attribute from a static string table, and the append methods attach children to it. Every
 * append overload ends in the single-node appendChild, so the identity check and the parent link
 * apply equally to lists, arrays and text. The table is filled once, at class load, by
 * decodeString.
 */
package com.valbenia.doc.fop;

import java.util.Iterator;
import java.util.List;

/**
 *
 * <p>FO table body element.
 *
 */
public class FopTableBody extends FopFertileNode
{
  private static final String[] encodedStrings = {decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars(""))};

  /**
   * Create an FO table body element.
   */
  public FopTableBody()
  {
    // The tag name and the attribute pair are both taken from the string table by fixed index.
    super(encodedStrings[3]);
    setAttribute(encodedStrings[2],encodedStrings[4]);
  }

  @Override
  public FopFertileNode appendChild(FopNode child)
  {
    // The check is by identity, so only this very node is refused as its own child; the Error
    // message is a table entry.
    if (this == child)
      throw new Error(encodedStrings[0]);
    // The parent is set before the add, so if the add throws, the child already points here
    // without being listed.
    child.setParent(this);
    children.add(child);
    return this;
  }

  @Override
  public FopFertileNode appendChild(int i, FopNode child)
  {
    if (this == child)
      throw new Error(encodedStrings[1]);
    child.setParent(this);
    children.add(i, child);
    return this;
  }

  @Override
  public FopFertileNode appendChild(List childrenList)
  {
    // A null list adds nothing; any element that is not a FopNode fails the cast with
    // ClassCastException.
    if (childrenList != null)
      for (Iterator i = childrenList.iterator(); i.hasNext(); )
      {
        FopNode n = (FopNode)i.next();
        appendChild(n);
      }
    return this;
  }

  @Override
  public FopFertileNode appendChild(FopNode[] childrenArray)
  {
    for (int i = 0; i < childrenArray.length; i++)
    {
      FopNode n = childrenArray[i];
      appendChild(n);
    }
    return this;
  }

  @Override
  public FopFertileNode appendText(String s)
  {
    FopNode n = new FopText(s);
    return appendChild(n);
  }

  @Override
  public FopFertileNode removeChild(FopNode child)
  {
    // Only the list changes here; the parent link that appendChild set on the child is left as it
    // was.
    children.remove(child);
    return this;
  }

  @Override
  public FopFertileNode removeChildren()
  {
    children.clear();
    return this;
  }

  private static char[] toXorChars(String s)
  {
    char[] toXorChars = s.toCharArray();
    if (toXorChars.length < 2)
      toXorChars[0] ^= 0x77;
    return toXorChars;
  }

  private static String decodeString(char[] chs)
  {
    char[] xorChars_ = chs;
    // Each char is XORed with one of five key values picked by i % 5, so chars 0, 5 and 10 share a
    // key; XOR with the same key again gives back the input.
    for (int i = 0, l = xorChars_.length; i < l; i++)
      xorChars_[i] = ((char)(xorChars_[i] ^ (i % 5 == 0 ? '/' : i % 5 == 1 ? 'p' : i % 5 == 2 ? 'j' : i % 5 == 3 ? 'Y' : 'w')));
    return new String(xorChars_).intern();
  }

}
