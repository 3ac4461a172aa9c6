/*
 * Compiles and evaluates a selection node defined by one XPath expression. Setup splits the
 * expression into a table path and an optional predicate. It finds the table node in the local
 * schema, or in the linked data set's schema when another data set is named. It then compiles the
 * predicate and registers the dependencies. Error messages for the cardinality and the predicate
 * may come from the schema as beans. At run time a request is built on the selected table and
 * filtered by the predicate resolved against the starting record; no whole-table constraint is
 * produced.
 */
package com.valbenia.cce.association;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.xpath.XPpContextualPredicate;
import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.ValueFunctionContextImpl;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageLocalized;
import com.valbenia.cce.validation.constraint.FacetOnSetConstraint;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.ValueFunctionContext;
import com.valbenia.schema.info.SelectionLink;
import com.valbenia.view.xpath.utils.XPathExpressionUtils;

import java.util.Collections;

/**
 * Value function of a selection node: the records of a table, in this data
 * set or in another one, that an XPath expression selects from the current
 * record.
 */
public final class SncCfSelectFunction extends SncCfLogicalLinkFunction implements SelectionLink
{
  /**
   * Raw settings from the schema: container is the persistent name of another data set, and
   * containerHome is a branch name.
   */
  private String xpath;
  private String container;
  private String containerHome;
  private JavaBeanSpecification minOccursErrorMessageSpec;
  private JavaBeanSpecification maxOccursErrorMessageSpec;
  private JavaBeanSpecification constraintPredicateErrorMessage;

  /**
   * Computed by setup from the settings above; the reference and the home key stay null when their
   * settings are absent.
   */
  private AdaptationReference containerReference;
  private HomeKey containerHomeKey;
  private Path containerPath;
  private TNode tableNode;
  private XPpContextualPredicate filterPredicate;

  // *** bean properties ***

  public String getXpath()
  {
    return this.xpath;
  }

  public void setXpath(String xpath)
  {
    this.xpath = xpath;
  }

  public String getContainer()
  {
    return this.container;
  }

  public void setContainer(String container)
  {
    this.container = container;
  }

  public void setContainerHome(String containerHome)
  {
    this.containerHome = containerHome;
  }

  public JavaBeanSpecification getMinOccursErrorMessageSpec()
  {
    return this.minOccursErrorMessageSpec;
  }

  public void setMinOccursErrorMessageSpec(JavaBeanSpecification spec)
  {
    this.minOccursErrorMessageSpec = spec;
  }

  public JavaBeanSpecification getMaxOccursErrorMessageSpec()
  {
    return this.maxOccursErrorMessageSpec;
  }

  public void setMaxOccursErrorMessageSpec(JavaBeanSpecification spec)
  {
    this.maxOccursErrorMessageSpec = spec;
  }

  public JavaBeanSpecification getConstraintPredicateErrorMessage()
  {
    return this.constraintPredicateErrorMessage;
  }

  public void setConstraintPredicateErrorMessage(JavaBeanSpecification spec)
  {
    this.constraintPredicateErrorMessage = spec;
  }

  // *** compilation ***

  /** Resolves the selected table and compiles the predicate of the expression. */
  public void setup(ValueFunctionContext context)
  {
    TNode node = (TNode) context.getSchemaNode();
    this.setTNode(node);
    SchemaCompiler compiler = ((ValueFunctionContextImpl) context).getCompiler();
    // With no expression nothing can be resolved, so setup stops after reporting the error.
    if (this.xpath == null)
    {
      compiler.addSpecificCompilationError(node, DMAErrorMessages.get_Dma_Errors_Select_Xpath_Undefined());
      this.setHasErrors();
      return;
    }
    try
    {
      // The table part of the expression, without its predicate, gives the path of the selected
      // table.
      this.containerPath = Path.parse(XPathExpressionUtils.extractTablePathExpression(this.xpath));
      if (this.container != null)
      {
        this.containerReference = AdaptationReference.forPersistentName(this.container);
      }
      if (this.containerHome != null)
      {
        this.containerHomeKey = HomeKey.forBranchName(this.containerHome);
      }
      // Without another data set, the path is resolved from the node being compiled. Otherwise the
      // compiler gives the root node of the linked data set, which may be null.
      TNode root = this.containerReference == null ? node
          : compiler.getRootNodeForInterInstanceLink(this.containerPath, this.containerReference,
              this.containerHomeKey, context, this);
      this.tableNode = root == null ? null : root.getTNodeOrNull(this.containerPath);
      // An unknown table or an unresolved data set fails, with the expression as the error text.
      if (this.tableNode == null)
      {
        compiler.addSpecificCompilationError(node, this.xpath);
        this.setHasErrors();
        return;
      }
      String predicate = XPathExpressionUtils.extractPredicateExpression(this.xpath);
      if (predicate != null)
      {
        // The predicate is compiled against the selected table with the select node as context,
        // and it is recorded as a local dependency.
        this.filterPredicate = new XPpContextualPredicate(predicate, this.tableNode, node);
        this.addLocalDependencies(Collections.singletonList(predicate));
      }
      // Registers the table path as a dependency; for a local selection the reference and the home
      // key passed here are null.
      this.addReferenceDependencies(this.containerReference, this.containerHomeKey,
          Collections.singletonList(this.containerPath.format()), root, context);
    }
    catch (Exception e)
    {
      // Parse and resolution failures add the exception message after the expression.
      compiler.addSpecificCompilationError(node, this.xpath + ": " + e.getMessage());
      this.setHasErrors();
      return;
    }
    // Each message is built only when its bean is defined; otherwise it is null.
    this.setMinOccursValidationMessage(toMessage(this.minOccursErrorMessageSpec, compiler));
    this.setMaxOccursValidationMessage(toMessage(this.maxOccursErrorMessageSpec, compiler));
    this.setLocalizedMessage(toMessage(this.constraintPredicateErrorMessage, compiler));
    if (!this.validateOccurs(compiler))
    {
      this.setHasErrors();
    }
  }

