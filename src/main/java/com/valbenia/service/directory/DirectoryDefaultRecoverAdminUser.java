/*
 * Makes sure the directory's users table holds an administrator. It looks up a fixed primary key.
 * If no row matches, it creates the user with login, first and last name plus defaults; otherwise
 * it rewrites the existing row's password and built-in roles. Both branches go through
 * setAdminDefaults, so the password and roles end up the same either way. All fixed values come
 * from a static string array built at class load.
 */
package com.valbenia.service.directory;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.PrimaryKey;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

class DirectoryDefaultRecoverAdminUser implements Procedure
{

  final DirectoryDefaultRecover owner;
  
  private static final String[] encodedStrings = { decodeString(toCharBuffer("")),

  decodeString(toCharBuffer("")), decodeString(toCharBuffer("")),

  decodeString(toCharBuffer("")), decodeString(toCharBuffer("")) };

  DirectoryDefaultRecoverAdminUser(DirectoryDefaultRecover recover) throws OperationException
  {
    owner = recover;
  }

  public void execute(ProcedureContext procedureContext) throws Exception
  {
    // Precondition: the directory dataset must already exist, which executeDirectoryRecovery
    // arranges by creating the root before this procedure runs.
    Adaptation dataset = procedureContext.getAdaptationHome().findAdaptationOrNull(DirectoryDefaultHomeSpec.INSTANCE);
    AdaptationTable usersTable = dataset.getTable(DirectoryPaths._Directory_User.getPathInSchema());
    // One value context serves both branches; in the reset branch only the password and roles are
    // set on it before it is passed to doModifyContent.
    ValueContextForUpdate vcfu = procedureContext.getContextForNewOccurrence(usersTable);

    // The fixed key string is parsed into a PrimaryKey, and whether a row is found decides between
    // create and reset.
    Adaptation AdminEntry = usersTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(encodedStrings[2]));
    if(AdminEntry == null)
    {
      // create the Admin user
      vcfu.setValue(encodedStrings[1], DirectoryPaths._Directory_User._Login);
      vcfu.setValue(encodedStrings[4], DirectoryPaths._Directory_User._LastName);
      vcfu.setValue(encodedStrings[3], DirectoryPaths._Directory_User._FirstName);
      setAdminDefaults(vcfu);

      procedureContext.doCreateOccurrence(vcfu, dataset.getTable(DirectoryPaths._Directory_User.getPathInSchema()));
    }
    else
    {
      // reset the admin attributes to defaults
      setAdminDefaults(vcfu);
      procedureContext.doModifyContent(AdminEntry, vcfu);
    }

  }

  private void setAdminDefaults(ValueContextForUpdate vcfu)
  {
    // The default password is stored as the output of DirectoryDefault.encryptString, and the
    // roles are replaced by a new BuiltInRoles with the administrator flag set.
    vcfu.setValue(DirectoryDefault.encryptString(encodedStrings[0]), DirectoryPaths._Directory_User._Password);
    BuiltInRoles bir = new BuiltInRoles();
    bir.setAdministrator(true);
    vcfu.setValue(bir, DirectoryPaths._Directory_User._BuiltInRoles);
  }
  
/**
 * Returns the string's chars as an array; a one-char array first has that char XORed with 56.
 */
private static final char[] toCharBuffer(final String s) {
		final char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 56;
		}
		return chars;
	}

	/**
	 * XORs each char in place with a key chosen by index modulo 5 (7, 42, 53, 102, else 56); index
	 * 4 gives 4 % 5 = 4, so the default key 56.
	 */
	private static final String decodeString(final char[] chars) {
		final char[] buffer = chars;
		for (int i = 0, j = chars.length; j > i; i++) {
			final char[] target = buffer;
			final int index = i;
			char current = buffer[i];
			int position = i % 5;
			int key = 56;
			switch (position) {
			case 0:
				key = 7;
				break;
			case 1:
				key = 42;
				break;
			case 2:
				key = 53;
				break;
			case 3:
				key = 102;
				break;
			default:
		      key = 56;
			}
			target[index] = (char) (current ^ key);
		}
		return new String(buffer).intern();
	}
}
