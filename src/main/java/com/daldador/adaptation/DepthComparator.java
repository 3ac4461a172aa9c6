/*
 * Orders ExtraInstance objects by the depth of the head of the CfContent each one maps to through
 * AdaptationBridge. The order is ascending, or descending when built with true.
 */
package com.daldador.adaptation;

import com.valbenia.service.comparison.ExtraInstance;

import java.util.Comparator;

/**
 * Comparateur de profondeurs.
 * Permet l'ordonnancement croissant ou décroissant des niveaux.
 *
 */
final class DepthComparator
  implements Comparator
{

  private final boolean descending;

  protected DepthComparator(boolean isDepartureOrder)
  {
    this.descending = isDepartureOrder;
  }

  /**
   * Equal depths give 0; depths 3 and 1 give 1 when ascending and -1 when descending. Arguments
   * that are not ExtraInstance throw ClassCastException.
   */
  public int compare(Object obj1,Object obj2)
  {
    ExtraInstance eI1 = (ExtraInstance)obj1;
    ExtraInstance eI2 = (ExtraInstance)obj2;

    CfContent cf1 = AdaptationBridge.toCfContent(eI1.getExtraInstance());
    CfContent cf2 = AdaptationBridge.toCfContent(eI2.getExtraInstance());

    int depth1 = (cf1.getHead()).getDepth();
    int depth2 = (cf2.getHead()).getDepth();
    if ( depth1 > depth2 )
    {
      return (descending)?-1:1;
    }
    if ( depth2 > depth1 )
    {
      return (descending)?1:-1;
    }
    return 0;
  }

}
