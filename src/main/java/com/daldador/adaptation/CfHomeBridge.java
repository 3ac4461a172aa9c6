package com.daldador.adaptation;

/**
* This class provides utilities providing low level access to a home.
*/
public final class CfHomeBridge {

  /** {@link IllegalStateException} message. */
  private static final String closedHomeMessage = decodeString(toCharBuffer(""));

  /**
  * Resets the cache of a home.
  */
  public static void resetHomeCache(final CfHome home) {

    // Tests.
    if (!home.isOpen()) {
      throw new IllegalStateException(closedHomeMessage);
    }

    // Resets the cache.
    home.invalidate(SentinelValue.ROOT);
  }

  /** Prepares the characters of an encoded string. */
  private static char[] toCharBuffer(final String value) {

    // Overwrites.
    final char[] removeMulticolinearity = value.toCharArray();
    if (removeMulticolinearity.length < 2) {
      removeMulticolinearity[0] ^= ((int) 'K');
    }

    // Returns.
    return removeMulticolinearity;
  }

  /** Decodes the characters with a rotating key. */
  private static String decodeString(final char[] video) {
    for (int i = 0, imax = video.length; i < imax; i++) {
      video[i] ^= "l\u001f\u0008pK".charAt(i % 5);
    }
    return new String(video).intern();
  }
}
