/*
 * Presents an enumeration as a single radio button. Rendering runs the enumeration step first,
 * then passes the component to the configurator's radio button generator. Prevalidation uses the
 * same generator. Siblings are created with a best-matching widget built from the given path.
 */
package com.daldador.core.ui.component;

import com.daldador.base.schema.instance.Context;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIConfigurator;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;
import com.valbenia.ui.form.internal.MdwWidget;

/**
 * Une énumeration sera présentée comme un "radio button"
 * 
 */
public class UIRadioButton_Internal extends UIEnumeration
{
	
	public UIRadioButton_Internal(ParameterName aString, Path aP, String aUIDttg,Context aC)
	{
		// The path is passed to the parent as is, unlike the group variant, which wraps it in a
		// widget itself.
		super(aString,aP,aUIDttg,aC);
	}
	
	// factory
	public UIRadioButton_Internal(ParameterName aString,Context aC, MdwWidget aW)
	{
		super(aString,aC,aW);
	}
	
	
	/**
	 * doResponse
	 * @see com.daldador.core.ui.component.UIComponentOnOneAspect#doResponse(com.daldador.core.ui.UIBuilder, com.daldador.core.ui.UIConfigurator)
	 */
	@Override
	public void doResponse(UIBuilder aB, UIConfigurator aUIC)
	{
		// The parent's rendering must come first, since the radio button generator takes over once
		// it returns.
		super.doResponse(aB,aUIC);
		
		// Le générateur de "input / radio button" reprend la main ici.
		//
		aUIC.getRadioButton().doResponse(this,aB);
	}
	
	
	/**
	 * Factory: for a sibling instance
	 * @see com.daldador.core.ui.component.UIComponentOnOneAspect#instantiateNew(com.daldador.base.schema.path.ParameterName,
	 *      com.valbenia.schema.Path, com.daldador.base.validation.ValidationContext)
	 */
	@Override
	public UIComponentOnOneAspect instantiateNew(ParameterName aPN,Path aP, ValidationContext aVC)
	{
		// The sibling is built from the path given by the caller, with a new best-matching widget.
		return new UIRadioButton_Internal(aPN,aVC,new MdwBestMatchingWidget(aP));
	}
	
	
	/**
	 * @see com.daldador.core.ui.component.UIComponentOnOneAspect#preValidate(com.daldador.core.ui.UIBuilder,
	 *      com.daldador.base.validation.ValidationContext,
	 *      com.daldador.core.ui.UIConfigurator)
	 */
	@Override
	public void preValidate(UIBuilder aB, ValidationContext aVC, UIConfigurator aUIC)
	{
		// Validation goes to the same configurator entry that renders the button.
		aUIC.getRadioButton().preValidate(this,aB,aVC);
	}
}
