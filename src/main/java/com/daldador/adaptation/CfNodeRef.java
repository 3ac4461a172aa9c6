/*
 * Holds a reference to one schema node that can be found again in a clone: it keeps a CfKey, the
 * TNode, its Path, an XPath string computed once at construction, and the AdaptationHome used to
 * resolve the key. A reference becomes a table reference only when it carries a predicate filter
 * or a primary key filter; only then is a Request built over the table reached through home, key
 * and node. removeRecord narrows that filter as records go and rebuilds the Request.
 * copySubjectToHome rebinds the reference to another home and keeps the same filter objects.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.xpath.XPathLogicalPredicateBuilder;
import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.adaptation.xpath.XPathPredicateFilter;
import com.daldador.adaptation.xpath.filters.PrimaryKeyFilter;
import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.Type;
import com.daldador.boot.BootException;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.Step;
import com.valbenia.service.ValidationReportItemSubject;
import com.valbenia.service.ValidationReportItemSubjectForAdaptation;
import com.valbenia.service.ValidationReportItemSubjectForTable;
import com.valbenia.service.ValidationReportItemSubjectTNodeAware;

// NodeRef serves as reference to a node of a defined type.
// This reference can be used to find the node in a clone, for this reason it is based on CfKey rather than on Adaptation.

public final class CfNodeRef
implements ValidationReportItemSubjectForAdaptation, ValidationReportItemSubjectForTable, ValidationReportItemSubjectTNodeAware
{
  
  /**
   * Null when the reference was built from null content; getAdaptation and lookupContent resolve
   * records through this key.
   */
  private final CfKey key;
  private final TNode node;
  private final Path path;
  /**
   * Computed once in the constructor and never recomputed, so it does not follow later changes to
   * the filters.
   */
  private final String xPathExpression;
  private final AdaptationHome home;

  /**
   * Not final, because removeRecord replaces it with a narrower AND NOT predicate.
   */
  private XPathPredicateFilter predicateFilter;
  /**
   * Derived from the filters and the table; null when there is no filter or the table cannot be
   * resolved.
   */
  private Request request;
  private final PrimaryKeyFilter primaryKeyFilter;

  /**
   * Leaves both filters null, so references built here are never table references and their
   * request stays null.
   */
  public CfNodeRef(Path path, TNode node, CfContent content) {
    this.node = node;
    this.path = path;
    this.predicateFilter = null;
    this.request = null;
    this.primaryKeyFilter = null;
    if (content != null) {
      this.key = content.getKey();
      this.home = content.getHome();
      if (node.isTableOccurrenceNode())
      {
        // Table occurrences get an absolute expression: the content's own XPath followed by the
        // relative path with 1-based indexes.
        this.xPathExpression = content.toXPathExpressionAsString() + formatPath(path);
      }
      else
      {
        // Reads this.path, so the assignment of path above must stay before this call.
        this.xPathExpression = this.getPathInAdaptation().format();
      }
    }
    else {
        this.key = null;
        this.home = null;
        if (node.isTableOccurrenceNode())
        {
          this.xPathExpression = path.format(); 
        }
        else
        {
          this.xPathExpression = this.getPathInAdaptation().format();
        }
    }
  }

  /**
   * Rewrites indexed steps from zero-based to XPath positions, so a step with index 0 is written
   * as its unindexed form followed by [1]; unindexed steps are written unchanged.
   */
  private String formatPath(Path path) {
    Step[] steps = path.getSteps();
    StringBuilder sb = new StringBuilder();
    for (Step step : steps) {
      sb.append("");
      if(step.isIndexed()){
        int index = step.getIndex() + 1;
        sb.append(step.toStepWithoutIndex().format()).append('[').append(index).append(']');
      }
      else {
        sb.append(step.format());
      }
    }
    return sb.toString();
  }

  public CfNodeRef(TNode node, CfContent content) {
    this(node.getPathInAdaptation(), node, content);
  }
  
  public CfNodeRef(CfContent content) {
    this(Path.ROOT, content.getTNode(), content);
  }
  
  public CfNodeRef(TNode nodeTable, CfContent clonedContent, XPathPredicateFilter filter) {
    this(clonedContent.getKey(), clonedContent.getHome(), nodeTable, nodeTable.getPathInAdaptation(), nodeTable.getPathInAdaptation().format(), filter, null);
  }

  /**
   * Every filtered reference is built here; the request is built last because buildRequest reads
   * both filters and resolves the table through key, home and node.
   */
  private CfNodeRef(CfKey key, AdaptationHome home, TNode node, Path path, String xPathExpression, XPathPredicateFilter predicateFilter, PrimaryKeyFilter primaryKeyFilter) {
    this.key = key;
    this.home = home;
    this.node = node;
    this.path = path;
    this.xPathExpression = xPathExpression;
    this.primaryKeyFilter = primaryKeyFilter;
    this.predicateFilter = predicateFilter;
    this.request = buildRequest();
  }

  public CfNodeRef(TNode node2, CfContent clonedContent, PrimaryKeyFilter primaryKeyFilter) {
    this(clonedContent.getKey(), clonedContent.getHome(), node2, node2.getPathInAdaptation(), node2.getPathInAdaptation().format(), null, primaryKeyFilter);
  }

  /**
   * Uses only the key, so the same reference can find the matching content in another home, such
   * as a clone.
   */
  public CfContent lookupContent(AdaptationHome home){
    return AdaptationHomeBridge.basicGetHome(home).lookupContent(this.key);
  }

  public TNode getTNode()
  {
    return this.node;
  }

  public Type getType()
  {
    return this.node.getType();
  }

  @Override
  public String toString()
  {
    com.daldador.base.misc.OToString oToString = new com.daldador.base.misc.OToString(this);
    this.toStringDetail(oToString);
    return oToString.finishWithHashCode();
  }

  public void toStringDetail(com.daldador.base.misc.OToString ws)
  {
    ws.appendItem(this.toXPathExpression());
  }

  public Path getPathInAdaptation() {
    return this.path;
  }

  public String toXPathExpression() {
    return this.xPathExpression;
  }

  public CfKey getKey() {
    return this.key;
  }

  public SchemaNode getSchemaNode() {
    return this.node;
  }

  public ValidationReportItemSubject copySubjectToHome(AdaptationHome newValue)
  {
    // We use here the private constructor instead of a constructor with parameters CfKey,AdaptationHome,TNode,Path,String
    // because otherwise we lose the internal primary key filter or xpath filter.

    if (newValue == null)
    {
      return this;
    }
    // Identity comparison: the same home instance needs no new reference.
    if (this.home == newValue)
    {
      return this;
    }
    // Passes the same filter objects rather than copies, and the new instance builds its request
    // against the new home.
    return new CfNodeRef(this.key,newValue,this.node,this.path,this.xPathExpression,this.predicateFilter,this.primaryKeyFilter);
  }

  public Adaptation getAdaptation()
  {
    Adaptation record;
    try
    {
      // A BootException during the lookup is reported as a missing record, returning null.
      record = this.home.findAdaptationOrNull(this.key);
    }
    catch (BootException e)
    {
      record = null;
    }

    return record;
  }

  /**
   * Valid only for filtered references; returns false when no request could be built, for example
   * when the table was not found.
   */
  public boolean isItemRelatedToRecord(CfOccurrence occurrence)
  {
    if (!isTableNodeRef())
    {
      throw new IllegalStateException(encodedStrings[0]);
    }
    if ( request != null && request.isAccepted(false, false, occurrence) )
    {
      return true;
    }
    else {
      return false;
    }
  }

  /*  Remove occurrence from the current filter built from predicate or primary keys.
   *  Return true if the occurrence is the referenced record itself, or if no record is left in the primary key filter.
   * */
  public boolean removeRecord(CfOccurrence occurrence)
  {
    // The referenced record itself is checked first, before isItemRelatedToRecord can throw for a
    // reference without a filter.
    if (occurrence.getKey().equals(this.key))return true;
    if (!isItemRelatedToRecord(occurrence)) return false;
    if (this.primaryKeyFilter != null)
    {
      // Changes the shared filter in place, so any copy made by copySubjectToHome sees the removal
      // too.
      this.primaryKeyFilter.removeRecord(occurrence);
      if (primaryKeyFilter.getIccRecordKeysSize() < 1)return true;
      else return false;
    }
    if (this.predicateFilter != null)
    {
      AdaptationTable table = getAdaptationTable();
      // exclude the occurrence from the previous predicate
      XPathPredicateFilter occPredicate = XPathPredicateFactory.buildPrimaryKeyPredicate(occurrence.getIccRecordKey(), table.getPrimaryKeySpecInternal());
      // Example: a predicate P becomes P AND NOT(key predicate of the occurrence), so later
      // requests skip that record.
      predicateFilter = XPathPredicateFactory.createAnd(predicateFilter, XPathLogicalPredicateBuilder.createNot(occPredicate));
      // rebuild the request with the new filter
      refreshRequest();
    }
    // The predicate branch always ends here, even when the narrowed predicate may match no record.
    return false;
  }

  private Request buildRequest(){
    AdaptationFilter filter = null;

    // A predicate filter takes precedence over a primary key filter when both are set.
    if (this.predicateFilter != null)
    {
      filter = predicateFilter;
    }
    else if (this.primaryKeyFilter != null)
    {
      filter = this.primaryKeyFilter;
    }
    if (filter == null)return null;
    AdaptationTable table = this.getAdaptationTable();
    if (table == null)return null;
    Request createRequest = table.createRequest();
    // Includes occulting records in the results.
    createRequest.setIncludeOcculting(true);
    createRequest.setSpecificFilter(filter);
        return createRequest;
  }

  private void refreshRequest()
  {
    this.request = buildRequest();
  }

  public RequestResult getRecords()
  {
    // Returns null instead of running a query when no request exists.
    if (request == null) return null;
    return request.execute();
  }

  public String getXPathPredicateOfRecords()
  {
    // A primary key filter is turned into an XPath predicate only through the table's primary key
    // spec, so it yields null when the table cannot be resolved.
    if (predicateFilter != null) return predicateFilter.toXPathExpression();
    if (primaryKeyFilter != null)
    {
      AdaptationTable table = this.getAdaptationTable();
      if (table == null) return null;
      XPathPredicateFilter xpfFilter = XPathPredicateFactory.buildXPathPredicate(primaryKeyFilter, table.getPrimaryKeySpecInternal());
      if (xpfFilter == null) return null;
      String xpath = xpfFilter.toXPathExpression();
      return xpath;
    }
    else
    {
      return null;
    }
  }

  /**
   * Resolves the record from key and home, then reads this.node's value in that content as the
   * table; returns null when the record is missing.
   */
  public AdaptationTable getAdaptationTable() {
    if (!isTableNodeRef())
    {
      throw new IllegalStateException(encodedStrings[1]);
    }
    Adaptation currentAdaptation = getAdaptation();
    if (currentAdaptation == null)
    {
      return null;
    }
    return (AdaptationTable)AdaptationBridge.toCfContent(currentAdaptation).getValueForTerminalNode(this.node);
  }

  public SchemaNode getTableNode(){
    return this.node;
  }

  /**
   * References without a filter print their stored XPath; table references print a prefix, the
   * node path and, when present, the records' predicate.
   */
  public String format()
  {
    if (!isTableNodeRef())
    {
      return toXPathExpression();
    }

    StringBuilder ret = new StringBuilder();
    ret.append(encodedStrings[2]);
    ret.append(getPathInAdaptation().format());
    ret.append("");
    String xPathOfRecords = getXPathPredicateOfRecords();
    if (xPathOfRecords != null )
    {
      ret.append(encodedStrings[3]+xPathOfRecords);
    }
    return ret.toString();
  }

  /**
   * True exactly when either filter is set; only the filtered constructors can set them.
   */
  public boolean isTableNodeRef()
  {
    if (this.predicateFilter != null)
    {
      return true;
    }

    if (this.primaryKeyFilter != null)
    {
      return true;
    }

    return false;
  }

  private static char[] scrambleChars(String str){
    char[] chars = str.toCharArray();
    if(chars.length < 2){chars[0] = (char)(chars[0] ^ 0x05);}
    return chars;
  }

  private static String unscrambleToString(char[] chars){
    for(int i=0, len = chars.length; len > i; i++){
      switch (i % 5) {
        case 0: chars[i] = (char) (chars[i] ^ 0x4E); break;
        case 1: chars[i] = (char) (chars[i] ^ 0x2C); break;
        case 2: chars[i] = (char) (chars[i] ^ 0x08); break;
        case 3: chars[i] = (char) (chars[i] ^ 0x05); break;
        default: chars[i] = (char) (chars[i] ^ 0x05); break;
      }
    }
    return new String(chars).intern();
  }

  static private final String[] encodedStrings = new String[] {
      unscrambleToString(scrambleChars( "" )),
      unscrambleToString(scrambleChars( "" )),
      unscrambleToString(scrambleChars( "" )),
      unscrambleToString(scrambleChars( "" ))
      };

}
