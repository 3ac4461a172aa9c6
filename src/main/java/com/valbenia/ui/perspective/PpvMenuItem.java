package com.valbenia.ui.perspective;

import com.daldador.adaptation.Adaptation;
import com.valbenia.persistence.MdpEntityOnOccurrence;

/**
 * An item of the menu of a perspective: a section, a group or an action.
 */
public abstract class PpvMenuItem
extends MdpEntityOnOccurrence
{
	// Flags read by the control flow of the perspective classes; the default values
	// select the normal flow.
	public static int controlFlag;
	public static int counter;
	public static int flowFlag;

	/**
	 * The types of menu items.
	 */
	public enum Type
	{
		section, group, action
	}

	/**
	 * Creates the item of the given record of the menu items table.
	 */
	protected PpvMenuItem(Adaptation anAdaptation)
	{
		// Binds the entity to the menu items table before initForRead attaches the given record.
		super(PpvPath._MenuItem.getPathInSchema());
		mdpAdapter().initForRead(anAdaptation);
	}

	/**
	 * Returns the identifier of the item.
	 */
	public final String getId()
	{
		return mdpAdapter().getString(PpvPath._MenuItem._Id);
	}

	/**
	 * Returns the type of the item.
	 */
	public final Type getType()
	{
		// Null when the type field is unset; an unknown value throws IllegalArgumentException.
		return MenuItemRules.parseType(mdpAdapter().getString(PpvPath._MenuItem._Type));
	}

	/**
	 * Indicates whether the given item is a descendant of this item.
	 */
	public abstract boolean isAncestorOf(PpvMenuItem anotherMenuItem);
}
