/*
 * Reserved-home policy that adds a key, label and description to HomeSpec and forbids closing the
 * dataspace.
 */
package com.valbenia.instance;

import com.daldador.base.misc.OToString;
import com.daldador.base.text.UserMessage;

public abstract class HomeSpec_Reserved
extends HomeSpec
{	
	public abstract HomeKey getHomeKey();
	public abstract UserMessage getHomeLabel();
	public abstract UserMessage getHomeDescription();
	
	/**
	 * Declared final, so no reserved home can allow closing its dataspace.
	 */
	@Override
	public final boolean isForbiddenToCloseDataspace() {return true;}

	/**
	 * @return <code>OToString.appendItem(homeKey).finishWithHashCode()</code>
	 */
	@Override
	public final String toString() {
		// Identifies the spec by its home key plus its hash code.
		return (new OToString(this)).appendItem(getHomeKey()).finishWithHashCode();
	}
}
