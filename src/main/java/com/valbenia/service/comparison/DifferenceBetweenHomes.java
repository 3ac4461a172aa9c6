/*
 * Describes a comparison of two AdaptationHome objects in three groups keyed by AdaptationName:
 * DifferenceBetweenInstances entries, ExtraInstanceOnLeft entries and ExtraInstanceOnRight
 * entries. Each group is available as a list, as a count or as a single lookup by name.
 */
package com.valbenia.service.comparison;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationName;

import java.util.List;

public abstract interface DifferenceBetweenHomes extends Difference
{
  public abstract AdaptationHome getHomeOnLeft();

  public abstract AdaptationHome getHomeOnRight();

  public abstract DifferenceBetweenInstances getDeltaInstance(AdaptationName name);

  public abstract List getDeltaInstances();

  public abstract int getDeltaInstancesSize();

  public abstract List getExtraInstancesOnLeft();

  public abstract ExtraInstanceOnLeft getExtraInstanceOnLeft(AdaptationName name);

  public abstract int getExtraInstancesOnLeftSize();

  public abstract List getExtraInstancesOnRight();

  public abstract ExtraInstanceOnRight getExtraInstanceOnRight(AdaptationName name);

  public abstract int getExtraInstancesOnRightSize();

  public abstract boolean isEmpty();
}
