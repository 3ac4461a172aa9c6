/*
 * Builds XPath predicate filters over schema nodes in three ways: by parsing an expression into a
 * spec and compiling it against a base node, by joining equalities on primary key values, and by
 * making single comparisons, null tests and string searches on one node. Each single-node builder
 * first calls buildOperand to turn the node into a left-hand NodeValueExpression. It then wraps
 * the argument in a LiteralValueExpression typed by the node's XML Schema type name and joins the
 * two with an XPoAtomic operator. The ordering comparisons choose their operator from the
 * XPathDataType of that type name. AND, OR and NOT are delegated to XPathLogicalPredicateBuilder,
 * and the class keeps no state beyond a static message array filled when it loads.
 */
package com.daldador.adaptation.xpath;

import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.CfTableFunction;
import com.daldador.adaptation.IccComparator;
import com.daldador.adaptation.SortedCollections;
import com.daldador.adaptation.PrimaryKeySpec;
import com.daldador.adaptation.xpath.filters.PrimaryKeyFilter;
import com.daldador.adaptation.xpath.filters.SearchFilterContext;
import com.daldador.adaptation.xpath.filters.SearchFilterConverter;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicy;
import com.valbenia.schema.SchemaNode;
import com.valbenia.view.xpath.MalformedXPathPredicateException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.SortedSet;

public final class XPathPredicateFactory {
    /**
     * Parses the expression in a context rooted at the base node. The cast means an expression
     * that parses to a spec other than XPsPredicateSpec throws ClassCastException rather than
     * MalformedXPathPredicateException.
     */
    public static XPsPredicateSpec buildPredicateSpec(String xPathExpression,
            TNode baseNode) throws MalformedXPathPredicateException {
        return (XPsPredicateSpec) XPsSpec.deserialize(xPathExpression,
                new XPsSpecContext(baseNode));
    }

    /**
     * Parses and compiles against the same node in one step. Keeping the spec from
     * buildPredicateSpec instead lets one parse serve several buildPredicate calls.
     */
    public static XPathPredicateFilter create(String xpathExpression,
            TNode baseNode) throws MalformedXPathPredicateException {
        XPsPredicateSpec serializablePredicateHolder = buildPredicateSpec(
                xpathExpression, baseNode);
        return serializablePredicateHolder.buildPredicate(baseNode);
    }

    /**
     * Joins one equality per primary key node with AND, pairing the i-th node of the spec with the
     * i-th key field. A value that is not an Object[] is treated as a key of one field. For
     * example, key nodes (id, version) and the key {"A", 3} give (id = "A") and (version = 3). The
     * key must have at least as many fields as the spec has nodes, or the array access throws; a
     * spec with no nodes returns null.
     */
    public static XPathPredicateFilter buildPrimaryKeyPredicate(
            Object primaryKeyFields, PrimaryKeySpec dataSpace) {
        boolean isSingleResult = XPathPredicateFilter.singleResultFlag != 0;
        Object[] primaryKeyFieldArray;
        if (primaryKeyFields instanceof Object[])
            primaryKeyFieldArray = (Object[]) primaryKeyFields;
        else
            primaryKeyFieldArray = new Object[] { primaryKeyFields };

        TNode[] pkElements = dataSpace.getTNodes();
        int i = 0;

        XPathPredicateFilter predicate = null;
        while (i < pkElements.length) {
            // Fields are matched as internal values, and a null field yields an equality with no
            // literal on its right.
            XPathAtomicPredicate equalPredicate = createEqualForInternalValue(pkElements[i], primaryKeyFieldArray[i]);
            if (predicate == null) {
                predicate = equalPredicate;
                if (isSingleResult)
                    predicate = createAnd(predicate, equalPredicate);
            } else {
                predicate = createAnd(predicate, equalPredicate);
            }
            ++i;
            if (isSingleResult)
                break;
        }

        return predicate;
    }

