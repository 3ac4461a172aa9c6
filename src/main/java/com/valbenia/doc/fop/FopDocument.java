/*
 * Builds the top of an XSL-FO document tree. The constructor creates an XML declaration, a doctype
 * and a root, sets their values from the literals table, and appends an empty layout master set as
 * the root's first child. write joins the three parts' own write output in a fixed order. The page
 * master is created only when it is first requested and is then attached under the layout master
 * set, so it appears in the output only if getFopSimplePageMaster was called before write.
 */
package com.valbenia.doc.fop;

public class FopDocument
{

  public FopXmlDeclaration fopXmlDeclaration;
  public FopDocType fopDocType;
  public FopRoot fopRoot;
  private FopLayoutMasterSet fopLayoutMasterSet;
  private FopSimplePageMaster fopSimplePageMaster;

  /**
   * Decoded once at class load, in array order. The constructor reads the entries by index (4, 3,
   * 5, 0, 2, 1, 6), not in order.
   */
  private static final String[] literals = {
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars(""))
    };

  public FopDocument()
  {
    fopXmlDeclaration = new FopXmlDeclaration();
    fopXmlDeclaration.setVersion(literals[4]);
    fopXmlDeclaration.setEncoding(literals[3]);
    fopDocType = new FopDocType(literals[5]);
    fopRoot = new FopRoot();
    fopRoot.setFoXmlns(literals[0]);
    fopRoot.setFoxXmlns(literals[2]);
    // Sets a further root attribute, with its name and value taken from literal entries 1 and 6.
    fopRoot.setAttribute(literals[1],literals[6]);

    fopLayoutMasterSet = new FopLayoutMasterSet();
    // The layout master set is appended before anything else, so it stays ahead of any children
    // added to the root later.
    fopRoot.appendChild(fopLayoutMasterSet);
  }

  public String write()
  {
    StringBuilder sb = new StringBuilder();
    // The order matters: the declaration must come first in the output, then the doctype, then the
    // root element.
    sb.append(fopXmlDeclaration.write());
    sb.append(fopDocType.write());
    sb.append(fopRoot.write());
    return sb.toString();
  }

  @Override
  public String toString()
  {
    return write();
  }
  
  public FopLayoutMasterSet getFopLayoutMasterSet()
  {
    return fopLayoutMasterSet;
  }
  
  /**
   * Returns the page master of the layout master set, created at the first call.
   */
  public FopSimplePageMaster getFopSimplePageMaster()
  {
    // The first call creates the page master and appends it once. Later calls return the same
    // instance without appending it again.
    if (fopSimplePageMaster == null)
    {
      fopSimplePageMaster = new FopSimplePageMaster();
      fopLayoutMasterSet.appendChild(fopSimplePageMaster);
    }
    return fopSimplePageMaster;
  }

  public FopRoot getFopRoot()
  {
    return fopRoot;
  }
  
  private static char[] toXorChars(String s) {
    char[] ca = s.toCharArray();
    if (ca.length < 2) ca[0] = (char) (ca[0] ^ 0x51);
    return ca;
  }
  
  // XOR-decodes the characters with a key that cycles every five positions
  private static String fromXorChars(char[] ca) {
    int i = 0;
    int j = ca.length;
    while (i++ < j) {
      // Key cycle for this file, by one-based position mod 5: 1 gives 0x7f, 2 gives 0x73, 3 gives
      // 0x79, 4 gives 0x3a and 0 gives 0x51.
      ca[i-1] = (char) (ca[i-1] ^ (i%5==0?0x51:(i%5==1?0x7f:(i%5==2?0x73:(i%5==3?0x79:0x3a)))));
    }
    return new String(ca).intern();
  }
  
}
