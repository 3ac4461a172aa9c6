package com.daldador.adaptation.xpath;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.icc.IccValueExtractor;
import com.valbenia.schema.info.SchemaFacetTableRef;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An object helping to access a node pointed out by an XPath filter through a chain of table references (one or more).
 * @see XPathAtomicPredicate
 * @see XPpTableReferenceAccessorFactory
 *
 */
public final class XPpTableReferenceAccessor {
    private final TNode tableRefNode;
    private final TNode targetNode;
    private final int[] targetKeyIndexes;
    private final List tableRefs;
    private final boolean directAccess;
    
    /* visible for this package only */
    protected XPpTableReferenceAccessor(TNode tableRefNode,
    									TNode targetNode,
    									int[] targetKeyIndexes,
    									List tableRefs)
    { 
        this.targetNode=targetNode;
        this.tableRefNode=tableRefNode;
        this.targetKeyIndexes=targetKeyIndexes;
        this.tableRefs=tableRefs;
        directAccess=this.tableRefs.size()==1;    
    }

    
	/**
	 * Returns the value of the primary key of the target table obtained by projecting the internal value of a table reference node
	 * held by a value context.
	 * @param vcContainingTableRefNode a {@link com.daldador.adaptation.ValueContextInternal} holding the value of node <code>tableRefNode</code>.
	 * @return The value of the primary key of the target table obtained by projecting the value of table reference obtained from the value context.
	 */
    public final Object getInternalIccValueFromPrimaryKeyFieldNodeForValueContext(ValueContextInternal vcContainingTableRefNode)
		{
    		final Object iccValue=vcContainingTableRefNode.getValueForNodeWithFullResolution(true,this.tableRefNode);
    	    return IccValueExtractor.SINGLETON.projectTableRefInternalValueToTargetPrimaryKeyField(iccValue,this.tableRefNode,this.targetKeyIndexes);
		}

	/**
	 * Returns the record reached by following each table reference link of this accessor from the given record.
     * @param recordRootAdaptation an {@link com.daldador.adaptation.Adaptation} processed by this filter
     * @return The target {@link com.daldador.adaptation.Adaptation} as returned by the last link.
     */
    public final Adaptation getTargetRecord(Adaptation recordRootAdaptation) {
         final boolean altFlow=XPathPredicateFilter.alternateFlow;
         Adaptation targetRecord=recordRootAdaptation;
         for (Iterator i=tableRefs.iterator();i.hasNext();)
           { 
             final SchemaFacetTableRef facet=(SchemaFacetTableRef)i.next();
             targetRecord=facet.getLinkedRecord(targetRecord);
             if (altFlow) break;
           }
         return targetRecord;
    }
    
    
    /**
     * Returns the list of records targeted through all the table reference links from the root record passed as record.
     * The first link gives the initial list of records; each following link replaces every record by its linked record.
     * @param recordRootAdaptation The root adaptation record 
     * @return List of {@link com.daldador.adaptation.Adaptation} record of the target node, or <code>null</code> if this accessor has no table reference.
     */
    public final List getTargetRecords(Adaptation recordRootAdaptation) {
    	final boolean altFlow=XPathPredicateFilter.alternateFlow;
    	List targetRecords=null;
    	Adaptation targetRecord=recordRootAdaptation;
         for (Iterator i=tableRefs.iterator();i.hasNext();)
           { 
             final SchemaFacetTableRef facet=(SchemaFacetTableRef)i.next();
             if (targetRecords==null) {
             	targetRecords=facet.getLinkedRecords(targetRecord);
             	if (!altFlow) continue;
             }
             final List newList=new ArrayList();
             for (Iterator i2=targetRecords.iterator();i2.hasNext();) {
             	targetRecord=facet.getLinkedRecord((Adaptation)i2.next());
             	newList.add(targetRecord);
             	if (altFlow) break;
             }
             targetRecords=newList;
             if (altFlow) return targetRecords;
           }
         return targetRecords;
    }
    
    /**
     * Returns the target node of this accessor.
     * @return The {@link com.daldador.base.schema.definition.TNode} object targeted through the table references
     */
     public final TNode getTargetNode() {
    	 return targetNode;
     }
     
     /**
      * Returns the table reference node used as accessor.
      * @return the {@link com.daldador.base.schema.definition.TNode} of the table reference
      * @exclude
      */
     public final TNode getTableRefNode() {
    	 return tableRefNode;
     }
     
     /**
      * An optimized case of a single table ref.
      * @return <code>true</code> when this accessor has only one table reference
      * @exclude
      */
     public boolean isDirectAccess() {
    	 return directAccess;
     }

     @Override
     public String toString() {
        final boolean altFlow=XPathPredicateFilter.alternateFlow;
        final OToString buf=new OToString(this);
         
         buf.appendItem(tableRefNode.getPathInSchema().format());
         buf.appendItem("[");
         for (int i=0;i<targetKeyIndexes.length;i++) {
             buf.appendBasic(targetKeyIndexes[i]+" ");
             if (altFlow) break;
         }
         buf.appendBasic("]");
         return buf.finishWithHashCode();  
      }
 }
