/*
 * Formatting for the HTML type: it reports TypeHTML as its associated type, lets a
 * FormattingPolicy pick its HTML format, and sends visitors to their HTML-specific method.
 */
package com.daldador.base.text;

import com.daldador.base.schema.definition.TypeHTML;

/**
 * The format for {@link TypeHTML}.
 */
public final class OHTMLFormat extends OStringFormat {
    OHTMLFormat() {
    }

    @Override
    protected Object emptyValue() {
        // An empty HTML value is represented as null.
        return null;
    }

    @Override
    public void accept(FormatWriter formatVisitor) {
        formatVisitor.visitOHTMLFormat(this);
    }

    /**
     * Test if a format equals another format.
     */
    @Override
    public boolean equals(Object anObject) {
        if (anObject == this) {
            return true;
        }
        // Equality rests on the superclass test; the type check below only adds a rejection for
        // objects that are not an OStringFormat.
        if (!super.equals(anObject)) {
            return false;
        }
        if (anObject instanceof OStringFormat == false) {
            return false;
        }
        return true;
    }

    /**
     * Related to {@link TypeHTML} class.
     */
    @Override
    public Class getAssociatedTypeClass() {
        return TypeHTML.class;
    }

    @Override
    public OFormat getFormatFromPolicy(FormattingPolicy policy) {
        return policy.getHtmlFormat();
    }
}
