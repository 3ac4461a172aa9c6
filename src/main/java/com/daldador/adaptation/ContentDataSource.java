/*
 * Holds the differences between two datasets: a set of value paths that differ, a map of table
 * differences keyed by table path, and a list of nodes that only one data model has. These are
 * filled either by the compare methods, which walk the schema, or by add and addPath when the
 * differences are read back. The reading methods rebuild each NodeDifference on demand from the
 * left and right contents, which come from the constructor or are looked up through a homes
 * difference. The merge methods first need setMergeContext, and mergeTables applies deletions,
 * then additions, then modifications.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.EbxRuntimeException;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;
import com.valbenia.service.comparison.DifferenceBetweenHomes;
import com.valbenia.service.comparison.DifferenceBetweenInstances;
import com.valbenia.service.comparison.DifferenceBetweenTables;
import com.valbenia.service.comparison.ExtraInstance;
import com.valbenia.service.comparison.NodeDifference;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The differences between the contents of two datasets (values, access rights or header): the
 * paths of the values of the dataset that differ, the differences of its tables, and the nodes
 * that only one of the data models has. It is computed by comparing two datasets, or read back
 * from the differences kept in an archive.
 */
public class ContentDataSource extends AbstractDifferenceBase implements DifferenceBetweenInstances
{
  /**
   * Null when built from a name only; getInstanceOnLeft and getInstanceOnRight then look the
   * contents up through the homes difference.
   */
  private final Adaptation left;
  private final Adaptation right;
  private final AdaptationHomesDifference homesDifference;
  private AdaptationName name;
  private Date time;
  private InstanceDifferenceSet differenceSet;
  /**
   * Insertion order is kept and a path found twice is held once, so getNodeDifferences lists paths
   * in the order they were found.
   */
  private final Set<Path> valuePaths = new LinkedHashSet<Path>();
  /**
   * Keyed by the table path on the left side: compareTables uses the left table's path and add
   * uses getPathOnLeft.
   */
  private final Map<Path, RecordFilter> tables = new LinkedHashMap<Path, RecordFilter>();
  private final List<ExtraSchemaNodeImpl> extraSchemaNodes = new ArrayList<ExtraSchemaNodeImpl>();
  /**
   * Stays null until setMergeContext is called; every merge method that writes goes through
   * getMergeContext, which throws while it is null.
   */
  private ProcedureContext mergeContext;

  public ContentDataSource(Path path)
  {
    this(path.format());
  }

  /** The differences of a dataset, as read from the differences of an archive, by the name of the dataset. */
  public ContentDataSource(String name)
  {
    // Differences read back by name are in unresolved mode, so getNodeDifference passes false to
    // DcsHelper and values are taken as stored.
    super(false);
    this.left = null;
    this.right = null;
    this.homesDifference = null;
    this.name = AdaptationName.forName(name);
  }

  /** The differences between two datasets (or two records of a table), computed by the compare methods. */
  protected ContentDataSource(Adaptation left, Adaptation right, boolean resolved, boolean tablesOnly,
    AdaptationHomesDifference homesDifference)
  {
    super(resolved);
    this.left = left;
    this.right = right;
    this.homesDifference = homesDifference;
    // The name is taken from the left content, or else the right; if both are null it stays null,
    // and the lookups by name then get null.
    if (left != null)
      this.name = left.getAdaptationName();
    else if (right != null)
      this.name = right.getAdaptationName();
  }

  public void setTime(Date time)
  {
    this.time = time;
  }

  public Date getTime()
  {
    return this.time;
  }

  protected void setDifferenceSet(InstanceDifferenceSet differenceSet)
  {
    this.differenceSet = differenceSet;
  }

  public AdaptationName getAdaptationName()
  {
    return this.name;
  }

  // ---------------------------------------------------------------- comparison

