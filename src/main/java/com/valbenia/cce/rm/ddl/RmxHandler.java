package com.valbenia.cce.rm.ddl;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.CfInstance;
import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.TableImpl;
import com.daldador.adaptation.TableSizeEstimation;
import com.daldador.adaptation.UnitOfWork;
import com.daldador.adaptation.UowCfDelete;
import com.daldador.adaptation.UowPersistenceError;
import com.daldador.adaptation.ContentDataSource;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.icc.TupleRevisionEntity;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.StatementTemplate;
import com.valbenia.cce.rdb.resource.TransactionManager;
import com.valbenia.cce.rdb.rqe.CompositePredicate;
import com.valbenia.cce.rdb.rqe.Joins;
import com.valbenia.cce.rdb.rqe.Expressions;
import com.valbenia.cce.rdb.rqe.Query;
import com.valbenia.cce.rdb.rqe.ColumnRef;
import com.valbenia.cce.rdb.rqe.TableRef;
import com.valbenia.cce.rdb.rqe.Predicates;
import com.valbenia.cce.rdb.xsmapping.ColumnMapping;
import com.valbenia.cce.rm.AbstractTableAccessor;
import com.valbenia.cce.rm.RecordOccurrence;
import com.valbenia.cce.rm.RdbRequestResult;
import com.valbenia.cce.rm.RecordRevision;
import com.valbenia.cce.rm.RdbTable;
import com.valbenia.cce.rm.ExternalizedTableDelegate;
import com.valbenia.instance.RepositoryAccessException;
import com.valbenia.service.OperationException;
import com.valbenia.service.UserReference;

import java.sql.ResultSet;
import java.sql.SQLException;

final class RmxHandler extends AbstractTableAccessor {

	private final HomeCache persister;

	private final StatementTemplate insertStatement;

	/**
	 * The SQL update statement used to update the entity.
	 */
	private final StatementTemplate updateStatement;

	/**
	 * The SQL statement used to check whether a revision row exists.
	 */
	private final StatementTemplate selectStatement;

	protected RmxHandler(final ExternalizedTableDelegate rmx) {
		super(rmx);
		this.persister = new HomeCache(rmx);

		this.insertStatement = new StatementTemplate(
				encodedStrings[32] + this.getTableName2() + encodedStrings[26] + StringUtils.joinList(this.getMapping().getAllColumnNamesAsList(this), encodedStrings[19]) + encodedStrings[35] + buildPlaceholders());

		this.updateStatement = new StatementTemplate(
				encodedStrings[27] + this.getTableName2() + encodedStrings[20] + this.getMapping().getSQLQueryColumnsForUpdate(this) + encodedStrings[30] + this.getMapping().getPredicateOverKeyFields() + encodedStrings[34] + encodedStrings[33] + encodedStrings[21]);

		final StringBuilder sql = new StringBuilder(50);
		sql.append(encodedStrings[31]);
		sql.append(encodedStrings[24]);
		sql.append(encodedStrings[29]);
		sql.append(this.getTableName2());
		sql.append(encodedStrings[22]);
		sql.append(encodedStrings[23]);
		sql.append(encodedStrings[28]);
		sql.append(encodedStrings[25]);
		sql.append(this.getMapping().getPredicateOverKeyFields());
		this.selectStatement = new StatementTemplate(sql.toString());
	}

	private String getRevisionTableName() {
		return this.persister.getRecordTable().getTableName();
	}

	private String getEntityTableName() {
		return this.persister.getRootImages().getTableName();
	}

	@Override
	protected boolean isIdentityKeyed() {
		return false;
	}

	@Override
	protected boolean isCountable() {
		return true;
	}

	@Override
	protected int getColumnCount() {
		return 5;
	}

	@Override
	protected StatementTemplate getInsertResource() {
		return this.insertStatement;
	}

	@Override
	protected StatementTemplate getUpdateResource() {
		return this.updateStatement;
	}

	@Override
	protected StatementTemplate getDeleteResource() {
		throw new UnsupportedOperationException("");
	}

	@Override
	protected void preload(final RdbTable tableImpl) {
		final CfInstance container = tableImpl.getContainer();
		final int uowRevisionId = container.getRevision().getRevisionOrImageId();
		final TransactionManager txManager = getTableDefinition().getDatabase().getTxManager(tableImpl);

		this.persister.prepareHomeImage(container.getCfHome(), uowRevisionId, txManager);
	}

	@Override
	protected int applyUnitOfWork(final RdbTable tableImpl, final UnitOfWork uow, final TransactionManager txManager) throws OperationException {
		return this.persister.getImageIdForInstance(tableImpl.getContainer(), uow, txManager);
	}

