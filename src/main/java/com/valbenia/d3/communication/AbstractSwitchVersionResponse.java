/*
 * Common part of switch-version responses, carrying a branch key, a version key and a uuid. One
 * constructor parses them from a received XML root. The other takes them directly along with the
 * status, message and exception passed to StandardResponse. appendExtraContent writes the three
 * values back under the same element names the parsing constructor reads, so a parsed response
 * serializes to matching elements.
 */
package com.valbenia.d3.communication;

import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.VersionKey;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** Common XML part for switch version response. */
public abstract class AbstractSwitchVersionResponse extends StandardResponse {

  private final BranchKey branchKey;
  private final VersionKey versionKey;
  private final String uuid;

  public AbstractSwitchVersionResponse(final Element xmlResponseRoot) {
    super(xmlResponseRoot);
    // The lookup is not optional, so D3SAXUtils throws IllegalArgumentException when the element
    // is missing or repeated; an empty element yields "".
    this.branchKey =
        HomeKey.forBranchName(D3SAXUtils.getElementText(xmlResponseRoot, strings[2], false));
    this.versionKey =
        HomeKey.forVersionName(D3SAXUtils.getElementText(xmlResponseRoot, strings[0], false));
    this.uuid = D3SAXUtils.getElementText(xmlResponseRoot, strings[1], false);
  }

  public AbstractSwitchVersionResponse(
      final int responseStatus,
      final String responseMessage,
      final Throwable createdException,
      final BranchKey branchKey,
      final VersionKey versionKey,
      final String uuid) {
    super(responseStatus, responseMessage, createdException);
    this.branchKey = branchKey;
    this.versionKey = versionKey;
    this.uuid = uuid;
  }

  @Override
  protected final void appendExtraContent(final Document document, final Element parent) {
	  
    parent.appendChild(
        D3SAXUtils.createElementWithText(document, strings[2], branchKey.getName()));
    parent.appendChild(
        D3SAXUtils.createElementWithText(document, strings[0], versionKey.getName()));
    parent.appendChild(D3SAXUtils.createElementWithText(document, strings[1], uuid));
  }

  public CommunicationKey getCommunicationKey() {
    // Builds a new CommunicationKey on each call from the stored values.
    return new CommunicationKey(branchKey, versionKey, uuid);
  }

// Decoding of the obfuscated string constants
private static char[] toXorChars(String encoded) {
	char[] chars = encoded.toCharArray();
	if(chars.length<2) chars[0]^=(char)0x27;
	return chars;
}

/**
 * Each char is XORed with the key entry at its index modulo 5, and the result is interned.
 */
private static String decode(final char[] chars){
	for(int i=0, length=chars.length;i<length;i++){
		chars[i]^=(char)(new int[]{87,51,35,27,39,}[i%5]);
	}
	return new String(chars).intern();
}
private static String[] strings = {
decode(toXorChars("")),
decode(toXorChars("")),
decode(toXorChars("")), };
}
