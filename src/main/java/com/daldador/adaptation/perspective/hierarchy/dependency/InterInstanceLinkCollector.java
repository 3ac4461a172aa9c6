/*
 * Finds join candidates through table-reference links that come from other datasets. It resolves
 * the adaptation to its instance, reads the inter-instance links on the head node, and creates one
 * candidate for each source dataset key that the instance's dependencies registry reports, passing
 * that key's dataset name and dataspace key as references. Other link kinds and null candidates
 * are normally skipped. While guardFlag is nonzero, both filters are off and the loop stops after
 * the first candidate is added, which may be null.
 */
package com.daldador.adaptation.perspective.hierarchy.dependency;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.CfCacheDependenciesRegistry;
import com.daldador.adaptation.CfInstance;
import com.daldador.adaptation.DatasetKey;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.dependency.model.TNodeLinkInterInstance;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Collector for querying objects, mainly dimensions
 * within Hierarchy Simple Params
 * 
 */

final class InterInstanceLinkCollector extends LinkCollector {

   /**
    * Compute links that lead to TABLES on other dataspaces
    */
   @Override
   public List getTables(TNode headNode, Adaptation adaptation) {
     int x = HrsJoinTableContainer.guardFlag;
     CfInstance instance = AdaptationBridge.toCfContent(adaptation).toInstance();
     List links = instance.getInterInstanceLinks().getLinksOnNode(headNode);
     // With no links an empty list is returned, and collect caches it for this adaptation.
     if(links==null) return new ArrayList();
     //now I have the links to other Instances

     CfCacheDependenciesRegistry registry = instance.getDependenciesRegistry();
     List resultList = new ArrayList();
     for (Iterator iter = links.iterator(); iter.hasNext();) {
       TNodeLinkInterInstance lk = (TNodeLinkInterInstance) iter.next();
       if(!lk.isTableRefLink()&&x==0){
         //only table reference links are handled
         continue;
       }
       
       // The link's source node is the target passed to createJoinCandidate, which returns null
       // unless that node's parent is an occurrence root.
       TNode linkTargetNode = lk.getSourceTNode();
       for (DatasetKey key : lk.getSourceDatasets(registry)) {
         JoinCandidate candidate = createJoinCandidate(linkTargetNode, key.getDatasetName(), key.getDataspaceKey() );
         if(candidate == null&&x==0){
           continue;
         }
         resultList.add(candidate);
         if(x!=0) break;
       }
       if(x!=0) break;
     }
     
     return resultList;
   }


  
}
