/*
 * Holds the compiled facet constraints of a node in checking order and answers questions about
 * them. The constructor builds and compiles a constraint for each facet of the node's type that
 * yields one, then sorts them. A separate last step runs once the whole model is known: it
 * finishes each constraint, records whether values must be checked one at a time, and recurses
 * into the child nodes. After that, the plan checks blocking facets on new values, returns the
 * first constraint on null, and finds facets by kind.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.CfInstance;
import com.daldador.adaptation.ValueContextInternal;
import com.daldador.adaptation.validation.ValidationLevel;
import com.daldador.base.schema.definition.Facet;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.Severity;
import com.valbenia.schema.ConstraintOnNull;
import com.valbenia.schema.ConstraintViolationException;
import com.valbenia.schema.info.SchemaFacetBoundaryMaxExclusive;
import com.valbenia.schema.info.SchemaFacetBoundaryMaxInclusive;
import com.valbenia.schema.info.SchemaFacetBoundaryMinExclusive;
import com.valbenia.schema.info.SchemaFacetBoundaryMinInclusive;
import com.valbenia.schema.info.SchemaFacetEnumeration;
import com.valbenia.schema.info.SchemaFacetExcludeSegment;
import com.valbenia.schema.info.SchemaFacetExcludeValue;
import com.valbenia.schema.info.SchemaFacetFractionDigits;
import com.valbenia.schema.info.SchemaFacetLength;
import com.valbenia.schema.info.SchemaFacetMaxLength;
import com.valbenia.schema.info.SchemaFacetMinLength;
import com.valbenia.schema.info.SchemaFacetOResource;
import com.valbenia.schema.info.SchemaFacetPattern;
import com.valbenia.schema.info.SchemaFacetTableRef;
import com.valbenia.schema.info.SchemaFacetTotalDigits;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The facet constraints of a node, created from the facets of its type and
 * sorted in the order they are checked: XML Schema facets first, then the
 * extensions, the table references last.
 */
public final class FacetsValidationPlan
{
  private final TNode node;
  private final List facets;
  /**
   * Set by setup_needsPerValueValidator, and false until that step has run.
   */
  private boolean needsPerValueValidator;

  public FacetsValidationPlan(TNode node)
  {
    this.node = node;
    SchemaCompiler compiler = node.getSchema().getSchemaCompiler();
    List list = new ArrayList();
    for (Iterator it = node.getType().getFacetsIterator(); it.hasNext();)
    {
      // Facets for which no constraint is created are skipped.
      AbstractFacetConstraint facet = AbstractFacetConstraint.newFacetConstraint((Facet) it.next(), node, compiler);
      if (facet != null)
      {
        // Compiled here, while the last compilation step waits for setup_needsPerValueValidator.
        facet.compile(compiler);
        list.add(facet);
      }
    }
    Collections.sort(list, FacetOrderComparator.SINGLETON);
    // The list is read-only after construction, and getFacets iterates over it, so removal through
    // that iterator is refused.
    this.facets = Collections.unmodifiableList(list);
  }

  public Iterator getFacets()
  {
    return this.facets.iterator();
  }

  public int getFacetsQuantity()
  {
    return this.facets.size();
  }

  /**
   * Last step of the compilation of the facets, once the whole model is
   * known: tells whether the values must be checked one by one; then sets up
   * the plans of the nodes below.
   */
  public void setup_needsPerValueValidator()
  {
    SchemaCompiler compiler = this.node.getSchema().getSchemaCompiler();
    boolean perValue = false;
    for (Iterator it = this.facets.iterator(); it.hasNext();)
    {
      AbstractFacetConstraint facet = (AbstractFacetConstraint) it.next();
      // compileLast runs on every facet, even after the flag is set, because it comes before the
      // short-circuit test.
      facet.compileLast(compiler);
      // One facet that cannot be turned into a check on the whole set is enough: with facets that
      // are convertible, convertible and not convertible, the flag ends up true.
      perValue = perValue || !facet.isConvertibleToFacetOnSet();
    }
    this.needsPerValueValidator = perValue;
    TNode[] children = this.node.getChildren();
    for (int i = 0; i < children.length; i++)
    {
      // Each child's plan is finished the same way, so calling this on the root covers the whole
      // tree below it.
      children[i].getFacetsValidationPlan().setup_needsPerValueValidator();
    }
  }

  /** @return true if the values must be checked one by one at this level. */
  public boolean needsPerValueValidator(ValidationLevel level)
  {
    // Levels three and four never check values one by one, and level two always does; any other
    // level follows the flag set in the last compilation step. For instance, with the flag false,
    // level two gives true and level three gives false.
    if (level.isLevelThree() || level.isLevelFour())
    {
      return false;
    }
    return this.needsPerValueValidator || level.isLevelTwo();
  }

