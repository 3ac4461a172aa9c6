/*
 * Builds the "where" and "having" conditions of a query as predicate objects. Column-to-column
 * comparisons become BinaryPredicate instances, and comparisons to a value go through parameter(),
 * which wraps the value in a one-element list for an OperatorPredicate. Null tests use the nested
 * NullPredicate. Conjunctions and disjunctions are CompositePredicate instances built with the AND
 * or OR separator, and the list overloads nest them so that one call can express a whole row
 * comparison.
 */
package com.valbenia.cce.rdb.rqe;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Factory of the "where" and "having" conditions of a {@link Query}. Values
 * are always given as query parameters.
 */
public final class Predicates
{
  /**
   * Separators handed to CompositePredicate; the spaces around the keyword are part of the text.
   */
  private static final String AND = " AND ";
  private static final String OR = " OR ";

  private Predicates()
  {
  }

  public static CompositePredicate conjunction()
  {
    return new CompositePredicate(AND);
  }

  public static CompositePredicate disjunction()
  {
    return new CompositePredicate(OR);
  }

  /** Negates the given predicate. */
  public static Predicate not(Predicate predicate)
  {
    // negate() changes the given object itself and the same instance is returned, so any other
    // holder of that predicate also sees it negated.
    predicate.negate();
    return predicate;
  }

  // *** column compared to column ***

  public static Predicate eq(ColumnRef left, ColumnRef right)
  {
    return new BinaryPredicate("=", left, right);
  }

  public static Predicate gt(ColumnRef left, ColumnRef right)
  {
    return new BinaryPredicate(">", left, right);
  }

  public static Predicate lt(ColumnRef left, ColumnRef right)
  {
    return new BinaryPredicate("<", left, right);
  }

  public static Predicate gtEq(ColumnRef left, ColumnRef right)
  {
    return new BinaryPredicate(">=", left, right);
  }

  public static Predicate ltEq(ColumnRef left, ColumnRef right)
  {
    return new BinaryPredicate("<=", left, right);
  }

  /** The column equals the value selected by the subquery. */
  public static Predicate eq(ColumnRef column, Query subquery)
  {
    // Unlike the column-to-column overloads, the right side here is a whole subquery, so the
    // predicate is a FunctionPredicate built from the column, the operator and the query.
    return new FunctionPredicate(column, "=", subquery);
  }

  // *** expression compared to a parameter ***

  public static Predicate eqParameter(ColumnRef column, Object value)
  {
    return parameter("=", Expressions.column(column), value);
  }

  public static Predicate neqParameter(ColumnRef column, Object value)
  {
    return parameter("<>", Expressions.column(column), value);
  }

  public static Predicate gtParameter(ColumnRef column, Object value)
  {
    return parameter(">", Expressions.column(column), value);
  }

  public static Predicate ltParameter(ColumnRef column, Object value)
  {
    return parameter("<", Expressions.column(column), value);
  }

  public static Predicate gtEqParameter(ColumnRef column, Object value)
  {
    return parameter(">=", Expressions.column(column), value);
  }

  public static Predicate ltEqParameter(ColumnRef column, Object value)
  {
    return parameter("<=", Expressions.column(column), value);
  }

  public static Predicate gt(Expression expression, int value)
  {
    // The int is boxed so that it travels like any other parameter value.
    return parameter(">", expression, Integer.valueOf(value));
  }

  public static Predicate lt(Expression expression, int value)
  {
    return parameter("<", expression, Integer.valueOf(value));
  }

  /** Each column equals the parameter at the same rank. */
  public static Predicate eqParameter(List columns, List values)
  {
    // Columns and values are paired by walking both iterators in step. Extra values are ignored,
    // and a shorter value list makes valueIt.next() throw NoSuchElementException. Empty lists give
    // an empty conjunction.
    CompositePredicate result = conjunction();
    Iterator valueIt = values.iterator();
    for (Iterator it = columns.iterator(); it.hasNext();)
    {
      result.addRestriction(eqParameter((ColumnRef) it.next(), valueIt.next()));
    }
    return result;
  }

  /** The row of the columns is lower than the row of the parameters. */
  public static Predicate ltParameter(List columns, List values)
  {
    return compareRows("<", "<", columns, values);
  }

  public static Predicate ltEqParameter(List columns, List values)
  {
    return compareRows("<", "<=", columns, values);
  }

  public static Predicate gtParameter(List columns, List values)
  {
    return compareRows(">", ">", columns, values);
  }

  public static Predicate gtEqParameter(List columns, List values)
  {
    return compareRows(">", ">=", columns, values);
  }

  /**
   * Compares two rows in lexicographic order: the first columns are equal
   * to their parameter, and the next one compares with the operator.
   */
  private static Predicate compareRows(String operator, String lastOperator, List columns, List values)
  {
    // Each rank i yields one conjunction: equality on columns 0..i-1 and the operator on column i.
    // For example, ltEqParameter with columns (a, b) and values (1, 2) gives (a < 1) OR (a = 1 AND
    // b <= 2). Values are read by index, so the list must be at least as long as the columns.
    CompositePredicate result = disjunction();
    int count = columns.size();
    for (int i = 0; i < count; i++)
    {
      CompositePredicate rank = conjunction();
      for (int j = 0; j < i; j++)
      {
        rank.addRestriction(eqParameter((ColumnRef) columns.get(j), values.get(j)));
      }
      // Only the last column takes lastOperator. Equality of the whole row is therefore accepted
      // by the inclusive variants only.
      String op = (i == count - 1) ? lastOperator : operator;
      rank.addRestriction(parameter(op, Expressions.column((ColumnRef) columns.get(i)), values.get(i)));
      result.addRestriction(rank);
    }
    return result;
  }

  // *** nullity ***

  public static Predicate isNull(ColumnRef column)
  {
    return new NullPredicate(column, " IS NULL");
  }

  public static Predicate isNotNull(ColumnRef column)
  {
    return new NullPredicate(column, " IS NOT NULL");
  }

  private static Predicate parameter(String operator, Expression operand, Object value)
  {
    // Each comparison carries exactly one parameter, the value given.
    return new OperatorPredicate(operator, operand, Collections.singletonList(value));
  }

  /** A column compared to SQL NULL. */
  private static final class NullPredicate extends Predicate
  {
    private final ColumnRef column;
    private final String test;

    private NullPredicate(ColumnRef column, String test)
    {
      this.column = column;
      this.test = test;
    }

    @Override
    protected void collectColumns(Set columns)
    {
      // The set receives the table of the column, not the column itself.
      columns.add(this.column.getTable());
    }

    @Override
    protected void writeTo(SqlBuilder out)
    {
      // The builder renders the column, and the test text follows it with its own leading space,
      // as in " IS NULL".
      out.append(out.renderColumn(this.column));
      out.append(this.test);
    }

    @Override
    protected boolean isTrivial()
    {
      // A null test always has SQL to write, so it is never reported as trivial.
      return false;
    }
  }
}
