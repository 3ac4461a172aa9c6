/*
 * There are two ways to fill the three collections. compare() walks the records of both tables
 * through requests and looks up each one by primary key on the other side. Callers can also fill
 * them through the add methods and setPath. Differences are kept in a linked map keyed by the left
 * record's wrapper, so every collection keeps the order in which records were added. When no
 * tables are given, getLeft and getRight find them by path in the container's instances, so
 * setContainer and setPath have to be called first. Searches by predicate or primary key scan the
 * collections linearly.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.path.XPathPredicate;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.comparison.DifferenceBetweenInstances;
import com.valbenia.service.comparison.DifferenceBetweenOccurrences;
import com.valbenia.service.comparison.DifferenceBetweenTables;
import com.valbenia.service.comparison.ExtraOccurrenceOnLeft;
import com.valbenia.service.comparison.ExtraOccurrenceOnRight;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The differences between the records of two tables: the records found on the right only
 * (additions), on the left only (deletions), and the records whose values differ. It is computed
 * by comparing two tables, or read back from the differences kept in an archive.
 */
public final class RecordFilter extends AbstractDifferenceBase implements DifferenceBetweenTables
{
  /**
   * Set by the computing constructor or later through setContainer; it is only read when left or
   * right is null.
   */
  private ContentDataSource container;
  private final AdaptationTable left;
  private final AdaptationTable right;
  /**
   * One path serves both sides: it is taken from the left table or parsed by setPath.
   */
  private Path path;
  private final List<AdaptationWrapper> additions = new ArrayList<AdaptationWrapper>();
  private final List<AdaptationWrapper> deletions = new ArrayList<AdaptationWrapper>();
  /**
   * The linked map keeps the order in which differing records were met on the left.
   */
  private final Map<AdaptationWrapper, AdaptationOccurrenceDifference> differences =
    new LinkedHashMap<AdaptationWrapper, AdaptationOccurrenceDifference>();

  /** The differences of a table, as read from the differences of an archive. */
  public RecordFilter()
  {
    // Not resolved; both tables stay null, so getLeft and getRight fall back to the container and
    // path.
    super(false);
    this.left = null;
    this.right = null;
  }

  /** The differences between two tables, computed by {@link #compare()}. */
  protected RecordFilter(ContentDataSource container, AdaptationTable left, AdaptationTable right, boolean resolved)
  {
    super(resolved);
    this.container = container;
    this.left = left;
    this.right = right;
    // Both sides are looked up at the left table's path; a null left fails here.
    this.path = left.getTablePath();
  }

  public void setPath(String path)
  {
    this.path = Path.parse(path);
  }

  protected void setContainer(ContentDataSource container)
  {
    this.container = container;
  }

  // ---------------------------------------------------------------- comparison

  /** Compares the records of both tables by their primary keys, then the values of those found on both sides. */
  protected void compare()
  {
    // Fields are collected once from the left table's schema, and the same node paths are then
    // read on the right records too.
    List<SchemaNode> fields = new ArrayList<SchemaNode>();
    collectFields(this.left.getTableOccurrenceRootNode(), fields);
    RequestResult leftRecords = this.left.createRequest().execute();
    try
    {
      Adaptation leftRecord;
      // A left record with no right record of the same primary key is a deletion; the others have
      // their values compared.
      while ((leftRecord = leftRecords.nextAdaptation()) != null)
      {
        Adaptation rightRecord = this.right.lookupAdaptationByPrimaryKey(leftRecord.getOccurrencePrimaryKey());
        if (rightRecord == null)
          this.addDeletion(new AdaptationWrapper(leftRecord));
        else
          this.compareRecords(leftRecord, rightRecord, fields);
      }
    }
    finally
    {
      // Closing in finally releases the result even when a lookup or comparison throws.
      leftRecords.close();
    }
    // A second pass over the right finds the additions; records present on both sides were already
    // compared in the first pass.
    RequestResult rightRecords = this.right.createRequest().execute();
    try
    {
      Adaptation rightRecord;
      while ((rightRecord = rightRecords.nextAdaptation()) != null)
      {
        // Only the presence of the key matters here: with 3 left and 4 right records sharing 2
        // keys, this loop records 2 additions.
        if (this.left.lookupAdaptationByPrimaryKey(rightRecord.getOccurrencePrimaryKey()) == null)
          this.addAddition(new AdaptationWrapper(rightRecord));
      }
    }
    finally
    {
      rightRecords.close();
    }
  }

