/*
 * Holds the user session and the dataset for one lineage operation, the table contexts gathered
 * for it, and permission checks for each table. The session is created for the given user in the
 * dataset's repository at construction and is reused by every check. Tables are resolved against
 * the dataset from each table context's path.
 */
package com.valbenia.soap.util.wsdl;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class DataLineageContext {

    private final SessionImpl session;
    private final Adaptation dataSet;
    /**
     * A HashSet, so table contexts that are equal by equals are kept once, and tablesContexts
     * iterates them in no fixed order.
     */
    private final Set actionTablesContexts = new HashSet();

    public DataLineageContext(UserReference user, Adaptation dataset) {
        this.session = SessionImpl.createSession(user, dataset.getHome().getRepository());
        this.dataSet = dataset;
    }

    public void addTableContext(WSDLActionTableContext tableContext) {
        actionTablesContexts.add(tableContext);
    }

    /**
     * Create needs read-write access to the table's dataset and an enabled create-root-occurrence
     * action; if either is false, create is denied.
     */
    public boolean isCreateAllowed(AdaptationTable table) {
        return session.getPermissionsImpl().getAdaptationAccessPermission(table.getContainerAdaptation()).isReadWrite()
                && session.getPermissionsImpl().getTableActionPermissionToCreateRootOccurrence(table).isEnabled();
    }

    /**
     * A table counts as readable unless its node is hidden; the permission is evaluated against
     * this context's dataset, not the table's container.
     */
    public boolean isReadAllowed(AdaptationTable table) {
        return !session.getPermissionsImpl().getNodeAccessPermission(table.getTableNode(), dataSet).isHidden();
    }

    /**
     * Update has no action check of its own: read-write access to the dataset plus readability are
     * enough.
     */
    public boolean isUpdateAllowed(AdaptationTable table) {
        return session.getPermissionsImpl().getAdaptationAccessPermission(table.getContainerAdaptation()).isReadWrite()
                && isReadAllowed(table);
    }

    /**
     * Delete mirrors create, using the delete-occurrence action permission instead.
     */
    public boolean isDeleteAllowed(AdaptationTable table) {
        return session.getPermissionsImpl().getAdaptationAccessPermission(table.getContainerAdaptation()).isReadWrite()
                && session.getPermissionsImpl().getTableActionPermissionToDeleteOccurrence(table).isEnabled();
    }

    protected AccessPermission getTNodeAccessPermission(TNode node) {
        return session.getPermissionsImpl().getNodeAccessPermissionWithoutAccessRules(node, dataSet);
    }

    protected Iterator tablesContexts() {
        return actionTablesContexts.iterator();
    }

    /**
     * The path from the table context is resolved against this context's dataset.
     */
    public AdaptationTable getTable(WSDLActionTableContext context) {
        return dataSet.getTable(context.getTablePath());
    }

    public HomeKey getHomeKey() {
        return dataSet.getHome().getKey();
    }

    public AdaptationName getAdaptationName() {
        return dataSet.getAdaptationName();
    }

    public Repository getRepository() {
        return dataSet.getHome().getRepository();
    }

    public Session getSession() {
        return session;
    }

    public Schema getSchema() {
        return AdaptationBridge.getHead(dataSet).getSchema();
    }
}
