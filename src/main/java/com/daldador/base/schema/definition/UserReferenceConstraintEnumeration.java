/*
 * Narrows the profile list of its parent enumeration to user references. getProfileListContext
 * hands the parent the owning-branch list context, and getValues takes the parent's values, parses
 * each as a Profile and keeps those that report isUserReference, in the parent's order.
 */
package com.daldador.base.schema.definition;

import com.valbenia.instance.ValueContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.service.Profile;
import com.valbenia.service.directory.ProfileListContext;
import com.valbenia.service.directory.ProfileListContextBridge;

import java.util.ArrayList;
import java.util.List;

public class UserReferenceConstraintEnumeration extends
		AbstractProfileConstraintEnumeration
{

	@Override
	protected ProfileListContext getProfileListContext()
	{
		return ProfileListContextBridge.getForOwningBranch();
	}

	/**
	 * Keeps only the profiles that are user references.
	 */
	@Override
	public List getValues(ValueContext context) throws InvalidSchemaException
	{

		final List values = super.getValues(context);
		// Sized to the input because the filtered result can never hold more entries than the
		// parent returned.
		final List list = new ArrayList(values.size());
		for (int i = 0; i < values.size(); i++)
			{
				final Profile profile = Profile.parse((String) values.get(i));
				try
					{
						if (profile.isUserReference())
							{
								// Stores the re-formatted profile, not the original string from
								// the parent list.
								list.add(profile.format());
							}

					}
				catch (final InvalidSchemaException e)
					{
						throw e;
					}
			}

		return list;

	}

}
