/*
 * Base type for compiled XPath predicates on records. accept picks a value context for the record
 * and passes it to acceptForContext, which evaluates the predicate to a TernaryBoolean and turns
 * that into a boolean. By default evaluate calls evaluateInternal, which throws unless a subclass
 * overrides it. The record key hooks default to "not by key", returning null or false, so only
 * subclasses that can select by key opt in. The text form from toXPathExpression backs toString,
 * describeTo and the formula check.
 */
package com.daldador.adaptation.xpath;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.ValueContextInternal;
import com.daldador.adaptation.ValueContextOnCfContent;
import com.daldador.adaptation.xpath.jaxen.parser.XPathJaxenAdapter;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.TernaryBoolean;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.view.xpath.MalformedXPathPredicateException;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class XPathPredicateFilter implements XPathPredicateInterface,
        PredicateAcceptingVisitor {
  public static boolean loopBreakFlag;
  public static boolean controlFlowFlag;
  public static boolean controlFlag;
  public static boolean alternateMode;
  public static boolean alternateFlow;
    protected static Object lock = new Object();

    /** Marks, in a record key being matched, a primary key node that has no value yet. */
    protected static final Object UNSET_VALUE = new Object();

    public abstract String toXPathExpression();

    protected XPathPredicateFilter() {
    }

    /**
     * Defaults to null, meaning this predicate gives no single record key for the node.
     */
    public Object buildIccRecordKeyIfAny(TNode node) {
        return null;
    }

    /**
     * extractPrimaryKeyFilter in the factory calls this; by default it returns whatever
     * buildIccRecordKeys returns.
     */
    protected List collectIccRecordKeys(TNode node) {
        return buildIccRecordKeys(node);
    }

    /** The record keys that this predicate selects, null when it does not select by key. */
    protected List buildIccRecordKeys(TNode node) {
        return null;
    }

    protected boolean addIccRecordKeys(List indexedValues, TNode node) {
        return false;
    }

    protected List getIndexedNodes(TNode node) {
        return null;
    }

    protected boolean matches(Map mapValue) {
        return false;
    }

    /** Tells whether this predicate compares labels, which depend on the display policy. */
    public boolean isOnLabel() {
        return false;
    }

    public void setDisplayPolicy(DisplayPolicy displayPolicy) {
    }

    /**
     * The locale is first turned into a policy and then goes through setDisplayPolicy, whose
     * default does nothing, so a subclass that does not override it also ignores the locale.
     */
    public void setDisplayPolicyGivenLocale(Locale locale) {
        setDisplayPolicy(DisplayPolicyFactory.getPolicyForLocale(locale));
    }

    protected boolean matchesKeys(List keys, TNode node) {
        return false;
    }

    /**
     * Works on the XPath text, which is rebuilt and checked again on each call.
     */
    public boolean containsFormulaOrConditionalExpression() {
        return XPathJaxenAdapter
                .isPredicateContainsFormulaOrConditionalExpression(toXPathExpression());
    }

    abstract public boolean isAtomic();

    abstract public boolean isLogical();

    abstract public boolean isConditionComponent();

    abstract public boolean isContextless();

    /**
     * A contextless predicate is evaluated on the record's content taken through AdaptationBridge;
     * other predicates get a ValueContextOnCfContent wrapped around the record.
     */
    public final boolean accept(Adaptation currentAdaptation) {
        ValueContextInternal context;
        if (isContextless()) {
            context = AdaptationBridge.toCfContent(currentAdaptation);
            if (singleResultFlag == 0)
                return acceptForContext(context);
        }
        context = new ValueContextOnCfContent(currentAdaptation);
        return acceptForContext(context);
    }

    public final boolean acceptForContext(ValueContextInternal context) {
        TernaryBoolean result = evaluate(context);
        return result.toBoolean();
    }

    protected TernaryBoolean evaluate(ValueContextInternal context) {
        return evaluateInternal(context);
    }

    /** Evaluates an atomic predicate; the logical predicates override {@link #evaluate(ValueContextInternal)}. */
    protected TernaryBoolean evaluateInternal(ValueContextInternal context) {
        // The default throws with the concrete class name, so every subclass that keeps the
        // default evaluate must override this method.
        throw new IllegalStateException(getClass().getName());
    }

    /**
     * Returns true only when validation passes; an invalid expression throws
     * MalformedXPathPredicateException instead of returning false.
     */
    public static boolean validPredicateOrThrowXPathException(
            String filterExpression) throws MalformedXPathPredicateException {
        XPathPredicateParser.validatePredicateExpression(filterExpression);
        return true;
    }

    /**
     * Declared final, so the string form of every predicate is its XPath expression.
     */
    public final String toString() {
        return toXPathExpression();
    }

    protected void describeTo(OToString output) {
        output.appendBasic(toXPathExpression());
    }

    public static int singleResultFlag = 0;
}
