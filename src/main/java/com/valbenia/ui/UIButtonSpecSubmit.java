package com.valbenia.ui;

import com.daldador.base.text.UserMessage;
import com.daldador.core.fsm.EventName;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIRichComponentAppender;
import com.daldador.core.ui.configuration.UIButtonRichComponentAbstractVC;

public class UIButtonSpecSubmit extends UIButtonSpec
{
  private final EventName  eventName;
  private final String     name;
  private final String     rawValue;
  private boolean          askBeforeLeavingModifiedForm;

  /**
   * Internal constructor.
   *
   * @param label  Label of the button, see {@link #setLabel(UserMessage)}
   * @param eventName  Name of the target event
   */
  protected UIButtonSpecSubmit(
    UserMessage label,
    EventName   eventName)
  {
    this(
      label,
      eventName,
      defaultName,
      null);
  }

  /**
   * @param label      Label of the button, see {@link #setLabel(UserMessage)}.
   * @param name       Parameter name, see {@link #getName()}.
   * @param rawValue   Parameter value, see {@link #getValue()}.
   */
  public UIButtonSpecSubmit(
    UserMessage label,
    String      name,
    String      rawValue)
  {
    this(
      label,
      null,
      name,
      rawValue);
  }

  /**
   * Internal constructor.
   *
   * @param label      Label of the button, see {@link #setLabel(UserMessage)}.
   * @param eventName  Name of the target event, or null.
   * @param name       Parameter name, see {@link #getName()}.
   * @param rawValue   Parameter value, see {@link #getValue()}.
   */
  private UIButtonSpecSubmit(
    UserMessage label,
    EventName   eventName,
    String      name,
    String      rawValue)
  {
    this.setLabel(label);
    this.eventName  = eventName;
    this.name       = name;
    this.rawValue   = rawValue;
    this.askBeforeLeavingModifiedForm = false;
  }
  
  /**
   * Gets the name of this button.
   *
   * @return the name of this button.
   * 
   * @see #getValue()
   */
  public String getName()
  {
    return this.name;
  }
  
  /**
   * <br>If the button is linked with an event, return the name of the linked event.</br>
   * <br>Otherwise return the raw value of the button.</br>
   * 
   * @return the name of the linked event or the raw value of the button.
   * 
   * @see #getName()
   */
  public String getValue()
  {
    return eventName != null ? eventName.getString() : rawValue;
  }
  
  /**
   * @return the <i>askBeforeLeavingModifiedForm</i> property of this button.
   */
  public boolean isAskBeforeLeavingModifiedForm()
  {
    return askBeforeLeavingModifiedForm;
  }

  /**
   * Set the askBeforeLeavingModifiedForm flag. <br/>
   * The default value is false.
   *
   * @param ask A boolean value
   */
  public void setAskBeforeLeavingModifiedForm(boolean ask)
  {
    askBeforeLeavingModifiedForm = ask;
  }

  @Override
  protected void doResponse(UIButtonRichComponentAbstractVC uiComp, UIBuilder builder, UIRichComponentAppender appender)
  {
    uiComp.doResponseSubmit(this, builder, appender);
  }
  
  private static final String defaultName;
  static
  {
    defaultName = decodeString(decodeChars(""));
  }
  // Decodes an XOR-masked constant
  private static String decodeString(char[] s) 
  {
    int sLen = s.length;
    for(int i=0;i<sLen;i++) {
      
      char c = s[i];
      int xor;
      switch(i % 5) {
        case 0: xor = 87 ; break;
        case 1: xor = 92 ; break;
        case 2: xor = 100 ; break;
         case 3: xor = 68 ; break;
         default: xor = 35 ; break;
          }
    s[i] = (char)(c^xor);
    }
    return(new String(s).intern());
 }
  
  private static char[] decodeChars(String value)
  {
    char[] result = value.toCharArray();
    
    int length = result.length;
    if(length < 2)
      { 
        result[0] ^= 35;
      }
    
    return(result);
  }
}
