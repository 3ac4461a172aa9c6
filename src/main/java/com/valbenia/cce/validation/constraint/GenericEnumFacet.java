/*
 * Delegates an enumeration to a ConstraintEnumeration. The constraint comes from the facet
 * definition when it has one; otherwise setupLastFeatures1 creates it from the bean spec.
 * setupFeatures then requires it to exist and sets it up through ConstraintContextImpl.
 * Validation, value listing, display and the null constraint all go to that one object. Values are
 * read per context on each call, so the enumeration can differ between occurrences. The class also
 * serves as its own OLayout.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.PreconditionFailure;
import com.daldador.base.schema.definition.FacetGenericOnEnumeration;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayCursor;
import com.daldador.base.text.DisplayCursorOnList_ConstraintEnumeration;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.OFormat;
import com.daldador.base.text.OLayout;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.ConstraintOnNull;
import com.valbenia.schema.InvalidSchemaException;

import java.util.Collections;
import java.util.List;

/**
 *
 * An enumeration defined by a <code>ConstraintEnumeration</code>.
 */

final class GenericEnumFacet extends EnumOnListFacet implements OLayout {

    /**
     * A null constraint from the facet leaves the field unset until setupLastFeatures1 creates
     * one.
     */
    public GenericEnumFacet(FacetGenericOnEnumeration facet, TNode tn, SchemaCompiler ctx) {

        super(facet, tn, ctx);

        ConstraintEnumeration pConstraint = facet.getConstraint();

        if (pConstraint != null) {

            constraintEnumeration = pConstraint;

        }

    }

    /**
     * If the facet did not provide a constraint, creates one now
     * using the facet spec.
     */

    @Override
    protected void setupLastFeatures1(SchemaCompiler ctx) {

    	super.setupLastFeatures1(ctx);

        // Runs only when the facet definition gave no constraint.
        if (constraintEnumeration == null) {

            JavaBeanSpecification spec = this.getSpec();

            if (spec == null) {
                throw new PreconditionFailure("");
            }

            // The bean is created and initialized with the compile context. The cast throws
            // ClassCastException if the bean is not a ConstraintEnumeration.
            ConstraintEnumeration runTimeEnum = (ConstraintEnumeration) spec.createBeanAndInitializeIt(ctx);

            if (runTimeEnum == null) {
                // A null bean leaves the field null, so the later setupFeatures throws
                // IllegalStateException.
                return;
            }

            constraintEnumeration = runTimeEnum;

        }

    }

    /**
     * Sets up the enumeration constraint, which must have been obtained before.
     */

    @Override
    protected void setupFeatures(SchemaCompiler ctxt2) {

    	// The constraint must exist before setup, either from the facet or from
    	// setupLastFeatures1.
    	if (constraintEnumeration == null) {
    		throw new IllegalStateException();
    	}

    	super.setupFeatures(ctxt2);

    	// The constraint is set up only after super.setupFeatures has completed for this facet.
    	new ConstraintContextImpl(this, getTNode(), ctxt2).setupConstraint(constraintEnumeration);

    }

    /**
     * This filter is dynamic.
     */

    @Override
    public boolean isFacetEnumerationDependentOnOccurrenceContext() {
        return true;
    }

    @Override
    public void checkOccurrence(Object occurence, ValueContextForValidation vc) throws InvalidSchemaException {

    	// All validation is delegated to the constraint, and any InvalidSchemaException it throws
    	// propagates to the caller.
    	this.constraintEnumeration.checkOccurrence(occurence, vc);

    }

    @Override
    protected List listValues(boolean internalValues,ValueContext ctx) {
    	
        // The constraint is asked again for its values on every call, with the given context.
        // Conversion to internal values keeps the list order, and a null list stays null.
        List f = constraintEnumeration.getValues(ctx);
        if (internalValues) {
        	f = convertListOfExternalValuesToListOfIccInternalValues(f);
        }
        return f;
        
    }

    // Display methods

    public boolean isDisplayDependingOnCurrentNode() {

        return true;

    }

    @Override
    public OLayout getLayout() {

        return this;

    }

    @Override
    public DisplayCursor getLayout_NewCursor(OFormat format, ValueContextInternal vc, DisplayPolicyImpl dp) {

        List l = this.getValueList(vc);

        if (l == null) {
            l = Collections.EMPTY_LIST;
        }

        // Always uses the constraint-enumeration cursor, bypassing the node-based choice made in
        // EnumOnListFacet.
        return new DisplayCursorOnList_ConstraintEnumeration(l, this.getEnumeration(), format, vc, dp);

    }

    public String displayTypeOccurrence(Object value, OFormat format, ValueContextInternal vc, DisplayPolicyImpl dp) {

        // When the node does not label its values, the format renders the raw value. Otherwise the
        // display policy renders it with the help of the constraint.
        if(isDisplayingRawValues()) {
        	// Raw representation

            return format.format(value, vc);
        }

        return dp.displayOccurrence(constraintEnumeration, vc, value);

    }

    // Display method

    private ConstraintEnumeration getEnumeration() {

        return constraintEnumeration;

    }

    @Override
    public ConstraintEnumeration getConstraintEnumeration() {
        return getEnumeration();
    }

    @Override
    public String toDisplayString(DisplayPolicyImpl dp, ValueContextInternal vc) {

        return dp.getFacetConstraintDisplayString(getFacetDefinition(), this.getEnumeration(), vc);

    }

    /**
     * Returns the enumeration constraint if it is also a constraint on null values.
     */

    @Override
    public ConstraintOnNull getConstraintOnNull() {

        // The same object serves as the null constraint when it also implements ConstraintOnNull;
        // otherwise there is none.
        if (constraintEnumeration instanceof ConstraintOnNull) {
            return (ConstraintOnNull) constraintEnumeration;
        } else {
            return null;
        }

    }

    private ConstraintEnumeration constraintEnumeration;

}
