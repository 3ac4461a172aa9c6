/*
 * Static helpers that link history view schemas, tables, records and columns back to the
 * functional ones they track. A history schema is recognized only by having been built by a
 * HistoryViewSchemaBuilder, which holds the functional schema. Through it, history nodes, table
 * functions, tables and primary keys are mapped to the functional side by equal paths. Other
 * helpers decide whether a node has fields that history does not keep, build label templates for
 * the history view, and set history column and table database names from the functional table's
 * tsd mapping.
 */
package com.valbenia.history.tableview;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.CfTableFunction;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaBuilder;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.schema.definition.SchemaOnBuilderName;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeChild;
import com.valbenia.cce.rdb.xsdeclaration.ColumnDeclaration;
import com.valbenia.cce.rdb.xsdeclaration.Column2;
import com.valbenia.cce.rdb.xsdeclaration.MappedTable;
import com.valbenia.cce.rdb.xsmapping.TableMappingContext;
import com.valbenia.cce.rm.ReplicationMode;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;

import java.util.List;
import java.util.Locale;

public final class Hvt_Bridge {
	public static int breakFlag;
	public static int controlFlag;

	/**
	 * Copies the input into a char array; the first char is XORed with a fixed key only when there
	 * are fewer than two chars.
	 */
	private final static char[] toXorChars(String in) {
		final char[] cs = in.toCharArray();
		if (cs.length < 2) {
			cs[0] = (char) (cs[0] ^ 0x54);
		}
		return cs;
	}

