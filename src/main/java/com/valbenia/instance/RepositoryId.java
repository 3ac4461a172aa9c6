/*
 * Wraps a repository id as a long and its 12-digit hex form, both fixed in the constructor. Ids
 * come either from the VM random generator, masked to 40 bits, or from parsing a 12-character hex
 * string. equals compares the numeric value while hashCode hashes the hex string; they agree
 * because the string is derived from the value. checkValidity bounds the value to 0..MAX_VALUE,
 * which is 48 bits.
 */
package com.valbenia.instance;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.StringUtils;
import com.daldador.boot.BootException;
import com.daldador.boot.VM;

/**
 * Repository id.
 * <p>
 * A numeric id formatted with 12 hex digits.
 */
public final class RepositoryId
{

  private final long numericValue;
  private final String hexString;

  private RepositoryId(long aNumericValue)
  {
    this.numericValue = aNumericValue;
    this.hexString = StringUtils.toBase16String(this.numericValue, 12);
  }

  public static RepositoryId createRandomly()
  {
    // The mask clears the sign bit, so even Math.abs(Long.MIN_VALUE), which stays negative, ends
    // as 0. Every result lies in 0..0xffffffffff, below MAX_VALUE, so it passes checkValidity.
    long value = Math.abs(VM.randomGenerator.nextLong()) & 0xffffffffffL;
    return new RepositoryId(value);
  }

  public static RepositoryId parseHexString(String aHexString) throws NumberFormatException
  {
    // The length is checked before parsing: "00000000001f" gives 31, while "1f" is rejected.
    // Long.parseLong still throws NumberFormatException on non-hex characters. A '-' followed by
    // 11 digits passes this check and yields a negative value, which checkValidity rejects.
    if (aHexString.length() != 12)
    {
      throw new NumberFormatException(_strings[4] + aHexString + _strings[3]);
    }
    return new RepositoryId(Long.parseLong(aHexString, 16));
  }

  @Override
  public boolean equals(Object toCompare)
  {
    if (toCompare == this)
    {
      return true;
    }
    if (!(toCompare instanceof RepositoryId))
    {
      return false;
    }
    RepositoryId other = (RepositoryId) toCompare;
    return other.numericValue == this.numericValue;
  }

  public String formatToHexString()
  {
    return this.hexString;
  }

  @Override
  public int hashCode()
  {
    return this.formatToHexString().hashCode();
  }

  @Override
  public String toString()
  {
    return new OToString(this).appendItem(this.formatToHexString()).finishWithHashCode();
  }

  /**
   * The maximal value of a {@link RepositoryId}.
  */
  private static final long MAX_VALUE = 0x00FFFFFFFFFFL;

  /**
   * Gets the long value of the Repository Id.
   */
  public long getLong()
  {
    return this.numericValue;
  }

  /**
   * Test the validity of the RepositoryId.
   * <p>
   * The id must lie between 0 and {@link #MAX_VALUE}.
   *
   * @throws RuntimeException
   *          if the id is not correct
   */
  public void checkValidity() throws RuntimeException
  {
    // For example, 0x1000000000000 exceeds MAX_VALUE and throws BootException, whose message joins
    // the id's hex form with both bounds formatted to 12 digits.
    if (this.numericValue > MAX_VALUE || this.numericValue < 0)
    {
      throw new BootException(_strings[0] + this.formatToHexString() + _strings[1] + StringUtils.toBase16String(0L, 12) + _strings[2]
          + StringUtils.toBase16String(MAX_VALUE, 12));
    }
  }

  private static final String _strings[] = new String[]
  {
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars(""))
  };
  static private char[] toXorChars(String source)
  {
    char[] table =
    {
      0x2e,
      0x35,
      0x7e,
      0x4f,
      0x67
    };
    char[] s = source.toCharArray();
    if (s.length < 2)
      s[0] = (char) (s[0] ^ table[4]);
    return s;
  }
  static private String fromXorChars(char[] xchars)
  {
    char[] table =
    {
      0x2e,
      0x35,
      0x7e,
      0x4f,
      0x67
    };
    for (int i = 0; i < xchars.length; i++)
      xchars[i] = (char) (xchars[i] ^ table[i % 5]);
    return new String(xchars).intern();
  }
}
