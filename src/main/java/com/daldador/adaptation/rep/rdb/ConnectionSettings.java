/*
 * Holds the settings for one relational database connection, turns them into a DataSource and
 * hands out connections from it. The constructor trims the URL and resolves the data source at
 * once. With no URL it looks one up through JNDI_DeploymentEntries; otherwise it builds a pooled
 * one through BasicDataSourceFactory. getConnection draws from that data source, retrying until
 * the connect timeout runs out, and returns connections with auto-commit off. getRepository wraps
 * this object in an RdbRepository, and DataSourceCloser reaches the pool through getDataSource.
 */
package com.daldador.adaptation.rep.rdb;

import com.daldador.adaptation.AdaptationStore;
import com.daldador.adaptation.rep.BranchedRepository;
import com.daldador.adaptation.rep.RepositoryDefinition;
import com.daldador.adaptation.rep.RepositoryException;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.ShouldNotBeThrownException;
import com.daldador.boot.BootException;
import com.daldador.boot.VM;
import com.daldador.boot.jndi.JNDI_DeploymentEntries;
import com.daldador.org.apache.commons.dbcp.BasicDataSourceFactory;
import com.valbenia.cce.rdb.DatabaseDialect;
import com.valbenia.cce.rdb.resource.ResourceTracker;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.Repository;

import java.sql.Connection;
import java.util.Properties;

import javax.sql.DataSource;

public final class ConnectionSettings implements BranchedRepository
{
  private final String username;
  private final String password;
  private final String driverClassName;
  private final String url;
  private final String schema;
  private final long connectTimeout;
  /**
   * Resolved once in the constructor, so copy() builds a separate data source instead of sharing
   * this one.
   */
  private final DataSource dataSource;
  private final DatabaseDialect adapter;
  public static final String NAME;
  /**
   * Property keys and fixed texts built once in the static block, looked up by index throughout
   * the class.
   */
  private static final String[] strings;
  
  public ConnectionSettings(
    String url, String username, String driverClassName,
    String password, String schema,
    long connectTimeout, DatabaseDialect databaseAdapter)
  {
    // A null, empty or all-blank URL is stored as null, which later selects the JNDI lookup and
    // the fallback display name. Surrounding spaces on a real URL are dropped.
    this.url = ((url == null) || (url.trim().length() == 0) ? null : url.trim());
    this.schema = schema;
    this.username = username;
    this.password = password;
    this.driverClassName = driverClassName;
    this.connectTimeout = connectTimeout;
    this.adapter = databaseAdapter;
    
    // Must stay last: resolveDataSource reads url, username, password and driverClassName, so they
    // have to be assigned first.
    this.dataSource = resolveDataSource();
  }
  
  public final RepositoryDefinition getRepository(AdaptationStore repository)
    throws RepositoryException
  {
    return new RdbRepository(repository, this);
  }
  
  public BranchedRepository copy()
  {
    return new ConnectionSettings(this.url, this.username, this.driverClassName, this.password, 
      this.schema, this.connectTimeout, this.adapter);
  }
  
  public BranchKey getBranchKey()
  {
    return Repository.REFERENCE;
  }
  
  private DataSource resolveDataSource()
  {
    if (this.url == null) return JNDI_DeploymentEntries.getDataSource(strings[22]);
    return createPooledDataSource();
  }
  
  private DataSource createPooledDataSource()
  {
    // The four connection fields go in first, followed by five fixed key/value pairs taken from
    // the strings table.
    Properties props = new Properties();
    props.put(strings[6], this.username);
    props.put(strings[4], this.url);
    props.put(strings[0], this.password);
    props.put(strings[9], this.driverClassName);
    props.put(strings[11], strings[13]);
    props.put(strings[3], strings[5]);
    props.put(strings[1], strings[7]);
    props.put(strings[14], strings[12]);
    props.put(strings[8], strings[10]);
    
    try
    {
      return BasicDataSourceFactory.createDataSource(props);
    }
    catch (Exception e) {
      // The password is kept out of the error message.
      Properties shownProps = new Properties();
      shownProps.putAll(props);
      shownProps.remove(strings[0]);
      // The factory's exception is kept as the cause, so its reason survives the wrapping into
      // BootException.
      throw new BootException(strings[2] + shownProps + "", e);
    }
  }
  
  public final DataSource getDataSource() throws BootException {
    // Only null when resolveDataSource got nothing back, and this is reported as an unchecked
    // ShouldNotBeThrownException rather than a null return.
    if (this.dataSource == null) {
      throw new ShouldNotBeThrownException(
        new BootException(strings[25]));
    }
    return this.dataSource;
  }
  
  public final String getPassword() {
    return this.password;
  }
  
  public final String getDriverClassName() {
    return this.driverClassName;
  }
  
  public final String getUrl() {
    return this.url;
  }
  
  public final String getSchema() {
    return this.schema;
  }
  
  /**
   * Unlike getSchema, a null or empty schema falls back to a fixed name here.
   */
  public final String getSchemaName() {
    if ((this.schema == null) || (this.schema.length() == 0)) {
      return strings[21];
    }
    return this.schema;
  }
  
  public final String getUsername() {
    return this.username;
  }
  
  public final long getConnectTimeout()
  {
    return this.connectTimeout;
  }
  
  @Override
  public final String toString()
  {
    OToString ots = new OToString(this);
    ots.appendItem(getDisplayName());
    return ots.finishWithHashCode();
  }
  
  /**
   * Always true, whatever the settings.
   */
  public final boolean isTemporary()
  {
    return true;
  }
  
  public final Connection getConnection() throws RepositoryException
  {
    return connectWithRetry();
  }
  
