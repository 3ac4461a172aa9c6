package com.valbenia.cce.validation.constraint;

/**
 * A constraint that tells whether it is a facet on a set.
 */
     public interface FacetOnSetConstraint extends com.valbenia.cce.validation.constraint.Constraint2{


  public boolean isFacetOnSet();
  
 }
