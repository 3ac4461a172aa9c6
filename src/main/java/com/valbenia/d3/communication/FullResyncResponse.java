/*
 * Answers a full resynchronisation request by adding a localisable user message to the status,
 * error text and exception that StandardResponse holds. The parsing constructor reads the message
 * back from a received element. The value constructor formats the message in the log locale to
 * give the superclass its plain error text. appendExtraContent writes the message as one child
 * element when the response is serialised.
 */
package com.valbenia.d3.communication;

import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class FullResyncResponse
extends StandardResponse
{
  private final UserMessage userMessage;
  
  public FullResyncResponse(Element in)
  {
    // The shared status fields are read by the superclass first, then the user message from its
    // own child element.
    super(in);
    

    this.userMessage = D3SAXUtils.getUserMessage(in, strings[2], false);
  }
  
  public FullResyncResponse(int status, UserMessage userMessage, Throwable ex)
  {
    // userMessage must not be null: it is formatted with the VM's log locale before the field is
    // assigned.
    super(status, userMessage.formatMessage(VM.getLocalization().getLocaleForLog()), ex);
    this.userMessage = userMessage;
  }
  
  public final UserMessage getUserMessage()
  {
    return this.userMessage;
  }
  
  @Override
  public final String getRootElementName()
  {
    return strings[1];
  }
  
  @Override
  protected final void appendExtraContent(Document doc, Element resp)
  {
    // The whole message object is written through createElementWithUserMessage, the counterpart of
    // getUserMessage in the parsing constructor.
    resp.appendChild(D3SAXUtils.createElementWithUserMessage(doc, strings[0], this.userMessage));
  }
  
  // Strings are stored XOR-masked and unmasked when the class loads.
  private static char[] xorChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x37;
    }
    return chars;
  }
  
  private static String xorString(char[] chars)
  {
    // Each character is XORed with a key chosen by its index modulo 5, and the text is interned.
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0: 
        key = 64;
        break;
      case 1: 
        key = 59;
        break;
      case 2: 
        key = 57;
        break;
      case 3: 
        key = 39;
        break;
      default: 
        key = 55;
      }
      chars[i] = ((char)(chars[i] ^ key));
    }
    return new String(chars).intern();
  }

  private static final String[] strings = { xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")) };
}
