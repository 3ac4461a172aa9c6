/*
 * Translates a filter's predicate tree into an SQL restriction by visiting it. handleFilter builds
 * one resolver per filter; translate resets the current result and lets the filter call back a
 * single handler, which stores its translation through result. Logical handlers call translate
 * again on their operands, so the shared fields hold the latest nested result until the handler
 * overwrites them with its own. Any untranslatable part sets a flag that is never cleared.
 * handleFilter then drops the restriction, keeps the filter for evaluation on the records when it
 * is an AdaptationFilter, and reports that the predicate is not limited to primary key nodes.
 */
package com.valbenia.cce.rdb.xsmapping;

import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.xpath.PredicateAcceptingVisitor;
import com.daldador.adaptation.xpath.XPathAtomicPredicate;
import com.daldador.adaptation.xpath.XPathPredicateFilter;
import com.daldador.adaptation.xpath.XPathPredicateVisitor;
import com.daldador.adaptation.xpath.XPpAtomicEqual;
import com.daldador.adaptation.xpath.XPpAtomicEqualCaseInsensitive;
import com.daldador.adaptation.xpath.XPpAtomicGreaterOrEqual;
import com.daldador.adaptation.xpath.XPpAtomicGreaterThan;
import com.daldador.adaptation.xpath.XPpAtomicIsEmpty;
import com.daldador.adaptation.xpath.XPpAtomicIsNotEmpty;
import com.daldador.adaptation.xpath.XPpAtomicIsNotNull;
import com.daldador.adaptation.xpath.XPpAtomicIsNull;
import com.daldador.adaptation.xpath.XPpAtomicLessOrEqual;
import com.daldador.adaptation.xpath.XPpAtomicLessThan;
import com.daldador.adaptation.xpath.XPpAtomicNotEqual;
import com.daldador.adaptation.xpath.XPpAtomicNotEqualCaseInsensitive;
import com.daldador.adaptation.xpath.XPpAtomicStringContains;
import com.daldador.adaptation.xpath.XPpAtomicStringContainsWholeWord;
import com.daldador.adaptation.xpath.XPpAtomicStringEndsWith;
import com.daldador.adaptation.xpath.XPpAtomicStringEnhancedContains;
import com.daldador.adaptation.xpath.XPpAtomicStringEnhancedEndsWith;
import com.daldador.adaptation.xpath.XPpAtomicStringEnhancedEquals;
import com.daldador.adaptation.xpath.XPpAtomicStringEnhancedIsDifferent;
import com.daldador.adaptation.xpath.XPpAtomicStringEnhancedMatches;
import com.daldador.adaptation.xpath.XPpAtomicStringEnhancedStartsWith;
import com.daldador.adaptation.xpath.XPpAtomicStringEnhancedTextSearch;
import com.daldador.adaptation.xpath.XPpAtomicStringMatches;
import com.daldador.adaptation.xpath.XPpAtomicStringStartsWith;
import com.daldador.adaptation.xpath.XPpLogicalAND;
import com.daldador.adaptation.xpath.XPpLogicalNOT;
import com.daldador.adaptation.xpath.XPpLogicalOR;
import com.daldador.adaptation.xpath.filters.PipeFilter;
import com.daldador.adaptation.xpath.filters.PrimaryKeyFilter;
import com.daldador.adaptation.xpath.filters.TableReferenceFilter;
import com.daldador.adaptation.xpath.filters.TableReferenceFilterOnInternalValues;
import com.daldador.adaptation.xpath.filters.TextSearchToolFilter;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicy;
import com.valbenia.cce.rdb.rqe.ColumnRef;
import com.valbenia.cce.rdb.rqe.CompositePredicate;
import com.valbenia.cce.rdb.rqe.Predicate;
import com.valbenia.cce.rdb.rqe.Predicates;
import com.valbenia.cce.rdb.rqe.Query;
import com.valbenia.cce.rdb.rqe.TableRef;
import com.valbenia.cce.rm.ExternalizedTableDelegate;

/**
 * Translates the predicate of a filter on a mapped table into a restriction of the SQL query
 * on the table. The logical operators, the comparisons of a node mapped to a single column
 * with a value, and the null checks are translated; when a part of the predicate cannot be
 * translated, the query gets no restriction and the whole filter is left to be applied to the
 * records that the query returns.
 */
