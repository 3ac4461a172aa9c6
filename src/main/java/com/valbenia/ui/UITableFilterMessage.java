/*
 * A filter that only shows a fixed message: it writes the message, formatted in the session
 * locale, between two fixed strings and does nothing on apply. getLabel returns the message
 * itself, so the label setters inherited from UITableFilter do not change what getLabel returns
 * here.
 */
package com.valbenia.ui;

import com.daldador.base.text.UserMessage;

import java.util.Locale;

public class UITableFilterMessage extends UITableFilter
{

  
  public String getLabel(Locale locale)
  {
      return message.formatMessage(locale);    
  }
  
  public UITableFilterMessage(final UserMessage message)
  {
    this.message=message;
  }
  
  @Override
  public UserMessage getLabel()
  {
    return message;
  }
                                   
  @Override
  public void addForEdit(UITableFilterResponseContext context)
  {
      context.add(suffixes[0]).add(message.formatMessage(context.getSession().getLocale())).add(suffixes[1]);
  }

  private final UserMessage message;



  @Override
  public void handleApply(UITableFilterRequestContext ctxt)
  {
  }

  /**
   * Element 0 is written before the formatted message and element 1 after it; both are built once,
   * when the class loads.
   */
  private static final String[] suffixes =   new String[]    {xorToString(toXorChars("")),xorToString(toXorChars(""))};

  private static char[] toXorChars(String value)
  {
    char[] string = value.toCharArray();
    if (string.length<2)
    {
      char test0 = string[0];
      test0 ^= '\u0017';
      string[0] = test0;
    }
    return string;
  }
  
  private static String xorToString(char[] string)
  {
    int len = string.length;
    int stringLen=len;
    char[] stringch = string;
    // Each char is XORed with a key chosen by its index modulo 5, and the resulting string is
    // interned.
    for (int innerI=0; stringLen>innerI; ++innerI, len=stringLen)
    {
      char ch2 = stringch[innerI];
      char ch3;
      switch (innerI % 5)
      {
        case 0:
          ch3 = '\u006e';
          break;
        case 1:
          ch3 = '\u0073';
          break;
        case 2:
          ch3 = '\u0035';
          break;
        case 3:
          ch3 = '\u0042';
          break;
        default:
          ch3 = '\u0017';
          break;
      }
      ch2 ^= ch3;
      stringch[innerI] = ch2;
    }
    return (new String(string)).intern();
  }
}