    /**
     * Compiles the spec for the node, then returns a PrimaryKeyFilter instead when the compiled
     * predicate reduces to a large enough set of record keys. Otherwise the compiled predicate is
     * returned unchanged.
     */
    public static AdaptationFilter buildPredicateFilterOrPrimaryKeyFilterIfAny(
            XPsPredicateSpec xPathPredicateSpec, TNode node) {
        XPathPredicateFilter predicateFilter = xPathPredicateSpec.buildPredicate(node);
        PrimaryKeyFilter pkFilter = extractPrimaryKeyFilter(predicateFilter,
                node);
        return pkFilter == null ? predicateFilter : pkFilter;
    }

    /** Same as above; a predicate on labels displays the values for the given locale, when there is one. */
    public static AdaptationFilter buildPredicateFilterOrPrimaryKeyFilterIfAny(
            XPsPredicateSpec xPathPredicateSpec, TNode node, Locale locale) {
        AdaptationFilter filter = buildPredicateFilterOrPrimaryKeyFilterIfAny(xPathPredicateSpec, node);
        // Only an XPathPredicateFilter takes a display policy, so a PrimaryKeyFilter result is
        // returned without the locale being applied.
        if (locale != null && filter instanceof XPathPredicateFilter) {
            ((XPathPredicateFilter) filter).setDisplayPolicyGivenLocale(locale);
        }
        return filter;
    }

    /**
     * Works opposite to extractPrimaryKeyFilter: each record key from the filter becomes a
     * key-equality conjunction, and the conjunctions are joined with OR. For example, keys k1 and
     * k2 on a two-node spec (a, b) give (a = k1.a and b = k1.b) or (a = k2.a and b = k2.b).
     */
    public static XPathPredicateFilter buildXPathPredicate(
            PrimaryKeyFilter primaryKeyFilter, PrimaryKeySpec primaryKeySpecification) {
        List<XPathPredicateFilter> pkPredicatesPerRecordKey = new ArrayList<>();
        Iterator<Object> recordKeyIterator = primaryKeyFilter
                .getIccRecordKeysIterator();
        while (recordKeyIterator.hasNext()) {
            Object recordKey = recordKeyIterator.next();
            XPathPredicateFilter predicatePerPrimaryKey = buildPrimaryKeyPredicate(
                    recordKey, primaryKeySpecification);
            pkPredicatesPerRecordKey.add(predicatePerPrimaryKey);
            if (XPathPredicateFilter.singleResultFlag != 0)
                break;
        }

        return XPathLogicalPredicateBuilder.createLogicalPredicate(
                XPoLogical.OR, pkPredicatesPerRecordKey);
    }

    /**
     * Returns null when the predicate selects no record keys or fewer than four, so small key sets
     * stay as an ordinary predicate. Otherwise the keys go into a set sorted by the table's record
     * key comparator, and keys that compare equal are kept once. For example, 3 keys give null,
     * while 5 keys with one repeated give a filter on 4 keys.
     */
    private static PrimaryKeyFilter extractPrimaryKeyFilter(
            XPathPredicateFilter predicateFilter, TNode node) {
        CfTableFunction tableFunction = node.getTableFunction();
        List<Object> iccRecordKeyList = predicateFilter.collectIccRecordKeys(node);

        if ((iccRecordKeyList == null) || (iccRecordKeyList.size() < 4))
            return null;

        IccComparator keyComparator = tableFunction
                .getIccRecordKeyComparator();

        SortedSet<Object> orderedIccKeys = SortedCollections.createSortedSetForComparator(keyComparator);
        for (Object iccRecordKey : iccRecordKeyList) {
            orderedIccKeys.add(iccRecordKey);
            if (XPathPredicateFilter.singleResultFlag != 0)
                break;

        }

        return PrimaryKeyFilter.createOnIccRecordKeys(orderedIccKeys, false);
    }

    public static XPathPredicateFilter createAnd(XPathPredicateFilter left,
            XPathPredicateFilter right) {
        return XPathLogicalPredicateBuilder.createAnd(left, right);
    }

    public static XPathPredicateFilter createOr(XPathPredicateFilter left,
            XPathPredicateFilter right) {
        return XPathLogicalPredicateBuilder.createOr(left, right);
    }

    public static XPathPredicateFilter createNot(XPathPredicateFilter predicate) {
        return XPathLogicalPredicateBuilder.createNot(predicate);
    }

