/*
 * Copies selected schema facets of one node into the data model being built for a typed filter, as
 * a visitor that each facet calls back with its concrete type. Only three kinds of facet reach the
 * builder. Constant list enumerations and constant nomenclature enumerations are added as
 * received. A table-reference facet is first cloned for search using the node, the table and the
 * builder's compiler. Every other visit method does nothing, so those constraints never appear in
 * the filter model.
 */
package com.valbenia.ui.dynamictyping.typedfilter;

import com.daldador.adaptation.AdaptationTable;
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
import com.daldador.base.schema.definition.TNode;
import com.valbenia.ui.dynamictyping.DataModelBuilder;

/**
 * Holds no state beyond the three references set by the constructor. The table and node are read
 * only in the table-reference visit, while the builder receives every facet that is kept.
 */
public final class FacetVisitorOnTypedFilter implements FacetVisitor
{

  private final AdaptationTable  table;
  private final TNode            node;
  private final DataModelBuilder dataModelBuilder;

  /**
   * Arguments are stored as given, with no null checks. The node and table are passed straight on
   * to cloneForSearch when a table-reference facet is visited.
   */
  public FacetVisitorOnTypedFilter(AdaptationTable table, TNode node, DataModelBuilder dataModelBuilder)
  {
    super();
    this.table = table;
    this.dataModelBuilder = dataModelBuilder;
    this.node = node;
  }

  /**
   * Age limits are left out of the filter model, so this visit has no effect. The same holds for
   * the boundary, delay, length, digit, pattern, exclusion, generic, resource and mandatory-field
   * visits below.
   */
  @Override
  public void visitFacetAgeMax(FacetAgeMax facet)
  {
  }

  @Override
  public void visitFacetAgeMin(FacetAgeMin facet)
  {
  }

  @Override
  public void visitFacetBoundaryMaxExclusive(FacetBoundaryMaxExclusive facet)
  {
  }

  @Override
  public void visitFacetBoundaryMaxInclusive(FacetBoundaryMaxInclusive facet)
  {
  }

  @Override
  public void visitFacetBoundaryMinExclusive(FacetBoundaryMinExclusive facet)
  {
  }

  @Override
  public void visitFacetBoundaryMinInclusive(FacetBoundaryMinInclusive facet)
  {
  }

  @Override
  public void visitFacetDelayMax(FacetDelayMax facet)
  {
  }

  @Override
  public void visitFacetDelayMin(FacetDelayMin facet)
  {
  }

  @Override
  public void visitFacetEnumOnListConstant(FacetEnumOnListConstant facet)
  {
    // A constant list enumeration is handed to the builder as the same facet object, without the
    // cloning done for table references.
    dataModelBuilder.addFacet(facet);
  }

  /**
   * Enumerations whose values come from a path are not added; only their constant counterparts
   * reach the builder.
   */
  @Override
  public void visitFacetEnumOnListPath(FacetEnumOnListPath facet)
  {
  }

  @Override
  public void visitFacetEnumOnNomenclatureConstant(FacetEnumOnNomenclatureConstant facetEnum)
  {
    // Like the constant list case, the nomenclature facet is added as received.
    this.dataModelBuilder.addFacet(facetEnum);
  }

  @Override
  public void visitFacetEnumOnNomenclaturePath(FacetEnumOnNomenclaturePath facet)
  {
  }

  @Override
  public void visitFacetExcludeSegment(FacetExcludeSegment facet)
  {
  }

  @Override
  public void visitFacetExcludeValue(FacetExcludeValue facet)
  {
  }

  @Override
  public void visitFacetFractionDigits(FacetFractionDigits facet)
  {
  }

  @Override
  public void visitFacetGeneric(FacetGeneric facet)
  {
  }

  @Override
  public void visitFacetGenericOnEnumeration(FacetGenericOnEnumeration facet)
  {
  }

  @Override
  public void visitFacetGenericOnNomenclature(FacetGenericOnNomenclature facet)
  {
  }

  @Override
  public void visitFacetLength(FacetLength facet)
  {
  }

  @Override
  public void visitFacetMaxLength(FacetMaxLength facet)
  {
  }

  @Override
  public void visitFacetMinLength(FacetMinLength facet)
  {
  }

  @Override
  public void visitFacetOResource(FacetOResource facet)
  {
  }

  @Override
  public void visitFacetOnMandatoryField(FacetOnMandatoryField facet)
  {
  }

  @Override
  public void visitFacetOnTableReference(FacetOnTableReference facet)
  {
    // the facet is cloned for search before being added to the data model
    FacetOnTableReference clone = facet.cloneForSearch(node, table, dataModelBuilder.getCompiler());
    // Only the clone is added; the facet object that was visited is never itself given to the
    // builder.
    this.dataModelBuilder.addFacet(clone);
  }

  @Override
  public void visitFacetPattern(FacetPattern facet)
  {
  }

  @Override
  public void visitFacetPatternEmail(FacetPatternEmail facet)
  {
  }

  @Override
  public void visitFacetTotalDigits(FacetTotalDigits facet)
  {
  }

}
