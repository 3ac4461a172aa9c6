/*
 * Foreign-key facet: a value is the written form of a primary key in a referenced table, and the
 * allowed values are the keys of the records that the reference's filter accepts. Compilation
 * resolves the table node and installs a context that holds the filter, the display and the
 * messages, and lookups, requests, display and validation all read that context. When the table
 * cannot be resolved, the context stays null and occurrences are not checked. Requests built here
 * feed both the listing of allowed values and the label search on user input.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.InvalidPrimaryKeyException;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.RequestSortCriteria;
import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.schema.definition.FacetOnTableReference;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TableRefSpec;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.TableRefDisplay;
import com.valbenia.schema.TableRefFilter;
import com.valbenia.schema.info.SchemaFacetTableRef;

import java.util.ArrayList;
import java.util.List;

/**
 * The compiled foreign key facet of a node: its values are the primary keys of
 * the records of the referenced table that its filter accepts.
 */
public final class FacetTableRefImpl extends EnumerationFacetBase implements SchemaFacetTableRef
{
  /**
   * Built from the facet's declared spec at construction, before compilation resolves anything.
   */
  private final TableRefSpec tableRefSpec;
  /**
   * Helper built around this facet; it installs the facet context and supplies the default sort
   * criteria for requests.
   */
  private final TableRefConstraintBase tableRef;
  private TNode tableTNode;
  /**
   * Set by compileFacet only when the table node resolves, and null otherwise.
   */
  private TableRefFacetContext facetContext;

  public FacetTableRefImpl(FacetOnTableReference facet, TNode node, SchemaCompiler compiler)
  {
    super(facet, node, compiler);
    this.tableRefSpec = TableRefSpec.createBeanAndInitializeIt(facet.getSpec(), compiler);
    this.tableRef = new TableRefConstraintBase(this);
  }

  @Override
  protected void compileFacet(SchemaCompiler compiler)
  {
    ConstraintContextImpl context = new ConstraintContextImpl(this, getTNode(), compiler);
    this.tableTNode = TableRefPathResolver.INSTANCE.resolveTableNode(
        getTNode().getSchema().getRootTNode(), this.tableRefSpec, context);
    // An unresolvable table marks the facet in error and leaves both the table node and the facet
    // context null.
    if (this.tableTNode == null)
    {
      setHasErrors();
      return;
    }
    // The context must exist before the display and the validation messages are set up, since both
    // calls receive it.
    this.facetContext = this.tableRef.install(context);
    this.tableRef.setupDisplay(this.facetContext, context);
    this.tableRef.setupValidationMessage(this.facetContext, context);
  }

  @Override
  protected FacetConstraint2 buildRcsFacet(SchemaCompiler compiler)
  {
    return FacetConstraint2.buildRcsFacetForTableRef(this);
  }

  protected TableRefSpec getTableRefSpec()
  {
    return this.tableRefSpec;
  }

  /** @return the display of the referenced records that the facet declares, null for the default one. */
  protected TableRefDisplay getTableRefDisplay()
  {
    // Null-safe, so it can be called even when compilation left no context.
    return this.facetContext == null ? null : this.facetContext.getTableRefDisplay();
  }

  public TNode getTableTNode()
  {
    return this.tableTNode;
  }

  protected TableRefFacetContext getFacetContext()
  {
    return this.facetContext;
  }

  protected TableRefFacetContext getTableRefDefinition()
  {
    return this.facetContext;
  }

  // *** SchemaFacetTableRef ***

  public Path getTablePath()
  {
    return this.tableRefSpec.getTablePath();
  }

  public AdaptationReference getContainerReference()
  {
    return this.tableRefSpec.getContainerReference();
  }

  public HomeKey getContainerHome()
  {
    return this.tableRefSpec.getContainerHome();
  }

  @Override
  public AdaptationReference getContainerReferenceOrNull()
  {
    return getContainerReference();
  }

  @Override
  public HomeKey getContainerHomeOrNull()
  {
    return getContainerHome();
  }

  public SchemaNode getTableNode()
  {
    return this.tableTNode;
  }

  public AdaptationTable getTable(ValueContext valueContext)
  {
    return this.facetContext.getTable(valueContext);
  }

  public SchemaNode[] getTablePrimaryKeyNodes()
  {
    return this.tableTNode.getTablePrimaryKeyNodes();
  }

  public Object[] getTablePrimaryKeyValues(String primaryKeyString)
      throws InvalidPrimaryKeyException, IllegalArgumentException
  {
    return this.tableTNode.getTablePrimaryKeyValues(primaryKeyString);
  }

  public Request getTableRefRequest(Adaptation record)
  {
    return getRequest(record.createValueContext());
  }

  public Adaptation getLinkedRecord(ValueContext valueContext)
  {
    Object value = valueContext.getValue(getTNode());
    // Only a string value is looked up; any other value, including null or a list, gives null.
    return value instanceof String ? lookupRecordByTableRefValue((String) value, valueContext) : null;
  }

  public List getLinkedRecords(ValueContext valueContext)
  {
    return linkedRecords(valueContext.getValue(getTNode()), valueContext);
  }

  public Adaptation getLinkedRecord(Adaptation record)
  {
    return getLinkedRecord(record.createValueContext());
  }

  public List getLinkedRecords(Adaptation record)
  {
    return getLinkedRecords(record.createValueContext());
  }

  /**
   * Keeps the records in list order and skips null keys and keys with no matching record. For the
   * list ["1", null, "7"] where only key 1 exists, one record is returned. A value that is not a
   * list gives an empty list.
   */
  private List linkedRecords(Object value, ValueContext valueContext)
  {
    List records = new ArrayList();
    if (!(value instanceof List))
    {
      return records;
    }
    for (Object key : (List) value)
    {
      Adaptation record = key == null ? null : lookupRecordByTableRefValue(key.toString(), valueContext);
      if (record != null)
      {
        records.add(record);
      }
    }
    return records;
  }