    /**
     * The literal is marked as not internal (false), unlike createEqualForInternalValue. The node
     * is cast to TNode, so a SchemaNode of another class throws ClassCastException. A null right
     * leaves the equal operator with no literal.
     */
    public static XPathAtomicPredicate createEqual(SchemaNode node,
            Object right) {
        return XPoAtomic.getEqualOperator((TNode) node).buildPredicate(
                buildOperand((TNode) node),
                (right == null) ? null : new LiteralValueExpression(right, false,
                        node.getXsTypeName()));
    }

    /**
     * The literal is flagged as an internal value (true); buildPrimaryKeyPredicate relies on this
     * for the fields of record keys.
     */
    public static XPathAtomicPredicate createEqualForInternalValue(TNode node,
            Object value) {
        return XPoAtomic.getEqualOperator(node).buildPredicate(
                buildOperand(node),
                (value == null) ? null : new LiteralValueExpression(value, true,
                        node.getXsTypeName()));
    }

    /**
     * A null literal is rejected before anything is built. The operator comes from the node's
     * XPathDataType: NUMERIC, STRING, DATE and BOOLEAN each have their own greater-than operator.
     * Any other type throws IllegalStateException with the type appended to the message.
     */
    public static XPathAtomicPredicate createGreaterThan(Object obj,
            TNode leftNode) {
        if (obj == null) {
            throw new IllegalArgumentException(strings[0]);
        }
        NodeValueExpression left = buildOperand(leftNode);
        XPathDataType xpd = XPathDataType.getTypeFromXsTypeName(leftNode
                .getXsTypeName());
        LiteralValueExpression right = new LiteralValueExpression(obj, false,
                leftNode.getXsTypeName());
        if (xpd == XPathDataType.NUMERIC) {
            return XPoAtomic.NUMERIC_GREATER_THAN.buildPredicate(left, right);
        }
        if (xpd == XPathDataType.STRING) {
            return XPoAtomic.STRING_GREATER_THAN.buildPredicate(left, right);
        }
        if (xpd == XPathDataType.DATE) {
            return XPoAtomic.DATE_GREATER_THAN.buildPredicate(left, right);
        }
        if (xpd == XPathDataType.BOOLEAN) {
            return XPoAtomic.BOOLEAN_GREATER_THAN.buildPredicate(left, right);
        }
        throw new IllegalStateException(strings[1] + xpd);
    }

    /**
     * Uses the same null check and type dispatch as createGreaterThan, with the greater-or-equal
     * operator of each type.
     */
    public static XPathAtomicPredicate createGreaterOrEqual(Object obj,
            TNode leftNode) {
        if (obj == null) {
            throw new IllegalArgumentException(strings[0]);
        }
        NodeValueExpression left = buildOperand(leftNode);
        XPathDataType xpd = XPathDataType.getTypeFromXsTypeName(leftNode
                .getXsTypeName());
        LiteralValueExpression right = new LiteralValueExpression(obj, false,
                leftNode.getXsTypeName());
        if (xpd == XPathDataType.NUMERIC) {
            return XPoAtomic.NUMERIC_GREATER_EQUAL
                    .buildPredicate(left, right);
        }
        if (xpd == XPathDataType.STRING) {
            return XPoAtomic.STRING_GREATER_OR_EQUAL.buildPredicate(left,
                    right);
        }
        if (xpd == XPathDataType.DATE) {
            return XPoAtomic.DATE_GREATER_OR_EQUAL.buildPredicate(left, right);
        }
        if (xpd == XPathDataType.BOOLEAN) {
            return XPoAtomic.BOOLEAN_GREATER_OR_EQUAL.buildPredicate(left,
                    right);
        }
        throw new IllegalStateException(strings[1] + xpd);
    }

