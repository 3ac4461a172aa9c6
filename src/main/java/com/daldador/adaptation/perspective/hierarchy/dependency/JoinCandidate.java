package com.daldador.adaptation.perspective.hierarchy.dependency;

import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.perspective.hierarchy.HriSpecificProperties;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.instance.HomeKey;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.util.List;

/**
 * This class represents a candidate for a Join Table
 */

final class JoinCandidate {

  /**
   * The NODE links to another LINKTARGET on AnotherTABLE node:
   * NODE - TABLE - LINKTARGET
   */
  List fieldSchemaNodes;
  TNode tableNode;
  TNode targetLinkNode;
  
  AdaptationReference instanceReference;
  HomeKey homeReference;
  
  /**
   * Instanciates a new join candidate.
   * 
   * @param tableNode the table node
   * @param linkTarget the link target
   * @param foreignKeys the foreign keys
   * @param referenceToInstanceContainingTheJoinTable the reference to the instance containing the join table
   * @param joinHome the home of the join table
   */
  public JoinCandidate(TNode tableNode, TNode linkTarget, List foreignKeys, AdaptationReference referenceToInstanceContainingTheJoinTable, HomeKey joinHome) {
    this.fieldSchemaNodes = foreignKeys;
    this.tableNode = tableNode;
    this.targetLinkNode = linkTarget;
    
    this.instanceReference= referenceToInstanceContainingTheJoinTable;
    this.homeReference = joinHome;
    if(HrsJoinTableContainer.guardFlag != 0){
      MdpEntityOnOccurrence.counter++;
    }
  }

  
  /**
   * Only useful for inter-instance links
   */
  public AdaptationReference getInstanceReference(){
    return this.instanceReference;
  }
  
  public HomeKey getHomeReference(){
    return this.homeReference;
  }  

  public TNode getTableNode() {
    return tableNode;
  }

  public TNode getTargetLinkNode() {
    return targetLinkNode;
  }

  public boolean isTernary(){
    return getPathCount() == 3;
  }
  
  /**
   * Compute the if the candidates leads to a valid dimension.
   * 
   * The most problematic cases of orphan linked tables are  
   * <pre>
   *  TABLE 
   *    ||- field0 -&gt; REFTABLE
   *    ||- field1 -&gt; REFTABLE 
   *    ||- field2 -&gt; BaseTABLE
   *    
   *  TABLE 
   *    ||- field0 -&gt; BaseTABLE
   *    ||- field1 -&gt; REFTABLE
   *    ||- field2 -&gt; REFTABLE 
   *    
   *  TABLE 
   *    ||- field0 -&gt; BaseTABLE
   *    ||- field1 -&gt; BaseTABLE
   *    ||- field2 -&gt; BaseTABLE    
   * </pre> 
   */
  public boolean isValid(){
    if(!targetLinkNode.isPrimaryKey()) return false;
    
    //no check to be done when incomplete ternary join links are allowed
    if(HriSpecificProperties.isUseOfIncompleteTernaryJoinLinkInADimensionAllowed()) return true;
    
    int pathCount = getPathCount();
    if(pathCount > 3) return false;
    
    TNode joinTable = getTargetTable();
    if(pathCount==3 && fieldSchemaNodes.size()==2){
      TNode table1 = getReferencedTable((TNode)fieldSchemaNodes.get(0));
      TNode table2 = getReferencedTable((TNode)fieldSchemaNodes.get(1));
      
      if(joinTable==table1 && joinTable==table2){
        return false;
      }
      
      if(joinTable!=table1 && table1==table2){
        return false;
      }
    }
    return true;
  }

  public TNode getTargetTable(){
    return this.getReferencedTable(targetLinkNode);
  }
  
  private int getPathCount(){
    return tableNode.getTableFunction().getPaths().length;
  }
  
  private TNode getReferencedTable(TNode fk){
    if(!fk.hasEnumerationTableRef()) return null;
    TNode tableNode = (TNode) fk.getFacetOnTableReference().getTableNode();
    return tableNode;
  }

  
}
