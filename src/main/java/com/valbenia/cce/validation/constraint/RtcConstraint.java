/*
 * A Constraint2 that also gives access to a facet constraint through getRtcFacet.
 */
package com.valbenia.cce.validation.constraint;

public interface RtcConstraint extends Constraint2
{
    public abstract AbstractFacetConstraint getRtcFacet();
}
