/*
 * Creates the data lineage home and dataset on demand and appends history records to it.
 * initializeIfNeeded returns early when both the home and the dataset exist; otherwise it gets or
 * creates the home under a system session and, if the dataset is still absent, runs a creation
 * procedure under a new system session. save adds one history record for a WSDL generation, built
 * from the context's user, dataset, home, schema and per-table action configuration plus the WSDL
 * text, inside the caller's session. save needs the dataset to exist, so initializeIfNeeded must
 * run before it.
 */
package com.valbenia.dataservices.util.wsdl;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.CfRepositoryInstallation;
import com.daldador.adaptation.SessionImpl;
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

public class DslEngine {

    public static void initializeIfNeeded(Repository repository) throws OperationException {
        AdaptationHome dataLineageHome = repository.lookupHome(DataLineageHomeSpec.BRANCH);
        // Setup is skipped only when both the home and the dataset are present; a home without the
        // dataset falls through so the dataset gets created.
        if(dataLineageHome != null && dataLineageHome.findAdaptationOrNull(DataLineageHomeSpec.INSTANCE) != null) {
            return;
        }

        dataLineageHome = CfRepositoryInstallation.getOrCreateHome(repository, DataLineageHomeSpec.BRANCH,Profile.ADMINISTRATOR, null, null, SessionImpl.createSessionForSystem(repository));

        // Rechecked on the home just obtained, so the creation procedure runs only when the
        // dataset is still missing.
        if(dataLineageHome.findAdaptationOrNull(DataLineageHomeSpec.INSTANCE) == null) {
            executeAsSys(dataLineageHome, new DslEngine$1(dataLineageHome));
        }
    }

    /**
     * Runs the procedure under a fresh system session for the home's repository; a failed result
     * has its exception rethrown, so failures reach the caller as OperationException.
     */
    private static void executeAsSys(AdaptationHome home, Procedure procedure) throws OperationException {
        SessionImpl session = SessionImpl.createSessionForSystem(home.getRepository());
        ProgrammaticService service = ProgrammaticService.createForSession(session, home);
        ProcedureResult result = service.execute(procedure);
        if (result.hasFailed()) {
            throw result.getException();
        }
    }

    /**
     * Same as executeAsSys, but runs under the session passed in instead of a new system session.
     */
    private static void executeInSession(Session session, AdaptationHome home, Procedure procedure) throws  OperationException {
        ProgrammaticService service = ProgrammaticService.createForSession(session, home);
        ProcedureResult result = service.execute(procedure);
        if (result.hasFailed()) {
            throw result.getException();
        }
    }

    public static void save(Session session, final DslContext context, final String wsdlContent) throws OperationException {
        AdaptationHome home = context.getRepository().lookupHome(DataLineageHomeSpec.BRANCH);
        // Assumes the lineage dataset exists: if it was never created, findAdaptationOrNull
        // returns null and getTable is called on it.
        final AdaptationTable historyTable = home.findAdaptationOrNull(DataLineageHomeSpec.INSTANCE).getTable(DataLineage_1_0._Lineage_History.getPathInSchema());

        executeInSession(session, home, new Procedure() {
            public void execute(ProcedureContext pContext) throws Exception {
                // All privileges are enabled before writing, since the calling session may lack
                // write rights on the history table.
                pContext.setAllPrivileges(true);
                ValueContextForUpdate vcfu = pContext.getContextForNewOccurrence(historyTable);
                // The profile recorded is the user of the context's own session, which need not be
                // the session the procedure runs in.
                vcfu.setValue(context.getSession().getUserReference().format(), DataLineage_1_0._Lineage_History._Profile);
                vcfu.setValue(context.getAdaptationName().getStringName(), DataLineage_1_0._Lineage_History._InstanceReference);
                vcfu.setValue(context.getHomeKey().format(),  DataLineage_1_0._Lineage_History._HomeKey);
                vcfu.setValue(context.getSchema().getCanonicalUniqueName(), DataLineage_1_0._Lineage_History._SchemaKey);
                // One configuration per table context; for example two tables with actions
                // {create, read} and {delete} give a two-element list, each entry holding its own
                // copy of the action list.
                List tableConfiguration = new ArrayList();
                for(Iterator iter = context.tablesContexts(); iter.hasNext();) {
                    DslWSDLActionTableContext tableContext = (DslWSDLActionTableContext) iter.next();
                    DslConfiguration conf = new DslConfiguration();
                    conf.setTablePath(tableContext.getWSDLTableDesc().getTablePath().format());
                    conf.setActions(new ArrayList(tableContext.getActionsContext().actionsAsList()));
                    tableConfiguration.add(conf);
                }
                vcfu.setValue(tableConfiguration, DataLineage_1_0._Lineage_History._WsdlConfiguration);
                vcfu.setValue(wsdlContent, DataLineage_1_0._Lineage_History._Wsdl);
                // Nothing is stored until this call; a failure here comes back through
                // executeInSession as an OperationException.
                pContext.doCreateOccurrence(vcfu, historyTable);
            }
        });
    }
}
