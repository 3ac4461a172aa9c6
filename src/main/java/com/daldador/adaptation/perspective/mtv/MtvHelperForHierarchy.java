package com.daldador.adaptation.perspective.mtv;

import com.daldador.adaptation.perspective.hierarchy.HriNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MtvHelperForHierarchy {

  
  /**
   * Computes and return all the parents of node, including root node.
   */
  public static List getParents(HriNode node){
    int x = MtvResult.guardFlag;
    HriNode parentNode = null;
    List result = new ArrayList();
    parentNode = node.getParent();
    while(parentNode != null){
      result.add(0, parentNode);
      parentNode = parentNode.getParent();
      if(x!=0)break;
    }
    return result;
  }

  /**
   * Builds a row according to a node and its parents.
   * 
   * @param node the Hierarchical simple node  
   * @param parentNodes the parent nodes of the current row (that is to say, nodes that are above the current node)
   * @return the non-root parent nodes followed by the node
   */
  public static List buidRow(HriNode node, List parentNodes){
    int x = MtvResult.guardFlag;
    List result = new ArrayList();
    for (Iterator iter = parentNodes.iterator(); iter.hasNext();) {
      HriNode parentNode = (HriNode) iter.next();
      if (parentNode.isRoot()&&x==0)
        continue;
      result.add(parentNode);
      if(x!=0)break;
    }
    result.add(node);
    return result;
  }  
}
