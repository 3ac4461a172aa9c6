/*
 * French handler. It differs from the English one in spacing only through
 * hasSpaceBeforeDoublePunct returning true. For double punctuation, handleTypo therefore skips the
 * removal pass and goes straight to the insert loop. Simple and triple punctuation still take the
 * removal branches. Labels come from this class's own string table.
 */
package com.valbenia.doc.xdb;

public class XdbLanguageHandlerFR extends XdbLanguageHandler {

	protected XdbLanguageHandlerFR(String language) {
		super(language);
	}

	@Override
	protected String getLanguageWithDefaultCountry() {
		return encodedStrings[7];
	}

	/**
	 * True sends the double-punctuation class of handleTypo to the insert pass, whatever the
	 * strict mode is.
	 */
	@Override
	protected boolean hasSpaceBeforeDoublePunct() {
		return true;
	}

	@Override
	protected boolean hasSpaceBeforeSimplePunct() {
		return false;
	}

	@Override
	protected boolean hasSpaceBeforeTriplePunct() {
		return false;
	}

	@Override
	protected String getOtherLanguageString() {
		return encodedStrings[0];
	}

	/**
	 * localName must not be null. The name at [15] gets [14]; every other name gets [13].
	 */
	@Override
	protected String getSeealso(String localName) {
		if (localName.equals(encodedStrings[15])) {
			return encodedStrings[14];
		} else {
			return encodedStrings[13];
		}
	}

	@Override
	protected String getNavigationModeButtonTitle() {
		return encodedStrings[3];
	}

	@Override
	protected String getNavigationModeButtonLabel() {
		return encodedStrings[5];
	}

	@Override
	protected String getHomeLabel() {
		return encodedStrings[10];
	}
	
	@Override
	protected String getDocTitlePrefix() {
		return encodedStrings[6];
	}

	@Override
	protected String getDocTocTitle() {
		return encodedStrings[1];
	}

	@Override
	protected String getReleaseNoteTocTitle() {
		return encodedStrings[8];
	}
	
	@Override
	protected String getGlossaryTocTitle() {
		return encodedStrings[11];
	}

	@Override
	protected String getNoteTitle() {
		return encodedStrings[2];
	}

	@Override
	protected String getAttentionTitle() {
		return encodedStrings[9];
	}

	@Override
	protected String getNoticeTitle() {
		return encodedStrings[12];
	}

	@Override
	protected String getSeeHTML() {
		return encodedStrings[4];
	}

	/**
	 * Label table indexed by getter, with an order different from the English table: [7] language
	 * with country, [0] other-language text, [13], [14] and [15] see-also, [3] and [5] navigation
	 * button, [10] home, [6] title prefix.
	 */
	private static final String[] encodedStrings = {
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars(""))
  };

	/**
	 * A one-character input is first XORed with 29, on top of the position-0 key 15.
	 */
	private static char[] decodeChars(String str) {
		char c[] = str.toCharArray();
		if (c.length < 2) {
			c[0] = (char) (c[0] ^ 29);
		}
		return c;
	}

	// Each character is XOR-ed with a key chosen by its position
	private static String decodeString(char[] c) {
		// Keys cycle every five positions: 15, 52, 82, 120, 29. Index 5 uses 5 % 5 = 0, so its key
		// is 15.
		for (int i = 0; i < c.length; i++) {
			char BASE;
			switch (i % 5) {
				case 0:
					BASE = 15;
					break;
				case 1:
					BASE = 52;
					break;
				case 2:
					BASE = 82;
					break;
				case 3:
					BASE = 120;
					break;
				default:
					BASE = 29;
					break;
			}
			c[i] = (char) (c[i] ^ BASE);
		}
		return new String(c).intern();
	}
}
