package com.daldador.base.text;

import com.daldador.base.schema.definition.TypeNmTokens;

/**
 * The format for {@link TypeNmTokens}: a list of XML name tokens, collapsed, never empty.
 */
public final class ONmTokensFormat extends OStringRestrictionFormat {
    /**
     * The constructor is package-private, so instances are made only within this package.
     */
    ONmTokensFormat() {
    }

    @Override
    public void accept(FormatWriter formatVisitor) {
        formatVisitor.visitONmTokensFormat(this);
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
        return anObject instanceof ONmTokensFormat;
    }

    /**
     * Related to {@link TypeNmTokens} class.
     */
    @Override
    public Class getAssociatedTypeClass() {
        return TypeNmTokens.class;
    }

    @Override
    public OFormat getFormatFromPolicy(FormattingPolicy policy) {
        // The policy chooses the format for lists of name tokens to use in place of this one.
        return policy.getNmTokensFormat();
    }
}
