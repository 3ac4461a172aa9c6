/*
 * Policy base for administration homes: it always reports the admin functional category and
 * forbids deleting a root instance. It allows deleting any other instance.
 */
package com.valbenia.instance;

import com.daldador.adaptation.CfInstance;
import com.valbenia.ui.focus.FunctionalCategory;

public abstract class AdministrationHomeSpec
extends HomeSpec_Reserved
{
	@Override
	protected final FunctionalCategory getFunctionalCategory() {
		return FunctionalCategory.getAdmin();
	}

	@Override
	public boolean isForbiddenToDeleteInstance(CfInstance instance)
	{
		if(instance.isRoot()) return true;

		return false;
	}
			
}
