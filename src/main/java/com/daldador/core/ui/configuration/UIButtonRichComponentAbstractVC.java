/*
 * Lets button controllers render through a UIRichComponentAppender that collects HTML and
 * JavaScript separately. The plain doResponse creates an appender, runs the rich path, then copies
 * what was collected into the builder. The rich path casts the component to UIButton and passes it
 * to the subclass. Subclasses also implement one rendering method per button spec type, from
 * disabled and dummy through menu, link and submit.
 */
package com.daldador.core.ui.configuration;

import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIRichComponentAppender;
import com.daldador.core.ui.component.UIButton;
import com.daldador.core.ui.component.UIComponent;
import com.valbenia.ui.UIButtonSpecDisabled;
import com.valbenia.ui.UIButtonSpecDummy;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIButtonSpecJSActionSelect;
import com.valbenia.ui.UIButtonSpecJSActionSwitch;
import com.valbenia.ui.UIButtonSpecJSActionToggle;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecMenu;
import com.valbenia.ui.UIButtonSpecSubmit;

/**
 * A class for the view controllers of buttons rendered as rich components.
 */
public abstract class UIButtonRichComponentAbstractVC extends UIButtonAbstractVC
{

  @Override
  public final void doResponse(UIComponent component,
                               UIBuilder uib)
  {
    // A fresh appender per call, so output from earlier renders never leaks in.
    UIRichComponentAppender rca=new UIRichComponentAppender();
    doResponse(component,uib,rca);
    // HTML is added before JavaScript, and each only when the appender holds some; an empty render
    // adds nothing.
    if (rca.hasHTML()) uib.add(rca.getHTML());
    if (rca.hasJS()) uib.addJS_cr(rca.getJS());
  }

  @Override
  public final void doResponse(UIComponent component,
                               UIBuilder uib,
                               UIRichComponentAppender uicra)
  {
    // A component that is not a UIButton makes this cast throw ClassCastException.
    doResponse((UIButton)component,uib,uicra);
  }

  /**
   * When called through the plain doResponse, subclasses write into the appender rather than
   * directly to the builder.
   */
  public abstract void doResponse(UIButton button,
                                  UIBuilder uib,
                                  UIRichComponentAppender uicra);

  /**
   * These per-spec methods are not invoked in this class; each receives the same builder and
   * appender as the rich doResponse.
   */
  public abstract void doResponseDisabled(UIButtonSpecDisabled button,
                                          UIBuilder uib,
                                          UIRichComponentAppender uicra);

  public abstract void doResponseDummy(UIButtonSpecDummy button,
                                       UIBuilder uib,
                                       UIRichComponentAppender uicra);

  public abstract void doResponseJSAction(UIButtonSpecJSAction button,
                                          UIBuilder uib,
                                          UIRichComponentAppender uicra);

  public abstract void doResponseJSActionToggle(UIButtonSpecJSActionToggle button,
                                                UIBuilder uib,
                                                UIRichComponentAppender uicra);

  public abstract void doResponseJSActionSwitch(UIButtonSpecJSActionSwitch button,
                                                UIBuilder uib,
                                                UIRichComponentAppender uicra);

  public abstract void doResponseJSActionSelect(UIButtonSpecJSActionSelect button,
                                                UIBuilder uib,
                                                UIRichComponentAppender uicra);

  /**
   * Receives specs such as the UIButtonSpecMenu built by UIMenuButtonUtils.buildMenuButtonJS.
   */
  public abstract void doResponseMenu(UIButtonSpecMenu button,
                                      UIBuilder uib,
                                      UIRichComponentAppender uicra);

  public abstract void doResponseLink(UIButtonSpecLink button,
                                      UIBuilder uib,
                                      UIRichComponentAppender uicra);

  public abstract void doResponseSubmit(UIButtonSpecSubmit button,
                                        UIBuilder uib,
                                        UIRichComponentAppender uicra);

}
