/*
 * Orders validation items by the tree position of the schema node their subject refers to. The
 * node is taken from a value wrapper, an adaptation subject or a table subject, checked in that
 * order. Items whose subject yields no node sort before every item that has one. The comparator is
 * raw and casts its arguments to ValidationItem.
 */
package com.daldador.base.validation;

import com.daldador.adaptation.CfNodeRef;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.service.ValidationReportItemSubjectForAdaptation;
import com.valbenia.service.ValidationReportItemSubjectForTable;

import java.util.Comparator;

public final class ValidationItemComparator implements Comparator
{
    public int compare(Object o1, Object o2)
    {
        // Two nulls compare equal.
        if (o1 == null && o2 == null) return 0;     // Both null
        ValidationItem i1 = ( ValidationItem) o1;
        ValidationItem i2 = ( ValidationItem) o2;
        TNode n1, n2;
        n1 = getItemTNode( i1);
        n2 = getItemTNode( i2);
        // Reference equality, so the same node, or two items without a node, gives 0.
        if ( n1 == n2)
        	{
        	return 0;
        	}
        if ( n1 == null)
        {
            return -1;
        }
        else if ( n2 == null)
        	{
        	// Otherwise positions are subtracted: with indexes 3 and 7 the result is -4, so the
        	// first item sorts first.
        	return 1;
        	}
         else
            return n1.getIndexInTree() - n2.getIndexInTree();       
    }
    
   /**
    * @param item
    * @return the tnode of the given item's subject, or null if it has none.
    */
   private TNode getItemTNode ( ValidationItem item)
    	{
   		TNode tnode = null;
   		// A value subject wins over the node-reference checks below.
   		ValueWrapper node = item.getValidationNode();
   		if (node != null)
   		{
   			tnode = node.getTNode();
   		}
   		else if (item.isItemOnAdaptation())
   			{
   				ValidationReportItemSubjectForAdaptation adap = item.getSubjectForAdaptation();
   				// The adaptation subject's schema node is cast to TNode.
   				tnode = (TNode) adap.getSchemaNode();
   			}
   		else if (item.isItemOnTable())
   			{
   				ValidationReportItemSubjectForTable table = item.getSubjectForTable();
   				CfNodeRef adap = (CfNodeRef)table;
   				// Table subjects are always CfNodeRef instances here, since getSubjectForTable
   				// only returns those.
   				tnode = adap.getTNode();
   			}
   		return tnode;
		}
}
