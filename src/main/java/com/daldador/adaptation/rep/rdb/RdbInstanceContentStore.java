/*
 * Persists adaptation instances as gzip-compressed content rows in one table and reads them back.
 * loadInstances runs a query built by buildInstanceQuery for a home, parses each row's header
 * through a shared SAX reader and registers the resulting instances. writeContent splits each
 * serialized content type into numbered records, and readContent and readContentAsString select
 * those records by instance id, revision-or-image id and content type. All SQL is assembled once
 * from the static decodedStrings table: per-instance templates are built in field initializers,
 * and the instance query is built on each call. When RuntimeFlags.singleIteration is set, every
 * row, record and line loop stops after its first pass.
 */
package com.daldador.adaptation.rep.rdb;

import com.daldador.adaptation.AdaptationHeader;
import com.daldador.adaptation.AdaptationInstance;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.CfContentType;
import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.CfHomeInitializer;
import com.daldador.adaptation.CfInstanceRNode;
import com.daldador.adaptation.ContentWriter;
import com.daldador.adaptation.InstanceContext;
import com.daldador.adaptation.ParseHandlerBase;
import com.daldador.adaptation.SaxReaderHolder;
import com.daldador.adaptation.CfCache;
import com.daldador.base.misc.ArrayUtils;
import com.daldador.base.misc.ResultSetBinaryStreamSequence;
import com.daldador.base.misc.SQLWrappingException;
import com.daldador.base.persistence.RuntimeLoadException;
import com.daldador.base.schema.definition.SchemaBuilder_Header;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.StatementTemplate;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.zip.GZIPInputStream;

import org.xml.sax.SAXException;

/**
 * Each template is created per instance and reused for every call; statements taken from a
 * template are closed through the context in a finally block.
 */
final class RdbInstanceContentStore extends TableScopedOperation {
  public static final String tableNameSql;
  public static final String insertInstanceSql;
  public static final String selectInstancesSql;
  public static final String deleteInstanceSql;
  public static final String deleteContentSql;
  public static final String updateContentSql;
  public static final String insertContentSql;
  public static final String selectContentSql;
  /**
   * Instance field initializers run after the superclass constructor returns, so getTableName is
   * called only once that constructor has finished; the static decodedStrings array is already
   * filled by then because class initialization comes first.
   */
  private final StatementTemplate maxIdQuery = new StatementTemplate(decodedStrings[61] + getTableName());
  private final StatementTemplate selectContentQuery = new StatementTemplate(decodedStrings[57] + getTableName() + decodedStrings[55] + decodedStrings[48] + decodedStrings[38] + decodedStrings[53] + decodedStrings[58] + decodedStrings[59] + decodedStrings[52] + decodedStrings[46]);
  private final StatementTemplate insertContentQuery = new StatementTemplate(decodedStrings[47] + getTableName() + decodedStrings[43]);
  private final StatementTemplate clearContentQuery = new StatementTemplate(decodedStrings[49] + getTableName() + decodedStrings[36] + decodedStrings[41] + decodedStrings[45] + decodedStrings[40] + decodedStrings[42] + decodedStrings[44] + decodedStrings[60]);
  private final StatementTemplate deleteContentQuery = new StatementTemplate(decodedStrings[50] + getTableName() + decodedStrings[51] + decodedStrings[37] + decodedStrings[54] + decodedStrings[56] + decodedStrings[39]);
  /**
   * Filled only at the end of the static initializer; every index used in this class falls between
   * 0 and 67.
   */
  private static final String[] decodedStrings;
  
  protected RdbInstanceContentStore(RdbTableSetResource context) {
    super(context.getTables().getBlobTableName(), context);
  }
  
