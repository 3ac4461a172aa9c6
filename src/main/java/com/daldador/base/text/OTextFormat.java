package com.daldador.base.text;

import com.daldador.base.schema.definition.TypeText;

/**
 * The format for {@link TypeText}: a text on several lines, kept as typed.
 */
public final class OTextFormat extends OStringFormat {
    /**
     * The constructor is package-private, so instances are made only within this package.
     */
    OTextFormat() {
    }

    @Override
    public void accept(FormatWriter formatVisitor) {
        formatVisitor.visitOTextFormat(this);
    }

    /**
     * Test if a format equals another format.
     */
    @Override
    public boolean equals(Object anObject) {
        if (anObject == this) {
            return true;
        }
        // The base state must match first; this format is never equal to a format of another
        // class.
        if (!super.equals(anObject)) {
            return false;
        }
        return anObject instanceof OTextFormat;
    }

    /**
     * Related to {@link TypeText} class.
     */
    @Override
    public Class getAssociatedTypeClass() {
        return TypeText.class;
    }

    @Override
    public OFormat getFormatFromPolicy(FormattingPolicy policy) {
        // The policy chooses the text format to use in place of this one.
        return policy.getTextFormat();
    }
}
