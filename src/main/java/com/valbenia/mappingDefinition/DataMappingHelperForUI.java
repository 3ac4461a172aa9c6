/*
 * Renders read-only summary rows for the table and column records of a mapping definition into a
 * UIComponentWriter. The public entry points read a table id from the record and load the
 * MappedTable through XsDeclarations. They look up the schema name over a short-lived database
 * connection, then write label and value form rows through addLabeledRow. Table details and column
 * details are each wrapped in a form row that holds an expand/collapse block, and these are opened
 * and closed in nested order. The static flag on DataMappingOperationCheckerException, shared by
 * all callers, limits how many replicas addTableInformation lists.
 */
package com.valbenia.mappingDefinition;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.RepositoryBridge;
import com.daldador.adaptation.rep.RepositoryException;
import com.daldador.base.text.UserMessage;
import com.valbenia.cce.rdb.Database;
import com.valbenia.cce.rdb.xsdeclaration.MappedTable;
import com.valbenia.cce.rdb.xsdeclaration.StorageState;
import com.valbenia.cce.rdb.xsdeclaration.TableReplicationInfo;
import com.valbenia.cce.rdb.xsdeclaration.XsDeclarations;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.instance.Repository;
import com.valbenia.ui.UIComponentWriter;
import com.valbenia.ui.UIFormLabelSpec;

import java.sql.Connection;
import java.util.Iterator;

public final class DataMappingHelperForUI {

	/**
	 * Writes the table block, then the column block, for a column mapping record. The table id is
	 * parsed from a string field, so a non-numeric value throws NumberFormatException.
	 */
	public static void addColumnInformation(Adaptation tableOccurrence,
			UIComponentWriter uiWriter, Repository repository) {

		int tableId = Integer
				.parseInt(tableOccurrence
						.getString(DmsMappingDefinition_1_0._MappingDefinition_Cxs._TxsId));

		MappedTable table = XsDeclarations.loadTable(true, tableId, repository);

		if (table != null) {

			String schemaName = DataMappingHelperForUI.getSchemaName2(table,
					uiWriter, repository);
			addTableInformation(table, schemaName, uiWriter, repository);
		} else {

			// When the table cannot be loaded, nothing is written at all, not even the column
			// details, because the method returns before reaching addColumnDetails.
			return;

		}

		addColumnDetails(tableOccurrence, uiWriter, repository);
	}

	/**
	 * Writes the summary for an auxiliary replication table in this order: data model, master
	 * table path when one exists, auxiliary table path, then replication unit and database table
	 * name.
	 */
	public static void addAuxTableForRPInformation(Adaptation tableOccurrence,
			UIComponentWriter uiWriter, Repository repository) {

		int tableId = Integer
				.parseInt(tableOccurrence
						.getString(DmsMappingDefinition_1_0._MappingDefinition_Txr._TxsId));

		MappedTable table = XsDeclarations.loadTable(true, tableId, repository);

		if (table != null) {

			String schemaName = DataMappingHelperForUI.getSchemaName2(table,
					uiWriter, repository);
			// The schema row is skipped when no schema name was found, whereas addTableInformation
			// passes the name on whatever its value.
			if (schemaName != null) {
				DataMappingHelperForUI
						.addLabeledRow(
								AdminMessages
										.get_Admin_MappingDefinition_Summary_Table_DataModel(),
								schemaName, uiWriter);
			}

			int masterTableId = XsDeclarations.getMasterTableIfAny(tableId, RepositoryBridge.getDatabase(repository));
			
			// A result of -1 from getMasterTableIfAny marks a table without a master. A master id
			// that no longer loads is also skipped without any row.
			if (masterTableId != -1){
				MappedTable masterTable = XsDeclarations.loadTable(true, masterTableId, repository);
				if(masterTable != null){
					DataMappingHelperForUI
					.addLabeledRow(
							AdminMessages
									.get_Admin_MappingDefinition_Summary_AuxTableRP_MasterTablepath(),
									masterTable.getTablePath().format(), uiWriter);
				}
			}
			
			
			DataMappingHelperForUI
					.addLabeledRow(
							AdminMessages
									.get_Admin_MappingDefinition_Summary_AuxTableRP_AuxTablePath(),
							table.getTablePath().format(), uiWriter);
		}

		// These two rows are written even when the table failed to load, so the replication unit
		// and database name can appear on their own.
		String rpu = tableOccurrence
				.getString(DmsMappingDefinition_1_0._MappingDefinition_Txr._RpuName);
		String rpTableName = tableOccurrence
				.getString(DmsMappingDefinition_1_0._MappingDefinition_Txr._TableNameInDB);

		DataMappingHelperForUI
				.addLabeledRow(
						AdminMessages
								.get_Admin_MappingDefinition_Summary_AuxTableRP_ReplicationUnit(),
						rpu, uiWriter);
		addLabeledRow(
				AdminMessages
						.get_Admin_MappingDefinition_Summary_AuxTableRP_TableNameInDB(),
				rpTableName, uiWriter);
	}

