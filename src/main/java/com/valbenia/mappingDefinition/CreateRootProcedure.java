/*
 * Creates the mapping definition root data set as a procedure; DmsHomeSpec.ensureDataSet runs it
 * through UnitOfWork.execute only when the data set is not found in the home.
 */
package com.valbenia.mappingDefinition;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.ProcedureContextImpl;
import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Profile;

class CreateRootProcedure implements Procedure
{
    CreateRootProcedure() throws OperationException { }

	@Override
	public void execute(ProcedureContext context) throws Exception
	{
		// Creates the root data set named DmsHomeSpec.INSTANCE on the DmsHomeSpec schema, owned by
		// the administrator profile, and then activates it so it can be used.
		Adaptation record = context.doCreateRoot(DmsHomeSpec.SCHEMA_NAME, DmsHomeSpec.INSTANCE, Profile.ADMINISTRATOR);
		context.setInstanceActivation(record, true);
		LabelDescription label = new LabelDescription();
		// The next line casts the context to ProcedureContextImpl, so any other ProcedureContext
		// implementation fails with a ClassCastException.
		label.setLocalizedDocumentationsForEBXLocales(CoreMessages.get_DataSet_MappingDefinition_Label(), null);
		((ProcedureContextImpl)context).setLocalizedDocumentation(record, label);
	}
}
