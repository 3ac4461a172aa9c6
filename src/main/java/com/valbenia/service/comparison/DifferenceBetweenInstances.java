/*
 * Narrows DifferenceBetweenContents to a pair of instances. It adds the two instance adaptations,
 * the right-hand instance name, and DifferenceBetweenTables entries that can be listed, counted or
 * fetched by table Path. It also redeclares several inherited methods, and toString, with
 * unchanged signatures.
 */
package com.valbenia.service.comparison;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationName;
import com.valbenia.schema.Path;

import java.util.List;

public abstract interface DifferenceBetweenInstances extends DifferenceBetweenContents
{
  public abstract Adaptation getInstanceOnLeft();

  public abstract Adaptation getInstanceOnRight();

  public abstract AdaptationName getInstanceOnRightName();

  public abstract Adaptation getContentOnLeft();

  public abstract Adaptation getContentOnRight();

  public abstract List getDeltaTables();

  public abstract int getDeltaTablesSize();

  public abstract DifferenceBetweenTables getDeltaTable(Path tablePath);

  public abstract String toString();

  public abstract boolean isEmpty();

  public abstract NodeDifference getNodeDifferenceOnTargetChangeSet(NodeDifference difference, DifferenceBetweenHomes targetChanges);
}
