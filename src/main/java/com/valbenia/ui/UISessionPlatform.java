package com.valbenia.ui;

public interface UISessionPlatform
{
  /**
   * @return the type name
   */
  String getName();

  /**
   * @return the major version
   */
  String getMajorVersion();

  String getFullVersion();

  boolean isTablet();

  boolean isUnknown();

  boolean isAppleIPad();
}
