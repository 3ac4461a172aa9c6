package com.valbenia.history.tableview;

import com.daldador.adaptation.Adaptation;
import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.ValueFunctionContext;

/**
 * ValueFunction for the merge information of a history record; it computes no value.
 *
 */
public final class HvtMergeInfos implements ValueFunction {

	@Override
	public void setup(ValueFunctionContext context) {
		// Nothing to set up.
	}

	@Override
	public Object getValue(Adaptation record) {
		return null;
	}
}
