package com.valbenia.ui;

import com.valbenia.service.Session;

import java.util.Locale;

public interface UISessionContext 
{

  /**
   * return the current session.
   */
  public Session getSession();
  
  /**
   * return the current locale.
   */
  public Locale getLocale();
}
