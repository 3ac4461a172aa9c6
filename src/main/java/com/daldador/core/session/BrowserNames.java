/*
 * Collects browser family names as package-private string constants for use by other code in this
 * session package.
 */
package com.daldador.core.session;

interface BrowserNames
{
  static final String CHROME = "Chrome";
  static final String MSIE = "MSIE";
  static final String TRIDENT = "Trident";
  static final String EDGE = "Edge";
  static final String SAFARI = "Safari";
  static final String FIREFOX = "Firefox";
  static final String OPERA = "Opera";
}
