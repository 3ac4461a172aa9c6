/*
 * Builds names for database objects of an RdbDatabase: data tables, auxiliary tables, indexes,
 * columns, sequences and numbered tables. It also gives the fixed names of technical tables, with
 * or without the store's full prefix. Most generated names take the same path. removeInvalidChars
 * drops characters the dialect rejects, buildLimitedName or shortenName cuts the name to the
 * dialect's length limits, and makeUniqueName adds a hex counter until the name is free. That free
 * name is recorded in a UniqueNameSet. For tables, this set is read from the database through the
 * given JDBC connection. For indexes and columns, the caller supplies it. Fixed text comes from
 * the literals array, which the static initializer fills, so methods refer to its slots by index.
 */
package com.valbenia.cce.rdb;

import com.daldador.adaptation.CfTableFunction;
import com.daldador.adaptation.IndexDefinition;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.SchemaRelationalModeHolder;
import com.daldador.core.thread.ThreadCacheManager;
import com.daldador.org.apache.oro.text.regex.Pattern;
import com.valbenia.cce.rdb.xsdeclaration.ColumnDeclaration;
import com.valbenia.cce.rdb.xsdeclaration.Index;
import com.valbenia.cce.rdb.xsdeclaration.MappedTable;
import com.valbenia.cce.rdb.xsdeclaration.TableReplicationInfo;
import com.valbenia.schema.Path;

import java.sql.Connection;

public final class TableNameBuilder
{
  /**
   * Each method reads the limits, the factory, the store and the TSA facade from this database
   * when it is called, so nothing is cached here.
   */
  public TableNameBuilder (RdbDatabase database)
  {
    this.database = database;
  }

  // ..............................................................................................

  private final RdbDatabase database;

  // ..............................................................................................

  public static boolean isReservedPrefix (String prefix)
  {
    // Compares the prefix with two reserved literals. A null prefix yields false, because
    // String.equals(null) is false.
    return literals [65].equals (prefix) || literals [66].equals (prefix);
  }

  // ..............................................................................................

  public String getActualNameForTable_RMX (int id)
  {
    // The id is formatted through StringUtils.toBase10String with width argument 3, and the
    // store's full prefix is added. Unlike the other table builders, this one does not check the
    // result against existing names.
    String xPrefix;
    String tableName;
    xPrefix    = "";
    tableName  = buildNumberedName (id, xPrefix);
    return tableName;
  }

  // ..............................................................................................

  public String getActualNameForTable_RMS (CfTableFunction tableFct, Connection connection)
  {
    UniqueNameSet existingNames;
    String        suffix;
    String        tableName;
    suffix        = "";
    // The existing names are read again on every call, so the set reflects the database as seen
    // through this connection.
    existingNames = readTableNames (connection);
    // The empty suffix means the prefix is just the factory prefix, plus the schema's tables
    // prefix in relational mode.
    tableName     = buildTableName (tableFct, suffix, existingNames);
    return tableName;
  }

  // ..............................................................................................

  public String getActualNameForAuxiliaryTable_RP (ColumnDeclaration linkColumn, TableReplicationInfo master, Connection connection)
  {
    Path          pathToList;
    String        tableName;
    UniqueNameSet existingNames;
    pathToList   = linkColumn.getListPath ();
    // The name is the master table's database name with the formatted list path appended. It is
    // cleaned before it is limited, so the length cut is measured on the characters that will
    // actually be kept.
    tableName    = master.getTableNameInDB () + pathToList.format ();
    existingNames = readTableNames (connection);
    tableName    = removeInvalidChars (tableName);
    // The empty prefix gives the whole index-name budget, minus the reserved suffix room, to the
    // combined name.
    tableName    = buildLimitedName (tableName, "");
    tableName    = makeUniqueName (tableName, existingNames);
    return tableName;
  }

  // ..............................................................................................

