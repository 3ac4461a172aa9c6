/*
 * Checks that a value belongs to a fixed list of constants taken from a FacetEnumOnListConstant.
 * The constructor reads the raw values and parses each string against the facet's associated type
 * through XsFormats. It records compile errors for bad entries and keeps the parsed list in
 * values. setupFeatures then compiles each value into valueSet, a set ordered by the facet's
 * comparator. checkOccurrence tests membership against valueSet, and listValues returns a copy of
 * it when internal values are asked for, so both rely on setupFeatures having run first.
 * toDisplayString joins the constants into a localized message.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.adaptation.SortedCollections;
import com.daldador.base.schema.definition.FacetEnumOnListConstant;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.SchemaNodeValueToDisplay;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.Type;
import com.daldador.base.schema.definition.XsFormats;
import com.daldador.base.text.ConversionException;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/**
 *
 * An enumeration whose values are the constants of a <code>FacetEnumOnListConstant</code>.
 */

final class ConstantEnumFacet extends EnumOnListFacet {

    /**
     * If the raw list is missing, or a string entry cannot be parsed, a compile error is recorded
     * and values is set to null, so the facet has no constants. A type mismatch is only reported,
     * and the value is still kept.
     */
    public ConstantEnumFacet(FacetEnumOnListConstant facet, TNode tn, SchemaCompiler ctx) {

        super(facet, tn, ctx);

        List rawValueList = facet.getRawValues();
        Type xst = facet.getAssociatedType();

        List ll = null;

        if (rawValueList == null) {

            ctx.addSpecificCompilationError(
                    tn,
                    CompilationMessages.get_FacetEnum_ListConstant_ValueList_Undefined(Severity.ERROR));
            values = null;
            return;
        } else {
            ll = new ArrayList();
        }

        final XsFormats xf = XsFormats.SINGLETON;

        for (Object o1 : rawValueList) {

            // Entries that are not strings are kept as they are. Only strings are parsed.
            Object o2 = o1;

            // String values are parsed according to the associated type.
            if (o1 instanceof String) {
                try {
                    // The parse uses the facet's associated type, not the node's type. The node's
                    // type is checked separately below.
                    o2 = xf.parseOccurrence((String) o1, xst);
                } catch (ConversionException expt) {
                    ctx.addSpecificCompilationError(
                            tn,
                            fragments[0] + o1 + fragments[1] + xst.getXsTypeName().getBuiltInTypeLabel() + fragments[2]);
                    values = null;
                    return;
                }
            }

            // An incompatible value is reported but still added, so compilation goes on over the
            // remaining entries and can report several errors at once.
            if (!tn.getType().isCompatibleOccurrence(o2, true)) {
                ctx.addSpecificCompilationError(
                        tn,
                        CompilationMessages.get_FacetEnum_ListConstant_Value_InvalidType(Severity.ERROR, o2, o2.getClass().getName()));
            }

            ll.add(o2);

        }

        values = ll;

    }

    @Override
    public void checkOccurrence(Object occurrence, ValueContextForValidation ctxt) {

        // SortedSet.contains compares through the set's comparator, not equals. A value equal to a
        // constant under that comparator therefore passes.
        if (valueSet.contains(occurrence)) {
        	return;
        }

        // The occurrence is converted to its external form before it goes into the message.
        ctxt.addMessage(this.createValidationMessage(toExternalValue(occurrence), getErrorMessageTemplate(), ctxt));

    }

    @Override
    protected Object[] createMessageArguments(Object occ, ValueContextForValidation ctxt) {
    	return new Object[]{SchemaNodeValueToDisplay.forValueAndContext(occ, ctxt)};
    }
    
    // Accessors

    private SortedSet valueSet;

    @Override
    public List getValues() {
        return values;
    }

    @Override
    protected List listValues(boolean internalValues,ValueContext ctx) {
    	// Internal values are a fresh copy of valueSet, so they follow the comparator's order and
    	// duplicates collapse. External values are the parsed list in its declared order,
    	// duplicates included.
    	return internalValues ? new ArrayList(valueSet) : this.getValues();
    }

    // Display method

    @Override
    public String toDisplayString(DisplayPolicyImpl dp, ValueContextInternal vc) {

    	StringBuilder sb = new StringBuilder();

    	boolean first = true;

		for (Object o : this.getValues()) {
			if (first) {
				first = false;
			} else {
				// The separator goes before every value except the first: for constants a, b, c it
				// yields a, separator, b, separator, c.
				sb.append(fragments[3]);
			}

			// Each constant is formatted with the facet's associated type, the same type used to
			// parse it.
			sb.append(XsFormats.SINGLETON.formatOccurrenceToUnsafeXMLString(o, this.getFacetDefinition().getAssociatedType()));
		}

    	return dp.formatUserMessage(
    			EbxMessages.get_Facet_Enum_Constant(sb.toString()));

   }

    // Initialization

    /**
     * The list of constant values.
     */

    private final List values;

    @Override
    protected void setupFeatures(SchemaCompiler ctx) {

    	super.setupFeatures(ctx);

        // The set is created only after super.setupFeatures, using getComparator. Each value
        // passes through compileValue before being added, so valueSet holds compiled values while
        // values keeps the parsed ones.
        this.valueSet = SortedCollections.createSortedSetForComparator(getComparator());

        for (Object value : values) {

        	this.valueSet.add(compileValue(value, ctx));

        }

    }

    @Override
    protected final FacetConstraint2 buildRcsFacet(SchemaCompiler ctx) {

        // Builds the runtime facet as a static enumeration from this facet and its node.
        return FacetConstraint2.buildRcsFacetForEnumerationStatic(this, this.getTNode());

    }

    @Override
    public boolean isWorkingOnInternalIccValue() {
        return true;
    }

	// Utils.

	private static final String[] fragments = new String[]{decodeFragment(toCharArrayForDecoding("")),
	decodeFragment(toCharArrayForDecoding("")),
	decodeFragment(toCharArrayForDecoding("")), decodeFragment(toCharArrayForDecoding(""))};

	private static char[] toCharArrayForDecoding(String value) {
		char[] arr = value.toCharArray();
		if(arr.length<2) arr[0]^=86;
		return arr;
	}
	
	private static String decodeFragment(char[] chars) {
		for(int i = 0; chars.length > i; i++) {
			chars[i]^=i%5==0?72:i%5==1?102:i%5==2?126:i%5==3?123:86;
		}
		return new String(chars).intern();
	}
}
