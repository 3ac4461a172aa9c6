/*
 * Swaps an element with its previous or next sibling under the same parent entity by rewriting the
 * stored order of both records, then re-sorts the parent's children. The sibling list is taken
 * once at construction; execute finds the node's index in it by record equality, picks the
 * neighbour, and persists each element with the other's index plus startIndex.
 */
package com.valbenia.dma.procedure;

import com.valbenia.dma.navigation.DntElementInternal;
import com.valbenia.dma.navigation.DntEntityInternal;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

import java.util.Iterator;
import java.util.List;

/**
 * Procedure for moving an element in its parent list of children.
 * 
 *
 */
public class MoveElementProcedure implements Procedure 
{
    private final DntElementInternal currentNode;
    private final List otherElements;
    /**
     * Offset from the 0-based list index to the persisted order value, so index 0 is stored as
     * order 1.
     */
    private final int startIndex=1;
    private final boolean moveUp;
    
    
    public MoveElementProcedure(DntElementInternal currentNode,boolean moveUp)
    {
        this.currentNode=currentNode;
        this.moveUp=moveUp;
        otherElements=this.currentNode.getParent().getChildren();
    }

    @SuppressWarnings("unchecked")
    public void execute(ProcedureContext procedureContext) throws Exception
    {
        procedureContext.setAllPrivileges(true);
        int currentNodePosition=getNodePosition(this.currentNode);
        
        // For example, a node at index 0 moving up gives -1, and the last node moving down gives
        // the list size; both are rejected just below.
        int otherNodeIndex=moveUp?(currentNodePosition-1):(currentNodePosition+1);
        
        /* No neighbour to swap with */
        if (otherNodeIndex<0||otherNodeIndex>=this.otherElements.size())
            return;
        
        DntElementInternal otherNode=(DntElementInternal)this.otherElements.get(otherNodeIndex);
        
        if (otherNode==null)
            return;
        
        DmpElement o1=(DmpElement)this.currentNode.getElement();
        DmpElement o2=(DmpElement)otherNode.getElement();
        
        // The current element takes the neighbour's slot and the neighbour takes the old one;
        // moving down from index 1 stores order 3 on o1 and order 2 on o2.
        move(procedureContext,otherNodeIndex+startIndex,o1);
        
        move(procedureContext,currentNodePosition+startIndex,o2);
        
        ((DntEntityInternal)this.currentNode.getParent()).sortChildren();
    }

    /**
     * Counts children until one whose record equals the node's record; if none matches, the result
     * is the list size.
     */
    private int getNodePosition(DntElementInternal node)
    {
        int currentIndex=0;
        
        Iterator iterator=this.otherElements.iterator();
        
        while (iterator.hasNext())
        {
            DntElementInternal current=(DntElementInternal)iterator.next();
            
            if (node.getRecord().equals(current.getRecord()))
                break;
            
            currentIndex++;
        }
        
        return currentIndex;
    }

    /**
     * Each call switches the element to update mode, sets the order and commits it on its own, so
     * the two moves are two separate commits.
     */
    private void move(ProcedureContext procedureContext,int order,DmpElement element) throws OperationException
    {
        element.switchToUpdateMode(procedureContext.getSession());
        element.setOrder(order);
        element.commitUpdates(procedureContext);
    }
    

}
