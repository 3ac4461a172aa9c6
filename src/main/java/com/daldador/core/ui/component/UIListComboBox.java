/*
 * Variant of the incremental search selector. It routes rendering, prevalidation and sibling
 * creation to the configurator's list combo box entry, and it reports itself as used only for
 * JavaScript selection. The parent's final doResponse gets its view through getVCFromConfigurator,
 * so overriding that method alone redirects rendering.
 */
package com.daldador.core.ui.component;

import com.daldador.base.schema.instance.Context;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIConfigurator;
import com.daldador.core.ui.configuration.UIAbstractVC;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;
import com.valbenia.ui.form.internal.MdwWidget;

/**
 * ListComboBox = Selector utilisé uniquement pour la sélection JavaScript.
 *
 */
public class UIListComboBox extends UIIncrementalSearchSelector
{
	
	
	// factory
	public UIListComboBox(ParameterName aString,Context aC, MdwWidget aW)
	{
		super(aString,aC,aW);
	}

	
	/**
	 * @see com.daldador.core.ui.component.UIIncrementalSearchSelector#getVCFromConfigurator(com.daldador.core.ui.UIConfigurator)
	 */
	@Override
	protected UIAbstractVC getVCFromConfigurator(UIConfigurator aUIC)
	{
		// Called by the inherited final doResponse after the parent rendering step.
		return (aUIC.getListComboBox());
	}

	
	/**
	 * Factory: for a sibling instance
	 * @see com.daldador.core.ui.component.UIComponentOnOneAspect#instantiateNew(com.daldador.base.schema.path.ParameterName,
	 *      com.valbenia.schema.Path, com.daldador.base.validation.ValidationContext)
	 */
	@Override
	public UIComponentOnOneAspect instantiateNew(ParameterName aPN,Path aP, ValidationContext aVC)
	{
		// Siblings keep this class, so duplicates stay list combo boxes rather than plain
		// selectors.
		return new UIListComboBox(aPN,aVC, new MdwBestMatchingWidget(aP));
	}
	

	/**
	 * @see com.daldador.core.ui.component.UIComponentOnOneAspect#preValidate(com.daldador.core.ui.UIBuilder,
	 *      com.daldador.base.validation.ValidationContext,
	 *      com.daldador.core.ui.UIConfigurator)
	 */
	@Override
	public void preValidate(UIBuilder aB,ValidationContext aVC,UIConfigurator aUIC)
	{
		// Needs its own override because the parent's preValidate calls
		// getIncrementalSearchSelector directly rather than getVCFromConfigurator.
		aUIC.getListComboBox().preValidate(this,aB,aVC);
	}
	

	
	/**
	 * le ListComboBox est utilisé uniquement pour la sélection JavaScript
	 * @see com.daldador.core.ui.component.UIIncrementalSearchSelector#isUsedForJavaScriptSelectionOnly()
	 */
	@Override
	protected boolean isUsedForJavaScriptSelectionOnly()
	{
		// UIISSBridge exposes this flag to callers outside the class hierarchy.
		return (true);
	}
	
	

}
