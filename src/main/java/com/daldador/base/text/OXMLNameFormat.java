package com.daldador.base.text;

import com.daldador.base.schema.definition.TypeXMLName;

/**
 * The format for {@link TypeXMLName}: an XML name, collapsed, never empty.
 */
public final class OXMLNameFormat extends OStringRestrictionFormat {
    /**
     * The constructor is package-private, so instances are made only within this package.
     */
    OXMLNameFormat() {
    }

    @Override
    public void accept(FormatWriter formatVisitor) {
        formatVisitor.visitOXMLNameFormat(this);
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
        return anObject instanceof OXMLNameFormat;
    }

    /**
     * Related to {@link TypeXMLName} class.
     */
    @Override
    public Class getAssociatedTypeClass() {
        return TypeXMLName.class;
    }

    @Override
    public OFormat getFormatFromPolicy(FormattingPolicy policy) {
        // The policy chooses the XML name format to use in place of this one.
        return policy.getXmlNameFormat();
    }
}
