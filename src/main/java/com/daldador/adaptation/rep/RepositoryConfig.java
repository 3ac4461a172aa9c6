/*
 * Builds the database ConnectionSettings for a repository from boot properties. createRepository
 * reads the engine name, credentials, URL, schema and a numeric setting, rejects one engine name
 * outright, then matches the name case-insensitively against a fixed set. Each match picks a
 * driver class, either a property override or a built-in default, and an RDBMS support object. One
 * engine ignores the URL property and builds its URL from the given file instead. Property names,
 * defaults and message fragments all come from the strings table that the static block fills.
 */
package com.daldador.adaptation.rep;

import com.daldador.adaptation.rep.rdb.ConnectionSettings;
import com.daldador.boot.BootException;
import com.daldador.boot.PropertiesFacade;
import com.daldador.boot._ProductInfo;
import com.valbenia.cce.rdb.rdbms.RdbmsDialect;
import com.valbenia.cce.rdb.rdbms.RdbmsSupport1;
import com.valbenia.cce.rdb.rdbms.RdbmsSupport2;
import com.valbenia.cce.rdb.rdbms.RdbmsSupport3;
import com.valbenia.cce.rdb.rdbms.RdbmsSupport4;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.io.File;

public class RepositoryConfig
{
  /**
   * These public key constants are decoded once in the static block; createRepository reads its
   * properties through the private strings table, not through these fields.
   */
  public static final String connectionUrlKey;
  public static final String userKey;
  public static final String passwordKey;
  public static final String schemaKey;
  public static final String driverKey;
  public static final String maxConnectionsKey;
  public static final String timeoutKey;
  public static final String cacheKey;
  public static final String minConnectionsKey;
  public static final String validationKey;
  public static final String empty = "";
  public static final String databaseKey;
  public static final String homeKey;
  public static final String catalogKey;
  public static final String dialectKey;
  public static final String driverClassKey;
  public static final String hostKey;
  public static final String encodingKey;
  public static final String prefixKey;
  public static final String instanceKey;
  public static final String fileKey;
  public static final String portKey;
  public static final String poolSizeKey;
  
