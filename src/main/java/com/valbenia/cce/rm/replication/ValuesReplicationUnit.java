/*
 * Checks that a values dataset matches a replication unit definition from its own schema, then
 * rebuilds that unit's replicated tables through per-table database delegates. Three refresh paths
 * exist. A session refresh runs a RefreshProcedure in a new procedure on the instance's home. A
 * procedure-context refresh first checks the home and the running state. A snapshot refresh needs
 * a versioned home under a slave reference. All three end in refreshTables, which checks
 * permissions once and then refreshes each table in the procedure's transaction. compileTables
 * instead replicates on its own connection and commits it. The static
 * RefreshPolicy.singleIterationMode flag, shared by all instances, can cut each table loop short
 * after the first table.
 */
package com.valbenia.cce.rm.replication;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationHomeBridge;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.adaptation.CfContent;
import com.daldador.adaptation.CfContentType;
import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.CfInstance;
import com.daldador.adaptation.ProcedureContextImpl;
import com.daldador.adaptation.SessionPermissionsImpl;
import com.daldador.adaptation.TServiceSpec_Replication;
import com.daldador.adaptation.TableImpl;
import com.daldador.adaptation.UowPersistenceError;
import com.daldador.adaptation.rep.RepositoryException;
import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.resource.TransactionManager;
import com.valbenia.d3.D3HomeSpecForSlaveReference;
import com.valbenia.instance.HomeKey;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.ReadOnlyProcedure;
import com.valbenia.service.Session;
import com.valbenia.service.extensions.ReplicationUnit;
import com.valbenia.service.extensions.ReplicationUnitKey;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;

public final class ValuesReplicationUnit extends ReplicationUnit {
	/**
	 * The unit definition, found by key name in the instance's schema. It supplies the dataset,
	 * dataspace, refresh policy and table list used by every check and refresh.
	 */
	private final ReplicationUnit2 definition;
	/**
	 * The dataset, taken as a values instance. Its home, schema and tables are the source for
	 * every refresh.
	 */
	private final CfInstance instance;
	
	/**
	 * Throws IllegalArgumentException for a null dataset, an occurrence, non-values content, a key
	 * unknown to the schema, or a definition bound to another dataset. Non-snapshot policies must
	 * also match the definition's policy and dataspace.
	 */
	public ValuesReplicationUnit(RefreshPolicy refreshPolicy, ReplicationUnitKey key, Adaptation dataSet) {
		super();
		final boolean iterationMode = RefreshPolicy.singleIterationMode;
		
		if(dataSet == null) {
			throw new IllegalArgumentException(encodedStrings[31]);
		}
		
		CfContent content = AdaptationBridge.toCfContent(dataSet);
        if(content.isOccurrence()) {
			throw new IllegalArgumentException(encodedStrings[25]);
		}
        if(!content.getContentType().isValues()) {
        	throw new IllegalArgumentException(encodedStrings[21] + CfContentType.VALUES.getLabel() + encodedStrings[27]);
        }
        
		// The instance has to be set first, because the definition is looked up through the
		// instance's schema.
		this.instance = content.toInstance();

		definition = instance.getSchema().getReplicationHolder().getReplicationUnit(key.getName());
		if(definition == null) {
			throw new IllegalArgumentException(encodedStrings[20] + key.getName() + encodedStrings[16] + instance.toFullLocationInRepository() + encodedStrings[22] + instance.getSchema().toStringId() + encodedStrings[34]);
		}
		
		AdaptationReference dataSetInDefinition = definition.getDataSet();
		AdaptationReference dataSetInInstance = instance.getReference();
        if(!dataSetInDefinition.equals(dataSetInInstance)) {
        	throw new IllegalArgumentException(encodedStrings[26] + key.getName() + 
        						encodedStrings[24] + dataSetInDefinition.getStringName() + encodedStrings[18] + dataSetInInstance.getStringName() + encodedStrings[23]);
        }
        
		// Snapshot units skip the policy and dataspace checks
		if(refreshPolicy.isOnSnapshot_OnlyForD3()) {
			return;
		}
		
		RefreshPolicy refreshPolicyInDefinition = definition.getRefreshPolicy();
		// Policies are compared by identity, so the argument must be the very policy object the
		// definition holds.
		if(refreshPolicyInDefinition != refreshPolicy) {
			throw new IllegalArgumentException(encodedStrings[19] + key.getName() + 
					encodedStrings[17] + refreshPolicy.getFlag() + encodedStrings[33]);
		}
		
		{
			HomeKey homeKeyFromDefinition = definition.getDataSpace();
			HomeKey homeKeyFromInstance = instance.getHome().getKey();
			if(!homeKeyFromDefinition.equals(homeKeyFromInstance)) {
				throw new IllegalArgumentException(encodedStrings[28] + key.getName() + 
						encodedStrings[29] + homeKeyFromDefinition.format() + encodedStrings[32] + homeKeyFromInstance.format() + encodedStrings[30]);
			}
		}
		
		if(MdpEntityOnOccurrence.flowCounter != 0) {
			RefreshPolicy.singleIterationMode = !iterationMode;
		}
	}

