package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;

/**
 * Resolves the instance that holds the table of a level reached through a link: the parent's
 * instance, or the dataset named by the container reference of the link's table reference.
 */
final class DimensionLinkResolver
{
  private DimensionLinkResolver()
  {
  }

  static Adaptation getTargetLevelInstance(Adaptation parentInstance, HrsDimensionLink link)
  {
    if (parentInstance == null || link == null || !link.isContainerReferenced())
      return parentInstance;
    AdaptationTable table = link.getFacetOnTableReference().getTable(parentInstance.createValueContext());
    return table == null ? null : table.getContainerAdaptation();
  }
}
