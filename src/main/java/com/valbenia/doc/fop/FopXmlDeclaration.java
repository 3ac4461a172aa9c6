/*
 * Builds an XML declaration as a leaf FopNode: write renders it as a prefix, the tag, every
 * attribute and a suffix. The version and encoding accessors read, remove or set attributes whose
 * names come from a static string table filled at class load. The setters return this, so calls
 * can be chained before write is called.
 */
package com.valbenia.doc.fop;

import java.util.ArrayList;

/**
 * The FO XmlDeclaration
 *
 */
public class FopXmlDeclaration extends FopNode
{
  private static final String[] encodedStrings = {decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars(""))};

  /**
   * Create a new XML declaration.
   */
  public FopXmlDeclaration()
  {
    super(encodedStrings[8]);
  }


  @Override
  public String write()
  {

    // The buffer starts with a table string, and the tag and attributes follow it directly, in
    // that order.
    StringBuilder sb = new StringBuilder(encodedStrings[4]);
    sb.append(tag_);                                        //tag

    //write out attributes
    for (FopAttribute a : (ArrayList<FopAttribute>) attributes_)
    {
      // Each attribute writes its own text, and attributes come out in list order; attributes_
      // must be an ArrayList at run time, or the cast throws ClassCastException.
      sb.append(a.write());
    }

    // The closing table string goes last, after all the attributes.
    sb.append(encodedStrings[3]);
    return sb.toString();
  }


  @Override
  public String toString() { return write(); }


  public String getVersion() { return getAttribute(encodedStrings[7]); }


  public boolean removeVersion() { return removeAttribute(encodedStrings[6]); }


  /**
   * The attribute name is table entry 0, and the node itself is returned for chaining.
   */
  public FopNode setVersion(String version) { setAttribute(encodedStrings[0], version); return this; }


  public String getEncoding() { return getAttribute(encodedStrings[1]); }


  public boolean removeEncoding() { return removeAttribute(encodedStrings[5]); }


  /**
   * setEncoding works like setVersion but with the name at table entry 2.
   */
  public FopNode setEncoding(String encoding) { setAttribute(encodedStrings[2], encoding); return this; }


  private static char[] toChars(String s)
  {
    char[] toChars = s.toCharArray();
    if (toChars.length < 2)
      toChars[0] ^= 0x27;
    return toChars;
  }

  private static String decode(char[] chs)
  {
    char[] xorChars_ = chs;
    // The key value is chosen by i % 5, and the decoded string is interned.
    for (int i = 0, l = xorChars_.length; i < l; i++)
      xorChars_[i] = ((char)(xorChars_[i] ^ (i % 5 == 0 ? '1' : i % 5 == 1 ? 'E' : i % 5 == 2 ? '^' : i % 5 == 3 ? '\030' : '\'')));
    return new String(xorChars_).intern();
  }

}
