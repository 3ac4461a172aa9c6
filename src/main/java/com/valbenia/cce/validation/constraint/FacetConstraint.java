/*
 * Wraps a constraint bean, built from the facet's Java bean specification, as a schema facet.
 * During compilation, setupLastFeatures1 creates the bean and stores it in one of two forms. It
 * becomes a table-level constraint when the facet sits on a table node and the bean implements
 * ConstraintOnTable; otherwise it becomes a value-level Constraint. setupFeatures then compiles
 * whichever form was stored and completes the setup. At validation time checkOccurrence,
 * checkTable and checkRecord delegate to the stored bean, and the other accessors expose it,
 * narrowed to the more specific interfaces it may implement.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.PreconditionFailure;
import com.daldador.base.schema.definition.DefaultConstraintForStringPrimaryKey;
import com.daldador.base.schema.definition.FacetGeneric;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.scripting.ScriptConstraintGeneric;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.instance.ValueContextForValidationOnRecord;
import com.valbenia.instance.ValueContextForValidationOnTable;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintOnNull;
import com.valbenia.schema.ConstraintOnTable;
import com.valbenia.schema.ConstraintOnTableWithRecordLevelCheck;

public final class FacetConstraint extends AbstractFacetConstraint implements RtcConstraint
  {
  protected FacetConstraint(FacetGeneric aFacet, TNode aTNode, SchemaCompiler aCompiler)
    {
    super(aFacet, aTNode, aCompiler);
    }
  
  @Override
  protected void setupLastFeatures1(SchemaCompiler aCompiler)
    {
    super.setupLastFeatures1(aCompiler);

    // The bean specification is required, so without one compilation stops with a precondition
    // failure.
    JavaBeanSpecification spec = this.getSpec();
    if (spec == null)
      throw new PreconditionFailure("");

    TNode schemaDefinitionNode = getTNode();

    boolean isTableOcc;
    
    // On a complex node the facet is accepted only on a table node, and in strict mode it is
    // refused on every complex node; the error goes to the compiler and no bean is created.
    if (schemaDefinitionNode.isComplex())
      {
      isTableOcc = schemaDefinitionNode.isTableNode();
      if (!isTableOcc || AbstractFacetConstraint.strictMode)
        {
        aCompiler.addMessage(
          schemaDefinitionNode,
          this,
          CompilationMessages.get_FacetConstraint_NotTableNode(Severity.ERROR));
        return;
        }
      }
    else
      {
      // Simple nodes can only receive a value-level constraint.
      isTableOcc = false;
      }
    
    // When no bean is produced, nothing is stored and both constraint fields stay null.
    Object facetAsObj = spec.createBeanAndInitializeIt(aCompiler);
    if (facetAsObj == null)
      return;

    if (isTableOcc)
      {
      // The table branch compiles the bean at once and returns, so a table bean is never also
      // stored as a value-level constraint.
      if (facetAsObj instanceof ConstraintOnTable)
        {
        constraintOnTable = (ConstraintOnTable) facetAsObj;
        compileConstraintOnTable(aCompiler);
        return;
        }
      else
        {
        // A table node whose bean lacks ConstraintOnTable gets an invalid-class error naming the
        // interface it was expected to implement.
        aCompiler.addMessage(
          getTNode(), this,
          CompilationMessages.get_FacetConstraint_InvalidClass(
            Severity.ERROR,
            ConstraintOnTable.class.getName()));

        if (AbstractFacetConstraint.strictMode == false)
          return;
        }
      }

    // For simple nodes the bean must implement Constraint; otherwise an invalid-class error is
    // reported and no constraint is stored.
    if (facetAsObj instanceof Constraint)
      {
      constraint = (Constraint) facetAsObj;
      compileConstraint(aCompiler);
      }
    else
      {
      aCompiler.addMessage(
        getTNode(), this,
        CompilationMessages.get_FacetConstraint_InvalidClass(Severity.ERROR, Constraint.class.getName()));
      }
    }

  @Override
  protected void setupFeatures(SchemaCompiler aCompiler)
    {
    super.setupFeatures(aCompiler);

    // Each stored bean is compiled again here through a new context object before completeSetup
    // finishes the facet.
    if (constraintOnTable != null)
      {
      compileConstraintOnTable(aCompiler);
      }

    if (constraint != null)
      {
      compileConstraint(aCompiler);
      }
    
    completeSetup(aCompiler);
    }

  private void compileConstraint(SchemaCompiler aCompiler)
    {
    // The context ties the bean to this facet, its node and the compiler; setupConstraint receives
    // the stored value-level bean.
    ConstraintContextImpl ctxt = new ConstraintContextImpl(this, getTNode(), aCompiler);
    ctxt.setupConstraint(this.constraint);
    }

  private void compileConstraintOnTable(SchemaCompiler aCompiler)
    {
    TableConstraintContextImpl ctxt = new TableConstraintContextImpl(this, getTNode(), aCompiler);
    ctxt.setupTable(this.constraintOnTable);
    }

  //--------------------------------------------------------------------------
  // main compilation methods, interface with ValueConstraint
  //--------------------------------------------------------------------------

  @Override
  public void checkOccurrence(Object aValue, ValueContextForValidation aValueContext)
    {
    this.constraint.checkOccurrence(aValue, aValueContext);
    }
  
  @Override
  public void checkTable(ValueContextForValidationOnTable aValueContext)
    {
    // This is valid only when compilation stored a table-level bean; otherwise a precondition
    // failure is thrown.
    if (!isFacetConstraintOnTable())
      throw new PreconditionFailure("");
    this.constraintOnTable.checkTable(aValueContext);
    }
  
  @Override
  public void checkRecord(ValueContextForValidationOnRecord aValueContext)
    {
    if (!isFacetConstraintOnTable())
      throw new PreconditionFailure("");
    // Record-level checks also require the table bean to implement
    // ConstraintOnTableWithRecordLevelCheck.
    if (!(constraintOnTable instanceof ConstraintOnTableWithRecordLevelCheck))
      throw new PreconditionFailure("");
    ((ConstraintOnTableWithRecordLevelCheck) this.constraintOnTable).checkRecord(aValueContext);
    }

  //--------------------------------------------------------------------------
  // additional methods (for UI display)
  //--------------------------------------------------------------------------

  @Override
  public String toDisplayString(DisplayPolicyImpl aDisplayPolicy, ValueContextInternal aValueContext)
    {
    // A table-level bean takes precedence for display; otherwise the value-level constraint is
    // described.
    ConstraintOnTable constraintOnTable = getConstraintOnTable();
    if (constraintOnTable != null)
      return aDisplayPolicy.getFacetConstraintDisplayString(getFacetDefinition(), constraintOnTable, aValueContext);

    return aDisplayPolicy.getFacetConstraintDisplayString(getFacetDefinition(), getConstraint(), aValueContext);
    }

  /**
   * @return the {@link Constraint} corresponding to this facet.
   */
  public boolean isFacetConstraintOnTable()
    {
    // True exactly when a table-level bean was stored during compilation.
    return this.constraintOnTable != null;
    }

  public Constraint getConstraint()
    {
    return constraint;
    }
  
  @Override
  public ConstraintOnTable getConstraintOnTable()
    {
    return constraintOnTable;
    }

  @Override
  public ConstraintOnNull getConstraintOnNull()
    {
    // Returns null unless the value-level bean also implements ConstraintOnNull.
    if (constraint instanceof ConstraintOnNull)
      return (ConstraintOnNull) constraint;

    return null;
    }

  @Override
  public AbstractFacetConstraint getRtcFacet()
    {
    return this;
    }

  protected boolean isStringPrimaryKeyConstraint()
    {
    // The instanceof test already yields false for null, so the method is false when no
    // value-level bean exists.
    return constraint != null && constraint instanceof DefaultConstraintForStringPrimaryKey;
    }

  public UniquenessConstraint getUniquenessConstraint()
    {
    // isInstance is false for a null field, so this returns null when there is no table bean or
    // when that bean is not a UniquenessConstraint.
    if (UniquenessConstraint.class.isInstance(constraintOnTable))
      return (UniquenessConstraint) constraintOnTable;
    
    return null;
    }

  @Override
  public boolean isFacetConstraintScript()
    {
    // True only when the value-level bean is a scripted constraint; false when it is null.
    return ScriptConstraintGeneric.class.isInstance(constraint);
    }

  // fields -----------------------------------------------------------------

  private Constraint constraint;

  private ConstraintOnTable constraintOnTable;

  }
