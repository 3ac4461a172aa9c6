package com.valbenia.dataservices.util.wsdl;

import com.daldador.base.schema.definition.TNode;

/**
 * <p>Context for working with a specific table.
 * This object contains the actions context AND the description of the table to be generated.</p>
 */
public final class DslWSDLActionTableContext {

	/**
	 * <p>Context of the actions being processed.</p>
	 */
	private final DslActionsContext actionsContext;
	/**
	 * <p>Description of the table to serialize.</p>
	 */
	private final DsaWSDLTableDesc tableDesc;
	/**
	 * <p>Whether the table is handled in lineage mode; always true.</p>
	 */
	private final boolean isLineageMode;

	/**
	 * <p>Create a context for a specific table and its actions context.</p>
	 * @param pTable Table node used to build the table description.
	 * @param pActionsContext Context of the actions being processed.
	 */
	public DslWSDLActionTableContext(TNode pTable, DslActionsContext pActionsContext) {
		this.isLineageMode = true;
		// table description built from the node in lineage mode
		this.tableDesc = new DsaWSDLTableDesc(pTable, this.isLineageMode);
		this.actionsContext = pActionsContext;
	}

	/**
	 * <p>Returns the actions context.</p>
	 * @return Context of the actions being processed.
	 */
	protected DslActionsContext getActionsContext() {
		return this.actionsContext;
	}
	
	/**
	 * <p>Returns the description of the table to serialize.</p>
	 * @return Table description.
	 */
	protected final DsaWSDLTableDesc getWSDLTableDesc() {
		return this.tableDesc;
	}
}
