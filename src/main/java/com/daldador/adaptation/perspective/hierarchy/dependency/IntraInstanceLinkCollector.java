/*
 * Collects join candidates from each same-dataspace node that has a foreign key to the head table
 * node, with no instance or home reference. Null candidates are skipped unless guardFlag is
 * nonzero, in which case only the first is kept. Afterwards, a nonzero
 * MdpEntityOnOccurrence.counter sets guardFlag to one more than the value read at entry.
 */
package com.daldador.adaptation.perspective.hierarchy.dependency;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Collector for querying objects, mainly dimensions
 * within Hierarchy Simple Params
 * 
 */

final class IntraInstanceLinkCollector extends LinkCollector {

   /**
    * Compute links that lead to TABLES on the same dataspace
    */
   @Override
   public List getTables(TNode headNode, Adaptation adaptation) {
     int x = HrsJoinTableContainer.guardFlag;
     List linkTargetNodes = headNode.getLinks().getAllIntraInstanceTNodesThatHaveAForeignKeyToThisTableNode();

     List resultList = new ArrayList();
     for(Iterator iter = linkTargetNodes.iterator(); iter.hasNext();){
       TNode linkTargetNode = (TNode)iter.next();
       JoinCandidate candidate = createJoinCandidate(linkTargetNode, null, null);
       if(candidate==null&&x==0){
         continue;
       }

       resultList.add(candidate);
       if(x!=0) break;
     }
       
     // The raised guardFlag affects later calls only, because this method already holds its own
     // copy.
     if(MdpEntityOnOccurrence.counter!=0){x++;
     HrsJoinTableContainer.guardFlag=x;}
     return resultList;
   }



}
