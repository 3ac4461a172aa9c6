package com.daldador.core.session;

/**
 * Reads the browser and the platform of the end user from the <code>User-Agent</code> header
 * of its requests.
 */
final class UserAgentUtils implements BrowserNames
{
  private static final String UNKNOWN = "Unknown";

  static final EndUserBrowser UNKNOWN_BROWSER = new EndUserBrowser(new String[] { UNKNOWN, UNKNOWN, UNKNOWN });
  static final EndUserBrowser DEFAULT_BROWSER = UNKNOWN_BROWSER;
  static final EndUserPlatform UNKNOWN_PLATFORM = new EndUserPlatform(new String[] { UNKNOWN, UNKNOWN, UNKNOWN });
  static final EndUserPlatform DEFAULT_PLATFORM = UNKNOWN_PLATFORM;

  /** Browser names in the order they are looked for: a user agent also names the browsers it derives from. */
  private static final String[] BROWSERS = { EDGE, OPERA, CHROME, FIREFOX, SAFARI, MSIE };
  /**
   * Looked for in this order: iOS agents also name Mac OS X, and Android agents also name Linux.
   */
  private static final String[] PLATFORMS = { "iPad", "iPhone", "Android", "Windows", "Mac OS X", "Linux" };

  private UserAgentUtils()
  {
  }

  static EndUserBrowser getBrowser(String userAgent)
  {
    if (userAgent == null)
      return UNKNOWN_BROWSER;
    for (String name : BROWSERS)
    {
      // A name found always returns, with Unknown as the version when no digits follow it.
      String version = versionAfter(userAgent, name);
      if (version != null)
        return new EndUserBrowser(new String[] { name, majorOf(version), version });
    }
    // Internet Explorer 11 names itself by its engine and gives its version as a revision
    if (userAgent.indexOf(TRIDENT) != -1)
    {
      // For example "rv:11.0" gives version "11.0", major "11".
      String version = versionAfter(userAgent, "rv");
      if (version != null)
        return new EndUserBrowser(new String[] { MSIE, majorOf(version), version });
    }
    return UNKNOWN_BROWSER;
  }

  static EndUserPlatform getPlatform(String userAgent)
  {
    if (userAgent == null)
      return UNKNOWN_PLATFORM;
    for (String name : PLATFORMS)
    {
      int index = userAgent.indexOf(name);
      if (index != -1)
      {
        // Underscores become dots: "Mac OS X 10_15_7" gives "10.15.7", major "10".
        String version = readToken(userAgent, index + name.length()).replace('_', '.');
        if (version.length() == 0)
          version = UNKNOWN;
        return new EndUserPlatform(new String[] { name, majorOf(version), version });
      }
    }
    return UNKNOWN_PLATFORM;
  }

  /** The version written after the name, separated by a slash, a colon or a space; null when the name is absent. */
  private static String versionAfter(String userAgent, String name)
  {
    int index = userAgent.indexOf(name);
    if (index == -1)
      return null;
    String version = readToken(userAgent, index + name.length());
    return version.length() == 0 ? UNKNOWN : version;
  }

  private static String readToken(String userAgent, int start)
  {
    int i = start;
    // Skips the separators after the name, then reads letters, digits, dots and underscores: after
    // "Firefox", "/115.0" gives "115.0".
    while (i < userAgent.length() && " /:=".indexOf(userAgent.charAt(i)) != -1)
      i++;
    int begin = i;
    while (i < userAgent.length() && (Character.isLetterOrDigit(userAgent.charAt(i)) || userAgent.charAt(i) == '.' || userAgent.charAt(i) == '_'))
      i++;
    String token = userAgent.substring(begin, i);
    // A token not starting with a digit is no version and gives "".
    return token.length() > 0 && Character.isDigit(token.charAt(0)) ? token : "";
  }

  private static String majorOf(String version)
  {
    int dot = version.indexOf('.');
    // "Unknown" has no dot and is its own major.
    return dot == -1 ? version : version.substring(0, dot);
  }
}
