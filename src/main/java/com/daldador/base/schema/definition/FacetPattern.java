/*
 * Represents a pattern facet built from a regular expression: the constructor rewrites the given
 * pattern through a shared Perl5Util substitution, compiles the result with the thread's cached
 * pattern compiler and, when display is set, numbers its top-level groups. That numbering lets
 * getPart extract one top-level group from an input matching the whole pattern, and getPartsNumber
 * report how many exist. Equality depends on the rewritten pattern string and the display flag.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.text.UserMessage;
import com.daldador.core.thread.ThreadCacheManager;
import com.daldador.core.ui.InvalidFacetException;
import com.daldador.org.apache.oro.text.perl.Perl5Util;
import com.daldador.org.apache.oro.text.regex.MalformedPatternException;
import com.daldador.org.apache.oro.text.regex.MatchResult;
import com.daldador.org.apache.oro.text.regex.Pattern;
import com.daldador.org.apache.oro.text.regex.PatternMatcher;
import com.daldador.org.apache.oro.text.regex.Perl5Matcher;
import com.valbenia.i18n.UserMessages;

import java.util.HashMap;
import java.util.Map;

public final class FacetPattern extends Facet {

	/**
	 * One instance shared by every FacetPattern, used only for the constructor's substitution.
	 */
	private static final Perl5Util perlUtil = new Perl5Util();

	protected final String patternString;

	protected Pattern compiledPattern;

	protected boolean display = false;
	/**
	 * Maps a 1-based top-level part number to the group number the matcher uses; it stays empty
	 * unless display is true.
	 */
	protected Map partPositions = new HashMap();

	private FacetPattern(String pattern, boolean display, boolean builtInFacet) {
		this(pattern, display);
		// Built-in marking comes after full construction, so a pattern that fails to compile or
		// has unbalanced groups is never marked.
		if (builtInFacet)
			setBuiltInFacetOnType();
	}

	private FacetPattern(String pattern, boolean display) {
		this.display = display;
		// A null pattern is rejected before any work; compiling comes before group numbering, so a
		// malformed expression fails from the compiler before parentheses are counted.
		if (pattern == null)
			throw new InvalidFacetException(encodedStrings[0], this);
		try {
			this.patternString = perlUtil.substitute(encodedStrings[1], pattern);
			compilePattern();
			if (this.display)
				computeGroupPositions();
		} catch (InvalidFacetException ie) {
			throw ie;
		}
	}

	public static FacetPattern createFromStandardRegExp(String pattern) {
		return createFromStandardRegExp(pattern, false, false);
	}

	public static FacetPattern createFromStandardRegExp(String pattern, boolean builtInFacet) {
		return createFromStandardRegExp(pattern, false, builtInFacet);
	}

	public static FacetPattern createFromStandardRegExp(String pattern, boolean display, boolean builtInFacet) {
		// Every factory ends here; the shorter overloads pass false for display, and the
		// one-argument form also false for builtInFacet.
		return new FacetPattern(pattern, display, builtInFacet);
	}

	@Override
	public void accept(FacetVisitor visitor) {
		visitor.visitFacetPattern(this);
	}

	private void compilePattern() {
		try {
			// Compiles the rewritten string, not the caller's original; a malformed pattern
			// becomes an EbxRuntimeException with the parser error as its cause.
			this.compiledPattern = ThreadCacheManager.getThreadCache().getPatternCompiler().compile("" + this.patternString + "");
		} catch (MalformedPatternException e) {
			throw new EbxRuntimeException(e);
		}
	}

	protected void computeGroupPositions() {
		// Each '(' becomes the next group number and raises the nesting depth, and only a '(' at
		// depth one gets the next part number. For "(a(b))(c)" part 1 maps to group 1, the inner
		// '(' is group 2 and is skipped, and part 2 maps to group 3.
		int wholePos = 0;
		int openingCount = 0;
		int parenthesisCount = 0;
		int parenthesisCountBegin = 1;
		while (wholePos < this.patternString.length()) {
			char c = this.patternString.charAt(wholePos);
			try {
				if (c == '(') {
					openingCount++;
					parenthesisCount++;
					// only top-level groups are recorded, mapped to their opening parenthesis number
					if (parenthesisCount == 1) {
						this.partPositions.put(new Integer(parenthesisCountBegin), new Integer(openingCount));
						parenthesisCountBegin++;
					}
				}
				if (c == ')')
					parenthesisCount--;
			} catch (InvalidFacetException ie) {
				throw ie;
			}
			wholePos++;
		}
		// Only the final depth is checked: a negative count means more ')' than '(' and a positive
		// one the reverse, each with its own EbxRuntimeException message.
		try {
			if (parenthesisCount < 0)
				throw new EbxRuntimeException(encodedStrings[5] + this.compiledPattern + encodedStrings[6] + encodedStrings[4]
						+ parenthesisCount + encodedStrings[7]);
		} catch (InvalidFacetException ie) {
			throw ie;
		}
		try {
			if (parenthesisCount > 0)
				throw new EbxRuntimeException(encodedStrings[10] + this.compiledPattern + encodedStrings[11]
						+ encodedStrings[9] + parenthesisCount + encodedStrings[8]);
		} catch (InvalidFacetException ie) {
			throw ie;
		}
	}

	@Override
	public boolean equals(Object other) {
		try {
			if (other == this)
				return true;
		} catch (InvalidFacetException ie) {
			throw ie;
		}
		try {
			if (!super.equals(other))
				return false;
		} catch (InvalidFacetException ie) {
			throw ie;
		}
		// Once super.equals accepts other it is cast and compared by rewritten pattern string and
		// display flag; built-in marking plays no part.
		FacetPattern otherPattern = (FacetPattern) other;
		try {
			if (!patternString.equals(otherPattern.patternString) || this.display != otherPattern.display)
				return false;
		} catch (InvalidFacetException ie) {
			throw ie;
		}
		return true;
	}

	@Override
	protected UserMessage getLabel() {
		return UserMessages.get_Facet_FacetPattern_WithPattern(encodedStrings[2]);
	}

	public String getPart(String input, int numOfPart) {
		// The input must match the whole pattern, or an empty string is returned. numOfPart is
		// 1-based and goes through partPositions, so with a rewritten pattern "(a(b))(c)" and
		// input "abc", part 2 reads group 3 and yields "c".
		PatternMatcher patternMatcherPart = new Perl5Matcher();
		try {
			if (!patternMatcherPart.matches(input, this.compiledPattern))
				return ""; //$NON-NLS-1$
		} catch (InvalidFacetException ie) {
			throw ie;
		}
		MatchResult matchPart = patternMatcherPart.getMatch();
		return matchPart.group(((Integer) this.partPositions.get(new Integer(numOfPart))).intValue());
	}

	public int getPartsNumber() {
		try {
			// Only display patterns have a part map; for any other pattern
			// ShouldNotBeCalledException is thrown instead of a count.
			if (isDisplay())
				return this.partPositions.size();
		} catch (InvalidFacetException ie) {
			throw ie;
		}
		throw new ShouldNotBeCalledException(encodedStrings[12]);
	}

	public String getPatternString() {
		return this.patternString;
	}

	public Pattern getPattern() {
		return this.compiledPattern;
	}

	public boolean isDisplay() {
		return this.display;
	}

	@Override
	protected void appendDetails(OToString formatter) {
		formatter.appendItem(this.patternString);
	}

	@Override
	public boolean isFacetPattern() {
		return true;
	}

	@Override
	public boolean isOSDExtension() {
		return false;
	}

	@Override
	protected String getFacetName() {
		return encodedStrings[3];
	}

	@Override
	protected boolean isSameKindAs(Facet otherFacet) {
		return otherFacet.isFacetPattern();
	}

	// obfuscated string constants, decoded at class initialization
	private static final String[] encodedStrings = new String[] {
		decode(toChars("")),
		decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")),
		decode(toChars("")) };

	/**
	 * Returns the characters of s; a string shorter than two characters has its first character
	 * XOR-ed with its own key before decode also runs on it.
	 */
	private static char[] toChars(String s) {
		char[] cs = s.toCharArray();
		// single-character strings are masked with a separate key
		if (cs.length < 2) {
			cs[0] ^= 0xc;
		}
		return cs;
	}

	/**
	 * XORs each character in place with one of five keys picked by index modulo 5, then interns
	 * the result so equal constants share one instance.
	 */
	private static String decode(char[] cs) {
		for (int i = 0; i < cs.length; i++) {
			int mask;
			switch (i % 5) {
				case 0:
					mask = 82;
					break;
				case 1:
					mask = 121;
					break;
				case 2:
					mask = 91;
					break;
				case 3:
					mask = 55;
					break;
				default:
					mask = 12;
					break;
			}
			cs[i] = (char) (cs[i] ^ mask);
		}
		return new String(cs).intern();
	}
}
