/*
 * Response counterpart that keeps the branch key, version key and uuid as three separate fields
 * rather than as one key object. It is either parsed from an XML element or built from a status
 * code, message, throwable and the three parts. appendExtraContent writes those parts after the
 * standard response content.
 */
package com.valbenia.d3.communication;

import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.VersionKey;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

//This is an abstract class of all the responses that name a particular piece of data.
abstract class KeyedResponse extends StandardResponse {

	protected KeyedResponse(Element elt) {
		super(elt);
		branchKey = HomeKey.forBranchName(D3SAXUtils.getElementText(elt, strings[1], false));
		versionKey = HomeKey.forVersionName(D3SAXUtils.getElementText(elt, strings[0], false));
		uuid = D3SAXUtils.getElementText(elt, strings[2], false);
	}

	/**
	 * The parts are stored as given with no checks, and appendExtraContent later calls getName on
	 * both keys.
	 */
	protected KeyedResponse(int responseCode, String statusDescription, Throwable t, BranchKey bk, VersionKey vk, String u) {
		super(responseCode, statusDescription, t);
		branchKey = bk;
		versionKey = vk;
		uuid = u;
	}

	@Override
	protected final void appendExtraContent(Document document, Element parentElement) {
		Element e;
		e = D3SAXUtils.createElementWithText(document, strings[4], branchKey.getName());
		parentElement.appendChild(e);
		e = D3SAXUtils.createElementWithText(document, strings[3], versionKey.getName());
		parentElement.appendChild(e);
		e = D3SAXUtils.createElementWithText(document, strings[5], uuid);
		parentElement.appendChild(e);
	}

	public final CommunicationKey getCommunicationKey() {
		// A new CommunicationKey is built from the three fields on every call, so each caller gets
		// a fresh object.
		return new CommunicationKey(branchKey, versionKey, uuid);
	}

	private static char[] xorChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x16;
		}
		return chars;
	}

	// Decodes an encoded string constant.
	private static String xorString(char[] chars) {
		// Uses the same positional XOR scheme as the request side, but with keys 9, 44, 119, 115
		// and 22; for example, position 3 uses key 115.
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 9;
				break;
			case 1:
				key = 44;
				break;
			case 2:
				key = 119;
				break;
			case 3:
				key = 115;
				break;
			default:
				key = 22;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	private final BranchKey branchKey;
	private final VersionKey versionKey;
	private final String uuid;
	private static final String[] strings = { xorString(xorChars("")),
			xorString(xorChars("")),
			xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")),
			xorString(xorChars("")) };

}
