/*
 * Immutable pairing of a table path with the ActionsContext for that table, set once in the
 * constructor and read through protected getters, which this final class limits to its package.
 */
package com.valbenia.soap.util.wsdl;

import com.valbenia.schema.Path;

public final class WSDLActionTableContext
{

	private final Path tablePath;
	private final ActionsContext actionsContext;

	public WSDLActionTableContext(Path tablePath, ActionsContext actionsContext)
	{
		super();
		this.tablePath = tablePath;
		this.actionsContext = actionsContext;
	}

	protected Path getTablePath()
	{
		return tablePath;
	}

	protected ActionsContext getActionsContext()
	{
		return actionsContext;
	}

}
