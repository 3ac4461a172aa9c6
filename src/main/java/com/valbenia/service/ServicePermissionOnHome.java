/*
 * Contract for the ActionPermission a service gets on an AdaptationHome, given a call context and
 * session.
 */
package com.valbenia.service;

import com.daldador.adaptation.AdaptationHome;

public interface ServicePermissionOnHome
{
	public abstract ActionPermission getPermissionOnHome(AdaptationHome home,
			ServicePermissionOnHomeContext context, Session session);
}
