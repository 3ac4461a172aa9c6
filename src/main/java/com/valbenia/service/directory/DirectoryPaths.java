/*
 * Holds the schema paths used to address directory data: the root node, the user node and its
 * fields, the roles node and its fields, and the policy parameters. Each nested class turns its
 * encoded names into text with its own pair of helpers and its own key. All paths are built when
 * the interface or nested class is first initialized. Node paths are appended to the root path,
 * while field paths are parsed on their own, so a full field location needs both.
 */
package com.valbenia.service.directory;

import com.valbenia.schema.Path;

/**
 * Schema node paths for the directory.
 * 
 */
public interface DirectoryPaths {

  /**
   * Root of the node paths below; the policy path and both nested node paths are appended to it.
   */
  public static final Path _Directory = Path.parse("");
  
  // User
  public final static class _Directory_User {

    /**
     * Built with add on the root, unlike the field paths below, which are parsed alone.
     */
    private static final Path userPath = _Directory.add(decodeString(decodeChars("")));

    public static Path getPathInSchema() {
      return userPath;
    }

    /**
     * Field paths of a user entry, each parsed from its own decoded name.
     */
    public static final Path _Login = Path.parse(decodeString(decodeChars("")));
    public static final Path _Salutation = Path.parse(decodeString(decodeChars("")));
    public static final Path _LastName = Path.parse(decodeString(decodeChars("")));
    public static final Path _FirstName = Path.parse(decodeString(decodeChars("")));
    public static final Path _Email = Path.parse(decodeString(decodeChars("")));
    public static final Path _JobFunction = Path.parse(decodeString(decodeChars("")));
    public static final Path _OfficePhoneNumber = Path.parse(decodeString(decodeChars("")));
    public static final Path _MobilePhoneNumber = Path.parse(decodeString(decodeChars("")));
    public static final Path _FaxNumber = Path.parse(decodeString(decodeChars("")));
    public static final Path _Password = Path.parse(decodeString(decodeChars("")));
    public static final Path _PasswordLastUpdate = Path.parse(decodeString(decodeChars("")));
    public static final Path _PasswordMustChange = Path.parse(decodeString(decodeChars("")));
    public static final Path _BuiltInRoles = Path.parse(decodeString(decodeChars("")));
    public static final Path _BuiltInRoles_Administrator = Path.parse(decodeString(decodeChars("")));
    public static final Path _BuiltInRoles_ReadOnly = Path.parse(decodeString(decodeChars("")));
    public static final Path _SpecificRoles = Path.parse(decodeString(decodeChars("")));
    public static final Path _Comments = Path.parse(decodeString(decodeChars("")));

    /**
     * Same shape as the outer helper but with this class's own constant; a one-character input has
     * its char flipped before decodeString runs.
     */
    private static char[] decodeChars(String encodedString) {
      char[] encodedChars = encodedString.toCharArray();
      if (encodedChars.length < 2)
        encodedChars[0] = (char)(encodedChars[0] ^ 0x48);
      return encodedChars;
    }

    // XORs each char with a five-value repeating key
    private static String decodeString(char[] encodedString) {
      int length = encodedString.length;
      for (int i = 0; length > i; ++i) {
        encodedString[i] = (char)(encodedString[i] ^ (
          (i % 5 == 0) ? 79 : 
          (i % 5 == 1) ? 52 : 
          (i % 5 == 2) ? 7 : 
          (i % 5 == 3) ? 40 : 
          72));
      }
      return new String(encodedString).intern();
    }
  }

  // Roles
  public final static class _Directory_Roles {

    /**
     * The roles node, appended to the root like the user node.
     */
    private static final Path rolesPath = _Directory.add(decodeString(decodeChars("")));

    public static Path getPathInSchema() {
      return rolesPath;
    }

    /**
     * Field paths of a role entry, parsed one by one like the user fields.
     */
    public static final Path _Name = Path.parse(decodeString(decodeChars("")));
    public static final Path _Documentation = Path.parse(decodeString(decodeChars("")));
    public static final Path _Documentation_LocalizedDocumentations = Path.parse(decodeString(decodeChars("")));
    public static final Path _Documentation_LocalizedDocumentations_Locale = Path.parse(decodeString(decodeChars("")));
    public static final Path _Documentation_LocalizedDocumentations_Label = Path.parse(decodeString(decodeChars("")));
    public static final Path _Documentation_LocalizedDocumentations_Description = Path.parse(decodeString(decodeChars("")));
    public static final Path _LinkToUsers = Path.parse(decodeString(decodeChars("")));

    /**
     * Mirrors the user class's helper, using this class's own constants.
     */
    private static char[] decodeChars(String encodedString) {
      char[] encodedChars = encodedString.toCharArray();
      if (encodedChars.length < 2)
        encodedChars[0] = (char)(encodedChars[0] ^ 0x29);
      return encodedChars;
    }

    // XORs each char with a five-value repeating key
    private static String decodeString(char[] encodedString) {
      int length = encodedString.length;
      for (int i = 0; length > i; ++i) {
        encodedString[i] = (char)(encodedString[i] ^ (
          (i % 5 == 0) ? 61 : 
          (i % 5 == 1) ? 58 : 
          (i % 5 == 2) ? 20 : 
          (i % 5 == 3) ? 108 : 
          41));
      }
      return new String(encodedString).intern();
    }
  }

  // Parameters
  public static final Path _Directory_Policy = _Directory.add("");
  /**
   * Policy parameters are appended to the policy node rather than parsed alone, so each already
   * holds its full path from the root.
   */
  public static final Path _Directory_Policy_SelfEdition = _Directory_Policy.add("");
  public static final Path _Directory_Policy_SelfEditionFields = _Directory_Policy.add("");
  public static final Path _Directory_Policy_EnablePasswordReminder = _Directory_Policy.add("");
}
