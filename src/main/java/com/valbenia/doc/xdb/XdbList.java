/*
 * Builds list nodes of a document tree from XML start-element data. A shared builder instance,
 * whose flags are all false and whose item list is null, receives the element's URI and attributes
 * through buildFromXML and returns a new list carrying ordered, definition and compact flags.
 * Failed attribute checks are appended to the generation report with the locator's line number and
 * the file name rather than thrown. Visitors dispatch on the result through accept, and the lookup
 * strings are decoded once when the class is initialised.
 */
package com.valbenia.doc.xdb;

import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;

/**
 * Classe codant une liste
 */
public class XdbList extends XdbElement
{
  /**
   * Starts as an empty LinkedList only for instances built through buildFromXML; the builder
   * instance leaves it null.
   */
  private List items;
  private final boolean ordered;
  private final boolean definition;
  private final boolean compact;
  /**
   * Prototype used only to call buildFromXML; its own flags carry no meaning and its items are
   * null.
   */
  public static XdbList builder = new XdbList();

  private XdbList(boolean o, boolean d, boolean c)
  {
    ordered = o;
    definition = d;
    compact = c;
    items = new LinkedList();
  }

  private XdbList()
  {
    ordered = false;
    definition = false;
    compact = false;
  }

  public void accept(XdbVisitor visitor)
  {
    visitor.visitList(this);
  }

  public boolean isOrdered()
  {
    return ordered;
  }

  public List getItems()
  {
    return items;
  }

  public boolean isDefinition()
  {
    return definition;
  }

  public boolean isComposite()
  {
    return false;
  }

  public boolean isCompact()
  {
    return compact;
  }

  /**
   * Local flags shadow the fields, so the builder's own state is never read: ordered comes from
   * the URI, and definition and compact come from the attributes.
   */
  public XdbObject buildFromXML(String uri, Attributes atts, XdbGenerationReport report, Locator locator, String filename)
  {
    boolean ordered = false;
    boolean definition = false;
    boolean compact = false;

    // The URI is lowercased before the comparison, so the ordered test ignores case.
    if (uri.toLowerCase().equals(strings[1]))
      ordered = true;

    String classValue = atts.getValue(strings[6]);
    if (classValue != null)
    {
      if (classValue.equalsIgnoreCase(strings[4]))
      {
        definition = true;
        String depthValue = atts.getValue(strings[7]);
        // Compact is set only when the attribute at strings[7] is present and the attribute at
        // strings[2] equals strings[5]; in strict mode that case is also reported, yet the list is
        // still built compact.
        if (depthValue != null)
          if (atts.getValue(strings[2]).equals(strings[5]))
          {
            compact = true;
            if (strictMode != 0)
              report.appendError(new XdbErrorMessage(strings[0], locator.getLineNumber(), filename));
          }
      }
      else
      {
        // Any other non-null class value is reported, but the list is still returned with
        // definition false.
        report.appendError(new XdbErrorMessage(strings[0], locator.getLineNumber(), filename));
      }
    }

    // An ordered definition list is reported, but both flags stay set in the returned list.
    if (ordered && definition)
    {
      report.appendError(new XdbErrorMessage(strings[3], locator.getLineNumber(), filename));
    }

    return new XdbList(ordered, definition, compact);
  }

  private static final String[] strings = {
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars(""))};

  private static char[] decodeChars(String s)
  {
    char p[] = s.toCharArray();
    // Only arrays shorter than two characters get their first character XORed here; longer ones
    // pass unchanged to decodeString.
    if(p.length < 2) 
      p[0] = (char)(p[0] ^ 0x52);
    return p;
  }

  private static String decodeString(char p[])
  {
    // Each character is XORed with a key picked by its index modulo 5, so the keys repeat every
    // five characters; for example index 7 gives 7 % 5 = 2 and key 0x5D. Interning makes equal
    // results share one String.
    for(int i = 0; p.length > i; i++)
      p[i] = (char)(p[i] ^ switch(i % 5) {
            default : yield 0x52;
            case 0: yield 0x3A;
            case 1: yield 9;
            case 2: yield 0x5D;
            case 3: yield 0x7F;
        });
   
    return new String(p).intern();
  }
}
