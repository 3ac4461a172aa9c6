/*
 * Compiles a search criterion with at most one interpreted wildcard into one or two string
 * matchers, and can express the same test as an XPath predicate. A '*' anywhere is the wildcard if
 * present, else the first '?'; a leading wildcard gives an ends-with test, a trailing one a
 * starts-with test, and one inside gives a prefix test plus a suffix test. A '?' wildcard also
 * requires the searched string's length to equal the criterion's, wildcard included. Characters of
 * the searched string are stripped of accents and, unless case-sensitive, lowercased before
 * comparing.
 */
package com.daldador.adaptation.xpath.filters;

import com.daldador.adaptation.xpath.XPathAtomicPredicate;
import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.adaptation.xpath.XPathPredicateFilter;
import com.daldador.base.schema.definition.TNode;

/*
 * Examples:
 * 
 * "AB*a"  => AB.*a
 * "AB?a"  => AB.a
 * "AB\\*a" => AB\*a
 * 
 */
public final class TextSearcher {

	private final Matcher2 mainMatcher;

	/*
	 * Optional suffix matcher
	 */
	private final Matcher2 suffixMatcher;

	private final boolean exactMatch;

	private final boolean caseSensitive;

	/**
	 * Length of the prepared criterion before any wildcard or escape is removed, used by the
	 * exact-length test.
	 */
	private final int criterionLength;

	public TextSearcher(String criterion, boolean caseSensitive) {
		this.caseSensitive = caseSensitive;

		String processedCriterion = TextSearchUtils.prepareCriterion(criterion, caseSensitive);

		this.criterionLength = processedCriterion.length();

		/*
		 * Search for first * or ? (* has priority)
		 */
		int starIndex = processedCriterion.indexOf('*');
		int questionMarkIndex = processedCriterion.indexOf('?');
		// Only this one position is interpreted; any other wildcard character stays literal.
		int index = starIndex != -1 ? starIndex : questionMarkIndex;

		boolean containsMatch = false;
		boolean startsWithMatch = false;
		boolean endsWithMatch = false;
		String subCriterion = null;
		String subSuffixCriterion = null;

		if (index == -1) {
			/*
			 *  No special character, this is a contains match
			 */
			containsMatch = true;
			exactMatch = false;
		} else {
			/*
			 * This is a start with, end with, or contains match
			 */
			if (index == 0) {
				/*
				 *  Expression starts with the special character, so this is now an end with match
				 */
				endsWithMatch = true;
				processedCriterion = processedCriterion.substring(1);
				// For a prepared criterion '?bc' the matcher is ends-with 'bc' and strings must
				// have length 3, so 'abc' matches and 'xabc' does not.
				exactMatch = starIndex == -1;
			} else if ((processedCriterion.charAt(index - 1) == '\\')) {
				/*
				 *  Escaped * or ?: the escape character is removed
				 */
				containsMatch = true;
				processedCriterion = processedCriterion.substring(0, index - 1)
						+ processedCriterion.substring(index);
				exactMatch = false;
			} else {
				exactMatch = starIndex == -1;
				// criterionLength still equals the unchanged string's length here, so this tests
				// for a wildcard in last place.
				if (index == criterionLength - 1) {
					/*
					 * Expression ends with the special character, so this is now a starts with match
					 */
					startsWithMatch = true;
					processedCriterion = processedCriterion.substring(0, criterionLength - 1);
				} else {
					/*
					 * The special character is inside the string: match both the prefix and the suffix
					 */
					subCriterion = processedCriterion.substring(0, index);
					// For 'AB*a' this gives prefix 'AB' and suffix 'a', each checked against the
					// whole string; a '?' here also adds the length test.
					subSuffixCriterion = processedCriterion.substring(index + 1);
				}
			}
		}

		// Finally build the matchers
		if (containsMatch) {
			mainMatcher = new ContainsMatcher(processedCriterion, caseSensitive);
			suffixMatcher = null;
		} else if (startsWithMatch) {
			mainMatcher = new StartsWithMatcher(processedCriterion, caseSensitive);
			suffixMatcher = null;
		} else if (endsWithMatch) {
			mainMatcher = new EndsWithMatcher(processedCriterion, caseSensitive);
			suffixMatcher = null;
		} else {
			// Prefix and suffix match
			mainMatcher = new StartsWithMatcher(subCriterion, caseSensitive);
			suffixMatcher = new EndsWithMatcher(subSuffixCriterion, caseSensitive);
		}
	}

