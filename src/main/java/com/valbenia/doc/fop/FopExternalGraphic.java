/*
 * Graphic element node for the FO tree. The constructor names the element from graphicLiterals[9]
 * and stores alt text and the image location as attributes. It also redefines the child-management
 * methods on the inherited children list: each added node has its parent set first, and adding the
 * node to itself is refused with an Error. The remaining setters each write one attribute whose
 * name comes from graphicLiterals and return this, so calls can be chained.
 */
package com.valbenia.doc.fop;

import java.io.File;
import java.util.List;

public class FopExternalGraphic
    extends FopFertileNode
{

  private final static String[] graphicLiterals =
  {
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars(""))
   };

  public FopExternalGraphic(
      String          alt,
      File src)
  {
    super(graphicLiterals[9]);
    setAlt(alt);
    // The File is turned into its URI string form before it is stored, so src holds a file URI
    // rather than a plain path. A null File throws NullPointerException here.
    setSrc(src.toURI().toString());
  }

  @Override
  public FopFertileNode appendChild(FopNode foNode)
  {
    // Only appending the node to itself is refused. The message comes from a literal entry.
    if (this == foNode) {
      throw new Error(graphicLiterals[4]);
    }
    // The parent link is set before the node is added to the list.
    foNode.setParent(this);
    children.add(foNode);
    return this;
  }
  
  @Override
  public FopFertileNode appendChild(int pos,FopNode foNode)
  {
    if (this == foNode) {
      throw new Error(graphicLiterals[0]);
    }
    foNode.setParent(this);
    // pos follows the children list's add(int, element) rules, so the new node is inserted at that
    // index and later nodes shift right.
    children.add(pos,foNode);
    return this;
  }
  @Override
  public FopFertileNode appendChild(List foNodes)
  {
    // A null list is ignored. Each element is cast to FopNode, so an element of another type
    // throws ClassCastException after the earlier elements have already been added.
    if (foNodes != null)
    {
      for (Object foNode : foNodes)
      {
        appendChild((FopNode) foNode);
      }
    }
    return this;
  }

  @Override
  public FopFertileNode appendChild(FopNode[] foNodes)
  {
    for (int i = 0; i < foNodes.length; i++)
    {
      // Delegates to the single-node appendChild, so the self-check and parent setting apply to
      // every element.
      appendChild(foNodes[i]);
    }
    return this;
  }

  @Override
  public FopFertileNode appendText(String text)
  {
    // Text is wrapped in a FopText node and added as an ordinary child.
    return appendChild(new FopText(text));
  }

  @Override
  public FopFertileNode removeChild(FopNode foNode)
  {
    children.remove(foNode);
    return this;
  }

  @Override
  public FopFertileNode removeChildren()
  {
    children.clear();
    return this;
  }

  // Graphic property
  private void setAlt(String alt)
  {
    // Private and called only from the constructor, so the alt attribute is fixed when the graphic
    // is created.
    setAttribute(graphicLiterals[6], alt);
  }

  // Src property
  public FopFertileNode setSrc(String src)
  {
    setAttribute(graphicLiterals[8], src);
    return this;
  }

  public FopFertileNode setContentWidth(String sz)
  {
    setAttribute(graphicLiterals[2], sz);
    return this;
  }

  public FopFertileNode setContentHeight(String sz)
  {
    setAttribute(graphicLiterals[3], sz);;
    return this;
  }

  public FopFertileNode setWidth(String sz)
  {
    setAttribute(graphicLiterals[10], sz);
    return this;
  }

  public FopFertileNode setHeight(String sz)
  {
    setAttribute(graphicLiterals[5], sz);
    return this;
  }

  public FopFertileNode setBorder(String borderStyle)
  {
    setAttribute(graphicLiterals[1],borderStyle );
    return this;
  }

  public FopFertileNode setAlign(String alignment)
  {
    setAttribute(graphicLiterals[7], alignment);
    return this;
  }
  
  private static char[] toXorChars(String s) {
    char[] ca = s.toCharArray();
    if (ca.length < 2) ca[0] = (char) (ca[0] ^ 0x56);
    return ca;
  }
  
  // XOR-decodes the characters with a key that cycles every five positions
  private static String fromXorChars(char[] ca) {
    int i = 0;
    int j = ca.length;
    while (i++ < j) {
      ca[i-1] = (char) (ca[i-1] ^ (i%5==0?0x56:(i%5==1?0x5d:(i%5==2?0x76:(i%5==3?0x78:0x09)))));
    }
    // Key cycle for this file, by one-based position mod 5: 1 gives 0x5d, 2 gives 0x76, 3 gives
    // 0x78, 4 gives 0x09 and 0 gives 0x56. The result is interned.
    return new String(ca).intern();
  }
  
}
