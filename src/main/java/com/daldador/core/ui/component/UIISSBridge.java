package com.daldador.core.ui.component;

public final class UIISSBridge
{

	/**
	 * Teste si cet Incremental Search Selector est utilisé uniquement pour la sélection JavaScript.
	 */
	public static boolean isUsedForJavaScriptSelectionOnly(UIIncrementalSearchSelector aUIIncrementalSearchSelector)
	{
		return (aUIIncrementalSearchSelector.isUsedForJavaScriptSelectionOnly());
	}
	
}
