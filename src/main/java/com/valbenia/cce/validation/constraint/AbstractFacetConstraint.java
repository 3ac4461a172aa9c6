package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.IccComparator;
import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.ConstraintHolder;
import com.daldador.base.schema.definition.ConstraintKey;
import com.daldador.base.schema.definition.Facet;
import com.daldador.base.schema.definition.FacetBridge;
import com.daldador.base.schema.definition.FacetValidationMode;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.SchemaNodeLabelToDisplay;
import com.daldador.base.schema.definition.SchemaNodeValueToDisplay;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.dependency.validation.SdpDependencyBuilder;
import com.daldador.base.schema.dependency.validation.SdpDependencyType;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.DisplayCursor;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.OFormat;
import com.daldador.base.text.OLayout;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageBridge;
import com.valbenia.cce.icc.ValueAdapter;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.instance.ValueContextForValidationOnRecord;
import com.valbenia.instance.ValueContextForValidationOnTable;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.ConstraintOnNull;
import com.valbenia.schema.ConstraintOnTable;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.info.SchemaFacet;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * The compiled form of a facet defined on a node of a data model: it checks
 * the values of the node, describes the facet, and records the dependencies
 * that its validation has on other nodes.
 * <p>
 * A facet constraint is created from its {@link Facet} definition by
 * {@link #newFacetConstraint(Facet, TNode, SchemaCompiler)}, then compiled in
 * two steps: {@link #compile(SchemaCompiler)} and
 * {@link #compileLast(SchemaCompiler)}.
 */
public abstract class AbstractFacetConstraint implements SchemaFacet, Constraint2, ConstraintHolder
{
  // flags read by the compilation and validation loops
  public static boolean fallThrough = false;
  public static boolean stopEarly = false;
  public static boolean singleIteration = false;
  public static boolean strictMode = false;
  public static boolean flag = false;
  public static boolean controlFlag = false;
  public static boolean continueDepRegistering = false;

  private final Facet facetDefinition;
  private final TNode tNode;
  /**
   * Starts UNKNOWN; compilation turns it to LOCAL unless a dependency was declared or the facet is
   * a script.
   */
  private SdpDependencyType dependencyType = SdpDependencyType.UNKNOWN;
  /**
   * Set through setHasErrors; once true, compileLast builds no table-wide constraint.
   */
  private boolean hasErrors = false;
  /**
   * Built on first request, from the node and this constraint.
   */
  private ConstraintKey constraintKey;
  /**
   * Null until compileLast, and stays null when the facet had errors or has no table-wide form.
   */
  private FacetConstraint2 rcsFacet;

  /**
   * The compiler is not kept; compile and compileLast receive it again.
   */
  protected AbstractFacetConstraint(Facet facetDefinition, TNode tNode, SchemaCompiler compiler)
  {
    this.facetDefinition = facetDefinition;
    this.tNode = tNode;
  }

  /** Creates the constraint that checks the given facet on the node. */
  public static AbstractFacetConstraint newFacetConstraint(Facet facet, TNode tNode, SchemaCompiler compiler)
  {
    // The facet dispatches to the visitor, which builds the constraint for its own kind of facet.
    ConstraintFacetVisitor visitor = new ConstraintFacetVisitor(tNode, compiler);
    facet.accept(visitor);
    return visitor.getFacet();
  }

  // *** compilation ***

  /** First step of the compilation: validation properties and own features. */
  public final void compile(SchemaCompiler compiler)
  {
    // compile runs these three steps in this order; subclasses override the last two.
    this.facetDefinition.getFacetValidation().setup(this, this.tNode, compiler);
    this.setupFeatures(compiler);
    this.compileFacet(compiler);
  }

  /** Last step of the compilation, once every node of the model is compiled. */
  public final void compileLast(SchemaCompiler compiler)
  {
    // Runs before the error test below, so errors reported by overriding code here still prevent
    // the table-wide constraint.
    this.setupLastFeatures1(compiler);
    if (!this.hasErrors)
    {
      this.rcsFacet = this.buildRcsFacet(compiler);
    }
  }

  protected void setupFeatures(SchemaCompiler compiler)
  {
    this.facetDefinition.setup_basic(this.tNode, compiler);
  }

  /**
   * Completes the setup of the features: a facet that declared no dependency, and is no
   * script, depends on its own node only.
   */
  protected final void completeSetup(SchemaCompiler compiler)
  {
    // A script keeps UNKNOWN, so any change of the node's table revalidates it.
    if (this.dependencyType == SdpDependencyType.UNKNOWN && !this.isFacetConstraintScript())
    {
      this.dependencyType = SdpDependencyType.LOCAL;
    }
  }

  /** Compiles the values that the facet defines (bounds, excluded values...). */
  protected void compileFacet(SchemaCompiler compiler)
  {
  }

  protected void setupLastFeatures1(SchemaCompiler compiler)
  {
    if (this.dependencyType == SdpDependencyType.UNKNOWN && !this.isFacetConstraintScript())
    {
      this.dependencyType = SdpDependencyType.LOCAL;
    }
  }

  /**
   * Checks that the facet can be held by the column of a mapped table: a
   * decimal column needs the total digits to hold the fraction digits.
   */
  protected final void checkTableMapping(SchemaCompiler compiler)
  {
    // Only a decimal node without a totalDigits facet is reported; the error text is the facet's
    // log form.
    if (this.tNode.getType().isSimpleType_BigDecimal() && this.tNode.getFacetTotalDigits() == null)
    {
      compiler.addSpecificCompilationError(this.tNode, this.facetDefinition.toStringForLog());
    }
  }

  /**
   * @return the constraint that checks the facet on all the records of a
   *         table at once, null if the facet is only checked value by value.
   */
  protected FacetConstraint2 buildRcsFacet(SchemaCompiler compiler)
  {
    return null;
  }

  public final FacetConstraint2 getRcsFacet()
  {
    return this.rcsFacet;
  }

  public final boolean isConvertibleToFacetOnSet()
  {
    // True only once compileLast, without errors, has built a table-wide constraint.
    return this.rcsFacet != null;
  }

  public final void setHasErrors()
  {
    this.hasErrors = true;
  }

  public final boolean hasErrors()
  {
    return this.hasErrors;
  }

  // *** validation ***

  public abstract void checkOccurrence(Object value, ValueContextForValidation context)
      throws InvalidSchemaException;

  /** Checks a value of the node; each item of a list is checked on its own. */
  public void checkInstance_externalValue(Object value, ValueContextForValidation context)
  {
    // A List is split only when the node itself is a list; on another node it is checked as one
    // value.
    if (value instanceof List && this.tNode.isList())
    {
      for (Iterator it = ((List) value).iterator(); it.hasNext();)
      {
        Object item = it.next();
        // Null items are skipped unless the facet is on a mandatory field, which has to see them.
        if (item != null || this.isFacetOnMandatoryField())
        {
          this.checkOccurrence(item, context);
        }
      }
      // The list is never checked as a whole, and an empty list checks nothing.
      return;
    }
    // A null value reaches only the mandatory-field facet.
    if (value == null && !this.isFacetOnMandatoryField())
    {
      return;
    }
    this.checkOccurrence(value, context);
  }

  public void checkRecord(ValueContextForValidationOnRecord context)
  {
    ConstraintOnTable constraint = this.getConstraintOnTable();
    // Only a table constraint with a record-level check acts here; any other does nothing on a
    // single record.
    if (constraint instanceof com.valbenia.schema.ConstraintOnTableWithRecordLevelCheck)
    {
      ((com.valbenia.schema.ConstraintOnTableWithRecordLevelCheck) constraint).checkRecord(context);
    }
  }

  public void checkTable(ValueContextForValidationOnTable context)
  {
    // Nothing is checked on the table when compileLast built no table-wide constraint.
    if (this.rcsFacet != null)
    {
      this.rcsFacet.checkTable(context);
    }
  }

  /** @return true if the facet checks the internal (ICC) form of the value. */
  public boolean isWorkingOnInternalIccValue()
  {
    return false;
  }

  public UserMessage createValidationMessage(Object value, UserMessage template,
      ValueContextForValidation context)
  {
    // The template's messages are copied with the node label and the displayed value as arguments.
    return UserMessageBridge.copyMessages(template, this.createMessageArguments(value, context));
  }

  protected Object[] createMessageArguments(Object value, ValueContextForValidation context)
  {
    // Argument 0 is the node label and argument 1 the value as displayed; templates depend on that
    // order.
    return new Object[] { SchemaNodeLabelToDisplay.forNode(context.getNode()),
        SchemaNodeValueToDisplay.forValueAndContext(value, context) };
  }

  /** @return the adapter of the values the facet checks: the items of a list node. */
  protected final ValueAdapter getValueAdapter()
  {
    // For a list node the facet checks single items, so the item adapter is used.
    return this.tNode.isList() ? this.tNode.getIccAdapterForListElement() : this.tNode.getIccAdapter();
  }

  /** @return the comparator of the values the facet checks. */
  protected final IccComparator getComparator()
  {
    return this.getValueAdapter().getIccComparator();
  }

  /** Compiles a value that the facet defines into the internal (ICC) form it checks against. */
  protected final Object compileValue(Object externalValue, SchemaCompiler compiler)
  {
    // The compiler is not used; the value is converted with the adapter of the node.
    return this.toIccInternalValue(externalValue);
  }

  protected final Object toIccInternalValue(Object externalValue)
  {
    return this.getValueAdapter().convertExternalValueOrNullToInternalIccValue(externalValue);
  }

  protected final Object toExternalValue(Object iccValue)
  {
    return this.getValueAdapter().convertToExternalValueIncludingNull(iccValue);
  }

  /** @return the message of the facet, as defined or by default. */
  public UserMessage getErrorMessageTemplate()
  {
    return this.facetDefinition.getValidationMessage();
  }

  // *** dependencies ***

  public final SdpDependencyType getDependencyType()
  {
    return this.dependencyType;
  }

  public final void setDependencyType(SdpDependencyType dependencyType)
  {
    this.dependencyType = dependencyType;
  }

  public final boolean addDependencyToLocalModify(TNode from, TNode to)
  {
    // Returns false, registering nothing, when the source node cannot carry dependencies.
    if (SdpDependencyBuilder.cannotDefineDependencies(from))
    {
      return false;
    }
    SdpDependencyBuilder.SINGLETON.addDependencyToLocalModify(from, to, this);
    return true;
  }

  public final boolean addDependencyToInsertDeleteAndModify(TNode from, TNode to)
  {
    // Same rule: false and nothing registered when the source node cannot carry dependencies.
    if (SdpDependencyBuilder.cannotDefineDependencies(from))
    {
      return false;
    }
    SdpDependencyBuilder.SINGLETON.addDependencyToInsertDeleteAndModify(from, to, this);
    return true;
  }

  public final void addDependencyToInsertAndDelete(boolean toLeaf, TNode from, TNode to)
  {
    SdpDependencyBuilder.SINGLETON.addDependencyToInsertAndDelete(toLeaf, from, to, this);
  }

  public final void addDependencyToInsertAndDeleteInOtherInstance(boolean toLeaf, TNode from,
      TNode tableNode, AdaptationReference container, HomeKey containerHome, Repository repository)
  {
    SdpDependencyBuilder.SINGLETON.addDependencyToInsertAndDeleteInOtherInstance(
        toLeaf, from, tableNode, container, containerHome, this, repository);
  }

  public final boolean addDependencyToInsertDeleteAndModifyInOtherInstance(boolean toLeaf, TNode from,
      TNode nodeInScope, AdaptationReference container, HomeKey containerHome, Repository repository)
  {
    // Same rule as the local variants: false and nothing registered when the source node cannot
    // carry dependencies.
    if (SdpDependencyBuilder.cannotDefineDependencies(from))
    {
      return false;
    }
    // A node inside a table is replaced by its table node; the node itself is still passed as the
    // scope.
    TNode tableNode = nodeInScope.isTableNode() ? nodeInScope : (TNode) nodeInScope.getTableNode();
    SdpDependencyBuilder.SINGLETON.addDependencyToInsertDeleteAndModifyInOtherInstance(
        toLeaf, from, tableNode, nodeInScope, container, containerHome, this, repository);
    return true;
  }

  /** Marks the dependencies of the facet as unknown: any change of the node's table revalidates it. */
  public final void setDependencyToUnknown(TNode node)
  {
    // Also marks the node, whose dependencies then record that one of its constraints is unknown.
    this.dependencyType = SdpDependencyType.UNKNOWN;
    node.getDependencies().setHasUnknownConstraint();
  }

  // *** ConstraintHolder ***

  public final ConstraintKey getConstraintKey()
  {
    // Created once and cached; later calls return the same key.
    if (this.constraintKey == null)
    {
      this.constraintKey = ConstraintKey.createKey(this.tNode, this);
    }
    return this.constraintKey;
  }

  public String toDisplayString(Locale locale)
  {
    // No context is given, so the description does not depend on a record.
    return this.toDisplayString(DisplayPolicyFactory.getPolicyForLocale(locale), null);
  }

  public AdaptationReference getContainerReferenceOrNull()
  {
    return null;
  }

  public HomeKey getContainerHomeOrNull()
  {
    return null;
  }

  // *** description ***

  public abstract String toDisplayString(DisplayPolicyImpl policy, ValueContextInternal context);

  public String getDocumentation(Locale locale, ValueContext context)
  {
    return this.toDisplayString(DisplayPolicyFactory.getPolicyForLocale(locale),
        (ValueContextInternal) context);
  }

  public final Facet getFacetDefinition()
  {
    return this.facetDefinition;
  }

  public final TNode getTNode()
  {
    return this.tNode;
  }

  public JavaBeanSpecification getSpec()
  {
    return this.facetDefinition.getSpec();
  }

  public final int getFacetIndex()
  {
    return this.facetDefinition.getFacetIndex();
  }

  public final FacetValidationMode getFacetValidationMode()
  {
    return this.facetDefinition.getFacetValidation().getValidationMode();
  }

  /** @return true if the facet is never checked. */
  public final boolean isExcluded()
  {
    FacetValidationMode mode = this.getFacetValidationMode();
    // No validation mode means the facet is checked.
    return mode != null && mode.isNever();
  }

  /**
   * @return the validation message of the facet for the node: the message built from the
   *         facet's template, which a facet may complete.
   */
  public UserMessage customizeMessage(TNode node, Object[] parameters, UserMessage message,
      ValueContext context)
  {
    // Returns the message unchanged; a subclass overrides this to complete it.
    return message;
  }

  /** @return true if an error of the facet blocks the commit of the change. */
  public final boolean isBlockingValidationMode()
  {
    FacetValidationMode mode = this.getFacetValidationMode();
    // No validation mode means the facet's errors do not block the commit.
    return mode != null && mode.isBlocksCommit();
  }

  /**
   * @return true if the column of a mapped table already enforces the facet
   *         (its length or its digits).
   */
  public final boolean isStructuralConstraintInDatabaseMappedMode()
  {
    // Only a node in a table whose mapping explicitly defines a mapped table counts; there the
    // column itself limits the length and the digits.
    if (!this.tNode.isTableOccurrenceNode()
        || !this.tNode.getTableMapping().isExplicitlyDefiningMappedTable())
    {
      return false;
    }
    return this.isFacetLength() || this.isFacetMaxLength()
        || this.isFacetTotalDigits() || this.isFacetFractionDigits();
  }

  /** @return true if a constraint on table can also be checked on user input. */
  public final boolean isFacetConstraintOnTableCheckableAtUserInput()
  {
    ConstraintOnTable constraint = this.getConstraintOnTable();
    // The same test that checkRecord applies before it checks anything.
    return constraint instanceof com.valbenia.schema.ConstraintOnTableWithRecordLevelCheck;
  }

  public boolean isFacetConstraintScript()
  {
    return false;
  }

  public boolean isFacetEnumerationDependentOnOccurrenceContext()
  {
    return false;
  }

  /** @return true if the facet enumerates the records of a history table. */
  public boolean isHistoryTableView()
  {
    // Both are needed: a history data model and an enumeration on a table reference.
    return this.tNode.getSchema().isHistorySchema() && this.isEnumerationTableRef();
  }

  /** @return how the values of the node are displayed; plain by default. */
  public OLayout getLayout()
  {
    return OLayout.NO_LABELING;
  }

  /** @return the cursor on the possible values of the node, null if they are not enumerated. */
  public DisplayCursor getLayout_NewCursor(OFormat format, ValueContextInternal context, DisplayPolicyImpl policy)
  {
    return null;
  }

  public ConstraintEnumeration getConstraintEnumeration()
  {
    return null;
  }

  public ConstraintOnNull getConstraintOnNull()
  {
    return null;
  }

  public ConstraintOnTable getConstraintOnTable()
  {
    return null;
  }

  public UniquenessConstraint getUniquenessConstraint()
  {
    return null;
  }

  public final boolean isXMLSchemaCompatible()
  {
    return this.facetDefinition.isXMLSchemaCompatible();
  }

  /** @return the name of the facet in the schema. */
  public final String getXMLSchemaName()
  {
    return FacetBridge.getDomName(this.facetDefinition);
  }

  // *** kinds of facet (SchemaFacet) ***

  public final boolean isFacetUnique() { return this.facetDefinition.isFacetUnique(); }
  public final boolean isFacetOnMandatoryField() { return this.facetDefinition.isFacetOnMandatoryField(); }
  public final boolean isFacetLength() { return this.facetDefinition.isFacetLength(); }
  public final boolean isFacetMinLength() { return this.facetDefinition.isFacetMinLength(); }
  public final boolean isFacetMaxLength() { return this.facetDefinition.isFacetMaxLength(); }
  public final boolean isFacetPattern() { return this.facetDefinition.isFacetPattern(); }
  public final boolean isFacetOResource() { return this.facetDefinition.isFacetOResource(); }
  public final boolean isEnumerationList() { return this.facetDefinition.isEnumerationList(); }
  public final boolean isEnumerationNomenclature() { return this.facetDefinition.isEnumerationNomenclature(); }
  public final boolean isFacetEnumeration() { return this.facetDefinition.isFacetEnumeration(); }
  public final boolean isEnumerationTableRef() { return this.facetDefinition.isEnumerationTableRef(); }
  public final boolean isFacetBoundaryMaxInclusive() { return this.facetDefinition.isFacetBoundaryMaxInclusive(); }
  public final boolean isFacetBoundaryMaxExclusive() { return this.facetDefinition.isFacetBoundaryMaxExclusive(); }
  public final boolean isFacetBoundaryMinExclusive() { return this.facetDefinition.isFacetBoundaryMinExclusive(); }
  public final boolean isFacetBoundaryMinInclusive() { return this.facetDefinition.isFacetBoundaryMinInclusive(); }
  public final boolean isFacetTotalDigits() { return this.facetDefinition.isFacetTotalDigits(); }
  public final boolean isFacetFractionDigits() { return this.facetDefinition.isFacetFractionDigits(); }
  public final boolean isFacetExcludeValue() { return this.facetDefinition.isFacetExcludeValue(); }
  public final boolean isFacetExcludeSegment() { return this.facetDefinition.isFacetExcludeSegment(); }

  @Override
  public String toString()
  {
    OToString ots = new OToString(this).appendItem(this.facetDefinition.toStringForLog());
    // The hash code tells apart constraints whose facets log the same text.
    return ots.finishWithHashCode();
  }
}
