/*
 * Accepts a global permissions record only when the session's user holds the role named in its
 * profile field; the permissions instance attaches it to each permissions table query.
 */
package com.valbenia.permissions;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.SessionImpl;

class ProfileFilter implements AdaptationFilter
{
    final SessionImpl session;
    final SPRGlobalPermissionsInstance instance;
    ProfileFilter(SPRGlobalPermissionsInstance instance, SessionImpl session)
    {
        super();
        this.instance = instance;
        this.session = session;
    }

	public boolean accept( Adaptation record )
	{
		String profileName = 
			record.getString(GlobalPermissionsSchemaPaths._profilePath);
		// A profile name that fails to parse yields false, so the record is skipped.
		boolean res = instance.isUserInRoleNamed(profileName,session);
		return res;
	}
}
