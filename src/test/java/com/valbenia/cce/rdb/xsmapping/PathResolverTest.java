/*
 * Checks how PathResolver.handleFilter turns a filter that accepts an XPathPredicateVisitor into
 * an SQL restriction or a Java filter left to the records. A filter reporting an always-true
 * predicate yields neither, so it restricts nothing; one reporting always-false also yields
 * neither; one that reports nothing is kept whole as the Java filter.
 */
package com.valbenia.cce.rdb.xsmapping;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.xpath.PredicateAcceptingVisitor;
import com.daldador.adaptation.xpath.XPathPredicateVisitor;
import org.junit.jupiter.api.Test;

/** The filter of a request on a mapped table, translated into SQL or left to the records. */
class PathResolverTest
{
  /** A filter written in Java: it may or may not offer a predicate to translate. */
  static final class JavaFilter implements PredicateAcceptingVisitor, AdaptationFilter
  {
    /**
     * Chooses whether acceptVisitor reports an always-true predicate or makes no call on the
     * visitor.
     */
    private final boolean alwaysTrue;

    JavaFilter(boolean alwaysTrue) { this.alwaysTrue = alwaysTrue; }

    public void acceptVisitor(XPathPredicateVisitor visitor)
    {
      // With false the visitor gets no call at all, so the resolver has no predicate to translate.
      if (alwaysTrue)
        visitor.handleAlwaysTrue();
    }

    /**
     * Every record is accepted, so what sets the cases apart is only what acceptVisitor tells the
     * visitor.
     */
    public boolean accept(Adaptation adaptation) { return true; }
  }

  @Test
  void aPredicateAlwaysTrueRestrictsNothing()
  {
    PathResolver resolver = PathResolver.handleFilter(new JavaFilter(true), null, null);
    assertNull(resolver.getRestriction());
    assertNull(resolver.getJavaFilter());
    // An always-true predicate counts as void, so this holds without any primary-key condition.
    assertTrue(resolver.isPredicateVoidOrExclusivelyOnPk());
  }

  @Test
  void aFilterThatCannotBeTranslatedIsLeftWholeToTheRecords()
  {
    JavaFilter filter = new JavaFilter(false);
    PathResolver resolver = PathResolver.handleFilter(filter, null, null);
    assertNull(resolver.getRestriction());
    assertSame(filter, resolver.getJavaFilter());
    assertFalse(resolver.isPredicateVoidOrExclusivelyOnPk());
    // The lambda supplies only the visitor call, reporting always-false; the resolver keeps
    // neither a restriction nor the filter.
    PathResolver alwaysFalse = PathResolver.handleFilter(v -> v.handleAlwaysFalse(), null, null);
    assertNull(alwaysFalse.getRestriction());
    assertNull(alwaysFalse.getJavaFilter());
  }
}
