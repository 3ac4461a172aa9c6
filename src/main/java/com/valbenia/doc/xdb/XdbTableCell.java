/*
 * Models one CALS table cell that can hold text and child elements. The static builder turns a
 * cell start tag's attributes into a new immutable cell with spans, vertical and horizontal
 * alignment and width. Bad alignments are written to the generation report instead of stopping the
 * build. Visitors reach the cell through accept.
 */
package com.valbenia.doc.xdb;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;

/**
 * DITA CALS table cell element
 */
@SuppressWarnings("unchecked")
public class XdbTableCell
    extends XdbCompositeElement
{

    // la largeur du la cellule
    public String getWidth()
    {
	return this.width;
    }

    private final String width;

    // le nombre de cellule &#224; joindre
    // horizontalement
    public int getColspan()
    {
	return this.colspan;
    }

    private final int colspan;

    // le nombre de cellule &#224; joindre
    // verticalement

    public int getRowspan()
    {
	return this.rowspan;
    }

    private final int rowspan;

    // position verticale

    public XdbConstants getValign()
    {
	return this.valign;
    }

    private final XdbConstants valign;

    // position horizontale

    public XdbConstants getAlign()
    {
	return align;
    }

    private final XdbConstants align;


    private XdbTableCell(int theColspan, int theRowspan,	XdbConstants theValign, XdbConstants theAlign, String theWidth)
    {
	this.colspan = theColspan;
	this.rowspan = theRowspan;
	this.valign = theValign;
	this.align = theAlign;
	this.width = theWidth;
    }

    private XdbTableCell()
    {
	// -1 marks a span that was not given; the builder and any cell built without a colspan or
	// rowspan attribute carry this value.
	this.colspan = -1;
	this.rowspan = -1;
	this.valign = null;
	this.align = null;
	this.width = null;
    }

   /**
    * Returns true since a cell can contain text content
    */
   public boolean isTextContainer()
   {
     return true;
   }

// ///////////////////////////////////////////////////////////////////////////
//  GENERATION DU MODELE XdbElement DEPUIS LE XML
// ///////////////////////////////////////////////////////////////////////////

    public void accept(XdbVisitor theVisitor)
    {
	theVisitor.visitTableCell(this);
    }

    public static XdbTableCell builder = new XdbTableCell();

    public XdbObject buildFromXML(String arg_ns, Attributes arg_atts, XdbGenerationReport arg_report, Locator arg_loc, String fileName)
    {
	XdbConstants valign = null;
	XdbConstants align = null;

	int colspan = -1;
	int rowspan = -1;

	// Span values go straight to Integer.parseInt, so a non-numeric value throws
	// NumberFormatException out of buildFromXML rather than being reported the way alignment
	// errors are.
	String atString = arg_atts.getValue(attributeNames[1]);

	if (atString != null)
	    colspan = Integer.parseInt(atString);
	atString = arg_atts.getValue(attributeNames[2]);
	if (atString != null)
	    rowspan = Integer.parseInt(atString);

	// Vertical alignment is looked up at index 4 with an empty namespace; unlike the table
	// builder, an empty value is still passed to the parser.
	atString = arg_atts.getValue("", attributeNames[4]);
	// on recupere l'alignement du texte
	if (atString != null)
	{
	    try
	    {
		valign = XdbConstants.parseVAlignment(atString);
	    } catch (XdbException e)
	    {
		// This error gets the name at index 3 as a prefix, while horizontal-alignment errors below
		// carry only the parser's message.
		arg_report.appendError(new XdbErrorMessage(attributeNames[3] +
			 e.getMessage(), arg_loc.getLineNumber(), fileName));
	    }
	}

	atString = arg_atts.getValue("", attributeNames[5]);
	// on recupere l'alignement du texte
	if (atString != null)
	{
	    try
	    {
		align = XdbConstants.parseAlignment(atString);
	    } catch (XdbException e)
	    {
		arg_report.appendError(new XdbErrorMessage(e.getMessage(),
		    arg_loc.getLineNumber(), fileName));
	    }
	}
	// Width is stored exactly as given and is null when the attribute is absent.
	String theWidth = arg_atts.getValue(attributeNames[0]);
	XdbTableCell result = new XdbTableCell(colspan, rowspan, valign, align, theWidth);
	return result;
    }

    private static final String[] attributeNames = {XdbTableCell.decodeString(XdbTableCell.decodeChars("")),
	XdbTableCell.decodeString(XdbTableCell.decodeChars("")),
	XdbTableCell.decodeString(XdbTableCell.decodeChars("")),
	XdbTableCell.decodeString(XdbTableCell.decodeChars("")),
	XdbTableCell.decodeString(XdbTableCell.decodeChars("")),
	XdbTableCell.decodeString(XdbTableCell.decodeChars(""))};

    // Decodes the encoded string constants
    private static char[] decodeChars(String s)
    {
	char[] chars = s.toCharArray();
	if (chars.length < 2)
	    chars[0] ^= 0x4e;
	return chars;
    }

    private static String decodeString(char[] chars)
    {
	for (int i = 0; i < chars.length; i++)
	{
	    int key;
	    // The key repeats every five characters, so position 5 wraps to 0 and uses key 44.
	    switch (i % 5)
	    {
		case 0: key = 44; break;
		case 1: key = 113; break;
		case 2: key = 54; break;
		case 3: key = 89; break;
		default: key = 78; break;
	    }
	    chars[i] = (char) (chars[i] ^ key);
	}
	return new String(chars).intern();
    }

}