    /**
     * Uses the same null check and type dispatch as createGreaterThan, with the less-or-equal
     * operator of each type.
     */
    public static XPathAtomicPredicate createLessOrEqual(Object obj,
            TNode leftNode) {
        if (obj == null) {
            throw new IllegalArgumentException(strings[0]);
        }
        NodeValueExpression left = buildOperand(leftNode);
        XPathDataType xpd = XPathDataType.getTypeFromXsTypeName(leftNode
                .getXsTypeName());
        LiteralValueExpression right = new LiteralValueExpression(obj, false,
                leftNode.getXsTypeName());
        if (xpd == XPathDataType.NUMERIC) {
            return XPoAtomic.NUMERIC_LESS_OR_EQUAL.buildPredicate(left, right);
        }
        if (xpd == XPathDataType.STRING) {
            return XPoAtomic.STRING_LESS_OR_EQUAL.buildPredicate(left, right);
        }
        if (xpd == XPathDataType.DATE) {
            return XPoAtomic.DATE_LESS_OR_EQUAL.buildPredicate(left, right);
        }
        if (xpd == XPathDataType.BOOLEAN) {
            return XPoAtomic.BOOLEAN_LESS_OR_EQUAL.buildPredicate(left, right);
        }
        throw new IllegalStateException(strings[1] + xpd);
    }

    /**
     * Has no null check on obj, unlike createGreaterThan. For numeric, string and date nodes the
     * comparison is ORed with an is-null test, so records whose node has no value also match. A
     * boolean node gets the plain comparison with no null clause.
     */
    public static XPathPredicateFilter createGreaterThanIncludingNulls(
            Object obj, TNode leftNode) {
        NodeValueExpression left = buildOperand(leftNode);
        XPathDataType xpd = XPathDataType.getTypeFromXsTypeName(leftNode
                .getXsTypeName());
        LiteralValueExpression right = new LiteralValueExpression(obj, false,
                leftNode.getXsTypeName());
        if (xpd == XPathDataType.NUMERIC) {
            XPathAtomicPredicate ap = XPoAtomic.NUMERIC_GREATER_THAN
                    .buildPredicate(left, right);
            return XPathLogicalPredicateBuilder.createOr(ap,
                    createIsNull(leftNode));
        }
        if (xpd == XPathDataType.STRING) {
            XPathAtomicPredicate ap = XPoAtomic.STRING_GREATER_THAN
                    .buildPredicate(left, right);
            return XPathLogicalPredicateBuilder.createOr(ap,
                    createIsNull(leftNode));
        }
        if (xpd == XPathDataType.DATE) {
            XPathAtomicPredicate ap = XPoAtomic.DATE_GREATER_THAN
                    .buildPredicate(left, right);
            return XPathLogicalPredicateBuilder.createOr(ap,
                    createIsNull(leftNode));
        }
        if (xpd == XPathDataType.BOOLEAN) {
            return XPoAtomic.BOOLEAN_GREATER_THAN.buildPredicate(left, right);
        }
        throw new IllegalStateException(strings[1] + xpd);
    }

    /**
     * Mirrors createGreaterThanIncludingNulls: numeric, string and date comparisons are ORed with
     * an is-null test, boolean is left plain, and other types throw IllegalStateException.
     */
    public static XPathPredicateFilter createLessThanIncludingNulls(Object obj,
            TNode leftNode) {
        NodeValueExpression left = buildOperand(leftNode);
        XPathDataType xpd = XPathDataType.getTypeFromXsTypeName(leftNode
                .getXsTypeName());
        LiteralValueExpression right = new LiteralValueExpression(obj, false,
                leftNode.getXsTypeName());
        if (xpd == XPathDataType.NUMERIC) {
            XPathAtomicPredicate ap = XPoAtomic.NUMERIC_LESS_THAN.buildPredicate(left, right);
            return XPathLogicalPredicateBuilder.createOr(ap, createIsNull(leftNode));
        }
        if (xpd == XPathDataType.STRING) {
            XPathAtomicPredicate ap = XPoAtomic.STRING_LESS_THAN
                    .buildPredicate(left, right);
            return XPathLogicalPredicateBuilder.createOr(ap,
                    createIsNull(leftNode));
        }
        if (xpd == XPathDataType.DATE) {
            XPathAtomicPredicate ap = XPoAtomic.DATE_LESS_THAN.buildPredicate(
                    left, right);
            return XPathLogicalPredicateBuilder.createOr(ap,
                    createIsNull(leftNode));
        }
        if (xpd == XPathDataType.BOOLEAN) {
            return XPoAtomic.BOOLEAN_LESS_THAN.buildPredicate(left, right);
        }
        throw new IllegalStateException(strings[1] + xpd);
    }

