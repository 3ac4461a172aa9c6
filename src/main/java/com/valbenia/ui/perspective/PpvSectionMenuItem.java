package com.valbenia.ui.perspective;

import com.daldador.adaptation.Adaptation;

import java.util.List;

/**
 * A <i>Section</i>.
 * 
 * @see PpvMenuItem
 */
public final class PpvSectionMenuItem
extends PpvMenuItem
{	
	/* packaged */ PpvSectionMenuItem(Adaptation anAdaptation)
	{	
		super(anAdaptation);
	}

	/**
	 * Indicates if a horizontal separator has to be added 
	 * above this entry in the menu of parent <i>MenuItem</i>.
	 */
	public final boolean hasTopSeparator()
	{	
		return mdpAdapter().get_boolean(PpvPath._MenuItem._HasTopSeparator);
	}
	
	/**
	 * Returns the child items of this section.
	 */
	public final List<PpvSubMenuItem> getChildren()
	{	
		return MenuItemRules.getChildren(mdpAdapter().getAdaptation());
	}
	
	/**
	 * Indicates whether the given item is a descendant of this section.
	 */
	@Override
	public final boolean isAncestorOf(PpvMenuItem aDescendant)
	{	
		return MenuItemRules.isAncestorOf(this, aDescendant);
	}

}
