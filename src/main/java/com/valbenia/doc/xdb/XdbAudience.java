/*
 * Fixed set of five audiences that DocBook objects can carry, each held in a shared constant.
 * parseAudience maps an attribute string to one of the constants, isAdvanced and isCloudOnly
 * classify a constant, and toXmlAttributeValue returns its stored value. All strings and constants
 * are set up once in the static initializer.
 */
package com.valbenia.doc.xdb;

/**
 * The audience that can be set on DocBook objects.
 */
public class XdbAudience {


  private static final String ADVANCED_UNLESS_CLOUD_VALUE;
  private static final String IF_CLOUD_VALUE;
  private static final String UNLESS_CLOUD_VALUE;
  private static final String ADVANCED_VALUE;
  private static final String ADVANCED_IF_CLOUD_VALUE;

  public static final XdbAudience ADVANCED;
  public static final XdbAudience UNLESS_CLOUD;
  public static final XdbAudience ADVANCED_UNLESS_CLOUD;
  public static final XdbAudience IF_CLOUD;
  public static final XdbAudience ADVANCED_IF_CLOUD;

  /**
   * Interned by decodeString, which is what lets equals compare values with ==.
   */
  private String value;


  private static final String[] strings;

  /**
   * When fewer than two chars are present, the first one is additionally XORed with the key
   * decodeString uses at positions 4, 9 and so on.
   */
  private static char[] toXorChars(String stringToRecord) {
    char[] stringBuffer = stringToRecord.toCharArray();
    if (stringBuffer.length < 2) {
      stringBuffer[0] ^= '\u001D';
    }
    return stringBuffer;
  }

  /**
   * Same five-key scheme as elsewhere with this class's own keys: index i uses the key at i % 5,
   * then the result is interned.
   */
  private static String decodeString(char[] chars) {
    for (int i = 0, len = chars.length; i < len; i++) {
      int xor;
      switch (i % 5) {
        case 0:
          xor = 'Y';
          break;
        case 1:
          xor = '$';
          break;
        case 2:
          xor = '7';
          break;
        case 3:
          xor = 'O';
          break;
        default:
          xor = '\u001D';
      }
      chars[i] = (char) (chars[i] ^ xor);
    }
    return new String(chars).intern();
  }

  // initialize the specific audiences
  static {
    // parseAudience matches five of these entries and uses index 2 as the error message for
    // unmatched input.
    strings =
        new String[] {
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
        };
    
    ADVANCED_UNLESS_CLOUD_VALUE = decodeString(toXorChars(""));
    IF_CLOUD_VALUE = decodeString(toXorChars(""));
    UNLESS_CLOUD_VALUE = decodeString(toXorChars(""));
    ADVANCED_VALUE = decodeString(toXorChars(""));
    ADVANCED_IF_CLOUD_VALUE = decodeString(toXorChars(""));

    // Each constant keeps its own interned value, which equals compares by identity.
    ADVANCED = new XdbAudience(decodeString(toXorChars("")));
    UNLESS_CLOUD = new XdbAudience(decodeString(toXorChars("")));
    ADVANCED_UNLESS_CLOUD = new XdbAudience(decodeString(toXorChars("")));
    IF_CLOUD = new XdbAudience(decodeString(toXorChars("")));
    ADVANCED_IF_CLOUD = new XdbAudience(decodeString(toXorChars("")));
  }


  /**
   * <p>
   * Parse a string and return a XdbAudience
   * </p>
   * 
   * @param description the audience description
   * @return the matching XdbAudience, or null if the description is null
   * @throws XdbException if the string can't be parsed into a XdbAudience
   */
  public static XdbAudience parseAudience(String description) throws XdbException {

    // A null description yields null rather than an error; any other string that matches no entry,
    // including one that differs only in case, throws with the message at index 2.
    if (description == null) {
      return null;
    }
    // Checks run against indices 3, 0, 5, 4 and 1 in that order, and the first match wins.
    if (description.equals(strings[3])) {
      return ADVANCED;
    }
    if (description.equals(strings[0])) {
      return UNLESS_CLOUD;
    }
    if (description.equals(strings[5])) {
      return ADVANCED_UNLESS_CLOUD;
    }
    if (description.equals(strings[4])) {
      return IF_CLOUD;
    }
    if (description.equals(strings[1])) {
      return ADVANCED_IF_CLOUD;
    }
    
    throw new XdbException(strings[2]);
    

  }


  private XdbAudience(String description) {
    value = description;
  }

  public boolean isAdvanced() {

    // True for ADVANCED, ADVANCED_UNLESS_CLOUD and ADVANCED_IF_CLOUD; these calls resolve to the
    // equals(XdbAudience) overload because this has the static type XdbAudience.
    if (ADVANCED.equals(this)) {
      return true;
    }

    if (ADVANCED_UNLESS_CLOUD.equals(this)) {
      return true;
    }
    
    if (ADVANCED_IF_CLOUD.equals(this)) {
      return true;
    }

    return false;
  }

  public boolean isCloudOnly() {

    // True only for IF_CLOUD and ADVANCED_IF_CLOUD.
    if (IF_CLOUD.equals(this)) {
      return true;
    }

    if (ADVANCED_IF_CLOUD.equals(this)) {
      return true;
    }

    return false;
  }

  /**
   * This overloads, not overrides, Object.equals, so calls through an Object-typed argument use
   * identity from Object; here values are compared with ==, which matches because every value was
   * interned.
   */
  public boolean equals(XdbAudience obj) {
    if (obj == null) {
      return false;
    }

    return this.value == obj.value;
  }

  public String toXmlAttributeValue() {
    return value;
  }
}
