/*
 * Translates each schema facet definition into the constraint object that validates it for one
 * schema node. A facet definition calls back the matching visit method, which builds the
 * constraint from the node and compiler held by this visitor and stores it in one field. Callers
 * create a visitor for a node, let a facet accept it, then read the result through getFacet.
 * Boundary and length facets choose between two constraint classes depending on whether the
 * definition carries a path, and the shared AbstractFacetConstraint.fallThrough flag can override
 * the first choice. Each visit replaces the stored result, so only the last visited facet is kept.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.base.schema.definition.FacetAgeMax;
import com.daldador.base.schema.definition.FacetAgeMin;
import com.daldador.base.schema.definition.FacetBoundaryMaxExclusive;
import com.daldador.base.schema.definition.FacetBoundaryMaxInclusive;
import com.daldador.base.schema.definition.FacetBoundaryMinExclusive;
import com.daldador.base.schema.definition.FacetBoundaryMinInclusive;
import com.daldador.base.schema.definition.FacetDelayMax;
import com.daldador.base.schema.definition.FacetDelayMin;
import com.daldador.base.schema.definition.FacetEnumOnListConstant;
import com.daldador.base.schema.definition.FacetEnumOnListPath;
import com.daldador.base.schema.definition.FacetEnumOnNomenclatureConstant;
import com.daldador.base.schema.definition.FacetEnumOnNomenclaturePath;
import com.daldador.base.schema.definition.FacetExcludeSegment;
import com.daldador.base.schema.definition.FacetExcludeValue;
import com.daldador.base.schema.definition.FacetFractionDigits;
import com.daldador.base.schema.definition.FacetGeneric;
import com.daldador.base.schema.definition.FacetGenericOnEnumeration;
import com.daldador.base.schema.definition.FacetGenericOnNomenclature;
import com.daldador.base.schema.definition.FacetLength;
import com.daldador.base.schema.definition.FacetMaxLength;
import com.daldador.base.schema.definition.FacetMinLength;
import com.daldador.base.schema.definition.FacetOResource;
import com.daldador.base.schema.definition.FacetOnMandatoryField;
import com.daldador.base.schema.definition.FacetOnTableReference;
import com.daldador.base.schema.definition.FacetPattern;
import com.daldador.base.schema.definition.FacetPatternEmail;
import com.daldador.base.schema.definition.FacetTotalDigits;
import com.daldador.base.schema.definition.FacetVisitor;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;

final class ConstraintFacetVisitor implements FacetVisitor
{
  private final TNode node;
  private final SchemaCompiler compiler;
  /**
   * Result of the most recent visit. It is null until a visit method runs and is overwritten by
   * every later visit, so one visitor holds at most one constraint.
   */
  private AbstractFacetConstraint facet;
  
  /**
   * Node and compiler are passed unchanged to every constraint built here, so all results of one
   * visitor belong to the same node.
   */
  protected ConstraintFacetVisitor(TNode tNode,SchemaCompiler compiler)
  {
    node = tNode;
    this.compiler = compiler;
  }

  /**
   * Returns null if no visit method has been called yet.
   */
  protected final AbstractFacetConstraint getFacet() { return facet; }

  public void visitFacetAgeMax(FacetAgeMax f) { facet = new AgeMaxFacet(f,node,compiler); }
  public void visitFacetAgeMin(FacetAgeMin f) { facet = new AgeMinFacet(f,node,compiler); }

  public void visitFacetBoundaryMaxExclusive(FacetBoundaryMaxExclusive f)
  {
    // Without an original value path the no-path constraint is built. When
    // AbstractFacetConstraint.fallThrough is true the method goes on and MaxExclusiveConstraint
    // replaces it, so the flag decides which class survives.
    if (f.getValuePathOriginal()==null)
    {
      facet = new BoundaryMaxExclusiveNoPathFacet(f,node,compiler);
      if(!AbstractFacetConstraint.fallThrough) return;
    }
    facet = new MaxExclusiveConstraint(f,node,compiler);
  }
  
  public void visitFacetBoundaryMaxInclusive(FacetBoundaryMaxInclusive f)
  {
    // Same choice as for the exclusive maximum: the no-path constraint first, replaced by
    // MaxInclusiveConstraint only when the path is set or fallThrough is true.
    if (f.getValuePathOriginal()==null)
    {
      facet = new BoundaryMaxInclusiveNoPathFacet(f,node,compiler);
      if(!AbstractFacetConstraint.fallThrough) return;
    }
    facet = new MaxInclusiveConstraint(f,node,compiler);
  }

  public void visitFacetBoundaryMinExclusive(FacetBoundaryMinExclusive f)
  {
    // Same path test and fallThrough override, ending in MinExclusiveConstraint when the first
    // choice is not kept.
    if (f.getValuePathOriginal()==null)
    {
      facet = new BoundaryMinExclusiveNoPathFacet(f,node,compiler);
      if(!AbstractFacetConstraint.fallThrough) return;
    }
    facet = new MinExclusiveConstraint(f,node,compiler);
  }
  
  public void visitFacetBoundaryMinInclusive(FacetBoundaryMinInclusive f)
  {
    // Same path test and fallThrough override, ending in MinInclusiveConstraint when the first
    // choice is not kept.
    if (f.getValuePathOriginal()==null)
    {
      facet = new BoundaryMinInclusiveNoPathFacet(f,node,compiler);
      if(!AbstractFacetConstraint.fallThrough) return;
    }
    facet = new MinInclusiveConstraint(f,node,compiler);
  }

  public void visitFacetDelayMax(FacetDelayMax f) { facet = new DelayMaxFacet(f,node,compiler); }

  public void visitFacetDelayMin(FacetDelayMin f) { facet = new DelayMinFacet(f,node,compiler); }

  public void visitFacetEnumOnListConstant(FacetEnumOnListConstant f)
  {
    facet = new ConstantEnumFacet(f,node,compiler);
  }

  public void visitFacetEnumOnListPath(FacetEnumOnListPath f) { facet = new EnumOnListPathFacet(f,node,compiler); }

  public void visitFacetEnumOnNomenclatureConstant(FacetEnumOnNomenclatureConstant f)
  {
    facet = new EnumOnNomenclatureConstantFacet(f,node,compiler);
  }

  public void visitFacetEnumOnNomenclaturePath(FacetEnumOnNomenclaturePath f) { facet = new EnumOnNomenclaturePathFacet(f,node,compiler); }

  public void visitFacetExcludeSegment(FacetExcludeSegment f) { facet = new ExcludeSegmentFacetConstraint(f,node,compiler); }

  public void visitFacetExcludeValue(FacetExcludeValue f) { facet = new ExcludeValueFacetConstraint(f,node,compiler); }

  public void visitFacetFractionDigits(FacetFractionDigits f)
  {
    facet = new FractionDigitsFacet(f,node,compiler);
  }

  /**
   * A facet with no more specific type gets the plain FacetConstraint.
   */
  public void visitFacetGeneric(FacetGeneric f) { facet = new FacetConstraint(f,node,compiler); }

  public void visitFacetGenericOnEnumeration(FacetGenericOnEnumeration f)
  {
    facet = new GenericEnumFacet(f,node,compiler);
  }

  public void visitFacetGenericOnNomenclature(FacetGenericOnNomenclature f)
  {
    facet = new GenericOnNomenclatureFacet(f,node,compiler);
  }

  public void visitFacetLength(FacetLength f)
  {
    // Length facets test getPath rather than getValuePathOriginal. No path gives LengthFacet,
    // whose bound is a constant from the definition. A path, or fallThrough, gives
    // LengthEqualsFacet, whose bound is read in each validation context.
    if (f.getPath()==null)
    {
      facet = new LengthFacet(f,node,compiler);
      if(!AbstractFacetConstraint.fallThrough) return;
    }
    facet = new LengthEqualsFacet(f,node,compiler);
  }

  public void visitFacetMaxLength(FacetMaxLength f)
  {
    // No path gives MaxLengthConstraint. Otherwise, or under fallThrough, MaxLengthFacet is used,
    // which resolves its bound from the referenced value.
    if (f.getPath()==null)
    {
      facet = new MaxLengthConstraint(f,node,compiler);
      if(!AbstractFacetConstraint.fallThrough) return;
    }
    facet = new MaxLengthFacet(f,node,compiler);
  }

  public void visitFacetMinLength(FacetMinLength f)
  {
    // No path gives MinLengthConstraint. Otherwise, or under fallThrough, MinLengthFacet is used,
    // which resolves its bound from the referenced value.
    if (f.getPath()==null)
    {
      facet = new MinLengthConstraint(f,node,compiler);
      if(!AbstractFacetConstraint.fallThrough) return;
    }
    facet = new MinLengthFacet(f,node,compiler);
  }

  public void visitFacetOResource(FacetOResource f) { facet = new ResourceFacetConstraint(f,node,compiler); }

  public void visitFacetOnTableReference(FacetOnTableReference f) { facet = new FacetTableRefImpl(f,node,compiler); }

  public void visitFacetOnMandatoryField(FacetOnMandatoryField f) { facet = new MandatoryFacet(f,node,compiler); }

  public void visitFacetPattern(FacetPattern f) { facet = new PatternFacet(f,node,compiler); }

  public void visitFacetPatternEmail(FacetPatternEmail f) { facet = new EmailPatternFacet(f,node,compiler); }
    
  public void visitFacetTotalDigits(FacetTotalDigits f) { facet = new TotalDigitsFacet(f,node,compiler); }
}
