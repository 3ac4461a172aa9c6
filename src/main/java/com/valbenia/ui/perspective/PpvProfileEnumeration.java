/*
 * Supplies the profiles a constraint may offer while a permission is being defined, by pairing the
 * permission-definition profile list context with the shared profile constraint helper.
 */
package com.valbenia.ui.perspective;

import com.daldador.base.schema.definition.AbstractProfileForOwnerConstraintEnumeration;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.service.directory.ProfileListContext;
import com.valbenia.service.directory.ProfileListContextBridge;
import com.valbenia.service.directory.ProfilesConstraintsHelper;

import java.util.List;

/**
 * The constraint enumeration of profiles available for defining a permission.
 */
public final class PpvProfileEnumeration
extends AbstractProfileForOwnerConstraintEnumeration
{	@Override
	protected final ProfileListContext getProfileListContext()
	{	return ProfileListContextBridge.getForDefiningPermission();
	}
	
	/**
	 * Delegates to the helper with the context from getProfileListContext, so the values offered
	 * always match the permission-definition list; any InvalidSchemaException from the helper
	 * propagates unchanged.
	 */
	@Override
	public final List<?> getValues(ValueContext aContext2) throws InvalidSchemaException
	{	return ProfilesConstraintsHelper.getProfileListForConstraintEnumeration(
				aContext2, getProfileListContext());
	}
}