  public String getActualNameForTable_HG (MappedTable table, CfTableFunction tableFct, Connection connection)
  {
    UniqueNameSet existingNames;
    String        tableName;
    existingNames = readTableNames (connection);

    // Auxiliary tables take their name from their master table. All other tables take it from the
    // table path, with literals[0] as the suffix.
    if (table.isAuxiliaryTable ())
         tableName = buildAuxiliaryTableName (table, tableFct, existingNames);
    else tableName = buildTableName          (tableFct, literals [0], existingNames);

    return tableName;
  }

  // ..............................................................................................

  private UniqueNameSet readTableNames (Connection connection)
  {
    // makeUniqueName checks the returned set and then adds the chosen name to it.
    return database.getFacadeToTsaTables ().readAllTableNames (connection);
  }

  // ..............................................................................................

  private String buildTableName (CfTableFunction        tableFct,
                                 String                 suffix,
                                 UniqueNameSet existingNames)
  // Build a table name from the last step of the table path, prefixed by the factory prefix,
  // the suffix and, in relational mode, the tables prefix of the schema.
  {
    String                   tableName;
    String                   prefix;
    SchemaRelationalModeHolder relData;

    // Only the last step of the table path contributes to the name, so tables whose paths end in
    // the same step collide here and are told apart by makeUniqueName.
    tableName  = tableFct.getTablePath  ().getLastStep  ().format ();
    tableName  = removeInvalidChars     (tableName);

    // The prefix is built in this order: factory prefix, then suffix, then, in relational mode,
    // the schema's tables prefix with its ending.
    prefix     = database.getFactory ().getTableNamePrefix ();
    prefix     = prefix + suffix;

    relData    = tableFct.getTNode ().getSchema ().getRelationalModeHolder  ();

    if (relData.isDeclaringRelationalMode ())
    {
      String prefixFromOSD;
      prefixFromOSD = relData.getTablesPrefix ();
      DatabaseLimits limits;
      limits = database.getDatabaseLimitations ();
      // The schema's tables prefix is checked, not cleaned. A prefix that fails the column name
      // pattern stops the naming with IllegalArgumentException instead of being silently altered.
      if (containsInvalidCharForColumnName (prefixFromOSD, limits))
        throw new IllegalArgumentException (literals [53] + prefixFromOSD + literals [54]);
      prefixFromOSD = prefixFromOSD + EXTENDED_RELATIONAL_MODE_PREFIX_ENDING;
      prefix = prefix + prefixFromOSD;
    }

    // The prefix goes to buildLimitedName separately, so only the table part is cut and the prefix
    // always survives whole.
    tableName = buildLimitedName (tableName, prefix);
    tableName = makeUniqueName   (tableName, existingNames);

    return tableName;
  }

  // ..............................................................................................

  private String buildAuxiliaryTableName (MappedTable      table,
                                          CfTableFunction  fct,
                                          UniqueNameSet    existingNames)
  {
    String tableName;
    String tableAlreadyDecoded;

    // The master's name for HV is used as it stands, without a new cleaning pass, and the last
    // step of this table's own path is appended to it.
    tableAlreadyDecoded = table.getMasterTable ().getTableNameInDBforHV ();
    tableName           = tableAlreadyDecoded + EXTENDED_RELATIONAL_MODE_PREFIX_ENDING + table.getTablePath ().getLastStep ().format ();
    tableName           = removeInvalidChars   (tableName);
    tableName           = buildLimitedName     (tableName, "");
    // Uniqueness is checked after the cut, so any counter that makeUniqueName adds replaces
    // characters of an already limited name.
    tableName           = makeUniqueName       (tableName, existingNames);
  return tableName;
  }

  // ..............................................................................................

