package com.daldador.base.text;

import com.daldador.base.schema.definition.TypeNmToken;

/**
 * The format for {@link TypeNmToken}: an XML name token, collapsed, never empty.
 */
public final class ONmTokenFormat extends OStringRestrictionFormat {
    /**
     * The constructor is package-private, so instances are made only within this package.
     */
    ONmTokenFormat() {
    }

    @Override
    public void accept(FormatWriter formatVisitor) {
        formatVisitor.visitONmTokenFormat(this);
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
        return anObject instanceof ONmTokenFormat;
    }

    /**
     * Related to {@link TypeNmToken} class.
     */
    @Override
    public Class getAssociatedTypeClass() {
        return TypeNmToken.class;
    }

    @Override
    public OFormat getFormatFromPolicy(FormattingPolicy policy) {
        // The policy chooses the name token format to use in place of this one.
        return policy.getNmTokenFormat();
    }
}
