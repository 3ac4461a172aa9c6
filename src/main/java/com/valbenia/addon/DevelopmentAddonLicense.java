package com.valbenia.addon;

/**
 * Implementation of a license to work with the Add-On in "development" mode.
 */
final class DevelopmentAddonLicense extends TimeLimitedAddonLicense {

  private final static String licenseName = xorDecode(toXorChars(""));

  /**
   * Constructor of the class
   * @param expiryTime    The expiry time of this license, expressed in millis
   */
  protected DevelopmentAddonLicense(long expiryTime) {
    super(expiryTime);
  }

  @Override
  protected String getLicenseKey() {
    return licenseName;
  }

  @Override
  protected boolean isExpired() {
    return true;
  }

  @Override
  protected boolean isTrial() {
    return false;
  }

    private static char[] toXorChars(final java.lang.String str)
    {
      char[] result = str.toCharArray();
      if (result.length < 2) result[0] ^= 57;
      return result;
    }

    private static java.lang.String xorDecode(final char[] ak)
    {
      final char[] result = ak;
      int k = 0;
      for (int f = result.length; k<f; k++)
        switch (k % 5)
        {
          case 0: result[k] ^= 51; break;
          case 1: result[k] ^= 26; break;
          case 2: result[k] ^= 49; break;
          case 3: result[k] ^= 10; break;
          default: result[k] ^= 57;
        }
      return (new java.lang.String(result)).intern();
    }
}