  /**
   * Rows come back for the home id bound as the only set parameter, and each row yields one
   * registered instance. The SAX reader is borrowed from the cache once for all rows and released
   * in the finally block, even when parsing fails.
   */
  protected void loadInstances(CfHomeInitializer initializer, Connection connection) throws SQLException, IOException, SAXException {
    // When set, only the first row is loaded before the loop breaks.
    boolean isTest = RuntimeFlags.singleIteration;
    StatementTemplate query = buildInstanceQuery(initializer.getCfHome());
    AdaptationReferenceTable references = this.context.getKeyTable();
    PreparedStatementWrapper stmt = null;
    ResultSet rs = null;
    SaxReaderHolder saxReader = null;
    try {
      stmt = query.getPreparedStatement(connection);
      stmt.setInt(1, initializer.getCfHome().getHomeId());
      rs = stmt.executeQuery();
      CfCache repository = initializer.getCache();
      saxReader = repository.getSaxReader();
      while (rs.next()) {
        int referenceId = rs.getInt(decodedStrings[29]);
        int instanceId = rs.getInt(decodedStrings[28]);
        // Looks the reference up on the same connection, so it runs while this result set is still
        // open.
        AdaptationReference reference = references.findReferenceById(referenceId, connection);
        AdaptationInstance instance = loadInstance(reference, referenceId, instanceId, rs, saxReader, repository);
        // loadInstance in this class returns either the already registered instance or a new one,
        // so a null here only comes from an overriding implementation.
        if (instance == null)
          throw new IllegalStateException(); 
        initializer.registerSlot(instance);
        if (isTest)
          break; 
      } 
    } finally {
      // Result set and statement are closed before the reader is released; the null check covers a
      // failure before getSaxReader returned.
      this.context.closeResultSetAndStatement(rs, stmt);
      if (saxReader != null)
        saxReader.release(); 
    } 
  }
  
  /**
   * Concatenates stored fragments with the table names of the context's user table and root
   * content store. The resulting SQL must expose every column that loadInstances and loadInstance
   * read by name, and its first parameter receives the home id.
   */
  private StatementTemplate buildInstanceQuery(CfHome home) {
    String otherTable = decodedStrings[3];
    String instanceTable = decodedStrings[13];
    RevisionLinkTable revisionLinks = this.context.getUserTable();
    RdbInstanceContentStore instanceContents = this.context.getRootTable();
    String prefix = decodedStrings[23] + instanceTable + "";
    String q1 = decodedStrings[11] + instanceContents.getTableName() + decodedStrings[9] + decodedStrings[6] + revisionLinks.getTableName() + decodedStrings[17] + decodedStrings[7] + instanceTable + decodedStrings[12] + "" + otherTable + decodedStrings[14] + decodedStrings[4] + instanceTable + decodedStrings[8] + "" + otherTable + decodedStrings[18];
    String q2 = decodedStrings[21] + otherTable + decodedStrings[0] + decodedStrings[10] + decodedStrings[16] + instanceTable + decodedStrings[20] + "" + "" + 'H' + "";
    String q3 = decodedStrings[22] + instanceTable + decodedStrings[15] + decodedStrings[1] + instanceTable + decodedStrings[5] + decodedStrings[2] + instanceTable + decodedStrings[19];
    return new StatementTemplate(prefix + q1 + q2 + q3);
  }
  
  /**
   * Reads only the header column before checking for an existing instance, so a row whose instance
   * is already registered under the same instance id returns that instance without reading the
   * name, flags or timestamp columns.
   */
  protected AdaptationInstance loadInstance(AdaptationReference reference, int referenceId, int instanceId, ResultSet rs, SaxReaderHolder saxReader, CfCache repository) throws IOException, SQLException, SAXException {
    InputStream headerStream = new ResultSetBinaryStreamSequence(rs, decodedStrings[31]);
    AdaptationHeader adaptationHeader = readHeader(headerStream, saxReader);
    CfInstanceRNode instanceR = repository.getInstanceNode(reference, adaptationHeader.getSchemaName(), referenceId);
    InstanceContext context = new InstanceContext(instanceId);
    AdaptationInstance existing = instanceR.lookupInstance(context);
    if (existing != null)
      return existing; 
    AdaptationInstance instance = new AdaptationInstance(instanceR, context);
    instance.setHeaderFromMetadata(adaptationHeader);
    String persistentName = rs.getString(decodedStrings[32]);
    String flags = rs.getString(decodedStrings[33]);
    long timeOfLastModification = rs.getLong(decodedStrings[30]);
    AdaptationReference ref = null;
    // A null or empty persistent name leaves ref null, and setReference is still called, so the
    // instance ends up with no reference instead of keeping an earlier one.
    if (persistentName != null && persistentName.length() >= 1)
      ref = AdaptationReference.forPersistentName(persistentName); 
    instance.setReference(ref);
    BooleanFlags.applyFlag(instance, flags);
    instance.setTimeOfLastModification(timeOfLastModification);
    // Returns the locally built instance whatever this call does, so a caller may get an instance
    // other than the one another thread registered concurrently.
    instanceR.registerInstanceIfNotConcurrentlyRegistered(instance);
    return instance;
  }
  
  /**
   * Writes VALUES, then RIGHTS, then HEADER as fresh inserts, with no delete beforehand.
   */
  public void saveContents(AdaptationInstance _instance, Connection connection) throws Exception {
    writeContent(_instance, CfContentType.VALUES, connection);
    writeContent(_instance, CfContentType.RIGHTS, connection);
    writeContent(_instance, CfContentType.HEADER, connection);
  }
  
