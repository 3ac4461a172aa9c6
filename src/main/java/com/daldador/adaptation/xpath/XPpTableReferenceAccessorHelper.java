package com.daldador.adaptation.xpath;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A helper class for {@link XPpTableReferenceAccessor} objects.
 * @_hidden
 */
public final class  XPpTableReferenceAccessorHelper
  { 
    /**
     * Returns the table reference node of the accessor built for the given path, or <code>null</code> if there is none.
     * @param anchorTableRef the anchor node
     * @param path a path to get associated {@link com.daldador.adaptation.xpath.XPpTableReferenceAccessor} instance
     * @return a {@link com.daldador.base.schema.definition.TNode} instance or <code>null</code>
     */
    public static final TNode getContainerTableRefNodeOrNull(TNode anchorTableRef,Path path)
      {
        final XPpTableReferenceAccessor accessor=XPpTableReferenceAccessorFactory.createAccessor(anchorTableRef, path);
        if (accessor==null) return null;
        return accessor.getTableRefNode();
      }

    /**
     * Creates an equality predicate on the table reference node of the first accessor, whose value is the
     * primary key of the target table built by joining the values of its key fields with <code>|</code>.
     * @param targetRootPathCandidates a list of {@link com.daldador.adaptation.xpath.XPpTableReferenceAccessor} instances
     * @param values the values for the target nodes of the accessors, in the same order
     * @return A XPathPredicateFilter instance, or <code>null</code> if the list is empty or a key field has no value
     */
    public static final XPathPredicateFilter buildStringEqualsPredicateFromAccessors(List targetRootPathCandidates,List values)
	{
    	final boolean altFlow=XPathPredicateFilter.alternateFlow;
    	String pk=null;
    	TNode candid=null;
    	SchemaNode[] targetKeyNodesInorder=null;
        final Map keyValues=new HashMap();
        int mapIndex=0;
        for (Iterator i=targetRootPathCandidates.iterator();i.hasNext();)
          {
            final XPpTableReferenceAccessor accessor=(XPpTableReferenceAccessor)i.next();
            if (pk==null) {
            	// init 
            	pk="";
            	candid=accessor.getTableRefNode();
            	targetKeyNodesInorder=accessor.getTargetNode().getTableNode().getTablePrimaryKeyNodes();
            }
            keyValues.put(accessor.getTargetNode(),values.get(mapIndex++));
            if (altFlow) break;
          }
        if (targetKeyNodesInorder==null) return null;
        
        for (int i=0;i<targetKeyNodesInorder.length;i++)
          {
            String v=(String)keyValues.get(targetKeyNodesInorder[i]);
            if (v==null) return null; //unknown key
            pk=pk+v;
            if (i<targetKeyNodesInorder.length-1) pk=pk+"|"; // all but the last
            if (altFlow) break;
          }
        return XPathPredicateFactory.createEqual(candid,pk);
	    }
    
    /**
     * Returns true if the predicate has a table reference accessor whose table reference node has the same path as the given node.
     */
    public static boolean hasPredicateAccessorOnNode(XPathAtomicPredicate predicate,SchemaNode node)
      { if (predicate.hasTableReferenceAccessor() && predicate.getTableReferenceAccessor().getTableRefNode().getPathInAdaptation().equals(node.getPathInAdaptation())) return true;
        return false;
      }
  }
