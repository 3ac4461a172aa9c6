package com.valbenia.soap.util.wsdl;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.CfRepositoryInstallation;
import com.daldador.adaptation.ProcedureContextImpl;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.DataLineageHomeSpec;
import com.valbenia.instance.Repository;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.Profile;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.Session;
import com.valbenia.service.ValueContextForUpdate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataLineageEngine {

    public static void initializeIfNeeded(Repository repository) throws OperationException {
        AdaptationHome dataLineageHome = repository.lookupHome(DataLineageHomeSpec.BRANCH);
        if(dataLineageHome != null && dataLineageHome.findAdaptationOrNull(DataLineageHomeSpec.INSTANCE) != null) {
            return;
        }

        dataLineageHome = CfRepositoryInstallation.getOrCreateHome(repository, DataLineageHomeSpec.BRANCH,Profile.ADMINISTRATOR, null, null, SessionImpl.createSessionForSystem(repository));

        if(dataLineageHome.findAdaptationOrNull(DataLineageHomeSpec.INSTANCE) == null) {
            final AdaptationHome home = dataLineageHome;
            executeAsSys(dataLineageHome, new Procedure() {
                private static String[] messageParts = {decodeString(decodeChars("")), decodeString(decodeChars(""))};

                public void execute(ProcedureContext pContext) throws Exception {
                    pContext.setExecutionInformation(messageParts[0] + home.getKey().getName() + messageParts[1]);
                    Adaptation adaptation = pContext.doCreateRoot(DataLineageHomeSpec.SCHEMA_NAME, DataLineageHomeSpec.INSTANCE, Profile.ADMINISTRATOR);
                    pContext.setInstanceActivation(adaptation, true);
                    LabelDescription labelDescription = new LabelDescription();
                    labelDescription.setLocalizedDocumentationsForEBXLocales(CoreMessages.get_DataSet_DataLineage_Label(), null);
                    ((ProcedureContextImpl)pContext).setLocalizedDocumentation(adaptation, labelDescription);
                }

                private static char[] decodeChars(String stringToDecode) {
                    char[] x = stringToDecode.toCharArray();
                    if (x.length < 2) {
                        x[0] ^= 'G';
                    }
                    return x;
                }

                private static String decodeString(char[] chars) {
                    int i = 0;
                    for (int n = chars.length; i < n; i++) {
                        char c = chars[i];
                        int a;
                        switch (i % 5) {
                            case 0:
                                a = 71;
                                break;
                            case 1:
                                a = 27;
                                break;
                            case 2:
                                a = 75;
                                break;
                            case 3:
                                a = 81;
                                break;
                            default:
                                a = 71;
                                break;
                        }
                        chars[i] = ((char)(c ^ a));
                    }
                    return new String(chars).intern();
                }
            });
        }
    }

    private static void executeAsSys(AdaptationHome home, Procedure procedure) throws OperationException {
        SessionImpl session = SessionImpl.createSessionForSystem(home.getRepository());
        ProgrammaticService service = ProgrammaticService.createForSession(session, home);
        ProcedureResult result = service.execute(procedure);
        if (result.hasFailed()) {
            throw result.getException();
        }
    }

    private static void executeInSession(Session session, AdaptationHome home, Procedure procedure) throws  OperationException {
        ProgrammaticService service = ProgrammaticService.createForSession(session, home);
        ProcedureResult result = service.execute(procedure);
        if (result.hasFailed()) {
            throw result.getException();
        }
    }

    public static void save(Session session, final DataLineageContext context, final String wsdlContent) throws OperationException {
        AdaptationHome home = context.getRepository().lookupHome(DataLineageHomeSpec.BRANCH);
        final AdaptationTable historyTable = home.findAdaptationOrNull(DataLineageHomeSpec.INSTANCE).getTable(DataLineage_1_0._Lineage_History.getPathInSchema());

        executeInSession(session, home, new Procedure() {
            public void execute(ProcedureContext pContext) throws Exception {
                pContext.setAllPrivileges(true);
                ValueContextForUpdate vcfu = pContext.getContextForNewOccurrence(historyTable);
                vcfu.setValue(context.getSession().getUserReference().format(), DataLineage_1_0._Lineage_History._Profile);
                vcfu.setValue(context.getAdaptationName().getStringName(), DataLineage_1_0._Lineage_History._InstanceReference);
                vcfu.setValue(context.getHomeKey().format(),  DataLineage_1_0._Lineage_History._HomeKey);
                vcfu.setValue(context.getSchema().getCanonicalUniqueName(), DataLineage_1_0._Lineage_History._SchemaKey);
                List tableConfiguration = new ArrayList();
                for(Iterator iter = context.tablesContexts(); iter.hasNext();) {
                    WSDLActionTableContext tableContext = (WSDLActionTableContext) iter.next();
                    DataLineageConfiguration conf = new DataLineageConfiguration();
                    conf.setTablePath(tableContext.getTablePath().format());
                    conf.setActions(new ArrayList(tableContext.getActionsContext().actionsAsList()));
                    tableConfiguration.add(conf);
                    if(WSDLGenerator.legacyMode) {
                        break;
                    }
                }
                vcfu.setValue(tableConfiguration, DataLineage_1_0._Lineage_History._WsdlConfiguration);
                vcfu.setValue(wsdlContent, DataLineage_1_0._Lineage_History._Wsdl);
                pContext.doCreateOccurrence(vcfu, historyTable);
            }
        });
    }
}
