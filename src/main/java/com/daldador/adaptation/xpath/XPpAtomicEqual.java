/*
 * Tests a node value for equality with its right expression, and can turn a comparison of a
 * single-field primary key with a literal into an internal key value. buildIccRecordKeyIfAny does
 * the key derivation; addIccRecordKey appends that key to a record, and buildIccRecordList wraps
 * it into a fresh list. applyLiteralToMap writes the converted literal into a map keyed by the
 * node. compareValues checks identity first and then asks the comparator with the constant as the
 * first argument.
 */
package com.daldador.adaptation.xpath;

import com.daldador.adaptation.CfTableFunction;
import com.daldador.base.schema.definition.TNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Atomic predicate testing the equality of its left and right expressions.
 */
public final class XPpAtomicEqual extends XPpAtomicUsualComparison
implements XPpAtomicCandidateToSliceBoundary
{
  /**
   * Constructor.
   *
   * @param argument
   * the left argument expression
   * @param operator
   * the operator
   * @param rightExpressionOrNull
   * the optional right argument expression
   */
  protected XPpAtomicEqual(
    final NodeValueExpression argument, final XPoAtomic operator, final XPxExpression rightExpressionOrNull)
  {
    super(argument, operator, rightExpressionOrNull);
  }

  /* (non-Javadoc)
   * @see com.daldador.adaptation.xpath.XPpAtomicUsualComparison#buildIccRecordKeyIfAny(com.daldador.base.schema.definition.TNode)
   */
  @Override
  public Object buildIccRecordKeyIfAny(TNode tableNode)
  {
    // The table function is used only to count the primary key nodes.
    final CfTableFunction tableFunction = tableNode.getTableFunction();
    final TNode pickNode = this.getLeftExpression().getNode();
    if (!pickNode.isPrimaryKey())
      return null; // not a key
    if (tableFunction.getPrimaryKeyNodes().length != 1)
      return null; // not a single-field key
    if (!this.rightExpression.isLiteral())
      return null; // not a literal
    final LiteralValueExpression literal = (LiteralValueExpression) this.rightExpression;
    // The literal is converted into the internal form through the picked node's adapter.
    return pickNode.getIccAdapter().convertToInternalIccValue(literal.getLiteralValue());
  }

  /* (non-Javadoc)
   * @see com.daldador.adaptation.xpath.XPpAtomicUsualComparison#applyLiteralToMap(java.util.Map)
   */
  @Override
  protected boolean applyLiteralToMap(Map map)
  {
    // A non-literal right side leaves the map untouched and returns false.
    if (!this.rightExpression.isLiteral())
      return false;
    LiteralValueExpression literal = (LiteralValueExpression) this.rightExpression;
    TNode pickNode = this.getLeftExpression().getNode();
    Object previousValue = map.get(pickNode);
    if (previousValue == null && previousValue != UNSET_VALUE)
    {
      return false;
    }
    Object icVal = pickNode.getIccAdapter().convertToInternalIccValue(
        literal.getLiteralValue());
    // Any earlier value stored for the node is overwritten.
    map.put(pickNode, icVal);
    return true;
  }

  /* (non-Javadoc)
   * @see com.daldador.adaptation.xpath.XPpAtomicUsualComparison#buildIccRecordList(com.daldador.base.schema.definition.TNode)
   */
  @Override
  protected List buildIccRecordList(TNode tableNode)
  {
    ArrayList record = new ArrayList();
    // Gives null, not an empty list, when no key can be derived.
    if (addIccRecordKey(record, tableNode))
      return record;
    else
      return null;
  }

  /* (non-Javadoc)
   * @see com.daldador.adaptation.xpath.XPpAtomicUsualComparison#addIccRecordKey(java.util.List, com.daldador.base.schema.definition.TNode)
   */
  @Override
  protected boolean addIccRecordKey(List record, TNode tableNode)
  {
    Object icValue = this.buildIccRecordKeyIfAny(tableNode);
    // A null key leaves the record unchanged and reports false.
    if (icValue == null)
      return false;
    record.add(icValue);
    return true;
  }

  /*
   * (non-Javadoc)
   *
   * @see com.daldador.adaptation.xpath.XPathAtomicPredicate#compareValues(java.lang.Object, java.lang.Object)
   */
  @Override
  protected boolean compareValues(Object value, final Object constant)
  {
    // Identical references, including two nulls, are equal without calling the comparator.
    if (value == constant)
        return true;
    return this.getIccComparator().isEqualTo(constant, value);
  }


  /*
   * @see com.daldador.adaptation.xpath.XPathPredicate#acceptVisitor(com.daldador.adaptation.xpath.XPathPredicateVisitor)
   */
  public void acceptVisitor(XPathPredicateVisitor visitor)
  {
    // Double dispatch: the visitor receives the concrete equality predicate.
    visitor.handleAtomicEqual(this);
  }

}
