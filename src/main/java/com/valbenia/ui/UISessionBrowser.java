package com.valbenia.ui;

public interface UISessionBrowser {

  /**
   * @return the type name
   * @see #isFirefox()
   * @see #isInternetExplorer()
   * @see #isChrome()
   * @see #isSafari()
   * @see #isUnknown()
   */
  String getName();

  /**
   * @return the version
   * @see #getFullVersion()
   */
  String getMajorVersion();

  /**
   * get the complete version
   * @see #getMajorVersion()
   */
  String getFullVersion();

  /**
   * @return true if it's internet Explorer
   */
  boolean isInternetExplorer();

  /**
   * @return true if it's internet Explorer and if the version is at least the provided version.
   */
  boolean isInternetExplorerVersionOrHigher(int version);

  /**
   * @return true if it's internet Explorer version 6.x
   */
  boolean isInternetExplorer6();

  /**
   * @return true if it's internet Explorer version 7.x
   */
  boolean isInternetExplorer7();

  /**
   * @return true if it's internet Explorer version 8.x
   */
  boolean isInternetExplorer8();

  /**
   * @return true if it's internet Explorer version 9.x
   */
  boolean isInternetExplorer9();

  /**
   * @return true if it's internet Explorer version 10.x
   */
  boolean isInternetExplorer10();

  /**
   * @return true if it's internet Explorer version 11.x
   */
  boolean isInternetExplorer11();

  /**
   * @return true if it's firefox
   */
  boolean isFirefox();

  /**
   * @return true if it's firefox and if the version is at least the provided version.
   */
  boolean isFirefoxVersionOrHigher(int version);

  /**
   * @return true if it's Safari
   */
  boolean isSafari();

  /**
   * @return true if it's Safari and if the version is at least the provided version.
   */
  boolean isSafariVersionOrHigher(int version);

  /**
   * @return true if it's chrome
   */
  boolean isChrome();

  /**
   * @return true if it's Chrome and if the version is at least the provided version.
   */
  boolean isChromeVersionOrHigher(int version);

  boolean isUnknown();
}
