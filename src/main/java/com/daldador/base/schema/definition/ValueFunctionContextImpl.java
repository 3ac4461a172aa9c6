/*
 * Value-function context bound to one TNode, with the SchemaCompiler handed to the superclass. The
 * same node is returned as the schema node, serves as the subject of validation report items and
 * identifies the context in toString.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.OToString;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaNodeContextAbstract;
import com.valbenia.schema.ValueFunctionContext;
import com.valbenia.service.ValidationReportItemSubject;

public final class ValueFunctionContextImpl extends SchemaNodeContextAbstract implements ValueFunctionContext
{

	private final TNode node;

	public ValueFunctionContextImpl(TNode node, SchemaCompiler compiler)
	{

		super(compiler);
		this.node = node;
	}

	@Override
	public String toString()
	{
		return new OToString(this).appendItem(node.toStringId()).finishWithHashCode();
	}

	public SchemaNode getSchemaNode()
	{

		return node;
	}

	@Override
	protected ValidationReportItemSubject getValidationSubject()
	{

		return node;
	}

}
