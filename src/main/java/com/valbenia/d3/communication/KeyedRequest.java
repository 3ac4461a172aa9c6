/*
 * Base for requests that carry a CommunicationKey made of a branch, a version and a uuid. One
 * constructor parses the key from the child elements of an incoming XML element, and the other
 * takes a ready key. writeContent then emits the three parts as child elements, and toLogString
 * joins the root element name with the key's log form. Element names come from the static strings
 * table, which is built once at class load.
 */
package com.valbenia.d3.communication;

import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.VersionKey;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

// This is an abstract class of all requests that name a particular piece of data
abstract class KeyedRequest extends StandardRequest {

	protected KeyedRequest(Element elt) {
		super(elt);
		// Branch and version names are turned into keys through HomeKey lookups, while the uuid
		// stays a plain string.
		BranchKey bk = HomeKey.forBranchName(D3SAXUtils.getElementText(elt, strings[3], false));
		VersionKey vk = HomeKey.forVersionName(D3SAXUtils.getElementText(elt, strings[5], false));
		String u = D3SAXUtils.getElementText(elt, strings[4], false);
		communicationKey = new CommunicationKey(bk, vk, u);
	}

	protected KeyedRequest(CommunicationKey k) {
		super();
		communicationKey = k;
	}

	@Override
	protected final void writeContent(Document document, Element parentElement) {
		Element e;
		// Children are appended in a fixed order: branch name, then version name, then uuid.
		e = D3SAXUtils.createElementWithText(document, strings[0], communicationKey.getBranchKey().getName());
		parentElement.appendChild(e);
		e = D3SAXUtils.createElementWithText(document, strings[1], communicationKey.getVersionKey().getName());
		parentElement.appendChild(e);
		e = D3SAXUtils.createElementWithText(document, strings[2], communicationKey.getUuid());
		parentElement.appendChild(e);
	}

	public final CommunicationKey getCommunicationKey() {
		return communicationKey;
	}

	@Override
	public final String toLogString() {
		StringBuilder stringBuilder = new StringBuilder();
		// When the second constructor was given a null key, strings[7] is logged in place of the
		// key's log form.
		stringBuilder.append(getRootElementName()).append(strings[6]).append(
				communicationKey != null ? communicationKey.toLogString() : strings[7]).append("");

		return stringBuilder.toString();
	}

	private static char[] xorChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 3;
		}
		return chars;
	}

	// Decodes an encoded string constant.
	private static String xorString(char[] chars) {
		// Each char is XORed with a key chosen by its position modulo 5; for example, position 7
		// gives 7 % 5 = 2 and so key 22. The result is interned, so equal constants share one
		// instance.
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 119;
				break;
			case 1:
				key = 67;
				break;
			case 2:
				key = 22;
				break;
			case 3:
				key = 29;
				break;
			default:
				key = 3;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	private final CommunicationKey communicationKey;
	private static final String[] strings = { xorString(xorChars("")), xorString(xorChars("")),
			xorString(xorChars("")), xorString(xorChars("")),
			xorString(xorChars("")), xorString(xorChars("")),
			xorString(xorChars("")), xorString(xorChars("")) };

}