  /** Records the paths of the values that differ between two records of the same key. */
  protected void compareRecords(Adaptation leftRecord, Adaptation rightRecord, List<SchemaNode> fields)
  {
    // Created on the first differing field only, so records with equal values leave no entry in
    // the map.
    AdaptationOccurrenceDifference difference = null;
    for (SchemaNode field : fields)
    {
      Path fieldPath = field.getPathInAdaptation();
      // The resolved mode flag chooses between get and getValueWithoutResolution, the same way on
      // both sides.
      Object leftValue = this.isResolvedMode() ? leftRecord.get(fieldPath) : leftRecord.getValueWithoutResolution(fieldPath);
      Object rightValue = this.isResolvedMode() ? rightRecord.get(fieldPath) : rightRecord.getValueWithoutResolution(fieldPath);
      // Two nulls count as equal; a null against a value, or values unequal by equals, is a
      // difference.
      if (leftValue == null ? rightValue == null : leftValue.equals(rightValue))
        continue;
      if (difference == null)
      {
        difference = new AdaptationOccurrenceDifference(leftRecord, rightRecord, this.isResolvedMode(), this);
        // The difference is stored before its paths are added, so later addPath calls show through
        // the map.
        this.differences.put(difference.getLeftWrapper(), difference);
      }
      difference.addPath(fieldPath);
    }
  }

  /** The fields holding values under a node: its terminal nodes, outside the nested tables and associations. */
  protected static void collectFields(SchemaNode node, List<SchemaNode> fields)
  {
    // Recursion goes down into groups but stops at table and association nodes, whose content is
    // not compared here.
    SchemaNode[] children = node.getNodeChildren();
    for (int i = 0; i < children.length; i++)
    {
      SchemaNode child = children[i];
      if (child.isTableNode() || child.isAssociationNode())
        continue;
      if (child.isTerminalValue())
        fields.add(child);
      else
        collectFields(child, fields);
    }
  }

  // ---------------------------------------------------------------- building

  public void addAddition(AdaptationWrapper record)
  {
    this.additions.add(record);
  }

  public void addDeletion(AdaptationWrapper record)
  {
    this.deletions.add(record);
  }

  /** Records a record whose values differ; its differing paths are added to the difference returned. */
  public AdaptationOccurrenceDifference addDifference(AdaptationWrapper record)
  {
    // No records are given here, unlike in compareRecords; putting an equal wrapper again replaces
    // the earlier difference.
    AdaptationOccurrenceDifference difference = new AdaptationOccurrenceDifference(record, this);
    this.differences.put(record, difference);
    return difference;
  }

  // ---------------------------------------------------------------- reading

  public boolean isEmpty()
  {
    // Empty only when all three collections are.
    return this.additions.isEmpty() && this.deletions.isEmpty() && this.differences.isEmpty();
  }

  public int getDifferenceCount()
  {
    // Each modified record counts once, however many of its fields differ: 1 addition, 2 deletions
    // and 3 modified records give 6.
    return this.additions.size() + this.deletions.size() + this.differences.size();
  }

  public int getDeleteCount()
  {
    return this.deletions.size();
  }

  public Iterator<AdaptationWrapper> iterateDeletes()
  {
    // Iterates the live deletions list, not a copy, like deletedOccurrenceIterator.
    return this.deletions.iterator();
  }

  public Iterator<AdaptationWrapper> addedOccurrenceIterator()
  {
    return this.additions.iterator();
  }

  public Iterator<AdaptationWrapper> deletedOccurrenceIterator()
  {
    return this.deletions.iterator();
  }

  public Iterator<AdaptationOccurrenceDifference> modifiedOccurrenceIterator()
  {
    return this.differences.values().iterator();
  }

  /** The record added on the right that the predicate names, if any. */
  public AdaptationWrapper findFirst(XPathPredicate predicate)
  {
    // Only additions are searched; the first wrapper whose predicate equals the given one wins.
    for (AdaptationWrapper record : this.additions)
      if (record.getPredicate().equals(predicate))
        return record;
    return null;
  }

  /** The difference of the record that the predicate names, if its values differ. */
  public AdaptationOccurrenceDifference findAll(XPathPredicate predicate)
  {
    // A linear scan of the differences by their left wrapper's predicate; null when none matches.
    for (Map.Entry<AdaptationWrapper, AdaptationOccurrenceDifference> entry : this.differences.entrySet())
      if (entry.getKey().getPredicate().equals(predicate))
        return entry.getValue();
    return null;
  }

  // ---------------------------------------------------------------- DifferenceBetweenTables

