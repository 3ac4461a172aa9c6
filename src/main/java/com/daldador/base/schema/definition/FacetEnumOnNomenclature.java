package com.daldador.base.schema.definition;

import com.daldador.base.text.Nomenclature;

/**
 * An enumeration values nomenclature facet definition.
 *
 */
public abstract class FacetEnumOnNomenclature extends FacetEnumeration
  {
    @Override
    public boolean isEnumerationNomenclature()
    {
      return true;
    }
    
    /**
     * @return The original nomenclature (<code>null</code> if a dynamic path is used).
     */
    public Nomenclature getRawNomenclature()
    {
      return null; // Overriden into FacetEnumOnNomenclatureConstant.
    }
  }