	/**
	 * Decodes in place, with one XOR key per index modulo 5, and interns the result.
	 */
	private final static String xorDecodeToString(char[] chars) {
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char c = chars[i];
			switch (i % 5) {
			case 0: {
				c = (char) (c ^ 13);
				break;
			}
			case 3: {
				c = (char) (c ^ 110);
				break;
			}
			case 2: {
				c = (char) (c ^ 3);
				break;
			}
			case 1: {
				c = (char) (c ^ 1);
				break;
			}
			default: {
				c = (char) (c ^ 84);
				break;
			}
			}
			chars[i] = c;
		}
		return new String(chars).intern();
	}

	/**
	 * Four decoded label pieces: indexes 0 and 1 are used by the primary-key label, indexes 2 and
	 * 3 by the transaction label.
	 */
	private static final String[] labelParts = new String[]{xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
			xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars(""))};

	/**
	 * Wraps the functional schema in a new HistoryViewSchemaBuilder, so that getFunctionalSchema
	 * and isTableHistoryView can later recognize the resulting schema name by its builder.
	 */
	public static SchemaName createHistorySchemaName(Schema functionalSchema) {
		final HistoryViewSchemaBuilder historySchemaBuilder = new HistoryViewSchemaBuilder(functionalSchema);
		final ModuleName moduleName = functionalSchema.getModuleName();
		return com.daldador.base.schema.definition.SchemaName.forJavaBuilder(historySchemaBuilder, moduleName);
	}

	/** Returns the Functional Schema associated to the given History Schema.
	 * If it is not an History Schema, returns null. */
	public static Schema getFunctionalSchema(SchemaLocation schemaLocation) {
		// Rule 1: We come from Schema Builder recognition
		if (!(schemaLocation instanceof SchemaOnBuilderName)) {
			return null;
		}
		final SchemaOnBuilderName schemaName = (SchemaOnBuilderName) schemaLocation;
		final SchemaBuilder builder = schemaName.getSchemaBuilder();
		// Rule 2: We know the builder
		if (!(builder instanceof HistoryViewSchemaBuilder)) {
			return null;
		}
		final HistoryViewSchemaBuilder historyBuilder = (HistoryViewSchemaBuilder) builder;
		// Rule 3: Returns the functional schema held by the builder
		return historyBuilder.getSchema();
	}

	public static CfTableFunction getFunctionalTableFunction(CfTableFunction historyFunction) {
		return getFunctionalTableFunction(historyFunction.getTNode());
	}

	public static CfTableFunction getFunctionalTableFunction(TNode historyTNode) {
		final TNode functionalNode = getFunctionalNodeForHistoryNode(historyTNode);
		return functionalNode.getTableFunction();
	}

	/** Builds the PrimaryKey of a functional record, from an History record. */
	public static PrimaryKey getFunctionalPKFromHistoryRecord(Adaptation historyRecord) {
		// The functional table is found at the same table path as the history table;
		// getFunctionalTable returns null for a table outside a history view.
		final AdaptationTable historyTable = historyRecord.getContainerTable();
		// Now get the PK from history, assuming that the original PK ElementPath
		// are preserved
		final AdaptationTable funcTable = getFunctionalTable(historyTable);
		final Path[] pkSpec = funcTable.getPrimaryKeySpec();
		final Object[] pkData = new Object[pkSpec.length];
		// Reads each key field from the history record at the same path, in key-spec order. For
		// example, the spec [./id, ./code] gives pkData {record.get(./id), record.get(./code)}.
		for (int i = 0; i < pkSpec.length; i++) {
			final Path path = pkSpec[i];
			pkData[i] = historyRecord.get(path);
		}
		return funcTable.computePrimaryKey(pkData);
	}

	/**
	 * Returns true at the first node that is computed or encrypted, has history disabled on itself
	 * or an ancestor, or is an unsupported list. Children are searched depth first, and only when
	 * the node itself passes all four checks.
	 */
	public static boolean hasNonHistorizedFields_recursive(TNode node) {
		if (node.isTerminalValueComputed()) {
			return true;
		} else if (node.getType().isEncrypted()) {
			return true;
		} else if (isHistoryDeactivated_recursive(node)) {
			return true;
		} else if (isNonSupportedList(node)) {
			return true;
		}
		for (TNodeChild child : node.getChildren()) {
			if (hasNonHistorizedFields_recursive(child)) {
				return true;
			}
		}
		return false;
	}

	public static boolean containsNonSupportedListByHistory_recursive(TNode node) {
		if (isNonSupportedList(node)) {
			return true;
		}
		for (TNodeChild child : node.getChildren()) {
			if (containsNonSupportedListByHistory_recursive(child)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isHistoryDeactivated_recursive(TNode node) {
		// The flag may be null; only an explicit true on this node or on an ancestor counts as
		// disabled.
		final Boolean isDeactivated = node.getType().isHistoryDisabled();
		if (isDeactivated != null && isDeactivated.booleanValue()) {
			return true;
		}
		final TNode parent = node.getParent();
		if (parent != null) {
			return isHistoryDeactivated_recursive(parent);
		}
		return false;
	}

	public static boolean isNonSupportedList(TNode functIternalNode) {
		// Non-list nodes are never unsupported; an aggregated list is unsupported when it is
		// itself a terminal value descendant.
		if (!functIternalNode.isAggregatedList()) {
			return false;
		}
		return functIternalNode.isTerminalValueDescendant();
	}

	/**
	 * Precondition: the node belongs to a history view schema; the functional node is then looked
	 * up at the same path in schema under the functional root.
	 */
	public static TNode getFunctionalNodeForHistoryNode(TNode historyTNode) {
		final Schema fSchema = getFunctionalSchema(historyTNode.getSchemaLocation());
		final TNode functionalRoot = fSchema.getRootTNode();
		return functionalRoot.getTNodeRootForInstance().getTNode(historyTNode.getPathInSchema());
	}

	public static String getLabelForHistoryView_TxPart(Locale loc) {
		// Result is "[" + the localized transaction text + piece 2 + the TX_ID path relative to
		// SELF + piece 3.
		final StringBuilder buf = new StringBuilder();
		buf.append("[");
		buf.append(UiMessages.get_UIViews_Main_History_Table_DefaultLabel_Transaction().formatMessage(loc));
		buf.append(labelParts[2]);
		buf.append(Path.SELF.add(HvtSchemaConstants.TX_ID).format());
		buf.append(labelParts[3]);
		return buf.toString();
	}

	public static String getLabelForHistoryView_PkPart(List<Path> primaryKeyParts) {
		boolean isFirst = true;
		String result = "";
		// Technical fields are skipped. Piece 0 goes before every part except the first, and each
		// part is written as piece 1, then its path from SELF, then "}". For example, parts a, t
		// (technical) and b give piece1 a } piece0 piece1 b }, and an empty or all-technical list
		// gives "".
		for (Path part : primaryKeyParts) {
			if (!HvtUtils.isTechnicalField(part)) {
				if (isFirst) {
					isFirst = false;
				} else {
					result += labelParts[0];
				}
				result += labelParts[1];
				result += Path.SELF.add(part).format();
				result += "}";
			}
		}
		return result;
	}

	/** Returns TRUE if special History Context */
	public static boolean isHistoryContext(ValueContext context) {
		// The context must be a ValueContextInternal, otherwise the cast throws a
		// ClassCastException.
		final ValueContextInternal vci = (ValueContextInternal) context;
		final Schema schema = vci.getSchema();
		return schema.isHistorySchema();
	}

	/** Returns TRUE if the Node is the one that holds a Table History view */
	public static boolean isTableHistoryView(SchemaNode node) {
		// Rule 1: We come from Schema Builder recognition
		return isTableHistoryView(node.getSchemaLocation());
	}

	public static boolean isTableHistoryView(SchemaLocation schemaLocation) {
		// Rule 1: We come from Schema Builder recognition
		if (!(schemaLocation instanceof SchemaOnBuilderName)) {
			return false;
		}
		final SchemaOnBuilderName schemaName = (SchemaOnBuilderName) schemaLocation;
		// Rule 2: We know the builder
		final SchemaBuilder builder = schemaName.getSchemaBuilder();
		return (builder instanceof HistoryViewSchemaBuilder);
	}

	/**
	 * True only for the TIMESTAMP field of a history view schema, compared by its path in
	 * adaptation.
	 */
	public static boolean isTimestampMappedToNumberForNode(TNode node) {
		if (!isTableHistoryView(node)) {
			return false;
		}
		return HvtSchemaConstants.TIMESTAMP.equals(node.getPathInAdaptation());
	}

	public static ReplicationMode createExternalizationSpec() {
		return new HistoryExternalizationSpec();
	}

	/** Sets the database column name of the given history column from the functional table mapping */
	public static void feedColumnNameInDB(Column2 column, TableMappingContext mappingContext) {
		// The database name always comes from the tsd table behind the functional table function.
		final CfTableFunction historyTableFunciton = mappingContext.getTableFunction();
		final MappedTable leafTable = getTsdTableForFunction(historyTableFunciton);
		final String columnPath = column.getColumnPath();

		// Root
		final String rootPath = HvtSchemaConstants.OPERATION_FIELDS.format();
		String columnNameInDB;
		// Under the operation-fields root, the prefix is stripped and the rest is resolved in this
		// order: an aggregated list gives its history-view column name; otherwise an exact column
		// match is used, and failing that, the first column whose path starts with the rest
		// followed by ";".
		if (columnPath.startsWith(rootPath)) {
			final String path = columnPath.substring(rootPath.length());
			final ColumnDeclaration onList = leafTable.findAggregatedList(true, Path.parse(path));
			if (onList != null) {
				columnNameInDB = onList.getHvColumnName() + "";
			} else {
				Column2 candidate = leafTable.findColumn(true, path);
				if (candidate == null) {
					candidate = leafTable.findColumnStartingWith(false, path + ";");
				}
				columnNameInDB = candidate.getColumnNameInDB() + "";
			}
		} else {
			// Columns outside the operation-fields root are looked up at any depth by their full
			// path.
			final Column2 columnDeclaration = leafTable.findColumnAtAnyDepth(false, columnPath);
			columnNameInDB = columnDeclaration.getColumnNameInDB();
		}
		column.setColumnNameInDB(columnNameInDB);
	}

	protected static MappedTable getTsdTableForFunction(CfTableFunction historyTableFunciton) {
		CfTableFunction functionalTableFunciton = getFunctionalTableFunction(historyTableFunciton);
		// The tsd table is reached through the functional function's historization delegate.
		return functionalTableFunciton.getDatabaseDelegateForHistorization().getTsdTable();
	}

	public static AdaptationTable getFunctionalTable(AdaptationTable historyTable) {
		// Rule 1: We come from Schema Builder recognition
		if (!isTableHistoryView(historyTable.getTableNode())) {
			return null;
		}
		return AdaptationBridge.getHead(historyTable.getContainerAdaptation()).getInstance()
				.getTable(historyTable.getTablePath());
	}
	
}