  // Retries until the connect timeout has elapsed, pausing a fifth of it between attempts.
  private Connection connectWithRetry()
    throws RepositoryException
  {
    long startTime = System.currentTimeMillis();
    // Pause between attempts, by integer division: a 10000 ms timeout gives 2000 ms, and anything
    // under 5 ms gives no pause at all.
    long connectTime = this.connectTimeout / 5L;
    DataSource ds = getDataSource();
    Exception lastException = null;
    int retryCount = 1;
    for (;;)
    {
      try {
        Connection result = openConnection(ds);
        
        // A null connection is not an error, so lastException keeps whatever the previous attempt
        // left, possibly null.
        if (result != null) {
          // Callers get connections in manual-commit mode and must commit or roll back themselves.
          result.setAutoCommit(false);
          return result;
        }
        VM.log.persistenceWarn(strings[15] + retryCount);
      }
      catch (Exception e)
      {
        // The data source is logged only on the first failure; later failures log just the attempt
        // number and the exception.
        if (retryCount == 1)
          VM.log.persistenceWarn(strings[16] + ds);
        lastException = e;
        VM.log.persistenceWarn(strings[17] + retryCount + strings[18] + e);
      }
      // Remaining time, not a pause length; the actual pause is always connectTime.
      long sleepTime = this.connectTimeout - (System.currentTimeMillis() - startTime);
      
      // Strictly below zero: with a 10000 ms timeout and instant failures, attempts run near 0,
      // 2000, … 10000 ms, where the remainder is 0, then once more near 12000 ms before the error
      // is thrown.
      if (sleepTime < 0L)
      {
        throw buildError(
          lastException);
      }
      try
      {
        Thread.currentThread(); Thread.sleep(connectTime);
      }
      catch (InterruptedException ie)
      {
        // An interrupt ends the retry loop at once, as an unchecked exception.
        throw new ShouldNotBeThrownException(ie);
      }
      retryCount++;
    }
  }
  
  private RepositoryException buildError(Exception lastException) {
    // When connection tracking is on, the open connections are listed before the timeout is
    // reported.
    if (VM.getTechnicalSettings().isTrackingDatabaseConnections()) {
      ResourceTracker.listOpenConnections();
    }
    String message = strings[27] + this.connectTimeout + strings[26];
    VM.log.persistenceError(message);
    // No cause is attached when every attempt returned null instead of throwing.
    if (lastException == null) return new RepositoryException(message);
    return new RepositoryException(message, lastException);
  }
  
  private Connection openConnection(DataSource dataSource) throws RepositoryException {
    try {
      // Any Throwable, errors included, becomes a RepositoryException, which connectWithRetry
      // catches and retries.
      return dataSource.getConnection();
    }
    catch (Throwable e) {
      throw new RepositoryException(strings[24] + getDisplayName() + strings[23], e);
    }
  }
  
  public final String getDisplayName() {
    // The URL, or a fixed label when none was given, followed by a separator and the schema when
    // one is set.
    String baseName = this.url;
    if (this.url == null) baseName = strings[19];
    if ((this.schema != null) && (this.schema.length() > 0)) baseName = baseName + strings[20] + this.schema;
    return baseName;
  }
  
  public boolean isReadOnly()
  {
    // Follows the XML audit-trail setting, not anything about the database itself.
    return VM.getTechnicalSettings().isXMLAuditTrailActivated();
  }
  
  public DatabaseDialect getAdapter() {
    return this.adapter;
  }
  
  /**
   * A one-character string gets an extra XOR with a fixed value before decodeString applies its
   * key.
   */
  private static char[] toXorChars(String s) {
    char[] chars = s.toCharArray();
    if (chars.length < 2) chars[0] ^= 0x37;
    return chars;
  }
  
  /**
   * XORs each character with one of five key characters chosen by its index mod 5, then interns
   * the result.
   */
  private static String decodeString(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      char xorChar;
      switch (i % 5) {
      case 0: 
        xorChar = 94;
        break;
      case 1: 
        xorChar = 56;
        break;
      case 2: 
        xorChar = 110;
        break;
      case 3: 
        xorChar = 122;
        break;
      default: 
        xorChar = 55;
      }
      
      chars[i] = ((char)(chars[i] ^ xorChar));
    }
    return new String(chars).intern();
  }
  
  static
  {
    strings = new String[28];
    
    NAME = decodeString(toXorChars(""));
    strings[0] = decodeString(toXorChars(""));
    strings[1] = decodeString(toXorChars(""));
    strings[2] = decodeString(toXorChars(""));
    strings[3] = decodeString(toXorChars(""));
    strings[4] = decodeString(toXorChars(""));
    strings[5] = decodeString(toXorChars(""));
    strings[6] = decodeString(toXorChars(""));
    strings[7] = decodeString(toXorChars(""));
    strings[8] = decodeString(toXorChars(""));
    strings[9] = decodeString(toXorChars(""));
    strings[10] = decodeString(toXorChars(""));
    strings[11] = decodeString(toXorChars(""));
    strings[12] = decodeString(toXorChars(""));
    strings[13] = decodeString(toXorChars(""));
    strings[14] = decodeString(toXorChars(""));
    strings[15] = decodeString(toXorChars(""));
    strings[16] = decodeString(toXorChars(""));
    strings[17] = decodeString(toXorChars(""));
    strings[18] = decodeString(toXorChars(""));
    strings[19] = decodeString(toXorChars(""));
    strings[20] = decodeString(toXorChars(""));
    strings[21] = decodeString(toXorChars(""));
    strings[22] = decodeString(toXorChars(""));
    strings[23] = decodeString(toXorChars(""));
    strings[24] = decodeString(toXorChars(""));
    strings[25] = decodeString(toXorChars(""));
    strings[26] = decodeString(toXorChars(""));
    strings[27] = decodeString(toXorChars(""));
  }
}
