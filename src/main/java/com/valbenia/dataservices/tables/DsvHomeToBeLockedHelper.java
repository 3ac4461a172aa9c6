/*
 * Collects into the caller's set the data space references of the association nodes found among
 * the terminal values of a schema node tree. The set drops duplicate references.
 */
package com.valbenia.dataservices.tables;

import com.daldador.base.schema.definition.TNodeChild;
import com.daldador.base.schema.definition.TNodeRootForOccurrence;
import com.valbenia.instance.HomeKey;

import java.util.Set;

final class DsvHomeToBeLockedHelper
{

  public static void collectAccessedHomes(TNodeRootForOccurrence dtdBean, Set<HomeKey> homeResult)
  {
    collectAccessedHomes_recursive(dtdBean.getChildren(), homeResult);
  }

  /**
   * @param children Children
   * @param homeResult Collected data space references of the association nodes
   */
  private static void collectAccessedHomes_recursive(TNodeChild[] children, Set<HomeKey> homeResult)
  {
    for (TNodeChild currentTN : children)
    {

      if (currentTN.isTerminalValue())
      {
        if (currentTN.isAssociationNode())
        {
          HomeKey homeKey = currentTN.getAssociationLink().getDataSpaceReference();
          // Association nodes whose link has no data space reference add nothing.
          if(homeKey!=null)
          {
            homeResult.add(homeKey);
          }
        }

      }
      else
      {
        // A non-terminal node is not checked itself; only its children are searched.
        collectAccessedHomes_recursive(currentTN.getChildren(), homeResult);
      }

    }
  }
}