  // Truncates the table name so that index names built from the prefix, the name and the suffixes
  // stay within the maximum index name length.
  private String buildLimitedName (String tableName,
                                   String     prefix)
  {
    int          suffixesLength;
    int          reservedLength;
    int          maxIndexNameLength;
    int          availableLength;
    DatabaseLimits limits;

    limits     = database.getDatabaseLimitations ();

    // Room is reserved for the longer of the two index suffix literals plus 2 + 1 + 2 = 5 more
    // characters, so suffixesLength is that literal's length plus 5.
    suffixesLength     = Math.max (literals [33].length (), literals [36].length ()) + 2 + 1 + 2;
    reservedLength     = prefix.length () + suffixesLength;
    maxIndexNameLength = limits.getMaxIndexNameLength ();
    // For example, with a max index name length of 30, a 4-character prefix and suffixesLength 9,
    // availableLength is 17. A 25-character table name is cut to its first 17 characters, and the
    // result is 21 characters long.
    availableLength    = maxIndexNameLength - reservedLength;
    // The message reports maxIndexNameLength minus suffixesLength as the largest prefix length the
    // dialect allows.
    if (availableLength <= 0)
      throw new IllegalArgumentException (literals [32] + tableName + literals [35] + prefix + literals [34] + (maxIndexNameLength - suffixesLength) + literals [37]);

    // Only the start of the name is kept. The prefix is added after the cut, so it is never cut
    // itself.
    if (tableName.length () > availableLength) tableName = tableName.substring (0, availableLength);
    tableName = prefix + tableName;
    return tableName;
  }

  // ..............................................................................................

  public String getActualNameForTableIMG (String imagineTableName)
  {
    return imagineTableName + literals [61];
  }

  // ..............................................................................................

  public String getActualNameForIndex_RM (Index index, UniqueNameSet existingIndexNames)
  {
    String myTableName;
    myTableName = index.getTable ().getTableNameInDB ();
    // The table must already have its database name, because the index name is built on top of it.
    if (StringUtils.isEmpty (myTableName)) throw new IllegalArgumentException (literals [45]);
    String userIndexName;
    userIndexName = index.getIndexName ();
    if (StringUtils.isEmpty (userIndexName)) throw new IllegalArgumentException (literals [42]);

    // Automatic indexes use their short name instead of the declared index name:
    String baseName;
    baseName = IndexDefinition.getShortNameForAutomaticIndex (userIndexName);
    String result;
    DatabaseLimits limits;
    limits = database.getDatabaseLimitations ();

    int nameLength;
    // A name that is not an automatic index (baseName null) keeps the declared name behind the
    // literals[44] separator, but only while anomalyFlag is false. Otherwise the literals[40]
    // separator is used, and the declared name is replaced by baseName.
    if (baseName == null && !DatabaseDialect.anomalyFlag)
    {
      result   = myTableName + literals [44];
    }
    else
    {
      result   = myTableName + literals [40];
      userIndexName  = baseName;
    }

    userIndexName = removeInvalidChars (userIndexName);
    String fullName;
    fullName = result + userIndexName;
    nameLength = limits.getMaxIndexNameLength ();

    // The name is shortened even when it exactly equals the limit, because the test is >=.
    if (fullName.length () >= nameLength)
    {
      int      usableNameLength;
      String clippedUserIndexName;
      // usableNameLength serves only to detect that the table part alone already exceeds the
      // limit. It does not set how much of the index name is kept.
      usableNameLength = nameLength - result.length ();
      if (usableNameLength < 0)
          throw new UnsupportedOperationException (literals [43] + nameLength + literals [39] + result + literals [41] + myTableName + "");
      // With a limit of 2, shortenName keeps 2/2-1 = 0 leading characters and 2/2 = 1 trailing
      // character. So any longer index name is cut to its last character: for example,
      // "CUSTOMER_IDX" becomes "X".
      clippedUserIndexName = shortenName (userIndexName, 2);
      fullName = result + clippedUserIndexName;
    }

    // Unicity:
    fullName = makeUniqueName (fullName, existingIndexNames);
    return fullName;
  }

  // ..............................................................................................

  public String getActualNameForTableHTM (String imagineTableName)
  {
    return imagineTableName + literals [30];
  }

  // ..............................................................................................

  private String buildNumberedName (int tabaleId, String prefix)
  {
    String tabaleName;
    // The store adds its full prefix after the number is formatted.
    tabaleName = prefix + StringUtils.toBase10String (tabaleId, 3);
    tabaleName = database.getStore ().addFullPrefix (tabaleName);
    return tabaleName;
  }

