/*
 * Lists the allowed values of a field as the formatted service keys of the module services open to
 * home permissions, collected from the repository of the value context's home. Values are shown as
 * the raw key strings.
 */
package com.daldador.base.schema.definition;

import com.daldador.adaptation.ServicePermissionOnHomeContextImplBridge;
import com.daldador.base.repository.ModuleServiceHelper;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.service.ServicePermissionOnHomeContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Enumerates the keys of the module services available for home permissions.
 */
public final class HomeServiceConstraintEnumeration implements ConstraintEnumeration
{

	@Override
	public String displayOccurrence(Object instanceValue, ValueContext context, Locale locale) throws InvalidSchemaException
	{
		// Assumes each stored value is a String and shows it unchanged, with no locale-specific
		// label.
		return (String)instanceValue;
	}

	@Override
	public List getValues(ValueContext context) throws InvalidSchemaException
	{
		List specifications = new ArrayList();
		ServicePermissionOnHomeContext servicePermissionOnHomeContext = ServicePermissionOnHomeContextImplBridge.createForHomePermissionsManagement();
		// The helper fills specifications, and each entry is then cast to
		// TModuleServiceSpecification. The result keeps the helper's order, one formatted key per
		// entry.
		ModuleServiceHelper.SINGLETON.collectModuleServicesForHomePermissions(servicePermissionOnHomeContext, specifications, context.getHome().getRepository());
		List resultList = new ArrayList();
		for(Object specification : specifications)
		{
			TModuleServiceSpecification moduleSpecification = (TModuleServiceSpecification)specification;
			String serviceKey = moduleSpecification.getServiceKey().format();
			resultList.add(serviceKey);
		}
		return resultList;
	}

	@Override
	public String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException
	{
		return null;
	}

	@Override
	public void checkOccurrence(Object instanceValue, ValueContextForValidation context) throws InvalidSchemaException
	{

	}

	@Override
	public void setup(ConstraintContext constraintContext){}

}
