/*
 * Represents an activated license with no expiry time: it reports activated, but not expired,
 * trial or valid, and returns a license key rebuilt once at class load by XOR-decoding a stored
 * string.
 */
package com.valbenia.addon;

/**
 * Implementation of an activated license without time limit.
 */
final class ProductionAddonLicense extends _AddonLicense {

  private final static String licenseName = xorDecode(toXorChars(""));

  @Override
  protected String getLicenseKey() {
    return licenseName;
  }

  @Override
  protected boolean isValid() {
    return false;
  }

  @Override
  protected boolean isExpired() {
    return false;
  }

  @Override
  protected boolean isTrial() {
    return false;
  }

  @Override
  protected boolean isActivated() {
    return true;
  }

    private static char[] toXorChars(final java.lang.String str)
    {
      char[] result = str.toCharArray();
      if (result.length < 2) result[0] ^= 87;
      return result;
    }

    /**
     * Reverses the character masking in place: each char is XORed with one of five keys picked by
     * its index modulo 5, and the resulting String is interned.
     */
    private static java.lang.String xorDecode(final char[] ak)
    {
      final char[] result = ak;
      int k = 0;
      for (int f = result.length; k<f; k++)
        switch (k % 5)
        {
          case 0: result[k] ^= 87; break;
          case 1: result[k] ^= 69; break;
          case 2: result[k] ^= 18; break;
          case 3: result[k] ^= 104; break;
          default: result[k] ^= 87;
        }
      return (new java.lang.String(result)).intern();
    }
}
