/*
 * Carries a full resynchronisation request for one branch, naming a slave repository, a
 * synchronization mode and a timeout. An instance is built either directly from values or by
 * reading child element texts of a received XML element. writeContent emits those four values as
 * child elements under the content element that StandardRequest supplies, and getResponseClass
 * pairs the request with FullResyncResponse. Element names and log fragments come from the static
 * strings table, which is filled during class initialisation.
 */
package com.valbenia.d3.communication;

import com.valbenia.d3.common.SynchronizationMode;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class FullResyncRequest
extends StandardRequest
{
  private final BranchKey branchKey;
  private final String slaveRepositoryId;
  private final SynchronizationMode synchronizationMode;
  /**
   * Kept exactly as given; toLogString treats zero as its own case and logs a fixed fragment
   * instead of a number.
   */
  private final long timeOut;
  
  public FullResyncRequest(BranchKey branchKey, String slaveRepositoryId, SynchronizationMode synchronizationMode, long timeOut)
  {
    this.branchKey = branchKey;
    this.slaveRepositoryId = slaveRepositoryId;
    this.synchronizationMode = synchronizationMode;
    this.timeOut = timeOut;
  }
  
  public FullResyncRequest(Element in)
  {
    // The branch key is rebuilt from its name text through HomeKey.forBranchName, the form
    // writeContent produces with branchKey.getName().
    this.branchKey = HomeKey.forBranchName(D3SAXUtils.getElementText(in, strings[2], false));
    this.slaveRepositoryId = D3SAXUtils.getElementText(in, strings[0], false);
    this.synchronizationMode = SynchronizationMode.parseLabel(D3SAXUtils.getElementText(in, strings[3], false));
    // If the timeout text is not a decimal long, Long.parseLong throws NumberFormatException and
    // no request is built.
    this.timeOut = Long.parseLong(D3SAXUtils.getElementText(in, strings[1], false));
  }
  
  @Override
  protected void writeContent(Document doc, Element content)
  {
    // branchKey and synchronizationMode are dereferenced without a null check, so both must be set
    // before serialising. The timeout is written as decimal text, e.g. 30000 becomes "30000".
    content.appendChild(D3SAXUtils.createElementWithText(doc, strings[14], this.branchKey.getName()));
    content.appendChild(D3SAXUtils.createElementWithText(doc, strings[12], this.slaveRepositoryId));
    content.appendChild(D3SAXUtils.createElementWithText(doc, strings[11], this.synchronizationMode.getLabel()));
    content.appendChild(D3SAXUtils.createElementWithText(doc, strings[13], Long.toString(this.timeOut)));
  }
  
  
  public BranchKey getBranchKey()
  {
    return this.branchKey;
  }
  
  public String getSlaveRepositoryId()
  {
    return this.slaveRepositoryId;
  }
  
  public SynchronizationMode getSynchronizationMode()
  {
    return this.synchronizationMode;
  }
  
  public long getTimeOut()
  {
    return this.timeOut;
  }
  
  @Override
  public String getRootElementName()
  {
    return strings[4];
  }
  
  @Override
  public String toLogString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append(getRootElementName());
    // A null branch key logs as an empty name instead of failing.
    sb.append(strings[7]).append(this.branchKey != null ? this.branchKey.getName() : "");
    sb.append(strings[8]).append(this.slaveRepositoryId);
    sb.append(strings[9]).append(this.synchronizationMode.getLabel() + "");
    // Timeout details are logged only for synchronous modes. A nonzero timeout such as 5000 is
    // appended as 5000 followed by a suffix fragment, while 0 appends a different fixed fragment.
    if (this.synchronizationMode.isSynchronous()) {
      sb.append(strings[5]);
      if (0L != this.timeOut) {
        sb.append(this.timeOut).append(strings[10]);
      } else {
        sb.append(strings[6]);
      }
      sb.append("");
    }
    sb.append("");
    return sb.toString();
  }
  
  @Override
  public Class<? extends StandardResponse> getResponseClass()
  {
    return FullResyncResponse.class;
  }
  
  // Strings are stored XOR-masked and unmasked when the class loads.
  private static char[] xorChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 2;
    }
    return chars;
  }
  
  /**
   * Each character is XORed with one of five keys picked by its index modulo 5, so index 7 takes
   * the case 2 key. The result is interned, so equal texts share one instance.
   */
  private static String xorString(char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0: 
        key = 118;
        break;
      case 1: 
        key = 32;
        break;
      case 2: 
        key = 91;
        break;
      case 3: 
        key = 41;
        break;
      default: 
        key = 2;
      }
      chars[i] = ((char)(chars[i] ^ key));
    }
    return new String(chars).intern();
  }
  
  /**
   * Built during static initialisation, so every index is ready before any constructor or method
   * reads it.
   */
  private static final String[] strings = { xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")) };
}
