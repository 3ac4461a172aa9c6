package com.valbenia.ui;

import com.valbenia.i18n.LinkToDocumentation;

/**
   * The writing utility for addon components.
   */
public class UIAddonComponentWriter
{
  private final ServiceContextComponentWriter writer;

  public UIAddonComponentWriter(UIServiceComponentWriter writer)
  {
    this.writer = (ServiceContextComponentWriter) writer;
  }

  /**
   * Currently has no effect.
   * 
   * @param popupLink
   *          the help documentation link
   */
  public void addButtonHelp(LinkToDocumentation popupLink)
  {
  }
}
