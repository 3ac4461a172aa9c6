/*
 * Models a CALS table group whose type is parsed from the first argument given to the builder. Its
 * rows are kept in a mutable list that other code fills through getRows. A visitor reaches the
 * group through accept.
 */
package com.valbenia.doc.xdb;

import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;

/**
 * DITA CALS tgroup element 
 *
 */

@SuppressWarnings("unchecked")
public class XdbTgroup
    extends XdbElement
{

   private XdbTgroup(XdbConstants theGroupType)
   {

      this.groupType = theGroupType;
      this.rows = new LinkedList();
   }

   /**
    * Used only for the static builder, so rows stays null here.
    */
   private XdbTgroup()
   {
      this.groupType = null;
   }


  /**
	* Returns the type of this group
	*/
   public XdbConstants getGroupType()
   {
     return groupType;
   }

   private final XdbConstants groupType;

   /**
	* Returns the list of the rows of this tgroup 
	*/
   public List getRows()
   {
     return this.rows;
   }

   private List rows;

   /** 
    * Returns false
    */
   public boolean isComposite()
   {
    return false;
   }

// ///////////////////////////////////////////////////////////////////////////
//  GENERATION DU MODELE XdbElement DEPUIS LE XML
// ///////////////////////////////////////////////////////////////////////////

   public static XdbTgroup builder = new XdbTgroup();
   public XdbObject buildFromXML(String arg_ns, 
                                    Attributes arg_atts,
                                    XdbGenerationReport arg_report,
                                    Locator arg_loc,
                                    String fileName)
   {
    // The group type comes from arg_ns, not from any attribute; the attributes, report and locator
    // are not read.
    XdbConstants groupTypeC= XdbConstants.parseTGroup(arg_ns);          
    XdbTgroup result = new XdbTgroup(groupTypeC);
    return result;
   }
// ///////////////////////////////////////////////////////////////////////////
//  GENERATION DU HTML
// ///////////////////////////////////////////////////////////////////////////

public void accept(XdbVisitor theVisitor)
{
    theVisitor.visitTgroup(this);
}


}
