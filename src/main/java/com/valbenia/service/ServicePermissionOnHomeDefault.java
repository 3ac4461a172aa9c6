/*
 * Default home permission that returns the enabled ActionPermission for any home, context and
 * session, without reading any of them.
 */
package com.valbenia.service;

import com.daldador.adaptation.AdaptationHome;

public final class ServicePermissionOnHomeDefault
	implements ServicePermissionOnHome
{

	public ActionPermission getPermissionOnHome(AdaptationHome home, ServicePermissionOnHomeContext context, Session session)
	{

		return ActionPermission.getEnabled();
	}
}
