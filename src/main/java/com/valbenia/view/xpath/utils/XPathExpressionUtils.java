package com.valbenia.view.xpath.utils;

import com.daldador.adaptation.xpath.XPathUtils;
import com.daldador.adaptation.xpath.jaxen.parser.XPathJaxenAdapter;
import com.daldador.adaptation.xpath.jaxen.parser.XPsSyntacticAnalysisResult;
import com.daldador.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.view.xpath.MalformedXPathExpressionException;
import com.valbenia.view.xpath.MalformedXPathPredicateException;

public final class XPathExpressionUtils {

    /**
     * Character of a bracket is used in predicate expression
     */
    public final static char PREDICATE_LEFT_BRACKET = '[';
    public final static char PREDICATE_RIGHT_BRACKET = ']';

    /**
     * Validate predicate expression.
     * @param expressionPredicate
     *            predicate expression
     * @throws MalformedXPathPredicateException
     *             if the predicate expression is invalid
     */
    public static void validatePredicateExpression(String expressionPredicate) throws MalformedXPathPredicateException {
        // null expression is acceptable
        if (expressionPredicate == null)
            return;

        XPsSyntacticAnalysisResult result = XPathJaxenAdapter.getSyntacticAnalysisResult(expressionPredicate);
        if (!result.isValid())
            throw result.getMalformedXPathPredicateException();
    }

    /**
     * Concatenate a given path expression with a predicate expression as [predicate].
     * @param pathExpression
     *            path expression
     * @param predicate
     *            predicate expression
     * @return concatenated expression path-expression[predicate]
     * @throws MalformedXPathPredicateException
     *             if the predicate expression is invalid
     */
    public static String buildXPathExpression(String pathExpression, String predicate) throws MalformedXPathPredicateException {
        if (pathExpression == null)
            return null;
        if (predicate == null || predicate.length() == 0)
            return pathExpression;

        validatePredicateExpression(predicate);

        return pathExpression + PREDICATE_LEFT_BRACKET + predicate + PREDICATE_RIGHT_BRACKET;
    }

    /**
     * Extract table path expression by removing all conditional part represented by predicate.
     * @param xpath
     *            xpath expression
     * @return xpath expression without predicate part
     * @see XPathExpressionUtils#buildXPathExpression
     */
    public static String extractTablePathExpression(String xpath) {
        int posLeftBracket = xpath.indexOf(PREDICATE_LEFT_BRACKET);
        if (posLeftBracket < 0)
            return xpath;
        return xpath.substring(0, posLeftBracket);
    }

    /**
     * Extract predicate from an xpath expression.
     * @param xpath
     *            xpath expression
     * @return predicate expression
     * @throws MalformedXPathExpressionException 
     *             if the xpath is malformed
     */
    public static String extractPredicateExpression(String xpath) throws MalformedXPathExpressionException {
        // null expression is acceptable
        if (xpath == null)
            return null;

        // hide quoted parts so that brackets inside them are not searched
        String xpathDegree0 = XPathUtils.hideQuotedExpression(xpath);

        int posLeftBracket = xpathDegree0.indexOf(PREDICATE_LEFT_BRACKET);
        int posRightBracket = xpathDegree0.lastIndexOf(PREDICATE_RIGHT_BRACKET);

        // no predicate when no left bracket character
        if (posLeftBracket == -1)
            return null;

        if (posRightBracket == -1)
            throw new MalformedXPathExpressionException(CompilationMessages.get_MalformedXPathPredicate_InvalidPredicateDelimiter(Severity.ERROR, xpath));

        return xpath.substring(posLeftBracket + 1, posRightBracket);
    }
}
