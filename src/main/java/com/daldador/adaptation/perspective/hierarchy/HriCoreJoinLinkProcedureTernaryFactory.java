/*
 * Builds a ThreeKeyLinkProcedure over a ternary join table and feeds it key triples. The
 * constructor takes the new link from the link to the target level and the existing link from the
 * node's other-level parent. It builds the procedure from the join table and the three link field
 * paths, and captures the parent and node keys once. Each buildLinkProcedure call adds one link
 * made of those two fixed keys plus the formatted primary key of the given record. It then returns
 * the same shared procedure, so links accumulate across calls.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.PrimaryKey;
import com.valbenia.schema.Path;
import com.valbenia.service.Procedure;

/**
 * Creates a Procedure to add matches in a core join table level in a ternary case.
 */
public final class HriCoreJoinLinkProcedureTernaryFactory
{
	private final ThreeKeyLinkProcedure joinLinkProcedure;
	
	private final Object parentKey;
	private final Object nodeKey;

  public HriCoreJoinLinkProcedureTernaryFactory(HriNode node, HriDimensionLevel level)
  {

    HrsDimensionLinkByJoinTable newLink=(HrsDimensionLinkByJoinTable) node.getLinkForTargetLevel(level);
    
    HriNode parent=node.getOtherLevelParent();
    HrsDimensionLinkByJoinTable existingLink=(HrsDimensionLinkByJoinTable) node.getParentLink(parent);
    
    // The procedure depends only on the two links and the level, so it can be built before the
    // keys are resolved.
    this.joinLinkProcedure=buildCoreJoinTableTernary(node,existingLink,newLink,level);
    
    // A node without an occurrence record is keyed by its enumeration value; otherwise by its
    // record's formatted primary key.
    if (node.getOccurrence()==null)
    {
    	 this.nodeKey=node.getEnumerationValue();
    }
    else
    {
	    Adaptation nodeInstance=node.getOccurrence();    	    
	    this.nodeKey=nodeInstance.getOccurrencePrimaryKey().format();
    }
    
    if (parent.isEnumerationNode())
    {
      this.parentKey=parent.getEnumerationValue();
    }
    else
    {      
    	Adaptation parentInstance=parent.getOccurrence();    
      // When the parent is not an enumeration node and has no occurrence, parentKey stays null and
      // that null is passed to every addLink call.
      this.parentKey=parentInstance==null?null:parentInstance.getOccurrencePrimaryKey().format();
    }
  }
  

	public Procedure buildLinkProcedure(Adaptation recordInSelectedSet)
  {
    PrimaryKey matchKey=recordInSelectedSet.getOccurrencePrimaryKey();
    String matchKeyStr=matchKey.format();
    
    this.joinLinkProcedure.addLink(this.parentKey, this.nodeKey, matchKeyStr);
    return this.joinLinkProcedure;
  }
  
  /**
   * The paths are passed as parent link field (from the existing link), link field, then target
   * link field, which is the same order as the parentKey, nodeKey and match key given to addLink.
   */
  public ThreeKeyLinkProcedure buildCoreJoinTableTernary(HriNode levelNode,
  		HrsDimensionLinkByJoinTable existingLink, 
  		HrsDimensionLinkByJoinTable newLink, 
  		HriDimensionLevel level)
  {    

    Adaptation linkTableInstance=newLink.getJoinTableInstance(level.getInstance());
    AdaptationTable linkTable=newLink.getJoinTable(linkTableInstance);
    
    Path linkFieldPath=newLink.getLinkNode().getPathInAdaptation();
    Path targetLinkFieldPath=newLink.getTargetLinkNode().getPathInAdaptation();
    Path parentLinkFieldPath=existingLink.getLinkNode().getPathInAdaptation();

    return new ThreeKeyLinkProcedure(linkTable,parentLinkFieldPath,linkFieldPath,targetLinkFieldPath);
  }

}