public final class PathResolver implements XPathPredicateVisitor
{
  /**
   * Operator codes passed to compare and read only by its switch, where GT_EQ is the default
   * branch.
   */
  private static final int EQ = 0;
  private static final int NEQ = 1;
  private static final int LT = 2;
  private static final int LT_EQ = 3;
  private static final int GT = 4;
  private static final int GT_EQ = 5;

  private final Query query;
  private final ExternalizedTableDelegate delegate;
  /**
   * Set by any part that cannot be translated and never cleared, so one such part anywhere voids
   * the whole restriction.
   */
  private boolean unsupported;
  /**
   * Starts true, so an always-true filter counts as void; cleared by getMapping for a node outside
   * the primary key, and by handleFilter when translation fails.
   */
  private boolean onPrimaryKeyOnly = true;
  /** The translation of the last predicate visited; null stands for a predicate always true. */
  private Predicate current;
  /** Whether the last predicate visited called back a handler. */
  private boolean visited;
  /**
   * Left null unless the whole predicate was translated; even then, null means always true.
   */
  private Predicate restriction;
  /**
   * Set only when translation failed.
   */
  private AdaptationFilter javaFilter;

  private PathResolver(Query query, ExternalizedTableDelegate delegate)
  {
    this.query = query;
    this.delegate = delegate;
  }

  public static PathResolver handleFilter(PredicateAcceptingVisitor filter, Query query,
      ExternalizedTableDelegate delegate)
  {
    PathResolver resolver = new PathResolver(query, delegate);
    // Worked case: for A AND B with B case-insensitive, translate(B) gives null and sets the flag,
    // and combine returns A alone; the flag still sends control to the first branch below, so the
    // whole filter becomes the java filter.
    Predicate restriction = resolver.translate(filter);
    if (resolver.unsupported)
    {
      resolver.onPrimaryKeyOnly = false;
      // A filter that is not an AdaptationFilter leaves both the restriction and the java filter
      // null.
      resolver.javaFilter = filter instanceof AdaptationFilter ? (AdaptationFilter) filter : null;
    }
    else
    {
      resolver.restriction = restriction;
    }
    return resolver;
  }

  /** @return the restriction of the query, null if there is none. */
  public Predicate getRestriction()
  {
    return this.restriction;
  }

  /** @return the filter that remains to be applied to the records, null if there is none. */
  public AdaptationFilter getJavaFilter()
  {
    return this.javaFilter;
  }

  public boolean isPredicateVoidOrExclusivelyOnPk()
  {
    return this.onPrimaryKeyOnly;
  }

  /** @return the table of the query that holds the column of the node. */
  protected TableRef resolveTableRef(TNode node)
  {
    // The query's alias for a table is the formatted path of the node's table node; when no table
    // has that alias, the delegate's table is looked up or registered by name.
    TableRef table = this.query.getTableByAlias(((TNode) node.getTableNode()).getPathInAdaptation().format());
    return table != null ? table : this.query.getOrRegisterTableByName(this.delegate.getTableName());
  }

  private Predicate translate(PredicateAcceptingVisitor filter)
  {
    // Reset before each visit, because nested calls from the logical handlers reuse these fields.
    this.current = null;
    this.visited = false;
    filter.acceptVisitor(this);
    // A filter that called no handler counts as untranslatable.
    return this.visited ? this.current : unsupported();
  }

  private void result(Predicate predicate)
  {
    this.current = predicate;
    this.visited = true;
  }

  private Predicate unsupported()
  {
    this.unsupported = true;
    return null;
  }

  private Predicate combine(CompositePredicate composite, XPathPredicateFilter left, XPathPredicateFilter right,
      boolean conjunction)
  {
    // Both operands are translated even when the left one fails, so either can set the flag.
    Predicate leftPredicate = translate(left);
    Predicate rightPredicate = translate(right);
    if (leftPredicate == null || rightPredicate == null)
    {
      // a part always true: the conjunction is the other part, the disjunction always true
      return conjunction ? (leftPredicate == null ? rightPredicate : leftPredicate) : null;
    }
    // Both parts were translated: they are added to the fresh composite, left first.
    return composite.addRestriction(leftPredicate).addRestriction(rightPredicate);
  }

