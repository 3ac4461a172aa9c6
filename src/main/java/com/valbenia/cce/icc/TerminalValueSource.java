package com.valbenia.cce.icc;

import com.daldador.base.schema.definition.TNode;

public interface TerminalValueSource {

	/**
	 * Returns the ICC value of a terminal node.
	 * 
	 * @param inheritable
	 *            Flag passed on by the caller.
	 * 
	 * @param info
	 *            The terminal node.
	 * 
	 * @return The value.
	 */
	public Object getValueForTerminalNode(boolean inheritable, TNode info);
}
