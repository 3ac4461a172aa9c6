package com.daldador.adaptation.rep.rdb;

import com.daldador.adaptation.ChangeState;
import com.daldador.adaptation.SaxReaderHolder;
import com.daldador.adaptation.SerializerFactory;
import com.daldador.adaptation.TableBloc;
import com.daldador.adaptation.TableBlocHolder;
import com.daldador.adaptation.XmlContentReader;
import com.daldador.base.misc.ArrayUtils;
import com.daldador.base.misc.ResultSetBinaryStreamSequence;
import com.daldador.boot.VM;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.StatementTemplate;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The table of the table blocs: the zipped XML content of each bloc, keyed by the table rid,
 * the bloc id and the revision of the bloc, stored as consecutive records of at most the size
 * per record of the database. The table and its columns are those that {@link InstallCoreTables}
 * creates as the index table.
 */
final class ResourceFactory extends TableScopedOperation {
  /**
   * The five columns are those of the index table; the first three form the key, so every record
   * of one bloc revision shares them.
   */
  private static final String TABLE_RID_COLUMN = InstallCoreTables.INDEX_TABLE_RID_COLUMN;
  private static final String BLOC_ID_COLUMN = InstallCoreTables.INDEX_BLOC_ID_COLUMN;
  private static final String REVISION_COLUMN = InstallCoreTables.INDEX_REVISION_COLUMN;
  private static final String SEQUENCE_COLUMN = InstallCoreTables.INDEX_SEQUENCE_COLUMN;
  private static final String CONTENT_COLUMN = InstallCoreTables.INDEX_CONTENT_COLUMN;
  /**
   * Delete and select match one bloc revision exactly. The sequence column is not in the
   * condition, so every record of that revision is hit.
   */
  private static final String KEY_CONDITION = " WHERE " + TABLE_RID_COLUMN + " = ? AND " + BLOC_ID_COLUMN + " = ? AND " + REVISION_COLUMN + " = ?";

  /**
   * One delete serves both primary A and primary C, since it needs only the key.
   */
  private final StatementTemplate deleteStatement = new StatementTemplate("DELETE FROM " + getTableName() + KEY_CONDITION);
  private final StatementTemplate insertStatement = new StatementTemplate("INSERT INTO " + getTableName() + " (" + TABLE_RID_COLUMN + ", " + BLOC_ID_COLUMN + ", " + REVISION_COLUMN + ", " + SEQUENCE_COLUMN + ", " + CONTENT_COLUMN + ") VALUES (?, ?, ?, ?, ?)");
  private final StatementTemplate maxRevisionQuery = new StatementTemplate("SELECT MAX(" + REVISION_COLUMN + ") FROM " + getTableName());
  /**
   * Records are read in sequence order, the order the zipped content was split in. Any other order
   * breaks the gzip stream.
   */
  private final StatementTemplate selectStatement = new StatementTemplate("SELECT " + CONTENT_COLUMN + " FROM " + getTableName() + KEY_CONDITION + " ORDER BY " + SEQUENCE_COLUMN);

  protected ResourceFactory(RdbTableSetResource context) {
    super(context.getTables().getIndexTableName(), context);
  }

  /** Deletes the records of the blocs that are written again. */
  protected PreparedStatementWrapper preparePrimaryA(Connection connection) throws SQLException {
    return this.deleteStatement.getPreparedStatement(connection);
  }

  /** Inserts the records of the blocs written. */
  protected PreparedStatementWrapper preparePrimaryB(Connection connection) throws SQLException {
    return this.insertStatement.getPreparedStatement(connection);
  }

  /** Deletes the records of the blocs removed, once the others are written. */
  protected PreparedStatementWrapper preparePrimaryC(Connection connection) throws SQLException {
    return this.deleteStatement.getPreparedStatement(connection);
  }

  /** Writes a bloc that a unit of work inserted, or writes again one that it changed. */
  public void saveBloc(TableBloc bloc, ResourceBatch batch) throws Exception {
    // An inserted bloc has no records yet, so no delete is queued for it.
    if (bloc.getState().isInserted()) {
      addInsertBatch(bloc, batch);
    } else {
      writeBloc(bloc, batch);
    }
  }

  /** Writes the bloc in place of the records that it has in the table. */
  public void writeBloc(TableBloc bloc, ResourceBatch batch) throws Exception {
    // The delete goes on primary A, which runs before the inserts of primary B. Run after them, it
    // would remove the records just inserted, as both match the same key.
    PreparedStatementWrapper ps = batch.getPrimaryA();
    setKey(ps, bloc.getTable());
    ps.addBatch();
    addInsertBatch(bloc, batch);
  }