  // ..............................................................................................

  public String getActualNameForColumn (String existingColumnName, UniqueNameSet existingColumnNames)
  {
    DatabaseLimits limits;
    limits = database.getDatabaseLimitations ();

    String columnName;
    columnName = removeInvalidChars (existingColumnName);
    // Names starting with the literals[64] marker lose their first two characters before the
    // length cut.
    if (columnName.startsWith (literals [64])) columnName = columnName.substring (2);
    int maxColumnLength;
    // The target is one below the column limit, which leaves one character of headroom.
    maxColumnLength = limits.getMaxColumnNameLength () - 1;
    // For example, a 40-character name with maxColumnLength 29 keeps its first 13 and last 14
    // characters, giving 27. Names of 29 characters or fewer are unchanged.
    columnName = shortenName (columnName, maxColumnLength);
    columnName = stripLeading (columnName);
    columnName = normalizeLeadingDigits (columnName);

    // Uniqueness is checked last, after all rewriting, so the counter applies to the final form of
    // the name.
    columnName = makeUniqueName (columnName, existingColumnNames);
    return columnName;
  }

  // ..............................................................................................

  // Appends a hexadecimal counter to the name until it is neither already used nor a reserved word.
  private String makeUniqueName (String                 baseName,
                                 UniqueNameSet  existingColumnNames)
  {
    boolean  anomaly;
    anomaly = DatabaseDialect.anomalyFlag;
    String   uniqueName;
    uniqueName = baseName;
    int      count2;
    count2 = 0;
    int      count;
    count = uniqueName.length ();
    DatabaseLimits limits;
    limits = database.getDatabaseLimitations ();
    String stemmedBaseName;
    // When the name plus two hex digits still fits under the max column name length, the counter
    // is appended to the whole name. Otherwise the last two characters are replaced by the
    // counter, which keeps the length unchanged. With anomalyFlag set, the last two characters are
    // replaced in both cases.
    if (count + MAX_LENGTH_OF_INDEX_SUFFIX_NUMBERS < limits.getMaxColumnNameLength ())
    {
      stemmedBaseName = uniqueName;
      if (anomaly) stemmedBaseName = uniqueName.substring (0, count - MAX_LENGTH_OF_INDEX_SUFFIX_NUMBERS);
    }
    else
    {
      stemmedBaseName = uniqueName.substring (0, count - MAX_LENGTH_OF_INDEX_SUFFIX_NUMBERS);
    }
    int     maxIndexSuffix;
    // With 2 suffix digits, this is 16^2 = 256.
    maxIndexSuffix = (int) Math.pow (16, MAX_LENGTH_OF_INDEX_SUFFIX_NUMBERS);

    do
    {
      // A candidate is accepted only if the set does not contain it and the dialect does not list
      // it as a reserved word. containsName applies the dialect's case conversion before looking
      // it up.
      if (!existingColumnNames.containsName (uniqueName)
          && !existingColumnNames.containsName ("" + uniqueName)
          && !limits.isReservedWord (uniqueName)
          && !limits.isReservedWord ("" + uniqueName))
        return existingColumnNames.addName (uniqueName);

      // The first pass tests the base name itself. Later passes test stem+hex(0), stem+hex(1) and
      // so on.
      uniqueName = stemmedBaseName + StringUtils.toBase16String (count2, MAX_LENGTH_OF_INDEX_SUFFIX_NUMBERS);
    }
    while (++count2 <= maxIndexSuffix);

    throw new IllegalStateException (literals [8] + uniqueName + literals [3] + stemmedBaseName + literals [5] + literals [6] + count2 + literals [7] + maxIndexSuffix + literals [4]);
  }

  // ..............................................................................................

