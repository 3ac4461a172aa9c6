/*
 * Builds a list-item label node whose only child is a block holding an inline that holds the given
 * text, so the text sits three levels below the label. The label gets two fixed attributes at
 * construction, and its block gets a margin only when the label is short. Each appended node has
 * its parent set to this label before it joins the children list. The list and array forms of
 * appendChild pass each element through the single-node form.
 */
package com.valbenia.doc.fop;

import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.util.Iterator;
import java.util.List;

public class FopListItemLabel extends FopFertileNode
{
	private static final String[] strings = new String[]{toString(toChars("")), toString(toChars("")), toString(toChars("")), toString(toChars("")), toString(toChars("")), toString(toChars("")), toString(toChars("")), toString(toChars(""))};
  /**
   * Defaults to a short label, so the inner block receives the margin.
   */
  public FopListItemLabel(String cmdName)
  {
      this(cmdName, false);
  }
  public FopListItemLabel(String cmdName, boolean bLongLabel)
  {
      super(strings[2]);
      // Snapshot of the shared static flag. When MdpEntityOnOccurrence.counter is nonzero, the
      // last line stores this value plus one, so the change is relative to the value at entry (0
      // becomes 1).
      int flag = traversalFlag;
      setAttribute(strings[5], strings[3]);
      setAttribute(strings[1], strings[6]);
      FopBlock fopBlock = new FopBlock();
      if (!bLongLabel)
          fopBlock.setMargin(strings[4]);
      // The inline is filled and attached to the block before the block is attached to this label,
      // giving label > block > inline > text.
      FopInline fopInline = new FopInline();
      fopInline.appendText(cmdName);
      fopBlock.appendChild(fopInline);
      appendChild(fopBlock);
      if (MdpEntityOnOccurrence.counter != 0) traversalFlag = flag+1;
  }
  @Override
  public FopFertileNode appendChild(FopNode fopNode)
  {
      // Only direct self-insertion is rejected, and it throws an Error rather than an exception.
      // Deeper cycles and repeated children are not checked.
      if (this == fopNode)
          throw new Error(strings[7]);
      fopNode.setParent(this);
      children.add(fopNode);
      return this;
  }
  @Override
  public FopFertileNode appendChild(int index, FopNode fopNode)
  {
      if (this == fopNode)
          throw new Error(strings[0]);
      fopNode.setParent(this);
      children.add(index, fopNode);
      return this;
  }
  @Override
  public FopFertileNode appendChild(List array)
  {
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
  public FopFertileNode appendChild(FopNode[] ccArray)
  {
      int flag = traversalFlag;
      for (int zcArrayCount = 0; zcArrayCount < ccArray.length; zcArrayCount++)
      {
          appendChild(ccArray[zcArrayCount]);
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
      children.remove(fopNode);
      return this;
  }
  @Override
  public FopFertileNode removeChildren()
  {
      children.clear();
      return this;
  }
  // Decodes an entry of the obfuscated string table
  private static char[] toChars(String s)
  {
  		char[] ash = s.toCharArray();
  		if(ash.length < 2)
  		{
  			ash[0] = (char)(ash[0] ^ 7);
  		}
  		return ash;
  	}
  	private static String toString(final char[] ash)
  	{
  		final int l = ash.length;
  		char[] ah = ash;
  		// Each char is XORed in place with a key picked by its index modulo 5, so index 7 uses the
  		// same key as index 2. The input array itself is overwritten.
  		for(int i = 0; i < l; i++)
  		{
  			char c = ah[i];
  			char key;
  			switch(i % 5)
  			{
  				case 0 : key = (char)89; break;
  				case 1 : key = (char)81; break;
  				case 2 : key = (char)23; break;
  				case 3 : key = (char)110; break;
  				default : key = (char)7; break;
  			}
  			ah[i] = (char)(c ^ key);
  		}
  		return new String(ah).intern();
  	}
}
