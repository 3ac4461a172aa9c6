/*
 * Schema builder whose whole build step is AutoIncrementSchemaDefinition.osdDefineType on the
 * given schema, without using the compiler.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaBuilder;
import com.daldador.base.schema.definition.SchemaCompiler;

public final class AutoIncrementSchemaBuilder implements SchemaBuilder
{
	public AutoIncrementSchemaBuilder()
	{
	}

	@Override
	public void buildSchema(Schema schema, SchemaCompiler compiler)
	{
		AutoIncrementSchemaDefinition.osdDefineType(schema);
	}
}
