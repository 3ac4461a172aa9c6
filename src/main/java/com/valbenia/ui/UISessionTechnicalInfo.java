package com.valbenia.ui;

public interface UISessionTechnicalInfo 
{
  /**
   * Returns the client browser data.
   */
  UISessionBrowser getBrowser();

  /**
   * Returns the languages.
   */
  String getLanguages();
  
  /**
   * Returns the user agent.
   */
  String getUserAgent();
  
  /**
   * @return true if the browser supports PNG format in CSS backgrounds
   */  
  boolean isPNGCompatibleInCSSBg();

  /**
   * @return true if the browser supports SVG format in CSS backgrounds
   */  
  boolean isSVGCompatibleInCSSBg();
  
  /**
   * @return true if the browser supports PNG format in img tag
   */  
  boolean isPNGCompatibleInImgTag();
  
  /**
   * @return true if the browser supports SVG format in img tag
   */  
  boolean isSVGCompatibleInImgTag();  

  }
