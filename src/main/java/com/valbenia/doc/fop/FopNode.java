/*
 * Base of the formatting-object tree: each node holds a tag, an ordered list of name/value
 * attributes and a link to its parent. Attribute setters, getters and removers all scan that list
 * linearly by name. writeOpen and writeClose turn the tag and attributes into markup text, which
 * write and toString join. The static traversalFlag is shared by every node of every subclass;
 * each loop reads it once on entry and walks the whole list only while it is zero.
 */
package com.valbenia.doc.fop;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class FopNode
{
  protected String tag_;
  /**
   * Holds FopAttribute objects in insertion order, which is also the order writeOpen emits them
   * in.
   */
  protected ArrayList attributes_;
  protected FopNode parent_;
  
  protected FopNode(String tag)
  {
      tag_ = tag;
      attributes_ = new ArrayList();
  }
  public FopNode getParent()
  {
      return parent_;
  }
  public void setAttribute(String name, String value)
  {
  		int flag = traversalFlag;
      // A null value leaves any existing attribute untouched, so clearing one takes
      // removeAttribute. An existing name is updated in place and keeps its position.
      if (value != null)
      {
          Iterator iterator = attributes_.iterator();
          do
          {
              if (!iterator.hasNext())
              {
                  attributes_.add(new FopAttribute(name, value));
                  return;
              }
              FopAttribute fopAttribute = (FopAttribute) iterator.next();
              if (fopAttribute.getName().equals(name))
              {
                  fopAttribute.setValue(value);
                  return;
              }
          }
          while (flag == 0);
          attributes_.add(new FopAttribute(name, value));
      }
  }
  public String getAttribute(String name)
  {
  	int flag = traversalFlag;
      FopAttribute fopAttribute;
      Iterator iterator = attributes_.iterator();
      do
      {
          if (!iterator.hasNext())
              return null;
          fopAttribute = (FopAttribute) iterator.next();
      }
      while ((!fopAttribute.getName().equals(name))&&(flag == 0));
      // The loop can also stop on a non-matching entry when traversalFlag is nonzero, hence the
      // second name check. No match gives null.
      return fopAttribute.getName().equals(name) ? fopAttribute.getValue() : null;
  }
  public boolean removeAttribute(String name)
  {
  		int flag = traversalFlag;
      FopAttribute fopAttribute;
      Iterator iterator = attributes_.iterator();
      do
      {
          if (!iterator.hasNext())
              return false;
          fopAttribute = (FopAttribute) iterator.next();
      }
      while ((!fopAttribute.getName().equals(name))&&(flag == 0));
      // Returns true only when a matching entry was found and the list reported removing it.
      return fopAttribute.getName().equals(name) && attributes_.remove(fopAttribute);
  }
  public void setParent(FopNode fopNode)
  {
      parent_ = fopNode;
  }
  public String write()
  {
      // A bare node writes its open tag directly followed by its close tag, with nothing between
      // them.
      StringBuilder sb = new StringBuilder(writeOpen());
      sb.append(writeClose());
      return sb.toString();
  }
  @Override
  public String toString()
  {
      return write();
  }
  protected String writeOpen()
  {
  	int flag = traversalFlag;
      StringBuilder sb = new StringBuilder("<").append(tag_);
      for (Iterator iterator = attributes_.iterator(); iterator.hasNext(); )
      {
          FopAttribute fopAttribute = (FopAttribute) iterator.next();
          sb.append(fopAttribute.write());
          if (flag != 0) break;
      }
      sb.append(">");
      return sb.toString();
  }
  protected String writeClose()
  {
      StringBuilder sb = new StringBuilder(strings[1]);
      sb.append(tag_);
      sb.append(">");
      return sb.toString();
  }
  public void setId(String id)
  {
      setAttribute(strings[0], id);
  }
  private static final String[] strings = new String[]{decode(toChars("")), decode(toChars(""))};
  // Decodes an entry of the obfuscated string table
  private static char[] toChars(String s)
  	{
  		char[] ash = s.toCharArray();
  		if(ash.length < 2)
  		{
  			ash[0] = (char)(ash[0] ^ 122);
  		}
  		return ash;
  	}
  	private static String decode(final char[] ash)
  	{
  		final int l = ash.length;
  		char[] ah = ash;
  		for(int i = 0; i < l; i++)
  		{
  			char c = ah[i];
  			char key;
  			switch(i % 5)
  			{
  				case 0 : key = (char)84; break;
  				case 1 : key = (char)88; break;
  				case 2 : key = (char)80; break;
  				case 3 : key = (char)2; break;
  				default : key = (char)122; break;
  			}
  			ah[i] = (char)(c ^ key);
  		}
  		return new String(ah).intern();
  	}
    public static int traversalFlag = 0;
}
