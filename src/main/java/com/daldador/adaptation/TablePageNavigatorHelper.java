/*
 * Derives page requests from a request over a whole table, starting either at a table edge or just
 * beyond a boundary record. Each page request is a copy of the whole-table request with its own
 * fetch size. Its sort order is made total by appending any missing primary key nodes. When a
 * boundary record is given, an extra filter keeps only rows that sort strictly after it. Backward
 * navigation (last and previous page) inverts every sort criterion, so rows come back in reverse
 * and the same "after" filter picks rows before the boundary.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.xpath.XPathAtomicPredicate;
import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.adaptation.xpath.XPathPredicateFilter;
import com.daldador.adaptation.xpath.XPathPredicateInterface;
import com.daldador.adaptation.xpath.XPathUtils;
import com.daldador.adaptation.xpath.XPpAtomicUsualComparison;
import com.daldador.adaptation.xpath.XPpLogicalAND;
import com.daldador.adaptation.xpath.XPpLogicalOR;
import com.daldador.adaptation.xpath.filters.PipeFilter;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRootForOccurrence;
import com.daldador.boot.VM;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Builds requests for navigating through the pages of a table.
 */
public final class TablePageNavigatorHelper {
  /**
   * Private, so SINGLETON is the only instance; the class holds no state of its own.
   */
  private TablePageNavigatorHelper() {
  }

  public static final TablePageNavigatorHelper SINGLETON = new TablePageNavigatorHelper();

  public Request getRequestForFirstPage(final int pageSize, final Request requestForWholeTable) {
    // Asks for one row more than the page size, e.g. a page size of 20 gives a fetch size of 21;
    // with no boundary record no filter is added, so rows start at the beginning of the ordering.
    return buildPageRequest(null, false, pageSize + 1, requestForWholeTable);
  }

  public Request getRequestForLastPage(final int pageSize, final Request requestForWholeTable) {
    // Same as the first page but with every sort criterion inverted, so the first rows returned
    // are the last rows of the table in normal order.
    return buildPageRequest(null, true, pageSize + 1, requestForWholeTable);
  }

  public Request getRequestForNextPage(
      final CfOccurrence lastOccurrenceInPreviousPage,
      final int pageSize,
      final Request requestForWholeTable) {
    // The last record shown becomes an exclusive boundary: only rows sorting strictly after it in
    // the normal order pass the filter.
    return buildPageRequest(
        lastOccurrenceInPreviousPage,
        false,
        pageSize + 1,
        requestForWholeTable);
  }

  public Request getRequestForPreviousPage(
      final CfOccurrence firstOccurrenceInPage,
      final int pageSize,
      final Request requestForWholeTable) {
    // With the order inverted, the strictly-after filter keeps rows strictly before the first
    // record of the current page, nearest ones first.
    return buildPageRequest(
        firstOccurrenceInPage,
        true,
        pageSize + 1,
        requestForWholeTable);
  }

  protected RequestResultImpl fetchPageResult(
      final CfOccurrence boundaryOccurrence,
      final boolean sortDescending,
      final int pageSize,
      final Request requestForWholeTable) {
    // Unlike the public methods, passes pageSize unchanged as the fetch size and executes the
    // request at once.
    return buildPageRequest(boundaryOccurrence, sortDescending, pageSize, requestForWholeTable)
        .executeInternal();
  }

  // PRIVATE
  // --------------------------------------------------------------------------------------------

  private Request buildPageRequest(
      final CfOccurrence boundaryOccurrence,
      final boolean sortDescending,
      final int pageSize,
      final Request requestForWholeTable) {
    // The settings below are made on the copy, not on the request passed in.
    final Request pageRequest = requestForWholeTable.copy();
    if (VM.getTechnicalSettings().isTracingExecutionOfSQLRequests()) {
      RequestBridge.setSqlTraceOn(pageRequest);
    }
    pageRequest.setFetchSize(pageSize);
    // Sort criteria must be set before the filter is built, because applyPageFilter reads them
    // back from the request to pick each criterion's direction.
    pageRequest.setSortCriteria(buildSortCriteria(sortDescending, pageRequest));
    applyPageFilter(boundaryOccurrence, pageRequest);
    return pageRequest;
  }