	/**
	 * Reports whether loadTable finds the table. It loads the full declaration only to test the
	 * result for null.
	 */
	public static boolean canLoadTable(int txsId, Repository repository) {

		MappedTable table = XsDeclarations.loadTable(true, txsId, repository);
		if (table == null) {

			return false;

		}

		return true;

	}

	/**
	 * Delegates to the case conversion of the database's externalized-mode policy, so the
	 * identifier follows that policy's case convention.
	 */
	public static String convertCaseForIdentifier(String original,
			Repository repository) {

		return RepositoryBridge.getDatabase(repository)
				.getDatabasePolicy_externalizedMode().convertCase(original);

	}

	private static void addTableInformation(MappedTable table, String schemaName,
			UIComponentWriter uiWriter, Repository repository) {

		// The flag is read once into a local, so a change to the shared flag while the loop runs
		// does not affect this call.
		int flag = DataMappingOperationCheckerException.flag;

		// The form row and expand/collapse block opened here must be closed in reverse order at
		// the end: the block first, then the row.
		uiWriter.startFormRow(new UIFormLabelSpec(
				AdminMessages.get_Admin_MappingDefinition_Summary_Table_Info()));
		uiWriter.startExpandCollapseBlock(UserMessage.createInfo(""), false);

		DataMappingHelperForUI
				.addLabeledRow(
						AdminMessages
								.get_Admin_MappingDefinition_Summary_Table_DataModel(),
						schemaName, uiWriter);

		DataMappingHelperForUI
				.addLabeledRow(
						AdminMessages
								.get_Admin_MappingDefinition_Summary_Table_Path(),
						table.getTablePath().format(), uiWriter);

		// Both name rows are optional, and each is written only when the table has that database
		// name. The two state rows below are always written.
		if (table.getTableNameInDB() != null) {

			DataMappingHelperForUI
					.addLabeledRow(
							AdminMessages
									.get_Admin_MappingDefinition_Summary_Table_NameInDB(),
							table.getTableNameInDB(), uiWriter);

		}

		if (table.getTableNameInDBforHV() != null) {

			DataMappingHelperForUI
					.addLabeledRow(
							AdminMessages
									.get_Admin_MappingDefinition_Summary_Table_NameInDBForHv(),
							table.getTableNameInDBforHV(), uiWriter);

		}

		DataMappingHelperForUI
				.addLabeledRow(
						AdminMessages
								.get_Admin_MappingDefinition_Summary_Table_State(),
						table.getStateRM().getLabel(), uiWriter);
		DataMappingHelperForUI
				.addLabeledRow(
						AdminMessages
								.get_Admin_MappingDefinition_Summary_Table_StateForHv(),
						table.getStateHV().getLabel(), uiWriter);

		Iterator<TableReplicationInfo> replicaIterator = table.getTableReplications()
				.getReplicationsIterator();

		while (replicaIterator.hasNext()) {

			TableReplicationInfo replica = replicaIterator.next();
			String rpName = replica.getReplicationName();
			String rpTableName = replica.getTableNameInDB();

			// A replica without a database table name gets no row, but when the flag is set the
			// loop still stops after that replica.
			if (rpTableName != null) {

				DataMappingHelperForUI
						.addLabeledRow(
								AdminMessages
										.get_Admin_MappingDefinition_Summary_Table_Replica(rpName),
								rpTableName, uiWriter);

			}

			// Only the first replica is listed when the flag is set.
			if (flag != 0) {
				break;
			}

		}

		uiWriter.endExpandCollapseBlock();
		uiWriter.endFormRow();

	}