  /** @return the mapping of the node that the predicate tests, null if it has no column of its own. */
  private TerminalMapping getMapping(XPathAtomicPredicate predicate)
  {
    TNode node = predicate.getTNode();
    // The node has no column of its own when it is missing, is reached through a table reference,
    // or is itself or lies under a multi-occurrence node.
    if (node == null || predicate.hasTableReferenceAccessor() || node.isAncestorOrSelfMultiOccurrenced())
      return null;
    TerminalMapping mapping = this.delegate.getMapping().getAdapter(node);
    // The mapping must belong to this very node; a mapping found for it that belongs to another
    // terminal node is refused.
    if (mapping == null || mapping.getTerminalNode() != node)
      return null;
    // Runs even if the caller later fails to translate, so any tested non-key node clears the
    // flag.
    if (!node.isPrimaryKey())
      this.onPrimaryKeyOnly = false;
    return mapping;
  }

  private Predicate compare(XPathAtomicPredicate predicate, int operator)
  {
    TerminalMapping mapping = getMapping(predicate);
    ColumnMapping column = mapping == null ? null : mapping.getUniqueColumnOrNull();
    Object value = predicate.getCriterionValue();
    // No restriction is built for a mapping without a unique column, a null criterion value, or a
    // formula on the right side; the null check also keeps the conversion below on non-null
    // values.
    if (column == null || value == null || predicate.isRightPartAFormula())
      return unsupported();
    // The column is taken from the table that resolveTableRef finds for the node.
    ColumnRef columnRef = resolveTableRef(predicate.getTNode()).getColumn(column.getColumnName());
    Object jdbcValue = column.convertNotNullEBXValueToJDBCObject(value);
    switch (operator)
    {
      case EQ:
        return Predicates.eqParameter(columnRef, jdbcValue);
      case NEQ:
        return Predicates.neqParameter(columnRef, jdbcValue);
      case LT:
        return Predicates.ltParameter(columnRef, jdbcValue);
      case LT_EQ:
        return Predicates.ltEqParameter(columnRef, jdbcValue);
      case GT:
        return Predicates.gtParameter(columnRef, jdbcValue);
      default:
        // GT_EQ lands here as the default.
        return Predicates.gtEqParameter(columnRef, jdbcValue);
    }
  }

  // *** visitor ***

  public void handleLogicalAnd(XPpLogicalAND filter)
  {
    result(combine(Predicates.conjunction(), filter.getLeftPredicate(), filter.getRightPredicate(), true));
  }

  public void handleLogicalNot(XPpLogicalNOT filter)
  {
    Predicate child = translate(filter.getChildPredicate());
    // A NOT over an always-true or untranslatable part is not translated, since null has no
    // negation here.
    result(child == null ? unsupported() : Predicates.not(child));
  }

  public void handleLogicalOr(XPpLogicalOR filter)
  {
    result(combine(Predicates.disjunction(), filter.getLeftPredicate(), filter.getRightPredicate(), false));
  }

  public void handleAtomicEqual(XPpAtomicEqual filter)
  {
    result(compare(filter, EQ));
  }

  public void handleAtomicStringEqualCaseInsensitive(XPpAtomicEqualCaseInsensitive filter)
  {
    // Case-insensitive comparison has no translation and sends the whole filter to evaluation on
    // the records.
    result(unsupported());
  }

  public void handleAtomicNotEqual(XPpAtomicNotEqual filter)
  {
    result(compare(filter, NEQ));
  }

  public void handleAtomicStringNotEqualCaseInsensitive(XPpAtomicNotEqualCaseInsensitive filter)
  {
    result(unsupported());
  }

  public void handleAtomicLessThan(XPpAtomicLessThan filter)
  {
    result(compare(filter, LT));
  }

  public void handleAtomicLessOrEqual(XPpAtomicLessOrEqual filter)
  {
    result(compare(filter, LT_EQ));
  }

  public void handleAtomicGreaterOrEqual(XPpAtomicGreaterOrEqual filter)
  {
    result(compare(filter, GT_EQ));
  }

