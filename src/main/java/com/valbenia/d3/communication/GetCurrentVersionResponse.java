/*
 * Reports a branch's current version, which may be absent. Serialising nests a single version-name
 * element inside a wrapper element. Parsing finds the wrapper, reads the name and turns it back
 * into a VersionKey through HomeKey.forVersionName. A null currentVersion is written as empty
 * text, and empty or missing text is read back as null.
 */
package com.valbenia.d3.communication;

import com.valbenia.instance.HomeKey;
import com.valbenia.instance.VersionKey;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class GetCurrentVersionResponse
extends StandardResponse
{
  private final VersionKey currentVersion;
  
  public GetCurrentVersionResponse(Element in)
  {
    super(in);
    
    // The name is checked for both null and empty text, and either case leaves currentVersion null
    // instead of calling forVersionName. For example, an empty name element gives
    // getCurrentVersion() == null.
    Element root = D3SAXUtils.getElement(in, strings[4], true);
    String versionName = D3SAXUtils.getElementText(root, strings[3], true);
    if ((versionName == null) || (versionName.length() == 0)) {
      this.currentVersion = null;
    } else {
      this.currentVersion = HomeKey.forVersionName(versionName);
    }
  }
  
  public GetCurrentVersionResponse(int status, String errorMessage, Throwable ex, VersionKey currentVersion)
  {
    super(status, errorMessage, ex);
    this.currentVersion = currentVersion;
  }
  
  @Override
  protected void appendExtraContent(Document doc, Element resp)
  {
    Element currentVersionToRoot = doc.createElement(strings[1]);
    // A null version is written as an element with empty text rather than being left out.
    currentVersionToRoot.appendChild(D3SAXUtils.createElementWithText(doc, strings[2], this.currentVersion != null ? this.currentVersion.getName() : ""));
    resp.appendChild(currentVersionToRoot);
  }
  
  public VersionKey getCurrentVersion()
  {
    return this.currentVersion;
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
    // A null version logs as an empty name.
    sb.append(strings[5]).append(this.currentVersion != null ? this.currentVersion.getName() : "").append("");
    return sb.toString();
  }
  
  // Strings are stored XOR-masked and unmasked when the class loads.
  private static char[] xorChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x7a;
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
        key = 37;
        break;
      case 1: 
        key = 76;
        break;
      case 2: 
        key = 117;
        break;
      case 3: 
        key = 104;
        break;
      default: 
        key = 122;
      }
      chars[i] = ((char)(chars[i] ^ key));
    }
    return new String(chars).intern();
  }
  
  private static final String[] strings = { xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")) };
}
