/*
 * Base behaviour for a dimension link: the relation that ties records of one hierarchy level to
 * values or records of the level above through a single link field, linkNode. Subclasses switch on
 * one of the is...Link predicates and override what differs. The base builds level requests from
 * the request returned by cloneRequest for the level's table request, adding an optional source
 * filter piped with the level's filter and a locale-dependent sort. It also builds XPath
 * predicates on link fields, and it turns an occurrence's link value into the list of parent
 * values or parent occurrences that place it in the hierarchy.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestBridge;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.RequestSortCriteria;
import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.adaptation.xpath.XPathPredicateFilter;
import com.daldador.adaptation.xpath.filters.PipeFilter;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.icc.ObjectArrays;
import com.valbenia.schema.Path;
import com.valbenia.schema.info.SchemaFacetEnumeration;
import com.valbenia.schema.info.SchemaFacetTableRef;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public abstract class HrsDimensionLink
  implements DimensionLink
{
  public static int unrollFlag;
  public static int loopFlag;
  public static int loopBreakFlag;
  public static int flowGuard;
  public static int flowFlag;
  public static int controlFlag;
  protected final TNode linkNode;
  public static boolean debugFlag;
  /**
   * Index 1 is the message of the UnsupportedOperationException thrown by the enumeration methods;
   * index 0 is the separator put between the parts in toString.
   */
  private static String[] strings = { decodeString(decodeChars("")), decodeString(decodeChars("")) };
  
  protected HrsDimensionLink(TNode linkNode)
  {
    this.linkNode = linkNode;
  }
  
  /**
   * Each kind predicate here returns false, and a subclass overrides the one that matches its
   * kind; getEnumerationValues, toString and isDoubleLinked branch on these predicates.
   */
  public boolean isEnumerationByValueLink()
  {
    return false;
  }
  
  public boolean isEnumerationTableRefLink()
  {
    return false;
  }
  
  public boolean isJoinTableLink()
  {
    return false;
  }
  
  public boolean isRecursiveByForeignTableLink()
  {
    return false;
  }
  
  public boolean isOsdSelectLink()
  {
    return false;
  }
  
  public List getEnumerationValues(HriDimensionLevel level, Locale locale)
  {
    // Only a by-value link has enumeration values to list, and the helper built on this link
    // computes them; any other kind of link throws.
    if (isEnumerationByValueLink())
      return new HrsDimensionLinkByEnumerationHelper(this).getEnumerationValues(level, locale);
    throw new UnsupportedOperationException(strings[1]);
  }
  
  /** The values of the link field that the records of the level hold, for the links by value. */
  protected List getEnumerationValues(HriDimensionLevel level)
  {
    throw new UnsupportedOperationException(strings[1]);
  }
  
  public List getDistinctValues(HriDimensionLevel level)
  {
    // Distinct values are the level's enumeration values from the one-argument overload, so in the
    // base class this throws unless a subclass overrides that overload.
    return getEnumerationValues(level);
  }
  
  public Request getRequest(HriNode parentNode, HriDimensionLevel fromLevel, Locale locale)
  {
    // The source filter comes from HierarchyFilterBuilder, built from this link, the parent node
    // and the level.
    Request request = buildRequest(parentNode, fromLevel, new HierarchyFilterBuilder(this, parentNode, fromLevel).buildTargetFilter(), locale);
    return request;
  }
  
  public final Request getRequest(HriDimensionLevel fromLevel, Locale locale)
  {
    // Without a parent node there is no source filter, so in the base class the request covers
    // every level record that passes the level's piped filter.
    return buildRequest(null, fromLevel, null, locale);
  }
  
  protected Request buildRequest(HriNode parentNode, HriDimensionLevel fromLevel, AdaptationFilter sourceOccurrenceFilter, Locale locale)
  {
    Request returnedRequest = null;
    Request levelRequest = fromLevel.getLevelTableRequest();
    // The filter and the sort are set on the request returned by cloneRequest, not on the level's
    // own table request.
    returnedRequest = RequestBridge.cloneRequest(levelRequest);
    // PipeFilter combines the source filter, which is null when no parent is given, with the
    // level's piped filter.
    returnedRequest.setSpecificFilter(PipeFilter.createFilter(sourceOccurrenceFilter, fromLevel.getPipedFilter()));
    // A null locale leaves the request unsorted; isRequestResultSizeGreaterOrEqual passes null
    // because it only checks how many records come back.
    RequestSortCriteria sortCriteria = locale == null ? null : fromLevel.getSortCriteria(locale);
    returnedRequest.setSortCriteria(sortCriteria);
    return returnedRequest;
  }
  
  protected final XPathPredicateFilter createNodeFilter(HriNode targetNode, TNode valueNode)
  {
    if (targetNode == null) {
      return null;
    }
    // A node backed by a record matches records whose valueNode field holds that record's internal
    // key; any other node is matched on its enumeration value.
    if (targetNode.isOccurrenceNode())
    {
      Adaptation occurrence = targetNode.getOccurrence();
      
      Object iccRecordKey = AdaptationBridge.getIccRecordKey(occurrence);
      
      return XPathPredicateFactory.createEqualForInternalValue(valueNode, iccRecordKey);
    }
    return createNodeValueFilter(valueNode, targetNode.getEnumerationValue());
  }
  
  protected final XPathPredicateFilter createValueFilter(Object nodeValue)
  {
    return createNodeValueFilter(this.linkNode, nodeValue);
  }
  
  protected final XPathPredicateFilter createNodeValueFilter(TNode node, Object value)
  {
    // A null value matches records whose field is empty; when the field sits in or under a
    // multi-occurrenced node, the test is written as not(is not null) instead of is null.
    if (value == null)
    {
      if (node.isAncestorOrSelfMultiOccurrenced()) {
        return XPathPredicateFactory.createNot(XPathPredicateFactory.createIsNotNull(node));
      }
      return XPathPredicateFactory.createIsNull(node);
    }
    
    return XPathPredicateFactory.createEqual(node, value);
  }
  
  public SchemaFacetEnumeration getFacetEnumeration()
  {
    return this.linkNode.getFacetEnumeration();
  }
  
  public Path getReferencedTablePath()
  {
    // Null when the link field has no table-reference facet.
    SchemaFacetTableRef facet = getFacetOnTableReference();
    if (facet == null) {
      return null;
    }
    return facet.getTableNode().getPathInSchema();
  }
  
  public final boolean isContainerReferenced()
  {
    SchemaFacetTableRef facet = getFacetOnTableReference();
    return (facet != null) && (facet.getContainerReference() != null);
  }
  
  public final SchemaFacetTableRef getFacetOnTableReference()
  {
    return this.linkNode.getFacetOnTableReference();
  }
  
  public final TNode getLinkNode()
  {
    return this.linkNode;
  }
  
  public List getParentInternalValues(Adaptation occurrence, HriDimensionLevel level, boolean usePipeFilter)
  {
    List parentInternalValues = new ArrayList();
    // With no occurrence the answer is a list holding one null, [null], rather than an empty list.
    if (occurrence == null)
    {
      parentInternalValues.add(null);
      return parentInternalValues;
    }
    boolean isMultiOccurrenced = (this.linkNode != null) && (this.linkNode.isAncestorOrSelfMultiOccurrenced());
    
    Object linkValue = getLinkValue(occurrence);
    // An empty array on a multi-occurrenced field counts as no value and also gives [null].
    if ((linkValue == null) || ((isMultiOccurrenced) && (ObjectArrays.castToExpectedType(linkValue).length == 0)))
    {
      parentInternalValues.add(null);
      return parentInternalValues;
    }
    
    // For a level whose records come from a table reference, the link value holds record keys.
    // These keys are turned into occurrences of the level table, kept only if they pass the piped
    // filter when it is used. Keys with no record are dropped, so this list can be empty.
    if (level.isEnumerationTableRef())
    {
      AdaptationTable table = level.getTable();
      AdaptationFilter pipeFilter = usePipeFilter ? level.getPipedFilter() : null;
      
      parentInternalValues = collectOccurrences(linkValue, pipeFilter, table, isMultiOccurrenced);
      return parentInternalValues;
    }
    // Each element of the array becomes its own parent value: for example, a field holding [a, b]
    // gives [a, b].
    if (isMultiOccurrenced)
    {
      Object[] multiOccurrenceArray = ObjectArrays.castToExpectedType(linkValue);
      for (int i = 0; i < multiOccurrenceArray.length; i++)
      {
        Object multiOccurrence = multiOccurrenceArray[i];
        parentInternalValues.add(multiOccurrence);
        if (debugFlag) {
          break;
        }
      }
      if (debugFlag) {
        parentInternalValues = Collections.singletonList(linkValue);
      }
    }
    else
    {
      // A single-valued field gives a one-element list.
      parentInternalValues = Collections.singletonList(linkValue);
    }
    return parentInternalValues;
  }
  
  protected final Object getLinkValue(Adaptation occurrence)
  {
    return AdaptationBridge.getInternalIccValueForNode(this.linkNode, occurrence);
  }
  
  protected final List collectOccurrences(Object linkValue, AdaptationFilter pipeFilter, AdaptationTable table, boolean isMultiOccurenced)
  {
    List matchingOccurrences = new ArrayList();
    // Each array element is looked up on its own, so one element with no record does not drop the
    // others.
    if (isMultiOccurenced)
    {
      Object[] multiOccurrenceArray = ObjectArrays.castToExpectedType(linkValue);
      for (int i = 0; i < multiOccurrenceArray.length; i++)
      {
        Object multiOccurrence = multiOccurrenceArray[i];
        addOccurrence(multiOccurrence, pipeFilter, table, matchingOccurrences);
        if (debugFlag) {
          break;
        }
      }
      if (debugFlag) {
        addOccurrence(linkValue, pipeFilter, table, matchingOccurrences);
      }
    }
    else
    {
      addOccurrence(linkValue, pipeFilter, table, matchingOccurrences);
    }
    return matchingOccurrences;
  }
  
  protected final void addOccurrence(Object linkValue, AdaptationFilter pipeFilter, AdaptationTable table, List matchingOccurrences)
  {
    // A null key, a key with no record in the table, or a record the pipe filter rejects adds
    // nothing; only records that are found and accepted are appended.
    if (linkValue == null) {
      return;
    }
    CfOccurrence occurrence = AdaptationTableBridge.lookupOccurrenceByIccRecordKey(linkValue, false, table);
    
    if (occurrence == null) {
      return;
    }
    if ((pipeFilter != null) && (!pipeFilter.accept(occurrence))) {
      return;
    }
    matchingOccurrences.add(occurrence);
  }
  
  public String toString()
  {
    String leftSelector = null;
    // A link into another container is shown only by the link field's path in the adaptation.
    if (isContainerReferenced()) {
      return this.linkNode == null ? "" : this.linkNode.getPathInAdaptation().format();
    }
    String rightSelector = null;
    String pathSelector = null;
    
    // Otherwise the text is the link field's table, the field path and the referenced table,
    // joined by strings[0]; the referenced table is left empty for a by-value link.
    leftSelector = this.linkNode == null ? "" : this.linkNode.getTableNode().getPathInSchema().getLastStep().format();
    rightSelector = (this.linkNode == null) || (isEnumerationByValueLink()) || (isContainerReferenced()) ? "" : getReferencedTablePath().getLastStep().format();
    pathSelector = getLinkNode() == null ? "" : getLinkNode().getPathInAdaptation().format();
    

    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(leftSelector);
    stringBuffer.append(strings[0]);
    stringBuffer.append(pathSelector);
    stringBuffer.append(strings[0]);
    stringBuffer.append(rightSelector);
    return stringBuffer.toString();
  }
  
  public final boolean isRequestResultSizeGreaterOrEqual(HriDimensionLevel level, int size)
  {
    // Runs the level request without sorting and without any parent filter, then asks the result
    // whether it holds at least size records.
    Request request = getRequest(level, null);
    RequestResult requestResult = request.execute();
    return requestResult.isSizeGreaterOrEqual(size);
  }
  
  // Decoding of the obfuscated string constants.
  private static char[] decodeChars(String str) {
    char[] chars = str.toCharArray();
    if (chars.length < 2) {
      chars[0] = ((char)(chars[0] ^ 0x6E));
    }
    return chars;
  }
  private static String decodeString(char[] chars) {
    int i = chars.length;


    for (int j = 0; i > j; j++) {
      char current = chars[j];
      
      int m=0;
      switch (j % 5)
      {
      case 0: 
        m = 72;
        break;
      case 1: 
        m = 2;
        break;
      case 2: 
        m = 3;
        break;
      case 3: 
        m = 39;
        break;
      default: 
        m = 110;
      }
      chars[j] = ((char)(current ^ m));
    }
    return new String(chars).intern();
  }
}
