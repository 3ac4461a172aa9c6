/*
 * Supplies an alternative set of SQL dialect strings for the relational store. Each override
 * returns one entry of a static string table that is filled once at class load by passing each
 * constant through toXorChars and then decodeString. getQualifiedTableName is the only method that
 * combines an entry with runtime data, appending a table entry to the connection's schema.
 */
package com.daldador.adaptation.rep.rdb;

final class AltRdbDialect extends RdbDialect
{
  /**
   * Shared single instance. RdbDialect.detectDialect returns it only when the default dialect's
   * probe fails and this one's probe succeeds.
   */
  public static final RdbDialect INSTANCE = new AltRdbDialect();

  @Override
  protected String getQualifiedTableName(ConnectionSettings conn)
  {
    String schema = conn.getSchema();
    // The schema is followed directly by the stored suffix; no separator is inserted here.
    return schema + strings[5];
  }

  @Override
  protected String getPrimaryKeyClause() {
    return strings[3]; }
  @Override
  protected String getIdentityClause() { return strings[8]; }
  @Override
  protected String getVarcharType() { return strings[2]; }
  @Override
  protected String getBooleanType() { return strings[7]; }
  @Override
  protected String getTimestampType() { return strings[0]; }
  @Override
  protected String getNowFunction() { return strings[6]; }
  @Override
  protected String getBlobType() { return strings[4]; }
  @Override
  protected String getSequenceClause() { return strings[1]; }


  private static final String label = decodeString(toXorChars(""));

  private static final String[] strings = {
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars(""))
  };

  // First step of decoding an obfuscated string constant
  private static char[] toXorChars(String value)
  {
    char[] chars = value.toCharArray();
    if (chars.length < 2) chars[0] ^= 95;
    return chars;
  }

  // XORs each character with a repeating five-value key
  private static String decodeString(char[] chars) {
    // The key index cycles with out % 5, so positions 0, 5 and 10 use the first case, positions 1,
    // 6 and 11 use the second, and so on.
    for (int out = 0; out < chars.length; out++)
    {
      int xor;
      switch (out % 5) {
      case 0:
        xor = 62; break;
      case 1:
        xor = 99; break;
      case 2:
        xor = 80; break;
      case 3:
        xor = 120; break;
      default:
        xor = 95;
      }
      chars[out] = (char)(chars[out] ^ xor);
    }
    // Interning returns the canonical String instance, so equal decoded constants share one
    // object.
    return new String(chars).intern();
  }
}
