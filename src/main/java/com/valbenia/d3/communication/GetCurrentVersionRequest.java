/*
 * Asks for the current version of one branch. The branch travels only as its name. writeContent
 * emits it as one child element, and the element constructor rebuilds the key with
 * HomeKey.forBranchName. getResponseClass pairs the request with GetCurrentVersionResponse, and
 * toLogString places the branch name between two fixed fragments.
 */
package com.valbenia.d3.communication;

import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class GetCurrentVersionRequest
extends StandardRequest
{
  private final BranchKey branchKey;
  
  public GetCurrentVersionRequest(BranchKey branchKey)
  {
    this.branchKey = branchKey;
  }
  
  public GetCurrentVersionRequest(Element in)
  {
    // The key is rebuilt from the name text, so only the name survives the trip through XML.
    this.branchKey = HomeKey.forBranchName(D3SAXUtils.getElementText(in, strings[2], false));
  }
  
  @Override
  protected final void writeContent(Document doc, Element content)
  {
    // A null branchKey throws NullPointerException here, although toLogString tolerates it.
    content.appendChild(D3SAXUtils.createElementWithText(doc, strings[1], this.branchKey.getName()));
  }
  

  public BranchKey getBranchKey()
  {
    return this.branchKey;
  }
  
  @Override
  public String getRootElementName()
  {
    return strings[0];
  }
  
  @Override
  public String toLogString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append(getRootElementName());
    // A null branch key logs as an empty name.
    sb.append(strings[4]).append(this.branchKey != null ? this.branchKey.getName() : "");
    sb.append(strings[3]);
    return sb.toString();
  }
  
  @Override
  public Class<? extends StandardResponse> getResponseClass()
  {
    return GetCurrentVersionResponse.class;
  }
  
  // Strings are stored XOR-masked and unmasked when the class loads.
  private static char[] xorChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x32;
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
        key = 99;
        break;
      case 1: 
        key = 101;
        break;
      case 2: 
        key = 92;
        break;
      case 3: 
        key = 21;
        break;
      default: 
        key = 50;
      }
      chars[i] = ((char)(chars[i] ^ key));
    }
    return new String(chars).intern();
  }
  
  /**
   * Slot 0 is the root element name, slot 1 names the branch element when writing, slot 2 names it
   * when reading, and slots 3 and 4 are log fragments.
   */
  private static final String[] strings = { xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")) };
}
