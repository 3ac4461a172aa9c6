package com.valbenia.service;

import java.util.Iterator;
import java.util.Set;

/**
 * Contains user information.
 */
public class UserReference extends Profile {

	protected UserReference(char aType, String aLabel, Set somePrivileges) {
		super(aType, aLabel);
		this.privileges = somePrivileges;
	}

	/**
	 * Returns the identifier of the user.
	 */
	public String getUserId() {
		return getLabel();
	}

	/**
	 * Returns true if the user is granted a specified {@link ServiceKey}.
	 */
	public boolean isPrivilegeGranted(final ServiceKey key) {
		if (this.privileges == null) {
			return false;
		}
		return this.privileges.contains(key);
	}

	/**
	 * Returns an iterator over the service keys the user is granted, or null if there are none.
	 */
	public Iterator getPrivileges() {
		if (this.privileges == null) {
			return null;
		}
		return this.privileges.iterator();
	}

	private final Set privileges;
}
