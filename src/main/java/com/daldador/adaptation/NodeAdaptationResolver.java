/*
 * Resolves every request from the source node fixed at construction, converting to the requested
 * node's internal ICC value when needed through resolveAdaptationValue; the instance argument is
 * ignored.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.icc.TerminalValueSource;

final class NodeAdaptationResolver
  extends AbstractContentValueResolver
{
  private final TNode node;
  
  protected NodeAdaptationResolver(TNode node)
  {
    this.node = node;
  }
  
  @Override
  protected Object resolveAdaptationInstance(boolean wantInternalIccValue, TerminalValueSource valueSource, CfInstance instance, TNode nodeWhereWeWantToGetTheValue)
  {
    return resolveAdaptationValue(wantInternalIccValue, valueSource, this.node, nodeWhereWeWantToGetTheValue);
  }
  
  @Override
  public Adaptation toAdaptation(Adaptation location, TNode associatedToNode)
  {
    // The location is returned unchanged and associatedToNode is ignored.
    return location;
  }
}
