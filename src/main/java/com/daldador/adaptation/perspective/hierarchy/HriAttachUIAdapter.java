/*
 * Gathers, after a create or duplicate action in a hierarchy view, what is needed to place the
 * result: the parent node, the newly created record and the level it belongs to. Everything is
 * computed once in the constructor and kept in final fields, in a fixed order: parent node, then
 * target record (which reads the parent), then target level (only when a record was found). The
 * join-link and ternary queries build on parent node and target level, and
 * getCurrentNodeAfterAction looks the node's record up again in the hierarchy.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;

public final class HriAttachUIAdapter
{
  private final HriHierarchy hierarchy;
  private final String nodeKey;
  private final HriNode node;
  private final HriNode parentNode;
  private final boolean duplicating;
  private final boolean created;
  private final Adaptation targetRecord;
  private final HriDimensionLevel targetLevel;

  public HriAttachUIAdapter( final HriHierarchy hierarchy,final HriNode node,final String nodeKey,final boolean created,final boolean duplicating )
  {
    this.hierarchy=hierarchy;
    this.nodeKey=nodeKey;
    this.node=node;
    this.created=created;
    this.duplicating=duplicating;
    if( this.node==null )
    {
      this.parentNode=null;
    }
    else
    {
      // When duplicating, the new record is a sibling, so its parent is the node's parent;
      // otherwise the node itself is the parent of the new record.
      this.parentNode=(this.duplicating?this.node.getParent():this.node);
    }
    // Must run after parentNode is assigned, since findTargetRecord reads it through
    // getParentNode.
    this.targetRecord=findTargetRecord();
    if( this.targetRecord!=null )
    {
      if( this.duplicating )
      {
        // A duplicate is placed on the same level as the node it copies; a created record's level
        // is resolved from the hierarchy, node and key instead.
        this.targetLevel=this.node.getLevel();
      }
      else
      {
        this.targetLevel=HriProcedureHelper.getNewlyCreatedRecordTargetLevel( hierarchy,node,nodeKey );
      }
    }
    else
    {
      this.targetLevel=null;
    }
  }

  public boolean isNewNodeCreated()
  {
    return this.created||this.duplicating;
  }

  public boolean isDuplicating()
  {
    return this.duplicating;
  }

  public HriNode getParentNode()
  {
    return this.parentNode;
  }

  public Adaptation getTargetRecord()
  {
    return this.targetRecord;
  }

  public HriDimensionLevel getTargetLevel()
  {
    return this.targetLevel;
  }

  public boolean isTernary()
  {
    // Ternary needs all three: a join-table link, a parent node, and the ternary test on the
    // target level and the parent's level matching it.
    final HrsDimensionLinkByJoinTable link=getJoinLinkIfAny();
    if( link==null )
    {
      return false;
    }
    if( this.parentNode==null )
    {
      return false;
    }
    final HriDimensionLevel targetParentLevel=this.parentNode.getLevelForTargetLevel( this.targetLevel );
    return HierarchyTernaryHelper.isTernaryLevel( this.targetLevel,targetParentLevel );
  }

  /**
   * On vérifie qu'un noeud parent et un niveau cible existent et que le lien vers le niveau cible est de type JoinTable
   */
  public HrsDimensionLinkByJoinTable getJoinLinkIfAny()
  {
    if( this.parentNode==null )
    {
      return null;
    }
    if( this.targetLevel==null )
    {
      return null;
    }
    // Only a join-table link is returned; any other link type, or no link, gives null.
    final HrsDimensionLink theLink=this.parentNode.getLinkForTargetLevel( this.targetLevel );
    if( theLink!=null && theLink.isJoinTableLink() )
    {
      return (HrsDimensionLinkByJoinTable)theLink;
    }
    return null;
  }

  private Adaptation findTargetRecord()
  {
    // Without creation or duplication there is no new record to look for, so null is returned
    // before the hierarchy is queried.
    if( !isNewNodeCreated() )
    {
      return null;
    }
    if( this.node==null )
    {
      return null;
    }
    if( this.nodeKey==null )
    {
      return null;
    }
    final HriNode parentNode=getParentNode();
    return HriProcedureHelper.getNewlyCreatedRecordIfAny( this.hierarchy,parentNode,this.nodeKey );
  }

  public HriNode getCurrentNodeAfterAction()
  {
    if( this.node==null )
    {
      return null;
    }
    // A node without a record gives null; otherwise the hierarchy is asked for the member
    // representing that record now.
    final Adaptation occurrence=this.node.getOccurrence();
    if( occurrence==null )
    {
      return null;
    }
    return this.hierarchy.getMember( occurrence );
  }

}