  /**
   * VALUES and RIGHTS are ensured on the instance before any rows are deleted. The delete binds
   * only instance id and revision-or-image id, so it targets every content type for that pair
   * before all three are inserted again.
   */
  protected void replaceContents(AdaptationInstance _instance, Connection connection) throws Exception {
    _instance.ensureContent(CfContentType.VALUES);
    _instance.ensureContent(CfContentType.RIGHTS);
    deleteContents(_instance, connection);
    writeContent(_instance, CfContentType.VALUES, connection);
    writeContent(_instance, CfContentType.RIGHTS, connection);
    writeContent(_instance, CfContentType.HEADER, connection);
  }
  
  /**
   * Runs one update keyed by instance id and revision-or-image id, with the first parameter bound
   * to a literal value and no content type bound.
   */
  public void clearContent(AdaptationInstance _instance, Connection connection) throws SQLException {
    PreparedStatementWrapper stmt = null;
    try {
      stmt = this.clearContentQuery.getPreparedStatement(connection);
      stmt.setString(1, "");
      stmt.setInt(2, _instance.getInstanceId());
      stmt.setInt(3, _instance.getRevisionOrImageId());
      stmt.executeUpdate();
    } finally {
      this.context.closePreparedStatement(stmt);
    } 
  }
  
  private void deleteContents(AdaptationInstance _instance, Connection connection) throws SQLException {
    PreparedStatementWrapper stmt = null;
    try {
      stmt = this.deleteContentQuery.getPreparedStatement(connection);
      stmt.setInt(1, _instance.getInstanceId());
      stmt.setInt(2, _instance.getRevisionOrImageId());
      stmt.executeUpdate();
    } finally {
      this.context.closePreparedStatement(stmt);
    } 
  }
  
  /**
   * Serializes and zips one content type, then inserts one row per record carrying ids, the
   * reference2 name, type, sequence number, flags and timestamp. Empty output inserts no rows, and
   * a recordSize of zero fails on the division for the sequence number.
   */
  private void writeContent(AdaptationInstance _instance, CfContentType contentType, Connection connection) throws Exception {
    boolean isTest = RuntimeFlags.singleIteration;
    byte[] bytes = ContentWriter.serialize(_instance, contentType).writeToZippedByteArray();
    // Stored as an empty string rather than NULL when the instance has no reference2.
    String reference2String = "";
    if (_instance.getReference2() != null)
      reference2String = _instance.getReference2().getStringName(); 
    PreparedStatementWrapper stmt = null;
    try {
      stmt = this.insertContentQuery.getPreparedStatement(connection);
      String flags = BooleanFlags.toFlag(_instance);
      int recordSize = this.context.getDatabasePolicy().getSizePerRecord();
      // the zipped content is stored as consecutive records of at most recordSize bytes
      for (int i = 0; i < bytes.length; i += recordSize) {
        // With 2500 bytes and recordSize 1000, i takes 0, 1000 and 2000, giving sizes 1000, 1000
        // and 500 and sequence numbers 0, 1 and 2.
        int arraySize = (i + recordSize < bytes.length) ? recordSize : (bytes.length - i);
        stmt.setInt(1, _instance.getInstanceId());
        stmt.setInt(2, _instance.getRevisionOrImageId());
        stmt.setString(3, reference2String);
        stmt.setString(4, contentType.format());
        stmt.setInt(5, i / recordSize);
        stmt.setString(6, flags);
        stmt.setLong(7, _instance.getTimeOfLastModificationAsRawLong());
        stmt.setBytes(8, ArrayUtils.getBytes(bytes, i, arraySize));
        stmt.executeUpdate();
        // When set, only record 0 is written, so stored content is truncated whenever it exceeds
        // one record.
        if (isTest)
          break; 
      } 
    } finally {
      this.context.closePreparedStatement(stmt);
    } 
  }
  
