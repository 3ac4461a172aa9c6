/*
 * Base class for language handlers, which supply typography rules and localized labels.
 * getLanguageHandler maps a language code to a French or English subclass and returns null for any
 * other code. handleTypo rewrites the spacing around three classes of punctuation with chained
 * regex replacements; each branch depends on the subclass's hasSpaceBefore answers and on the
 * global XdbObject.strictMode. The remaining abstract getters give the labels used elsewhere. The
 * shared strings sit in a static table built by a position-keyed XOR.
 */
package com.valbenia.doc.xdb;

public abstract class XdbLanguageHandler {

	private final String language;
	public static final String common = decodeString(toKeyedChars(""));
	public static final String fr_FR = decodeString(toKeyedChars(""));
	public static final String en_US = decodeString(toKeyedChars(""));

	/**
	 * Subclasses are created only through getLanguageHandler or their own protected constructors;
	 * the stored code is what getLanguage returns.
	 */
	protected XdbLanguageHandler(String language) {
		super();
		this.language = language;
	}

	/**
	 * language must not be null, since equals is called on it. The third match, index 25, still
	 * gives an English handler, but that handler stores the code at index 27 instead of the input.
	 */
	public static XdbLanguageHandler getLanguageHandler(String language) {
		
		if (language.equals(encodedStrings[24])) {
			return new XdbLanguageHandlerFR(language);
		} else if (language.equals(encodedStrings[26])) {
			return new XdbLanguageHandlerEN(language);
		} else if (language.equals(encodedStrings[25])) {
			return new XdbLanguageHandlerEN(encodedStrings[27]);
		}
		return null;
	}

	/**
	 * Each pattern is built by string concatenation and passed to replaceAll. Any regex
	 * metacharacters in the pieces therefore act as regex syntax, not as literal text.
	 */
	public String handleTypo(String text) {
		// Read once, so a single call uses one mode throughout.
		int strictMode = XdbObject.strictMode;
		String[] contiguousTo = { "", encodedStrings[10], encodedStrings[16], encodedStrings[22], encodedStrings[1], encodedStrings[12], encodedStrings[11], encodedStrings[17] };
		String[] simplePunctuations = { encodedStrings[4], "" };
		String[] doublePunctuations = { "", "", "", encodedStrings[5] };
		String[] triplePunctuations = { encodedStrings[6] };
		// Removal pass: " p " becomes p followed by a fixed suffix. Then a space directly before
		// each contiguousTo-and-p pattern is dropped.
		if (!hasSpaceBeforeSimplePunct()) {
			for (int k = 0; k < simplePunctuations.length; k++) {
				text = text.replaceAll(" " + simplePunctuations[k] + " ", simplePunctuations[k] + encodedStrings[15]);
				for (int j = 0; j < contiguousTo.length; j++) {
					String regexp = encodedStrings[19] + contiguousTo[j] + "" + simplePunctuations[k];
					text = text.replaceAll(" " + regexp, regexp);
					// In strict mode both loops stop after their first entry, so only the first
					// punctuation and the first contiguousTo element are processed.
					if (strictMode != 0) 
						break;
				}
				if (strictMode != 0) 
					break;
			}
		}
		// Labelled block: in non-strict mode the removal branch exits it early, so the insert loop
		// below runs only when the language wants a space or strict mode is on.
		doublePunctuation: {
			if (!hasSpaceBeforeDoublePunct()) {
				for (int k = 0; k < doublePunctuations.length; k++) {
					text = text.replaceAll(" " + doublePunctuations[k] + " ", doublePunctuations[k] + encodedStrings[2]);
					for (int j = 0; j < contiguousTo.length; j++) {
						String regexp = encodedStrings[7] + contiguousTo[j] + "" + doublePunctuations[k];
						text = text.replaceAll(" " + regexp, regexp);
						if (strictMode != 0)
							break;
					}
					if (strictMode != 0)
						break;
				}
				if (strictMode == 0)
					break doublePunctuation;
			}
			// Insert pass: " p " gets fixed text on both sides, from [21] and [3]. This runs on
			// its own for a language that keeps a space before double punctuation.
			for (int k = 0; k < doublePunctuations.length; k++) {
				text = text.replaceAll(" " + doublePunctuations[k] + " ", encodedStrings[21] + doublePunctuations[k] + encodedStrings[3]);
				if (strictMode != 0)
					break;
			}
		}
		// Same structure as the double block, using the triple list and its own prefix and suffix
		// entries.
		triplePunctuation: {
			if (!hasSpaceBeforeTriplePunct()) {
				for (int k = 0; k < triplePunctuations.length; k++) {
					text = text.replaceAll(" " + triplePunctuations[k] + " ", triplePunctuations[k] + encodedStrings[8]);
					for (int j = 0; j < contiguousTo.length; j++) {
						String regexp = encodedStrings[20] + contiguousTo[j] + "" + triplePunctuations[k];
						text = text.replaceAll(" " + regexp, regexp);
						if (strictMode != 0)
							break;
					}
					if (strictMode != 0)
						break;
				}
				if (strictMode == 0)
					break triplePunctuation;
			}
			for (int k = 0; k < triplePunctuations.length; k++) {
				text = text.replaceAll(" " + triplePunctuations[k] + " ", encodedStrings[9] + triplePunctuations[k] + encodedStrings[23]);
				if (strictMode != 0)
					break;
			}
		}
		// Final cleanup of two fixed replacements; the order matters, because the second
		// replacement sees the output of the first.
		text = text.replaceAll(encodedStrings[14], encodedStrings[18])
				.replaceAll(encodedStrings[13], encodedStrings[0]);

		return text;
	}