  private String shortenName (String existingColumnName, int maxColumnLength)
  {
    int      existingNameLength;
    String result;
    existingNameLength = existingColumnName.length ();
    // Names not longer than the limit are returned unchanged.
    if (existingNameLength - maxColumnLength <= 0)
    {
      result = existingColumnName;
    }
    else
      // Keep the beginning and the end of the name.
    {
      int     maxPrefixLength;
      // The first half is one shorter than the second, so the result is one or two characters
      // under the limit. For example, with a limit of 30, 14 + 15 = 29 characters are kept.
      maxPrefixLength = maxColumnLength / 2 - 1;
      String prefix;
      prefix = existingColumnName.substring (0, maxPrefixLength);
      String suffix;
      int     maxSuffixLength;
      maxSuffixLength = maxColumnLength / 2;
      suffix = existingColumnName.substring (existingNameLength - maxSuffixLength, existingNameLength);
      result = prefix + suffix;
    }

    return result;
  }

  // ..............................................................................................

  private String removeInvalidChars (String tableName)
  {
    DatabaseLimits limits;
    limits = database.getDatabaseLimitations ();
    // Every match of the dialect's "not column name" pattern is removed, so a name made only of
    // rejected characters becomes empty.
    if (containsInvalidCharForColumnName (tableName, limits))
       tableName = tableName.replaceAll (limits.getNotColumnNamePattern ().getPattern (), "");
    return tableName;
  }

  // ..............................................................................................

  // Returns an error message when the table name cannot be used, null otherwise.
  public String checkValidTableName (String tableName)
  {
    DatabaseLimits limits;
    limits = database.getDatabaseLimitations ();
    // The checks run in order: characters, replica name length, then reserved word. Only the first
    // failure is reported.
    if (containsInvalidCharForColumnName (tableName, limits))
    {
      Pattern columnNamePattern;
      columnNamePattern = limits.getColumnNamePattern ();
      return literals [25] + tableName + literals [27] + columnNamePattern.getPattern () + "";
    }
    if (isReplicaTableNameTooLong (tableName, limits))
    {
      int max;
      // The reported maximum subtracts the length of literals[24], while isReplicaTableNameTooLong
      // subtracts the length of literals[11].
      max = limits.getMaxTableNameLength () - literals [24].length ();
      return literals [22] + tableName + literals [29] + max + literals [23];
    }
    if (limits.isReservedWord (tableName))
      return literals [28] + tableName + literals [26];
    return null;
  }

  // ..............................................................................................

  public static final String TECHNICAL_COLUMN_PREFIX  = decodeChars (xorChars (""));
  private static final String tablePrefix             = decodeChars (xorChars (""));

  public static final String XT_INDEX_FUNCTIONAL      = decodeChars (xorChars (""));
  private static final String hvSuffix                = decodeChars (xorChars (""));

  private static final String indexTableSuffix   = decodeChars (xorChars (""));
  public static final String XT_INDEX00_SUFFIX   = decodeChars (xorChars (""));
  private static final String replicaSuffix           = decodeChars (xorChars (""));
  private static final String indexPrefixSuffix       = decodeChars (xorChars (""));
  protected static final String indexPrefix           = decodeChars (xorChars (""));

  private static final String EXTENDED_RELATIONAL_MODE_PREFIX_ENDING = "";

  // Number of hexadecimal digits appended to make a name unique:
  private static final int MAX_LENGTH_OF_INDEX_SUFFIX_NUMBERS = 2;

  private static final String EMPTY_STRING = "";

  // ..................................................................................................

  private static final String[] literals;

