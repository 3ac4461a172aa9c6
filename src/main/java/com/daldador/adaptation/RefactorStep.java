/*
 * Refactors one data set against its direct children in two phases that must run in order. The
 * prepare phase reads the children and finds the plain values they all define alike. The apply
 * phase writes those values into the data set, makes the selected children inherit them, and then
 * handles each table record by record. The children list filled in prepare is what apply and the
 * table pass rely on; with no children, both phases do nothing.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Moves up into a data set what all its child data sets define alike: a value that every child
 * defines with the same value, and a record that every child defines with the same values, are
 * set in the data set; the selected children then inherit them.
 */
final class RefactorStep extends RunStep
{
  /**
   * Children in cursor order, filled once by prepare; the first one is the reference for values
   * and records.
   */
  private final List<CfInstance> children = new ArrayList<CfInstance>();

  /**
   * Common plain values by path, with the value to set in the data set; insertion order follows
   * the order of the nodes.
   */
  private final Map<Path, Object> commonValues = new LinkedHashMap<Path, Object>();

  protected RefactorStep(CfInstance instance, TNode rootNode, boolean includeAll)
  {
    super(instance, rootNode, includeAll);
  }

  @Override
  protected void prepare(ProcedureContext context) throws OperationException
  {
    CfInstanceCursor cursor = getInstance().getChildrenInstanceCursor();
    for (CfInstance child = cursor.nextInstance(); child != null; child = cursor.nextInstance())
      this.children.add(child);
    // Without children nothing can be common, and isCommon needs at least one content.
    if (this.children.isEmpty())
      return;
    for (Object each : getNonTableNodes())
    {
      TNode node = (TNode) each;
      if (!node.isTerminalValue() || node.isTerminalValueComputed())
        continue;
      Path path = node.getPathInAdaptation();
      // A copy typed as the list that isCommon takes. For example, children holding 5, 5 and 5 at
      // a path put 5 in the map, while 5, 5 and 7 put nothing.
      List<Adaptation> contents = new ArrayList<Adaptation>(this.children);
      if (isCommon(contents, path))
        this.commonValues.put(path, contents.get(0).getValueWithoutResolution(path));
    }
  }

  @Override
  protected void apply(ProcedureContext context) throws OperationException
  {
    if (this.children.isEmpty())
      return;
    CfInstance instance = getInstance();
    // The data set and its children are written only when a common value was found; the tables are
    // refactored in any case.
    if (!this.commonValues.isEmpty())
    {
      ValueContextForUpdate update = context.getContext(instance.getAdaptationName());
      for (Map.Entry<Path, Object> common : this.commonValues.entrySet())
        update.setValue(common.getValue(), common.getKey());
      context.doModifyContent(instance, update);
      this.statistics.incrementUpdated();
      for (CfInstance child : this.children)
      {
        // Unselected children keep their own values, which already equal the one now set in the
        // data set.
        if (!isSelectedInstance(child))
          continue;
        ValueContextForUpdate childUpdate = context.getContext(child.getAdaptationName());
        for (Path path : this.commonValues.keySet())
          childUpdate.setValue(AdaptationValue.INHERIT_VALUE, path);
        context.doModifyContent(child, childUpdate);
        this.statistics.incrementUpdated();
      }
    }
    for (Object each : getTableNodes())
      refactorTable(context, ((TNode) each).getPathInAdaptation());
  }

  private void refactorTable(ProcedureContext context, Path tablePath) throws OperationException
  {
    AdaptationTable table = getInstance().getTable(tablePath);
    List nodes = collectTerminalNodes(table.getTableImpl().getRootTNode());
    // A record has to exist in every child, so the records that the first child defines are enough
    // as candidates.
    List first = InheritedValueCleanupProcedure.collectDefinedRecords(this.children.get(0).getTable(tablePath));
    for (Object each : first)
    {
      PrimaryKey key = ((Adaptation) each).getOccurrencePrimaryKey();
      List<Adaptation> records = new ArrayList<Adaptation>();
      for (CfInstance child : this.children)
      {
        Adaptation record = child.getTable(tablePath).lookupAdaptationByPrimaryKey(key);
        // A missing, inheriting or occulting record in any child stops the search. With three
        // children and no record in the second, records holds one entry and the key is skipped.
        if (record == null || record.isOccurrenceInheriting() || record.isOccurrenceOcculting())
          break;
        records.add(record);
      }
      if (records.size() != this.children.size())
        continue;
      List<Path> paths = new ArrayList<Path>();
      boolean allCommon = true;
      for (Object node : nodes)
      {
        TNode terminal = (TNode) node;
        // Primary key fields are equal by the lookup itself, and computed fields are not stored,
        // so neither is compared.
        if (terminal.isPrimaryKey() || terminal.isTerminalValueComputed())
          continue;
        Path path = terminal.getPathInAdaptation();
        if (isCommon(records, path))
          paths.add(path);
        else
          allCommon = false;
      }
      Adaptation parentRecord = table.lookupAdaptationByPrimaryKey(key);
      // Without a parent record, the whole record moves up only if every compared field is common;
      // a partly common record stays in the children.
      if (parentRecord == null)
      {
        if (allCommon)
          moveUpRecord(context, table, records);
        continue;
      }
      // With a parent record, the common fields are set in it and inherited in the selected
      // children, even when other fields differ.
      if (paths.isEmpty())
        continue;
      ValueContextForUpdate update = context.getContext(parentRecord.getAdaptationName());
      for (Path path : paths)
        update.setValue(records.get(0).getValueWithoutResolution(path), path);
      context.doModifyContent(parentRecord, update);
      this.statistics.incrementUpdated();
      for (Adaptation record : records)
      {
        if (!isSelectedInstance(record.getContainerTable().getContainer2()))
          continue;
        ValueContextForUpdate recordUpdate = context.getContext(record.getAdaptationName());
        for (Path path : paths)
          recordUpdate.setValue(AdaptationValue.INHERIT_VALUE, path);
        // The result of the modification goes on to deleteUnusedOccurrences along the terminal
        // nodes of the table.
        deleteUnusedOccurrences(context, context.doModifyContent(record, recordUpdate), nodes);
        this.statistics.incrementUpdated();
      }
    }
  }

  /** Creates in the data set the record that all the children define alike; the selected children then inherit it. */
  private void moveUpRecord(ProcedureContext context, AdaptationTable table, List<Adaptation> records)
    throws OperationException
  {
    // The new parent record takes the values of the first child's record, which equal those of the
    // others.
    context.doCreateOccurrence(context.getContextForNewOccurrence(records.get(0), table), table);
    this.statistics.incrementCreated();
    for (Adaptation record : records)
    {
      if (!isSelectedInstance(record.getContainerTable().getContainer2()))
        continue;
      // Selected children drop their own record so that they inherit the one just created.
      context.doDelete(record.getAdaptationName(), false);
      this.statistics.incrementDeleted();
    }
  }

  /** True when every content defines the value at the path itself, with the same value. */
  private static boolean isCommon(List<Adaptation> contents, Path path)
  {
    // Requires a non-empty list. A first value that is itself inherited means nothing of its own
    // can move up, so the path is not common.
    Object first = contents.get(0).getValueWithoutResolution(path);
    if (first == AdaptationValue.INHERIT_VALUE)
      return false;
    for (int i = 1; i < contents.size(); i++)
    {
      if (!InheritedValueCleanupProcedure.isSameValue(first, contents.get(i).getValueWithoutResolution(path)))
        return false;
    }
    return true;
  }

  @Override
  protected String getLabel()
  {
    return getInstance().toStringId();
  }
}
