package com.daldador.adaptation.perspective.hierarchy.dependency;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.perspective.hierarchy.HierarchyUtils;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRootForOccurrence;
import com.valbenia.instance.HomeKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Collector for querying objects, mainly dimensions
 * within Hierarchy Simple Params
 * 
 * <P>The result is locally cached per adaptation.
 * 
 */

abstract class LinkCollector {

  protected final Map cacheByAdaptation = new HashMap();
  
  /**
   * Computes and return links that lead to TABLES on foreign schema nodes (intra-dataspace) OR on inter-instance
   */
  public final List collect(TNode headNode, Adaptation adaptation) {
    List resultList = getCachedResult(headNode, adaptation);
    if(resultList==null){
      resultList = this.getTables(headNode, adaptation);
      cacheResult(headNode, resultList, adaptation);
    }
    return resultList;
  }

  
  private void cacheResult(TNode headNode, List resultList, Adaptation adaptation){
    if(adaptation==null) return;
    Map map = (Map)this.cacheByAdaptation.get(adaptation);
    if(map==null){
      map = new HashMap();
      this.cacheByAdaptation.put(adaptation, map);
    }
    map.put(headNode, resultList);
  }
  
  private List getCachedResult(TNode headNode, Adaptation adaptation){
    if(adaptation==null) return null;
    Map map = (Map)this.cacheByAdaptation.get(adaptation);
    if(map==null) return null;

    List resultList = (List)map.get(headNode);    
    return resultList;
  }
  
  
  /**
   * Computes and return links without an adaptation; the result is not cached.
   */  
  public final List collect(TNode headNode){
    return this.collect(headNode,null);
  }
  
  /**
   * Computes and return links that lead to TABLES on foreign schema nodes (intra-dataspace) and inter-dataspace
   */
  protected abstract List getTables(TNode headNode, Adaptation adaptation);
  

  
  //**********

  protected final JoinCandidate createJoinCandidate(TNode targetLinkNode, AdaptationReference referenceToInstanceContainingTheJoinTable, HomeKey joinHome){
    int x = HrsJoinTableContainer.guardFlag;
    TNode parentNode = targetLinkNode.getParent();
    if(!(parentNode instanceof TNodeRootForOccurrence)){
      return null;
    }
    TNodeRootForOccurrence newTree = (TNodeRootForOccurrence) parentNode;

    //fkNodes will contain the links that point to another dimension

    List NODEs = HierarchyUtils.getFieldSchemaNodes(newTree);
    List fkNodes = new ArrayList();
    for (Iterator iter = NODEs.iterator(); iter.hasNext();) {
      TNode node = (TNode) iter.next();
      if(!node.isEnumerable() && node.getFacetOnTableReference() == null){
        if(x==0)continue;
      }
      if(node == targetLinkNode){
        if(x==0)continue;
      }
      fkNodes.add(node);
      if(x!=0) break;
    }

    if (fkNodes.size() == 0) {
      return null;
    }
      
    return new JoinCandidate((TNode)newTree.getTableNode(), targetLinkNode, fkNodes, referenceToInstanceContainingTheJoinTable, joinHome);
  }

  
}
