/*
 * Compiles and evaluates an association node. Setup picks the link, either a link table or a table
 * reference inverse, then checks and prepares it. It then compiles the optional filter and
 * constraint predicates against the target table node and checks the cardinality. On each failure
 * it records a compilation error where the code adds one, marks the function as failed and stops.
 * After a successful setup, the result, the target table, and the container data set and data
 * space all come from the chosen link. The cardinality and the predicate then become a constraint
 * on the whole table.
 */
package com.valbenia.cce.association;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.xpath.XPpContextualPredicate;
import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.SchemaConstants;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.ValueFunctionContextImpl;
import com.daldador.base.text.UserMessage;
import com.valbenia.cce.validation.constraint.FacetOnSetConstraint;
import com.valbenia.cce.validation.constraint.RcsConstraintFactory;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.ValueFunctionContext;

import java.util.Locale;

/**
 * Value function of an association node: the records of a target table
 * linked to the current record, through a link table or through the foreign
 * keys of the target table (table reference inverse), with an optional
 * filter, cardinality and constraint predicate.
 */
public class SncCfAssociationFunction extends SncCfLogicalLinkFunction
{
  /**
   * When both link kinds are set, setup uses the link table and ignores the inverse.
   */
  private SncAssociationLinkTable linkTable;
  private SncAssociationTableRefInverse tableRefInverse;
  private String xPathFilter;
  private JavaBeanSpecification constraintPredicateSpec;

  /**
   * Set by setup to the chosen link; it stays null before setup or when neither link is given.
   */
  private SncAssociationAbstractImpl associationLink;
  private XPpContextualPredicate filterPredicate;

  // *** bean properties ***

  public SncAssociationLinkTable getLinkTable()
  {
    return this.linkTable;
  }

  public void setLinkTable(SncAssociationLinkTable linkTable)
  {
    this.linkTable = linkTable;
  }

  public SncAssociationTableRefInverse getTableRefInverse()
  {
    return this.tableRefInverse;
  }

  public void setTableRefInverse(SncAssociationTableRefInverse tableRefInverse)
  {
    this.tableRefInverse = tableRefInverse;
  }

  public String getXPathFilter()
  {
    return this.xPathFilter;
  }

  public void setXPathFilter(String xPathFilter)
  {
    this.xPathFilter = xPathFilter;
  }

  public JavaBeanSpecification getConstraintPredicateSpec()
  {
    return this.constraintPredicateSpec;
  }

  public void setConstraintPredicateSpec(JavaBeanSpecification constraintPredicateSpec)
  {
    this.constraintPredicateSpec = constraintPredicateSpec;
  }

  // *** compilation ***

  /** Checks the link, registers its dependencies and compiles its predicates. */
  public void setup(ValueFunctionContext context)
  {
    TNode node = (TNode) context.getSchemaNode();
    this.setTNode(node);
    SchemaCompiler compiler = ((ValueFunctionContextImpl) context).getCompiler();
    this.associationLink = this.linkTable != null ? (SncAssociationAbstractImpl) this.linkTable : this.tableRefInverse;
    if (this.associationLink == null)
    {
      // Neither link kind is defined: the error names this function and setup ends.
      compiler.addSpecificCompilationError(node, this.toStringId());
      this.setHasErrors();
      return;
    }
    // A failed check stops setup before the link is prepared.
    if (!this.associationLink.checkAssociation(this, node, context))
    {
      this.setHasErrors();
      return;
    }
    this.associationLink.prepare(context);
    // Both predicates are compiled on the target table node, with the association node as their
    // context.
    TNode targetTableNode = this.associationLink.getTargetTableNode();
    try
    {
      if (this.xPathFilter != null)
      {
        this.filterPredicate = new XPpContextualPredicate(this.xPathFilter, targetTableNode, node);
      }
      // The constraint expression is the XPath parameter of the predicate bean; without the bean
      // or the parameter, no constraint predicate is set.
      String constraint = this.constraintPredicateSpec == null ? null
          : this.constraintPredicateSpec.getParameterStringValueOrNull(SchemaConstants.XSD_ATTR_XPATH.getName());
      if (constraint != null)
      {
        this.setConstraintPredicateExpression(constraint);
        this.setConstraintPredicate(new XPpContextualPredicate(constraint, targetTableNode, node));
      }
    }
    catch (Exception e)
    {
      // A predicate that fails to compile adds the exception message to the error.
      compiler.addSpecificCompilationError(node, this.toStringId() + ": " + e.getMessage());
      this.setHasErrors();
      return;
    }
    if (!this.validateOccurs(compiler))
    {
      this.setHasErrors();
      return;
    }
    // Conversion to a whole-table constraint is allowed only with no filter or with a filter that
    // is not contextual; a contextual filter blocks it.
    this.setConvertibleOnConstraintOnSet(this.filterPredicate == null || !this.filterPredicate.isContextual());
  }

  // *** association ***

  public SncAssociationAbstractImpl getAssociationLink()
  {
    return this.associationLink;
  }

  public XPpContextualPredicate getFilterPredicate()
  {
    return this.filterPredicate;
  }

  public AdaptationTable getTargetTable(Adaptation record)
  {
    // Relies on a successful setup, since it reads the link that setup chose.
    return this.associationLink.getTargetTable(record);
  }

  @Override
  public AdaptationReference getContainerReference()
  {
    // Null until setup has chosen a link.
    return this.associationLink == null ? null : this.associationLink.getTargetDataSet();
  }

  @Override
  public HomeKey getContainerHome()
  {
    return this.associationLink == null ? null : this.associationLink.getTargetDataSpace();
  }

  @Override
  public RequestResult getResult(Adaptation startingRecord)
  {
    // The chosen link computes the records reached from the starting record.
    return this.associationLink.getAssociationResult(startingRecord);
  }

  /** The cardinality and the predicate are checked on the whole table at once. */
  @Override
  public FacetOnSetConstraint convertToConstraintOnSet(SchemaCompiler schemaCompiler)
  {
    return RcsConstraintFactory.createRcsConstraint(this);
  }

  @Override
  public boolean isAssociation()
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
    // For example, with a minimum of 2 the text is the function id followed by " < 2".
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
    return "association";
  }

  public String toDisplayString(Locale locale)
  {
    // Before setup sets the node, the kind name is shown instead of the node's label.
    return this.getTNode() == null ? this.getKindName() : this.getTNode().getLabel(locale);
  }
}