  /**
   * Static initializers run in textual order, so the string constants above are set before this
   * array. The methods read the array only after class loading has finished.
   */
  static
  {
    literals = new String [67];
    literals [0] = decodeChars (xorChars (""));
    literals [1] = decodeChars (xorChars (""));
    literals [2] = decodeChars (xorChars (""));
    literals [3] = decodeChars (xorChars (""));
    literals [4] = decodeChars (xorChars (""));
    literals [5] = decodeChars (xorChars (""));
    literals [6] = decodeChars (xorChars (""));
    literals [7] = decodeChars (xorChars (""));
    literals [8] = decodeChars (xorChars (""));
    literals [9] = decodeChars (xorChars (""));
    literals [10] = decodeChars (xorChars (""));
    literals [11] = decodeChars (xorChars (""));
    literals [12] = decodeChars (xorChars (""));
    literals [13] = decodeChars (xorChars (""));
    literals [14] = decodeChars (xorChars (""));
    literals [15] = decodeChars (xorChars (""));
    literals [16] = decodeChars (xorChars (""));
    literals [17] = decodeChars (xorChars (""));
    literals [18] = decodeChars (xorChars (""));
    literals [19] = decodeChars (xorChars (""));
    literals [20] = decodeChars (xorChars (""));
    literals [21] = decodeChars (xorChars (""));
    literals [22] = decodeChars (xorChars (""));
    literals [23] = decodeChars (xorChars (""));
    literals [24] = decodeChars (xorChars (""));
    literals [25] = decodeChars (xorChars (""));
    literals [26] = decodeChars (xorChars (""));
    literals [27] = decodeChars (xorChars (""));
    literals [28] = decodeChars (xorChars (""));
    literals [29] = decodeChars (xorChars (""));
    literals [30] = decodeChars (xorChars (""));
    literals [31] = decodeChars (xorChars (""));
    literals [32] = decodeChars (xorChars (""));
    literals [33] = decodeChars (xorChars (""));
    literals [34] = decodeChars (xorChars (""));
    literals [35] = decodeChars (xorChars (""));
    literals [36] = decodeChars (xorChars (""));
    literals [37] = decodeChars (xorChars (""));
    literals [38] = decodeChars (xorChars (""));
    literals [39] = decodeChars (xorChars (""));
    literals [40] = decodeChars (xorChars (""));
    literals [41] = decodeChars (xorChars (""));
    literals [42] = decodeChars (xorChars (""));
    literals [43] = decodeChars (xorChars (""));
    literals [44] = decodeChars (xorChars (""));
    literals [45] = decodeChars (xorChars (""));
    literals [46] = decodeChars (xorChars (""));
    literals [47] = decodeChars (xorChars (""));
    literals [48] = decodeChars (xorChars (""));
    literals [49] = decodeChars (xorChars (""));
    literals [50] = decodeChars (xorChars (""));
    literals [51] = decodeChars (xorChars (""));
    literals [52] = decodeChars (xorChars (""));
    literals [53] = decodeChars (xorChars (""));
    literals [54] = decodeChars (xorChars (""));
    literals [55] = decodeChars (xorChars (""));
    literals [56] = decodeChars (xorChars (""));
    literals [57] = decodeChars (xorChars (""));
    literals [58] = decodeChars (xorChars (""));
    literals [59] = decodeChars (xorChars (""));
    literals [60] = decodeChars (xorChars (""));
    literals [61] = decodeChars (xorChars (""));
    literals [62] = decodeChars (xorChars (""));
    literals [63] = decodeChars (xorChars (""));
    literals [64] = decodeChars (xorChars (""));
    literals [65] = decodeChars (xorChars (""));
    literals [66] = decodeChars (xorChars (""));
  }

  // ..............................................................................................

  public String              getSequenceName    (String originalName)        { return originalName + literals [46]; }

  // ..................................................................................................
  public String       getTableXS         ()          { return literals [14]; }
  public String       getTableTXS        () { return literals [38]; }
  public String       getTableTXR        ()         { return literals [16]; }
  public String       getTableRPU        ()         { return literals [62]; }
  public String       getTableCXS        ()         { return literals [60]; }
  public String       getTableLXS        ()         { return literals [56]; }
  public String       getTableIDX        ()         { return literals [55]; }
  public String       getTableICX        ()         { return literals [31]; }
  public String       getTableCTP        ()         { return literals [59]; }
  public String       getTableFCT        ()         { return literals [21]; }
  public String       getTableFVI        ()      { return literals [63]; }
  public String       getTableFVS        ()         { return literals [15]; }
  public String       getTableFTR        ()         { return literals [1]; }
  /**
   * Names from here through getTableUSER are each joined from two literal parts.
   */
  public String       getTableACTION     ()      { return literals [20] + literals [19]; }

