package com.valbenia.service.extensions;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AtoHelper;
import com.valbenia.service.Session;

/**
 * Specification for factoring the common elements of a local adaptation structure.
 * 
 * <p>
 * The iterator is obtained from {@link AtoHelper#createOptimizerForRefactoring}.
 * </p>
 */
public class AdaptationTreeOptimizerSpec_MutualizeCommons
    extends
      AdaptationTreeOptimizerSpec
{
  /**
   * Constructor.
   * 
   * @param adaptation adaptation on which the iterator will be computed
   * @param includeAllDescendants true to include all the descendants of the given adaptations
   *          (children, grand-children), and false to only include the direct children
   * @see AdaptationTreeOptimizerSpec#AdaptationTreeOptimizerSpec(Adaptation, boolean)
   */
  public AdaptationTreeOptimizerSpec_MutualizeCommons(Adaptation adaptation,
      boolean includeAllDescendants)
  {
    super(adaptation, includeAllDescendants);
  }

  @Override
  public AdaptationTreeOptimizerIterator createOptimizerIterator(Session session)
  {
    return AtoHelper.getInstance().createOptimizerForRefactoring(//
        session, getAdaptation(), isIncludeAllDescendants());
  }
}
