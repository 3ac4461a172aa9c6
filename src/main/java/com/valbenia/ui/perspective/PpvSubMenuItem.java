package com.valbenia.ui.perspective;

import com.daldador.adaptation.Adaptation;

/**
 * A child item of a section.
 * 
 * @see PpvMenuItem
 */
public abstract class PpvSubMenuItem
extends PpvMenuItem
{	
	/**
	 * Creates a child item from the given record.
	 */
	protected PpvSubMenuItem(Adaptation anAdaptation)
	{	
		super(anAdaptation);
	}
	
	
// Information
	
	/**
	 * Returns the icon.
	 */
	public final PpvIcon getIcon()
	{
		return PpvIcon.create(
					mdpAdapter().getString(PpvPath._MenuItem._Icon_Type),
					mdpAdapter().getString(PpvPath._MenuItem._Icon_Reference));
	}
	
}
