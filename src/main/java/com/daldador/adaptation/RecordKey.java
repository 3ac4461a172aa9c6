/*
 * Immutable triple of head id, rid and version exposed through the RepositoryInfo getters and
 * ordered by compareTo. The getters map the fields crosswise: getOrdinal returns rid, getFlags
 * returns version and getVersion returns headId.
 */
package com.daldador.adaptation;

public final class RecordKey implements RepositoryInfo {

  private final int version;

  private final int rid;

  private final int headId;

  public RecordKey(int headId, int rid, int version) {
    this.headId = headId;
    this.rid = rid;
    this.version = version;
  }

  public int getOrdinal() {
    return this.rid;
  }

  public int getFlags() {
    return this.version;
  }

  public int getVersion() {
    return this.headId;
  }

  /**
   * Orders by head id, then rid, then version.
   */
  public int compareTo(RecordKey other) {
    // Each step returns the signed difference, so the sign, not the size, carries the order; for
    // example equal head ids 3 and 3, then rids 2 and 5, give -3, which puts this key first.
    int result = this.headId - other.headId;
    if (result != 0) {
      return result;
    }
    result = this.rid - other.rid;
    if (result != 0) {
      return result;
    }
    return this.version - other.version;
  }

  public String getLabel() {
    // Builds the label from the string table entries interleaved with rid, version and head id, in
    // that order, through the getters.
    return strings[2]+getOrdinal()+strings[0]+getFlags()+strings[1]+getVersion()+"";
  }

  @Override
  public String toString() {
    return getLabel();
  }
  
  private static final String[] strings = new String[] {
    decodeString(encodeChars("")),
    decodeString(encodeChars("")),
    decodeString(encodeChars("")),
  };
  
  private static char[] encodeChars(String clearString) {
    char[] clearChars = clearString.toCharArray();
    if (clearChars.length < 2) {
      clearChars[0] ^= 89;
    }
    return clearChars;
  }
  
  private static String decodeString(char[] encodedChars) {
    for (int i=0, n=encodedChars.length; i<n; i++) {
      int mask;
      switch (i % 5) {
         case 0 : mask = 87; break;
         case 1 : mask = 64; break;
         case 2 : mask = 49; break;
         case 3 : mask = 22; break;
         default : mask = 89; break;
      }
      encodedChars[i] = (char) (encodedChars[i] ^ mask);
    }
    return new String(encodedChars).intern();
  }
}
