/*
 * Links two hierarchy levels through a join table whose records carry two reference fields:
 * linkNode points to the parent side and targetLinkNode to the child side. The join table may sit
 * in the default instance, in another instance of the same home, or in an instance of another
 * home. getJoinTableInstance decides which one before any join request is built. Join requests are
 * filtered on the child field, or on both fields, to find the join records for an occurrence.
 * Parent values are then read from those records, and buildRequest switches to a join-table
 * request when the join table orders the level.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.RequestSortCriteria;
import com.daldador.adaptation.SortedCollections;
import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.adaptation.xpath.XPathPredicateFilter;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.info.SchemaFacetTableRef;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class HrsDimensionLinkByJoinTable
  extends HrsDimensionLink
{
  /**
   * The join table's schema node; its path is kept in joinTablePath and read whenever the table is
   * fetched from an instance.
   */
  protected final SchemaNode joinSchemaNode;
  protected final TNode targetLinkNode;
  private final Path joinTablePath;
  /**
   * Mutable; when true, isJoinOrderable lets the join table drive requests even if the level sets
   * no join ordering.
   */
  protected boolean groupByJoinTable;
  /**
   * A null joinInstanceReference keeps the join table in the default instance. When it is set, a
   * null joinHomeReference means another instance of the same home, and a set one means an
   * instance in that other home.
   */
  protected AdaptationReference joinInstanceReference;
  protected HomeKey joinHomeReference;
  private static String[] strings = { decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")) };
  
  protected HrsDimensionLinkByJoinTable(SchemaNode joinSchemaNode, TNode linkNode, TNode targetLinkNode, boolean groupedByJoinTable)
  {
    super(linkNode);
    this.joinSchemaNode = joinSchemaNode;
    this.targetLinkNode = targetLinkNode;
    this.groupByJoinTable = groupedByJoinTable;
    this.joinTablePath = joinSchemaNode.getPathInSchema();
  }
  
  protected HrsDimensionLinkByJoinTable(SchemaNode joinSchemaNode, TNode linkNode, TNode targetLinkNode)
  {
    // Not grouped by the join table unless set later through setAGroupByJoinTable.
    this(joinSchemaNode, linkNode, targetLinkNode, false);
  }
  
  public boolean isJoinTableLink()
  {
    return true;
  }
  
  /** Whether the join table relates three tables: its primary key holds three fields. */
  public boolean isInTernary()
  {
    return ((TNode)this.joinSchemaNode).getTableFunction().getPaths().length == 3;
  }
  
  /** The value, in a join occurrence, of the field that links it to its source. */
  public Object getSourceValueForJoinOccurrence(Adaptation joinOccurrence)
  {
    return getLinkValue(joinOccurrence);
  }
  
  public final TNode getTargetLinkNode()
  {
    return this.targetLinkNode;
  }
  
  public boolean isAGroupByJoinTable()
  {
    return this.groupByJoinTable;
  }
  
  public void setAGroupByJoinTable(boolean flag)
  {
    this.groupByJoinTable = flag;
  }
  
  protected final Path getTargetTablePath()
  {
    return this.targetLinkNode.getFacetOnTableReference().getTableNode().getPathInSchema();
  }
  
  public final SchemaNode getJoinTableSchemaNode()
  {
    return this.joinSchemaNode;
  }
  
  public final Adaptation getJoinTableInstance(Adaptation defaultInstance)
  {
    Adaptation joinInstance = null;
    // With no instance reference, the join table is looked up in the given instance itself.
    if (this.joinInstanceReference == null)
    {
      joinInstance = defaultInstance;
    }
    else if (this.joinHomeReference == null)
    {
      AdaptationHome defaultHome = defaultInstance.getHome();
      
      joinInstance = defaultInstance.getHome().findAdaptationOrNull(this.joinInstanceReference);
      // A missing instance fails with a HierarchyException whose wording depends on whether the
      // home is a version.
      if (joinInstance == null)
      {
        if (defaultHome.isVersion()) {
          throw new HierarchyException(strings[1] + this.joinInstanceReference.getStringName() + strings[3] + defaultHome.getKey().getName() + strings[2]);
        }
        
        throw new HierarchyException(strings[1] + this.joinInstanceReference.getStringName() + strings[0] + defaultHome.getKey().getName() + strings[2]);
      }
    }
    else
    {
      AdaptationHome joinHome = defaultInstance.getHome().getRepository().lookupHome(this.joinHomeReference);
      // An unknown home fails in the same way, worded by whether the home key is a version; the
      // instance found in that home is returned as it is.
      if (joinHome == null)
      {
        if (this.joinHomeReference.isVersion()) {
          throw new HierarchyException(strings[6] + this.joinHomeReference.getName() + strings[5]);
        }
        
        throw new HierarchyException(strings[4] + this.joinHomeReference.getName() + strings[5]);
      }
      
      joinInstance = joinHome.findAdaptationOrNull(this.joinInstanceReference);
    }
    return joinInstance;
  }
  
  public final List getJoinOccurrencesForTargetOccurrence(Adaptation sourceOccurrence, HriNode sourceNode, Adaptation occurrence)
  {
    // Filters join records on both fields: the source node's record key on linkNode and the given
    // occurrence's key on targetLinkNode.
    List results = findJoinOccurrences(sourceOccurrence, sourceNode.getLevel(), sourceNode.getOccurrence(), occurrence, true);
    
    return results;
  }
  
  public final List getJoinOccurrencesForTargetOccurrence(Adaptation sourceOccurrence, HriDimensionLevel level, Adaptation occurrence)
  {
    // Filters join records on targetLinkNode only, so every join record pointing at the occurrence
    // is returned, whatever its source.
    List results = findJoinOccurrences(sourceOccurrence, level, null, occurrence, false);
    
    return results;
  }
  

  private final List findJoinOccurrences(Adaptation sourceOccurrence, HriDimensionLevel level, Adaptation sourceJoinOccurrence, Adaptation occurrence, boolean linkBySource)
  {
    List occurrences = new ArrayList();
    RequestResult requestResult = null;
    try
    {
      // The request comes from getJoinRequest, which prefers the level's own join table request.
      Request request = getJoinRequest(sourceOccurrence, level);
      

      if (linkBySource)
      {
        request = getJoinOccurrenceRequestForOccurrences(request, sourceJoinOccurrence, occurrence);
        if (debugFlag)
          getJoinOccurrenceRequestForTargetOccurrence(request, occurrence);
      }
      else
      {
        getJoinOccurrenceRequestForTargetOccurrence(request, occurrence);
      }
      
      // Join records are collected in result order, and the finally block closes the result even
      // when reading fails.
      requestResult = request.execute();
      Adaptation joinAdaptation = null;
      while ((joinAdaptation = requestResult.nextAdaptation()) != null)
      {
        occurrences.add(joinAdaptation);
        if (debugFlag) {
          break;
        }
      }
    }
    finally
    {
      if (requestResult != null) {
        requestResult.close();
      }
    }
   
      return occurrences;
  
  }
  
  public final Adaptation getJoinOccurrence(HriNode childNode)
  {
    // The join instance defaults to the instance of the child's level.
    Adaptation defaultInstance = childNode.getLevel().getInstance();
    
    HriNode parentNode = childNode.getParent();
    
    // The join record sought points to the parent through linkNode and to the child through
    // targetLinkNode.
    XPathPredicateFilter filter = XPathPredicateFactory.createAnd(createNodeFilter(parentNode, this.linkNode), createNodeFilter(childNode, this.targetLinkNode));
    // When the parent is itself reached through the same join table by another field, the
    // other-level parent is added to the filter through the parent's link to it, so the match is
    // the record for this exact path.
    if (isDoubleLinked(parentNode)) {
      HriNode otherLevelParent = parentNode.getOtherLevelParent();
      
      filter = XPathPredicateFactory.createAnd(createNodeFilter(otherLevelParent, parentNode.getParentLink(otherLevelParent).linkNode), filter);
    }
    
    Request joinRequest = getJoinRequest(defaultInstance, parentNode.getLevel());
    joinRequest.setSpecificFilter(filter);
    
    Adaptation matching = null;
    RequestResult requestResult = joinRequest.execute();
    try
    {
      // Only the first matching join record is kept; the result is null when none matches.
      matching = requestResult.nextAdaptation();
    }
    finally
    {
      requestResult.close();
    }
    
    return matching;
  }
  
  public Adaptation getTargetOccurrenceForJoinOccurrence(Adaptation joinOccurrence)
  {
    if (joinOccurrence == null) {
      return null;
    }
    // The target table is looked up in the join record's own container, at the path referenced by
    // targetLinkNode, and the record is found by the key stored in that field.
    AdaptationTable targetTable = getTargetTable(joinOccurrence.getContainer());
    
    return AdaptationTableBridge.lookupOccurrenceByIccRecordKey(AdaptationBridge.getInternalIccValueForNode(this.targetLinkNode, joinOccurrence), false, targetTable);
  }
  

  public final AdaptationTable getJoinTable(Adaptation sourceOccurrence)
  {
    // The given adaptation serves as the default instance when the join instance is resolved.
    Adaptation joinInstance = getJoinTableInstance(sourceOccurrence);
    
    AdaptationTable result = joinInstance.getTable(this.joinTablePath);
    return result;
  }
  
  protected final Request buildRequest(HriNode parentNode, HriDimensionLevel fromLevel, AdaptationFilter sourceOccurrenceFilter, Locale locale)
  {
    Request returnedRequest = null;
    Adaptation tableInstance = fromLevel.getInstance();
    // When the join table cannot order this level, the base request on the level table is used;
    // otherwise the request runs on the join table.
    if (!isJoinOrderable(parentNode, fromLevel)) {
      return super.buildRequest(parentNode, fromLevel, sourceOccurrenceFilter, locale);
    }
    returnedRequest = getJoinOrderableRequest(fromLevel, sourceOccurrenceFilter, tableInstance);
    return returnedRequest;
  }
  
  public Request getJoinOrderableRequest(HriDimensionLevel fromLevel, AdaptationFilter sourceOccurrenceFilter, Adaptation tableInstance)
  {
    // A recursive level reads its own join request; any other level uses the join request of the
    // next level.
    Request joinRequest = getJoinRequest(tableInstance, fromLevel.isRecursive() ? fromLevel : fromLevel.getNextLevel());
    
    joinRequest.setSpecificFilter(sourceOccurrenceFilter);
    // The level's ordering field becomes the only sort criterion and the locale is not used; with
    // no ordering field, this method leaves the request unsorted.
    Path orderPath = fromLevel.getOrderingFieldPath();
    if (orderPath != null)
    {
      RequestSortCriteria sortCriteria = new RequestSortCriteria();
      sortCriteria.add(orderPath);
      joinRequest.setSortCriteria(sortCriteria);
    }
    return joinRequest;
  }
  
  public boolean isJoinOrderable(HriNode sourceNode, HriDimensionLevel fromLevel)
  {
    // Orphan-parent and root nodes never use join ordering; for other nodes, or a null node, the
    // level's join-ordering setting or the group-by flag decides.
    if ((sourceNode != null) && (
      (sourceNode.isOrphansParent()) || (sourceNode.isRoot()))) {
      return false;
    }
    return (fromLevel.isJoinOrderingSet()) || (isAGroupByJoinTable());
  }
  

  public final AdaptationTable getTargetTable(Adaptation sourceOccurrence)
  {
    // Unlike getJoinTable, no other instance is resolved here: the target table is read from the
    // given adaptation.
    Adaptation joinInstance = sourceOccurrence;
    Path pathInSchema = getTargetTablePath();
    AdaptationTable result = joinInstance.getTable(pathInSchema);
    return result;
  }
  
  public List getParentInternalValues(Adaptation occurrence, HriDimensionLevel level, boolean usePipeFilter)
  {
    List parentInternalValues = new ArrayList();
    // A null occurrence gives an empty list here, while the base class gives [null].
    if (occurrence == null) {
      return parentInternalValues;
    }
    AdaptationFilter filter = usePipeFilter ? level.getPipedFilter() : null;
    
    AdaptationTable table = null;
    
    // Join records are searched in the join instance resolved from the occurrence's container,
    // filtered only on targetLinkNode.
    Adaptation joinInstance = getJoinTableInstance(occurrence.getContainer());
    
    List joinOccurrences = getJoinOccurrencesForTargetOccurrence(joinInstance, level, occurrence);
    
    table = level.getTable();
    
    AdaptationTable joinTable = getJoinTable(joinInstance);
    // The sorted set of link values already handled skips repeats: two join records pointing to
    // the same parent give that parent once.
    Set linkValues = SortedCollections.createSortedSetForNode(this.linkNode);
    for (Iterator iterJoinOcc = joinOccurrences.iterator(); iterJoinOcc.hasNext();)
    {
      Adaptation joinOccurrence = (Adaptation)iterJoinOcc.next();
      if ((joinOccurrence != null) || (debugFlag))
      {
        Object linkValue = getLinkValue(joinOccurrence);
        if ((linkValues.contains(linkValue)) && (!debugFlag)) {
          continue;
        }
        linkValues.add(linkValue);
        // For a by-value link the raw value is the parent value; otherwise the value is turned
        // into parent-level occurrences that pass the optional pipe filter.
        if (isEnumerationByValueLink())
        {
          parentInternalValues.add(linkValue);
          if (!debugFlag) {
            continue;
          }
        }
        parentInternalValues.addAll(collectOccurrences(linkValue, filter, table, this.linkNode.isAncestorOrSelfMultiOccurrenced()));
        if (debugFlag) {
          break;
        }
      }
    }
    // When no parent is found the result is [null], the same as the base class returns for a
    // missing link value.
    if (parentInternalValues.size() == 0) {
      parentInternalValues.add(null);
    }
    return parentInternalValues;
  }
  
  public final AdaptationReference getJoinInstanceReference()
  {
    return this.joinInstanceReference;
  }
  
  public final HomeKey getJoinHomeReference()
  {
    return this.joinHomeReference;
  }
  
  public final void setJoinInstanceReference(AdaptationReference reference)
  {
    this.joinInstanceReference = reference;
  }
  
  public final void setJoinHomeReference(HomeKey key)
  {
    this.joinHomeReference = key;
  }
  
  public final Request getJoinRequest(Adaptation sourceOccurrence, HriDimensionLevel hierarchyLevel)
  {
    Request returnedRequest = null;
    // A join table request set on the level takes precedence and is returned as it is; otherwise a
    // new request is built on the join table of the resolved instance.
    if ((returnedRequest = hierarchyLevel.getJoinTableRequest()) != null) {
      return returnedRequest;
    }
    Path pathInSchema = getJoinTableSchemaNode().getPathInSchema();
    
    Adaptation joinInstance = getJoinTableInstance(sourceOccurrence);
    
    AdaptationTable joinTable = null;
    try
    {
      joinTable = joinInstance.getTable(pathInSchema);
    }
    catch (Exception e) {
      // Any failure to get the table gives null instead of an exception.
      return null;
    }
    
    returnedRequest = joinTable.createRequest();
    return returnedRequest;
  }
  
  public final boolean isDoubleLinked(HriNode parentNode)
  {
    // True only when the parent's link to its own parent is also a join-table link over the same
    // join schema node but through a different link field; a missing link gives false.
    HriNode grandParentNode = parentNode.getParent();
    HrsDimensionLink grandParentLink = parentNode.getParentLink(grandParentNode);
    if (grandParentLink == null) {
      return false;
    }
    boolean returnedValue = false;
    if ((grandParentNode != null) && (grandParentLink.isJoinTableLink()))
    {
      HrsDimensionLinkByJoinTable parentJoinLink = (HrsDimensionLinkByJoinTable)grandParentLink;
      if ((this.linkNode != parentJoinLink.linkNode) && (this.joinSchemaNode.equals(parentJoinLink.joinSchemaNode)))
      {
        returnedValue = true; }
    }
    return returnedValue;
  }
  
  public final boolean isJoinRecursive()
  {
    boolean result = false;
    // Both table nodes come from table-reference facets: one is referenced by linkNode and the
    // other by targetLinkNode.
    TNode joinTableNode = (TNode)getFacetOnTableReference().getTableNode();
    SchemaFacetTableRef linkFacet = this.linkNode.getFacetOnTableReference();
    SchemaFacetTableRef targetLinkFacet = this.targetLinkNode.getFacetOnTableReference();
    
    if ((targetLinkFacet == null) || (linkFacet == null)) {
      return false;
    }
    TNode targetNode = (TNode)targetLinkFacet.getTableNode();
    
    AdaptationReference linkContainerRef = linkFacet.getContainerReference();
    
    AdaptationReference targetContainerRef = targetLinkFacet.getContainerReference();
    
    // The containers match when neither facet names one, or when both name equal references; the
    // link is recursive when both fields reference the same table in the same container.
    boolean sameContainer = ((linkContainerRef == null) && (targetContainerRef == null)) || ((linkContainerRef != null) && (linkContainerRef.equals(targetContainerRef)));
    if ((joinTableNode.equals(targetNode)) && (sameContainer)) {
      return true;
    }
    return result;
  }
  
  public final Request getJoinOccurrenceRequestForTargetOccurrence(Request joinRequest, Adaptation targetOccurrence)
  {
    Object joinValue = null;
    // A null target filters on a null key value.
    if (targetOccurrence == null) {
      joinValue = null;
    } else {
      joinValue = AdaptationBridge.getIccRecordKey(targetOccurrence);
    }
    joinRequest.setSpecificFilter(XPathPredicateFactory.createEqualForInternalValue(this.targetLinkNode, joinValue));
    return joinRequest;
  }
  
  public final Request getJoinOccurrenceRequestForOccurrences(Request joinRequest, Adaptation sourceJoinOccurrence, Adaptation occurrence)
  {
    Object joinValue = null;
    if (sourceJoinOccurrence == null) {
      joinValue = null;
    } else {
      joinValue = AdaptationBridge.getIccRecordKey(sourceJoinOccurrence);
    }
    Object targetJoinValue = occurrence == null ? null : AdaptationBridge.getIccRecordKey(occurrence);
    
    XPathPredicateFilter sourceFilter = XPathPredicateFactory.createEqualForInternalValue(this.linkNode, joinValue);
    XPathPredicateFilter targetFilter = XPathPredicateFactory.createEqualForInternalValue(this.targetLinkNode, targetJoinValue);
    
    // Both equalities must hold, so a join record matches only when it points to the given source
    // record and the given target record; a null occurrence tests for a null key.
    joinRequest.setSpecificFilter(XPathPredicateFactory.createAnd(sourceFilter, targetFilter));
    
    return joinRequest;
  }
  
  public String toString()
  {
    String leftSelector = null;
    // A link into another container is shown by the join table's path in the adaptation.
    if (isContainerReferenced()) {
      return this.joinSchemaNode == null ? "" : this.joinSchemaNode.getPathInAdaptation().format();
    }
    
    // Otherwise the text is the target table, the join table and the referenced table, each given
    // by its last path step and joined by strings[7].
    leftSelector = getTargetTablePath().getLastStep().format();
    String rightSelector = getReferencedTablePath().getLastStep().format();
    String joinSelector = this.joinSchemaNode.getPathInSchema().getLastStep().format();
    
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(leftSelector);
    stringBuffer.append(strings[7]);
    stringBuffer.append(joinSelector);
    stringBuffer.append(strings[7]);
    stringBuffer.append(rightSelector);
    
    return stringBuffer.toString();
  }
  
  // Decoding of the obfuscated string constants.
  private static char[] decodeChars(String str) {
    char[] chars = str.toCharArray();
    if (chars.length < 2) {
      chars[0] = ((char)(chars[0] ^ 0x62));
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
        m = 110;
        break;
      case 1: 
        m = 89;
        break;
      case 2: 
        m = 61;
        break;
      case 3: 
        m = 81;
        break;
      default: 
        m = 98;
      }
      chars[j] = ((char)(current ^ m));
    }
    return new String(chars).intern();
  }
}
