/*
 * Classifies one dimension level against ternary join tables, with every flag computed once in the
 * constructor. A level is in a ternary when its link is a join-table link whose join table has a
 * primary key of three or more fields. That join table is resolved from the level's record. Such a
 * level is intermediate when its parent lies outside that join table, and final otherwise.
 * HriDimensionFactory queries these flags to decide which schema children may follow the level.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.base.schema.definition.TNode;

import java.util.Iterator;
import java.util.List;

public class HriDimensionFactoryTernaryHelper
{
	private final HriDimensionLevel level;
	private final HrsDimensionLinkByJoinTable ternaryJoinLink;
	
	private final boolean inTernary;
	private final boolean ternaryIntermediate;
	private final boolean ternaryIntermediateEnumeration;
	private final boolean ternaryFinal;
	
	public HriDimensionFactoryTernaryHelper(HriDimensionLevel level)
	{
		super();
		this.level=level;
		
		this.ternaryJoinLink=findJoinTableLink();
		
		AdaptationTable joinTable=null;
		if (this.ternaryJoinLink!=null)
		{
			// The join table is resolved from this level's own record, so the ternary test can
			// vary between levels that share a link.
			Adaptation joinTableRecord=ternaryJoinLink.getJoinTableInstance(this.level.getInstance());
			joinTable=this.ternaryJoinLink.getJoinTable(joinTableRecord);
		}
		
		// A two-field join table key gives false and leaves all flags false; three or more fields
		// make the level ternary.
		this.inTernary=joinTable!=null && joinTable.getPrimaryKeySpec().length>=3;
		
		// specific for ternaries
		if (this.inTernary)
		{
			// A level without a parent is not intermediate, so a parentless ternary level counts
			// as final.
			this.ternaryIntermediate=this.hasParentOutsideTernary();
			// specific for ternaries
			this.ternaryIntermediateEnumeration=this.ternaryIntermediate && this.ternaryJoinLink.isEnumerationByValueLink();
			this.ternaryFinal=!this.ternaryIntermediate;
		}
		else
		{
			this.ternaryIntermediate=false;
			this.ternaryIntermediateEnumeration=false;
			this.ternaryFinal=false;
		}		
	}
	
	public boolean isTernaryIntermediate()
	{
		return this.ternaryIntermediate;
	}

	public boolean isTernaryIntermediateEnumeration()
	{
		return this.ternaryIntermediateEnumeration;
	}

	public boolean isTernaryFinal()
	{
		return this.ternaryFinal;
	}

	private HrsDimensionLinkByJoinTable findJoinTableLink()
	{
		if (this.level.getLink()==null)
		{
			return null;
		}
		if (!this.level.getLink().isJoinTableLink())
		{
			return null;
		}
		
		return (HrsDimensionLinkByJoinTable)this.level.getLink();
	}
	
	public boolean isCheckable()
	{
		// Levels outside a ternary are always checkable; inside one, only the final level is.
		if (!inTernary)
		{
			return true;
		}
		
		return this.isTernaryFinal();
	}

	// this node could be a child
	public boolean isCandidateAsChild(LinkTreeNode levelNodeChild)
	{
		// Inside a ternary, a child qualifies only when its link is a join-table link on the same
		// join table schema node as this level.
		if (!this.inTernary)
		{
			return true;
		}
		
		if (levelNodeChild.getLink()==null)
		{
			return false;
		}
		
		if (!levelNodeChild.getLink().isJoinTableLink())
		{
			return false;
		}
		
		if (((HrsDimensionLinkByJoinTable)levelNodeChild.getLink()).getJoinTableSchemaNode()!=this.ternaryJoinLink.getJoinTableSchemaNode())
		{
			return false;
		}

		return true;
	}
	
	public boolean isInTernaryRecursiveTctCase(List<LinkTreeNode> childrenLevelsSchemaNode, LinkTreeNode aChildLevelSchemaNode)
	{
		// The caller passes a child whose link is non-null, since getLinkNode is called on it
		// directly.
		TNode linkNode=aChildLevelSchemaNode.getLink().getLinkNode();
		
		for (Iterator i = childrenLevelsSchemaNode.iterator(); i.hasNext();)
		{
			LinkTreeNode linkTreeNode = (LinkTreeNode)i.next();
			if (linkTreeNode==aChildLevelSchemaNode)
			{
				continue;
			}
			
			// for TCT this is the case where there are more than one dimension link by join table among children
			if (linkTreeNode==null)
			{
				continue;
			}
			if (!linkTreeNode.getLink().isJoinTableLink())
			{
				continue;
			}
			
			// Siblings match by link node identity, so two join-table children on the same field
			// of one join table make this true.
			if (linkTreeNode.getLink().getLinkNode()==linkNode)
			{
				return true;
			}
		}
		
		return false;
	}

	private boolean hasParentOutsideTernary()
	{
		// A parent with no link, a link that is not a join-table link, or a link on another join
		// table counts as outside the ternary.
		HriDimensionLevel aParent=this.level.getParent();
		if (aParent==null)
		{
			return false;
		}
		
		if (aParent.getLink()==null)
		{
			return true;
		}
		
		if (!aParent.getLink().isJoinTableLink())
		{
			return true;
		}
		
		if (((HrsDimensionLinkByJoinTable)aParent.getLink()).getJoinTableSchemaNode()!=this.ternaryJoinLink.getJoinTableSchemaNode())
		{
			return true;
		}

		return false;
	}

}
