/*
 * Base for simple, leaf schema types. It routes visitors to visitSimpleType, reports no sub-types,
 * and before completing compilation adds a default totalDigits facet of 15 to decimal types that
 * lack one. It also supplies hooks for value cloning, normalisation and null-safe equality, which
 * subclasses may refine.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.schema.path.AspectKey;
import com.daldador.base.schema.path.BasicAccessException;
import com.daldador.base.text.UserMessage;

import java.util.List;
import java.util.Set;

public abstract class SimpleType
  extends Type
{
  protected SimpleType() {}
  
  public void accept(SchemaVisitor pVisitor)
  {
    pVisitor.visitSimpleType(this);
  }
  
  protected abstract Object cloneRecursivelyObject(Object paramObject);
  
  public boolean containsSubType(AspectKey pSubSchemaKey)
  {
    return false;
  }
  
  /**
   * A BigDecimal type with no totalDigits facet gets one of 15, marked as built-in, before
   * completeCompilation runs.
   */
  protected final Type finishCompilation(Schema pCurrentSchema, SchemaCompiler pContaingCompiler, Set pTypesBeingCompiled)
  {
    if ((isSimpleType_BigDecimal()) && (getTotalDigitsFacet() == null))
    {
      FacetTotalDigits totalDigits = new FacetTotalDigits(15);
      totalDigits.setBuiltInFacetOnType();
      addFacet(totalDigits, null);
    }
    Type result = completeCompilation();
    
    return result;
  }
  
  /**
   * Returns null for null. For a list, only the first element is cloned and an empty list gives
   * null, so [a, b] yields a clone of a. Other values go to the subclass's cloneRecursivelyObject.
   */
  protected final Object cloneValue(Object pValue)
  {
    if (pValue == null) {
      return null;
    }
    if ((pValue instanceof List))
    {
      List<?> l = (List)pValue;
      if (l.isEmpty()) {
        return null;
      }
      pValue = l.get(0);
    }
    return cloneRecursivelyObject(pValue);
  }
  
  public abstract UserMessage getUserLabel();
  
  public Type getSubType(AspectKey pKey)
    throws BasicAccessException
  {
    // Always throws, because a simple type has no properties.
    throw BasicAccessException.noPropertyOnSimpleType(pKey, this);
  }
  
  public boolean isListType()
  {
    return false;
  }
  
  public boolean isXSDefined()
  {
    return true;
  }
  
  public boolean isXSRestriction()
  {
    // True only when at least one facet is present.
    if (getFacetCount() > 0) {
      return true;
    }
    return false;
  }
  
  /**
   * The identity by default; values are passed through this before isValueEqual.
   */
  protected Object normalizeValue(Object pValue)
  {
    return pValue;
  }
  
  /**
   * The same reference, both null included, is equal; exactly one null is unequal; otherwise
   * equals decides.
   */
  protected boolean isValueEqual(Object pLeftNormalizedValue, Object pRightNormalizedValue)
  {
    if (pLeftNormalizedValue == pRightNormalizedValue) {
      return true;
    }
    if ((pLeftNormalizedValue == null) || (pRightNormalizedValue == null)) {
      return false;
    }
    return pLeftNormalizedValue.equals(pRightNormalizedValue);
  }
  
  public abstract void accept(SimpleTypeVisitor paramSimpleTypeVisitor);
}
