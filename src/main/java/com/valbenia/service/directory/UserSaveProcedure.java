/*
 * Writes a User object's fields into the directory user table through a ProcedureContext, with all
 * privileges enabled. execute looks up the existing record using the login as primary key and
 * fills a new-occurrence value context with every field. The password is stored encrypted, and
 * built-in and specific roles are converted to their stored forms. It then modifies the looked-up
 * record with those values. The must-change-password flag comes from the constructor, not from the
 * User.
 */
package com.valbenia.service.directory;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.PrimaryKey;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Role;
import com.valbenia.service.ValueContextForUpdate;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class UserSaveProcedure
	implements Procedure
{
	private final User user;
	private final DirectoryDefault directory;
	/**
	 * Set once at construction and written to the PasswordMustChange field on every execution,
	 * whatever the User holds.
	 */
	private final boolean passwordMustChange;
	 
    private static final String executionInfoPrefix = decryptToString(stringToChars(""));

    public UserSaveProcedure(final User directoryUser, final boolean passwordMustChange, final DirectoryDefault directory)
	{
		this.user = directoryUser;
		this.passwordMustChange = passwordMustChange;
		this.directory = directory;
	}

	@Override
	public void execute(final ProcedureContext context) throws Exception
	{
		// Tags the execution with the user's login so the operation can be told apart from others.
		context.setExecutionInformation(executionInfoPrefix + user.getLogin() + "");
		// Enabled before any read or write, so the steps below run with all privileges rather than
		// the session's own.
		context.setAllPrivileges(true);

		final AdaptationTable userTable = directory.getUserTable();
		// The login string is parsed as the record's primary key. If no record matches,
		// existingUser is null and is passed on as such to doModifyContent.
		Adaptation existingUser = userTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(user.getLogin()));

		// The new-occurrence context only collects the values; they are applied to existingUser at
		// the end, not inserted as a new row.
		ValueContextForUpdate vcForUpdate = context.getContextForNewOccurrence(userTable);
		vcForUpdate.setValue(user.getSalutation(), DirectoryPaths._Directory_User._Salutation);
		vcForUpdate.setValue(user.getLogin(), DirectoryPaths._Directory_User._Login);
		// Only the encrypted form of the password reaches the table.
		vcForUpdate.setValue(DirectoryDefault.encryptString(user.getPassword()), DirectoryPaths._Directory_User._Password);
		vcForUpdate.setValue(passwordMustChange, DirectoryPaths._Directory_User._PasswordMustChange);
		vcForUpdate.setValue(user.getLastName(), DirectoryPaths._Directory_User._LastName);
		vcForUpdate.setValue(user.getFirstName(), DirectoryPaths._Directory_User._FirstName);
		vcForUpdate.setValue(user.getEmail(), DirectoryPaths._Directory_User._Email);
		vcForUpdate.setValue(user.getJobFunction(), DirectoryPaths._Directory_User._JobFunction);
		vcForUpdate.setValue(user.getOfficePhoneNumber(), DirectoryPaths._Directory_User._OfficePhoneNumber);
		vcForUpdate.setValue(user.getMobilePhoneNumber(), DirectoryPaths._Directory_User._MobilePhoneNumber);
		vcForUpdate.setValue(user.getFaxNumber(), DirectoryPaths._Directory_User._FaxNumber);

		final BuiltInRoles builtInRoles = user.getBuiltInRoles();
		// The built-in roles are copied into their stored form before being set.
		vcForUpdate.setValue(builtInRoles.copyToBuitInRoles(), DirectoryPaths._Directory_User._BuiltInRoles);

		// Specific roles are stored by name only. For example, roles named editor and viewer
		// become the list [editor, viewer], in the set's iteration order.
		final List<String> specificRoles = new ArrayList<String>();
		for (final Role specificRole : (Set<Role>) user.getSpecificRoles()) {
			specificRoles.add(specificRole.getRoleName());
		}
		vcForUpdate.setValue(specificRoles, DirectoryPaths._Directory_User._SpecificRoles);

		// All fields set above are applied in this single modification of the looked-up record.
		context.doModifyContent(existingUser, vcForUpdate);
	}

	// Decodes the encoded string constants of this class.
	private static char[] stringToChars(String s) {
	    char[] c = s.toCharArray();
	    if (c.length < 2) {
	        c[0] ^= 42;
	    }
	    return c;
	}
	
	private static String decryptToString(char[] c) {
	    char k;
	
	    // Same scheme as the other helpers: each character is XORed with a key that cycles every
	    // five positions, and the result is interned.
	    for (int i = 0; i < c.length; ++i) {
	        switch (i % 5) {
	            case 0: k = 120; break;
	            case 1: k = 31; break;
	            case 2: k = 105; break;
	            case 3: k = 105; break;
	            default: k = 42; break;
	        }
	        c[i] ^= k;
	    }
	    return new String(c).intern();
	}




}
