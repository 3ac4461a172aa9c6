package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.adaptation.IccComparator;
import com.daldador.adaptation.IndexDefinition;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestBridge;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.adaptation.xpath.XPathPredicateFilter;
import com.daldador.adaptation.xpath.filters.PipeFilter;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.indexing.MultiValueIndex;

import java.util.ArrayList;
import java.util.List;

/**
 * A ternary join table: each of its records links a source record to a target record (by the
 * relation field) within a context record. The hierarchy indexes the target records by the
 * tuple (context key, source key) of their join records.
 */
public final class HriBuTernary
{
  private final Request joinRequest;
  private final AdaptationTable sourceTable;
  private final AdaptationTable targetTable;
  private final AdaptationTable contextTable;
  private final AdaptationFilter pipedFilter;
  private final TNode sourceNode;
  private final TNode contextNode;
  private final TNode relationNode;
  private final int sourcePosition;
  private final int contextPosition;
  private final int relationPosition;

  public HriBuTernary(Request joinRequest, AdaptationTable sourceTable, AdaptationTable targetTable,
    AdaptationTable contextTable, AdaptationFilter pipedFilter, TNode sourceNode, TNode contextNode,
    TNode relationNode, int sourcePosition, int contextPosition, int relationPosition)
  {
    this.joinRequest = joinRequest;
    this.sourceTable = sourceTable;
    this.targetTable = targetTable;
    this.contextTable = contextTable;
    this.pipedFilter = pipedFilter;
    this.sourceNode = sourceNode;
    this.contextNode = contextNode;
    this.relationNode = relationNode;
    this.sourcePosition = sourcePosition;
    this.contextPosition = contextPosition;
    this.relationPosition = relationPosition;
  }

  /** An empty index whose keys are the tuples (context key, source key). */
  public MultiValueIndex buildTableIndex()
  {
    // The keys follow getTupleNodes, context first and then source, the same order in which
    // getSourceTupleKey builds them.
    return AdaptationTableBridge.getUncachedUserTableIndexToDisplayATernaryPrunedHierarchy(getTupleNodes());
  }

  public IccComparator getSourceTupleComparator()
  {
    TNode[] nodes = getTupleNodes();
    // The index name joins the two node paths, context first. The comparator orders tuples in the
    // same order as the index keys.
    return IndexDefinition.createFromNodes(nodes[0].getPathInAdaptation().format() + nodes[1].getPathInAdaptation().format(), nodes)
      .computeComparator();
  }

  public TNode getContextNode()
  {
    return this.contextNode;
  }

  public AdaptationTable getContextTableIfAny()
  {
    return this.contextTable;
  }

  public AdaptationTable getSourceTable()
  {
    return this.sourceTable;
  }

  public AdaptationTable getTargetTable()
  {
    return this.targetTable;
  }

  /** The tuple (context key, source key) of a join record. */
  public Object getSourceTupleKey(Adaptation joinRecord)
  {
    // Context first, then source. This order must match getTupleNodes, or the keys will not match
    // the index and the comparator.
    return new Object[] { AdaptationBridge.getInternalIccValueForNode(this.contextNode, joinRecord),
      AdaptationBridge.getInternalIccValueForNode(this.sourceNode, joinRecord) };
  }

  public Adaptation getSourceRecord(Object sourceKey)
  {
    // Without a key or without a source table, no lookup is made.
    if (sourceKey == null || this.sourceTable == null)
      return null;
    return AdaptationTableBridge.lookupOccurrenceByIccRecordKey(sourceKey, false, this.sourceTable);
  }

  /** The tuples (context key, source key) of the join records of the target record, in the given context if any. */
  public List<Object[]> getSourceKeysForTargetAndContext(Adaptation targetRecord, Object contextKey)
  {
    XPathPredicateFilter filter = XPathPredicateFactory.createEqualForInternalValue(this.relationNode,
      targetRecord == null ? null : AdaptationBridge.getIccRecordKey(targetRecord));
    // Without a context key, the join records of every context are returned.
    if (contextKey != null)
      filter = XPathPredicateFactory.createAnd(filter, XPathPredicateFactory.createEqualForInternalValue(this.contextNode, contextKey));
    return collectTuples(filter);
  }

  /** The tuples of the join records that the filter of the target level selects. */
  public List<Object[]> getRecursiveSourceTupleKeysForTargetFilter()
  {
    // No extra filter, so only the piped filter of the target level applies.
    return collectTuples(null);
  }

  /** Whether the source of the tuple is also a target of a join record in the same context. */
  public boolean isRecursiveSourceAlsoTargetForContext(Object[] tuple)
  {
    // tuple[1] is a source key, matched here against the relation field; this finds the source as
    // a target within the same context, tuple[0]. The tuple needs at least two elements.
    XPathPredicateFilter filter = XPathPredicateFactory.createAnd(
      XPathPredicateFactory.createEqualForInternalValue(this.contextNode, tuple[0]),
      XPathPredicateFactory.createEqualForInternalValue(this.relationNode, tuple[1]));
    return !collectTuples(filter).isEmpty();
  }

  private TNode[] getTupleNodes()
  {
    return new TNode[] { this.contextNode, this.sourceNode };
  }

  private List<Object[]> collectTuples(AdaptationFilter filter)
  {
    List<Object[]> tuples = new ArrayList<Object[]>();
    // Without a join request there are no join records; the result is an empty list, never null.
    if (this.joinRequest == null)
      return tuples;
    // The filter is set on the result of cloneRequest, not on joinRequest itself, so each call
    // builds its own filter.
    Request request = RequestBridge.cloneRequest(this.joinRequest);
    // The given filter is combined with the piped filter;
    // getRecursiveSourceTupleKeysForTargetFilter passes null here.
    request.setSpecificFilter(PipeFilter.createFilter(filter, this.pipedFilter));
    RequestResult result = request.execute();
    try
    {
      Adaptation joinRecord;
      while ((joinRecord = result.nextAdaptation()) != null)
      {
        tuples.add((Object[]) getSourceTupleKey(joinRecord));
      }
    }
    finally
    {
      // The result is closed even when reading a record throws.
      result.close();
    }
    return tuples;
  }
}