  private RequestSortCriteria buildSortCriteria(
      final boolean sortDescending,
      final Request requestForPage) {
    // A request without sort criteria starts from an empty set, which then holds only the primary
    // key nodes added below.
    final RequestSortCriteria sortCriteria = requestForPage.getSortCriteria() == null
        ? new RequestSortCriteria()
        : requestForPage.getSortCriteria();
    // add the primary keys unless they are already present
    final List nodesToAdd =
        getUncoveredPrimaryKeyNodes(
            sortCriteria,
            requestForPage.getTable().getRootTNode2());
    // Null means the ordering already separates every row. Otherwise the missing keys are appended
    // to break ties on earlier criteria, which the boundary filter needs so that rows with equal
    // sort values are neither skipped nor repeated.
    if (nodesToAdd != null) {
      final Iterator nodeToAddIter = nodesToAdd.iterator();
      while (nodeToAddIter.hasNext()) {
        final TNode toAdd = (TNode) nodeToAddIter.next();
        RequestSortCriteriaBridge.addFieldNodeIfValid(toAdd, sortCriteria);
      }
    }
    // Inverts every criterion, appended primary keys included, e.g. (name ascending, id ascending)
    // becomes (name descending, id descending).
    if (sortDescending) {
      for (int i = 0, size = sortCriteria.size(); i < size; ++i) {
        sortCriteria.invertCriterion(i);
      }
    }
    return sortCriteria;
  }

  /**
   * Returns null when nothing is to be added, otherwise the primary key nodes not used by any
   * criterion, in primary key order. Example: keys (id, code) with criteria (name, code) give
   * [id]; criteria (id, code, name) give null.
   */
  private List getUncoveredPrimaryKeyNodes(
      final RequestSortCriteria sortCriteria,
      final TNodeRootForOccurrence rootOfOccurrences) {
    // collect the primary key nodes already used by the sort criteria
    final int criterionSize = sortCriteria.size();
    final List sortedKeys = new ArrayList(criterionSize);
    for (int i = 0; i < criterionSize; ++i) {
      final RequestSortCriterion nextCriterion = sortCriteria.getCriterion(i);
      final TNode nodeToSortOn = rootOfOccurrences.getTNode(nextCriterion.getPath(), false, true);
      // Only the first criterion's uniqueness is checked; a unique node later in the list does not
      // stop keys from being added.
      if (i == 0 && nodeToSortOn.isUnique()) {
        // the first criterion is unique: no primary key has to be added
        return null;
      }
      if (nodeToSortOn.isPrimaryKey()) {
        sortedKeys.add(nodeToSortOn);
      }
    }
    final TNode[] primaryKeys = rootOfOccurrences.getTableFunction().getPrimaryKeyNodes();
    // Check if all primary keys are already sorted on
    if (sortedKeys.size() == primaryKeys.length) {
      return null; // Nothing to add
    }
    // PK are missing in the comparator, add them to the comparison
    final List result = new ArrayList(primaryKeys.length - sortedKeys.size());
    for (int j = 0; j < primaryKeys.length; ++j) {
      final TNode key = primaryKeys[j];
      if (!sortedKeys.contains(key)) {
        result.add(key);
      }
    }
    return result;
  }

  /**
   * With no boundary record the request keeps its original filter. For criteria (A, B, C) and
   * boundary values (a, b, c) the OR list is built longest term first: (A=a and B=b and C after
   * c), then (A=a and B after b), then (A after a), where "after" is greater-than for ascending
   * and less-than for descending criteria.
   */
  private void applyPageFilter(final CfOccurrence criterionOccurrence, final Request pageRequest) {
    if (criterionOccurrence == null) {
      return; // we do not have to update the filter on the request
    }
    final TNodeRootForOccurrence rootOfOccurrences = pageRequest.getTable().getRootTNode2();
    final RequestSortCriteria sortCriteria = pageRequest.getSortCriteria();
    final int criterionSize = sortCriteria.size();
    // Passed down to each strict comparison, which has to know whether nulls sort first.
    final boolean nullFirst = AdaptationTableBridge.isOrderingNullsFirst(pageRequest.getTable());
    final Locale language = pageRequest.getLocale();
    // the filter is: (A after a) or (A = a and B after b) or ... for criteria (A, B, ...)
    final XPathPredicateInterface lastCriterionPredicate =
        buildSortPredicate(
            language,
            criterionSize,
            sortCriteria,
            rootOfOccurrences,
            criterionOccurrence,
            nullFirst);
    final AdaptationFilter originalFilter = pageRequest.getSpecificFilter();
    if (criterionSize == 1) {
      // One criterion needs no OR: the strict comparison is combined with the existing filter
      // through PipeFilter.
      pageRequest.setSpecificFilter(PipeFilter.createFilter(lastCriterionPredicate, originalFilter));
    } else {
      final List orPredicates = new ArrayList(criterionSize);
      orPredicates.add(lastCriterionPredicate);
      // Counts down from criterionSize - 1 to 1, so the list ends with the term on the first
      // criterion alone.
      for (int size = criterionSize - 1; 0 < size; --size) {
        final XPathPredicateInterface predicate =
            buildSortPredicate(
                language,
                size,
                sortCriteria,
                rootOfOccurrences,
                criterionOccurrence,
                nullFirst);
        if (predicate != null) {
          orPredicates.add(predicate);
        }
      }
      final XPathPredicateFilter orPredicate = XPpLogicalOR.build(orPredicates);
      // With the optimizer enabled, the term on the full criteria list is also handed to
      // FilteredPredicate apart from the complete OR.
      if (!RequestOptimizer.optimizationEnabled) {
        pageRequest.setSpecificFilter(PipeFilter.createFilter(orPredicate, originalFilter));
      } else {
        pageRequest.setSpecificFilter(
            new FilteredPredicate(lastCriterionPredicate, orPredicate, originalFilter));
      }
    }
  }

