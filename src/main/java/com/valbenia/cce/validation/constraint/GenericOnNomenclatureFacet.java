/*
 * Enumeration facet whose nomenclature comes from a ConstraintNomenclature bean built from the
 * facet's Java bean specification. setupLastFeatures1 creates and initializes the bean.
 * setupFeatures, which needs the bean, then sets it up through a constraint context. Validation,
 * nomenclature lookup and null handling are all passed to the bean. Because the bean answers per
 * context, the facet reports that it depends on both the occurrence context and the current node.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.PreconditionFailure;
import com.daldador.base.schema.definition.FacetGenericOnNomenclature;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.Nomenclature;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintNomenclature;
import com.valbenia.schema.ConstraintOnNull;
import com.valbenia.schema.InvalidSchemaException;

final class GenericOnNomenclatureFacet extends AbstractResourceFacet
{

  /**
   * The bean; it is null until setupLastFeatures1 runs, and also null when bean creation returns
   * null.
   */
  private ConstraintNomenclature constraint;

  public GenericOnNomenclatureFacet(FacetGenericOnNomenclature facetEnum, TNode nodeWhereFacetIsDefined, SchemaCompiler compiler)
  {
    super(facetEnum,nodeWhereFacetIsDefined,compiler);
  }

  @Override
  protected void setupLastFeatures1(SchemaCompiler compiler)
  {
    super.setupLastFeatures1(compiler);
    JavaBeanSpecification spec = getSpec();
    if (spec==null)
    {
      throw new PreconditionFailure("");
    }
    // The bean must implement ConstraintNomenclature; any other class fails this cast with a
    // ClassCastException.
    constraint = (ConstraintNomenclature)spec.createBeanAndInitializeIt(compiler);
    if (constraint==null) return;
  }

  @Override
  protected void setupFeatures(SchemaCompiler compiler)
  {
    // setupLastFeatures1 must have produced a bean before this phase, otherwise setup stops here.
    if (constraint==null)
    {
      throw new IllegalStateException();
    }
    super.setupFeatures(compiler);
    ConstraintContextImpl cc2 = new ConstraintContextImpl(this,getTNode(),compiler);
    // The constraint context wraps this facet and its node, so the bean is set up against the node
    // where the facet is defined.
    cc2.setupConstraint(constraint);
  }

  @Override
  public void checkOccurrence(Object occ, ValueContextForValidation vc) throws InvalidSchemaException
  {
    constraint.checkOccurrence(occ,vc);
  }

  public boolean isDisplayDependingOnCurrentNode()
  {
    return true;
  }


  @Override
  public boolean isFacetEnumerationDependentOnOccurrenceContext()
  {
    return true;
  }

  @Override
  public String toDisplayString(DisplayPolicyImpl displayPolicy, ValueContextInternal vc)
  {
    return displayPolicy.getFacetConstraintDisplayString(getFacetDefinition(),getConstraint(),vc);
  }

  @Override
  public ConstraintOnNull getConstraintOnNull()
  {
    // Null-value handling is offered only when the bean also implements ConstraintOnNull, and is
    // null otherwise.
    return constraint instanceof ConstraintOnNull?(ConstraintOnNull)constraint:null;
  }

  public ConstraintNomenclature getConstraint()
  {
    return constraint;
  }

  @Override
  public Nomenclature getNomenclature(ValueContext vc)
  {
    return constraint.getNomenclature(vc);
  }

}
