package com.valbenia.doc.xdb;

import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;

/**
 * DITA block element containing the relationships between the topic containing the link
 * and another topic
 *
 */
@SuppressWarnings("unchecked")
public class XdbSeeAlso
    extends XdbElement
{


/**
 * Returns the list of the references of the XdbSeeAlso object.
 */
public List getRefs()
{
  return this.refs;
}

private List refs;

/**
 * Returns the role of the relationship
 *
 */
public String getRole()
{
  return this.role;
}

private String role;


private XdbSeeAlso(){}
private XdbSeeAlso(String theRole)
{
  this.refs = new LinkedList();
  this.role=theRole;
}


/**
 * Returns false
 */
public boolean isComposite()
{
  return false;
}

public void accept(XdbVisitor v)
{
  v.visitSeeAlso(this, this.getRole());
}

// ///////////////////////////////////////////////////////////////////////////
//  GENERATION DU MODELE XdbElement DEPUIS LE XML
// ///////////////////////////////////////////////////////////////////////////

public static XdbSeeAlso builder = new XdbSeeAlso();
public XdbObject buildFromXML(String arg_ns,Attributes arg_atts, XdbGenerationReport arg_report, Locator arg_loc, String normalizedName)
{
    String roleValue = arg_atts.getValue(XdbSeeAlso.attributeName);
    
    
    XdbSeeAlso result = new XdbSeeAlso(roleValue);
    return result;
}

//XML elements attributes name
private static final String attributeName=XdbSeeAlso.decodeString(XdbSeeAlso.decodeChars(""));

// Decodes the encoded string constants
private static char[] decodeChars(String s)
{
  char[] chars = s.toCharArray();
  if (chars.length < 2) chars[0] ^= 0x79;
  return chars;
}

private static String decodeString(char[] chars)
{
  for (int i = 0; i < chars.length; i++)
  {
    int key;
    switch (i % 5)
    {
      case 0: key = 84; break;
      case 1: key = 112; break;
      case 2: key = 63; break;
      case 3: key = 27; break;
      default: key = 121; break;
    }
    chars[i] = (char) (chars[i] ^ key);
  }
  return new String(chars).intern();
}

}
