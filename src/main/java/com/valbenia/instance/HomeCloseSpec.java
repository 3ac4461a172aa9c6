/*
 * Holds what a home-close operation needs: the home to close, the acting session and a validation
 * scope. Each is fixed at construction and exposed by a getter.
 */
package com.valbenia.instance;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.validation.ValidationScope;
import com.valbenia.service.Session;

public final class HomeCloseSpec
{
	private final ValidationScope validationMode;
	private final AdaptationHome homeToClose;	
	private final Session session;
	
	public HomeCloseSpec(ValidationScope validationMode, Session session, AdaptationHome homeToClose)
	{
		super();
		this.homeToClose = homeToClose;
		this.session = session;
		this.validationMode = ValidationScope.getSimple();
	}
	
	public ValidationScope getValidationMode()
	{
		return validationMode;
	}
	
	
	
	public AdaptationHome getHomeToClose()
	{
		return homeToClose;
	}
	
	public Session getSession()
	{
		return session;
	}

}
