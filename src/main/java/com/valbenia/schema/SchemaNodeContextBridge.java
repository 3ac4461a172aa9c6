package com.valbenia.schema;

import com.daldador.base.schema.definition.SchemaCompiler;
import com.valbenia.instance.Repository;

public final class SchemaNodeContextBridge {

	/**
	 * Returns repository associated with compiler that created {@link SchemaNodeContext}.
	 * 
	 * @param ctx
	 *            a SchemaNodeContext.
	 * @return a repository.
	 */
	public static Repository getRepositoryFromSchemaNodeContext(SchemaNodeContext ctx) {
		SchemaCompiler compiler = ((SchemaNodeContextAbstract) ctx).getCompiler();
		return compiler.getTargetRepository();
	}
}
