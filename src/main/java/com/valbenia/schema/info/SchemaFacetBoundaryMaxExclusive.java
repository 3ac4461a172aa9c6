/*
 * Adds no methods; only the type tells this boundary kind apart.
 */
package com.valbenia.schema.info;

public interface SchemaFacetBoundaryMaxExclusive extends SchemaFacetBoundary
{
}
