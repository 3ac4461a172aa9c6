/*
 * Generates the persistent schema of a data model inside a unit of work on the home of the model's
 * adaptation, and returns the resulting generation information in a GenerateXSDProcedureBean.
 * launch runs the procedure under a transaction name that includes the model name. It turns a
 * returned OperationException into a ModelPublicationException naming the model. execute feeds a
 * SchemaSaxWriter over the model, session and procedure context into a SchemaAnalyzer and keeps
 * what generateSchema returns, so the value is available only after the unit of work has run.
 */
package com.valbenia.dma.procedure;

import com.daldador.adaptation.UnitOfWork;
import com.daldador.base.schema.definition.SchemaName;
import com.valbenia.dma.beans.GenerateXSDProcedureBean;
import com.valbenia.dma.beans.SchemaGenerationInformationBean;
import com.valbenia.dma.exceptions.ModelPublicationException;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.schema.SchemaAnalyzer;
import com.valbenia.dma.schema.SchemaSaxWriter;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;

public final class GenerateXSDProcedure implements Procedure {

	// Parameters
	private final DmpModel currentModel;
	private final SchemaName persistentSchemaName;
	private final Session session;
	/**
	 * Filled by execute with the result of SchemaAnalyzer.generateSchema; exposed both through the
	 * result bean and through getSchemaLocation.
	 */
	private SchemaGenerationInformationBean schemaLocation;

	private static final String[] encodedStrings = {
		charsToString(stringToChars("")), charsToString(stringToChars("")), charsToString(stringToChars(""))
	};

	public GenerateXSDProcedure(final DmpModel pCurrentModel, final SchemaName pPersistentSchemaName, final Session pSession) {
		this.currentModel = pCurrentModel;
		this.session = pSession;
		this.persistentSchemaName = pPersistentSchemaName;
	}

	@Override
	public void execute(final ProcedureContext pContext) throws Exception {
		// deactivate access right
		pContext.setAllPrivileges(true);
		pContext.setHistoryActivation(true);
		// writer used to produce the schema
		final SchemaSaxWriter ssw = new SchemaSaxWriter(currentModel, session, pContext);
		// generateSchema is called here, producing location information rather than the virtual
		// name that the temporary variant returns.
		final SchemaAnalyzer sa = new SchemaAnalyzer(currentModel, persistentSchemaName, ssw);
		schemaLocation = sa.generateSchema();
	}

	public static GenerateXSDProcedureBean launch(final DmpModel dm, final SchemaName persistentSchemaName, final Session s)
			throws ModelPublicationException {
		final GenerateXSDProcedure proc = new GenerateXSDProcedure(dm, persistentSchemaName, s);
		// The bean is created before the unit of work but is filled and returned only when the
		// unit of work succeeds.
		GenerateXSDProcedureBean resultBean=new GenerateXSDProcedureBean();
		final String transactionName = encodedStrings[0] + dm.getModelName() + "" ;
		final OperationException result = UnitOfWork.execute(proc, transactionName, dm.mdpAdapter().getAdaptation().getHome());
		// On failure the OperationException becomes the cause of a ModelPublicationException, so
		// callers never receive a partly filled bean.
		if (result != null) {
			throw new ModelPublicationException(encodedStrings[1] + dm.getModelName()
					+ encodedStrings[2], result);
		}
		resultBean.setSchemaGenerationInformationBean(proc.schemaLocation);
		return resultBean;
	}

	/**
	 * Null until execute has run.
	 */
	public SchemaGenerationInformationBean getSchemaLocation() {
		return schemaLocation;
	}

    private static char[] stringToChars(String str) {
        char tmp[] = str.toCharArray();
        if (tmp.length < 2) {
            tmp[0] ^= 0x7e;
        }
        return tmp;
    }

    private static String charsToString(char arr[]) {
        int i = 0;
        for (int i0 = arr.length; i0 > i; i++) {
            arr[i] ^= "5X\u0011Q~".charAt(i % 5);
        }
        return new String(arr).intern();
    }
}