    /**
     * Uses the same null check and type dispatch as createGreaterThan, with the strict less-than
     * operator of each type.
     */
    public static XPathAtomicPredicate createLessThan(Object obj, TNode leftNode) {
        if (obj == null) {
            throw new IllegalArgumentException(strings[0]);
        }
        NodeValueExpression left = buildOperand(leftNode);
        XPathDataType xpd = XPathDataType.getTypeFromXsTypeName(leftNode
                .getXsTypeName());
        LiteralValueExpression right = new LiteralValueExpression(obj, false,
                leftNode.getXsTypeName());
        if (xpd == XPathDataType.NUMERIC) {
            return XPoAtomic.NUMERIC_LESS_THAN.buildPredicate(left, right);
        }
        if (xpd == XPathDataType.STRING) {
            return XPoAtomic.STRING_LESS_THAN.buildPredicate(left, right);
        }
        if (xpd == XPathDataType.DATE) {
            return XPoAtomic.DATE_LESS_THAN.buildPredicate(left, right);
        }
        if (xpd == XPathDataType.BOOLEAN) {
            return XPoAtomic.BOOLEAN_LESS_THAN.buildPredicate(left, right);
        }
        throw new IllegalStateException(strings[1] + xpd);
    }

    /**
     * Null and not-null tests take only the node operand, so the right side passed is null.
     */
    public static XPathAtomicPredicate createIsNull(TNode aNode) {
        NodeValueExpression left = buildOperand(aNode);
        return XPoAtomic.IS_NULL.buildPredicate(left, null);
    }

    public static XPathAtomicPredicate createIsNotNull(TNode aNode) {
        NodeValueExpression left = buildOperand(aNode);
        return XPoAtomic.IS_NOT_NULL.buildPredicate(left, null);
    }

    /**
     * The default operand does not force rounding of the display value; only the text-search
     * builders ask for it.
     */
    private static NodeValueExpression buildOperand(TNode node) {
        return buildOperand(node, false);
    }

    /**
     * Builds the path on the left from the node. A node with no table node wraps the path spec
     * directly. A node inside a table instead compiles the path against its table node, and the
     * cast assumes the compiled result is a NodeValueExpression.
     */
    private static NodeValueExpression buildOperand(TNode node,
            boolean forceRoundingDisplayValue) {
        XPsPathSpec pathSpec = XPsPredicateSpecBuilder.buildLeftPart(node,
                forceRoundingDisplayValue);
        NodeValueExpression left = null;
        if (node.getTableTNode() == null) {
            left = new NodeValueExpression(pathSpec, null, node);
        } else {
            left = (NodeValueExpression) pathSpec.compile(node
                    .getTableTNode());
        }

        return left;
    }

    /**
     * Traces for table page views. A null obj with searchIfLeftIsNull gives "not null"; without
     * the flag it gives null, so the caller gets no predicate. A non-key node with the flag off
     * also matches null values. A primary key node, or any node with the flag on, gets the strict
     * comparison. For example, a non-key price with obj 10 and the flag off gives price > 10 or
     * price is null.
     */
    public static XPathPredicateFilter createGreaterThan_ForTablePageView(
            Object obj, TNode leftNode, boolean searchIfLeftIsNull) {
        if (obj == null) {
            XPathAtomicPredicate pred = createIsNull(leftNode);
            if (searchIfLeftIsNull) {
                return createNot(pred);
            }
            return null;
        }
        if ((!leftNode.isPrimaryKey()) && (!searchIfLeftIsNull)) {
            return createGreaterThanIncludingNulls(obj, leftNode);
        }
        return createGreaterThan(obj, leftNode);
    }

    /**
     * Uses the flag the other way round from createGreaterThan_ForTablePageView. A null obj with
     * searchIfLeftIsNull gives null (no predicate); without the flag it gives "not null". A
     * non-key node with the flag on also matches null values, while a primary key node never does.
     */
    public static XPathPredicateFilter createLessThan_ForTablePageView(
            Object obj, TNode leftNode, boolean searchIfLeftIsNull) {
        if (obj == null) {
            XPathAtomicPredicate pred = createIsNull(leftNode);
            if (searchIfLeftIsNull) {
                return null;
            }
            return createNot(pred);
        }
        if ((!leftNode.isPrimaryKey()) && (searchIfLeftIsNull)) {
            return createLessThanIncludingNulls(obj, leftNode);
        }
        return createLessThan(obj, leftNode);
    }