  public void handleAtomicGreaterThan(XPpAtomicGreaterThan filter)
  {
    result(compare(filter, GT));
  }

  public void handleAtomicIsNull(XPpAtomicIsNull filter)
  {
    TerminalMapping mapping = getMapping(filter);
    // Unlike compare, no unique column is needed: the mapping builds the null test itself and is
    // given this resolver.
    result(mapping == null ? unsupported() : mapping.buildPredicate(this));
  }

  public void handleAtomicIsNotNull(XPpAtomicIsNotNull filter)
  {
    TerminalMapping mapping = getMapping(filter);
    // The not-null test is the mapping's inverted predicate.
    result(mapping == null ? unsupported() : mapping.buildInvertedPredicate(this));
  }

  public void handleAtomicStringStartsWith(XPpAtomicStringStartsWith filter)
  {
    // String matching, key, reference, pipe and search filters from here on all mark the filter
    // untranslatable.
    result(unsupported());
  }

  public void handleAtomicStringMatches(XPpAtomicStringMatches filter)
  {
    result(unsupported());
  }

  public void handleAtomicStringEndsWith(XPpAtomicStringEndsWith filter)
  {
    result(unsupported());
  }

  public void handleAtomicStringContains(XPpAtomicStringContains filter)
  {
    result(unsupported());
  }

  public void handleAtomicStringContainsWholeWord(XPpAtomicStringContainsWholeWord filter)
  {
    result(unsupported());
  }

  public void handlePrimaryKeyFilter(PrimaryKeyFilter filter)
  {
    result(unsupported());
  }

  public void handleTableReferenceFilter(TableReferenceFilter filter)
  {
    result(unsupported());
  }

  public void handleTableReferenceFilterOnInternalValues(TableReferenceFilterOnInternalValues filter)
  {
    result(unsupported());
  }

  public void handlePipeFilter(PipeFilter filter)
  {
    result(unsupported());
  }

  public void handleAlwaysTrue()
  {
    // The only handler that records null without setting the flag: null means always true and
    // leaves the restriction open.
    result(null);
  }

  public void handleAlwaysFalse()
  {
    // Always false has no predicate here; it is marked untranslatable, so the records are filtered
    // instead.
    result(unsupported());
  }

  public void handleHxFilterForJoinLink(String username)
  {
    // Join link filters are never translated.
    result(unsupported());
  }

  public void handleSearchTool(TextSearchToolFilter inputFilter)
  {
    result(unsupported());
  }

  public void handleAtomicStringEnhancedTextSearch(XPpAtomicStringEnhancedTextSearch filter, DisplayPolicy displayPolicy)
  {
    result(unsupported());
  }

  public void handleAtomicStringEnhancedContains(XPpAtomicStringEnhancedContains filter, DisplayPolicy displayPolicy)
  {
    result(unsupported());
  }

  public void handleAtomicStringEnhancedEndsWith(XPpAtomicStringEnhancedEndsWith filter, DisplayPolicy displayPolicy)
  {
    result(unsupported());
  }

  public void handleAtomicStringEnhancedEquals(XPpAtomicStringEnhancedEquals filter, DisplayPolicy displayPolicy)
  {
    result(unsupported());
  }

  public void handleAtomicStringEnhancedIsDifferent(XPpAtomicStringEnhancedIsDifferent filter, DisplayPolicy displayPolicy)
  {
    result(unsupported());
  }

  public void handleAtomicStringEnhancedMatches(XPpAtomicStringEnhancedMatches filter, DisplayPolicy displayPolicy)
  {
    result(unsupported());
  }

  public void handleAtomicStringEnhancedStartsWith(XPpAtomicStringEnhancedStartsWith filter, DisplayPolicy displayPolicy)
  {
    result(unsupported());
  }

  public void handleAtomicIsNotEmpty(XPpAtomicIsNotEmpty filter)
  {
    // Emptiness checks are not translated, unlike the null checks above.
    result(unsupported());
  }

  public void handleAtomicIsEmpty(XPpAtomicIsEmpty filter)
  {
    // Handled the same way as isNotEmpty.
    result(unsupported());
  }
}
