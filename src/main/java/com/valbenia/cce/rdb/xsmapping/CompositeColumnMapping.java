/*
 * Base for mappings in which one node spans several columns, built from an array of child
 * MappingStrategy objects that may themselves be composites. The constructor flattens the leaf
 * columns into columns_ in child order, so every positional step (column lists, flattened values,
 * parameter indexes) follows the same left-to-right order. A value is an Object array with one
 * entry per child. Feeding hands each entry to its child and passes the parameter index along from
 * child to child, while the predicate builders AND together one predicate per child or per leaf
 * column. Subclasses choose how reads treat null parts and how nodes are registered.
 */
package com.valbenia.cce.rdb.xsmapping;

import com.daldador.adaptation.CfTableFunction;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.icc.TerminalValueSource;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.rqe.ColumnRef;
import com.valbenia.cce.rdb.rqe.CompositePredicate;
import com.valbenia.cce.rdb.rqe.Predicate;
import com.valbenia.cce.rdb.rqe.Predicates;
import com.valbenia.cce.rdb.rqe.Query;
import com.valbenia.cce.rdb.rqe.TableRef;
import com.valbenia.cce.rm.ExternalizedTableDelegate;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

abstract class CompositeColumnMapping extends MappingStrategy
{

  /**
   * children_ must be assigned before visitColumns runs, because visitColumns walks it. Nested
   * composites add all their leaves, so children [A, composite(B, C)] give columns_ [A, B, C].
   */
  protected CompositeColumnMapping(MappingStrategy[] children)
  {
    children_ = children;
    final List accu = new ArrayList();
    visitColumns(new ColumnVisitor()
    {

      @Override
	public void visitColumn(ColumnMapping column)
      {
        accu.add(column);
      }
    });
    columns_ = new ColumnMapping[accu.size()];
    accu.toArray(columns_);
  }

  protected final MappingStrategy[] getChildren()
  {
    return children_;
  }

  protected final ColumnMapping[] getColumns()
  {
    return columns_;
  }

  @Override
  public final int getNumberOfColumns()
  {
    return columns_.length;
  }

  /**
   * Does a linear search of the flattened leaf columns by node equality; a node matching no leaf
   * throws IllegalStateException.
   */
  @Override
  protected final MappingStrategy getMappingFor(TNode node)
  {
    int i = 0;
    while (i < columns_.length)
    {
      ColumnMapping col = columns_[i];
      if (col.getTNode().equals(node))
      {
        return col;
      }
      i = i + 1;
    }
    throw new IllegalStateException();
  }

  @Override
  protected final void collectItems(List list)
  {
    int i = 0;
    while (i < columns_.length)
    {
      list.add(columns_[i].getColumnName());
      i = i + 1;
    }
  }

  @Override
  public final void visitColumns(ColumnVisitor visitor)
  {
    int i = 0;
    while (i < children_.length)
    {
      children_[i].visitColumns(visitor);
      i = i + 1;
    }
  }

  @Override
  public final void writeAllColumns(String tableAlias, String separator, StringBuilder stringBuilder)
  {
    int i = 0;
    while (i < children_.length)
    {
      children_[i].writeAllColumns(tableAlias, separator, stringBuilder);
      i = i + 1;
    }
  }

