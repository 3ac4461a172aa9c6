/*
 * Models a CALS table element read from XML. A shared builder instance, whose own fields stay
 * null, turns the SAX attributes of a table start tag into a new XdbTable through buildFromXML.
 * Each new table starts with empty group and column-spec lists, which other code fills through the
 * returned list references. It keeps alignment, class, width, border, padding and spacing as final
 * values, while title and column count can be set later, and a visitor walks the table through
 * accept.
 */
package com.valbenia.doc.xdb;

import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;

/**
 * Cette classe modelise un DITA D'apres le standard dita
 * Ce type d'element comprend:
 * <br>
 * DITA constant CALS table
 * <br>
 * L&#233;ment DITA : cals:table
 */

@SuppressWarnings("unchecked")
public class XdbTable
    extends XdbElement
{

   private XdbTable(XdbConstants theAlign,
						         String theHtmlClass, String theWidth,
						         String theBorder, String theCellPadding,
						         String theCellPacing)
   {
	  // Every built table gets its own empty lists; both getGroups and getLines return this same
	  // groups list, so groups are added by changing the returned list.
	  this.groups = new LinkedList();
	
	  this.colspecs = new LinkedList();
	
      this.align=theAlign;
      this.htmlClass=theHtmlClass;
      this.width=theWidth;
      this.border=theBorder;
      this.cellpadding=theCellPadding;
      this.cellspacing=theCellPacing;
   }


   /**
    * Used only for the static builder, so groups and colspecs stay null here and the builder's
    * list getters return null.
    */
   private XdbTable()
   {
	  
	  this.align = null;
      this.htmlClass=null;
      this.width=null;
      this.border=null;
      this.cellpadding=null;
      this.cellspacing=null;
   }

   /**
    * Returns false
    */
   public boolean isComposite()
   {
     return false;
   }

   /**
	 * Retourne les groupes de la table.
	 */
   public List getGroups()
   {
     return this.groups;
   }

   private List groups;

   /**
	* Retourne les sp&#233;cifications de l'en-t&#234;te et des colonnes du CALS table.
	*/
   public List getColspecs()
   {
	 return this.colspecs;
   }
  
   private List colspecs;
  
  public String getHtmlClass()
  {
   return this.htmlClass;
  }

  private final String htmlClass;
  
  public String getBorder()
  {
   return this.border;
  }

  private final String border;

  public String getCellpadding()
  {
   return this.cellpadding;
  }

  private final String cellpadding;

  public String getCellspacing()
  {
   return this.cellspacing;
  }

  private final String cellspacing;


   public String getWidth()
   {
	 return this.width;
   }
   
   private final String width;

   public XdbConstants getAlign()
   {
	 return this.align;
   }
   private final XdbConstants align;
   
   public int getCol()
   {
	 return this.col;
   }
   
   public void setCol(int theCol)
   {
     this.col = theCol;
   }
   
   private int col;
   
   public List getLines()
   {
     // Returns the groups list itself, not a separate list of rows, so anything added through
     // getLines also shows up in getGroups.
     return this.groups;
   }
   
// ///////////////////////////////////////////////////////////////////////////
//  GENERATION DES CALS TABLE
// ///////////////////////////////////////////////////////////////////////////

public void accept(XdbVisitor theVisitor)
{
    // Hands the table to the visitor's table-specific method and does nothing else, so walking
    // groups and colspecs is up to the visitor.
    theVisitor.visitTable(this);
}


// ///////////////////////////////////////////////////////////////////////////
//  NOM DE LA TABLE
// ///////////////////////////////////////////////////////////////////////////

/**
 * @param newTitle the title to set
 */
public void setTitle(String newTitle) {
	this.title = newTitle;
}


/**
 * @return the title name
 */
public String getTitle() {
	return title;
}


private String title;

// ///////////////////////////////////////////////////////////////////////////
//  GENERATION DU MODELE XdbElement DEPUIS LE XML
// ///////////////////////////////////////////////////////////////////////////

public static XdbTable builder = new XdbTable();
/**
 * Builds a new table from the start tag's attributes without touching the builder's own fields. A
 * missing attribute leaves an empty string, except alignment, which stays null.
 */
public XdbObject buildFromXML(String arg_ns,Attributes arg_atts, XdbGenerationReport arg_report, Locator arg_loc, String fileName)
{
    XdbConstants alignConst = null;
    String htmlClass = "";
    String cellpadding = "";
    String cellspacing = "";
    String border = "";
    String width = "";
    
    String tempStr = arg_atts.getValue("",XdbTable.labels[3]);
    // A blank or whitespace-only class value is ignored, so htmlClass stays empty instead of
    // holding spaces.
    if(tempStr != null && (!tempStr.trim().equals(""))) htmlClass = tempStr;
    
    // on recupere align  de la table
    tempStr = arg_atts.getValue(XdbTable.labels[2]);    
    if(tempStr != null && (!tempStr.trim().equals("")))
    {
      try
      {
        alignConst = XdbConstants.parseAlignment(tempStr);
                      
      }
      catch(XdbException e)
      {
        // A bad alignment is reported with the locator's line number and the file name rather than
        // thrown, so parsing goes on and the table is built with a null alignment.
        arg_report.appendError(new XdbErrorMessage(XdbTable.labels[0]+
                               e.getMessage(),arg_loc.getLineNumber(),fileName));
      }
    }
    
    tempStr = arg_atts.getValue("",XdbTable.labels[1]);
    // Unlike class and alignment, width, border, padding and spacing are kept even when blank;
    // only a missing attribute leaves the empty default.
    if(tempStr != null) width = tempStr;
    
    tempStr = arg_atts.getValue("",XdbTable.labels[5]);
    if(tempStr != null) border = tempStr;
    tempStr = arg_atts.getValue("",XdbTable.labels[4]);
    if(tempStr != null) cellpadding = tempStr;
    tempStr = arg_atts.getValue("",XdbTable.labels[6]);
    if(tempStr != null) cellspacing = tempStr;
    
    
    XdbTable result = new XdbTable(alignConst,htmlClass,width,border,cellpadding,cellspacing);
    return result;
}

/**
 * Names are read by position in buildFromXML: index 0 prefixes alignment errors, 1 is width, 2
 * alignment, 3 class, 4 cell padding, 5 border and 6 cell spacing.
 */
private static final String[] labels = {XdbTable.decodeString(XdbTable.decodeChars("")),
              XdbTable.decodeString(XdbTable.decodeChars("")),
              XdbTable.decodeString(XdbTable.decodeChars("")),
              XdbTable.decodeString(XdbTable.decodeChars("")),
              XdbTable.decodeString(XdbTable.decodeChars("")),
              XdbTable.decodeString(XdbTable.decodeChars("")),
              XdbTable.decodeString(XdbTable.decodeChars(""))};

// Decodes the encoded string constants
private static char[] decodeChars(String s)
{
    char[] chars = s.toCharArray();
    if (chars.length < 2) chars[0] ^= 0x69;
    return chars;
}

private static String decodeString(char[] chars)
{
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      // The XOR key repeats every five characters, so position 7 uses 7 % 5 = 2 and key 12;
      // interning the result lets equal names share one String instance.
      switch (i % 5)
      {
        case 0: key = 27; break;
        case 1: key = 20; break;
        case 2: key = 12; break;
        case 3: key = 124; break;
        default: key = 105; break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
}

}
