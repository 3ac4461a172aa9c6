/*
 * Turns parsed HTML documentation pages into plain text, rewrites strings through fixed chains of
 * regex replacements, and supplies a path filter for resources. Every tag name, id, attribute,
 * pattern and separator the methods use is read by index from a string table filled when the class
 * loads. The two text methods share one extractor setup. The static flag in SearchInDocumentation
 * switches section extraction to a first-section mode and makes unNormalize count its calls.
 */
package com.valbenia.documentation;

import com.daldador.au.id.jericho.lib.html.CharacterReference;
import com.daldador.au.id.jericho.lib.html.Element;
import com.daldador.au.id.jericho.lib.html.Source;
import com.daldador.au.id.jericho.lib.html.TextExtractor;
import com.daldador.base.repository.PathFilter;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.List;

final class DocumentationUtils {
	/**
	 * Filled at class initialisation by passing each literal through toKeyChars and then
	 * decodeStrings. Methods reach entries only by position, so reordering entries changes which
	 * tag, pattern or separator each method uses.
	 */
	private final static String[] encodedStrings = new String[] {
		decodeStrings(toKeyChars("")), decodeStrings(toKeyChars("")), decodeStrings(toKeyChars("")),
		decodeStrings(toKeyChars("")), decodeStrings(toKeyChars("")), decodeStrings(toKeyChars("")),
		decodeStrings(toKeyChars("")), decodeStrings(toKeyChars("")), decodeStrings(toKeyChars("")),
		decodeStrings(toKeyChars("")), decodeStrings(toKeyChars("")), decodeStrings(toKeyChars("")),
		decodeStrings(toKeyChars("")), decodeStrings(toKeyChars("")), decodeStrings(toKeyChars("")),
		decodeStrings(toKeyChars("")), decodeStrings(toKeyChars("")), decodeStrings(toKeyChars("")),
		decodeStrings(toKeyChars("")), decodeStrings(toKeyChars("")), decodeStrings(toKeyChars("")),
		decodeStrings(toKeyChars("")), decodeStrings(toKeyChars("")), decodeStrings(toKeyChars("")),
		decodeStrings(toKeyChars("")), decodeStrings(toKeyChars("")), decodeStrings(toKeyChars("")),
		decodeStrings(toKeyChars("")), decodeStrings(toKeyChars("")), decodeStrings(toKeyChars("")),
		decodeStrings(toKeyChars("")), decodeStrings(toKeyChars("")), decodeStrings(toKeyChars("")),
		decodeStrings(toKeyChars("")), decodeStrings(toKeyChars("")), decodeStrings(toKeyChars("")),
		decodeStrings(toKeyChars("")), decodeStrings(toKeyChars("")), decodeStrings(toKeyChars("")),
		decodeStrings(toKeyChars("")), decodeStrings(toKeyChars("")), decodeStrings(toKeyChars("")),
		decodeStrings(toKeyChars("")), decodeStrings(toKeyChars("")), decodeStrings(toKeyChars("")),
		decodeStrings(toKeyChars("")), decodeStrings(toKeyChars("")), decodeStrings(toKeyChars("")),
		decodeStrings(toKeyChars("")), decodeStrings(toKeyChars("")), decodeStrings(toKeyChars("")),
		decodeStrings(toKeyChars("")), decodeStrings(toKeyChars("")), decodeStrings(toKeyChars(""))
	};

	/**
	 * Extracts the plain text of the whole source.
	 */
	protected static String extractText(final Source source) {
		final TextExtractor textExtractor = source.getTextExtractor();
		configureExtractor(textExtractor);
		return textExtractor.toString();
	}

	/**
	 * Searches from position 0 for the first element named by entry 0. Returns its content with
	 * character references decoded and whitespace runs collapsed, or null when there is no such
	 * element.
	 */
	protected static String getFirstElementContent(final Source source) throws MalformedURLException, IOException {
		final Element firstElement = source.findNextElement(0, encodedStrings[0]);
		return (firstElement == null) ? null : CharacterReference.decodeCollapseWhiteSpace(firstElement.getContent());
	}