	/**
	 * The exact-length test runs first; a string passes only if the main matcher and, when
	 * present, the suffix matcher both accept it.
	 */
	public boolean search(String s) {
		if (this.mainMatcher == null) {
			return false;
		}
		if (s == null) {
			return false;
		}

		if (!this.caseSensitive) {
			s = s.toLowerCase();
		}

		if (this.exactMatch) {
			if (s.length() != criterionLength) {
				return false;
			}
		}

		if (!this.mainMatcher.search(s)) {
			return false;
		}

		if (this.suffixMatcher != null) {
			if (!this.suffixMatcher.search(s)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns null for '?' patterns, since none of the predicates built here carries the length
	 * test; otherwise builds the predicate for the main matcher's kind, joined by AND to an
	 * ends-with predicate for the suffix when there is one.
	 */
	public XPathPredicateFilter buildEquivalentPredicateOrNull(TNode node) {
		if (this.mainMatcher == null) {
			return null;
		}
		if (this.exactMatch) {
			return null;
		}

		XPathAtomicPredicate result = null;
		XPathAtomicPredicate partial = null;

		String criterion = mainMatcher.getCriterion();
		if (mainMatcher.isContains()) {
			// Contains match
			if (mainMatcher.isCaseSensitive()) {
				result = XPathPredicateFactory.createStringContains(node, criterion);
			} else {
				result = XPathPredicateFactory.createStringContainsCaseInsensitive(node, criterion);
			}
		}
		if (mainMatcher.isStartsWith()) {
			// Starts with match
			if (mainMatcher.isCaseSensitive()) {
				result = XPathPredicateFactory.createStringStartsWith(node, criterion);
			} else {
				result = XPathPredicateFactory.createStringStartsWithCaseInsensitive(node, criterion);
			}
		}
		if (mainMatcher.isEndsWith()) {
			// Ends with match
			if (mainMatcher.isCaseSensitive()) {
				result = XPathPredicateFactory.createStringEndsWith(node, criterion);
			} else {
				result = XPathPredicateFactory.createStringEndsWithCaseInsensitive(node, criterion);
			}
		}
		if (suffixMatcher == null) {
			return result;
		}

		criterion = suffixMatcher.getCriterion();
		// Ends with match
		if (suffixMatcher.isCaseSensitive()) {
			partial = XPathPredicateFactory.createStringEndsWith(node, criterion);
		} else {
			partial = XPathPredicateFactory.createStringEndsWithCaseInsensitive(node, criterion);
		}
		return XPathPredicateFactory.createAnd(result, partial);
	}

	// Matchers
	abstract static class Matcher2 {

		protected final String criterion;

		protected final boolean caseSensitive;

		protected final int length;

		public Matcher2(String criterion, boolean caseSensitive) {
			this.criterion = criterion;
			this.caseSensitive = caseSensitive;
			this.length = criterion.length();
		}

		public boolean isContains() {
			return false;
		}

		public boolean isStartsWith() {
			return false;
		}

		public boolean isEndsWith() {
			return false;
		}

		/**
		 * Quick rejection: a string shorter than the criterion can match in no mode.
		 */
		protected boolean hasMinLength(String s) {
			if (s == null) {
				return false;
			}
			if (s.length() < this.length) {
				return false;
			}
			return true;
		}

		protected abstract boolean search(String s);

		/**
		 * Compares the criterion against s starting at pos; false if the criterion would run past
		 * the end.
		 */
		protected boolean matchesAt(int pos, String s) {
			if (pos + this.length > s.length()) {
				return false;
			}
			for (int i = 0; i < this.length; i++) {
				if (!charMatches(this.criterion.charAt(i), s.charAt(i + pos))) {
					return false;
				}
			}
			return true;
		}

		protected int indexOfChar(char c, int fromIndex, String s) {
			for (int i = fromIndex, l = s.length(); i < l; i++) {
				if (charMatches(c, s.charAt(i))) {
					return i;
				}
			}
			return -1;
		}

		/**
		 * Only the searched character is folded and the criterion character is compared as stored,
		 * so a criterion character with an accent or, when case-insensitive, in upper case never
		 * matches.
		 */
		protected boolean charMatches(char c1, char c2) {
			c2 = TextSearchUtils.removeAccent(c2);
			if (!caseSensitive) {
				c2 = Character.toLowerCase(c2);
			}
			if (c2 == c1) {
				return true;
			}
			return false;
		}

		public String getCriterion() {
			return criterion;
		}

		public boolean isCaseSensitive() {
			return caseSensitive;
		}
	}

	static class EndsWithMatcher extends Matcher2 {

		public EndsWithMatcher(String criterion, boolean caseSensitive) {
			super(criterion, caseSensitive);
		}

		@Override
		public boolean isEndsWith() {
			return true;
		}

		@Override
		public boolean search(String s) {
			if (!hasMinLength(s)) {
				return false;
			}
			// An empty criterion matches at position length, so any non-null string passes.
			return matchesAt(s.length() - this.length, s);
		}
	}

	static class StartsWithMatcher extends Matcher2 {

		public StartsWithMatcher(String criterion, boolean caseSensitive) {
			super(criterion, caseSensitive);
		}

		@Override
		public boolean isStartsWith() {
			return true;
		}

		@Override
		public boolean search(String s) {
			if (!hasMinLength(s)) {
				return false;
			}
			return matchesAt(0, s);
		}
	}

	static class ContainsMatcher extends Matcher2 {

		public ContainsMatcher(String criterion, boolean caseSensitive) {
			super(criterion, caseSensitive);
		}

		@Override
		public boolean isContains() {
			return true;
		}

		@Override
		public boolean search(String s) {
			if (!hasMinLength(s)) {
				return false;
			}
			// Unlike starts-with and ends-with, an empty criterion here matches nothing.
			if ((criterion == null) || (criterion.length() == 0)) {
				return false;
			}
			char firstChar = criterion.charAt(0);
			int index = 0;
			// Jumps to each position whose character matches the first criterion character and
			// tries a full match there, moving one past it on failure; ends when no candidate
			// remains.
			while (true) {
				index = indexOfChar(firstChar, index, s);
				if (index == -1) {
					return false;
				}
				if (matchesAt(index, s)) {
					return true;
				}
				index++;
			}
		}
	}

}
