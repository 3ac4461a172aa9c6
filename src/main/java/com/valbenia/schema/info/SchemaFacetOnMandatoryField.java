/*
 * Marker that extends SchemaFacet and declares no members of its own.
 */
package com.valbenia.schema.info;

public interface SchemaFacetOnMandatoryField extends SchemaFacet
{
}
