/*
 * Checks the text filter that matches a criterion against a value. Without wildcards it finds the
 * criterion anywhere, ignoring accents, and ignoring case unless asked to keep it. A star anchors
 * the match at the start, the end or both; a question mark takes exactly one character; a
 * backslash makes a wildcard literal. A null value and an empty criterion match nothing.
 */
package com.daldador.adaptation.xpath.filters;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TextSearcherTest
{
  @Test
  void aPlainCriterionFindsTheTextAnywhereIgnoringCaseAndAccents()
  {
    TextSearcher searcher = new TextSearcher("Ete", false);
    assertTrue(searcher.search("Rapport de l'ÉTÉ 2024"));
    // Finding 'aab' in 'xaaab' needs the match to restart after the false start at the first a.
    assertTrue(new TextSearcher("aab", false).search("xaaab"));
    assertFalse(searcher.search("hiver"));
    assertFalse(searcher.search(null));
    assertFalse(new TextSearcher("", false).search("anything"));
  }

  @Test
  void caseSensitiveSearchKeepsTheCaseButNotTheAccents()
  {
    TextSearcher searcher = new TextSearcher("Ete", true);
    assertTrue(searcher.search("Été"));
    assertFalse(searcher.search("été"));
  }

  @Test
  void aStarMakesAStartsWithAnEndsWithOrBoth()
  {
    assertTrue(new TextSearcher("ab*", true).search("abcd"));
    assertFalse(new TextSearcher("ab*", true).search("xabcd"));
    assertTrue(new TextSearcher("*cd", true).search("abcd"));
    assertFalse(new TextSearcher("*cd", true).search("abcdx"));
    TextSearcher both = new TextSearcher("ab*yz", true);
    assertTrue(both.search("ab--yz"));
    assertFalse(both.search("ab--y"));
    // With a star in the middle the whole value must start with 'ab' and end with 'yz', so a
    // leading dash fails.
    assertFalse(both.search("-ab--yz"));
  }

  @Test
  void aQuestionMarkStandsForExactlyOneCharacterAndHasNoEquivalentPredicate()
  {
    TextSearcher searcher = new TextSearcher("ab?d", true);
    assertTrue(searcher.search("abXd"));
    assertFalse(searcher.search("abXYd"));
    assertFalse(searcher.search("abd"));
    assertTrue(new TextSearcher("?bc", true).search("abc"));
    assertFalse(new TextSearcher("?bc", true).search("aabc"));
    // A criterion holding a question mark yields null for its equivalent predicate.
    assertNull(searcher.buildEquivalentPredicateOrNull(null));
  }

  @Test
  void anEscapedWildcardIsSearchedLiterally()
  {
    TextSearcher searcher = new TextSearcher("a\\*b", true);
    assertTrue(searcher.search("xa*by"));
    assertFalse(searcher.search("axxb"));
  }
}