	@Override
	protected TableSizeEstimation estimateSize(final RdbTable tableImpl) {
		return TableSizeEstimation.newAccurate(true, System.currentTimeMillis(), this.countRows(tableImpl));
	}

	// INSERT
	// -------------------------------------------------------------------------

	@Override
	protected void persistRecord(final String rootKey, final CfOccurrence occurrence, final TransactionManager txManager) throws UowPersistenceError {
		PreparedStatementWrapper st = null;
		try {
			st = this.insertStatement.getPreparedStatement(txManager.getConnectionForUpdate());
			final TupleRevisionEntity revision = occurrence.getRevisionEntityAsTuple();
			int arg = 1;
			st.setInt(arg++, revision.getRevisionOrImageId());
			st.setString(arg++, rootKey);
			final UserReference lastUser = revision.getLastUser();
			st.setString(arg++, lastUser != null ? lastUser.getUserId() : null);
			st.setString(arg++, revision.getUUID().format());
			st.setLong(arg++, revision.getTimeOfLastModificationAsLong());
			this.getMapping().feedStatementForInsert(revision, arg, st);

			st.executeUpdate();
		} catch (SQLException e) {
			throw new UowPersistenceError(encodedStrings[18] + occurrence.getTableImpl().toStringId() + "", e);
		} finally {
			getTableDefinition().getDatabase().closePreparedStatement(st);
		}
	}

	@Override
	protected void saveRecord(final String rootKey, final CfOccurrence occurrence, final TransactionManager txManager) throws UowPersistenceError {
		PreparedStatementWrapper st = null;
		try {
			st = this.updateStatement.getPreparedStatement(txManager.getConnectionForUpdate());
			final TupleRevisionEntity revision = occurrence.getRevisionEntityAsTuple();
			int arg = 1;
			st.setInt(arg++, revision.getRevisionOrImageId());
			st.setString(arg++, rootKey);
			final UserReference lastUser = revision.getLastUser();
			st.setString(arg++, lastUser != null ? lastUser.getUserId() : null);
			st.setLong(arg++, revision.getTimeOfLastModificationAsLong());

			arg = this.getMapping().feedStatementForUpdate(revision, arg, st);
			st.setInt(arg, revision.getRevisionOrImageId());
			final int count = st.executeUpdate();
			if (count != 1) {
				throw new IllegalStateException(count + encodedStrings[37] + st.toStringId() + "");
			}
		} catch (SQLException e) {
			throw new UowPersistenceError(encodedStrings[36] + occurrence.getTableImpl().toStringId() + "", e);
		} finally {
			getTableDefinition().getDatabase().closePreparedStatement(st);
		}
	}

	@Override
	protected void deleteOccurrence(final CfOccurrence content, final UowCfDelete uow, final TransactionManager txManager) throws OperationException, UowPersistenceError {
		final RecordRevision entity = ((RecordOccurrence) content).getData();
		final int oldId = entity.getRevisionOrImageId();
		final int newId = this.persister.getImageIdForInstance(content.getContainerInstance(), uow, txManager);

		entity.tx_setRecordAsDeleted(newId, uow);
		// The row is updated in place when the image id is unchanged, otherwise a new row is written
		if (newId == oldId) {
			saveWithAggregates("", content, txManager);
		} else {
			persistAll("", content, txManager);
		}
		insertAggregatedLists(content, txManager);
	}

	@Override
	protected void deleteRecords(final RdbTable tableImpl, final TransactionManager txManager, final UowCfDelete uow) {
		final TransactionManager.ConnectionState originalConnectionState = txManager.getState();
		PreparedStatementWrapper st = null;
		RequestResult rr = null;
		try {
			txManager.setWriteState();
			rr = tableImpl.getAdaptationTable().createRequestResult(null);
			Adaptation adaptation;
			while ((adaptation = rr.nextAdaptation()) != null) {
				deleteOccurrence((RecordOccurrence) AdaptationBridge.toCfContent(adaptation), uow, txManager);
			}
		} catch (final Exception exception) {
			throw this.getTableDefinition().createRepositoryAccessException(exception);
		} finally {
			try {
				getTableDefinition().getDatabase().closePreparedStatement(st);
				if (rr != null) {
					rr.close();
				}
			} catch (Exception e1) {
				throw e1;
			}
			txManager.manageConnectionAfterLocalUse(originalConnectionState);
		}
	}

	// DIFFERENTIAL
	// -------------------------------------------------------------------------

