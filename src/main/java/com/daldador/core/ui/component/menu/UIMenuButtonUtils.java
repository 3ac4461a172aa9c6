/*
 * Turns an array of label and JavaScript pairs into a Menu of action items, each running its
 * command, and wraps that menu in a UIButtonSpecMenu. addButton then hands a spec to
 * UIComponentWriterBridge for writing.
 */
package com.daldador.core.ui.component.menu;

import com.daldador.base.text.UserMessage;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecMenu;
import com.valbenia.ui.UIComponentWriter;
import com.valbenia.ui.UIComponentWriterBridge;

/**
 * Utilities class to build a simple menu in a button.
 */
public final class UIMenuButtonUtils
{
  /**
   * Build a menu button whose items run JavaScript commands.
   * @throws IllegalArgumentException
   *  If items is empty
   */
  public static UIButtonSpec buildMenuButtonJS(
    UserMessage name,
    UIMenuItemJS items[]
  )
  {
    // The shared flag is read once, so the loop and the later toggle both use the value seen at
    // entry.
    final boolean stopAfterFirst = MenuItemWithAction.stopAfterFirstFlag;
    final Menu menu;
    // An empty array is rejected before any menu is built; a null array fails with
    // NullPointerException on the length read.
    if (items.length==0) throw new IllegalArgumentException(noItemsMessage);
    // The menu  
    menu=new Menu();
    loopInArray: for (int i=0;i<items.length;i++)
    {
      menu.addMenuItem(new MenuItemWithAction(items[i].label,new MenuActionJavascriptCommand(items[i].javascript)));
      // With the flag set, only items[0] is added, so three items yield a one-item menu.
      if (stopAfterFirst) break loopInArray;
    } // end of loopInArray [for] 
    UIButtonSpecMenu buttonSpec = new UIButtonSpecMenu(name,menu);
    // When the counter is nonzero, the flag becomes the negation of its entry value, which changes
    // how later calls and Menu.isEmpty behave.
    if (MdpEntityOnOccurrence.counter != 0) MenuItemWithAction.stopAfterFirstFlag = !stopAfterFirst;
    return buttonSpec;
  }
  
  public static void addButton(UIButtonSpec uibuttonSpec, UIComponentWriter writer)
  {
    UIComponentWriterBridge.addButton(uibuttonSpec, writer);
  }
  
  /**
   * Structure to build menu items with JavaScript action.
   *  
   */
  public final static class UIMenuItemJS
  {
    public UIMenuItemJS(
      UserMessage labelUnsafe,
      String javascript
    )
    {
      label=labelUnsafe;
      this.javascript=javascript;
    }
    
    private UserMessage label;
    private String javascript;
  }

  /**
   * Computed once when the class loads.
   */
  private static final String noItemsMessage = decodeString(toCharBuffer(""));

  private static char[] toCharBuffer(String message)
  {
    char[] chars = message.toCharArray();
    if (chars.length<2) {
           chars[0]^=0x49;
    }
    return chars;
  }
  /**
   * Each char is XORed with a key chosen by its position mod 5, so positions 0 and 5 share a key;
   * the result is interned.
   */
  private static String decodeString(char[] buffer)
  {
    for (int i=0, length=buffer.length; i<length; i++) {
          int c = (int)buffer[i];
          // XOR each char with a key cycling over five values
          switch(i%5) {
                 case 0: {
                        buffer[i] = (char)(c^9); break;
                 }
                 case 1: {
                        buffer[i] = (char)(c^119); break;
                 }
                 case 2: {
                        buffer[i] = (char)(c^52); break;
                 }
                 case 3: {
                        buffer[i] = (char)(c^74); break;
                 }
                 default: {
                        buffer[i] = (char)(c^73); break;
                 }
          }         
    }
    return (new String(buffer)).intern();
  }
}
