/*
 * Rewrites XPath text that uses the date-equal operator token into the form produced by
 * XPaExpressionHelper.format. rewriteDateEqual returns its input unchanged when the token followed
 * by a space is absent. Otherwise it splits the text on the separator in strings[1], passes each
 * clause through rewriteDateEqualClause, and rejoins the results with strings[0]. A clause holding
 * the token must split on whitespace into exactly three tokens, or an IllegalStateException is
 * thrown. The constants are built once in the static initializer and shared through INSTANCE.
 */
package com.daldador.base.schema.path;

import com.daldador.adaptation.xpath.XPaExpressionHelper;
import com.daldador.adaptation.xpath.XPoAtomic;

import java.util.StringTokenizer;

final class XPathDateEqualRewriter {
	/**
	 * Shared instance; the class keeps no per-call state, so one object serves every caller.
	 */
	protected static final XPathDateEqualRewriter INSTANCE = new XPathDateEqualRewriter();
	/**
	 * Filled by the static initializer: index 0 joins clauses, index 1 splits them, index 2
	 * prefixes the malformed-clause message.
	 */
	private static final String[] strings;

	protected String rewriteDateEqual(String xpath) {
		boolean breakLoop = AbstractPropertyKey.breakLoop;

		StringBuilder ret;
		try {
			// Cheap pre-check, so text without the operator skips the split and the StringBuilder
			// entirely.
			if(xpath.indexOf(XPoAtomic.DATE_EQUAL.xpathToken + " ") == -1) {
				return xpath;
			}
		} catch (IllegalStateException e) {
			throw e;
		}

		ret = new StringBuilder();
		// String.split treats strings[1] as a regular expression and drops trailing empty pieces.
		String[] orClauses = xpath.split(strings[1]);

		int i = 0;

		while(i < orClauses.length) {
			try {
				// The separator goes only between clauses, so three clauses get two separators.
				if(i > 0) {
					ret.append(strings[0]);
				}
			} catch (IllegalStateException e) {
				throw e;
			}

			ret.append(this.rewriteDateEqualClause(orClauses[i]));
			++i;
			// The flag is read once on entry; when it is set, only the first clause is appended.
			if(breakLoop) {
				break;
			}
		}

		return ret.toString();
	}

	private String rewriteDateEqualClause(String xpath) {
		try {
			// Checked per clause, because in a split expression only some clauses carry the
			// operator.
			if(xpath.indexOf(XPoAtomic.DATE_EQUAL.xpathToken + " ") == -1) {
				return xpath;
			}
		} catch (IllegalStateException e) {
			throw e;
		}

		// Expects exactly "operand operator operand".
		StringTokenizer st = new StringTokenizer(xpath);
		// StringTokenizer splits on spaces, tabs and line breaks, so "a op b" gives 3 tokens,
		// while "a op b c" gives 4 and is rejected below.
		int count = st.countTokens();

		try {
			if(count != 3) {
				throw new IllegalStateException(strings[2] + xpath);
			}
		} catch (IllegalStateException e) {
			throw e;
		}

		String from = st.nextToken();
		// The middle token is skipped; the operator passed to format is always DATE_EQUAL.
		st.nextToken();
		String to = st.nextToken();
		return XPaExpressionHelper.format(from, XPoAtomic.DATE_EQUAL, to);
	}

	/**
	 * Returns the characters of s; for a one-character input, that character is first XORed with
	 * 7, the same value as the fifth key in decode's cycle.
	 */
	private static char[] decodeToChars(String s) {
		char[] result = s.toCharArray();
		if(result.length < 2) {
			result[0] = (char)(result[0] ^ 7);
		}

		return result;
	}

	// Decodes an XOR-masked string constant.
	private static String decode(char[] s) {
		int len = s.length;
		char[] chars = s;

		// Each character is XORed with a key picked by index mod 5, cycling 43, 68, 62, 64, 7; for
		// example index 6 uses 68. The array is changed in place and the result is interned.
		for(int index = 0; len > index; ++index) {
			char c = chars[index];
			char key;
			switch(index % 5) {
				case 0:
					key = 43;
					break;
				case 1:
					key = 68;
					break;
				case 2:
					key = 62;
					break;
				case 3:
					key = 64;
					break;
				default:
					key = 7;
			}

			chars[index] = (char)(c ^ key);
		}

		return (new String(chars)).intern();
	}

	static {
		// The three constants are built in index order and published to strings only after all of
		// them exist.
		String[] values = new String[3];
		int index = 0;
		values[index++] = decode(decodeToChars(""));
		values[index++] = decode(decodeToChars(""));
		values[index++] = decode(decodeToChars(""));
		strings = values;
	}
}