  /**
   * Compares two datasets, their values then their tables; or two records, whose differences
   * are kept in the difference of their table.
   */
  protected void compareAdaptations(Adaptation leftContent, Adaptation rightContent)
  {
    // For a record, one RecordFilter per table is reused across calls, so the differences of
    // several records of one table gather in the same filter.
    if (leftContent.isTableOccurrence())
    {
      AdaptationTable leftTable = leftContent.getContainerTable();
      RecordFilter table = this.tables.get(leftTable.getTablePath());
      if (table == null)
      {
        table = new RecordFilter(this, leftTable, rightContent.getContainerTable(), this.isResolvedMode());
        this.tables.put(leftTable.getTablePath(), table);
      }
      List<SchemaNode> fields = new ArrayList<SchemaNode>();
      RecordFilter.collectFields(leftTable.getTableOccurrenceRootNode(), fields);
      table.compareRecords(leftContent, rightContent, fields);
      // Removed again if this comparison left it empty, so isEmpty and getDeltaTablesSize count
      // only tables with real differences.
      if (table.isEmpty())
        this.tables.remove(leftTable.getTablePath());
      return;
    }
    // Walks only the left content's schema; nodes found only in the right schema are left to
    // compareSchemaNodes.
    this.compareNodes(leftContent, rightContent, leftContent.getSchemaNode());
  }

  private void compareNodes(Adaptation leftContent, Adaptation rightContent, SchemaNode parent)
  {
    SchemaNode[] children = parent.getNodeChildren();
    for (int i = 0; i < children.length; i++)
    {
      SchemaNode node = children[i];
      // Association nodes are skipped, tables are compared whole, groups are walked recursively,
      // and only terminal values are compared here.
      if (node.isAssociationNode())
        continue;
      if (node.isTableNode())
      {
        this.compareTables(leftContent.getTable(node.getPathInSchema()), rightContent.getTable(node.getPathInSchema()));
        continue;
      }
      if (!node.isTerminalValue())
      {
        this.compareNodes(leftContent, rightContent, node);
        continue;
      }
      Path path = node.getPathInSchema();
      // In resolved mode get returns the value as resolved for the dataset, otherwise the value
      // stored in it is read.
      Object leftValue = this.isResolvedMode() ? leftContent.get(path) : leftContent.getValueWithoutResolution(path);
      Object rightValue = this.isResolvedMode() ? rightContent.get(path) : rightContent.getValueWithoutResolution(path);
      // Null-safe equality: two nulls match, while null against a value, or two unequal values,
      // record the path.
      if (!(leftValue == null ? rightValue == null : leftValue.equals(rightValue)))
        this.valuePaths.add(path);
    }
  }

  /** Records the nodes that only one of the data models of the two datasets has. */
  protected void compareSchemaNodes(Adaptation leftContent, SchemaNode leftRoot, Adaptation rightContent, SchemaNode rightRoot)
  {
    // Run once from each side with the roots swapped, so a node missing on the right is flagged
    // false and one missing on the left is flagged true.
    this.collectExtraNodes(leftContent, leftRoot, rightRoot, false);
    this.collectExtraNodes(rightContent, rightRoot, leftRoot, true);
  }

  private void collectExtraNodes(Adaptation content, SchemaNode node, SchemaNode otherRoot, boolean onRight)
  {
    SchemaNode[] children = node.getNodeChildren();
    for (int i = 0; i < children.length; i++)
    {
      SchemaNode child = children[i];
      Path path = child.getPathInSchema();
      // A node absent from the other model is recorded and its subtree is not walked; a group
      // present on both sides is walked further, while tables and terminal values stop the
      // descent.
      if (otherRoot.getNode(path) == null)
      {
        // Only a terminal node carries a value, read without resolution; an extra group or table
        // is recorded with null.
        Object value = child.isTerminalValue() ? content.getValueWithoutResolution(path) : null;
        this.extraSchemaNodes.add(new ExtraSchemaNodeImpl(onRight, path, value));
      }
      else if (!child.isTerminalValue() && !child.isTableNode())
        this.collectExtraNodes(content, child, otherRoot, onRight);
    }
  }