  // *** lookups ***

  public Adaptation lookupRecordByTableRefValue(String value, ValueContext valueContext)
  {
    // The string is parsed as a primary key in its written form. If the context yields no table,
    // or the value is null, the result is null.
    AdaptationTable table = this.facetContext.getTable(true, valueContext);
    if (table == null || value == null)
    {
      return null;
    }
    return table.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(value));
  }

  public CfOccurrence lookupRecordByIccRecordKey(Object iccRecordKey, ValueContext valueContext)
  {
    AdaptationTable table = this.facetContext.getTable(true, valueContext);
    if (table == null || iccRecordKey == null)
    {
      return null;
    }
    // Looks the record up by its internal key through the table implementation rather than by the
    // written primary key.
    return AdaptationTableBridge.getTableImpl(table).lookupRecordByIccRecordKey(iccRecordKey, false);
  }

  public String displayTableRefValue(Object value, ValueContextInternal valueContext, DisplayPolicyImpl displayPolicy)
  {
    // Falls back step by step: null for a null value, the raw value when no record matches or when
    // the declared display fails on the schema, and the record's default-locale label when the
    // reference declares no display.
    if (value == null)
    {
      return null;
    }
    Adaptation record = lookupRecordByTableRefValue(value.toString(), valueContext);
    if (record == null)
    {
      return value.toString();
    }
    TableRefDisplay display = this.facetContext.getTableRefDisplay();
    if (display == null)
    {
      return record.getLabel(displayPolicy.getDefaultLocale());
    }
    try
    {
      return displayPolicy.displayOccurrenceTableRef(record, display, (TNode) valueContext.getNode()); // in each locale of the node's schema
    }
    catch (InvalidSchemaException e)
    {
      return value.toString();
    }
  }

  /** @return the request on the records of the referenced table that the filter accepts. */
  public Request getRequest(ValueContext valueContext)
  {
    // Starts from every record of the referenced table, narrows it with the filter bound to the
    // given context, and applies the default sort when one is defined.
    Request request = getTable(valueContext).createRequest();
    TableRefFilter filter = this.facetContext.getFilter();
    if (filter != null)
    {
      request.setSpecificFilter(new TableRefAdaptationFilter(filter, valueContext));
    }
    RequestSortCriteria sortCriteria = this.tableRef.getSortCriteria().getDefaultCriteria();
    if (sortCriteria != null)
    {
      request.setSortCriteria(sortCriteria);
    }
    return request;
  }

  /** @return the request on the accepted records whose label matches the user input. */
  public Request getRequestMatchingUserInput(TNode attributeNode, String userInput,
      ValueContext valueContext, DisplayPolicyImpl displayPolicy)
  {
    Request request = getRequest(valueContext);
    // The existing filter is captured before it is replaced, so the combined filter keeps it: a
    // record must pass that filter and then match the label, in that order.
    final AdaptationFilter filter = request.getSpecificFilter();
    final TableRefLabelFilter labelFilter =
        new TableRefLabelFilter(valueContext, attributeNode, this.facetContext, userInput, displayPolicy);
    request.setSpecificFilter(filter == null ? labelFilter
        : (AdaptationFilter) adaptation -> filter.accept(adaptation) && labelFilter.accept(adaptation));
    return request;
  }

  public UserMessage getValidationMessageForUndefinedRecord(String pk)
  {
    return this.facetContext.getMissingRecordMessage(pk);
  }

  public UserMessage getFilterValidationMessageForNotAcceptedRecord(String pk)
  {
    return this.facetContext.getFilterMessage(pk);
  }

  // *** validation ***

  @Override
  public void checkOccurrence(Object value, ValueContextForValidation context)
  {
    // No check is made on a null value or when compilation left no context, so an unresolved table
    // reports nothing here.
    if (value == null || this.facetContext == null)
    {
      return;
    }
    String pk = value.toString();
    Adaptation record = lookupRecordByTableRefValue(pk, context);
    // At most one message is added: a missing record is reported without consulting the filter.
    if (record == null)
    {
      context.addMessage(getValidationMessageForUndefinedRecord(pk));
      return;
    }
    TableRefFilter filter = this.facetContext.getFilter();
    // A record that exists but is rejected by the filter is reported with the key it was given.
    if (filter != null && !filter.accept(record, context))
    {
      context.addMessage(getFilterValidationMessageForNotAcceptedRecord(pk));
    }
  }

  @Override
  protected List listValues(boolean internalValues, ValueContext valueContext)
  {
    // Collects the written primary keys of the records the request returns, in the request's
    // order, which is the default sort when one is defined.
    List values = new ArrayList();
    RequestResult result = getRequest(valueContext).execute();
    try
    {
      for (Adaptation record; (record = result.nextAdaptation()) != null;)
      {
        values.add(record.getOccurrencePrimaryKey().format());
      }
    }
    finally
    {
      // The result is closed even when reading a record throws.
      result.close();
    }
    return internalValues ? convertListOfExternalValuesToListOfIccInternalValues(values) : values;
  }

  @Override
  public String toDisplayString(DisplayPolicyImpl policy, ValueContextInternal context)
  {
    // The container name is added only when the reference declares a container.
    String path = getTablePath().format();
    if (getContainerReference() == null)
    {
      return policy.formatUserMessage(EbxMessages.get_Facet_Table_Path(path));
    }
    return policy.formatUserMessage(
        EbxMessages.get_Facet_Table_Path_Container(path, getContainerReference().getStringName()));
  }
}
