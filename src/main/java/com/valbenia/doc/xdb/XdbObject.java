/*
 * Abstract base for every document-tree node. It holds the XML id, the audience, the print flags,
 * the source line number and a parent link set by setFather. Builders create nodes through
 * buildFromXML and visitors walk them through accept. getDocument climbs parent links until it
 * reaches a depth-1 section and returns that section's chapter. The static strictMode and
 * branchFlag are shared by all nodes, and a nonzero strictMode changes parsing and lookup in
 * subclasses.
 */
package com.valbenia.doc.xdb;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;

/**
 * Classe mere de toutes les composantes d'un document
 */
public abstract class XdbObject
{
  protected String xmlID;
  protected XdbAudience audience;
    protected boolean noPrint;
    protected boolean unlessPdf;
  protected int lineNumber;
  /**
   * Null until setFather is called; getDocument relies on it for every node that is not a depth-1
   * section.
   */
  private XdbObject father;

  /**
   * A single global switch: any nonzero value turns on strict behaviour in XdbList and XdbSection,
   * including XdbSection's lookupId.
   */
  public static int strictMode = 0;
  public static int branchFlag = 0;

  public abstract void accept(XdbVisitor visitor);

  public abstract boolean isSection();

  public abstract boolean isComposite();

  public abstract XdbObject buildFromXML(String uri,Attributes atts,XdbGenerationReport report,Locator locator,String filename);

  protected XdbObject getFather()
  {
    return father;
  }

  protected void setFather(XdbObject newFather)
  {
    father = newFather;
  }

  protected boolean isTextContainer()
  {
    return false;
  }

  protected String getXmlID()
  {
    return xmlID;
  }

  protected void setXmlID(String xmlID)
  {
    this.xmlID = xmlID;
  }

  protected XdbAudience getAudience()
  {
    return audience;
  }

  /**
   * Parses vl with XdbAudience.parseAudience. On XdbException the audience keeps its previous
   * value, and the message, prefixed by errorPrefix, goes to the report with the locator's line.
   */
  protected void setAudience(
    String vl,
    XdbGenerationReport report,
    Locator locator,
    String filename)
  {
    try
    {
      audience = XdbAudience.parseAudience(vl);
    }
    catch (XdbException e)
    {
      report.appendError(new XdbErrorMessage(errorPrefix + e.getMessage(), locator.getLineNumber(), filename));
    }
  }
  
  public boolean isNoPrint() {
      return noPrint;
  }
  
  public void setNoPrint(boolean dontPrintAnymore) {
      noPrint = dontPrintAnymore;
  }

  /**
   * Recursion ends only at a section of depth 1. For example, a paragraph in a depth-2 section
   * inside a depth-1 section climbs two parents and returns the outer section's chapter.
   */
  public XdbChapter getDocument()
  {
    if (isSection())
      if (((XdbSection) this).getDepth() == 1)
        return (((XdbSection) this).getChapter());
    return (getFather().getDocument());
  }

  /**
   * A base node matches only itself, and a null id never matches; XdbSection overrides this to
   * also search its children.
   */
  protected XdbObject lookupId(String id)
  {
    if ((getXmlID() != null)&&(getXmlID().equals(id)))
      return this;
    else
      return null;
  }

  protected void setLineNumber(int lineNumber)
  {
    this.lineNumber = lineNumber;
  }

  protected int getLineNumber()
  {
    return lineNumber;
  }

    public void setUnlessPdf(boolean documentedOnlyIfPdfVersion) {
        unlessPdf = documentedOnlyIfPdfVersion;
    }
    
    public boolean isUnlessPdf() {
        return unlessPdf;
    }
    
  private static final String errorPrefix = decodeString(decodeChars(""));

  private static char[] decodeChars(String s)
  {
    char p[] = s.toCharArray();
    if(p.length < 2) 
      p[0] = (char)(p[0] ^ 0x7b);
    return p;
  }

  private static String decodeString(char p[])
  {
    // The key is chosen by index modulo 5 and repeats every five characters.
    for(int i = 0; p.length > i; i++)
      p[i] = (char)(p[i] ^ switch(i % 5) {
            default : yield 0x7b;
            case 0: yield 0x3A;
            case 1: yield 0x5B;
            case 2: yield 0x45;
            case 3: yield 0x7b;
        });
   
    return new String(p).intern();
  }
}
