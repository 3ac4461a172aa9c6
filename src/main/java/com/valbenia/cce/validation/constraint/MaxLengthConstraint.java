/*
 * Checks that a value's length does not exceed a bound. checkOccurrence measures the value with
 * the node type's getValueLength, and a length equal to the bound passes. At setup, a table
 * occurrence node whose mapping explicitly defines the mapped table must have a bound of at least
 * 1, and the table mapping is then checked. toDisplayString renders the length label, the
 * less-or-equal operator and the bound.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.schema.definition.FacetMaxLength;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicyImpl;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.ValueContextForValidation;

final class MaxLengthConstraint extends LengthBoundValueFacetBase {

	public MaxLengthConstraint(FacetMaxLength bound, TNode tn, SchemaCompiler ulc) {

		super(bound, tn, ulc);

	}

	@Override
	protected void setupFeatures(SchemaCompiler ctx) {

		super.setupFeatures(ctx);

		final TNode tn = getTNode();

		// Nodes that are not table occurrences need no further setup checks.
		if (!tn.isTableOccurrenceNode()) {
			return;
		}

		if (tn.getTableMapping().isExplicitlyDefiningMappedTable()) {

			// The limit is read from the facet definition's bound. A limit of 0 or -3 is reported,
			// while 1 passes.
			int limit = getBound().getLengthBound().intValue();

			if (limit < 1) {
				ctx.addSpecificCompilationError(
						this.getTNode(),
						fragments[0] + limit + fragments[1]);
			}

			// The mapping is checked even after a bound error was reported.
			checkTableMapping(ctx);
		}
	}

	@Override
	public void checkOccurrence(Object occurrence, ValueContextForValidation ctxt) {

		Integer bound = getLengthBound();

		// With no bound there is nothing to check, and every value passes.
		if (bound == null) {
			return;
		}

		// With a bound of 10, a value of length 10 passes and one of length 11 gets a message.
		if (((TNode) ctxt.getNode()).getType().getValueLength(occurrence) <= bound.intValue()) {
			return;
		}

		ctxt.addMessage(createValidationMessage(occurrence, getErrorMessageTemplate(), ctxt));

	}

	@Override
	public String toDisplayString(DisplayPolicyImpl dp, ValueContextInternal vc) {

		StringBuilder sb = new StringBuilder();
		sb.append(dp.formatUserMessage(EbxMessages.get_Facet_Length()));
		sb.append(" ");
		sb.append(
				dp.formatUserMessage(EbxMessages.get_Facet_Operator_LessOrEqualThan()));
		sb.append(fragments[2]);
		sb.append(describeBound(dp, vc));
		sb.append("");

		return sb.toString();
	}

	// Utils.

	private static final String[] fragments = new String[]{decodeFragment(xorChars("")),
	decodeFragment(xorChars("")), decodeFragment(xorChars(""))};

	private static char[] xorChars(String value) {
		char[] arr = value.toCharArray();
		if(arr.length<2) arr[0]^=77;
		return arr;
	}
	
	private static String decodeFragment(char[] chars) {
		for(int i = 0; chars.length > i; i++) {
			chars[i]^=i%5==0?110:i%5==1?119:i%5==2?103:i%5==3?4:77;
		}
		return new String(chars).intern();
	}
}
