/*
 * Base implementation of an association link from a schema node to a target table, which may sit
 * in the same dataset or in another dataset and dataspace. During compilation, compile checks that
 * the dataSpace, dataSet and schemaLocation settings fit together, records the target references,
 * and verifies that the target dataset uses the declared schema. At run time, getTargetTable picks
 * the table to query, and getRequest runs it with the subclass's base filter chained with the
 * association function's resolved filter predicate. The static useContainerTable flag is shared by
 * every instance and changes both table lookup and dependency registration.
 */
package com.valbenia.cce.association;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.CfContent;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.SchemaBean;
import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.adaptation.xpath.XPathPredicateFilter;
import com.daldador.adaptation.xpath.filters.PipeFilter;
import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.SAXSerializer;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.SchemaCompilationContext;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.SchemaConstants;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.ValueFunctionContextImpl;
import com.daldador.base.schema.dependency.validation.SdpDependencyBuilder;
import com.daldador.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.ValueFunctionContext;
import com.valbenia.schema.info.AssociationLink;

import org.xml.sax.SAXException;

public abstract class SncAssociationAbstractImpl implements AssociationLink
{
  /**
   * Raw branch name from configuration; an empty value means the link stays in the current
   * dataspace.
   */
  protected String dataSpace;
  /**
   * Raw persistent dataset name; a non-empty value makes the link external and requires
   * schemaLocation during compile.
   */
  protected String dataSet;
  /**
   * Unparsed location; parseSchemaLocation turns it into schemaName, which stays null when this is
   * empty.
   */
  private String schemaLocation;
  /**
   * The setter stores null instead of an empty bean.
   */
  protected SchemaBean dataSetSchema;
  private SchemaName schemaName;
  private HomeKey targetDataSpace;
  private AdaptationReference targetDataSet;
  private TNode targetTableNode;
  protected TNode tNode;
  private SncCfAssociationFunction associationFunction;
  /**
   * Static, so setting it changes getTargetTable, addInsertDeleteDependency and
   * addInsertAndDeleteDependency for every association at once.
   */
  public static boolean useContainerTable;
  /**
   * Built once at class load by decodeString. In serializeAttributes, entries 0 and 3 prefix
   * schema location values, and entries 2 and 1 name the dataspace and dataset attributes.
   */
  private static final String[] encodedStrings = { decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")) };

  protected abstract boolean checkAssociation(SncCfAssociationFunction function, SchemaNode node, ValueFunctionContext context);

  /**
   * The order matters: the schema location is parsed before the consistency rules, and
   * checkDataSetSchema runs last because it needs the references set here. Target references are
   * set before the error checks, so they stay set even when false is returned. For example,
   * dataSpace "X" with an empty dataSet skips the dataset block, sets targetDataSpace, reports
   * DataSpace_DefinedWithoutDataSet and returns false.
   */
  protected final boolean compile(ValueFunctionContext vfc, SchemaCompiler compiler)
  {
    if (!parseSchemaLocation(compiler)) {
      return false;
    }
    if ((StringUtils.isNotEmpty(schemaLocation)) && (StringUtils.isEmpty(dataSet))) {
      compiler.addSpecificCompilationError(tNode, CompilationMessages.get_Association_Error_Dataset_NotDefined(Severity.ERROR, getAssociationName()));
      return false;
    }

    if (StringUtils.isNotEmpty(dataSet)) {
      setTargetDataSet(AdaptationReference.forPersistentName(dataSet));
      if (StringUtils.isEmpty(schemaLocation)) {
        compiler.addSpecificCompilationError(tNode, CompilationMessages.get_Association_Error_Schema_NotDefined(Severity.ERROR, getAssociationName()));
        return false;
      }
    }
    if (StringUtils.isNotEmpty(dataSpace)) {
      setTargetDataSpace(HomeKey.forBranchName(dataSpace));
      if (StringUtils.isEmpty(dataSet)) {
        compiler.addSpecificCompilationError(tNode, CompilationMessages.get_Association_Error_DataSpace_DefinedWithoutDataSet(Severity.ERROR, getAssociationName()));
        return false;
      }
    }
    return checkDataSetSchema(vfc, compiler);
  }

  /**
   * An empty location returns true and leaves schemaName null, which later turns off the schema
   * match in checkDataSetSchema. Any exception from parsing is reported as an invalid schema error
   * rather than thrown.
   */
  private final boolean parseSchemaLocation(SchemaCompiler compiler)
  {
    if (StringUtils.isEmpty(schemaLocation))
      return true;
    SchemaName parseEBXUrn;
    try
    {
      parseEBXUrn = SchemaName.parseEBXUrn(schemaLocation);
    } catch (Exception exception) {
      compiler.addSpecificCompilationError(tNode, CompilationMessages.get_Association_Error_Schema_Invalid(Severity.ERROR, getAssociationName()));
      return false;
    }
    schemaName = parseEBXUrn;
    return true;
  }

  protected abstract void prepare(ValueFunctionContext context);

  public final TNode getTNode()
  {
    return tNode;
  }

  public final AdaptationReference getTargetDataSet()
  {
    return targetDataSet;
  }

  public final HomeKey getTargetDataSpace()
  {
    return targetDataSpace;
  }

  /**
   * With an external dataset, the table comes from the instance resolved by the association
   * function. Otherwise, for a table occurrence, the target path is looked up in the container's
   * dataset and returned when useContainerTable is false. When it is true, that lookup is
   * discarded and the path is resolved against the adaptation itself.
   */
  public final AdaptationTable getTargetTable(Adaptation adaptation)
  {
    if (getTargetDataSet() != null) {
      return getTableFromInstance(adaptation);
    }
    AdaptationTable table;
    if (adaptation.isTableOccurrence()) {
      table = adaptation.getContainerTable().getContainerAdaptation().getTable(targetTableNode.getPathInSchema());
      if (!useContainerTable)
        return table;
    }
    table = adaptation.getTable(targetTableNode.getPathInSchema());
    return table;
  }

  /**
   * Returns null when the association function cannot resolve the target instance or when that
   * instance has no table at the target path. It uses the value context of the source adaptation.
   */
  private final AdaptationTable getTableFromInstance(Adaptation adaptation) {
    Adaptation adaptation2 = associationFunction.getInstanceToBeUsed(getTargetDataSet(), getTargetDataSpace(), getAssociationFunction(), adaptation.createValueContext());

    if (adaptation2 == null) {
      return null;
    }
    AdaptationTable table = adaptation2.getTable(targetTableNode.getPathInSchema());
    if (table == null) {
      return null;
    }
    return table;
  }

  public final RequestResult getAssociationResult(Adaptation adaptation) {
    return getRequest(adaptation).execute();
  }

  /**
   * Relies on getTargetTable returning a table. The filter passed on is null when getBaseFilter
   * returns null.
   */
  public final Request getRequest(Adaptation adaptation) {
    Request request = getTargetTable(adaptation).createRequest();
    request.setSpecificFilter(getCombinedFilter(adaptation));
    return request;
  }

  public final TNode getTargetTableNode() {
    return targetTableNode;
  }

  protected final void setTargetTableNode(TNode targetTableNode) {
    this.targetTableNode = targetTableNode;
  }

  protected final void setTargetDataSet(AdaptationReference targetDataSet) {
    this.targetDataSet = targetDataSet;
  }

  protected final void setTargetDataSpace(HomeKey targetDataSpace) {
    this.targetDataSpace = targetDataSpace;
  }

  protected final SncCfAssociationFunction getAssociationFunction() {
    return associationFunction;
  }

  protected final void setAssociationFunction(SncCfAssociationFunction associationFunction)
  {
    this.associationFunction = associationFunction;
  }

  public final String getDataSpace()
  {
    return dataSpace;
  }

  public final void setDataSpace(String dataSpace)
  {
    this.dataSpace = dataSpace;
  }

  public final String getDataSet()
  {
    return dataSet;
  }

  public final void setDataSet(String dataSet)
  {
    this.dataSet = dataSet;
  }

  public final void setSchemaLocation(String schemaLocation)
  {
    this.schemaLocation = schemaLocation;
  }

  public final String getSchemaLocation()
  {
    return schemaLocation;
  }

  public final SchemaBean getDataSetSchema() {
    return dataSetSchema;
  }

  /**
   * Folding empty beans to null lets callers treat "no schema" with a single null check.
   */
  public final void setDataSetSchema(SchemaBean dataSetSchema)
  {
    if ((dataSetSchema == null) || (!dataSetSchema.isEmpty()))
      this.dataSetSchema = dataSetSchema;
    else
      this.dataSetSchema = null;
  }

  /**
   * True when either a dataset or a dataspace is named, even if compile would reject that
   * combination.
   */
  public final boolean isExternal()
  {
    return (StringUtils.isNotEmpty(dataSet)) || (StringUtils.isNotEmpty(dataSpace));
  }

  /**
   * Does nothing for a null table node. For an external target it registers insert, delete and
   * modify dependencies against the other instance. It also adds the local dependency only when
   * useContainerTable is true, and always adds it when there is no external target.
   */
  protected final void addInsertDeleteDependency(AdaptationReference targetSet, HomeKey targetSpace, TNode tableTNode, ValueFunctionContext vfc)
  {
    if (tableTNode == null)
      return;
    if (targetSet != null) {
      SchemaCompilationContext compilationContext = ((ValueFunctionContextImpl)vfc).getCompiler().getCompilationContext();

      SdpDependencyBuilder.SINGLETON.addDependencyToInsertDeleteAndModifyInOtherInstance(true, tNode, tableTNode.getTableTNode(), tableTNode, targetSet, targetSpace, getAssociationFunction(), compilationContext.getTargetRepository());

      if (!useContainerTable)
        return;
    }
    SdpDependencyBuilder.SINGLETON.addDependencyToInsertDeleteAndModify(tableTNode, tNode, getAssociationFunction());
  }

  /**
   * Same branching as addInsertDeleteDependency, but registers only insert and delete
   * dependencies, without modify.
   */
  protected final void addInsertAndDeleteDependency(AdaptationReference targetSet, HomeKey targetSpace, TNode tableTNode, ValueFunctionContext vfc)
  {
    if (tableTNode == null)
      return;
    if (targetSet != null) {
      SchemaCompilationContext compilationContext = ((ValueFunctionContextImpl)vfc).getCompiler().getCompilationContext();
      SdpDependencyBuilder.SINGLETON.addDependencyToInsertAndDeleteInOtherInstance(true, tNode, tableTNode.getTableTNode(), targetSet, targetSpace, getAssociationFunction(), compilationContext.getTargetRepository());

      if (!useContainerTable)
        return;
    }
    SdpDependencyBuilder.SINGLETON.addDependencyToInsertAndDelete(true, tableTNode, tNode, getAssociationFunction());
  }

  /**
   * Skipped when no dataset is named or no schema location was parsed. The target root node is
   * resolved at the empty path. A null root marks the association function as having errors and
   * adds no message here. Otherwise the target's schema name must match the declared one.
   */
  private final boolean checkDataSetSchema(ValueFunctionContext vfc, SchemaCompiler compiler) {
    if (StringUtils.isEmpty(dataSet))
      return true;
    if (schemaName == null) {
      return true;
    }
    TNode rootNode = compiler.getRootNodeForInterInstanceLink(Path.parse(""), targetDataSet, targetDataSpace, vfc, getAssociationFunction());

    if (rootNode == null) {
      getAssociationFunction().setHasErrors();
      return false;
    }
    SchemaName schemaName = rootNode.getSchema().getSchemaName();
    if (!this.schemaName.isSameAs(schemaName)) {
      compiler.addSpecificCompilationError(tNode, CompilationMessages.get_Association_Error_Dataset_Schema_Invalid(Severity.ERROR, getAssociationName(), dataSet, getAssociationName()));
      return false;
    }
    return true;
  }

  /**
   * Writes nothing without a dataset. When the schema bean has both a publication name and a
   * module with a path, the schema location attribute is written twice. The dataspace attribute is
   * written before the dataset attribute.
   */
  protected final void serializeAttributes(SAXSerializer serializer) throws SAXException
  {
    if ((StringUtils.isEmpty(dataSet)) || ((dataSetSchema != null) && (dataSetSchema.isEmpty()))) {
      return;
    }

    if ((dataSetSchema != null) && (StringUtils.isNotEmpty(dataSetSchema.getPublicationName()))) {
      String data = encodedStrings[0] + dataSetSchema.getPublicationName();
      serializer.writeStartEndWithValue(SchemaConstants.XSD_ATTR_SCHEMALOCATION.getName(), data, "");
    }
    if ((dataSetSchema != null) && (StringUtils.isNotEmpty(dataSetSchema.getModule())) && (StringUtils.isNotEmpty(dataSetSchema.getPathInModule()))) {
      // The value is the entry-3 prefix, the module, a colon and the path in the module.
      String data = encodedStrings[3] + dataSetSchema.getModule() + ':' + dataSetSchema.getPathInModule();
      serializer.writeStartEndWithValue(SchemaConstants.XSD_ATTR_SCHEMALOCATION.getName(), data, "");

    }

    if (StringUtils.isNotEmpty(dataSpace)) {
      serializer.writeStartEndWithValue(encodedStrings[2], dataSpace, "");
    }
    if (StringUtils.isNotEmpty(dataSet))
      serializer.writeStartEndWithValue(encodedStrings[1], dataSet, "");
  }

  protected abstract AdaptationFilter getSourceFilter(Adaptation adaptation);

  protected abstract AdaptationFilter getTargetFilter(Adaptation adaptation);

  protected abstract AdaptationFilter getBaseFilter(Adaptation adaptation);

  protected abstract XPathPredicateFilter getPredicateFilter(Adaptation adaptation);

  /**
   * A null base filter gives null, so a request then has no specific filter. The predicate is
   * piped after the base filter only when it is configured and resolves to non-null for this
   * source occurrence.
   */
  protected final AdaptationFilter getCombinedFilter(Adaptation sourceOccurrence) {
    AdaptationFilter adapFilter = getBaseFilter(sourceOccurrence);
    if (adapFilter == null)
      return null;
    if (associationFunction.getFilterPredicate() == null)
      return adapFilter;
    XPathPredicateFilter predicateFilter = getResolvedFilterPredicate(sourceOccurrence);
    if (predicateFilter == null)
      return adapFilter;
    return PipeFilter.createFilter(adapFilter, predicateFilter);
  }

  /**
   * Joins the subclass predicate and the resolved filter predicate with AND. It returns whichever
   * one is non-null, or null when both are null.
   */
  protected final XPathPredicateFilter getCombinedPredicate(Adaptation sourceOccurrence) {
    XPathPredicateFilter filter1 = getPredicateFilter(sourceOccurrence);
    XPathPredicateFilter filter2 = getResolvedFilterPredicate(sourceOccurrence);
    if (filter2 == null)
      return filter1;
    if (filter1 == null)
      return filter2;
    return XPathPredicateFactory.createAnd(filter1, filter2);
  }

  /**
   * Same chaining as getCombinedFilter, but starts from the subclass source filter.
   */
  protected final AdaptationFilter getSourceFilterWithPredicate(Adaptation sourceOccurrence) {
    AdaptationFilter sourceFilter = getSourceFilter(sourceOccurrence);
    if (sourceFilter == null)
      return null;
    XPathPredicateFilter predicateFilter = getResolvedFilterPredicate(sourceOccurrence);
    if (predicateFilter == null)
      return sourceFilter;
    return PipeFilter.createFilter(sourceFilter, predicateFilter);
  }

  /**
   * Same chaining as getCombinedFilter, but starts from the subclass target filter.
   */
  protected final AdaptationFilter getTargetFilterWithPredicate(Adaptation sourceOccurrence) {
    AdaptationFilter targetFilter = getTargetFilter(sourceOccurrence);
    if (targetFilter == null)
      return null;
    XPathPredicateFilter predicateFilter = getResolvedFilterPredicate(sourceOccurrence);
    if (predicateFilter == null)
      return targetFilter;
    return PipeFilter.createFilter(targetFilter, predicateFilter);
  }

  /**
   * The predicate is resolved against the given occurrence, which must be a CfContent or the cast
   * throws ClassCastException.
   */
  protected final XPathPredicateFilter getResolvedFilterPredicate(Adaptation sourceOccurrence) {
    if (associationFunction.getFilterPredicate() == null)
      return null;
    return associationFunction.getFilterPredicate().getResolvedPredicate((CfContent) sourceOccurrence);
  }

  protected abstract String getAssociationName();

  public boolean isLinkTable() {
    return false;
  }

  public boolean isTableRefInverse() {
    return false;
  }

  /**
   * Builds a new reference from the raw name on each call, without depending on compile having
   * run.
   */
  public final AdaptationReference getDataSetReference()
  {
    if (StringUtils.isEmpty(dataSet))
      return null;
    return AdaptationReference.forPersistentName(dataSet);
  }

  /**
   * Returns null for an empty dataspace name; otherwise it builds a new key from the branch name.
   */
  public HomeKey getDataSpaceReference() {
    if (StringUtils.isEmpty(dataSpace))
      return null;
    return HomeKey.forBranchName(dataSpace);
  }

  public int getMinOccurs() {
    return associationFunction.getMinOccurs();
  }

  public int getMaxOccurs() {
    return associationFunction.getMaxOccurs();
  }

  public String getXPathFilter() {
    return associationFunction.getXPathFilter();
  }

  /**
   * Returns the xpath parameter of the constraint specification, or null when the association
   * function has no such specification.
   */
  public String getConstraintPredicate() {
    JavaBeanSpecification xpathSpecification = associationFunction.getConstraintPredicateSpec();
    if (xpathSpecification == null)
      return null;
    return xpathSpecification.getParameterStringValueOrNull(SchemaConstants.XSD_ATTR_XPATH.getName());
  }

  /**
   * Only a single-character input is changed: its first character is XORed with a fixed value.
   * Longer strings are returned unchanged as an array.
   */
  private static char[] toXorChars(String str) {
    char[] chars = str.toCharArray();
    if (chars.length < 2)
      chars[0] = (char)(chars[0] ^ 0xE);
    return chars;
  }

  /**
   * Each character is XORed with a five-character key, repeated by position modulo 5. The result
   * is interned, so equal results share one String instance.
   */
  private static String decodeString(char[] chars)
  {
    int i = chars.length;
    for (int j = 0; j < i; j++)
      chars[j] = (char)(chars[j] ^ "t/f \016".charAt(j % 5));
    return new String(chars).intern();
  }
}