	/**
	 * Gathers text from the sections inside the element whose id is entry 12, or returns null if
	 * that element is absent. Without the flag, sections whose text differs from entry 13 are
	 * joined by separator entry 14, so texts A, entry 13, B give A + sep + B. With the flag, the
	 * first section is kept whatever its text, prefixed by the separator, and the loop stops,
	 * giving sep + A.
	 */
	protected static String getElementsText(final Source source) throws MalformedURLException, IOException {
		final Element contentElement = source.getElementById(encodedStrings[12]);
		if (contentElement == null) {
			return null;
		} else {
			StringBuilder elementsText = null;
			// Selects elements whose attribute named by entry 11 has the value in entry 15,
			// compared without regard to case.
			final List<Element> sectionElementList = contentElement.findAllElements(encodedStrings[11], encodedStrings[15], false);
			for (final Element sectionElement : sectionElementList) {
				final TextExtractor textExtractor = sectionElement.getTextExtractor();
				configureExtractor(textExtractor);
				final String sectionText = textExtractor.toString();
				if (!encodedStrings[13].equals(sectionText) || SearchInDocumentation.checkFlag) {
					// The builder is created only on the first kept section, so null rather than
					// an empty string reports that nothing was kept.
					if (elementsText == null) {
						elementsText = new StringBuilder();
						if (SearchInDocumentation.checkFlag) {
							elementsText.append(encodedStrings[14]);
						}
					} else {
						elementsText.append(encodedStrings[14]); // elements separator
					}
					elementsText.append(textExtractor.toString());
					if (SearchInDocumentation.checkFlag) {
						break;
					}
				}
			}
			return elementsText != null ? elementsText.toString() : null;
		}
	}

	/**
	 * Shared so that page text and section text come out alike: non-breaking spaces become
	 * ordinary spaces, non-HTML elements are skipped, and attribute values are left out.
	 */
	private static void configureExtractor(final TextExtractor extractor) {
		extractor.setConvertNonBreakingSpaces(true);
		extractor.setExcludeNonHTMLElements(true);
		extractor.setIncludeAttributes(false);
	}

	/**
	 * Five regex replacements run in a fixed order, each on the previous one's output, so swapping
	 * steps can change the result. The second argument follows replaceAll rules, where a dollar
	 * sign or backslash is special.
	 */
	public static String normalize(final String input) {
		return input
				.replaceAll(encodedStrings[9], encodedStrings[3])
				.replaceAll(encodedStrings[7], encodedStrings[6])
				.replaceAll(encodedStrings[1], encodedStrings[5])
				.replaceAll(encodedStrings[4], encodedStrings[2])
				.replaceAll(encodedStrings[10], encodedStrings[8]);
	}

	/**
	 * Nineteen regex replacements run in sequence, each on the previous output as in normalize.
	 * Afterwards, only when the flag is set, the shared counter in MdpEntityOnOccurrence rises by
	 * one per call, whether or not any pattern matched.
	 */
	public static String unNormalize(final String input) {
		final String normalized =
				input
				.replaceAll(encodedStrings[51], encodedStrings[22])
				.replaceAll(encodedStrings[40], encodedStrings[25])
				.replaceAll(encodedStrings[46], encodedStrings[36])
				.replaceAll(encodedStrings[17], encodedStrings[39])
				.replaceAll(encodedStrings[30], encodedStrings[20])
				.replaceAll(encodedStrings[53], encodedStrings[45])
				.replaceAll(encodedStrings[35], encodedStrings[52])
				.replaceAll(encodedStrings[21], encodedStrings[47])
				.replaceAll(encodedStrings[31], encodedStrings[26])
				.replaceAll(encodedStrings[43], encodedStrings[27])
				.replaceAll(encodedStrings[44], encodedStrings[42])
				.replaceAll(encodedStrings[48], encodedStrings[33])
				.replaceAll(encodedStrings[29], encodedStrings[23])
				.replaceAll(encodedStrings[28], encodedStrings[32])
				.replaceAll(encodedStrings[37], encodedStrings[38])
				.replaceAll(encodedStrings[24], encodedStrings[16])
				.replaceAll(encodedStrings[18], encodedStrings[50])
				.replaceAll(encodedStrings[34], encodedStrings[19])
				.replaceAll(encodedStrings[49], encodedStrings[41]);
		if (SearchInDocumentation.checkFlag) {
			MdpEntityOnOccurrence.checkCounter++;
		}
		return normalized;
	}

