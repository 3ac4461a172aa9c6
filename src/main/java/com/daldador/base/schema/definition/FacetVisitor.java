package com.daldador.base.schema.definition;

/**
 * The facet visitor is used for traversing an XML Schema definition facet.
 *
 */
public interface FacetVisitor
{
  /**
   * Interface for visitor to walk into an {@link FacetAgeMin age minimum} facet of the current definition.
   * @param facet the age minimum facet.
   * @see FacetAgeMin
   */
  public void visitFacetAgeMin(FacetAgeMin facet);

  /**
   * Interface for visitor to walk into an {@link FacetAgeMax age maximum} facet of the current definition.
   * @param facet the age maximum facet.
   * @see FacetAgeMax
   */
  public void visitFacetAgeMax(FacetAgeMax facet);

  /**
   * Interface for visitor to walk into an {@link FacetMaxLength max length} facet of the current definition.
   * @param facet the max length facet.
   * @see FacetMaxLength
   */
  public void visitFacetMaxLength(FacetMaxLength facet);

  /**
   * Interface for visitor to walk into a {@link FacetMinLength min length} facet of the current definition.
   * @param facet the min length facet.
   * @see FacetMinLength
   */
  public void visitFacetMinLength(FacetMinLength facet);

  /**
   * Interface for visitor to walk into a {@link FacetBoundaryMaxInclusive max inclusive} facet of the current definition.
   * @param facet the max inclusive facet.
   * @see FacetBoundaryMaxInclusive
   */
  public void visitFacetBoundaryMaxInclusive(FacetBoundaryMaxInclusive facet);

  /**
   * Interface for visitor to walk into a {@link FacetBoundaryMaxExclusive max exclusive} facet of the current definition.
   * @param facet the max exclusive facet.
   * @see FacetBoundaryMaxExclusive
   */
  public void visitFacetBoundaryMaxExclusive(FacetBoundaryMaxExclusive facet);

  /**
   * Interface for visitor to walk into a {@link FacetBoundaryMinExclusive min exclusive} facet of the current definition.
   * @param facet the exclusive minimum facet.
   * @see FacetBoundaryMinExclusive
   */
  public void visitFacetBoundaryMinExclusive(FacetBoundaryMinExclusive facet);

  /**
   * Interface for visitor to walk into a {@link FacetBoundaryMinInclusive min inclusive} facet of the current definition.
  * @param facet the inclusive minimum facet.
  * @see FacetBoundaryMinInclusive
  */
  public void visitFacetBoundaryMinInclusive(FacetBoundaryMinInclusive facet);

  /**
   * Interface for visitor to walk into an OSD {@link FacetOResource resource} facet of the current definition.
   * @param facet the resource facet.
   * @see FacetOResource
   */
  public void visitFacetOResource(FacetOResource facet);

  /**
   * Interface for visitor to walk into a {@link FacetPattern pattern} facet of the current definition.
   * @param facet the pattern facet.
   * @see FacetPattern
   */
  public void visitFacetPattern(FacetPattern facet);

  /**
   * Interface for visitor to walk into an OSD {@link FacetPatternEmail email} facet of the current definition.
   * @param facet the email facet.
   * @see FacetPatternEmail
   */
  public void visitFacetPatternEmail(FacetPatternEmail facet);
  
  /**
   * Interface for visitor to walk into a {@link FacetFractionDigits fractionDigits} facet of the current definition.
   * @param facet the fractionDigits facet.
   * @see FacetFractionDigits
   */
  public void visitFacetFractionDigits(FacetFractionDigits facet);

  /**
   * Interface for visitor to walk into a {@link FacetTotalDigits totalDigits} facet of the current definition.
   * @param facet the totalDigits facet.
   * @see FacetTotalDigits
   */
  public void visitFacetTotalDigits(FacetTotalDigits facet);

  /**
   * Interface for visitor to walk into a {@link FacetLength length} facet of the current definition.
   * @param facet the length facet.
   * @see FacetLength
   */
  public void visitFacetLength(FacetLength facet);

  /**
   * Interface for visitor to walk into a {@link FacetDelayMin delay minimum} facet of the current definition.
   * @param facet the delay minimum facet.
   */
  public void visitFacetDelayMin(FacetDelayMin facet);

  /**
   * Interface for visitor to walk into a {@link FacetDelayMax delay maximum} facet of the current definition.
   * @param facet the delay maximum facet.
   */
  public void visitFacetDelayMax(FacetDelayMax facet);

  /**
   * Interface for visitor to walk into a {@link FacetOnTableReference on table reference} facet of the current definition.
   * @param facet the on table reference facet.
   * @see FacetOnTableReference
   */
  public void visitFacetOnTableReference(FacetOnTableReference facet);

  /**
   * Interface for visitor to walk into a {@link FacetGeneric generic} facet of the current definition.
   * @param facet the generic facet.
   * @see FacetGeneric
   */
  public void visitFacetGeneric(FacetGeneric facet);

  /**
   * Interface for visitor to walk into a generic facet specific to enumeration of the current definition.
   * @param facet the on enumeration facet.
   * @see FacetGenericOnEnumeration
   */
  public void visitFacetGenericOnEnumeration(FacetGenericOnEnumeration facet);

  /**
   * Interface for visitor to walk into a generic facet specific to
   * nomenclature of the current definition.
   * 
   * @param facet
   *          the on nomenclature facet.
   * @see FacetGenericOnNomenclature
   */
  public void visitFacetGenericOnNomenclature(FacetGenericOnNomenclature facet);

  /**
   * Interface for visitor to walk into an {@link FacetOnMandatoryField mandatory field} facet of the current definition.
   * @param facet facet
   * @see FacetOnMandatoryField
   */
  public void visitFacetOnMandatoryField(FacetOnMandatoryField facet);

  /**
   * Interface for visitor to walk into a {@link FacetEnumOnListConstant list literal enumeration} facet of the current definition.
   * @param facet the list literal enumeration facet.
   * @see FacetEnumOnListConstant
   */
  public void visitFacetEnumOnListConstant(FacetEnumOnListConstant facet);
  
  /**
   * Interface for visitor to walk into a {@link FacetEnumOnListPath list path enumeration} facet of the current definition.
   * @param facet the list path enumeration facet.
   * @see FacetEnumOnListPath
   */
  public void visitFacetEnumOnListPath(FacetEnumOnListPath facet);

  /**
   * Interface for visitor to walk into a {@link FacetEnumOnNomenclatureConstant nomenclature literal enumeration} facet of the current definition.
   * @param facet the nomenclature literal enumeration facet.
   * @see FacetEnumOnNomenclatureConstant
   */
  public void visitFacetEnumOnNomenclatureConstant(FacetEnumOnNomenclatureConstant facet);
  
  /**
   * Interface for visitor to walk into a {@link FacetEnumOnNomenclaturePath nomenclature path enumeration} facet of the current definition.
   * @param facet the nomenclature path enumeration facet.
   * @see FacetEnumOnNomenclaturePath
   */
  public void visitFacetEnumOnNomenclaturePath(FacetEnumOnNomenclaturePath facet);

  /**
   * Interface for visitor to walk into a {@link FacetExcludeSegment exclude segment} facet of the current definition.
   * @param facet the exclude segment facet.
   * @see FacetExcludeSegment
   */
  public void visitFacetExcludeSegment(FacetExcludeSegment facet);

  /**
   * Interface for visitor to walk into a {@link FacetExcludeValue exclude value} facet of the current definition.
   * @param facet the exclude value facet.
   * @see FacetExcludeValue
   */
  public void visitFacetExcludeValue(FacetExcludeValue facet);

}