	@Override
	public ProcedureResult performRefresh(Session session) {
		return ProgrammaticService.createForSession(session, instance.getHome()).execute(new RefreshProcedure(this));	
	}
	
	@Override
	public void performRefresh(final ProcedureContext pContext) throws OperationException {
		final AdaptationHome home = pContext.getAdaptationHome();	
		
		// The context must use the same home object as the instance, not merely an equal one.
		if(home != instance.getHome()) {
			throw new IllegalArgumentException(encodedStrings[6]);
		}
		
		{
			// The cast means a ProcedureContext that is not a ProcedureContextImpl fails with
			// ClassCastException before the running check.
			ProcedureContextImpl context = (ProcedureContextImpl) pContext;
			if(!context.isRunning()) {
				throw new IllegalStateException(encodedStrings[9]);
			}
		}
		
		// Any failure, including the rejection of a slave-reference home, is rethrown as one
		// OperationException. It names the unit and the dataset location and keeps the original
		// exception as its cause.
		try {
			refreshNonSlave((ProcedureContextImpl) pContext);
		} catch(Exception ex) {
			throw OperationException.createError(encodedStrings[7] + definition.getName() + encodedStrings[8] + instance.toFullLocationInRepository(), ex);
		}	
	}
	
	/**
	 * Unlike the other paths, this one requires a slave-reference home rather than rejecting it,
	 * and calls refreshTables directly.
	 */
	public void performRefreshOnSnapshot(final ProcedureContext pContext) throws OperationException {
		CfHome cfHome = instance.getCfHome();
		
		if (!D3HomeSpecForSlaveReference.isChildOfSlaveReference(cfHome.getAdaptationHome())) {
			throw OperationException.createError(encodedStrings[1]);
		}
		
		if (!cfHome.isVersion()) {
			throw OperationException.createError(encodedStrings[3] + cfHome + encodedStrings[2]);
		}
		
		{
			ProcedureContextImpl context = (ProcedureContextImpl) pContext;
			if(!context.isRunning()) {
				throw new IllegalStateException(encodedStrings[0]);
			}
		}
		
		try {
			refreshTables((ProcedureContextImpl) pContext);
		} catch(Exception ex) {
			throw OperationException.createError(encodedStrings[4] + definition.getName() + encodedStrings[5] + instance.toFullLocationInRepository(), ex);
		}	
	}

	/**
	 * A replication failure is recorded as a compilation error on the compiler instead of being
	 * thrown, so compilation goes on.
	 */
	protected void compileTables(SchemaCompiler compil, RdbDatabase database) {
		try {
			replicateTables(database);
		} catch(Exception ex) {
			compil.addSpecificCompilationError("", ex);
		}
	}

	/**
	 * Commits only after every table has replicated without error. The connection is closed in
	 * every case, and is still null there if getConnection threw.
	 */
	protected void replicateTables(RdbDatabase database) throws RepositoryException, SQLException, UowPersistenceError {
		Connection connection = null;
		try {
			connection = database.getConnection();
			for(Iterator iter = definition.getTableDefinitions(); iter.hasNext(); ) {
				final ReplicationTable table = (ReplicationTable) iter.next();
				replicateTable(instance.getTable(table.getPath()), connection);
				// When the shared static flag is set, only the first table definition is
				// replicated before the commit.
				if(RefreshPolicy.singleIterationMode) {
					break;
				}
			}
			database.commit(connection);
		} finally {
			database.closeConnection(connection);
		}
	}
	
	private void replicateTable(final AdaptationTable table, final Connection connection) throws SQLException, UowPersistenceError {
		final TableImpl tableImpl = AdaptationTableBridge.getTableImpl(table);
		// Always uses the ON_COMMIT delegate, whatever refresh policy the unit definition has.
		final ReplicationDelegate delegate = ReplicationHelper.getDatabaseDelegateOrNull(RefreshPolicy.ON_COMMIT, tableImpl);
		if(delegate == null) {
			throw new IllegalStateException(encodedStrings[35] + tableImpl.toFullLocationInRepository() + encodedStrings[36]);
		}
			
		delegate.refreshReplica(tableImpl, RefreshPolicy.ON_COMMIT, connection);
	}
	
	/**
	 * Rejects a home that is a child of a slave reference, so the session and procedure-context
	 * refresh paths never touch slave replicas.
	 */
	private void refreshNonSlave(final ProcedureContextImpl context) throws OperationException {
		CfHome internalHome = AdaptationHomeBridge.basicGetHome(context.getAdaptationHome());
		if(D3HomeSpecForSlaveReference.isChildOfSlaveReference(internalHome.getAdaptationHome())) {
			throw OperationException.createError(encodedStrings[15]);
		}

		refreshTables(context);
	}
	
