/*
 * Makes sure, when a repository starts, that the data quality data space exists and holds its root
 * data set, and creates whichever one is missing. handleRepositoryStart is final, so subclasses
 * keep this step and can only supply the other ModuleRegistrationServlet hooks. Shutdown does
 * nothing here. The data set is created by a Procedure run through a ProgrammaticService under a
 * system session, and a failed result is rethrown so that repository start-up fails.
 */
package com.valbenia.dataQuality;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.CfRepositoryInstallation;
import com.daldador.adaptation.ProcedureContextImpl;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.Repository;
import com.valbenia.module.ModuleRegistrationServlet;
import com.valbenia.module.RepositoryStartContext;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.Profile;
import com.valbenia.service.ProgrammaticService;

public abstract class DataQualityAbstractRegistrationServlet extends ModuleRegistrationServlet {

	@Override
	public final void handleRepositoryStart(RepositoryStartContext ctx) throws OperationException {
		
		// Ensure data quality home exists
		Repository repository = ctx.getRepository();
		AdaptationHome existingHome = repository.lookupHome(DataQualityHomeSpec.BRANCH);
		// The code goes on to creation if the home is absent, or if it is present but lacks the
		// data set.
		if ((existingHome==null) || existingHome.findAdaptationOrNull(DataQualityHomeSpec.INSTANCE)==null){
			AdaptationHome dataQualityHome = CfRepositoryInstallation.getOrCreateHome(repository, DataQualityHomeSpec.BRANCH, Profile.ADMINISTRATOR, CoreMessages.get_Branch_DataQuality_Label(), CoreMessages.get_Branch_DataQuality_Description(), SessionImpl.createSessionForSystem(repository));
			// Checked again on the home returned by getOrCreateHome, so the root data set is
			// created only when it is still absent there.
			if(dataQualityHome.findAdaptationOrNull(DataQualityHomeSpec.INSTANCE)==null){
				Procedure procedure = new Procedure(){
					private static String[] executionInfoParts = {decodeString(toDecodeChars("")), decodeString(toDecodeChars(""))};

					@Override
					public void execute(ProcedureContext ctx) throws Exception {
						// The execution information combines the home's key name with the
						// procedure's two constant parts.
						ctx.setExecutionInformation(executionInfoParts[1]+dataQualityHome.getKey().getName()+executionInfoParts[0]);
						// Creates the root data set from the data quality schema with the
						// administrator profile, then activates it and gives it the localized data
						// quality label.
						Adaptation dataQualityAdaptation = ctx.doCreateRoot(DataQualityHomeSpec.getSchemaName(), DataQualityHomeSpec.INSTANCE, Profile.ADMINISTRATOR);
						ctx.setInstanceActivation(dataQualityAdaptation, true);
						LabelDescription docu = new LabelDescription();
						// Only a label is set; the description argument is null.
						docu.setLocalizedDocumentationsForEBXLocales(CoreMessages.get_DataSet_DataQuality_Label(), null);
						((ProcedureContextImpl) ctx).setLocalizedDocumentation(dataQualityAdaptation, docu);
					}

					// Decodes the string constants of this procedure
					private static char[] toDecodeChars(String stringToDecode) {
						char[] chars=stringToDecode.toCharArray();
						if(chars.length < 2)
							chars[0]=(char) (chars[0]^0x19);
						return chars;
					}

					private static String decodeString(char[] toDecodeChars) {
						int index=toDecodeChars.length;
						for (int i=0;index>i;i++) {
							char c = toDecodeChars[i];
							switch(i%5) {
								case 0: c ^= 97;break;
								case 1: c ^= 117;break;
								case 2: c ^= 17;break;
								case 3: c ^= 73;break;
								default: c ^= 25;break;
							}
							toDecodeChars[i]= c;
						}
						return new String(toDecodeChars).intern();
					}
				};
				// A fresh system session is created for this run, separate from the one passed to
				// getOrCreateHome.
				ProcedureResult result = ProgrammaticService.createForSession(SessionImpl.createSessionForSystem(repository), dataQualityHome).execute(procedure);
				// The failure is rethrown here, so start-up does not go on without the data set.
				if(result.hasFailed()){
					throw result.getException();
				}
			}
		}
	}

	@Override
	public void handleRepositoryShutdown() {
	}

}