  /**
   * Returns non-null settings or throws BootException; file is used only on the file-based engine
   * branch.
   */
  public static final ConnectionSettings createRepository(File file, PropertiesFacade properties)
    throws BootException
  {
	  // Snapshot of RepositoryException.counter, checked only on the file-based branch.
	  int i=  RepositoryException.counter;
    String engineName = properties.getPropertyOrDefault(strings[13], strings[29]);
    // Only the user name is trimmed; URL, password and schema are passed on as read.
    String user = properties.getPropertyOrDefault(strings[8], "").trim();
    String url = properties.getPropertyOrDefault(strings[2], "");
    String password = properties.getPropertyOrDefault(strings[25], strings[33]);
    String schema = properties.getPropertyOrDefault(strings[23], "");
    
    ConnectionSettings settings = null;
    
    // Parsed before the engine is checked, so a value Long.valueOf cannot parse throws
    // NumberFormatException even for an engine that would be rejected.
    long l = Long.valueOf(properties.getPropertyOrDefault(strings[27], strings[0])).longValue();
    try
    {
      // This engine name is refused with a BootException before any settings are built; the catch
      // only rethrows it.
      if (engineName.equalsIgnoreCase(strings[24])) {
        throw new BootException(strings[12]);
      }
    }
    catch (BootException e)
    {
      throw e;
    }
    // The branches differ only in the driver-class property, the default driver and the support
    // object; URL, user, password, schema and the parsed number are shared.
    if (engineName.equalsIgnoreCase(strings[21]))
    {
      String defaultDriverClass = strings[22];
      String driverClass = properties.getPropertyOrDefault(strings[9], defaultDriverClass);
      settings = new ConnectionSettings(url, user, driverClass, password, schema, l, new RdbmsSupport2());
    }
    else if (engineName.equalsIgnoreCase(strings[32]))
    {
      String defaultDriverClass = strings[11];
      String driverClass = properties.getPropertyOrDefault(strings[34], defaultDriverClass);
      settings = new ConnectionSettings(url, user, driverClass, password, schema, l, new RdbmsDialect());
    }
    else if (engineName.equalsIgnoreCase(strings[17]))
    {
      String defaultDriverClass = strings[4];
      String driverClass = properties.getPropertyOrDefault(strings[20], defaultDriverClass);
      settings = new ConnectionSettings(url, user, driverClass, password, schema, l, new RdbmsSupport4());
    }
    else if (engineName.equalsIgnoreCase(strings[30]))
    {
      String defaultDriverClass = strings[14];
      String driverClass = properties.getPropertyOrDefault(strings[3], defaultDriverClass);
      settings = new ConnectionSettings(url, user, driverClass, password, schema, l, new RdbmsSupport3());
    }
    else if (engineName.equalsIgnoreCase(strings[10]))
    {
      String defaultDriverClass = strings[15];
      String driverClass = properties.getPropertyOrDefault(strings[19], defaultDriverClass);
      settings = new ConnectionSettings(url, user, driverClass, password, schema, l, new RdbmsSupport1());
    }
    else if (engineName.equalsIgnoreCase(strings[26]))
    {
      // This branch returns at once, so it never reaches the null check below.
      String defaultDriverClass = strings[28];
      String driverClass = properties.getPropertyOrDefault(strings[1], defaultDriverClass);
      // The connection URL is built from the given file location.
      String fileUrl = strings[18] + file.getAbsolutePath() + strings[16];
      settings = new ConnectionSettings(fileUrl, user, driverClass, password, schema, l, new RdbmsSupport1());
      // Bumps MdpEntityOnOccurrence.counter only when the snapshot taken on entry was non-zero.
      if (i!=0) {
		MdpEntityOnOccurrence.counter=++MdpEntityOnOccurrence.counter;
  	}
      return settings;
    }
    
    // settings can be null here only when no engine name matched, since every matching branch
    // assigns a newly constructed object.
    if (settings == null)
    {
      // The message combines fixed fragments with the product name reported by _ProductInfo.
      String message = strings[7] + 
        _ProductInfo.getProductName() + 
        strings[5] + strings[6] + 
        strings[31];
      throw new BootException(message);
    }
    return settings;
  }
  
  static
  {
    // Each blank final field must be assigned exactly once here; strings is filled last, as one
    // array whose entries createRepository reads by index.
    connectionUrlKey = decode(prepare(""));
    userKey = decode(prepare(""));
    passwordKey = decode(prepare(""));
    schemaKey = decode(prepare(""));
    driverKey = decode(prepare(""));
    poolSizeKey = decode(prepare(""));
    timeoutKey = decode(prepare(""));
    cacheKey = decode(prepare(""));
    homeKey = decode(prepare(""));
    catalogKey = decode(prepare(""));
    dialectKey = decode(prepare(""));
    hostKey = decode(prepare(""));
    portKey = decode(prepare(""));
    databaseKey = decode(prepare(""));
    driverClassKey = decode(prepare(""));
    instanceKey = decode(prepare(""));
    encodingKey = decode(prepare(""));
    prefixKey = decode(prepare(""));
    maxConnectionsKey = decode(prepare(""));
    minConnectionsKey = decode(prepare(""));
    validationKey = decode(prepare(""));
    fileKey = decode(prepare(""));strings= 
    
      (String[])new String[] { decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")) };
  }
  
  /**
   * A one-character input has that character XORed with a fixed mask before decode applies the
   * key; longer inputs pass through unchanged.
   */
  private static char[] prepare(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] = ((char)(chars[0] ^ 0x2C));
    }
    return chars;
  }
  
  // XOR-decodes an encoded string constant with a five-character key.
  private static String decode(char[] chars)
  {
    int i = chars.length;
    // Position j uses key character j % 5, so index 6 reuses the key character of index 1.
    for (int j = 0; i > j; j++)
    {
      chars[j] = ((char)(chars[j] ^ (j % 5 == 0 ? '7' : j % 5 == 1 ? 'V' : j % 5 == 2 ? 'E' : j % 5 == 3 ? 'O' : ',')));
      i = i;
    }
    return new String(chars).intern();
  }
  /**
   * Indices are fixed, so reordering entries would change which property, default or message each
   * branch uses.
   */
  private static final String[] strings;
}
