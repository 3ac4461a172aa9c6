/*
 * Immutable key of a table bloc, made of a home id and a revision. Its hash is computed once in
 * the constructor, and equals and hashCode both use only these two ints, so equal keys always hash
 * alike.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;

public final class BlocKey {

  /** The revision. */
  private final int revision;

  /** The home id. */
  private final int homeId;

  /** Hash cache. */
  private final int hash;

  /**
   * The table argument is stored as the home id, and the hash is fixed here from the same two
   * values that equals compares.
   */
  protected BlocKey(int table, int revision) {
    this.homeId = table;
    this.revision = revision;
    this.hash = computeHash(revision, table);
  }

  /**
   * Combines both ints linearly and wraps on int overflow; for example table 2 and revision 5 give
   * 37 * 2 + 5 = 79. Distinct pairs can collide, such as (0, 37) and (1, 0), which both give 37,
   * and equals still tells them apart.
   */
  protected static int computeHash(int revision, int table) {
    return 37 * table + revision;
  }

  /**
   * Returns the hash-code.
   */
  @Override
  public int hashCode() {
    return this.hash;
  }

  /**
   * Compares two keys.
   * <li>Both must the same instance, or</li>
   * <li>They must be both {@link BlocKey}s, and have the same home id and revision.</li>
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null) {
      return false;
    }
    // BlocKey is final, so only this exact class passes the test and the comparison stays
    // symmetric.
    if (o instanceof BlocKey) {
      BlocKey other = (BlocKey) o;
      return (other.homeId == this.homeId)
        && (other.revision == this.revision);
    }
    return false;
  }

  public int getHomeId() {
    return this.homeId;
  }

  public int getRevision() {
    return this.revision;
  }

  /**
   * Returns the string representation of this object.
   */
  @Override
  public String toString() {
    OToString buffer = new OToString(this);
    buffer.appendKeyValue(strings[0], this.homeId);
    buffer.appendKeyValue(strings[1], this.revision);
    return buffer.finish();
  }
  
  private static final String[] strings = new String[] {
    decodeString(encodeChars("")),
    decodeString(encodeChars("")),
  };
  
  private static char[] encodeChars(String clearString) {
    char[] clearChars = clearString.toCharArray();
    if (clearChars.length < 2) {
      clearChars[0] ^= 64;
    }
    return clearChars;
  }
  
  private static String decodeString(char[] encodedChars) {
    for (int i=0, n=encodedChars.length; i<n; i++) {
      int mask;
      switch (i % 5) {
         case 0 : mask = 96; break;
         case 1 : mask = 15; break;
         case 2 : mask = 91; break;
         case 3 : mask = 73; break;
         default : mask = 64; break;
      }
      encodedChars[i] = (char) (encodedChars[i] ^ mask);
    }
    return new String(encodedChars).intern();
  }
}
