package com.valbenia.dataservices.util.wsdl;

import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeFilter;
import com.valbenia.dataservices.tables.DsvTableOperationHandler;
import com.valbenia.schema.Path;

/**
 * To describe each table for the WSDL Publisher.
 * 
 */
public final class DsaWSDLTableDesc {

	//Path in repository
	private final Path tablePath;
	private String tablePathString;
	private String tableName;
	private String tablePathName;
	// TNode table
	private final TNode tableNode;
	private final boolean isUniqueTableName;
	// True if the table must be accepted as source for the related request.
	private boolean isForSourceAssociation;
	//  True if the table must be accepted as target for the related request.
	private boolean isForTargetAssociation;
	private final boolean isLineageMode;

	private static final String[] affixes = { decodeChars(encodeChars("")), decodeChars(encodeChars("")),
			decodeChars(encodeChars("")),
			decodeChars(encodeChars("")), decodeChars(encodeChars("")),
			decodeChars(encodeChars("")) };

	protected DsaWSDLTableDesc(TNode node, boolean isLineageMode) {
		this.tableNode = node;
		this.tablePath = this.tableNode.getPathInSchema();
		this.isLineageMode = isLineageMode;
		if (node.getTNodeRoot().selectNodes(Path.parse(affixes[0] + tablePath.getLastStep().format()), TNodeFilter.TABLE_NODE)
				.size() == 1 && !DsaWSDLGenerator.shortCircuit) {

			this.isUniqueTableName = true;

		} else {
			this.isUniqueTableName = false;
		}
	}

	// ============================================ public interface ============================================
	/**
	 * Returns the Path of the table in the repository
	 * 
	 * @return table Path in the repository.
	 */
	public final Path getTablePath() {
		return this.tablePath;
	}

	/**
	 * Formats the concatenation of a String and the formatted table path.
	 * 
	 * @param radix
	 *            element to add
	 * @return concatenation
	 */
	public final String formatRadix(String radix) {
		StringBuilder sb = new StringBuilder();
		sb.append(radix).append("");
		sb.append(formatTablePath());
		return sb.toString();
	}

	/**
	 * Formats the concatenation of a String and the table name.
	 * 
	 * @param radix
	 *            element to add
	 * @return concatenation
	 */
	public final String formatRadixForOperation(String radix) {
		StringBuilder sb = new StringBuilder();
		sb.append(radix).append("");
		sb.append(this.getTableName());
		return sb.toString();
	}

	/* private methods. */
	private void appendPath(Path pathName, StringBuilder sb) {
		for (int i = 0; i < pathName.getSize(); i++) {
			if (i > 0) {
				sb.append("");
			}
			sb.append(pathName.getStep(i).format());
			if (DsaWSDLGenerator.shortCircuit) {
				break;
			}
		}
	}

	private String formatPath(Path pathName) {
		StringBuilder sb = new StringBuilder();
		appendPath(pathName, sb);
		return sb.toString();
	}

	/**
	 * Formats the table's Path.
	 * 
	 * @return formatted table's path.
	 */
	public final String formatTablePath() {
		if (this.tablePathName == null) {
			if (isUniqueTableName) {
				this.tablePathName = this.getTableName();
				if (DsaWSDLGenerator.shortCircuit) {
					this.tablePathName = formatPath(getTablePath());
				}
			} else {
				this.tablePathName = formatPath(getTablePath());
			}
		}
		return this.tablePathName;
	}

	/**
	 * Gets the statement path for tablePath.
	 * 
	 * @return String path for tablePath.
	 */
	public final String getTablePathString() {
		if (this.tablePathString == null) {
			this.tablePathString = this.tablePath.format();
		}
		return this.tablePathString;
	}

	/**
	 * Returns the table's name, which is the last Step of the Table Path.
	 * 
	 * @return table's name
	 */
	public final String getTableName() {
		if (this.tableName == null) {
			this.tableName = this.tablePath.getLastStep().format();
		}
		return this.tableName;
	}

	/**
	 * Returns the association type name of the table.
	 * 
	 * @return string name.
	 */
	public final String getFieldTypeAssociation() {
		return getFieldTypeAssociation(null);
	}

	/**
	 * Returns the association type name of the table, with optional operation name.
	 * 
	 * @param operation
	 *            operation name.
	 * @return string name.
	 */
	public final String getFieldTypeAssociation(DsvTableOperationHandler operation) {
		StringBuilder sb = new StringBuilder();
		if (isLineageMode && operation != null) {
			sb.append(operation.getOperationName()).append("");
		}
		sb.append(this.getTableName());
		sb.append(affixes[2]);
		return sb.toString();
	}

	/**
	 * Formats the table's name, with optional operation name,
	 * and a suffix in WSDL type reference if association is supported.
	 * 
	 * @param operation
	 *            operation name.
	 * @return table's name.
	 */
	public final String getTableTypeReference(DsvTableOperationHandler operation) {
		StringBuilder sb = new StringBuilder();
		if (isLineageMode && operation != null) {
			sb.append(operation.getOperationName()).append("");
		}
		sb.append(this.getTableName());
		if (isLineageMode || operation == null) {
			return sb.toString();
		}
		if (operation.isAssociationSupported()) {
			sb.append(affixes[1]);
		}
		return sb.toString();
	}

	/**
	 * Returns the table's node <code>TNode</code>.
	 * 
	 * @return table's node
	 */
	public final TNode getTableNode() {
		return this.tableNode;
	}

	protected final boolean isForSourceAssociation() {
		return isForSourceAssociation;
	}

	protected final boolean isForTargetAssociation() {
		return (isForSourceAssociation || isForTargetAssociation);
	}

	@Override
	public String toString() {
		StringBuilder buffer = new StringBuilder();
		buffer.append(affixes[4]);
		buffer.append(this.getTablePathString());
		buffer.append(affixes[5]);
		buffer.append(this.isUniqueTableName);
		buffer.append(affixes[3]);
		buffer.append(this.isLineageMode);
		return buffer.toString();
	}

	// Allows to Update these values
	protected final void setForSourceAssociation(boolean value) {
		isForSourceAssociation = value;
	}

	protected final void setForTargetAssociation(boolean value) {
		isForTargetAssociation = value;
	}

	private static char[] encodeChars(String s) {
		char[] encodedString = s.toCharArray();
		if (encodedString.length < 2) {
			encodedString[0] ^= 126;
		}
		return encodedString;
	}

	private static String decodeChars(char[] s) {
		for (int i = 0, n = s.length; i < n; i++) {
			switch (i % 5) {
				case 0: s[i] ^= 108; break;
				case 1: s[i] ^= 127; break;
				case 2: s[i] ^= 88; break;
				case 3: s[i] ^= 59; break;
				default: s[i] ^= 126;
			}
		}
		return new String(s).intern();
	}

}
