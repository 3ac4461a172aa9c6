/*
 * Creates a new root dataset from the schema described by a SchemaGenerationInformationBean,
 * inside a procedure run on a target branch. The static launch method resolves that branch from
 * the bean's target-branch key and runs the procedure through a programmatic service bound to the
 * caller's session. It then reads the adaptation that execute stored in its field, so execute must
 * have run before resultAdaptation is read. If doCreateRoot throws, the field stays null and the
 * returned bean carries that null alongside the procedure result.
 */
package com.valbenia.dma.procedure;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.SchemaName;
import com.valbenia.dma.beans.GenerateAdaptationFromXSDProcedureBean;
import com.valbenia.dma.beans.SchemaGenerationInformationBean;
import com.valbenia.instance.HomeKey;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.ServiceContext;

public final class GenerateAdaptationFromXSDProcedure implements Procedure {
	/**
	 * Set by execute and read by launch once the procedure has finished; null until doCreateRoot
	 * returns.
	 */
	private Adaptation resultAdaptation;
	private SchemaGenerationInformationBean schemaGenerationInformation;

	public GenerateAdaptationFromXSDProcedure(final SchemaGenerationInformationBean sgi) {
		super();
		schemaGenerationInformation= sgi;
		resultAdaptation=null;
	}

	@Override
	public void execute(final ProcedureContext pContext) throws Exception {
		int counter = TableRefLabelMigrationProcedure.migrationCounter;
		pContext.setAllPrivileges(true);
		pContext.setHistoryActivation(true);
		AdaptationReference ref = null;
		// The persistent name comes from the bean's instance name; when that is empty, the current
		// time in milliseconds is used as a decimal string, so a value such as 12345 becomes
		// "12345".
		if (!StringUtils.isEmpty(schemaGenerationInformation.getInstanceName())) {
			ref = AdaptationReference.forPersistentName(schemaGenerationInformation.getInstanceName());
		}
		else {
			ref = AdaptationReference.forPersistentName(System.currentTimeMillis()+"");
		}
		// The schema location is built only from the path in module, the module name and the file
		// name; the other arguments are passed as null.
		SchemaName sn=SchemaName.getSchemaName(null, null, schemaGenerationInformation.getPathInModule(), schemaGenerationInformation.getModuleName(), schemaGenerationInformation.getFileName(), null);
		try {
			resultAdaptation = pContext.doCreateRoot(sn, ref, pContext.getSession().getUserReference());
			// The label is applied only when the bean supplies one, and only after the dataset has
			// been created.
			if(schemaGenerationInformation.getInstanceLabel()!=null) pContext.setInstanceLabel(resultAdaptation, schemaGenerationInformation.getInstanceLabel());
		} catch (Exception e) {
			// The exception is rethrown unchanged, so the procedure run reports the failure.
			throw e;
		}
		if (counter != 0) {
			MdpEntityOnOccurrence.counter++;
		}
	}

	public static GenerateAdaptationFromXSDProcedureBean launch(
			final ServiceContext context,
			final SchemaGenerationInformationBean schemaGenerationInformation) {
		HomeKey hk=HomeKey.parse(schemaGenerationInformation.getTargetBranch());
		// The branch is looked up in the repository of the caller's current home.
		AdaptationHome targetHome=context.getCurrentHome().getRepository().lookupHome(hk);
		GenerateAdaptationFromXSDProcedure proc = new GenerateAdaptationFromXSDProcedure(
				schemaGenerationInformation);
		ProcedureResult pr = ProgrammaticService
				.createForSession(context.getSession(),targetHome).execute(proc);
		GenerateAdaptationFromXSDProcedureBean result = new GenerateAdaptationFromXSDProcedureBean();
		result.setProcedureResult(pr);
		// Reads the field that execute filled; null when doCreateRoot did not return.
		result.setAdaptationCreated(proc.resultAdaptation);
		return result;
	}

}
