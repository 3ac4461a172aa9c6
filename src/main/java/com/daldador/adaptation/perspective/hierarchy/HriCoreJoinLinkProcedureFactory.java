/*
 * Prepares a procedure that links records through the join table of a node's join-table link
 * toward a target level. The join table and both link field paths are resolved once in the
 * constructor, along with the node's key; each buildLinkProcedure call adds one key pair to the
 * same TwoKeyLinkProcedure and returns it, so links accumulate across calls.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.valbenia.schema.Path;
import com.valbenia.service.Procedure;

public final class HriCoreJoinLinkProcedureFactory
{
  private final TwoKeyLinkProcedure coreJoinTable;
  private final Object recordKey;

  public HriCoreJoinLinkProcedureFactory( final HriNode node,final HriDimensionLevel targetLevel )
  {
    final HrsDimensionLink link=node.getLinkForTargetLevel( targetLevel );
    // The cast requires the node's link to the target level to be a join-table link; any other
    // type raises ClassCastException.
    this.coreJoinTable=buildCoreJoinTable( node,(HrsDimensionLinkByJoinTable)link,targetLevel );
    // A node without a record is keyed by its enumeration value; otherwise by its formatted
    // primary key.
    if( node.getOccurrence()==null )
    {
      this.recordKey=node.getEnumerationValue();
    }
    else
    {
      this.recordKey=node.getOccurrence().getOccurrencePrimaryKey().format();
    }
  }

  public Procedure buildLinkProcedure( final Adaptation occurrence )
  {
    final String pkToLinkFormatted=occurrence.getOccurrencePrimaryKey().format();
    this.coreJoinTable.addLink( this.recordKey,pkToLinkFormatted );
    return this.coreJoinTable;
  }

  public TwoKeyLinkProcedure buildCoreJoinTable( final HriNode node,final HrsDimensionLinkByJoinTable link,final HriDimensionLevel targetLevel )
  {
    // The join table instance is chosen from the target level's instance.
    final AdaptationTable joinTable=link.getJoinTable( link.getJoinTableInstance( targetLevel.getInstance() ) );
    final Path firstPathInAdaptation=link.getLinkNode().getPathInAdaptation();
    final Path secondPathInAdaptation=link.getTargetLinkNode().getPathInAdaptation();
    return new TwoKeyLinkProcedure( joinTable,firstPathInAdaptation,secondPathInAdaptation );
  }
}
