/*
 * Lets the framework build the add-on catalog schema in Java by handing the schema to
 * AddonsSchemaDefinition.osdDefineType.
 */
package com.valbenia.addon;

import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaBuilder;
import com.daldador.base.schema.definition.SchemaCompiler;

public final class AddonsSchemaBuilder implements SchemaBuilder
{

  @Override
	public void buildSchema(Schema _schema, SchemaCompiler _compiler) {
		AddonsSchemaDefinition.osdDefineType(_schema);
	}

}
