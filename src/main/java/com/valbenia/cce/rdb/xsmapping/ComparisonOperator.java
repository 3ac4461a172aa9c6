/*
 * Provides a fixed set of six comparison operators, each a singleton anonymous subclass whose
 * buildPredicate hands paired column references and parameter values to the matching Predicates
 * factory. ColumnParameterVisitor collects both lists while visiting columns, then calls
 * buildPredicate on the operator it was given.
 */
package com.valbenia.cce.rdb.xsmapping;

import com.valbenia.cce.rdb.rqe.Predicate;
import com.valbenia.cce.rdb.rqe.Predicates;

import java.util.List;

/**
 * Comparison operators
 */
abstract class ComparisonOperator
{

  protected static final ComparisonOperator EQUAL = new ComparisonOperator()
  {
    @Override
    protected Predicate buildPredicate(List columnRefs, List parameters)
    {
      return Predicates.eqParameter(columnRefs, parameters);
    }
  };

  protected static final ComparisonOperator NOT_EQUAL = new ComparisonOperator()
  {
    @Override
    protected Predicate buildPredicate(List columnRefs, List parameters)
    {
      // Inequality is built by wrapping the eqParameter result in Predicates.not, not by a
      // separate factory method.
      return Predicates.not(Predicates.eqParameter(columnRefs, parameters));
    }
  };

  protected static final ComparisonOperator LESS_THAN = new ComparisonOperator()
  {
    @Override
    protected Predicate buildPredicate(List columnRefs, List parameters)
    {
      return Predicates.ltParameter(columnRefs, parameters);
    }
  };

  protected static final ComparisonOperator LESS_OR_EQUAL = new ComparisonOperator()
  {

    @Override
    protected Predicate buildPredicate(List columnRefs, List parameters)
    {
      return Predicates.ltEqParameter(columnRefs, parameters);
    }
  };

  protected static final ComparisonOperator GREATER_THAN = new ComparisonOperator()
  {

    @Override
    protected Predicate buildPredicate(List columnRefs, List parameters)
    {
      return Predicates.gtParameter(columnRefs, parameters);
    }
  };

  protected static final ComparisonOperator GREATER_OR_EQUAL = new ComparisonOperator()
  {

    @Override
    protected Predicate buildPredicate(List columnRefs, List parameters)
    {
      return Predicates.gtEqParameter(columnRefs, parameters);
    }
  };

  /**
   * The private constructor keeps the constants above as the only instances, so operators can be
   * compared by identity.
   */
  private ComparisonOperator()
  {
    super();
  }

  /**
   * The two lists are matched by position; ColumnParameterVisitor adds to each in the same
   * visitColumn call, so they stay equal in length and order.
   */
  protected abstract Predicate buildPredicate(List columnRefs, List parameters);

}
