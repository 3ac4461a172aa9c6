package com.valbenia.service;

import com.daldador.adaptation.AdaptationHome;

public interface ServicePermissionOnHome
{
	public abstract ActionPermission getPermissionOnHome(AdaptationHome adaptationhome,
			ServicePermissionOnHomeContext servicepermissiononhomecontext, Session session);
}
