/*
 * Document-type node whose write output is the inherited tag_ text, a space and the spec given to
 * the constructor; toString returns the same text.
 */
package com.valbenia.doc.fop;

public class FopDocType
    extends FopNode
{
  
  private String spec;
  
  /**
   * Built once at class load with this file's own key cycle (0x76, 0x3c, 0x10, 0x5c, 0x7e for
   * positions 1 to 5), then passed to the FopNode constructor.
   */
  private final static String docTypeTag = decode(toChars(""));
  
  public FopDocType(String spec) 
  {
    super(docTypeTag);
    this.spec = spec;
  }
  
  @Override
  public String write()
  {
    StringBuilder sb = new StringBuilder("");
    
    sb.append(tag_);
    // A null spec is appended as the text "null" by string concatenation.
    sb.append( " "+spec );
    sb.append("");
    return sb.toString();
  }

  @Override
  public String toString()
  {
    return write();
  }
  
  private static char[] toChars(String s) {
    char[] ca = s.toCharArray();
    if (ca.length < 2) ca[0] = (char) (ca[0] ^ 0x7e);
    return ca;
  }
  
  // XOR-decodes the characters with a key that cycles every five positions
  private static String decode(char[] ca) {
    int i = 0;
    int j = ca.length;
    while (i++ < j) {
      ca[i-1] = (char) (ca[i-1] ^ (i%5==0?0x7e:(i%5==1?0x76:(i%5==2?0x3c:(i%5==3?0x10:0x5c)))));
    }
    return new String(ca).intern();
  }
  
}
