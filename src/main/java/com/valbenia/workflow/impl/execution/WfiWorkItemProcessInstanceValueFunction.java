package com.valbenia.workflow.impl.execution;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.PrimaryKey;
import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.ValueFunctionContext;

/**
 * Value function to obtain, from a work item record, the key of the process instance to which it belongs.
 */
public final class WfiWorkItemProcessInstanceValueFunction implements ValueFunction {

	@Override
	public void setup(ValueFunctionContext context) {
	}
	
	@Override
	public Object getValue(Adaptation adaptation) {
		final String token_pk = adaptation.getString(WfiPaths._Execution_WorkItem._Token);
		if (token_pk==null) {
			return null;
		}
		Adaptation dataset = adaptation.getContainer();
		if (dataset==null) {
			// Without a container, look up the tokens from the record itself
			dataset = adaptation;
		}
		final PrimaryKey tokenPK = PrimaryKey.parseString(token_pk);
		final AdaptationTable tokens = dataset.getTable(WfiPaths._Execution_Token.getPathInSchema());
		final Adaptation currentToken = tokens.lookupAdaptationByPrimaryKey(tokenPK);
		if (currentToken==null) {
			return null;
		}
		return currentToken.getString(WfiPaths._Execution_Token._Process);
	}

}
