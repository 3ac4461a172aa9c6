package com.daldador.base.text;

import com.daldador.base.schema.definition.TypeEmail;

/**
 * The format for {@link TypeEmail}: an e-mail address, collapsed, never empty.
 */
public final class OEmailFormat extends OStringRestrictionFormat {
    /**
     * The constructor is package-private, so instances are made only within this package.
     */
    OEmailFormat() {
    }

    @Override
    public void accept(FormatWriter formatVisitor) {
        formatVisitor.visitOEmailFormat(this);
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
        return anObject instanceof OEmailFormat;
    }

    /**
     * Related to {@link TypeEmail} class.
     */
    @Override
    public Class getAssociatedTypeClass() {
        return TypeEmail.class;
    }

    @Override
    public OFormat getFormatFromPolicy(FormattingPolicy policy) {
        // The policy chooses the e-mail format to use in place of this one.
        return policy.getEmailFormat();
    }
}
