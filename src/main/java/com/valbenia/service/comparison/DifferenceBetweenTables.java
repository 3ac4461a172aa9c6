/*
 * Describes the comparison of two AdaptationTable objects, each with its Path, linked to the
 * DifferenceBetweenInstances returned by getContainer. Occurrences fall into three groups keyed by
 * PrimaryKey: left-only, right-only and DifferenceBetweenOccurrences entries. Each group is
 * offered as a returned list, as a count and as a lookup by key. Each also has an overload that
 * takes a caller's List and returns nothing, so its effect on that list lies with the
 * implementation.
 */
package com.valbenia.service.comparison;

import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.PrimaryKey;
import com.valbenia.schema.Path;

import java.util.List;

public abstract interface DifferenceBetweenTables extends Difference
{
  public abstract DifferenceBetweenInstances getContainer();

  public abstract AdaptationTable getLeft();

  public abstract Path getPathOnLeft();

  public abstract AdaptationTable getRight();

  public abstract Path getPathOnRight();

  public abstract List getExtraOccurrencesOnLeft();

  public abstract ExtraOccurrenceOnLeft getExtraOccurrenceOnLeft(PrimaryKey primaryKey);

  public abstract void getExtraOccurrencesOnLeft(List result);

  public abstract int getExtraOccurrencesOnLeftSize();

  public abstract List getExtraOccurrencesOnRight();

  public abstract ExtraOccurrenceOnRight getExtraOccurrenceOnRight(PrimaryKey primaryKey);

  public abstract void getExtraOccurrencesOnRight(List result);

  public abstract int getExtraOccurrencesOnRightSize();

  public abstract List getDeltaOccurrences();

  public abstract DifferenceBetweenOccurrences getDeltaOccurrence(PrimaryKey primaryKey);

  public abstract void getDeltaOccurrences(List result);

  public abstract int getDeltaOccurrencesSize();
}
