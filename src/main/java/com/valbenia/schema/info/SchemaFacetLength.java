/*
 * Adds nothing to SchemaFacetOnLength; it inherits the Integer value and the path.
 */
package com.valbenia.schema.info;

public interface SchemaFacetLength extends SchemaFacetOnLength
{
}