  protected void compareTables(AdaptationTable leftTable, AdaptationTable rightTable)
  {
    // A new filter each time, kept only when non-empty; a table compared twice replaces the
    // earlier entry at the same path.
    RecordFilter table = new RecordFilter(this, leftTable, rightTable, this.isResolvedMode());
    table.compare();
    if (!table.isEmpty())
      this.tables.put(leftTable.getTablePath(), table);
  }

  // ---------------------------------------------------------------- building

  /** Adds the differences of a table, as read from the differences of an archive. */
  public void add(RecordFilter table)
  {
    // Links the table back to this container before it is stored under its left path.
    table.setContainer(this);
    this.tables.put(table.getPathOnLeft(), table);
  }

  public void addPath(Path path)
  {
    this.valuePaths.add(path);
  }

  // ---------------------------------------------------------------- reading

  public RecordFilter findDiffTable(Path tablePath)
  {
    return this.tables.get(tablePath);
  }

  public RecordFilter getRecordFilter(Path tablePath)
  {
    return this.tables.get(tablePath);
  }

  public Iterator valuePathIterator()
  {
    return this.valuePaths.iterator();
  }

  public Iterator diffTableIterator()
  {
    return this.tables.values().iterator();
  }

  public List getExtraSchemaNodes()
  {
    // Returns a copy, so a caller changing the list does not change these differences.
    return new ArrayList<ExtraSchemaNodeImpl>(this.extraSchemaNodes);
  }

  /** How this change meets the changes of the target of a merge. */
  protected DcsReconciliationStatement buildReconciliationStatement(DifferenceBetweenHomes targetChanges)
  {
    // No target changes, or a target that neither removed nor changed this dataset, gives the void
    // statement; a removal on the target is checked before a modification.
    if (targetChanges == null)
      return new DcsReconciliation_Modify_Void(this);
    ExtraInstance removed = targetChanges.getExtraInstanceOnLeft(this.name);
    if (removed != null)
      return new DcsReconciliation_Modify_Remove(this, (ExtraInstanceOnLeftImpl) removed);
    DifferenceBetweenInstances modified = targetChanges.getDeltaInstance(this.name);
    if (modified != null)
      return new DcsReconciliation_Modify_Modify(this, modified);
    return new DcsReconciliation_Modify_Void(this);
  }

  public boolean isEmpty()
  {
    return this.valuePaths.isEmpty() && this.tables.isEmpty() && this.extraSchemaNodes.isEmpty();
  }

  // ---------------------------------------------------------------- DifferenceBetweenInstances

  private AdaptationHomesDifference getHomesDifference()
  {
    if (this.homesDifference != null)
      return this.homesDifference;
    // The homes difference given at construction wins; otherwise the one of the difference set, or
    // null when neither is set.
    return this.differenceSet == null ? null : this.differenceSet.getHomesDifference();
  }

  public Adaptation getInstanceOnLeft()
  {
    if (this.left != null)
      return this.left;
    AdaptationHomesDifference homes = this.getHomesDifference();
    return homes == null ? null : this.findContent(homes.getHomeOnLeft());
  }

  public Adaptation getInstanceOnRight()
  {
    if (this.right != null)
      return this.right;
    AdaptationHomesDifference homes = this.getHomesDifference();
    return homes == null ? null : this.findContent(homes.getHomeOnRight());
  }

  /** The content of the dataset in the home that the differences of this kind (values, rights or header) are about. */
  private Adaptation findContent(AdaptationHome home)
  {
    Adaptation dataset = home == null ? null : home.findAdaptationOrNull(this.name);
    // Without a difference set or a content type the dataset itself is returned; otherwise the
    // head of the dataset gives the instance of that content type.
    if (dataset == null || this.differenceSet == null || this.differenceSet.getContentType() == null)
      return dataset;
    return AdaptationBridge.getHead(dataset).getInstance(this.differenceSet.getContentType());
  }

