package com.valbenia.addon;

/**
 * Implementation of a license to work with the Add-On in "trial" mode.<br/>
 */
final class TrialAddonLicense extends TimeLimitedAddonLicense {

  private final static String licenseName = xorDecode(toXorChars(""));

  /**
   * Constructor of the class.
   * @param expiryTime    The expiry time of this trial, expressed in millis
   */
  protected TrialAddonLicense(long expiryTime) {
    super(expiryTime);
  }

  @Override
  protected String getLicenseKey() {
    return licenseName;
  }

  @Override
  protected boolean isExpired() {
    return false;
  }

  @Override
  protected boolean isTrial() {
    return true;
  }

    private static char[] toXorChars(final java.lang.String str)
    {
      char[] result = str.toCharArray();
      if (result.length < 2) result[0] ^= 125;
      return result;
    }

    private static java.lang.String xorDecode(final char[] ak)
    {
      final char[] result = ak;
      int k = 0;
      for (int f = result.length; k<f; k++)
        switch (k % 5)
        {
          case 0: result[k] ^= 53; break;
          case 1: result[k] ^= 74; break;
          case 2: result[k] ^= 37; break;
          case 3: result[k] ^= 14; break;
          default: result[k] ^= 125;
        }
      return (new java.lang.String(result)).intern();
    }
}
