/*
 * Makes RtaSchemaBuilder_V4 available under this package's name without adding anything to it.
 */
package com.daldador.base.schema.definition;

import com.daldador.adaptation.RtaSchemaBuilder_V4;

public class SchemaBuilder_Repository extends RtaSchemaBuilder_V4
{
}