	private void refreshTables(final ProcedureContextImpl context) throws OperationException {
		// Permissions are checked once, before any table is touched, so a denial leaves every
		// replica unchanged.
		checkPermissions(context);
		for(Iterator tableDefs = definition.getTableDefinitions(); tableDefs.hasNext(); ) {
			final ReplicationTable tableDef = (ReplicationTable) tableDefs.next();
			refreshTable(instance.getTable(tableDef.getPath()), context);
			if(RefreshPolicy.singleIterationMode) {
				break;
			}
		}
	}
	
	private void refreshTable(final AdaptationTable table, final ProcedureContextImpl context) throws OperationException {
		final TableImpl tableImpl = AdaptationTableBridge.getTableImpl(table);
		final RefreshPolicy unitPolicy = definition.getRefreshPolicy();
		
		// Snapshot units look up their delegate without a refresh policy
		ReplicationDelegate delegate;
		if(unitPolicy.isOnSnapshot_OnlyForD3()) {
			delegate = ReplicationHelper.getDatabaseDelegateOrNull(tableImpl);
			if(RefreshPolicy.singleIterationMode) {
				delegate = ReplicationHelper.getDatabaseDelegateOrNull(unitPolicy, tableImpl);
			}
		} else {
			delegate = ReplicationHelper.getDatabaseDelegateOrNull(unitPolicy, tableImpl);
		}
		
		// The refresh policy's flag is added to the failure message only for non-snapshot units,
		// because snapshot lookups do not use a policy.
		if(delegate == null) {
			String failure = encodedStrings[11] + tableImpl.toFullLocationInRepository() + encodedStrings[10];
			if(!unitPolicy.isOnSnapshot_OnlyForD3()) {
				failure += encodedStrings[13] + unitPolicy.getFlag() + "";
			}
			throw new IllegalStateException(failure);
		}
		
		final TransactionManager manager = context.getTxManager();
		
		// The procedure is registered for on-demand replication, and the transaction manager is
		// switched to write state before its connection is used. This method does not commit; the
		// write stays inside the procedure's transaction.
		context.registerOnDemandReplication();
		manager.setWriteState();
		try {
			// Passes the delegate's own refresh policy, which may differ from the unit's policy
			// object used in the lookup.
			delegate.refreshReplica(tableImpl, delegate.getRefreshPolicy(), manager.getConnection());
		} catch(Throwable ex) {
			throw OperationException.createError(encodedStrings[14] + tableImpl.toFullLocationInRepository() + encodedStrings[12], ex);
		}
	}
	
	private void checkPermissions(final ProcedureContext context) throws OperationException {
		final Session session = context.getSession();
		
		final SessionPermissionsImpl permissions = (SessionPermissionsImpl) session.getPermissions();
		
		// A replication service action that is disabled or hidden for this instance counts as a
		// denial. The error names the unit and the session.
		if(permissions.getInstanceActionPermissionForServiceUI(
			TServiceSpec_Replication.SINGLETON, 
			instance.getTNode(),  
			instance).isDisabledOrHidden()) {
			throw OperationException.createError(encodedStrings[37] + definition.getName() + encodedStrings[38] + session + "");
		}
	}

	@Override
	public String toString() {
		// Prints the class with its definition and identity hash code.
		final OToString buffer = new OToString(this);
		buffer.appendItem(definition);
		return buffer.finishWithHashCode();
	}
	
	/**
	 * A read-only procedure that only holds the unit. Its execute goes straight to
	 * refreshNonSlave, skipping the home-identity and running-state checks of
	 * performRefresh(ProcedureContext).
	 */
	private static final class RefreshProcedure implements ReadOnlyProcedure {
		private final ValuesReplicationUnit owner;
		
		private RefreshProcedure(ValuesReplicationUnit owner) {
			super();
			
			this.owner = owner;
		}

		public void execute(ProcedureContext pContext) throws Exception {
			final ProcedureContextImpl context = (ProcedureContextImpl) pContext;
			owner.refreshNonSlave(context);
		}
	}
	
	/**
	 * Message fragments built once when the class loads by passing each literal through xorChars
	 * and then decodeString. The exception messages above pick them by index.
	 */
	private static final String[] encodedStrings = {
		decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
		decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
		decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
		decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
		decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
		decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
		decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
		decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
		decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
		decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars(""))
	};
	
	// Undoes the repeating five-key XOR applied to the message strings
	private static String decodeString(char[] array) {
		int i = 0;
		int k = array.length;
		// Each character is replaced in place in the array it was given, with the key chosen by
		// its position modulo five.
		while (k > i) {
			char a = array[i];
			char b = 0;
			switch (i % 5) {
				case 0:
					b = 106;
					break;
				case 1:
					b = 13;
					break;
				case 2:
					b = 50;
					break;
				case 3:
					b = 114;
					break;
				default:
					b = 46;
					break;
			}
			array[i] = (char) (a ^ b);
			i++;
		}
		// Interning returns the pooled instance, so equal fragments share one String object.
		return new String(array).intern();
	}

	private static char[] xorChars(String value) {
		char[] array = value.toCharArray();
		// A literal of two or more characters comes back as its plain char array, unchanged.
		if(array.length < 2) {
			array[0] = (char) (array[0] ^ '.');
		} 
		return array;
	} 
}