  public String       getTableHV_HOM     ()         { return literals [13] +  literals [12]; }

  public String       getTableINSTANCE   ()       { return literals [9] + literals [10]; }
  public String       getTableSESSION    ()        { return literals [57] + literals [58]; }
  public String       getTableTX         ()                { return literals [50] + literals [49]; }
  public String       getTableTX_STAT    ()        { return literals [17] + literals [18]; }
  public String       getTableMERGE      ()         { return literals [51] + literals [52]; }
  public String       getTableUSER       ()             { return literals [48] + literals [47]; }

  /**
   * These variants pass the bare technical table name through the store's addFullPrefix.
   */
  public String       getTableNameWithFullPrefix_TX_STAT ()        { return database.getStore ().addFullPrefix (getTableTX_STAT ()); }
  public String       getTableNameWithFullPrefix_TX      ()         { return database.getStore ().addFullPrefix (getTableTX ()); }
  public String       getTableNameWithFullPrefix_USER    ()     { return database.getStore ().addFullPrefix (getTableUSER ()); }
  public String       getTableNameWithFullPrefix_MERGE   ()      { return database.getStore ().addFullPrefix (getTableMERGE ()); }
  public String       getTableNameWithFullPrefix_TXS     ()      { return database.getStore ().addFullPrefix (getTableTXS ()); }
  public String       getTableNameWithFullPrefix_CXS     ()      { return database.getStore ().addFullPrefix (getTableCXS ()); }
  public String       getTableNameWithFullPrefix_LXS    () { return database.getStore ().addFullPrefix (getTableLXS ()); }
  public String       getTableNameWithFullPrefix_TXR      ()      { return database.getStore ().addFullPrefix (getTableTXR ()); }
  // ..................................................................................................
                                                                                                                                                      /*
    Returns true when the name does not match the column name pattern of the database.
                                                                                                                                                      */
  public boolean containsInvalidCharForColumnName (String columnName, DatabaseLimits limits)
  {
    // The pattern matcher comes from the current thread's cache.
    return !ThreadCacheManager.getThreadCache ().getPatternMatcher ().matches (columnName, limits.getColumnNamePattern ());
  }
  // ..................................................................................................

  public boolean isReplicaTableNameTooLong (String tableName, DatabaseLimits limits)
  {
    int max;
    max = limits.getMaxTableNameLength ();
    // The room left for the base name is the max table name length minus the length of the
    // literals[11] suffix. A name longer than that makes this method return true.
    max = max - literals [11].length ();
    return tableName.length () > max;
  }
  // ..................................................................................................

  private String stripLeading (String name)
  {
    boolean anomaly;
    anomaly = DatabaseDialect.anomalyFlag;
    while ( name.startsWith (EMPTY_STRING) )
    {
      name = name.substring (1);
      // With anomalyFlag set, the loop stops after removing one character.
      if (anomaly) break;
    }
    return name;
  }

  // ..............................................................................................                                                                                    
  private String normalizeLeadingDigits (String name)
  {
    if (name.matches (literals [2])) 
    {
      name = EMPTY_STRING + name;
    }
    return name;
  }

  // ..................................................................................................

  private static char [] xorChars (String  text)
  {
    char [] chars = text.toCharArray ();
    if (chars.length < 2) chars [0] = (char) (chars [0] ^ 'W');
    return chars;
  }

  // ..................................................................................................
  
  private static String decodeChars (char [] chars)
  {
    // Each character is XORed with a five-character key, cycled by position, and the result is
    // interned so that equal strings share one instance.
    for (int index = 0, length = chars.length; index < length; index++)
      chars [index] = (char) (chars [index] ^ (new char [] { 'C', 'Y', 'B', '2', 'W' }[index % 5]));
    return new String (chars).intern ();
  }

  // ..................................................................................................
  
}