  /**
   * Builds the k-th OR term, k being criterionSize: equality on the first k - 1 criteria AND a
   * strict comparison on criterion k. For k = 2 and criteria (A descending, B ascending) with
   * boundary (a, b) this gives A = a and B > b.
   */
  private XPathPredicateInterface buildSortPredicate(
      final Locale language,
      final int criterionSize,
      final RequestSortCriteria sortCriteria,
      final TNodeRootForOccurrence rootOfOccurrences,
      final CfOccurrence criterionOccurrence,
      final boolean nullFirst) {
    final XPathPredicateInterface lastCfPredicate =
        buildCriterionPredicate(
            language,
            false, // the last criterion gets a strict comparison
            sortCriteria.getCriterion(criterionSize - 1),
            rootOfOccurrences,
            criterionOccurrence,
            nullFirst);
    if (criterionSize == 1) {
      return lastCfPredicate; // no "="
    }
    final XPathPredicateInterface[] predicate = new XPathPredicateInterface[criterionSize];
    for (int n = 0; n < criterionSize - 1; ++n) {
      final XPathPredicateInterface nextAtomicPred =
          buildCriterionPredicate(
              language,
              true,
              sortCriteria.getCriterion(n),
              rootOfOccurrences,
              criterionOccurrence,
              nullFirst);
      if (nextAtomicPred != null) {
        predicate[n] = nextAtomicPred;
      }
    }
    // The strict comparison goes into the last array slot, after the k - 1 equalities.
    predicate[criterionSize - 1] = lastCfPredicate;
    return XPpLogicalAND.build(Arrays.asList(predicate));
  }

  /**
   * Reads the boundary record's value at the criterion's node and builds an equality, or a strict
   * greater-than for ascending and less-than for descending criteria. For criteria sorted on
   * labels, a label comparator is put into each usual comparison of that same predicate, which is
   * changed in place and returned.
   */
  private XPathPredicateInterface buildCriterionPredicate(
      final Locale language,
      final boolean equals,
      final RequestSortCriterion requestCriterion,
      final TNodeRootForOccurrence rootOfOccurrences,
      final CfOccurrence criterionOccurrence,
      final boolean nullFirst) {
    final TNode nodeToSortOn = rootOfOccurrences.getTNode(requestCriterion.getPath(), false, true);
    final Object valueToCompare =
        criterionOccurrence.getValueForTerminalNode(false, nodeToSortOn);
    final XPathPredicateFilter cfLastPredicate;
    if (equals) {
      cfLastPredicate = XPathPredicateFactory.createEqual(nodeToSortOn, valueToCompare);
    } else if (requestCriterion.isAscendant()) {
      cfLastPredicate =
          XPathPredicateFactory.createGreaterThan_ForTablePageView(
              valueToCompare,
              nodeToSortOn,
              nullFirst);
    } else {
      cfLastPredicate =
          XPathPredicateFactory.createLessThan_ForTablePageView(
              valueToCompare,
              nodeToSortOn,
              nullFirst);
    }
    if (!requestCriterion.isSortOnLabel()) {
      // sort on values: use predicate values as they are
      return cfLastPredicate;
    }
    // The comparator is built for the request's locale and the boundary record's table; a null
    // result leaves the value comparisons untouched.
    final IccComparator lastValCmp =
        new OrderingSpec(
            true,
            nodeToSortOn,
            language,
            criterionOccurrence.getTableImpl()).buildLabelComparator();
    // sort on labels: replace java ValueComparator to use label comparator
    if (lastValCmp == null) {
      // no replacement needed: xpp on values can be reused as they are
      return cfLastPredicate;
    }
    // Walks every atomic predicate inside the built one; only usual comparisons take the label
    // comparator, other kinds stay as built.
    final List atomicPredicates = XPathUtils.extractAtomicPredicates(
        cfLastPredicate,
        new ArrayList());
    for (final Iterator iter = atomicPredicates.iterator(); iter.hasNext();) {
      final XPathAtomicPredicate next = (XPathAtomicPredicate) iter.next();
      if (next instanceof XPpAtomicUsualComparison) {
        final XPpAtomicUsualComparison cfCFUPred = (XPpAtomicUsualComparison) next;
        cfCFUPred.setInternalIccComparator(lastValCmp);
      }
    }
    return cfLastPredicate;
  }
}
