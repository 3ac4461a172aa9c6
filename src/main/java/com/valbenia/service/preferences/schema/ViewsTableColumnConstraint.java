/*
 * Checks that a column path names a node inside the table a tabular view points to. It reads the
 * schema key and table path from two levels above the validated value, resolves the schema through
 * lookupSchema and finds the table node from the schema root. A DMA home, an unresolved schema,
 * compile errors or a target that is not a table end the check without a message, so only a
 * missing column in a resolvable table gives a warning.
 */
package com.valbenia.service.preferences.schema;

import com.daldador.base.schema.definition.Schema;
import com.daldador.base.text.Severity;
import com.valbenia.dma.DmaHomeSpec;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.preferences.ViewsPreferencesPaths_5_0;

public final class ViewsTableColumnConstraint extends ViewsAbstractConstraint {
	/**
	 * Both fields are read two levels up from the validated value, as ../../ followed by the
	 * field.
	 */
	private final static Path schemaKeyPath = Path.PARENT.add(Path.PARENT
			.add(ViewsPreferencesPaths_5_0._Preferences_TableViews._SchemaKey));
	private final static Path tablePath = Path.PARENT.add(Path.PARENT
			.add(ViewsPreferencesPaths_5_0._Preferences_TableViews._TablePath));

	@Override
	public void checkOccurrence(final Object value, final ValueContextForValidation context)
			throws InvalidSchemaException {
		if (DmaHomeSpec.isDMAHome(context.getHome())) {
			return;
		}
		final String canonicalSchemaName = (String) context.getValue(schemaKeyPath);
		final Schema schema = lookupSchema(canonicalSchemaName, context);
		// Each failed step here only stops the check; no message is added.
		if (schema == null) {
			return;
		}
		if (schema.getSchemaCompiler().hasErrors()) {
			return;
		}
		final String tablePathInSchema = (String) context.getValue(tablePath);
		final SchemaNode schemaNode = schema.getRootTNode().getNode(Path.parse(tablePathInSchema));
		if (schemaNode == null || (!schemaNode.isTableNode())) {
			return;
		}
		final String pathInTable = (String) value;
		// The value is resolved relative to the table node, as ./ followed by the value.
		final SchemaNode columnNode = schemaNode.getNode(Path.SELF.add(pathInTable), true, true);
		if (columnNode == null) {
			context.addMessage(CompilationMessages.get_TabularViews_TableColumn_DoesNotExist(
					Severity.WARNING, pathInTable));
		}
	}
}
