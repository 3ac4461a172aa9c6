package com.daldador.adaptation.xpath;

/**
 * String literal spec whose text passes through XPathUtils.uncodeReplacedSimpleQuoteIfNeeded on
 * construction and is quoted again by XPaExpressionHelper when serialized.
 */
public final class XPsStringSpec extends XPsLiteralSpec {

    public XPsStringSpec(String value, boolean isMeasureLabel) {
        super(normalizeQuotes(value), isMeasureLabel);
    }

    @Override
    public XPsSpec copy() {
        // The copy keeps useLabel, and its stored literal goes through the same normalization a
        // second time.
        return new XPsStringSpec(literal, useLabel);
    }

    public XPsStringSpec(String value) {
        super(normalizeQuotes(value), false);
    }


    @Override
    public String toXPathExpression() {
        return XPaExpressionHelper.quoteStringValue(literal);
    }


    private static String normalizeQuotes(String text) {
        return XPathUtils.uncodeReplacedSimpleQuoteIfNeeded(text);
    }

}
