/*
 * Base of all schema facets. It holds a FacetValidation carrying the message, severity and
 * commit-blocking setting, plus the type the facet applies to, an index and a setup flag. Setup
 * binds the facet once to a node's type, which must already be set up. Cloning yields an unbound
 * copy with its own validation state, so one facet definition can be reused on other nodes.
 * Subclasses supply the label, name, kind test, visitor dispatch and toString details, and
 * override whichever type-test predicates fit them.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.PreconditionFailure;
import com.daldador.base.misc.ShouldNotBeThrownException;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageLocalized;
import com.daldador.base.text.UserMessageWithDefault;

import java.util.Locale;

public abstract class Facet 
    implements     
    Cloneable {

    public final Facet cloneFacet() {
        try {
            // clone() copies fields shallowly, so the copy would share the validation object. A
            // fresh FacetValidation bound to the copy is made instead, and the commit-blocking
            // setting, specific message and severity are copied in. A localized message is
            // duplicated; any other message reference is shared.
            Facet cloned = (Facet) clone();
            cloned.validation = new FacetValidation(cloned);
            cloned.validation.setBlocksCommit(this.validation.getBlocksCommit());
            UserMessage specific = this.getValidationMessage().getSpecificMessage();
            cloned.getValidationMessage().setSpecificMessage(specific instanceof UserMessageLocalized ? ((UserMessageLocalized) specific).copy() : specific);
            cloned.setSeverity(this.getValidationMessage().getSeverity());
            // Clearing the type and the setup flag lets the copy be bound again. Otherwise
            // setAssociatedType would throw and setup_basic would return without doing anything.
            cloned.associatedType = null;
            cloned.setupDone = false;
            return cloned;
        } catch (CloneNotSupportedException e) {
            // Cannot occur in practice, because the class implements Cloneable.
            throw new ShouldNotBeThrownException(e);
        }
    }

    public abstract void accept(FacetVisitor visitor);

    
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!obj.getClass().equals(this.getClass())) {
            return false;
        }
        Facet objFacet = (Facet) obj;
        return this.validation.equalsTo(objFacet.validation)
            && this.setupDone == objFacet.setupDone;
    }

    protected abstract boolean isSameKindAs(Facet other);

    
    public final Type getAssociatedType() {
        return this.associatedType;
    }

    public abstract boolean isOSDExtension();

    
    public boolean isXMLSchemaCompatible() {
        // The complement of isOSDExtension as the runtime class overrides it.
        return false == this.isOSDExtension();
    }

    
    protected final void setAssociatedType(Type type) {
        // One-shot: a facet that already has a type throws PreconditionFailure, while a freshly
        // cloned facet, whose type was cleared, accepts one.
        if (this.associatedType != null) {
            throw new PreconditionFailure(messages[0] + this.toStringForLog() + messages[1]);
        }
        this.associatedType = type;
    }

    
    public final UserMessageWithDefault getValidationMessage() {
        return this.validation.getValidationMessage();
    }

    
    public final void setBlocksCommit(String information) {
        this.validation.setBlocksCommit(information);
    }

    
    public final void setValidationMessage(UserMessage message) {
        this.validation.setSpecificMessage(message);
    }

    
    public final void setValidationMessage(Locale locale, String label) {
        this.validation.setSpecificMessage(locale, label);
    }

    
    protected abstract UserMessage getLabel();

    
    public final FacetValidation getFacetValidation() {
        return this.validation;
    }

    
    public final void setSeverity(Severity severity) {
        this.validation.setSeverity(severity);
    }

    
    public final int getFacetIndex() {
        return this.facetIndex;
    }

    public JavaBeanSpecification getSpec() {
        return null;
    }

    
    public final void setFacetIndex(int index) {
        this.facetIndex = index;
    }

    
    public final void setup_basic(TNode tNode, SchemaCompiler compiler) {
        // Later calls return at once. The flag is set before the type check, so a call that throws
        // because the type is not yet set up still leaves the facet marked as set up. The type is
        // assigned directly, not through setAssociatedType, so no one-shot check applies here.
        if (this.setupDone) {
            return;
        }
        this.setupDone = true;
        this.associatedType = tNode.getType();
        if (false == this.associatedType.isSetupDone()) {
            throw new PreconditionFailure(messages[2]);
        }
    }

    
    @Override
    public String toString() {
        OToString oToString = new OToString(this);
        this.appendDetails(oToString);
        return oToString.finish();
    }

    /**
     * Set by setBuiltInFacetOnType; checkBuiltInFacet lets a subclass report the same state by its
     * own test.
     */
    private boolean builtInOnType = false;

    protected Type associatedType;

    /**
     * Assigned from outside through setFacetIndex and not part of equality.
     */
    protected int facetIndex = 0;

    protected FacetValidation validation = new FacetValidation(this);

    protected boolean setupDone = false;

    protected abstract void appendDetails(OToString oToString);

    public final String toStringForLog() {
        return this.toString();
    }

    
    
    public String toDisplayString(Locale l) {
        return this.toString();
    }

    
    /**
     * These type-test predicates all return false here, and a subclass overrides the ones matching
     * its kind, as FacetBoundary does for isFacetBoundary.
     */
    public boolean isFacetPattern() {
        return false;
    }

    public boolean isFacetPatternEmail() {
        return false;
    }
    
    public boolean isFacetBoundary() {
        return false;
    }

    public boolean isFacetBoundaryMaxExclusive() {
        return false;
    }

    public boolean isFacetBoundaryMinExclusive() {
        return false;
    }

    public boolean isFacetBoundaryMinInclusive() {
        return false;
    }

    public boolean isFacetBoundaryMaxInclusive() {
        return false;
    }

    public boolean isFacetExcludeSegment() {
        return false;
    }

    public boolean isFacetExcludeValue() {
        return false;
    }

    public boolean isFacetFractionDigits() {
        return false;
    }

    public boolean isFacetGeneric() {
        return false;
    }

    public boolean isFacetLength() {
        return false;
    }

    public boolean isFacetMaxLength() {
        return false;
    }

    public boolean isFacetMinLength() {
        return false;
    }

    public boolean isFacetOnMandatoryField() {
        return false;
    }

    public boolean isFacetOResource() {
        return false;
    }

    public boolean isFacetTotalDigits() {
        return false;
    }

    public boolean isFacetUnique() {
        return false;
    }

    public boolean isEnumerationNomenclature() {
        return false;
    }
    
    public boolean isEnumerationTableRef() {
        return false;
    }
    
    public boolean isEnumerationList() {
        return false;
    }
    
    public boolean isFacetEnumeration() {
        return false;
    }

    public final boolean isBuiltInFacetOnType() {
        // The flag only ever goes from false to true, so once set the subclass check is skipped.
        if(builtInOnType) {
            return true;
        }
        return this.checkBuiltInFacet();
    }
    
    public void setBuiltInFacetOnType() {
        builtInOnType = true;
    }
    
    protected boolean checkBuiltInFacet() {
        return false;
    }
    
    protected abstract String getFacetName();

    /** The name of the facet in the schema; the facets that name it otherwise override this. */
    protected String getDomName() {
        return getFacetName();
    }

    /** The label of the facet, under the name that the boundary and duration facets give it. */
    protected UserMessage getUserMessage() {
        return getLabel();
    }

    /** Same as {@link #isSameKindAs(Facet)}, under the name that the boundary and duration facets give it. */
    protected boolean matchesFacet(Facet other) {
        return isSameKindAs(other);
    }

    private static char[] toXorChars(String input) {
        char[] chars = input.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (101 ^ chars[0]);
        }
        return chars;
    }

    /**
     * Each character is XORed in place with one of five keys chosen by its position modulo 5, and
     * the result is interned.
     */
    private static String decode(char[] chars) {
        for (int ii = 0, ll = chars.length; ii < ll; ii++) {
            switch (ii % 5) {
                case 0:
                    chars[ii] = (char) (chars[ii] ^ 16);
                    break;
                case 1:
                    chars[ii] = (char) (chars[ii] ^ 55);
                    break;
                case 2:
                    chars[ii] = (char) (chars[ii] ^ 22);
                    break;
                case 3:
                    chars[ii] = (char) (chars[ii] ^ 61);
                    break;
                default:
                    chars[ii] = (char) (chars[ii] ^ 101);
            }
        }
        return new String(chars).intern();
    }

    /**
     * Message fragments for the precondition failures above, decoded once when the class is
     * loaded.
     */
    private final static String[] messages = new String[] {
        decode(toXorChars("")),
        decode(toXorChars("")),
        decode(toXorChars("")),
    };
}
