/*
 * Writes XML Schema declarations for the records of a table into the writer of the serializer set
 * beforehand, in one of two modes fixed at creation. In data mode, each terminal field becomes an
 * element typed by its own XS type, optional or required, repeated for lists and nillable outside
 * the key, and the table element receives the technical attributes. In access-rights mode, each
 * field becomes an optional string element, and simple nodes skip the serializer's filter. A
 * complex node opens an element, complex type and sequence before its children and closes them
 * afterwards. The table node itself is skipped when the record is written as the content of a
 * complex type.
 */
package com.valbenia.dataservices.util.wsdl;

import com.daldador.base.schema.definition.SchemaConstants;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TypeName;
import com.daldador.base.schema.definition.XsAttributeLocal;
import com.valbenia.dataservices.WSDLStreamWriter;
import com.valbenia.dataservices.tables.DsvTableOperationHandler;
import com.valbenia.dataservices.util.DsvEnhancedTNodeVisitor;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.service.OperationException;

import java.util.Map;

/**
 * Writes, in the schema part of a WSDL, the structure of the records of a table: either their
 * data, with the types of the fields, or their access rights, one string per field.
 */
public final class DsvWSDLTNodeVisitor extends DsvEnhancedTNodeVisitor
{
  private static final String XS = "xs";
  private static final String ELEMENT = "element";
  private static final String COMPLEX_TYPE = "complexType";
  private static final String SEQUENCE = "sequence";
  private static final String SIMPLE_TYPE = "simpleType";
  private static final String RESTRICTION = "restriction";
  private static final String UNBOUNDED = "unbounded";
  private static final String ZERO = "0";
  private static final String TRUE = "true";

  /**
   * DATA declares the type of each field; ACCESS_RIGHTS declares one string per field.
   */
  private static enum Mode
  {
    DATA, ACCESS_RIGHTS
  }

  private final Mode mode;
  private final DsvTableOperationHandler handler;
  private final boolean isDsvSoapIO;
  private final boolean isComplexType;
  /**
   * Null until setSerializer is called, and writer() dereferences it, so it must be set before any
   * visit.
   */
  private DsvWSDLSchemaDependantGenerator serializer;
  private String currentTable;
  private Map<TNode, DsaWSDLTableDesc> associationOnTables;
  private String referenceName;

  private DsvWSDLTNodeVisitor(Mode mode, DsvTableOperationHandler handler, boolean isDsvSoapIO, boolean isComplexType)
  {
    this.mode = mode;
    this.handler = handler;
    this.isDsvSoapIO = isDsvSoapIO;
    this.isComplexType = isComplexType;
  }

  /**
   * @param isDsvSoapIO whether the types are those of the data services messages, where every field
   *          but the primary key may be omitted.
   * @param isComplexType whether the record is written as the content of a complex type, not as an element.
   */
  public static DsvWSDLTNodeVisitor getTNodeVisitorForData(DsvTableOperationHandler handler, boolean isDsvSoapIO, boolean isComplexType)
  {
    return new DsvWSDLTNodeVisitor(Mode.DATA, handler, isDsvSoapIO, isComplexType);
  }

  public static DsvWSDLTNodeVisitor getTNodeVisitorForAccessRights(DsvTableOperationHandler handler)
  {
    // Access-rights records are always written as complex-type content and never follow the data
    // services message rules.
    return new DsvWSDLTNodeVisitor(Mode.ACCESS_RIGHTS, handler, false, true);
  }

  public void setSerializer(DsvWSDLSchemaDependantGenerator serializer)
  {
    this.serializer = serializer;
  }

  public void setCurrentTable(String currentTable)
  {
    this.currentTable = currentTable;
  }

  public String getCurrentTable()
  {
    return this.currentTable;
  }

  /** The descriptions of the tables of the branch, by table node, for the associations. */
  public void setAssociationOnTables(Map<TNode, DsaWSDLTableDesc> associationOnTables)
  {
    this.associationOnTables = associationOnTables;
  }

  /** The suffix of the names of the types written for this record. */
  public void setReferenceName(String referenceName)
  {
    this.referenceName = referenceName;
  }

  private WSDLStreamWriter writer()
  {
    return this.serializer.getWriter();
  }

  private static String attribute(XsAttributeLocal attribute)
  {
    return attribute.getName();
  }

  @Override
  protected boolean visitComplexNode(TNode node) throws OperationException
  {
    return this.serializer.isNodeAllowed(node);
  }