  public DifferenceBetweenInstances getContainer()
  {
    return this.container;
  }

  public AdaptationTable getLeft()
  {
    // A given table wins; without one, the container's left instance is asked for the table at
    // path, and null comes back when there is no container or instance.
    if (this.left != null || this.container == null || this.container.getInstanceOnLeft() == null)
      return this.left;
    return this.container.getInstanceOnLeft().getTable(this.path);
  }

  public Path getPathOnLeft()
  {
    return this.path;
  }

  public AdaptationTable getRight()
  {
    if (this.right != null || this.container == null || this.container.getInstanceOnRight() == null)
      return this.right;
    return this.container.getInstanceOnRight().getTable(this.path);
  }

  public Path getPathOnRight()
  {
    // Same path as the left side, since both tables are compared at one location.
    return this.path;
  }

  public List getExtraOccurrencesOnLeft()
  {
    List result = new ArrayList();
    this.getExtraOccurrencesOnLeft(result);
    return result;
  }

  public void getExtraOccurrencesOnLeft(List result)
  {
    AdaptationTable table = this.getLeft();
    for (AdaptationWrapper record : this.deletions)
    {
      // Wrappers whose record is not found in the table are skipped, so the list can be shorter
      // than getExtraOccurrencesOnLeftSize.
      Adaptation occurrence = record.lookupAdaptation(table, true);
      if (occurrence != null)
        result.add(new ExtraOccurrenceOnLeftImpl(occurrence, null));
    }
  }

  public ExtraOccurrenceOnLeft getExtraOccurrenceOnLeft(PrimaryKey primaryKey)
  {
    // Builds the whole list first, then scans it by primary key, so each call does one lookup per
    // deletion.
    for (Iterator i = this.getExtraOccurrencesOnLeft().iterator(); i.hasNext();)
    {
      ExtraOccurrenceOnLeft extra = (ExtraOccurrenceOnLeft) i.next();
      if (primaryKey.equals(extra.getExtraOccurrence().getOccurrencePrimaryKey()))
        return extra;
    }
    return null;
  }

  public int getExtraOccurrencesOnLeftSize()
  {
    // Counts the stored deletions, including those that lookupAdaptation would skip.
    return this.deletions.size();
  }

  public List getExtraOccurrencesOnRight()
  {
    List result = new ArrayList();
    this.getExtraOccurrencesOnRight(result);
    return result;
  }

  public void getExtraOccurrencesOnRight(List result)
  {
    AdaptationTable table = this.getRight();
    for (AdaptationWrapper record : this.additions)
    {
      // The same lookup on the right table; additions that are not found are dropped.
      Adaptation occurrence = record.lookupAdaptation(table, true);
      if (occurrence != null)
        result.add(new ExtraOccurrenceOnRightImpl(null, occurrence));
    }
  }

  public ExtraOccurrenceOnRight getExtraOccurrenceOnRight(PrimaryKey primaryKey)
  {
    for (Iterator i = this.getExtraOccurrencesOnRight().iterator(); i.hasNext();)
    {
      ExtraOccurrenceOnRight extra = (ExtraOccurrenceOnRight) i.next();
      if (primaryKey.equals(extra.getExtraOccurrence().getOccurrencePrimaryKey()))
        return extra;
    }
    return null;
  }

  public int getExtraOccurrencesOnRightSize()
  {
    return this.additions.size();
  }

  public List getDeltaOccurrences()
  {
    // A new list, so callers can change it without touching the map.
    return new ArrayList<AdaptationOccurrenceDifference>(this.differences.values());
  }

  public void getDeltaOccurrences(List result)
  {
    result.addAll(this.differences.values());
  }

  public DifferenceBetweenOccurrences getDeltaOccurrence(PrimaryKey primaryKey)
  {
    // Matches on the left record's key; differences without a left occurrence are passed over.
    for (AdaptationOccurrenceDifference difference : this.differences.values())
    {
      Adaptation occurrence = difference.getOccurrenceOnLeft();
      if (occurrence != null && primaryKey.equals(occurrence.getOccurrencePrimaryKey()))
        return difference;
    }
    return null;
  }

  public int getDeltaOccurrencesSize()
  {
    return this.differences.size();
  }

  @Override
  public String toString()
  {
    // With 2 additions, 1 deletion and 3 modified records, the text after the path is " +2 -1 ~3".
    return String.valueOf(this.path) + " +" + this.additions.size() + " -" + this.deletions.size() + " ~" + this.differences.size();
  }
}
