/*
 * Static queries over a directory's user table. Most lookups scan every user record through
 * listAllUsers, which wraps each one as a User, and then filter the result; lookupUser instead
 * fetches a single record by reference. The email lookup skips users who hold the built-in
 * administrator role. The administrator listing throws when it finds no administrator.
 */
package com.valbenia.service.directory;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.RequestResult;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.valbenia.service.Profile;
import com.valbenia.service.Role;
import com.valbenia.service.UserReference;

import java.util.ArrayList;
import java.util.List;

public final class UserHelper {
	
	private static final String noAdministratorMessage = decryptToString(stringToChars(""));

	private UserHelper() {

	}

	private static List<User> listAllUsers(DirectoryDefault directoryDefault) {

		final List<User> users = new ArrayList<User>();

		final AdaptationTable userTable = directoryDefault.getUserTable();
		// The request has no filter, so the result holds every row of the user table.
		RequestResult userResults = userTable.createRequest().execute();

		try {
			for (Adaptation userRecord; (userRecord = userResults.nextAdaptation()) != null;) {

				final User directoryUser = new User(userRecord);
				users.add(directoryUser);
			}
		} finally {
			// Closing in finally releases the result even if building a User throws part way
			// through.
			userResults.close();
		}

		return users;
	}


	public static List<User> lookupUsersWithEmail(String email, DirectoryDefault directoryDefault) {
		final List<User> matchingUsers = new ArrayList<User>();
		
		for (User user : listAllUsers(directoryDefault)) {
			if (user.getEmail()!=null && user.getEmail().trim().equalsIgnoreCase(email.trim())) {
				if (!user.hasBuiltInRole(Role.ADMINISTRATOR)) {
					matchingUsers.add(user);
				}
			}
		}

		return matchingUsers;

	}

	public static List<User> getAllAdministratorUsers(final DirectoryDefault directoryDefault) {
		List<User> adminUsers = new ArrayList<User>();

		for (final User user : listAllUsers(directoryDefault)) {
			if (user.hasBuiltInRole(Profile.ADMINISTRATOR)) {
				adminUsers.add(user);
			}
		}

		// An empty list is never returned; callers that get a list back can rely on it holding at
		// least one administrator.
		if (adminUsers.size() > 0) {
			return adminUsers;
		}

		throw new ShouldNotBeCalledException(noAdministratorMessage);
	}

	public static User lookupUser(final UserReference userReference, final DirectoryDefault directoryDefault) {
		final Adaptation adaptation = directoryDefault.getUserAdaptation(userReference);
		// An unknown reference yields null rather than an exception, so callers must check the
		// result.
		if (adaptation == null) {
			return null;
		}
		final User directoryUser = new User(adaptation);
		return directoryUser;
	}

	// Decodes the encoded string constants of this class.
	private static char[] stringToChars(String s) {
	    char[] c = s.toCharArray();
	    if (c.length < 2) {
	        c[0] ^= 4;
	    }
	    return c;
	}
	
	private static String decryptToString(char[] c) {
	    char k;
	
	    // Each character is XORed with a key that repeats every five positions, and the result is
	    // interned.
	    for (int i = 0; i < c.length; ++i) {
	        switch (i % 5) {
	            case 0: k = 100; break;
	            case 1: k = 93; break;
	            case 2: k = 115; break;
	            case 3: k = 38; break;
	            default: k = 4; break;
	        }
	        c[i] ^= k;
	    }
	    return new String(c).intern();
	}




}