	/**
	 * The three hasSpaceBefore methods choose, per punctuation class, between the removal and the
	 * insert branches of handleTypo.
	 */
	protected abstract boolean hasSpaceBeforeSimplePunct();

	protected abstract boolean hasSpaceBeforeDoublePunct();

	protected abstract boolean hasSpaceBeforeTriplePunct();

	protected abstract String getLanguageWithDefaultCountry();

	protected abstract String getOtherLanguageString();

	/**
	 * The text "see also" in the same locale than the language handler
	 * 
	 * @return see also String
	 */
	protected abstract String getSeealso(String localName);

	protected abstract String getNavigationModeButtonTitle();

	protected abstract String getNavigationModeButtonLabel();

	protected abstract String getHomeLabel();

	protected abstract String getDocTitlePrefix();

	protected abstract String getDocTocTitle();

	protected abstract String getReleaseNoteTocTitle();

	protected abstract String getGlossaryTocTitle();

	protected abstract String getNoteTitle();

	protected abstract String getAttentionTitle();

	protected abstract String getNoticeTitle();

	protected abstract String getSeeHTML();

	public String getLanguage() {
		return this.language;
	}

	/**
	 * Shared strings: [24], [25] and [26] are the codes matched by getLanguageHandler, [27] is the
	 * stored code for the third match, and most other entries are regex pieces for handleTypo.
	 */
	private static final String[] encodedStrings = {
      decodeString(toKeyedChars("")),
      decodeString(toKeyedChars("")),
      decodeString(toKeyedChars("")),
      decodeString(toKeyedChars("")),
      decodeString(toKeyedChars("")),
      decodeString(toKeyedChars("")),
      decodeString(toKeyedChars("")),
      decodeString(toKeyedChars("")),
      decodeString(toKeyedChars("")),
      decodeString(toKeyedChars("")),
      decodeString(toKeyedChars("")),
      decodeString(toKeyedChars("")),
      decodeString(toKeyedChars("")),
      decodeString(toKeyedChars("")),
      decodeString(toKeyedChars("")),
      decodeString(toKeyedChars("")),
      decodeString(toKeyedChars("")),
      decodeString(toKeyedChars("")),
      decodeString(toKeyedChars("")),
      decodeString(toKeyedChars("")),
      decodeString(toKeyedChars("")),
      decodeString(toKeyedChars("")),
      decodeString(toKeyedChars("")),
      decodeString(toKeyedChars("")),
      decodeString(toKeyedChars("")),
      decodeString(toKeyedChars("")),
      decodeString(toKeyedChars("")),
      decodeString(toKeyedChars(""))
  };

	/**
	 * A one-character input is first XORed with 41, on top of the position-0 key 4 that
	 * decodeString applies.
	 */
	private static char[] toKeyedChars(String key) {
		char c[] = key.toCharArray();
		if (c.length < 2) {
			c[0] = (char) (c[0] ^ 41);
		}
		return c;
	}

	// Each character is XOR-ed with a key chosen by its position
	private static String decodeString(char[] c) {
		// Keys cycle every five positions: 4, 28, 51, 113, 41. Index 6 uses 6 % 5 = 1, so its key
		// is 28.
		for (int i = 0; i < c.length; i++) {
			char BASE;
			switch (i % 5) {
				case 0:
					BASE = 4;
					break;
				case 1:
					BASE = 28;
					break;
				case 2:
					BASE = 51;
					break;
				case 3:
					BASE = 113;
					break;
				default:
					BASE = 41;
					break;
			}
			c[i] = (char) (c[i] ^ BASE);
		}
		return new String(c).intern();
	}
}
