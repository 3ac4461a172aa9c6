/*
 * Extends Difference with node differences between a left and a right content. These can be looked
 * up by Path, listed, counted or put into a caller's collection.
 * getNodeDifferenceOnTargetChangeSet relates one NodeDifference to a given DifferenceBetweenHomes.
 */
package com.valbenia.service.comparison;

import com.daldador.adaptation.Adaptation;
import com.valbenia.schema.Path;

import java.util.Collection;
import java.util.List;

public abstract interface DifferenceBetweenContents extends Difference
{
  public abstract NodeDifference getNodeDifference(Path path);

  public abstract List getNodeDifferences();

  public abstract int getNodeDifferencesSize();

  public abstract boolean isEmpty();

  public abstract void collectNodeDifferences(Collection collection);

  public abstract Adaptation getContentOnLeft();

  public abstract Adaptation getContentOnRight();

  public abstract NodeDifference getNodeDifferenceOnTargetChangeSet(NodeDifference difference, DifferenceBetweenHomes targetChanges);
}
