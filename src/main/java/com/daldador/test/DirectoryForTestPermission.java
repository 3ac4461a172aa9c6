/*
 * Test directory that builds on DirectoryForTest with three extra roles, a user reference, login
 * strings and two session helpers. Each of these values is computed at class load by
 * decodeString(decodeChars(...)). isUserInRole grants roles by comparing against the inherited
 * default admin and user references. The session helpers log in through the repository of the
 * given home.
 */
package com.daldador.test;

import com.daldador.adaptation.AdaptationHome;
import com.valbenia.service.Profile;
import com.valbenia.service.Role;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;

public class DirectoryForTestPermission extends DirectoryForTest
{
  public static final Role role1 = Profile.forSpecificRole(decodeString(decodeChars("")));
  public static final Role role2 = Profile.forSpecificRole(decodeString(decodeChars("")));
  public static final Role role3 = Profile.forSpecificRole(decodeString(decodeChars("")));
  public static final String USER_LOGIN = decodeString(decodeChars(""));
  public static final String USER_PASSWORD = decodeString(decodeChars(""));
  public static final UserReference USER_REF = Profile.forUser(decodeString(decodeChars("")));
  /**
   * The session helpers use index pairs from this table: 1 and 0 go to one login call, 3 and 2 to
   * the other. Reordering the entries changes which credentials each helper uses.
   */
  private static final String[] strings = { decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")) };
  
  public static Session createUserSessionWithRoles(AdaptationHome home)
  {
    // Index 1 is passed as the first argument and index 0 as the second.
    return home.getRepository().createSessionFromLoginPassword(strings[1], strings[0]);
  }
  
  public static Session createTestAdministrator(AdaptationHome home)
  {
    return home.getRepository().createSessionFromLoginPassword(strings[3], strings[2]);
  }
  
  /**
   * The default admin reference gets only ADMINISTRATOR. The default user gets ADMINISTRATOR and
   * role1 to role3. Every other reference and role pairing yields false.
   */
  @Override
  public boolean isUserInRole(UserReference reference, Role role)
  {
    if ((DEFAULT_ADMIN_REF.equals(reference)) && (Profile.ADMINISTRATOR.equals(role))) {
      return true;
    }
    if (DEFAULT_USER_REF.equals(reference)) {
      if (Profile.ADMINISTRATOR.equals(role)) {
        return true;
      }
      if (role1.equals(role)) {
        return true;
      }
      if (role2.equals(role)) {
        return true;
      }
      if (role3.equals(role)) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Only inputs shorter than two chars are changed here: their first char is XORed with 0x37
   * before decodeString processes the array.
   */
  private static char[] decodeChars(String value) {
    char[] chars = value.toCharArray();
    if (chars.length < 2) {
      chars[0] = ((char)(chars[0] ^ 0x37));
    }
    return chars;
  }
  
  /**
   * Each char is XORed with a key chosen by its index mod 5: 121, 83, 75 or 80, or 55 at index 4.
   * For example, index 6 gives 6 % 5 = 1, so the key is 83. The result is interned, so equal
   * outputs share one instance.
   */
  private static String decodeString(char[] chars) {
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      char c = chars[i];
      int key = 55;
      switch (i % 5) { case 0:
        key = 121; break;case 1: 
        key = 83; break;case 2: 
        key = 75; break;case 3: 
        key = 80;
      }
      
      chars[i] = ((char)(c ^ key));
    }
    return new String(chars).intern();
  }
}
