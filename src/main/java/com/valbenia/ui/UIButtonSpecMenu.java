package com.valbenia.ui;

import com.daldador.base.text.UserMessage;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIRichComponentAppender;
import com.daldador.core.ui.component.menu.Menu;
import com.daldador.core.ui.configuration.UIButtonRichComponentAbstractVC;

public final class UIButtonSpecMenu extends UIButtonSpec
{
  private final Menu menu;

  /**
   * @param label Button label.
   * @param menu  Button menu. 
   */
  public UIButtonSpecMenu(
    UserMessage label,
    Menu        menu)
  {
    this.setLabel(label);
    this.menu = menu;
  }

  /**
   * Gets the menu of this button.
   *
   * @return the menu of this button.
   */
  public Menu getMenu()
  {
    return menu;
  }

  @Override
  protected void doResponse(UIButtonRichComponentAbstractVC uiComp, UIBuilder builder, UIRichComponentAppender appender)
  {
    uiComp.doResponseMenu(this, builder, appender);
  }
}