  @Override
  protected boolean visitSimpleNode(TNode node) throws OperationException
  {
    // In DATA mode a field the serializer rejects gets no element; in ACCESS_RIGHTS mode this
    // check is skipped.
    if (this.mode == Mode.DATA && !this.serializer.isNodeAllowed(node))
      return false;
    // Only fields of a table record that are not select nodes, and that are terminal values or lie
    // below one, are declared; the others return false and write nothing.
    if (!node.isTableOccurrenceNode() || node.isSelectNode())
      return false;
    if (!node.isTerminalValue() && !node.isTerminalValueDescendant())
      return false;
    WSDLStreamWriter writer = writer();
    // The element is named after the last step of the node's path in the dataset.
    writer.addAttribute(attribute(SchemaConstants.XSD_ATTR_NAME), node.getPathInAdaptation().getLastStep().format());
    if (this.mode == Mode.DATA)
    {
      if (node.isList())
        writer.addAttribute(attribute(SchemaConstants.XSD_ATTR_MAX_OCCURS), UNBOUNDED);
      // Example: a primary key that is not auto-incremented, with isDsvSoapIO false, keeps the
      // default minOccurs and is therefore required; an auto-incremented key, any non-key field,
      // or any field in data services messages gets minOccurs 0. Non-key fields are also nillable,
      // and keys never are.
      if (!node.isPrimaryKey() || node.isAutoIncrement() || this.isDsvSoapIO)
        writer.addAttribute(attribute(SchemaConstants.XSD_ATTR_MIN_OCCURS), ZERO);
      if (!node.isPrimaryKey())
        writer.addAttribute(attribute(SchemaConstants.XSD_ATTR_NILLABLE), TRUE);
    }
    else
    {
      // Every access-rights element is optional, and it is never repeated or nillable.
      writer.addAttribute(attribute(SchemaConstants.XSD_ATTR_MIN_OCCURS), ZERO);
    }
    writer.writeStart(ELEMENT, XS);
    if (node.getType().hasLabelOrDescription())
      writer.writeDocumentation(node.getLabel());
    writer.writeStart(SIMPLE_TYPE, XS);
    // Access rights are declared as xs:string whatever the field's own type, and the type is
    // expressed as an empty restriction of that base.
    SchemaTypeName type = this.mode == Mode.DATA ? node.getXsTypeName() : SchemaTypeName.XS_STRING;
    writer.addAttribute(attribute(SchemaConstants.XSD_ATTR_BASE), ((TypeName) type).getName());
    writer.writeStartEnd(RESTRICTION, XS);
    writer.writeEnd(SIMPLE_TYPE, XS);
    writer.writeEnd(ELEMENT, XS);
    return true;
  }

  @Override
  protected void beforeVisitComplexNode(TNode node) throws OperationException
  {
    // With isComplexType, the table node opens no element, so its children go straight into the
    // enclosing sequence; afterVisitComplexNode skips the matching closes, which keeps the tags
    // balanced.
    if (node.isTableNode() && this.isComplexType)
      return;
    WSDLStreamWriter writer = writer();
    writer.addAttribute(attribute(SchemaConstants.XSD_ATTR_NAME), node.getPathInAdaptation().getLastStep().format());
    // A group that can occur more than once is declared unbounded, and every group is optional.
    if (node.getMaxOccurs() > 1)
      writer.addAttribute(attribute(SchemaConstants.XSD_ATTR_MAX_OCCURS), UNBOUNDED);
    writer.addAttribute(attribute(SchemaConstants.XSD_ATTR_MIN_OCCURS), ZERO);
    writer.writeStart(ELEMENT, XS);
    writer.writeStart(COMPLEX_TYPE, XS);
    writer.writeStart(SEQUENCE, XS);
  }

  @Override
  protected void afterVisitComplexNode(TNode node) throws OperationException
  {
    if (node.isTableNode() && this.isComplexType)
      return;
    WSDLStreamWriter writer = writer();
    writer.writeEnd(SEQUENCE, XS);
    // Technical attributes go after the sequence and inside the complex type, and only on the
    // table element in DATA mode; with isComplexType the table node returns early, so none are
    // added.
    if (node.isTableNode() && this.mode == Mode.DATA)
      this.serializer.addTechnicalAttributes();
    writer.writeEnd(COMPLEX_TYPE, XS);
    writer.writeEnd(ELEMENT, XS);
  }

  @Override
  protected void beforeVisitSimpleNode(TNode node)
  {
  }

  @Override
  protected void afterVisitSimpleNode(TNode node)
  {
  }

  @Override
  protected boolean isByReferenceType()
  {
    return false;
  }

  @Override
  protected boolean visitUDA(TNode node) throws OperationException
  {
    // A UDA node becomes a single empty element of type OSD_UDA, always optional and unbounded
    // when it is a list.
    WSDLStreamWriter writer = writer();
    writer.addAttribute(attribute(SchemaConstants.XSD_ATTR_NAME), node.getPathInAdaptation().getLastStep().format());
    writer.addAttribute(attribute(SchemaConstants.XSD_ATTR_TYPE), ((TypeName) SchemaTypeName.OSD_UDA).getName());
    if (node.isList())
      writer.addAttribute(attribute(SchemaConstants.XSD_ATTR_MAX_OCCURS), UNBOUNDED);
    writer.addAttribute(attribute(SchemaConstants.XSD_ATTR_MIN_OCCURS), ZERO);
    writer.writeStartEnd(ELEMENT, XS);
    return true;
  }
}