    public static XPpAtomicStringEnhanced createStringEnhancedTextSearch(
            TNode leftNode, XPoAtomic operator, Object obj,
            DisplayPolicy displayPolicy, boolean includeNullValues) {
        // Forces rounding of the display value so that the search compares against the value as
        // displayed, not the stored one.
        NodeValueExpression left = buildOperand(leftNode, true);
        LiteralValueExpression right = new LiteralValueExpression(obj, false,
                leftNode.getXsTypeName());
        XPpAtomicStringEnhancedTextSearch predicate = new XPpAtomicStringEnhancedTextSearch(left, operator, right,
                includeNullValues);
        // The policy is set after construction; createSearchStringForEndUser passes null here.
        predicate.setDisplayPolicy(displayPolicy);
        return predicate;
    }

    public static XPpAtomicStringEnhanced createStringEnhancedTextSearch(
            TNode leftNode, String searchString, SearchFilterContext context) {
        // Always uses the case-insensitive contains operator with the context's display policy.
        return createStringEnhancedTextSearch(leftNode, XPoAtomic.STRING_CONTAINS_CASE_INSENSITIVE,
                searchString, context.getDisplayPolicy(), context.isCaseSensitive());
    }

    /** A cheap predicate equivalent to the text search when the node allows one, else the text search itself. */
    public static AdaptationFilter createStringEnhancedTextSearchOrOptimizedFilter(
            TNode leftNode, String searchString, SearchFilterContext context) {
        // The converter returns null when it has no cheaper predicate for the term; then the full
        // text search is built instead.
        AdaptationFilter optimized = new SearchFilterConverter(searchString, leftNode, context)
                .createPredicateForTerm(searchString);
        if (optimized != null) {
            return optimized;
        }
        return createStringEnhancedTextSearch(leftNode, searchString, context);
    }

    public static XPpAtomicStringEnhanced createStringEnhancedWithOptions(
            TNode leftNode, XPoAtomic operator, Object obj,
            DisplayPolicy displayPolicy, boolean originalValue) {
        // Rounding is forced only when the caller does not ask for the original value, so
        // display-based comparison and raw comparison stay separate.
        NodeValueExpression left = buildOperand(leftNode, !originalValue);
        LiteralValueExpression right = new LiteralValueExpression(obj, false,
                leftNode.getXsTypeName());
        // The cast assumes the operator builds an XPpAtomicStringEnhanced when given a policy.
        return (XPpAtomicStringEnhanced) operator.buildPredicateWithPolicy(
                left, right, displayPolicy, originalValue);
    }

    public static XPpAtomicStringEnhanced createSearchStringForEndUser(
            TNode leftNode, Object obj) {
        // Has no display policy and passes false for including null values.
        XPoAtomic operator = XPoAtomic.STRING_CONTAINS_CASE_INSENSITIVE;
        DisplayPolicy displayPolicy = null;
        return createStringEnhancedTextSearch(leftNode, operator, obj,
                displayPolicy, false);
    }

    /**
     * Each of the string builders below shares the operand and literal steps and differs only in
     * its XPoAtomic operator, and none of them checks for a null literal.
     */
    public static XPathAtomicPredicate createStringMatchesCaseInsensitive(
            TNode leftNode, Object obj) {
        NodeValueExpression left = buildOperand(leftNode);
        LiteralValueExpression right = new LiteralValueExpression(obj, false,
                leftNode.getXsTypeName());
        return XPoAtomic.STRING_MATCHES_CASE_INSENSITIVE.buildPredicate(left,
                right);
    }

    public static XPathAtomicPredicate createStringStartsWithCaseInsensitive(
            TNode leftNode, Object obj) {
        NodeValueExpression left = buildOperand(leftNode);
        LiteralValueExpression right = new LiteralValueExpression(obj, false,
                leftNode.getXsTypeName());
        return XPoAtomic.STRING_STARTS_WITH_CASE_INSENSITIVE.buildPredicate(
                left, right);
    }

