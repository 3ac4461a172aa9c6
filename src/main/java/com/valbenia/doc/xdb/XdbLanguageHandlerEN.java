/*
 * English handler. It reports no space before any punctuation class, so handleTypo always takes
 * the removal branches for all three. Each label getter returns a fixed entry from the class's own
 * string table. Instances come from getLanguageHandler, either for the English code or for the
 * third recognized code.
 */
package com.valbenia.doc.xdb;

public class XdbLanguageHandlerEN extends XdbLanguageHandler {

	protected XdbLanguageHandlerEN(String language) {
		super(language);
	}

	/**
	 * All three spacing methods return false, so in strict mode the insert loops run as well,
	 * right after removal.
	 */
	@Override
	protected boolean hasSpaceBeforeDoublePunct() {
		return false;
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
	protected String getLanguageWithDefaultCountry() {
		return encodedStrings[13];
	}

	@Override
	protected String getOtherLanguageString() {
		return encodedStrings[6];
	}

	/**
	 * localName must not be null. The one name matched at [1] gets [0]; every other name gets [2].
	 */
	@Override
	protected String getSeealso(String localName) {
		if (localName.equals(encodedStrings[1])) {
			return encodedStrings[0];
		} else {
			return encodedStrings[2];
		}
	}

	@Override
	protected String getNavigationModeButtonTitle() {
		return encodedStrings[11];
	}

	@Override
	protected String getNavigationModeButtonLabel() {
		return encodedStrings[7];
	}

	@Override
	protected String getHomeLabel() {
		return encodedStrings[10];
	}

	@Override
	protected String getDocTitlePrefix() {
		return encodedStrings[12];
	}

	@Override
	protected String getDocTocTitle() {
		return encodedStrings[8];
	}

	@Override
	protected String getReleaseNoteTocTitle() {
		return encodedStrings[15];
	}

	@Override
	protected String getGlossaryTocTitle() {
		return encodedStrings[5];
	}

	@Override
	protected String getNoteTitle() {
		return encodedStrings[4];
	}

	@Override
	protected String getAttentionTitle() {
		return encodedStrings[9];
	}

	@Override
	protected String getNoticeTitle() {
		return encodedStrings[3];
	}

	@Override
	protected String getSeeHTML() {
		return encodedStrings[14];
	}

	/**
	 * Label table indexed by getter: [13] language with country, [6] other-language text, [0], [1]
	 * and [2] see-also, [7] and [11] navigation button, [10] home, [12] title prefix, [8], [15]
	 * and [5] table-of-contents titles, [4], [9] and [3] notice titles, [14] see-HTML.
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
   * A one-character input is first XORed with 77, which is also the position-4 key.
   */
  private static char[] decodeChars(String str) {
		char c[] = str.toCharArray();
		if (c.length < 2) {
			c[0] = (char) (c[0] ^ 77);
		}
		return c;
	}

	// Each character is XOR-ed with a key chosen by its position
	private static String decodeString(char[] c) {
		// Keys cycle every five positions: 54, 109, 50, 83, 77. Index 8 uses 8 % 5 = 3, so its key
		// is 83.
		for (int i = 0; i < c.length; i++) {
			char BASE;
			switch (i % 5) {
				case 0:
					BASE = 54;
					break;
				case 1:
					BASE = 109;
					break;
				case 2:
					BASE = 50;
					break;
				case 3:
					BASE = 83;
					break;
				default:
					BASE = 77;
					break;
			}
			c[i] = (char) (c[i] ^ BASE);
		}
		return new String(c).intern();
	}
}