  public AdaptationName getInstanceOnRightName()
  {
    return this.name;
  }

  public Adaptation getContentOnLeft()
  {
    return this.getInstanceOnLeft();
  }

  public Adaptation getContentOnRight()
  {
    return this.getInstanceOnRight();
  }

  public List getDeltaTables()
  {
    return new ArrayList<RecordFilter>(this.tables.values());
  }

  public int getDeltaTablesSize()
  {
    return this.tables.size();
  }

  public DifferenceBetweenTables getDeltaTable(Path tablePath)
  {
    return this.tables.get(tablePath);
  }

  public NodeDifference getNodeDifference(Path path)
  {
    // Only recorded paths give a difference, built anew on each call from the current left and
    // right contents.
    if (!this.valuePaths.contains(path))
      return null;
    return DcsHelper.buildNodeDifference(this.getContentOnLeft(), this.getContentOnRight(), path, this.isResolvedMode());
  }

  public List getNodeDifferences()
  {
    List result = new ArrayList();
    for (Path path : this.valuePaths)
    {
      NodeDifference difference = this.getNodeDifference(path);
      // Paths for which no difference is built are skipped, so this list can be shorter than
      // getNodeDifferencesSize.
      if (difference != null)
        result.add(difference);
    }
    return result;
  }

  public int getNodeDifferencesSize()
  {
    return this.valuePaths.size();
  }

  public void collectNodeDifferences(Collection collection)
  {
    collection.addAll(this.getNodeDifferences());
  }

  /** The difference of the same value in the changes of the target of a merge, if it changed there too. */
  public NodeDifference getNodeDifferenceOnTargetChangeSet(NodeDifference difference, DifferenceBetweenHomes targetChanges)
  {
    // Finds the target's changes for the dataset of the same name and asks them for the path of
    // the right-hand value.
    DifferenceBetweenInstances target = targetChanges.getDeltaInstance(this.name);
    return target == null ? null : target.getNodeDifference(difference.getRightValuePath());
  }

  // ---------------------------------------------------------------- applying to tables (see TableImpl#mergeFromTable)

  /** The procedure that applies these differences to the tables of its home, record by record. */
  public void setMergeContext(ProcedureContext mergeContext)
  {
    this.mergeContext = mergeContext;
  }

  private ProcedureContext getMergeContext()
  {
    // The exception message is the dataset name, which may be the text "null".
    if (this.mergeContext == null)
      throw new IllegalStateException(String.valueOf(this.name));
    return this.mergeContext;
  }

  /** Creates in the target table a copy of the record. */
  public void createRecord(Adaptation record, AdaptationTable sourceTable, AdaptationTable targetTable)
  {
    ProcedureContext context = this.getMergeContext();
    try
    {
      // The new record's context is built from the given record, so its values are copied into the
      // target table.
      context.doCreateOccurrence(context.getContextForNewOccurrence(record, targetTable), targetTable);
    }
    catch (OperationException e)
    {
      // The checked OperationException is rethrown unchecked, which stops the merge loop that
      // called it.
      throw new EbxRuntimeException(e);
    }
  }

  /** Deletes from the target table the record of the same primary key. */
  public void deleteRecord(Adaptation record, AdaptationTable sourceTable, AdaptationTable targetTable)
  {
    Adaptation target = targetTable.lookupAdaptationByPrimaryKey(record.getOccurrencePrimaryKey());
    // A record already gone from the target table is not an error; nothing is done.
    if (target == null)
      return;
    try
    {
      this.getMergeContext().doDelete(target.getAdaptationName(), false);
    }
    catch (OperationException e)
    {
      throw new EbxRuntimeException(e);
    }
  }

