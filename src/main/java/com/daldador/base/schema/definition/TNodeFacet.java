/*
 * Pairs a schema node with one facet constraint so that the pair can act as the subject of a
 * validation report item. Instances come only from the static factory on(), because the
 * constructor is private.
 */
package com.daldador.base.schema.definition;

import com.valbenia.cce.validation.constraint.AbstractFacetConstraint;
import com.valbenia.schema.Path;
import com.valbenia.service.ValidationReportItemSubjectTNodeAware;

public final class TNodeFacet
  implements ValidationReportItemSubjectTNodeAware
{
  private final TNode node;
  private final AbstractFacetConstraint facet;
  
  public static TNodeFacet on(TNode node, AbstractFacetConstraint facet)
  {
    return new TNodeFacet(node, facet);
  }
  
  private TNodeFacet(TNode node, AbstractFacetConstraint facet)
  {
    this.node = node;
    this.facet = facet;
  }
  
  public AbstractFacetConstraint getFacet()
  {
    return this.facet;
  }
  
  public TNode getTNode()
  {
    return this.node;
  }
  
  public Path getPathInAdaptation()
  {
    // The facet has no path of its own, so the node's path in the adaptation is used.
    return this.node.getPathInAdaptation();
  }
}
