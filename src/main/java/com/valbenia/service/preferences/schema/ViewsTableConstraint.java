/*
 * Checks that a view's table path names a table node in the view's schema. The schema key is read
 * from the field one level up, the schema resolved through lookupSchema, and the path looked up
 * from the schema root. A missing node and a non-table node give distinct warnings, while an
 * unknown schema or one with compile errors ends the check silently.
 */
package com.valbenia.service.preferences.schema;

import com.daldador.base.schema.definition.Schema;
import com.daldador.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.preferences.ViewsPreferencesPaths_5_0;

public final class ViewsTableConstraint extends ViewsAbstractConstraint {
	@Override
	public void checkOccurrence(final Object value, final ValueContextForValidation context)
			throws InvalidSchemaException {
		// The schema key is read one parent step up, unlike the column constraint which climbs
		// two.
		final String canonicalSchemaName = (String) context.getValue(Path.PARENT
				.add(ViewsPreferencesPaths_5_0._Preferences_TableViews._SchemaKey));
		final Schema schema = lookupSchema(canonicalSchemaName, context);
		if (schema == null) {
			return;
		}
		if (schema.getSchemaCompiler().hasErrors()) {
			return;
		}
		final String pathInSchema = (String) value;
		final Path pathForSchemaNode = Path.parse(pathInSchema);
		final SchemaNode schemaNode = schema.getRootTNode().getNode(pathForSchemaNode);
		if (schemaNode == null) {
			context.addMessage(CompilationMessages
					.get_Views_Table_DoesNotExist(Severity.WARNING, pathInSchema));
			// Returning here keeps the table test from running on a null node.
			return;
		}
		if (!schemaNode.isTableNode()) {
			context.addMessage(CompilationMessages.get_Views_Table_NotTable(Severity.WARNING,
					pathInSchema));
		}
	}
}
