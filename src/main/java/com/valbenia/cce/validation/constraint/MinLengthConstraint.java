/*
 * Checks that a value's length is at least a bound, measured with the node type's getValueLength.
 * At setup it compares the bound with the node's maximum-length facet and reports a compile error
 * when the maximum is smaller than the minimum. toDisplayString renders the length label, the
 * greater-or-equal operator and the bound.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.schema.definition.FacetMinLength;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicyImpl;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.info.SchemaFacetMaxLength;

final class MinLengthConstraint extends LengthBoundValueFacetBase {

	public MinLengthConstraint(FacetMinLength bound, TNode tn, SchemaCompiler ulc) {

		super(bound, tn, ulc);

	}

	@Override
	public void checkOccurrence(Object occurrence, ValueContextForValidation ctxt) {

		Integer bound = getLengthBound();

		// With no bound there is nothing to check, and every value passes.
		if (bound == null) {
			return;
		}

		// With a bound of 3, a value of length 3 passes and one of length 2 gets a message.
		if (((TNode) ctxt.getNode()).getType().getValueLength(occurrence) >= bound.intValue()) {
			return;
		}

		ctxt.addMessage(createValidationMessage(occurrence, getErrorMessageTemplate(), ctxt));

	}

	@Override
	protected void setupFeatures(SchemaCompiler ctx) {

		super.setupFeatures(ctx);

		final TNode tn = getTNode();

		SchemaFacetMaxLength maxLengthFacet = tn.getFacetMaxLength();

		// Without a maximum-length facet, or without a value in it, there is nothing to compare
		// against.
		if (maxLengthFacet == null) {
			return;
		}

		Integer maxLengthValue = maxLengthFacet.getValue();

		if (maxLengthValue == null) {
			return;
		}

		// With a minimum of 5, a maximum of 5 passes, while a maximum of 4 leads to the error
		// below.
		if (maxLengthValue.intValue() >= getBound().getLengthBound().intValue()) {
			return;
		}

		// The message places the minimum first and the maximum second, each between fragments.
		ctx.addSpecificCompilationError(
				tn,
				fragments[1] + getBound().getLengthBound().intValue() + fragments[0] + maxLengthValue.intValue()
				+ fragments[2]);

	}

	@Override
	public String toDisplayString(DisplayPolicyImpl dp, ValueContextInternal vc) {

		StringBuilder sb = new StringBuilder();
		sb.append(dp.formatUserMessage(EbxMessages.get_Facet_Length()));
		sb.append(" ");
		sb.append(dp.formatUserMessage(EbxMessages.get_Facet_Operator_GreaterOrEqualThan()));
		sb.append(fragments[3]);
		sb.append(describeBound(dp, vc));
		sb.append("");

		return sb.toString();
	}

	// Utils

	private static final String[] fragments = new String[]{decodeFragment(xorChars("")),
	decodeFragment(xorChars("")), decodeFragment(xorChars("")), decodeFragment(xorChars(""))};
	
	private static char[] xorChars(String value) {
		char[] arr = value.toCharArray();
		if(arr.length<2) arr[0]^=50;
		return arr;
	}
	
	private static String decodeFragment(char[] chars) {
		for(int i = 0; chars.length > i; i++) {
			chars[i]^=i%5==0?53:i%5==1?73:i%5==2?113:i%5==3?101:50;
		}
		return new String(chars).intern();
	}
}
