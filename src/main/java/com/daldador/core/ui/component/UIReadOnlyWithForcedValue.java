/*
 * Read-only component showing a forced value. It renders by running the parent step and then the
 * configurator's read-only-with-forced-value generator. Both constructors take a validation
 * context, and siblings get a best-matching widget from their path.
 */
package com.daldador.core.ui.component;

import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIConfigurator;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;
import com.valbenia.ui.form.internal.MdwWidget;

/**
 * <p>
 * Composant en lecture seule, avec une valeur forcée.
 */
public class UIReadOnlyWithForcedValue extends UIComponentChangingValue
{
	
	
	public UIReadOnlyWithForcedValue(ParameterName aString, Path aP, String aUIDttg,ValidationContext aVC)
	{
		// The path is wrapped in a best-matching widget before being handed to the parent along
		// with the UIDttg string.
		super(aString, aVC, new MdwBestMatchingWidget(aP), aUIDttg);
	}

	public UIReadOnlyWithForcedValue(ParameterName aString, ValidationContext aVC, MdwWidget w)
	{
		super(aString, aVC, w);
	}
	
	
	/**
	 * doResponse
	 * @see com.daldador.core.ui.component.UIComponentChangingValue#doResponse(com.daldador.core.ui.UIBuilder, com.daldador.core.ui.UIConfigurator)
	 */
	@Override
	public void doResponse(UIBuilder aB, UIConfigurator aUIC)
	{
		// The parent's rendering runs before the dedicated generator writes the read-only output.
		super.doResponse(aB,aUIC);
		
		aUIC.getReadOnlyWithForcedValue().doResponse(this,aB);
	}
	
	
	/**
	 * Factory: for a sibling instance
	 * @see com.daldador.core.ui.component.UIComponentOnOneAspect#instantiateNew(com.daldador.base.schema.path.ParameterName,
	 *      com.valbenia.schema.Path, com.daldador.base.validation.ValidationContext)
	 */
	@Override
	public UIComponentOnOneAspect instantiateNew(ParameterName aPN,Path aP, ValidationContext aVC)
	{
		// The UIDttg string is not carried over; the sibling uses the three-argument constructor.
		return new UIReadOnlyWithForcedValue(aPN, aVC, new MdwBestMatchingWidget(aP));
	}
	
	
}
