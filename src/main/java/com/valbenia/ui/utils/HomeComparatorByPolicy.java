/*
 * Orders homes in three groups. Homes that are neither initial versions nor versions come first,
 * then versions, then initial versions. Within the first and last groups initialPolicy decides,
 * and within versions versionPolicy does; both get the display policy.
 */
package com.valbenia.ui.utils;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationHomeSortPolicy;
import com.daldador.base.text.DisplayPolicy;

import java.util.Comparator;

public class HomeComparatorByPolicy implements Comparator
{
  private final AdaptationHomeSortPolicy initialPolicy;

  private final AdaptationHomeSortPolicy versionPolicy;

  private final DisplayPolicy displayPolicy;

  protected HomeComparatorByPolicy(AdaptationHomeSortPolicy aInitialPolicy,
  AdaptationHomeSortPolicy aVersionPolicy, DisplayPolicy aDisplayPolicy)
  {
    this.initialPolicy = aInitialPolicy;
    this.versionPolicy = aVersionPolicy;
    this.displayPolicy = aDisplayPolicy;
  }

  public int compare(Object o1, Object o2)
  {
    AdaptationHome h1 = (AdaptationHome) o1;
    AdaptationHome h2 = (AdaptationHome) o2;

    // The initial-version tests run before the version tests, so a home for which both
    // isInitialVersion and isVersion hold is placed with the initial versions.
    if (h1.isInitialVersion() && h2.isInitialVersion())
    {
      return this.initialPolicy.compare(h1, h2, this.displayPolicy);
    }

    if (h1.isInitialVersion())
    {
      return 1;
    }
    if (h2.isInitialVersion())
    {
      return -1;
    }

    if (h1.isVersion() && h2.isVersion())
    {
      return this.versionPolicy.compare(h1, h2, this.displayPolicy);
    }

    if (h1.isVersion())
    {
      return 1;
    }
    if (h2.isVersion())
    {
      return -1;
    }

    // Neither home is an initial version or a version, so initialPolicy also orders this first
    // group.
    return this.initialPolicy.compare(h1, h2, this.displayPolicy);
  }
}
