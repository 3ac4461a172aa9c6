/*
 * Response to an initialization request that adds no content of its own to StandardEmptyResponse
 * and only supplies its own root element name, which is built once at class load.
 */
package com.valbenia.d3.communication;

import org.w3c.dom.Element;

public final class WaitingInitializationResponse extends StandardEmptyResponse {

	public WaitingInitializationResponse(Element element) {
		super(element);
	}

	/**
	 * The status, message and throwable are passed unchanged to the parent constructor.
	 */
	public WaitingInitializationResponse(int status, String message, Throwable t) {
		super(status, message, t);
	}

	@Override
	public String getRootElementName() {
		return rootElementName;
	}

	private static char[] xorChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x57;
		}
		return chars;
	}

	// Decodes an encoded string constant.
	private static String xorString(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 7;
				break;
			case 1:
				key = 67;
				break;
			case 2:
				key = 28;
				break;
			case 3:
				key = 74;
				break;
			default:
				key = 87;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Because this field is static, every instance reports the same root element name.
	 */
	private final static String rootElementName = xorString(xorChars(""));

}
