/*
 * A page-sequence node that collects children like the other fertile nodes and exposes a master
 * reference stored as an attribute. It also carries an indent counter that callers raise and lower
 * while building content. Among the methods here, only its three accessors touch that counter.
 */
package com.valbenia.doc.fop;

import java.util.Iterator;
import java.util.List;

public class FopPageSequence extends FopFertileNode
{
	private static final String[] strings = new String[]{toString(toChars("")), toString(toChars("")), toString(toChars("")), toString(toChars("")), toString(toChars("")), toString(toChars(""))};
  /**
   * Starts at 0 and has no bounds: decrementing at 0 yields -1, so callers must pair each
   * increment with a decrement.
   */
  private int currentIndent = 0;

  public FopPageSequence()
  {
      super(strings[5]);
  }
  @Override
  public FopFertileNode appendChild(FopNode fopNode)
  {
      if (this == fopNode)
      {
          throw new Error(strings[4]);
      }
      fopNode.setParent(this);
      children.add(fopNode);
      return this;
  }
  @Override
  public FopFertileNode appendChild(int index, FopNode fopNode)
  {
      if (this == fopNode)
      {
          throw new Error(strings[3]);
      }
      fopNode.setParent(this);
      children.add(index, fopNode);
      return this;
  }
  @Override
  public FopFertileNode appendChild(List array)
  {
  		// Reads the shared flag once; while it is 0, every element is appended in list order. A
  		// null list appends nothing.
  		int flag = traversalFlag;
      if (array != null)
      {
          Iterator iterator = array.iterator();
          do
          {
              if (!iterator.hasNext())
                  return this;
              appendChild((FopNode) iterator.next());
          }
          while (flag == 0);
      }
      return this;
  }
  @Override
  public FopFertileNode appendChild(FopNode[] zcArray)
  {
  		int flag = traversalFlag;
      // A null array fails on its length check; an empty one appends nothing.
      for (int i = 0; i < zcArray.length; i++)
      {
          appendChild(zcArray[i]);
          if (flag != 0)
              break;
      }
      return this;
  }
  @Override
  public FopFertileNode appendText(String str)
  {
      return appendChild(new FopText(str));
  }
  @Override
  public FopFertileNode removeChild(FopNode fopNode)
  {
      // The removed node keeps its parent reference.
      children.remove(fopNode);
      return this;
  }
  @Override
  public FopFertileNode removeChildren()
  {
      children.clear();
      return this;
  }
  public String getMasterReference()
  {
      return getAttribute(strings[1]);
  }
  public boolean removeMasterReference()
  {
      return removeAttribute(strings[2]);
  }
  /**
   * Returns this for chaining. A null value leaves the current reference in place.
   */
  public FopFertileNode setMasterReference(String str)
  {
      setAttribute(strings[0], str);
      return this;
  }
	public int getCurrentIndent()
	{
 		return currentIndent;
	}
	public void incrementCurrentIndent()
	{
 		currentIndent++;
	}
	public void decrementCurrentIndent()
	{
 		currentIndent--;
	}

  // Decodes an entry of the obfuscated string table
  private static char[] toChars(String s)
  	{
  		char[] ash = s.toCharArray();
  		if(ash.length < 2)
  		{
  			ash[0] = (char)(ash[0] ^ 52);
  		}
  		return ash;
  	}
  	private static String toString(final char[] ash)
  	{
  		final int l = ash.length;
  		char[] ah = ash;
  		// The input array is overwritten, and the result is then interned as a string.
  		for(int i = 0; i < l; i++)
  		{
  			char c = ah[i];
  			char key;
  			switch(i % 5)
  			{
  				case 0 : key = (char)6; break;
  				case 1 : key = (char)38; break;
  				case 2 : key = (char)21; break;
  				case 3 : key = (char)96; break;
  				default : key = (char)52; break;
  			}
  			ah[i] = (char)(c ^ key);
  		}
  		return new String(ah).intern();
  	}
}