  /**
   * Left columns come from the mapping of tnode's own table function, looked up on the table named
   * rightTableName. Referent columns come from leftFunction's delegate, one primary-key node at a
   * time in key order. The two lists are paired by position into a single AND of equalities, so a
   * two-column key yields left0 = ref0 AND left1 = ref1. The loop is driven by the referent count,
   * so the left list needs at least as many entries.
   */
  @Override
  protected final void writeJoinRestriction(TNode tnode, CfTableFunction leftFunction,
      String rightTableName, Query queryBuilder)
  {
    final List leftColumns = new ArrayList();
    final TableRef leftTable = queryBuilder.getOrRegisterTableByName(rightTableName);
    JoinLeftColumnCollector leftCollector = new JoinLeftColumnCollector(leftColumns, leftTable);
    tnode.getTableFunction().getDatabaseDelegateForExternalization().getMapping().getAdapter(tnode)
        .visitColumns(leftCollector);
    ExternalizedTableDelegate delegate = leftFunction.getDatabaseDelegateForExternalization();
    final List reftColumns = new ArrayList();
    final TableRef refTable = queryBuilder.getOrRegisterTableByName(delegate.getTableName());
    JoinReferentColumnCollector joinReferantCollector = new JoinReferentColumnCollector(reftColumns,
        refTable);
    TNode[] tNodes = leftFunction.getPrimaryKeyNodes();
    int i = 0;
    while (i < tNodes.length)
    {
      TNode referred = tNodes[i];
      delegate.getMapping().getAdapter(referred).visitColumns(joinReferantCollector);
      i = i + 1;
    }
    CompositePredicate restrictions = Predicates.conjunction();
    i = 0;
    int refColumnNb = reftColumns.size();
    while (i < refColumnNb)
    {
      ColumnRef left = (ColumnRef) leftColumns.get(i);
      ColumnRef right = (ColumnRef) reftColumns.get(i);
      Predicate subRestriction = Predicates.eq(left, right);
      restrictions.addRestriction(subRestriction);
      i = i + 1;
    }
    queryBuilder.addRestriction(restrictions);
  }

  /**
   * tnode and function are not used; this simply visits this mapping's own children.
   */
  protected final void visitFunctionColumns(TNode tnode, CfTableFunction function,
      ColumnVisitor visitor)
  {
    int i = 0;
    while (i < children_.length)
    {
      children_[i].visitColumns(visitor);
      i = i + 1;
    }
  }

  /**
   * An unset value becomes null, and feedObjectArray then binds null for every column.
   */
  @Override
  public final int feedStatement(TerminalValueSource source, TNode node, int i,
      PreparedStatementWrapper statement) throws SQLException
  {
    Object[] val = (Object[]) nullIfUnset(source.getValueForTerminalNode(true, node));
    return feedObjectArray(val, i, statement);
  }

  @Override
  public final int feedStatementWithIccInternalValue(Object value, int i,
      PreparedStatementWrapper statement) throws SQLException
  {
    Object[] val = (Object[]) value;
    return feedObjectArray(val, i, statement);
  }

  /**
   * Entry i of the internal value array goes to children_[i], and the per-child predicates are
   * combined with AND.
   */
  @Override
  protected final Predicate buildRestriction(TerminalValueSource source, TNode tnode, TableRef ref)
  {
    CompositePredicate compositePredicate = Predicates.conjunction();
    final Object[] arg = (Object[]) source.getValueForTerminalNode(true, tnode);
    int i = 0;
    while (i < children_.length)
    {
      Predicate predicate = children_[i].buildValuePredicate(arg[i], ref);
      compositePredicate.addRestriction(predicate);
      i = i + 1;
    }
    return compositePredicate;
  }

  /**
   * A null array still sends null through each child, so the number of bound parameters does not
   * change. The returned position is the first free index after all child columns.
   */
  private int feedObjectArray(Object[] values, int pos, PreparedStatementWrapper statement)
      throws SQLException
  {
    if (values == null)
    {
      int i = 0;
      while (i < children_.length)
      {
        MappingStrategy child = children_[i];
        pos = child.feedStatementWithIccInternalValue(null, pos, statement);
        i = i + 1;
      }
    }
    else
    {
      int i = 0;
      while (i < children_.length)
      {
        MappingStrategy child = children_[i];
        pos = child.feedStatementWithIccInternalValue(values[i], pos, statement);
        i = i + 1;
      }
    }
    return pos;
  }

  /**
   * Unlike feedStatement, this path does not apply nullIfUnset.
   */
  @Override
  public final int feedHistoryStatement(boolean simpleDataOnly, String historyOperand,
      TerminalValueSource source, TNode node, int i, PreparedStatementWrapper statement)
      throws SQLException
  {
    Object[] val = (Object[]) source.getValueForTerminalNode(true, node);
    return feedHistoryObjectArray(simpleDataOnly, historyOperand, val, i, statement);
  }

  @Override
  public final int feedHistoryStatementWithIccInternalValue(boolean condition,
      String historyOperand, Object values, int parameterIndex, PreparedStatementWrapper statement)
      throws SQLException
  {
    return feedHistoryObjectArray(condition, historyOperand, (Object[]) values, parameterIndex,
        statement);
  }

