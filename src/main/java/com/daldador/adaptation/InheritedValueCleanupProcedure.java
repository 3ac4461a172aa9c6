/*
 * Runs as a two-phase step over a dataset that has a parent. prepare collects the paths of the
 * dataset's own non-table terminal values that equal the parent's value, skipping computed ones
 * and ones already inherited. apply resets these paths to inherit in one update. It then goes
 * through each table, comparing every record the table defines itself with the parent's record of
 * the same primary key and resetting equal fields the same way. Both phases do nothing for a
 * dataset without a parent or one not selected, and duplicatePaths is filled only by prepare, so
 * prepare must run first.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

import java.util.ArrayList;
import java.util.List;

/**
 * Removes from a data set what only repeats its parent data set: its values equal to the inherited
 * ones are inherited again, and its records that redefine a record of the parent with the same
 * values are deleted.
 */
final class InheritedValueCleanupProcedure extends RunStep
{
  private final List<Path> duplicatePaths = new ArrayList<Path>();

  protected InheritedValueCleanupProcedure(CfInstance instance, TNode rootNode, boolean includeAll)
  {
    super(instance, rootNode, includeAll);
  }

  @Override
  protected void prepare(ProcedureContext context) throws OperationException
  {
    CfInstance instance = getInstance();
    CfInstance parent = instance.getParentInstance();
    if (parent == null || !isSelectedInstance(instance))
      return;
    for (Object each : getNonTableNodes())
    {
      TNode node = (TNode) each;
      if (!node.isTerminalValue() || node.isTerminalValueComputed())
        continue;
      Path path = node.getPathInAdaptation();
      Object own = instance.getValueWithoutResolution(path);
      // A value already set to inherit is skipped, and the own value is compared with the parent's
      // resolved value; for example, an own value of 5 under a parent value of 5 is reset to
      // inherit.
      if (own != AdaptationValue.INHERIT_VALUE && isSameValue(own, parent.get(path)))
        this.duplicatePaths.add(path);
    }
  }

  @Override
  protected void apply(ProcedureContext context) throws OperationException
  {
    CfInstance instance = getInstance();
    CfInstance parent = instance.getParentInstance();
    if (parent == null || !isSelectedInstance(instance))
      return;
    if (!this.duplicatePaths.isEmpty())
    {
      ValueContextForUpdate update = context.getContext(instance.getAdaptationName());
      for (Path path : this.duplicatePaths)
        update.setValue(AdaptationValue.INHERIT_VALUE, path);
      context.doModifyContent(instance, update);
      // Counts one update per path reset, so three paths count as three.
      this.statistics.addUpdated(this.duplicatePaths.size());
    }
    for (Object each : getTableNodes())
    {
      Path tablePath = ((TNode) each).getPathInAdaptation();
      cleanTable(context, instance.getTable(tablePath), parent.getTable(tablePath));
    }
  }

  /** The records that redefine a record of the parent inherit again the values equal to the parent's. */
  private void cleanTable(ProcedureContext context, AdaptationTable table, AdaptationTable parentTable)
    throws OperationException
  {
    List nodes = collectTerminalNodes(table.getTableImpl().getRootTNode());
    // Only records that this table defines itself are compared; a record with no parent record of
    // the same key has nothing to inherit and is skipped.
    for (Object each : collectDefinedRecords(table))
    {
      Adaptation record = (Adaptation) each;
      Adaptation inherited = parentTable.lookupAdaptationByPrimaryKey(record.getOccurrencePrimaryKey());
      if (inherited == null)
        continue;
      List<Path> paths = new ArrayList<Path>();
      for (Object node : nodes)
      {
        TNode terminal = (TNode) node;
        // Primary key and computed fields are left as they are.
        if (terminal.isPrimaryKey() || terminal.isTerminalValueComputed())
          continue;
        Path path = terminal.getPathInAdaptation();
        Object own = record.getValueWithoutResolution(path);
        if (own != AdaptationValue.INHERIT_VALUE && isSameValue(own, inherited.get(path)))
          paths.add(path);
      }
      // deleteUnusedOccurrences receives the record returned by the update when there was one,
      // else the record as read; the statistics count one update per record, not per field.
      Adaptation current = record;
      if (!paths.isEmpty())
      {
        ValueContextForUpdate update = context.getContext(record.getAdaptationName());
        for (Path path : paths)
          update.setValue(AdaptationValue.INHERIT_VALUE, path);
        current = context.doModifyContent(record, update);
        this.statistics.incrementUpdated();
      }
      deleteUnusedOccurrences(context, current, nodes);
    }
  }

  /** The records that the table defines itself, neither inherited nor occulting. */
  protected static List collectDefinedRecords(AdaptationTable table)
  {
    List records = new ArrayList();
    RequestResult result = table.createRequest().execute();
    try
    {
      // Iterates the whole table, dropping inheriting and occulting records; the result is closed
      // even if the loop throws.
      for (Adaptation record = result.nextAdaptation(); record != null; record = result.nextAdaptation())
      {
        if (!record.isOccurrenceInheriting() && !record.isOccurrenceOcculting())
          records.add(record);
      }
    }
    finally
    {
      result.close();
    }
    return records;
  }

  protected static boolean isSameValue(Object value, Object other)
  {
    // Null-safe equality: two nulls are equal, null never equals a value, and otherwise the first
    // value's equals decides.
    return value == null ? other == null : value.equals(other);
  }

  @Override
  protected String getLabel()
  {
    return getInstance().toStringId();
  }
}