    public static XPathAtomicPredicate createStringEndsWithCaseInsensitive(
            TNode leftNode, Object obj) {
        NodeValueExpression left = buildOperand(leftNode);
        LiteralValueExpression right = new LiteralValueExpression(obj, false,
                leftNode.getXsTypeName());
        return XPoAtomic.STRING_ENDS_WITH_CASE_INSENSITIVE.buildPredicate(
                left, right);
    }

    public static XPathAtomicPredicate createStringIsDifferentCaseInsensitive(
            TNode leftNode, Object obj) {
        NodeValueExpression left = buildOperand(leftNode);
        LiteralValueExpression right = new LiteralValueExpression(obj, false,
                leftNode.getXsTypeName());
        return XPoAtomic.STRING_IS_DIFFERENT_CASE_INSENSITIVE
                .buildPredicate(left, right);
    }

    public static XPathAtomicPredicate createStringMatches(TNode leftNode,
            Object obj) {
        NodeValueExpression left = buildOperand(leftNode);
        LiteralValueExpression right = new LiteralValueExpression(obj, false,
                leftNode.getXsTypeName());
        return XPoAtomic.STRING_MATCHES.buildPredicate(left, right);
    }

    /**
     * Like the null tests, the empty and not-empty tests take no literal.
     */
    public static XPathAtomicPredicate createStringIsEmpty(TNode aNode) {
        NodeValueExpression left = buildOperand(aNode);
        return XPoAtomic.STRING_IS_EMPTY.buildPredicate(left, null);
    }

    public static XPathAtomicPredicate createStringIsNotEmpty(TNode aNode) {
        NodeValueExpression left = buildOperand(aNode);
        return XPoAtomic.STRING_IS_NOT_EMPTY.buildPredicate(left, null);
    }

    public static XPathAtomicPredicate createStringEquals(TNode leftNode,
            Object obj) {
        NodeValueExpression left = buildOperand(leftNode);
        LiteralValueExpression right = new LiteralValueExpression(obj, false,
                leftNode.getXsTypeName());
        return XPoAtomic.STRING_EQUAL.buildPredicate(left, right);
    }

    public static XPathAtomicPredicate createStringIsDifferent(TNode leftNode,
            Object obj) {
        NodeValueExpression left = buildOperand(leftNode);
        LiteralValueExpression right = new LiteralValueExpression(obj, false,
                leftNode.getXsTypeName());
        return XPoAtomic.STRING_IS_DIFFERENT.buildPredicate(left, right);
    }

    public static XPathAtomicPredicate createStringEqualsCaseInsensitive(
            TNode leftNode, Object obj) {
        NodeValueExpression left = buildOperand(leftNode);
        LiteralValueExpression right = new LiteralValueExpression(obj, false,
                leftNode.getXsTypeName());
        return XPoAtomic.STRING_EQUAL_CASE_INSENSITIVE.buildPredicate(left,
                right);
    }

    public static XPathAtomicPredicate createStringContains(TNode leftNode,
            Object obj) {
        NodeValueExpression left = buildOperand(leftNode);
        LiteralValueExpression right = new LiteralValueExpression(obj, false,
                leftNode.getXsTypeName());
        return XPoAtomic.STRING_CONTAINS.buildPredicate(left, right);
    }

    public static XPathAtomicPredicate createStringContainsCaseInsensitive(
            TNode leftNode, Object obj) {
        NodeValueExpression left = buildOperand(leftNode);
        LiteralValueExpression right = new LiteralValueExpression(obj, false,
                leftNode.getXsTypeName());
        return XPoAtomic.STRING_CONTAINS_CASE_INSENSITIVE.buildPredicate(left,
                right);
    }

    /**
     * Uses the numeric equality operator directly, with no type dispatch, so the node's own type
     * is not checked here.
     */
    public static XPathAtomicPredicate createNumericEqual(TNode leftNode,
            Object obj) {
        NodeValueExpression left = buildOperand(leftNode);
        LiteralValueExpression right = new LiteralValueExpression(obj, false,
                leftNode.getXsTypeName());
        return XPoAtomic.NUMERIC_EQUAL.buildPredicate(left, right);
    }