  public void deleteBloc(TableBloc bloc, ResourceBatch batch) throws SQLException {
    PreparedStatementWrapper ps = batch.getPrimaryC();
    setKey(ps, bloc.getTable());
    ps.addBatch();
  }

  private void addInsertBatch(TableBloc bloc, ResourceBatch batch) throws Exception {
    byte[] bytes = SerializerFactory.createTableSerializer(bloc).writeToZippedByteArray();
    // Must be positive: with zero, computing the sequence number divides by zero. Example: 2500
    // bytes at 1000 per record give records 0, 1 and 2 of 1000, 1000 and 500 bytes.
    int recordSize = this.context.getDatabasePolicy().getSizePerRecord();
    PreparedStatementWrapper ps = batch.getPrimaryB();
    // Empty content queues no record, so loadBloc then finds none and returns null.
    for (int i = 0; i < bytes.length; i += recordSize) {
      int arraySize = (i + recordSize < bytes.length) ? recordSize : (bytes.length - i);
      setKey(ps, bloc.getTable());
      ps.setInt(4, i / recordSize);
      ps.setBytes(5, ArrayUtils.getBytes(bytes, i, arraySize));
      ps.addBatch();
    }
  }

  /** Reads the bloc of the holder, or returns null when the table has no record of it. */
  public TableBloc loadBloc(TableBlocHolder holder, SaxReaderHolder saxReader, Connection connection) throws Exception {
    PreparedStatementWrapper ps = null;
    ResultSet rs = null;
    try {
      ps = this.selectStatement.getPreparedStatement(connection);
      setKey(ps, holder);
      rs = ps.executeQuery();
      // The check also moves the cursor onto the first row before the stream is built over the
      // result set.
      if (!rs.next())
        return null;
      return parseBloc(VM.log.persistenceIsDebug(), saxReader, holder, new ResultSetBinaryStreamSequence(rs, CONTENT_COLUMN));
    } finally {
      // Runs on every path; rs or ps may still be null when preparing the statement failed.
      this.context.closeResultSetAndStatement(rs, ps);
    }
  }

  /**
   * Reads a bloc to write it again: a bloc whose records could not all be read is marked as replaced,
   * so that it is written again without them.
   */
  public TableBloc readBloc(boolean withLogging, SaxReaderHolder saxReader, TableBlocHolder holder, ResultSetBinaryStreamSequence stream, Connection connection) throws Exception {
    TableBloc bloc = parseBloc(withLogging, saxReader, holder, stream);
    if (bloc.isUnreadable())
      bloc.setState(ChangeState.REPLACED);
    return bloc;
  }

  /** Reads the records of a bloc from its zipped content; with logging, the content is logged as it is read. */
  private static TableBloc parseBloc(boolean withLogging, SaxReaderHolder saxReader, TableBlocHolder holder, ResultSetBinaryStreamSequence stream) throws Exception {
    TableBloc bloc = new TableBloc(holder);
    XmlContentReader reader = saxReader.getReader();
    // The bloc is handed to the reader before the content is read, so the records read go into it.
    reader.readOccurrenceNode(bloc);
    if (withLogging)
      reader.readGzipWithLogging(stream);
    else
      reader.readGzip(stream);
    return bloc;
  }

  public int getMaxRevision(Connection connection) throws SQLException {
    PreparedStatementWrapper ps = null;
    ResultSet rs = null;
    try {
      ps = this.maxRevisionQuery.getPreparedStatement(connection);
      rs = ps.executeQuery();
      // Stays -1 only when no row comes back. On an empty table MAX returns one row holding NULL,
      // which getInt reads as 0. The maximum covers all tables, not one table rid.
      int revision = -1;
      if (rs.next())
        revision = rs.getInt(1);
      return revision;
    } finally {
      this.context.closeResultSetAndStatement(rs, ps);
    }
  }

  /**
   * Parameters 1 to 3 follow KEY_CONDITION: table rid, bloc id, revision. The insert sets 4 and 5
   * after them.
   */
  private static void setKey(PreparedStatementWrapper ps, TableBlocHolder holder) throws SQLException {
    ps.setInt(1, holder.getVersion());
    ps.setInt(2, holder.getOrdinal());
    ps.setInt(3, holder.getFlags());
  }
}