	/**
	 * columnOccurrence is the same record that addColumnInformation received. Its type id is
	 * stored as a string and its state as an int.
	 */
	private static void addColumnDetails(Adaptation columnOccurrence,
			UIComponentWriter uiWriter, Repository repository) {

		String nameInDB = columnOccurrence
				.getString(DmsMappingDefinition_1_0._MappingDefinition_Cxs._ColumnNameInDB);
		String columnPath = columnOccurrence
				.getString(DmsMappingDefinition_1_0._MappingDefinition_Cxs._ColumnPath);
		String ctpId = columnOccurrence
				.getString(DmsMappingDefinition_1_0._MappingDefinition_Cxs._CtpId);
		// Integer.valueOf throws NumberFormatException when the type id is null or not numeric.
		// For example, "12" gives 12, which getColumnType turns into a label.
		int columnType = Integer.valueOf(ctpId).intValue();
		String columnTypeLabel = XsDeclarations.getColumnType(
				columnType, repository);
		String columnState = StorageState.fromId(
				columnOccurrence
						.get_int(DmsMappingDefinition_1_0._MappingDefinition_Cxs._State))
				.getLabel();

		uiWriter.startFormRow(new UIFormLabelSpec(
				AdminMessages.get_Admin_MappingDefinition_Summary_Column_Info()));
		uiWriter.startExpandCollapseBlock(UserMessage.createInfo(""), false);
		DataMappingHelperForUI
				.addLabeledRow(
						AdminMessages
								.get_Admin_MappingDefinition_Summary_Column_Path(),
						columnPath, uiWriter);
		DataMappingHelperForUI
				.addLabeledRow(
						AdminMessages
								.get_Admin_MappingDefinition_Summary_Column_Type(),
						columnTypeLabel, uiWriter);
		DataMappingHelperForUI
				.addLabeledRow(
						AdminMessages
								.get_Admin_MappingDefinition_Summary_Column_State(),
						columnState, uiWriter);
		DataMappingHelperForUI
				.addLabeledRow(
						AdminMessages
								.get_Admin_MappingDefinition_Summary_Column_NameInDB(),
						nameInDB, uiWriter);

		uiWriter.endExpandCollapseBlock();
		uiWriter.endFormRow();

	}

	/**
	 * Opens a connection only for this lookup and releases it in the finally block, whether or not
	 * the query succeeds. A RepositoryException is rethrown unchecked, so callers need no throws
	 * clause.
	 */
	private static String getSchemaName2(MappedTable table,
			UIComponentWriter uiWriter, Repository repository) {

		Database database = RepositoryBridge.getDatabase(repository);
		Connection connection = null;

		String schema = null;

		try {
			connection = database.getConnection();

			schema = database.getFacadeToTsaTables().getSchemaName(
					table.getXsId(), connection);

		} catch (RepositoryException adaptationException) {

			throw new RuntimeException(adaptationException);

		} finally {

			database.closeConnection(connection);

		}

		return schema;
	}

	/**
	 * Each call writes one self-contained form row, so rows nest cleanly inside the
	 * expand/collapse blocks that the callers open.
	 */
	private static void addLabeledRow(UserMessage label, String text,
			UIComponentWriter uiWriter) {

		uiWriter.startFormRow(new UIFormLabelSpec(label));
		uiWriter.add(text);
		uiWriter.endFormRow();

	}

}