  public boolean hasBlockingConstraints()
  {
    for (Iterator it = this.facets.iterator(); it.hasNext();)
    {
      if (((AbstractFacetConstraint) it.next()).isBlockingValidationMode())
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Checks the new value against the blocking facets.
   * @throws ConstraintViolationException on the first facet that rejects it.
   */
  public void checkBlockingConstraintsOnNewValueSet(Object value, CfInstance instance)
  {
    for (Iterator it = this.facets.iterator(); it.hasNext();)
    {
      AbstractFacetConstraint facet = (AbstractFacetConstraint) it.next();
      if (!facet.isBlockingValidationMode())
      {
        // Only facets in blocking mode are checked here.
        continue;
      }
      // A fresh context for each facet keeps hasErrorsOnNode limited to that facet's messages.
      ValidationValueContext context =
          new ValidationValueContext((ValueContextInternal) instance.createValueContext(), this.node);
      facet.checkInstance_externalValue(value, context);
      if (context.hasErrorsOnNode())
      {
        // The exception carries the first message of error severity or worse and the facet that
        // raised it, and later facets are not checked.
        throw new ConstraintViolationException(
            context.getValidationResult().getItemsOfSeverityOrMore(Severity.ERROR).nextItem().getMessage(),
            this.node, facet);
      }
    }
  }

  /** @return the constraint on null of the first facet that defines one. */
  public ConstraintOnNull getConstraintOnNull()
  {
    // Follows the sorted order, so the earliest facet with a constraint on null wins.
    for (Iterator it = this.facets.iterator(); it.hasNext();)
    {
      ConstraintOnNull constraint = ((AbstractFacetConstraint) it.next()).getConstraintOnNull();
      if (constraint != null)
      {
        return constraint;
      }
    }
    return null;
  }

  /**
   * Returns the first facet of the given type in checking order, or null; each typed getter below
   * relies on it.
   */
  private Object find(Class kind)
  {
    for (Iterator it = this.facets.iterator(); it.hasNext();)
    {
      Object facet = it.next();
      if (kind.isInstance(facet))
      {
        return facet;
      }
    }
    return null;
  }

  public SchemaFacetLength getFacetLength() { return (SchemaFacetLength) find(SchemaFacetLength.class); }
  public SchemaFacetMaxLength getFacetMaxLength() { return (SchemaFacetMaxLength) find(SchemaFacetMaxLength.class); }
  public SchemaFacetMinLength getFacetMinLength() { return (SchemaFacetMinLength) find(SchemaFacetMinLength.class); }
  public SchemaFacetBoundaryMaxExclusive getFacetMaxBoundaryExclusive() { return (SchemaFacetBoundaryMaxExclusive) find(SchemaFacetBoundaryMaxExclusive.class); }
  public SchemaFacetBoundaryMaxInclusive getFacetMaxBoundaryInclusive() { return (SchemaFacetBoundaryMaxInclusive) find(SchemaFacetBoundaryMaxInclusive.class); }
  public SchemaFacetBoundaryMinExclusive getFacetMinBoundaryExclusive() { return (SchemaFacetBoundaryMinExclusive) find(SchemaFacetBoundaryMinExclusive.class); }
  public SchemaFacetBoundaryMinInclusive getFacetMinBoundaryInclusive() { return (SchemaFacetBoundaryMinInclusive) find(SchemaFacetBoundaryMinInclusive.class); }
  public SchemaFacetPattern getFacetPattern() { return (SchemaFacetPattern) find(SchemaFacetPattern.class); }
  public SchemaFacetTotalDigits getFacetTotalDigits() { return (SchemaFacetTotalDigits) find(SchemaFacetTotalDigits.class); }
  public SchemaFacetExcludeValue getFacetExcludeValue() { return (SchemaFacetExcludeValue) find(SchemaFacetExcludeValue.class); }
  public SchemaFacetExcludeSegment getFacetExcludeSegment() { return (SchemaFacetExcludeSegment) find(SchemaFacetExcludeSegment.class); }
  public SchemaFacetFractionDigits getFacetFractionDigits() { return (SchemaFacetFractionDigits) find(SchemaFacetFractionDigits.class); }
  public SchemaFacetTableRef getFacetTableRef() { return (SchemaFacetTableRef) find(SchemaFacetTableRef.class); }
  public SchemaFacetOResource getFacetOResource() { return (SchemaFacetOResource) find(SchemaFacetOResource.class); }
  public SchemaFacetEnumeration getFacetEnumeration() { return (SchemaFacetEnumeration) find(SchemaFacetEnumeration.class); }
}