	@Override
	protected void mergeRecords(final RdbTable original, final RdbTable modified, final ContentDataSource diffSource) {
		new RecordSynchronizer(this, this.persister, this.getTableDefinition().getDatabase()).compareAndSync(original, modified, diffSource);
	}

	@Override
	protected void persistOccurrence(final CfOccurrence content, final TransactionManager txManager) throws UowPersistenceError {
		final boolean entityExist = hasRevisionRow(content);
		if (entityExist) {
			saveWithAggregates("", content, txManager);
		} else {
			persistAll("", content, txManager);
		}
	}

	// Tells whether a row already exists for the occurrence's revision and primary key
	private boolean hasRevisionRow(final CfOccurrence content) {
		final ExternalizedTableDelegate definition = getTableDefinition();
		final TransactionManager txManager = definition.getDatabase().getTxManager(content.getTableImpl());
		final TransactionManager.ConnectionState originalConnectionState = txManager.getState();

		PreparedStatementWrapper st = null;
		ResultSet rs = null;
		try {
			st = this.selectStatement.getPreparedStatement(txManager.getConnection());
			int arg = 1;
			st.setInt(arg++, content.getRevisionEntity().getRevisionOrImageId());
			this.getMapping().feedStatementWithPrimaryKey(content, arg, st);

			rs = st.executeQuery();
			return rs.next();
		} catch (Exception e) {
			throw new RepositoryAccessException(encodedStrings[17] + this.getTableName2(), e);
		} finally {
			definition.getDatabase().closeResultSetAndStatement(rs, st);
			txManager.manageConnectionAfterLocalUse(originalConnectionState);
		}
	}

	@Override
	protected Query createQueryForTable(final TableImpl tableImpl) {
		return buildQuery(tableImpl, null);
	}

	protected Query buildQueryWithRange(final TableImpl tableImpl, final RecordSynchronizer.HomeIdPair idRange) {
		final Query query = buildQuery(tableImpl, idRange);
		this.addProjections(query);
		this.addSortOrder(null, query);
		return query;
	}

	private Query buildQuery(final TableImpl tableImpl, final RecordSynchronizer.HomeIdPair idRange) {
		final String historizedTableName = this.getTableName2();

		// Main query on the historized table
		final Query query = new Query(historizedTableName);
		final TableRef rootTable = query.getOrRegisterTableByName(historizedTableName);

		// Sub-query on the images table, joined with an aliased copy of itself
		final String imagesTableName = getEntityTableName();
		final Query select = new Query(imagesTableName);
		final TableRef imagesTable = select.getOrRegisterTableByName(imagesTableName);
		final TableRef joinedTable = select.getOrRegisterTableByAlias(encodedStrings[11], imagesTableName);

		final CompositePredicate predicate = Predicates.conjunction();
		predicate.addRestriction(Predicates.gtEq(imagesTable.getColumn(encodedStrings[1]), joinedTable.getColumn(encodedStrings[15])));
		predicate.addRestriction(Predicates.ltEq(imagesTable.getColumn(encodedStrings[3]), joinedTable.getColumn(encodedStrings[8])));
		predicate.addRestriction(Predicates.eq(imagesTable.getColumn(encodedStrings[12]), joinedTable.getColumn(encodedStrings[6])));
		select.addJoin(Joins.innerJoin(joinedTable, predicate));

		final TableRef revisionTable = select.getOrRegisterTableByName(getRevisionTableName());
		final ColumnRef revisionColumn = revisionTable.getColumn(encodedStrings[16]);
		select.addJoin(Joins.innerJoin(revisionTable, Predicates.eq(imagesTable.getColumn(encodedStrings[9]), revisionColumn)));

		final ColumnRef joinedImageColumn = joinedTable.getColumn(encodedStrings[13]);
		final TableRef rootTableBis = select.getOrRegisterTableByName(historizedTableName);
		select.addJoin(Joins.innerJoin(rootTableBis, Predicates.eq(joinedImageColumn, rootTableBis.getColumn(encodedStrings[0]))));

		final CfInstance instance = tableImpl.getContainer();
		final int uowRevisionId = instance.getRevision().getRevisionOrImageId();
		final int homeId = instance.getCfHome().getHomeId();

		final CompositePredicate restriction = Predicates.conjunction();
		restriction.addRestriction(Predicates.eqParameter(revisionTable.getColumn(encodedStrings[2]), new Integer(homeId)));
		restriction.addRestriction(Predicates.eqParameter(revisionTable.getColumn(encodedStrings[5]), new Integer(uowRevisionId)));

		if (idRange != null) {
			restriction.addRestriction(Predicates.gtParameter(imagesTable.getColumn(encodedStrings[14]), idRange.getFirstId()));
			restriction.addRestriction(Predicates.ltParameter(joinedTable.getColumn(encodedStrings[4]), idRange.getSecondId()));
		} else {
			query.addRestriction(Predicates.neqParameter(rootTable.getColumn(encodedStrings[10]), ""));
		}

		final ExternalizedTableDelegate rmx = this.getTableDefinition();
		final ColumnMapping[] keys = rmx.getMapping().getPrimaryKeyColumns();
		for (int i = 0; i < keys.length; i++) {
			final String c = keys[i].getColumnName();
			restriction.addRestriction(Predicates.eq(rootTable.getColumn(c), rootTableBis.getColumn(c)));
		}

		select.addRestriction(restriction);

		select.addProjection(Expressions.max(joinedImageColumn));
		query.addRestriction(Predicates.eq(rootTable.getColumn(encodedStrings[7]), select));

		return query;
	}

