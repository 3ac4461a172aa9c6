/*
 * A region node with the standard fertile-node child handling and typed accessors for an extent
 * and five margin values. Every accessor goes through the attribute list inherited from FopNode.
 * Getters return null when the attribute is absent, setters return this so calls can chain, and
 * removers report whether anything was removed.
 */
package com.valbenia.doc.fop;

import java.util.Iterator;
import java.util.List;

public class FopRegionAfter extends FopFertileNode
{
	private static final String[] strings = new String[]{toString(toChars("")), toString(toChars("")), toString(toChars("")), toString(toChars("")), toString(toChars("")),
			toString(toChars("")), toString(toChars("")), toString(toChars("")), toString(toChars("")), toString(toChars("")),
			toString(toChars("")), toString(toChars("")), toString(toChars("")), toString(toChars("")), toString(toChars("")),
			toString(toChars("")), toString(toChars("")), toString(toChars("")), toString(toChars("")), toString(toChars("")),
			toString(toChars(""))};
  public FopRegionAfter()
  {
      super(strings[18]);
  }
  @Override
  public FopFertileNode appendChild(FopNode fopNode)
  {
      // Appending the node to itself throws an Error. Any other node is reparented here and added
      // at the end.
      if (this == fopNode)
      {
          throw new Error(strings[6]);
      }
      fopNode.setParent(this);
      children.add(fopNode);
      return this;
  }
  @Override
  public FopFertileNode appendChild(int index, FopNode fopNode)
  {
      // Same self check, then insertion at the given position instead of at the end.
      if (this == fopNode)
      {
          throw new Error(strings[15]);
      }
      fopNode.setParent(this);
      children.add(index, fopNode);
      return this;
  }
  @Override
  public FopFertileNode appendChild(List array)
  {
  		// Captured once so the loop condition stays fixed during the walk; with the flag at 0, the
  		// whole list is appended in order.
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
  		// Elements are appended one by one through the single-node form, so the self check applies
  		// to each.
  		int flag = traversalFlag;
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
      // Text is wrapped in a FopText node and appended like any other child.
      return appendChild(new FopText(str));
  }
  @Override
  public FopFertileNode removeChild(FopNode fopNode)
  {
      // The removed node's parent reference is not cleared.
      children.remove(fopNode);
      return this;
  }
  @Override
  public FopFertileNode removeChildren()
  {
      children.clear();
      return this;
  }
  public String getExtent()
  {
      return getAttribute(strings[16]);
  }
  public boolean removeExtent()
  {
      return removeAttribute(strings[19]);
  }
  /**
   * A null argument is ignored by setAttribute, leaving any existing extent; removeExtent is how
   * to drop it.
   */
  public FopFertileNode setExtent(String str)
  {
      setAttribute(strings[17], str);
      return this;
  }
  public String getMargin()
  {
      return getAttribute(strings[9]);
  }
  public String getMarginBottom()
  {
      return getAttribute(strings[11]);
  }
  public String getMarginLeft()
  {
      return getAttribute(strings[0]);
  }
  public String getMarginRight()
  {
      return getAttribute(strings[10]);
  }
  public String getMarginTop()
  {
      return getAttribute(strings[2]);
  }
  public boolean removeMargin()
  {
      return removeAttribute(strings[14]);
  }
  public boolean removeMarginBottom()
  {
      return removeAttribute(strings[7]);
  }
  public boolean removeMarginLeft()
  {
      return removeAttribute(strings[20]);
  }
  public boolean removeMarginRight()
  {
      return removeAttribute(strings[3]);
  }
  public boolean removeMarginTop()
  {
      return removeAttribute(strings[4]);
  }
  /**
   * A repeated call replaces the stored value rather than adding a second attribute, and the same
   * holds for the other setters.
   */
  public FopFertileNode setMargin(String str)
  {
      setAttribute(strings[12], str);
      return this;
  }
  public FopFertileNode setMarginBottom(String str)
  {
      setAttribute(strings[1], str);
      return this;
  }
  public FopFertileNode setMarginLeft(String str)
  {
      setAttribute(strings[8], str);
      return this;
  }
  public FopFertileNode setMarginRight(String str)
  {
      setAttribute(strings[13], str);
      return this;
  }
  public FopFertileNode setMarginTop(String str)
  {
      setAttribute(strings[5], str);
      return this;
  }

  // Decodes an entry of the obfuscated string table
  private static char[] toChars(String s)
  	{
  		char[] ash = s.toCharArray();
  		if(ash.length < 2)
  		{
  			ash[0] = (char)(ash[0] ^ 126);
  		}
  		return ash;
  	}
  	private static String toString(final char[] ash)
  	{
  		final int l = ash.length;
  		char[] ah = ash;
  		// The key cycles every five positions: indexes 0 and 5 share a key, as do 1 and 6.
  		for(int i = 0; i < l; i++)
  		{
  			char c = ah[i];
  			char key;
  			switch(i % 5)
  			{
  				case 0 : key = (char)54; break;
  				case 1 : key = (char)38; break;
  				case 2 : key = (char)94; break;
  				case 3 : key = (char)79; break;
  				default : key = (char)126; break;
  			}
  			ah[i] = (char)(c ^ key);
  		}
  		return new String(ah).intern();
  	}
}
