/*
 * Base for switch-version requests. It holds a CommunicationKey and writes the key's branch name,
 * version name and uuid as three text child elements under the parent that the StandardRequest
 * superclass supplies. writeContent is final, so subclasses only choose the root element and
 * cannot change this part.
 */
package com.valbenia.d3.communication;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** Common XML part for switch version request. */
public abstract class AbstractSwitchVersionRequest extends StandardRequest {

  private final CommunicationKey communicationKey;

  public AbstractSwitchVersionRequest(
      final Element xmlRequestRoot, final CommunicationKey communicationKey) {
    super(xmlRequestRoot);
    this.communicationKey = communicationKey;
  }

  @Override
  protected final void writeContent(final Document document, final Element parent) {
    parent.appendChild(
        D3SAXUtils.createElementWithText(
            document, strings[4], communicationKey.getBranchKey().getName()));
    parent.appendChild(
        D3SAXUtils.createElementWithText(
            document, strings[2], communicationKey.getVersionKey().getName()));
    parent.appendChild(
        D3SAXUtils.createElementWithText(document, strings[3], communicationKey.getUuid()));
  }

  @Override
  public String toLogString()
  {
	  StringBuffer sb=new StringBuffer();
	  sb.append(getRootElementName());
	  sb.append(strings[1]);
	  sb.append((communicationKey!=null)?communicationKey.toLogString():strings[0]);
	  sb.append("");
	  return sb.toString();
  }
  
	/**
	 * Element names and log texts, picked by index.
	 */
	private static String[] strings = {
			decode(toXorChars("")),
			decode(toXorChars("")),
			decode(toXorChars("")),
			decode(toXorChars("")),
			decode(toXorChars("")), };

  // Decoding of the obfuscated string constants
  private static char[] toXorChars(String encoded) {
		char[] chars = encoded.toCharArray();
		if(chars.length<2) chars[0]^=(char)0x16;
		return chars;
  }

	/**
	 * Each char is XORed with the key entry at its index modulo 5, and the result is interned.
	 */
	private static String decode(final char[] chars){
		for(int i=0, length=chars.length;i<length;i++){
			chars[i]^=(char)(new int[]{2,72,119,17,22,}[i%5]);
		}
		return new String(chars).intern();
	}
	}
