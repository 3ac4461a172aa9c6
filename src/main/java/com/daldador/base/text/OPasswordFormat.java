package com.daldador.base.text;

import com.daldador.base.schema.definition.TypePassword;

/**
 * The format for {@link TypePassword}: a password, kept as typed.
 */
public final class OPasswordFormat extends OStringFormat {
    /**
     * The constructor is package-private, so instances are made only within this package.
     */
    OPasswordFormat() {
    }

    @Override
    public void accept(FormatWriter formatVisitor) {
        formatVisitor.visitOPasswordFormat(this);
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
        return anObject instanceof OPasswordFormat;
    }

    /**
     * Related to {@link TypePassword} class.
     */
    @Override
    public Class getAssociatedTypeClass() {
        return TypePassword.class;
    }

    @Override
    public OFormat getFormatFromPolicy(FormattingPolicy policy) {
        // The policy chooses the password format to use in place of this one.
        return policy.getPasswordFormat();
    }
}