  /**
   * Selects the records for the instance id, revision-or-image id and content type, builds the
   * handler for the type's schema node before parsing, then lets the handler apply the parsed
   * values to the instance.
   */
  public void readContent(AdaptationInstance _instance, CfContentType contentType, SaxReaderHolder saxReader, Connection connection) throws SQLException, SAXException, IOException {
    PreparedStatementWrapper stmt = null;
    ResultSet rs = null;
    try {
      stmt = this.selectContentQuery.getPreparedStatement(connection);
      stmt.setInt(1, _instance.getInstanceId());
      stmt.setInt(2, _instance.getRevisionOrImageId());
      stmt.setString(3, contentType.format());
      rs = stmt.executeQuery();
      // This exception is thrown inside the try, so the catch below wraps it, and callers see an
      // SQLWrappingException for a missing row as well.
      if (!rs.next())
        throw new IllegalStateException(decodedStrings[67] + _instance.getInstanceId() + decodedStrings[62] + _instance.getRevisionOrImageId() + decodedStrings[66]); 
      // The stream is built only after rs.next() has placed the result set on its first row.
      InputStream stream = new ResultSetBinaryStreamSequence(rs, decodedStrings[65]);
      ParseHandlerBase handler = saxReader.createHandler(_instance.getSchemaNode(contentType));
      saxReader.parse(stream);
      handler.visit(_instance, contentType);
    } catch (Exception e) {
      throw new SQLWrappingException(decodedStrings[64] + contentType.getLabel() + decodedStrings[63] + _instance.toStringId() + "", e);
    } finally {
      this.context.closeResultSetAndStatement(rs, stmt);
    } 
  }
  
  /**
   * Throws RuntimeLoadException when available() reports zero bytes; otherwise parses the stream
   * against the header schema root and returns what the handler produced.
   */
  protected static AdaptationHeader readHeader(InputStream stream, SaxReaderHolder saxReader) throws IOException, SAXException {
    if (stream.available() == 0)
      throw new RuntimeLoadException(decodedStrings[34] + CfContentType.HEADER.format() + decodedStrings[35]); 
    ParseHandlerBase handler = saxReader.createHandler(SchemaBuilder_Header.getSingleton().getTNodeRootInstance());
    saxReader.parse(stream);
    return handler.getPath();
  }
  
  /**
   * Returns -1 when the query yields no row. A row holding SQL NULL gives 0, because
   * ResultSet.getInt maps NULL to 0.
   */
  public int getLastId(Connection connection) throws SQLException {
    PreparedStatementWrapper stmt = null;
    ResultSet rs = null;
    try {
      stmt = this.maxIdQuery.getPreparedStatement(connection);
      rs = stmt.executeQuery();
      int id = -1;
      if (rs.next())
        id = rs.getInt(1); 
      return id;
    } finally {
      this.context.closeResultSetAndStatement(rs, stmt);
    } 
  }
  
  /**
   * Decompresses the selected records with gzip and returns the text. Each line gets a trailing
   * "\n", so "a\r\nb" becomes "a\nb\n" and non-empty content always ends with a newline.
   */
  public String readContentAsString(AdaptationInstance _instance, CfContentType contentType, Connection connection) throws SQLException, IOException {
    boolean isTest = RuntimeFlags.singleIteration;
    int instanceId = _instance.getInstanceId();
    int revisionOrImageId = _instance.getRevisionOrImageId();
    PreparedStatementWrapper stmt = null;
    ResultSet rs = null;
    try {
      stmt = this.selectContentQuery.getPreparedStatement(connection);
      stmt.setInt(1, instanceId);
      stmt.setInt(2, revisionOrImageId);
      stmt.setString(3, contentType.format());
      rs = stmt.executeQuery();
      if (!rs.next())
        throw new IllegalStateException(decodedStrings[27] + instanceId + decodedStrings[26] + revisionOrImageId + decodedStrings[24]); 
      InputStream stream = new ResultSetBinaryStreamSequence(rs, decodedStrings[25]);
      GZIPInputStream unzipper = new GZIPInputStream(stream);
      // InputStreamReader without a charset decodes with the platform default charset.
      BufferedReader reader = new BufferedReader(new InputStreamReader(unzipper));
      StringBuilder buffer = new StringBuilder();
      String currentLine = null;
      while ((currentLine = reader.readLine()) != null) {
        buffer.append(currentLine + "\n");
        // When set, only the first line is returned.
        if (isTest)
          break; 
      } 
      return buffer.toString();
    } finally {
      this.context.closeResultSetAndStatement(rs, stmt);
    } 
  }

  // decodes the stored strings with a repeating five-value XOR key
  private static String charsToString(char[] chars) {
    // index % 5 chooses the key for each position, so the same five keys repeat every five
    // characters, and each char is modified in place.
    for (int index = 0; index < chars.length; index++) {
      int key;
      switch (index % 5) {
        case 0:
          key = 25;
          break;
        case 1:
          key = 28;
          break;
        case 2:
          key = 52;
          break;
        case 3:
          key = 28;
          break;
        default:
          key = 124;
          break;
      }
      chars[index] = (char) (chars[index] ^ key);
    }
    // Interning makes equal results share one String instance.
    return new String(chars).intern();
  }

