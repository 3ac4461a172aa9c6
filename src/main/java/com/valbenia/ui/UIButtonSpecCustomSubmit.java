package com.valbenia.ui;

import com.daldador.base.text.UserMessage;
import com.daldador.core.fsm.EventName;

/** 
 * A submit button specification for custom submit events.
 */
public class UIButtonSpecCustomSubmit extends UIButtonSpecSubmit
{

  protected UIButtonSpecCustomSubmit(UserMessage pUserMessage, EventName pEventName)
  {
    super(pUserMessage, pEventName);
   
  }

}
