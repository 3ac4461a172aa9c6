package com.valbenia.service;

import com.daldador.adaptation.AdaptationHome;

public final class ServicePermissionOnHomeDefault
	implements ServicePermissionOnHome
{

	public ActionPermission getPermissionOnHome(AdaptationHome adaptationhome, ServicePermissionOnHomeContext servicepermissiononhomecontext, Session session)
	{

		return ActionPermission.getEnabled();
	}
}
