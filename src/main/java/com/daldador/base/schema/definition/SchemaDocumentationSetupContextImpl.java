/*
 * Setup context handed to a SchemaDocumentation bean and tied to the compiler given at
 * construction. The schema is taken from that compiler once, while the node is re-read as the
 * schema's root TNode on each call. The same root node also serves as the subject of validation
 * messages.
 */
package com.daldador.base.schema.definition;

import com.valbenia.schema.SchemaDocumentationSetupContext;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaNodeContextAbstract;
import com.valbenia.service.ValidationReportItemSubject;

@SuppressWarnings("deprecation")
public final class SchemaDocumentationSetupContextImpl
	extends SchemaNodeContextAbstract
	implements SchemaDocumentationSetupContext {

	private Schema schema;

	protected SchemaDocumentationSetupContextImpl( SchemaCompiler inNotifier ) {
		super( inNotifier );
		schema = inNotifier.getSchema();
	}

	@Override
	protected ValidationReportItemSubject getValidationSubject() {
		return (TNode) getSchemaNode();
	}

	public SchemaNode getSchemaNode() {
		return schema.getRootTNode();
	}

}