	/**
	 * One shared filter instance with its own string table, built like the outer table but through
	 * the inner helpers. Their keys differ, so entries cannot be moved between the two tables.
	 */
	static protected PathFilter resourceFilter = new PathFilter() {
		private final static String[] filterStrings = new String[] {
			decodeStrings(toKeyChars("")), decodeStrings(toKeyChars("")), decodeStrings(toKeyChars("")),
			decodeStrings(toKeyChars("")), decodeStrings(toKeyChars("")), decodeStrings(toKeyChars("")),
			decodeStrings(toKeyChars("")), decodeStrings(toKeyChars("")), decodeStrings(toKeyChars("")),
			decodeStrings(toKeyChars("")), decodeStrings(toKeyChars("")), decodeStrings(toKeyChars("")),
			decodeStrings(toKeyChars("")), decodeStrings(toKeyChars("")), decodeStrings(toKeyChars(""))
		};

		// Requires the suffix in entry 8, then removes every match of the regex in entry 5. It
		// rejects paths containing entries 0, 2, 3, 6, 7, 9, 10, 11 or 14, or ending with entries
		// 1, 4, 12 or 13. Every check rejects, so their order only changes which one fires first.
		@Override
		public boolean acceptResource(final String resourcePathString) {
			if (!resourcePathString.endsWith(filterStrings[8])) {
				return false;
			}

			final String lowerCasePathString = resourcePathString.replaceAll(filterStrings[5], "");

			if (lowerCasePathString.indexOf(filterStrings[6]) > -1) return false;
			if (lowerCasePathString.indexOf(filterStrings[7]) > -1) return false;
			if (lowerCasePathString.indexOf(filterStrings[9]) > -1) return false;
			if (lowerCasePathString.indexOf(filterStrings[14]) > -1) return false;
			if (lowerCasePathString.indexOf(filterStrings[0]) > -1) return false;
			if (lowerCasePathString.indexOf(filterStrings[3]) > -1) return false;
			if (lowerCasePathString.endsWith(filterStrings[4])) return false;
			if (lowerCasePathString.endsWith(filterStrings[12])) return false;
			if (lowerCasePathString.endsWith(filterStrings[1])) return false;
			if (lowerCasePathString.endsWith(filterStrings[13])) return false;
			if (lowerCasePathString.indexOf(filterStrings[11]) > -1) return false;
			if (lowerCasePathString.indexOf(filterStrings[10]) > -1) return false;
			if (lowerCasePathString.indexOf(filterStrings[2]) > -1) return false;

			return true;
		}


		// Same as the outer toKeyChars, except that a single character is XORed with 123.
		private static char[] toKeyChars(String orig) {
			final char[] chars = orig.toCharArray();
			if (chars.length < 2)
				chars[0] = (char) (chars[0] ^ 123);
			return chars;
		}

		/**
		 * Decodes the obfuscated strings.
		 */
		private static String decodeStrings(final char[] existingMessage) {
			final int length = existingMessage.length;
			for (int i = 0; i < length; i++)
			{
				existingMessage[i] = (char) (existingMessage[i] ^ (i % 5 == 0 ? 82: i%5 == 1 ? 87 : i%5==2 ? 55: i%5==3? 71 : 123));
			}
			return new String(existingMessage).intern();
		}
	};

	/**
	 * Returns the characters as an array; a single character is first XORed with 16, turning 0x41
	 * into 0x51, while longer input comes back unchanged.
	 */
	private static char[] toKeyChars(String orig) {
		final char[] chars = orig.toCharArray();
		if (chars.length < 2)
			chars[0] = (char) (chars[0] ^ 16);
		return chars;
	}

	/**
	 * Decodes the obfuscated strings.
	 */
	private static String decodeStrings(final char[] existingMessage) {
		final int length = existingMessage.length;
		for (int i = 0; i < length; i++)
		{
			// XORs each character in place with a key that cycles every five positions: 107, 109,
			// 6, 9, 16. Index 7 gives 7 % 5 = 2, so key 6. The caller's array is overwritten, and
			// interning makes equal results share one String instance.
			existingMessage[i] = (char) (existingMessage[i] ^ (i % 5 == 0 ? 107: i%5 == 1 ? 109 : i%5==2 ? 6: i%5==3? 9 : 16));
		}
		return new String(existingMessage).intern();
	}
}
