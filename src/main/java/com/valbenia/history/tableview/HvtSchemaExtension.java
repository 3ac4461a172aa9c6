package com.valbenia.history.tableview;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.text.UserMessage;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;

/**
 * The schema extension of history view tables: it defines no extension and forbids
 * the validation of the data set.
 * 
 */
public final class HvtSchemaExtension extends SchemaExtensionsForAdvancedIntegration {

	@Override
	public boolean isNotConcernedByIncrementalValidation() {
		return true;
	}

	@Override
	public boolean isForbiddenToValidateDataSet(Adaptation dataSet)  {
		return true;
	}

	@Override
	public UserMessage getDataSetLabel(AdaptationReference ref)  {
		return null;
	}

	@Override
	public void defineExtensions(SchemaExtensionsContext context)  {
		// No extension to define.
	}
}