  /**
   * Each child binds its own value and operand slots in turn. With full data, two leaf children
   * starting at 1 bind value, operand, value, operand at 1 to 4 and return 5.
   */
  private int feedHistoryObjectArray(boolean simpleDataOnly, String historyOperand, Object[] values,
      int insertIndex, PreparedStatementWrapper statement) throws SQLException
  {
    if (values == null)
    {
      int currentIndex = insertIndex;
      int i = 0;
      while (i < children_.length)
      {
        MappingStrategy child = children_[i];
        currentIndex = child.feedHistoryStatementWithIccInternalValue(simpleDataOnly,
            historyOperand, null, currentIndex, statement);
        i = i + 1;
      }
      return currentIndex;
    }
    else
    {
      int currentIndex = insertIndex;
      int i = 0;
      while (i < children_.length)
      {
        MappingStrategy child = children_[i];
        currentIndex = child.feedHistoryStatementWithIccInternalValue(simpleDataOnly,
            historyOperand, values[i], currentIndex, statement);
        i = i + 1;
      }
      return currentIndex;
    }
  }

  /**
   * Flattens a nested value into one slot per leaf column, so [a, [b, c]] becomes [a, b, c].
   */
  private Object[] toColumnValues(Object value)
  {
    Object[] values = new Object[getNumberOfColumns()];
    fillValues(value, 0, values);
    return values;
  }

  @Override
  protected final int fillValues(Object value, int start, Object[] out)
  {
    Object[] values = (Object[]) value;
    int currentIndex = start;
    int i = 0;
    while (i < children_.length)
    {
      MappingStrategy child = children_[i];
      currentIndex = child.fillValues(values[i], currentIndex, out);
      i = i + 1;
    }
    return currentIndex;
  }

  /**
   * Flattening first makes columnValues[j] line up with columns_[j] for each leaf predicate.
   */
  @Override
  protected final Predicate buildValuePredicate(Object value, TableRef referencedTable)
  {
    Object[] columnValues = toColumnValues(value);
    int nbColumns = getNumberOfColumns();
    CompositePredicate compositePredicate = Predicates.conjunction();
    int j = 0;
    while (j < nbColumns)
    {
      ColumnMapping columnMapping = getColumns()[j];
      compositePredicate.addRestriction(columnMapping.buildValuePredicate(columnValues[j],
          referencedTable));
      j = j + 1;
    }
    return compositePredicate;
  }

  /**
   * Uses a conjunction of IS NULL, so it matches only when every leaf column is NULL.
   */
  @Override
  protected final Predicate buildPredicate(TableRef referencedTable)
  {
    int nbColumns = getNumberOfColumns();
    CompositePredicate compositePredicate = Predicates.conjunction();
    int j = 0;
    while (j < nbColumns)
    {
      ColumnMapping columnMapping = getColumns()[j];
      compositePredicate.addRestriction(columnMapping.buildPredicate(referencedTable));
      j = j + 1;
    }
    return compositePredicate;
  }

  /**
   * Uses a conjunction of IS NOT NULL, so it matches only when every leaf column is set.
   */
  @Override
  protected final Predicate buildInvertedPredicate(TableRef referencedTable)
  {
    int nbColumns = getNumberOfColumns();
    CompositePredicate compositePredicate = Predicates.conjunction();
    int j = 0;
    while (j < nbColumns)
    {
      ColumnMapping columnMapping = getColumns()[j];
      compositePredicate.addRestriction(columnMapping.buildInvertedPredicate(referencedTable));
      j = j + 1;
    }
    return compositePredicate;
  }

  /**
   * Each leaf description is followed by a space, including a trailing one after the last.
   */
  @Override
  protected final String describe()
  {
    final StringBuilder stringBuilder = new StringBuilder();
    int i = 0;
    while (i < columns_.length)
    {
      stringBuilder.append(columns_[i].describe());
      stringBuilder.append(" ");
      i = i + 1;
    }
    return stringBuilder.toString();
  }

  private final MappingStrategy[] children_;
  private final ColumnMapping[] columns_;

}
