/*
 * Base class for FO elements that hold an ordered list of child nodes. Subclasses decide how
 * children are added and removed. write serializes the element as its opening output, then each
 * child's own output in list order, then its closing output.
 */
package com.valbenia.doc.fop;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p>An FO element that may hold child nodes.
 *
 */
public abstract class FopFertileNode extends FopNode
{
  protected List children;

  protected FopFertileNode(String tag)
  {
    super(tag);
    // The list starts empty, so a new node writes only writeOpen() followed by writeClose().
    children = new ArrayList();
  }

  public List getChildren()
  {
    // Returns the list itself, not a copy, so changes made through it show up in write.
    return children;
  }

  public FopNode getChild(int index)
  {
    return (FopNode) children.get(index);
  }

  public abstract FopFertileNode appendChild(FopNode child);

  public abstract FopFertileNode appendChild(int index, FopNode child);

  public abstract FopFertileNode appendChild(List children);

  public abstract FopFertileNode appendChild(FopNode[] children);

  public abstract FopFertileNode appendText(String text);

  public abstract FopFertileNode removeChild(FopNode child);

  public abstract FopFertileNode removeChildren();

  /**
   * Write the FO element with its children.
   * @return FO element.
   */
  @Override
  public String write()
  {
    StringBuilder sb = new StringBuilder(writeOpen());
    for (Iterator iterator = children.iterator(); iterator.hasNext(); )
    {
      FopNode child = (FopNode) iterator.next();
      sb.append(child.write());
    }
    sb.append(writeClose());
    return sb.toString();
  }
}