	@Override
	protected Query createQuery(final RdbRequestResult c) throws SQLException {
		return c.getQueryBuilder();
	}

	@Override
	protected void addSpecificProjections(final Query query) {
		final TableRef rootTable = query.getOrRegisterTableByName(this.getTableName2());
		query.addProjection(Expressions.column(rootTable.getColumn(encodedStrings[40])));
		query.addProjection(Expressions.column(rootTable.getColumn(encodedStrings[41])));
		query.addProjection(Expressions.column(rootTable.getColumn(encodedStrings[42])));
		query.addProjection(Expressions.column(rootTable.getColumn(encodedStrings[39])));
		query.addProjection(Expressions.column(rootTable.getColumn(encodedStrings[38])));
	}

	public TableRef getQueryTable(final TNode node, final Query query) {
		return query.getOrRegisterTableByName(this.getTableName2());
	}

	// ENCODED STRINGS
	// -------------------------------------------------------------------------

	private static final String[] encodedStrings = { decypher(toObfuscatedChars("")), //
			decypher(toObfuscatedChars("")), //
			decypher(toObfuscatedChars("")), //
			decypher(toObfuscatedChars("")), //
			decypher(toObfuscatedChars("")), //
			decypher(toObfuscatedChars("")), //
			decypher(toObfuscatedChars("")), //
			decypher(toObfuscatedChars("")), //
			decypher(toObfuscatedChars("")), //
			decypher(toObfuscatedChars("")), //
			decypher(toObfuscatedChars("")), //
			decypher(toObfuscatedChars("")), //
			decypher(toObfuscatedChars("")), //
			decypher(toObfuscatedChars("")), //
			decypher(toObfuscatedChars("")), //
			decypher(toObfuscatedChars("")), //
			decypher(toObfuscatedChars("")), //

			// 17
			decypher(toObfuscatedChars("")), //
			// 18
			decypher(toObfuscatedChars("")), //
			// 19
			decypher(toObfuscatedChars("")), //
			// 20
			decypher(toObfuscatedChars("")), //
			// 21
			decypher(toObfuscatedChars("")), //
			// 22
			decypher(toObfuscatedChars("")), //
			// 23
			decypher(toObfuscatedChars("")), //
			// 24
			decypher(toObfuscatedChars("")), //
			// 25
			decypher(toObfuscatedChars("")), //
			// 26
			decypher(toObfuscatedChars("")), //
			// 27
			decypher(toObfuscatedChars("")), //
			// 28
			decypher(toObfuscatedChars("")), //
			// 29
			decypher(toObfuscatedChars("")), //
			// 30
			decypher(toObfuscatedChars("")), //
			// 31
			decypher(toObfuscatedChars("")), //
			// 32
			decypher(toObfuscatedChars("")), //
			// 33
			decypher(toObfuscatedChars("")), //
			// 34
			decypher(toObfuscatedChars("")), //
			// 35
			decypher(toObfuscatedChars("")), //
			// 36
			decypher(toObfuscatedChars("")), //
			// 37
			decypher(toObfuscatedChars("")), //
			// 38
			decypher(toObfuscatedChars("")), //
			// 39
			decypher(toObfuscatedChars("")), //
			// 40
			decypher(toObfuscatedChars("")), //
			// 41
			decypher(toObfuscatedChars("")), //
			decypher(toObfuscatedChars("")) };

	private static char[] toObfuscatedChars(final String string) {
		final char[] chars = string.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= '!';
		}
		return chars;
	}

	private static String decypher(final char[] chars) {
		for (int charsLength = chars.length, i = 0; charsLength > i; i++) {
			chars[i] ^= "\u0042\u0006\u0016\n!".charAt(i % 5);
		}
		return new String(chars).intern();
	}

}
