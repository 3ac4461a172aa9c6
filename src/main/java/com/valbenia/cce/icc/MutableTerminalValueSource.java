package com.valbenia.cce.icc;

import com.daldador.base.schema.definition.TNode;

public interface MutableTerminalValueSource extends TerminalValueSource {

	/**
	 * Sets an ICC internal value.
	 * 
	 * @param iccInternalValue
	 *            The value to be set.
	 * 
	 * @param info
	 *            The node the value belongs to.
	 */
	public void setInternalIccValue(Object iccInternalValue, TNode info);
}