  /** @return the message that the schema defines for the select, null if none. */
  private static UserMessageLocalized toMessage(JavaBeanSpecification spec, SchemaCompiler compiler)
  {
    // The bean must produce a localized user message, or the cast fails.
    return spec == null ? null : (UserMessageLocalized) spec.createBeanAndInitializeIt(compiler);
  }

  // *** selection ***

  public Path getContainerPath()
  {
    return this.containerPath;
  }

  @Override
  public AdaptationReference getContainerReference()
  {
    return this.containerReference;
  }

  @Override
  public HomeKey getContainerHome()
  {
    return this.containerHomeKey;
  }

  public SchemaNode getTableNode()
  {
    return this.tableNode;
  }

  public String getXPathString()
  {
    return this.xpath;
  }

  /** @return the expression of the selection, its predicate resolved on the record. */
  public String getResolvedXPathExpression(Adaptation record)
  {
    if (this.filterPredicate == null)
    {
      // With no predicate, the expression is just the table path.
      return this.containerPath.format();
    }
    // The predicate is resolved against the record's values, written back as XPath, then joined to
    // the table path.
    String predicate = this.filterPredicate.getResolvedPredicate(record.createValueContext()).toXPathExpression();
    return XPathExpressionUtils.buildXPathExpression(this.containerPath.format(), predicate);
  }

  @Override
  public RequestResult getResult(Adaptation startingRecord)
  {
    return this.getRequest(startingRecord).execute();
  }

  /** @return the request on the records that the link selects from the given record. */
  public Request getRequest(Adaptation startingRecord)
  {
    // The data set comes from getInstanceToBeUsed on the record's value context, and the table is
    // then looked up there by the container path.
    Adaptation instance = this.getInstanceToBeUsed(startingRecord.createValueContext());
    AdaptationTable table = instance.getTable(this.containerPath);
    Request request = table.createRequest();
    if (this.filterPredicate != null)
    {
      // The filter is resolved for each starting record, so the same select can return different
      // rows for different records.
      request.setSpecificFilter(this.filterPredicate.getResolvedPredicate(startingRecord.createValueContext()));
    }
    return request;
  }

  public RequestResult getSelectionResult(Adaptation recordOfContainer)
  {
    // Same as getResult on the given record.
    return this.getResult(recordOfContainer);
  }

  /** A selection is computed on request; it adds no constraint on the table. */
  @Override
  public FacetOnSetConstraint convertToConstraintOnSet(SchemaCompiler schemaCompiler)
  {
    // A select registers no constraint on the whole table, unlike an association.
    return null;
  }

  @Override
  public boolean isSelectionLink()
  {
    return true;
  }

  // *** messages ***

  @Override
  protected UserMessage buildPredicateMessage(String objectToFind)
  {
    return EbxMessages.get_Association_Filter_Predicate(objectToFind);
  }

  @Override
  protected UserMessage createMinOccursMessage()
  {
    return UserMessage.createError(this.toStringId() + " < " + this.getMinOccurs());
  }

  @Override
  protected UserMessage createMaxOccursMessage()
  {
    return UserMessage.createError(this.toStringId() + " > " + this.getMaxOccurs());
  }

  @Override
  protected String getKindName()
  {
    return "select";
  }

  public String toDisplayString(java.util.Locale locale)
  {
    return this.getTNode() == null ? this.getKindName() : this.getTNode().getLabel(locale);
  }
}
