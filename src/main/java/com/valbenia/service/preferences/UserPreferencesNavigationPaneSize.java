package com.valbenia.service.preferences;

/**
 * Java bean of the navigation pane size group of the user preferences; a new instance stands for
 * the default size.
 */
public final class UserPreferencesNavigationPaneSize
{
  /**
   * Kept public and without arguments, as a Java bean requires.
   */
  public UserPreferencesNavigationPaneSize()
  {
  }
}
