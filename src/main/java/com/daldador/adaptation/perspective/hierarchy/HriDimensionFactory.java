/*
 * Builds trees of HriDimensionLevel from a LinkTreeNode schema tree rooted at the dimension node
 * of a table occurrence root. buildDimensionTree builds every level eagerly, while buildLevelRoot
 * builds only the root, which expandLevel later fills one level at a time. Both paths go through
 * addCandidateChildren, which filters schema children by ternary join-table rules. When a level
 * reports no child, the recursive links of its schema level add recursive levels instead. The flag
 * read from HriSpecificProperties at construction turns the ternary filtering off.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRootForOccurrence;

import java.util.List;

public final class HriDimensionFactory
{
  private final Adaptation adaptation;
  private final LinkTreeNode treeRoot;
  
  /**
   * When true, isTernaryBoundary always returns false and the intermediate-join restriction in
   * addCandidateChildren never applies.
   */
  private final boolean useIncompleteTernaryJoin=HriSpecificProperties.isUseOfIncompleteTernaryJoinLinkInADimensionAllowed();
  
	public HriDimensionFactory(TNodeRootForOccurrence root, Adaptation source)
	{
    super();
    
    this.adaptation=source;
    // The schema root and first level are built once per factory and reused by every later build
    // or expand call.
    this.treeRoot=root.getDimensionNode().buildDimensionTreeRootAndFirstLevel(this.adaptation);
	}
	
	public HriDimensionFactory(AdaptationTable table)
	{
    super();
    
    
    TNodeRootForOccurrence root=(TNodeRootForOccurrence)table.getTableOccurrenceRootNode();
    this.adaptation=table.getContainerAdaptation();
    
    this.treeRoot=root.getDimensionNode().buildDimensionTreeRootAndFirstLevel(this.adaptation);
	}
	
	

  public HriDimensionLevel buildDimensionTree()
  {
    // With buildTree true, buildLevel recurses through addCandidateChildren until the whole schema
    // tree is instantiated.
    HriDimensionLevel firstLevel=buildLevel(this.treeRoot,null,
    		this.adaptation,true);

    return firstLevel;
  }
  
  public HriDimensionLevel buildLevelRoot()
  {
    // With buildTree false, only the root level is created and its children are left for
    // expandLevel.
    HriDimensionLevel firstLevel=buildLevel(this.treeRoot,null,
    		this.adaptation,false);

    return firstLevel;
  }
  
	public void expandLevel(HriDimensionLevel level)
	{
		if (level.isLeaf())
		{
			return;
		}
		
		// Children are cleared first so expanding an already expanded level does not add them
		// twice.
		level.clearChildren();
	
		Adaptation instance=level.getInstance();
		
		boolean canAddChildOrReachRecursiveNode=addCandidateChildren(level,instance,false);

		// no child reported and level is not recursive => add recursive levels
		if (!canAddChildOrReachRecursiveNode && !level.isRecursive())
		{
			addRecursiveLevels(level,instance,false);
		}
		
		level.setExpanded(true);
	}
  
  private HriDimensionLevel buildLevel(LinkTreeNode node, HriDimensionLevel parent,
  		Adaptation parentInstance, boolean buildTree)
  {
    // Each level's record is resolved from its parent's record through the schema node's link.
    Adaptation instance=DimensionLinkResolver.getTargetLevelInstance(parentInstance,node.getLink());
  	
    HriDimensionLevel level=new HriDimensionLevel(parent,instance,node);

    if (buildTree)
    {
	    boolean canAddChild=addCandidateChildren(level,instance,buildTree);
	    
	    // addCandidateChildren returns true only for a ternary intermediate level with incomplete
	    // ternary joins disallowed, so every other level also gets recursive levels.
	    if (!canAddChild)
	    {
	    	addRecursiveLevels(level,instance,buildTree);
	    }
    }
    
    return level;
  }

	private void addRecursiveLevels(HriDimensionLevel aLevel, Adaptation anInstance, boolean buildTree)
	{
		List<HrsDimensionLink> recursiveLinks=aLevel.getSchemaLevel().getRecursiveLinks();

		for (HrsDimensionLink recursiveLink : recursiveLinks)
		{
      // Each recursive link adds a child level on the same schema level and the same record, built
      // with the recursive flag set to true.
      HriDimensionLevel newLevel=new HriDimensionLevel(aLevel,anInstance,aLevel.getSchemaLevel(),recursiveLink,true);
 
      if (recursiveLink.isRecursiveByForeignTableLink())
      {
      	newLevel.setOrderingFieldPath(DimensionOrderingPaths.ORDER_PATH_DMA);
      }
      
      if (buildTree)
      {
	      // The return value is ignored and addRecursiveLevels is not called again here, so a
	      // recursive level gets no further recursive levels of its own.
	      addCandidateChildren(newLevel,anInstance,buildTree);
      }
		}

	}
  
	private boolean addCandidateChildren(HriDimensionLevel level, Adaptation anInstance, boolean buildTree)
	{
		HriDimensionFactoryTernaryHelper ternaryHelper=new HriDimensionFactoryTernaryHelper(level);
		
		// When true, the level sits at an intermediate join of a ternary, and only children in the
		// same join table are kept.
		boolean allowLeaveTernaryIntermediateExtension=ternaryHelper.isTernaryIntermediate() && !this.useIncompleteTernaryJoin;
		
		boolean canAddChild=false;
		
		List<LinkTreeNode> children=level.getSchemaLevel().getChildren();
		
		for (LinkTreeNode childLevelSchemaNode : children)
		{
			// a dimension path is never created between 2 links inside the same join table by ternaries
			if (isTernaryBoundary(childLevelSchemaNode.link,level.getLink()) && 
					(childLevelSchemaNode.link.isEnumerationByValueLink() ||
							ternaryHelper.isInTernaryRecursiveTctCase(children,childLevelSchemaNode)))
			{
				continue;
			}
			
			// do not allow adding children at intermediate joins in ternary
			if ((allowLeaveTernaryIntermediateExtension && !ternaryHelper.isCandidateAsChild(childLevelSchemaNode)))
			{
				continue;
			}
			
			// ternary incomplete link detection can lead to create a parent of a node with 2 links in a same join table (ternary)
			// we must not create parent of this type.
			if (!areSameJoinTableDependencyLinksConcurrentIfAny(level,childLevelSchemaNode))
			{
				continue;
			}
		
			// called even if the candidate is a ternary intermediate
      buildLevel(childLevelSchemaNode,level,anInstance,buildTree);
		}
		
		// The result depends only on the ternary state, not on how many children were built.
		if (allowLeaveTernaryIntermediateExtension)
		{
			canAddChild=true;
		}

		return canAddChild;
	}

	public static boolean areSameJoinTableDependencyLinksConcurrentIfAny(HriDimensionLevel parent, LinkTreeNode levelToBuild)
	{
    // Returns false only when both links are join-table links on the same join table schema node
    // but with different link nodes; for example, parent on field A and candidate on field B of
    // one join table gives false.
    if (parent.getLink()==null || (levelToBuild.getLink()==null))
    {
    	// parent is root level so there is no more concurrent links
    	return true;
    }
    
    if (!parent.getLink().isJoinTableLink() || !levelToBuild.getLink().isJoinTableLink())
    {
    	return true;
    }
    
    HrsDimensionLinkByJoinTable parentLink=(HrsDimensionLinkByJoinTable)parent.getLink();
    HrsDimensionLinkByJoinTable candidateLevelLink=(HrsDimensionLinkByJoinTable)levelToBuild.getLink();

    // different join tables
    if (parentLink.getJoinTableSchemaNode()!=candidateLevelLink.getJoinTableSchemaNode())
    {
    	return true;
    }
    
    TNode parentLinkNode=parentLink.getLinkNode();
    // same link field
    if (candidateLevelLink.linkNode==parentLinkNode)
    {
    	return true;
    }

    return false;		
	}


	private boolean isTernaryBoundary(HrsDimensionLink linkToParent, HrsDimensionLink linkToParentOfParent)
	{
		// True only when the candidate link is a ternary join-table link and the current level's
		// link is null, not a join-table link, or on another join table, meaning the path crosses
		// into the ternary.
		if (this.useIncompleteTernaryJoin)
		{
			return false;
		}
		
		if (linkToParent==null || !linkToParent.isJoinTableLink())
		{
			return false;
		}
		
		HrsDimensionLinkByJoinTable joinTableLinkToParent=(HrsDimensionLinkByJoinTable)linkToParent;
		
		if (!joinTableLinkToParent.isInTernary())
		{
			return false;
		}

		if (linkToParentOfParent==null)
		{
			return true;
		}
		
		if (!linkToParentOfParent.isJoinTableLink())
		{
			return true;
		}
		
		HrsDimensionLinkByJoinTable joinTableLinkToParentOfParent=(HrsDimensionLinkByJoinTable)linkToParentOfParent;
		
		return joinTableLinkToParentOfParent.getJoinTableSchemaNode()!=joinTableLinkToParent.getJoinTableSchemaNode();
	}

}
