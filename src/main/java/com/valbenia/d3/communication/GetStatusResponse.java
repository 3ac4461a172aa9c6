/*
 * Carries the slave's state on top of the status fields that StandardResponse handles. The state
 * travels as its key text. appendExtraContent writes slaveState.getKey() as one child element, and
 * the parsing constructor hands that element's text to D3SlaveStateImpl.parse. toLogString appends
 * the key after a fixed fragment, or nothing when no state is set.
 */
package com.valbenia.d3.communication;

import com.valbenia.d3.D3SlaveStateImpl;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class GetStatusResponse
extends StandardResponse
{
  private final D3SlaveStateImpl slaveState;
  
  public GetStatusResponse(Element in)
  {
    // The superclass reads the shared status fields before the state text is parsed.
    super(in);
    this.slaveState = D3SlaveStateImpl.parse(D3SAXUtils.getElementText(in, strings[3], false));
  }
  
  public GetStatusResponse(int status, String errorMessage, Throwable ex, D3SlaveStateImpl slaveState)
  {
    super(status, errorMessage, ex);
    this.slaveState = slaveState;
  }
  
  @Override
  protected final void appendExtraContent(Document doc, Element resp)
  {
    // slaveState is dereferenced here, so a response holding a null state throws
    // NullPointerException when serialised, though it can still be logged.
    resp.appendChild(D3SAXUtils.createElementWithText(doc, strings[0], this.slaveState.getKey()));
  }
  
  @Override
  public String getRootElementName()
  {
    return strings[2];
  }
  
  public D3SlaveStateImpl getSlaveState()
  {
    return this.slaveState;
  }
  
  @Override
  public String toLogString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append(getRootElementName());
    // A null state logs as an empty key.
    sb.append(strings[1]).append(this.slaveState != null ? this.slaveState.getKey() : "");
    sb.append("");
    return sb.toString();
  }
  
  // Strings are stored XOR-masked and unmasked when the class loads.
  private static char[] xorChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x16;
    }
    return chars;
  }
  
  private static String xorString(char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0: 
        key = 2;
        break;
      case 1: 
        key = 109;
        break;
      case 2: 
        key = 2;
        break;
      case 3: 
        key = 4;
        break;
      default: 
        key = 22;
      }
      chars[i] = ((char)(chars[i] ^ key));
    }
    return new String(chars).intern();
  }
  
  private static final String[] strings = { xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")) };
}
