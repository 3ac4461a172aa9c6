/*
 * Works out, without reading any record, whether a filter is known to accept all records, known to
 * accept none, or can only be decided record by record. analyzeFilter creates a fresh visitor and
 * lets the filter call back the handler for its own node type. That handler stores TRUE or FALSE
 * in result, or leaves it UNKNOWN. The logical and pipe handlers analyze their children through
 * separate visitors and combine the answers with three-valued rules that stop early once the
 * outcome is settled. Atomic value predicates leave the result UNKNOWN.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.xpath.PredicateAcceptingVisitor;
import com.daldador.adaptation.xpath.XPathPredicateVisitor;
import com.daldador.adaptation.xpath.XPpAtomicEqual;
import com.daldador.adaptation.xpath.XPpAtomicEqualCaseInsensitive;
import com.daldador.adaptation.xpath.XPpAtomicGreaterOrEqual;
import com.daldador.adaptation.xpath.XPpAtomicGreaterThan;
import com.daldador.adaptation.xpath.XPpAtomicIsEmpty;
import com.daldador.adaptation.xpath.XPpAtomicIsNotEmpty;
import com.daldador.adaptation.xpath.XPpAtomicIsNotNull;
import com.daldador.adaptation.xpath.XPpAtomicIsNull;
import com.daldador.adaptation.xpath.XPpAtomicLessOrEqual;
import com.daldador.adaptation.xpath.XPpAtomicLessThan;
import com.daldador.adaptation.xpath.XPpAtomicNotEqual;
import com.daldador.adaptation.xpath.XPpAtomicNotEqualCaseInsensitive;
import com.daldador.adaptation.xpath.XPpAtomicStringContains;
import com.daldador.adaptation.xpath.XPpAtomicStringContainsWholeWord;
import com.daldador.adaptation.xpath.XPpAtomicStringEndsWith;
import com.daldador.adaptation.xpath.XPpAtomicStringEnhancedContains;
import com.daldador.adaptation.xpath.XPpAtomicStringEnhancedEndsWith;
import com.daldador.adaptation.xpath.XPpAtomicStringEnhancedEquals;
import com.daldador.adaptation.xpath.XPpAtomicStringEnhancedIsDifferent;
import com.daldador.adaptation.xpath.XPpAtomicStringEnhancedMatches;
import com.daldador.adaptation.xpath.XPpAtomicStringEnhancedStartsWith;
import com.daldador.adaptation.xpath.XPpAtomicStringEnhancedTextSearch;
import com.daldador.adaptation.xpath.XPpAtomicStringMatches;
import com.daldador.adaptation.xpath.XPpAtomicStringStartsWith;
import com.daldador.adaptation.xpath.XPpLogicalAND;
import com.daldador.adaptation.xpath.XPpLogicalNOT;
import com.daldador.adaptation.xpath.XPpLogicalOR;
import com.daldador.adaptation.xpath.filters.PipeFilter;
import com.daldador.adaptation.xpath.filters.PrimaryKeyFilter;
import com.daldador.adaptation.xpath.filters.TableReferenceFilter;
import com.daldador.adaptation.xpath.filters.TableReferenceFilterOnInternalValues;
import com.daldador.adaptation.xpath.filters.TextSearchToolFilter;
import com.daldador.base.misc.TernaryBoolean;
import com.daldador.base.text.DisplayPolicy;

final class StaticFilterAnalyzer implements XPathPredicateVisitor {
    /**
     * Starts as UNKNOWN and stays so unless a handler sets it. Each instance holds the answer for
     * a single filter node.
     */
    private TernaryBoolean result = TernaryBoolean.UNKNOWN;

    public static StaticFilterAnalyzer analyzeFilter(AdaptationFilter f) {
        StaticFilterAnalyzer v = new StaticFilterAnalyzer();
        // A filter that does not accept visitors is never visited, so its result stays UNKNOWN.
        if (f instanceof PredicateAcceptingVisitor) {
            PredicateAcceptingVisitor pav = (PredicateAcceptingVisitor) f;
            // The filter calls back, on v, the handler that matches its node type.
            pav.acceptVisitor(v);
        }

        return v;
    }

    private StaticFilterAnalyzer() {
    }

    public TernaryBoolean getStaticResult() {
        return result;
    }

    public void handleAlwaysTrue() {
        result = TernaryBoolean.TRUE;
    }

    public void handleAlwaysFalse() {
        result = TernaryBoolean.FALSE;
    }

    public void handleLogicalNot(XPpLogicalNOT xpnot) {
        // The child is analyzed by its own visitor, so the child's outcome cannot overwrite this
        // one.
        StaticFilterAnalyzer v = analyzeFilter(xpnot.getChildPredicate());
        TernaryBoolean subResult = v.getStaticResult();
        // An unknown child gives an unknown negation. A known child is inverted: TRUE becomes
        // FALSE and FALSE becomes TRUE.
        if (subResult.isUnknown()) {
            return;
        }

        if (subResult.toBoolean()) {
            result = TernaryBoolean.FALSE;
            return;
        }
        result = TernaryBoolean.TRUE;
    }

    public void handleLogicalOr(XPpLogicalOR xo) {
        StaticFilterAnalyzer vleft = analyzeFilter(xo.getLeftPredicate());
        TernaryBoolean left = vleft.getStaticResult();
        // A TRUE left side settles the OR, so the right side is not analyzed at all.
        if (left.isTrue()) {
            result = TernaryBoolean.TRUE;
        } else {
            StaticFilterAnalyzer vright = analyzeFilter(xo.getRightPredicate());
            TernaryBoolean right = vright.getStaticResult();
            if (right.isTrue()) {
                result = TernaryBoolean.TRUE;
            } else if (left.isFalse() && right.isFalse()) {
                result = TernaryBoolean.FALSE;
            }
        }

    }

    public void handleLogicalAnd(XPpLogicalAND xa) {
        StaticFilterAnalyzer vleft = analyzeFilter(xa.getLeftPredicate());
        TernaryBoolean left = vleft.getStaticResult();
        // A FALSE left side settles the AND at once, and the right side is skipped.
        if (!left.isFalse()) {
            StaticFilterAnalyzer vright = analyzeFilter(xa.getRightPredicate());
            TernaryBoolean right = vright.getStaticResult();
            // A FALSE right side gives FALSE whatever the left side is. A left side of TRUE with a
            // right side of UNKNOWN leaves the result UNKNOWN.
            if (right.isFalse()) {
                result = TernaryBoolean.FALSE;
            } else if (left.isTrue() && right.isTrue()) {
                result = TernaryBoolean.TRUE;
            }
        } else {
            result = TernaryBoolean.FALSE;
        }
    }

    public void handlePrimaryKeyFilter(PrimaryKeyFilter pkf) {
        // The primary key filter supplies its own static answer, which may itself be UNKNOWN.
        result = pkf.getStaticResult();
    }

    public void handleTableReferenceFilter(TableReferenceFilter f) {
        // As with the primary key filter, the filter's own answer is taken directly.
        result = f.getStaticResult();
    }

    public void handlePipeFilter(PipeFilter f) {
        StaticFilterAnalyzer vleft = analyzeFilter(f.getLeftFilter());
        TernaryBoolean left = vleft.getStaticResult();
        // Combined in the same way as AND: either side FALSE gives FALSE, both sides TRUE gives
        // TRUE, and anything else stays UNKNOWN.
        if (!left.isFalse()) {
            StaticFilterAnalyzer vright = analyzeFilter(f.getRightFilter());
            TernaryBoolean right = vright.getStaticResult();
            if (right.isFalse()) {
                result = TernaryBoolean.FALSE;
            } else if (left.isTrue() && right.isTrue()) {
                result = TernaryBoolean.TRUE;
            }
        } else {
            result = TernaryBoolean.FALSE;
        }
    }

    /**
     * No static answer is derived for this filter, so the result stays UNKNOWN.
     */
    public void handleTableReferenceFilterOnInternalValues(TableReferenceFilterOnInternalValues f) {
    }


    /**
     * A join link filter gives no static answer; the table name is not used.
     */
    public void handleHxFilterForJoinLink(String tableName) {
    }

    // predicate that the node value is equal to the given argument
    public void handleAtomicEqual(XPpAtomicEqual xpaeq) {
    }

    /**
     * Case-insensitive equality depends on each record's value, so the result stays UNKNOWN.
     */
    public void handleAtomicStringEqualCaseInsensitive(XPpAtomicEqualCaseInsensitive xpaseq) {
    }

    // not (atom equal x)
    public void handleAtomicNotEqual(XPpAtomicNotEqual xpaneq) {
    }

    /**
     * Like the case-sensitive form, this leaves the result UNKNOWN.
     */
    public void handleAtomicStringNotEqualCaseInsensitive(XPpAtomicNotEqualCaseInsensitive xpasneq) {
    }

    // predicate that the node value is lower than the given argument
    public void handleAtomicLessThan(XPpAtomicLessThan xpalt) {
    }

    // predicate that the node value is lower or equal the given argument
    public void handleAtomicLessOrEqual(XPpAtomicLessOrEqual xpaleq) {
    }

    // predicate that the node value is greater or equal than the given argument
    public void handleAtomicGreaterOrEqual(XPpAtomicGreaterOrEqual xpagteq) {
    }

    // predicate that the node value is greater than the given argument
    public void handleAtomicGreaterThan(XPpAtomicGreaterThan xpagt) {
    }

    // predicate that the node value is undefined
    public void handleAtomicIsNull(XPpAtomicIsNull xpain) {
    }

    // predicate that the node value is defined
    public void handleAtomicIsNotNull(XPpAtomicIsNotNull xpainn) {
    }

    // predicate that the node string value starts with the given argument
    public void handleAtomicStringStartsWith(XPpAtomicStringStartsWith xpaseq) {
    }

    // predicate that the node string value matches the pattern given as argument
    public void handleAtomicStringMatches(XPpAtomicStringMatches xpasm) {
    }

    // predicate that the node string value ends with the given argument
    public void handleAtomicStringEndsWith(XPpAtomicStringEndsWith xpasew) {
    }

    // predicate that the node string value contains the given argument
    public void handleAtomicStringContains(XPpAtomicStringContains xpascs) {
    }

    /**
     * Whole-word containment can only be decided per record, so the result stays UNKNOWN.
     */
    public void handleAtomicStringContainsWholeWord(XPpAtomicStringContainsWholeWord xpascs) {
    }

    /**
     * Search tool filters are decided per record and give no static answer.
     */
    public void handleSearchTool(TextSearchToolFilter searchToolFilter) {
    }

    /**
     * This enhanced string predicate, like each of those that follow, ignores its display policy
     * and leaves the result UNKNOWN.
     */
    public void handleAtomicStringEnhancedTextSearch(XPpAtomicStringEnhancedTextSearch xa,
                                                     DisplayPolicy displayPolicy) {
    }

    public void handleAtomicStringEnhancedContains(XPpAtomicStringEnhancedContains xa,
                                                   DisplayPolicy displayPolicy) {
    }

    public void handleAtomicStringEnhancedEndsWith(XPpAtomicStringEnhancedEndsWith xa,
                                                   DisplayPolicy displayPolicy) {
    }

    public void handleAtomicStringEnhancedEquals(XPpAtomicStringEnhancedEquals xa,
                                                 DisplayPolicy displayPolicy) {
    }

    public void handleAtomicStringEnhancedIsDifferent(XPpAtomicStringEnhancedIsDifferent xa,
                                                      DisplayPolicy displayPolicy) {
    }

    public void handleAtomicStringEnhancedMatches(XPpAtomicStringEnhancedMatches xa,
                                                  DisplayPolicy displayPolicy) {
    }

    /**
     * Enhanced starts-with, like the other enhanced forms, adds no static answer.
     */
    public void handleAtomicStringEnhancedStartsWith(XPpAtomicStringEnhancedStartsWith xa,
                                                     DisplayPolicy displayPolicy) {
    }

    // predicate that the node string value is not empty
    public void handleAtomicIsNotEmpty(XPpAtomicIsNotEmpty xpain) {
    }

    // predicate that the node string value is empty
    public void handleAtomicIsEmpty(XPpAtomicIsEmpty xpain) {
    }
}