  /** Gives the target record all the values of the source record. */
  public void updateRecord(Adaptation targetRecord, Adaptation sourceRecord)
  {
    List<SchemaNode> fields = new ArrayList<SchemaNode>();
    // The fields come from the target record's table, and every one is copied, whether it changed
    // or not.
    RecordFilter.collectFields(targetRecord.getContainerTable().getTableOccurrenceRootNode(), fields);
    List<Path> paths = new ArrayList<Path>();
    for (SchemaNode field : fields)
      paths.add(field.getPathInAdaptation());
    this.copyValues(sourceRecord, targetRecord, paths);
  }

  /** Gives the target record the values that these differences found changed in the source record. */
  public void mergeRecord(Adaptation sourceRecord, Adaptation targetRecord)
  {
    RecordFilter table = this.tables.get(targetRecord.getContainerTable().getTablePath());
    // With no table difference, or no difference for this record, the whole record is copied
    // through updateRecord.
    AdaptationOccurrenceDifference difference = table == null ? null
      : table.findAll(new AdaptationWrapper(sourceRecord).getPredicate());
    if (difference == null)
    {
      this.updateRecord(targetRecord, sourceRecord);
      return;
    }
    List<Path> paths = new ArrayList<Path>();
    // Only the paths found changed for this record are copied.
    for (Iterator i = difference.iteratePaths(); i.hasNext();)
      paths.add((Path) i.next());
    this.copyValues(sourceRecord, targetRecord, paths);
  }

  /** Applies to the target table the differences found for the table: records added, deleted and changed. */
  public void mergeTables(AdaptationTable sourceTable, AdaptationTable targetTable)
  {
    RecordFilter table = this.tables.get(targetTable.getTablePath());
    if (table == null)
      return;
    // Deletions run first and are looked up in the target table; a record already missing there is
    // skipped.
    for (Iterator<AdaptationWrapper> i = table.deletedOccurrenceIterator(); i.hasNext();)
    {
      Adaptation deleted = i.next().lookupAdaptation(targetTable, true);
      if (deleted != null)
        this.deleteRecord(deleted, sourceTable, targetTable);
    }
    // Additions are looked up in the source table and skipped when the target already has a record
    // of that primary key, so a rerun creates no duplicate.
    for (Iterator<AdaptationWrapper> i = table.addedOccurrenceIterator(); i.hasNext();)
    {
      Adaptation added = i.next().lookupAdaptation(sourceTable, true);
      if (added != null && targetTable.lookupAdaptationByPrimaryKey(added.getOccurrencePrimaryKey()) == null)
        this.createRecord(added, sourceTable, targetTable);
    }
    // Modified records are found through the left wrapper in the source table, then matched by
    // primary key in the target; a record missing on either side is skipped.
    for (Iterator<AdaptationOccurrenceDifference> i = table.modifiedOccurrenceIterator(); i.hasNext();)
    {
      Adaptation modified = i.next().getLeftWrapper().lookupAdaptation(sourceTable, true);
      Adaptation target = modified == null ? null : targetTable.lookupAdaptationByPrimaryKey(modified.getOccurrencePrimaryKey());
      if (target != null)
        this.mergeRecord(modified, target);
    }
  }

  private void copyValues(Adaptation sourceRecord, Adaptation targetRecord, List<Path> paths)
  {
    // Nothing to copy means no update context is opened and no modification is made.
    if (paths.isEmpty())
      return;
    ProcedureContext context = this.getMergeContext();
    ValueContextForUpdate update = context.getContext(targetRecord.getAdaptationName());
    // All values are set on one update context, read without resolution, then written by a single
    // doModifyContent.
    for (Path path : paths)
      update.setValue(sourceRecord.getValueWithoutResolution(path), path);
    try
    {
      context.doModifyContent(targetRecord, update);
    }
    catch (OperationException e)
    {
      throw new EbxRuntimeException(e);
    }
  }

  @Override
  public String toString()
  {
    // Lists the name, the differing value paths, then the table differences.
    return String.valueOf(this.name) + this.valuePaths + this.tables.values();
  }
}