  /**
   * A one-character input gets an extra XOR with '|' before charsToString applies its own
   * per-position key; longer inputs pass through unchanged.
   */
  private static char[] stringToChars(String str) {
    char[] chars = str.toCharArray();
    if (chars.length < 2) {
      chars[0] = (char) (chars[0] ^ '|');
    }
    return chars;
  }

  static {
    // Entries go into a local array and are published to decodedStrings only after slots 0 through
    // 67 are set, so the static field is never seen partly filled.
    String[] strings = new String[68];
    tableNameSql = charsToString(stringToChars(""));
    insertInstanceSql = charsToString(stringToChars(""));
    selectContentSql = charsToString(stringToChars(""));
    selectInstancesSql = charsToString(stringToChars(""));
    insertContentSql = charsToString(stringToChars(""));
    deleteContentSql = charsToString(stringToChars(""));
    updateContentSql = charsToString(stringToChars(""));
    deleteInstanceSql = charsToString(stringToChars(""));
    strings[0] = charsToString(stringToChars(""));
    strings[1] = charsToString(stringToChars(""));
    strings[2] = charsToString(stringToChars(""));
    strings[3] = charsToString(stringToChars(""));
    strings[4] = charsToString(stringToChars(""));
    strings[5] = charsToString(stringToChars(""));
    strings[6] = charsToString(stringToChars(""));
    strings[7] = charsToString(stringToChars(""));
    strings[8] = charsToString(stringToChars(""));
    strings[9] = charsToString(stringToChars(""));
    strings[10] = charsToString(stringToChars(""));
    strings[11] = charsToString(stringToChars(""));
    strings[12] = charsToString(stringToChars(""));
    strings[13] = charsToString(stringToChars(""));
    strings[14] = charsToString(stringToChars(""));
    strings[15] = charsToString(stringToChars(""));
    strings[16] = charsToString(stringToChars(""));
    strings[17] = charsToString(stringToChars(""));
    strings[18] = charsToString(stringToChars(""));
    strings[19] = charsToString(stringToChars(""));
    strings[20] = charsToString(stringToChars(""));
    strings[21] = charsToString(stringToChars(""));
    strings[22] = charsToString(stringToChars(""));
    strings[23] = charsToString(stringToChars(""));
    strings[24] = charsToString(stringToChars(""));
    strings[25] = charsToString(stringToChars(""));
    strings[26] = charsToString(stringToChars(""));
    strings[27] = charsToString(stringToChars(""));
    strings[28] = charsToString(stringToChars(""));
    strings[29] = charsToString(stringToChars(""));
    strings[30] = charsToString(stringToChars(""));
    strings[31] = charsToString(stringToChars(""));
    strings[32] = charsToString(stringToChars(""));
    strings[33] = charsToString(stringToChars(""));
    strings[34] = charsToString(stringToChars(""));
    strings[35] = charsToString(stringToChars(""));
    strings[36] = charsToString(stringToChars(""));
    strings[37] = charsToString(stringToChars(""));
    strings[38] = charsToString(stringToChars(""));
    strings[39] = charsToString(stringToChars(""));
    strings[40] = charsToString(stringToChars(""));
    strings[41] = charsToString(stringToChars(""));
    strings[42] = charsToString(stringToChars(""));
    strings[43] = charsToString(stringToChars(""));
    strings[44] = charsToString(stringToChars(""));
    strings[45] = charsToString(stringToChars(""));
    strings[46] = charsToString(stringToChars(""));
    strings[47] = charsToString(stringToChars(""));
    strings[48] = charsToString(stringToChars(""));
    strings[49] = charsToString(stringToChars(""));
    strings[50] = charsToString(stringToChars(""));
    strings[51] = charsToString(stringToChars(""));
    strings[52] = charsToString(stringToChars(""));
    strings[53] = charsToString(stringToChars(""));
    strings[54] = charsToString(stringToChars(""));
    strings[55] = charsToString(stringToChars(""));
    strings[56] = charsToString(stringToChars(""));
    strings[57] = charsToString(stringToChars(""));
    strings[58] = charsToString(stringToChars(""));
    strings[59] = charsToString(stringToChars(""));
    strings[60] = charsToString(stringToChars(""));
    strings[61] = charsToString(stringToChars(""));
    strings[62] = charsToString(stringToChars(""));
    strings[63] = charsToString(stringToChars(""));
    strings[64] = charsToString(stringToChars(""));
    strings[65] = charsToString(stringToChars(""));
    strings[66] = charsToString(stringToChars(""));
    strings[67] = charsToString(stringToChars(""));
    decodedStrings = strings;
  }

}
