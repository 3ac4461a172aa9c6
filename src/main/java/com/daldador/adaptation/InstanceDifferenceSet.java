package com.daldador.adaptation;

import com.valbenia.service.comparison.DifferenceBetweenInstances;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The differences found between the datasets of two homes for one kind of content (values,
 * access rights or header): the datasets that differ, by name, and the datasets found on one
 * side only.
 */
public final class InstanceDifferenceSet
{
  /**
   * Linked collections keep the insertion order, so getDifferences and the iterators follow the
   * order in which entries were added.
   */
  private final Map<AdaptationName, DifferenceBetweenInstances> differences =
    new LinkedHashMap<AdaptationName, DifferenceBetweenInstances>();
  private final Set<AdaptationName> extraOnLeft = new LinkedHashSet<AdaptationName>();
  private final Set<AdaptationName> extraOnRight = new LinkedHashSet<AdaptationName>();
  private CfContentType contentType;
  private AdaptationHomesDifference homesDifference;
  private AdaptationName firstAdaptationName;
  private AdaptationName secondAdaptationName;

  public InstanceDifferenceSet()
  {
  }

  public void setContentType(CfContentType contentType)
  {
    this.contentType = contentType;
  }

  public CfContentType getContentType()
  {
    return this.contentType;
  }

  public void setHomesDifference(AdaptationHomesDifference homesDifference)
  {
    this.homesDifference = homesDifference;
  }

  public AdaptationHomesDifference getHomesDifference()
  {
    return this.homesDifference;
  }

  public boolean isEmpty()
  {
    // Empty only when there is no difference and no dataset on only one side.
    return this.differences.isEmpty() && this.extraOnLeft.isEmpty() && this.extraOnRight.isEmpty();
  }

  /** Records the differences of a dataset, by the name of the dataset on the left. */
  public void addDifference(DifferenceBetweenInstances difference)
  {
    // Keyed by the name of the dataset on the left. A second difference for the same name replaces
    // the first.
    this.differences.put(difference.getInstanceOnLeft().getAdaptationName(), difference);
  }

  /** Adds the differences of a dataset, as read from the differences of an archive. */
  public void add(ContentDataSource difference)
  {
    // The difference is linked back to this set before it is stored.
    difference.setDifferenceSet(this);
    this.differences.put(difference.getAdaptationName(), difference);
  }

  /** The datasets compared, as the differences of an archive name them. */
  public void setFirstAdaptationName(AdaptationName name)
  {
    this.firstAdaptationName = name;
  }

  public void setSecondAdaptationName(AdaptationName name)
  {
    this.secondAdaptationName = name;
  }

  public AdaptationName getFirstAdaptationName()
  {
    return this.firstAdaptationName;
  }

  public AdaptationName getSecondAdaptationName()
  {
    return this.secondAdaptationName;
  }

  public DifferenceBetweenInstances getDifference(AdaptationName name)
  {
    return this.differences.get(name);
  }

  public List getDifferences()
  {
    // A new list each time, so changes to it do not affect this set.
    return new ArrayList<DifferenceBetweenInstances>(this.differences.values());
  }

  public void addExtraOnLeft(AdaptationName name)
  {
    this.extraOnLeft.add(name);
  }

  public void addExtraOnRight(AdaptationName name)
  {
    this.extraOnRight.add(name);
  }

  public boolean isExtraOnLeft(AdaptationName name)
  {
    return this.extraOnLeft.contains(name);
  }

  public boolean isExtraOnRight(AdaptationName name)
  {
    return this.extraOnRight.contains(name);
  }

  /** Adds the differences and the extra datasets of another set, such as the one of a subdirectory. */
  public void merge(InstanceDifferenceSet other)
  {
    // When both sets hold the same name, the difference from the other set replaces this one.
    this.differences.putAll(other.differences);
    this.extraOnLeft.addAll(other.extraOnLeft);
    this.extraOnRight.addAll(other.extraOnRight);
  }

  public Iterator iterateExtraOnLeft()
  {
    return this.extraOnLeft.iterator();
  }

  public Iterator iterateExtraOnRight()
  {
    return this.extraOnRight.iterator();
  }

  @Override
  public boolean equals(Object other)
  {
    if (!(other instanceof InstanceDifferenceSet))
      return false;
    InstanceDifferenceSet set = (InstanceDifferenceSet) other;
    // Only names are compared: which datasets differ or exist on one side. The differences
    // themselves, the content type, the homes difference and the first and second names are
    // ignored.
    return set.differences.keySet().equals(this.differences.keySet()) && set.extraOnLeft.equals(this.extraOnLeft)
      && set.extraOnRight.equals(this.extraOnRight);
  }

  @Override
  public int hashCode()
  {
    // Built from the same three name collections as equals, so equal sets have equal hashes.
    return this.differences.keySet().hashCode() * 31 + this.extraOnLeft.hashCode() * 7 + this.extraOnRight.hashCode();
  }
}
