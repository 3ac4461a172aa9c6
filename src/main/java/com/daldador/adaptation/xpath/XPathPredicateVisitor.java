/*
 * Double-dispatch callbacks, one per filter kind: logical operators, atomic comparisons, null and
 * emptiness tests, string matching, enhanced string filters, primary-key, table-reference and pipe
 * filters, constant outcomes, join links and the text search tool. Each filter calls the method
 * for its own type, so adding a filter kind means adding a method here and implementing it in
 * every visitor.
 */
package com.daldador.adaptation.xpath;

import com.daldador.adaptation.xpath.filters.PipeFilter;
import com.daldador.adaptation.xpath.filters.PrimaryKeyFilter;
import com.daldador.adaptation.xpath.filters.TableReferenceFilter;
import com.daldador.adaptation.xpath.filters.TableReferenceFilterOnInternalValues;
import com.daldador.adaptation.xpath.filters.TextSearchToolFilter;
import com.daldador.base.text.DisplayPolicy;

public interface XPathPredicateVisitor
{


    /**
     * Logical combinators; each receives the whole node, and the visitor decides whether to walk
     * its operands.
     */
    public void handleLogicalAnd(XPpLogicalAND filter);

    public void handleLogicalNot(XPpLogicalNOT filter);

    public void handleLogicalOr(XPpLogicalOR filter);


    /**
     * Plain comparison operators, including separate callbacks for case-insensitive equality and
     * inequality.
     */
    public void handleAtomicEqual(XPpAtomicEqual filter);

    public void handleAtomicStringEqualCaseInsensitive(XPpAtomicEqualCaseInsensitive filter);

    public void handleAtomicNotEqual(XPpAtomicNotEqual filter);

    public void handleAtomicStringNotEqualCaseInsensitive(XPpAtomicNotEqualCaseInsensitive filter);

    public void handleAtomicLessThan(XPpAtomicLessThan filter);

    public void handleAtomicLessOrEqual(XPpAtomicLessOrEqual filter);

    public void handleAtomicGreaterOrEqual(XPpAtomicGreaterOrEqual filter);

    public void handleAtomicGreaterThan(XPpAtomicGreaterThan filter);

    /**
     * Null tests, kept apart from the emptiness tests at the end of the interface.
     */
    public void handleAtomicIsNull(XPpAtomicIsNull filter);

    public void handleAtomicIsNotNull(XPpAtomicIsNotNull filter);

    /**
     * Simple string operators without extra parameters, unlike the enhanced variants below.
     */
    public void handleAtomicStringStartsWith(XPpAtomicStringStartsWith filter);

    public void handleAtomicStringMatches(XPpAtomicStringMatches filter);

    public void handleAtomicStringEndsWith(XPpAtomicStringEndsWith filter);

    public void handleAtomicStringContains(XPpAtomicStringContains filter);

    public void handleAtomicStringContainsWholeWord(XPpAtomicStringContainsWholeWord filter);


    /**
     * Filters from the filters package, outside the XPp predicate family.
     */
    public void handlePrimaryKeyFilter(PrimaryKeyFilter filter);

    public void handleTableReferenceFilter(TableReferenceFilter filter);
    
    public void handleTableReferenceFilterOnInternalValues(TableReferenceFilterOnInternalValues filter);
    
    public void handlePipeFilter(PipeFilter filter);

    /**
     * Constant outcomes carry no filter object, so these callbacks get no data.
     */
    public void handleAlwaysTrue();

    public void handleAlwaysFalse();

    /**
     * Receives only a user name, not a filter object.
     */
    public void handleHxFilterForJoinLink(String username);

    public void handleSearchTool(TextSearchToolFilter inputFilter);
    
    /**
     * Enhanced string operators also get the DisplayPolicy, which the visitor can use for
     * locale-dependent handling of the text.
     */
    public void handleAtomicStringEnhancedTextSearch(XPpAtomicStringEnhancedTextSearch filter, DisplayPolicy displayPolicy);
    public void handleAtomicStringEnhancedContains(XPpAtomicStringEnhancedContains filter, DisplayPolicy displayPolicy);
    public void handleAtomicStringEnhancedEndsWith(XPpAtomicStringEnhancedEndsWith filter, DisplayPolicy displayPolicy);
    public void handleAtomicStringEnhancedEquals(XPpAtomicStringEnhancedEquals filter, DisplayPolicy displayPolicy);
    public void handleAtomicStringEnhancedIsDifferent(XPpAtomicStringEnhancedIsDifferent filter, DisplayPolicy displayPolicy);
    public void handleAtomicStringEnhancedMatches(XPpAtomicStringEnhancedMatches filter, DisplayPolicy displayPolicy);
    public void handleAtomicStringEnhancedStartsWith(XPpAtomicStringEnhancedStartsWith filter, DisplayPolicy displayPolicy);
    
    /**
     * Emptiness tests, separate from the null tests above.
     */
    public void handleAtomicIsNotEmpty(XPpAtomicIsNotEmpty filter);

    public void handleAtomicIsEmpty(XPpAtomicIsEmpty filter);
}
