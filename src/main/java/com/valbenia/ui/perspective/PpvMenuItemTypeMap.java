/*
 * Maps PpvMenuItem.Type ordinals to integer codes: 1 for group, 2 for action, 0 for every other
 * type.
 */
package com.valbenia.ui.perspective;

class PpvMenuItemTypeMap {
	
	static final int[] ordinals = new int[PpvMenuItem.Type.values().length];

	static	{
		try {
			ordinals[PpvMenuItem.Type.group.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			ordinals[PpvMenuItem.Type.action.ordinal()] = 2;
		} catch (NoSuchFieldError e)
		{
		}
	}
}
