/*
 * Password input field. Rendering runs the parent step first, then hands off to the configurator's
 * password input. Prevalidation goes to the same entry. Siblings made by instantiateNew get an
 * MdwPassword widget, whereas the path constructor builds a best-matching widget.
 */
package com.daldador.core.ui.component;

import com.daldador.base.schema.instance.Context;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIConfigurator;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;
import com.valbenia.ui.form.internal.MdwPassword;
import com.valbenia.ui.form.internal.MdwWidget;

/**
 * Champ de saisie de mot de passe.
 * <p>Le rendu est délégué au configurateur (getPasswordInput).
 */
public class UIPasswordInputField extends UIComponentChangingValue
{
	
	
	public UIPasswordInputField(ParameterName aString, Path aP, String aUIDttg,Context aC)
	{
		// This constructor picks the widget by best match, not MdwPassword, unlike the sibling
		// factory below.
		super(aString, aC, new MdwBestMatchingWidget(aP), aUIDttg);
	}

	public UIPasswordInputField(ParameterName aString, Context aC, MdwWidget w)
	{
		super(aString, aC, w);
	}

	
	/**
	 * doResponse
	 * @see com.daldador.core.ui.component.UIComponentChangingValue#doResponse(com.daldador.core.ui.UIBuilder, com.daldador.core.ui.UIConfigurator)
	 */
	@Override
	public void doResponse(UIBuilder aB, UIConfigurator aUIC)
	{
		// The parent's rendering must run before the password generator writes the input.
		super.doResponse(aB,aUIC);
		
		aUIC.getPasswordInput().doResponse(this,aB);
	}
	
	
	/**
	 * Factory: for a sibling instance
	 * @see com.daldador.core.ui.component.UIComponentOnOneAspect#instantiateNew(com.daldador.base.schema.path.ParameterName,
	 *      com.valbenia.schema.Path, com.daldador.base.validation.ValidationContext)
	 */
	@Override
	public UIComponentOnOneAspect instantiateNew(ParameterName aPN,Path aP, ValidationContext aVC)
	{
		// MdwPassword is used here so duplicated fields keep the password widget whatever the path
		// would otherwise match.
		return new UIPasswordInputField(aPN, aVC, new MdwPassword(aP));
	}
	
	
	/**
	 * @see com.daldador.core.ui.component.UIComponentOnOneAspect#preValidate(com.daldador.core.ui.UIBuilder,
	 *      com.daldador.base.validation.ValidationContext,
	 *      com.daldador.core.ui.UIConfigurator)
	 */
	@Override
	public void preValidate(UIBuilder aB, ValidationContext aVC, UIConfigurator aUIC)
	{
		// Validation is delegated to the same configurator entry that renders the field.
		aUIC.getPasswordInput().preValidate(this,aB,aVC);
	}

	
}
