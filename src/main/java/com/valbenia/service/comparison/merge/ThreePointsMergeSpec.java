/*
 * Aliases the target left part to the source left part, so the inherited getTargetChanges compares
 * source left with target right.
 */
package com.valbenia.service.comparison.merge;

import com.daldador.adaptation.AdaptationHome;

/**
 * <p>Merge specification where the target left part is the source left part.</p>
 * 
 *
 */
public class ThreePointsMergeSpec
  extends FourPointsMergeSpec
{
  
  @Override
  public AdaptationHome getSourceLeftPart()
  { return super.getSourceLeftPart(); }
  @Override
  public void setSourceLeftPart(AdaptationHome dataSource)
  { super.setSourceLeftPart(dataSource); }
  
  @Override
  public AdaptationHome getTargetLeftPart()
  { return super.getSourceLeftPart(); }
  /**
   * Setting the target left part overwrites the source left part, and the inherited target left
   * field is always left null.
   */
  @Override
  public void setTargetLeftPart(AdaptationHome dataSource)
  { super.setSourceLeftPart(dataSource); super.setTargetLeftPart(null); }
}