    public static XPathAtomicPredicate createBooleanEqual(TNode leftNode,
            Object obj) {
        NodeValueExpression left = buildOperand(leftNode);
        LiteralValueExpression right = new LiteralValueExpression(obj, false,
                leftNode.getXsTypeName());
        return XPoAtomic.BOOLEAN_EQUAL.buildPredicate(left, right);
    }

    public static XPathAtomicPredicate createDateEqual(TNode leftNode,
            Object obj) {
        NodeValueExpression left = buildOperand(leftNode);
        LiteralValueExpression right = new LiteralValueExpression(obj, false,
                leftNode.getXsTypeName());
        return XPoAtomic.DATE_EQUAL.buildPredicate(left, right);
    }

    public static XPathAtomicPredicate createDateGreaterThan(TNode leftNode,
            Object obj) {
        NodeValueExpression left = buildOperand(leftNode);
        LiteralValueExpression right = new LiteralValueExpression(obj, false,
                leftNode.getXsTypeName());
        return XPoAtomic.DATE_GREATER_THAN.buildPredicate(left, right);
    }

    public static XPathAtomicPredicate createDateLessThan(TNode leftNode,
            Object obj) {
        NodeValueExpression left = buildOperand(leftNode);
        LiteralValueExpression right = new LiteralValueExpression(obj, false,
                leftNode.getXsTypeName());
        return XPoAtomic.DATE_LESS_THAN.buildPredicate(left, right);
    }

    /**
     * Expressed as less-than OR equal, from two single predicates, rather than with the
     * DATE_LESS_OR_EQUAL operator that createLessOrEqual uses.
     */
    public static XPathPredicateFilter createDateLessOrEqual(TNode leftNode,
            Object obj) {
        XPathAtomicPredicate leftFilter = createDateLessThan(leftNode, obj);
        XPathAtomicPredicate rightFilter = createDateEqual(leftNode, obj);
        return createOr(leftFilter, rightFilter);
    }

    /**
     * Expressed as greater-than OR equal, from two single predicates, on the same node and
     * literal.
     */
    public static XPathPredicateFilter createDateGreaterOrEqual(
            TNode leftNode, Object obj) {
        XPathAtomicPredicate leftFilter = createDateGreaterThan(leftNode, obj);
        XPathAtomicPredicate rightFilter = createDateEqual(leftNode, obj);
        return createOr(leftFilter, rightFilter);
    }

    public static XPathAtomicPredicate createStringStartsWith(TNode leftNode,
            Object obj) {
        NodeValueExpression left = buildOperand(leftNode);
        LiteralValueExpression right = new LiteralValueExpression(obj, false,
                leftNode.getXsTypeName());
        return XPoAtomic.STRING_STARTS_WITH.buildPredicate(left, right);
    }

    public static XPathAtomicPredicate createStringEndsWith(TNode leftNode,
            Object obj) {
        NodeValueExpression left = buildOperand(leftNode);
        LiteralValueExpression right = new LiteralValueExpression(obj, false,
                leftNode.getXsTypeName());
        return XPoAtomic.STRING_ENDS_WITH.buildPredicate(left, right);
    }

    /**
     * Holds the exception messages used by the comparison builders: index 0 for a null literal and
     * index 1 as the prefix before an unsupported type.
     */
    private static String[] strings = new String[2];
    static {
        strings[0] = decodeString(decodeChars(""));
        strings[1] = decodeString(decodeChars(""));
    }

    private static char[] decodeChars(String chars) {
        char[] decoded = chars.toCharArray();
        if (decoded.length < 2) {
            decoded[0] = ((char) (decoded[0] ^ '<'));
        }
        return decoded;
    }

    private static String decodeString(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
            case 0:
                mask = 90;
                break;
            case 1:
                mask = 100;
                break;
            case 2:
                mask = 53;
                break;
            case 3:
                mask = 86;
                break;
            default:
                mask = 60;
            }
            char c = chars[i];
            chars[i] = ((char) (c ^ mask));
        }
        return new String(chars).intern();
    }
}
