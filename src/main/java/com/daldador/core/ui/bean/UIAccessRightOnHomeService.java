/*
 * Builds the list of services whose access rights can be set on a home, from module services only:
 * a home permission context is made from the session and the validation context's home, and the
 * module service helper fills a fresh list from the repository.
 */
package com.daldador.core.ui.bean;

import com.daldador.adaptation.ServicePermissionOnHomeContextImplBridge;
import com.daldador.base.repository.ModuleServiceHelper;
import com.valbenia.service.ServicePermissionOnHomeContext;
import com.valbenia.ui.UIContext;
import com.valbenia.ui.UIContextBridge;

import java.util.ArrayList;
import java.util.List;

public final class UIAccessRightOnHomeService extends UIAbstractAccessRightOnService {
	
	/**
	 * Collect Home-services from module-services only
	 */
	@Override
	protected List getServices(UIContext uiContext) {
		// The inherited services field caches the list, so every later call returns the first
		// result, even for another context.
		if( services != null)return services;
		
		services = new ArrayList();
        ServicePermissionOnHomeContext shhc = ServicePermissionOnHomeContextImplBridge.createFromSessionAndHome(uiContext.getSession(), UIContextBridge.getValidationContext(uiContext).getHome());
        ModuleServiceHelper.SINGLETON.collectModuleServicesForHomePermissions(shhc, services, UIContextBridge.getBuilder(uiContext).getRepository());

		return services;
	}

}
