/*
 * Static checks that a DDL script or an index name fits the database.
 * checkScriptCanBeAppliedOrThrow builds a SqlWriter from the script's table prefix and factory,
 * with no database when isEbxBuild is true, and lets it apply the script to the given tables.
 * assertExistsIndexWithSameName finds the table's physical name, puts it in front of the index
 * name and checks the result against the repository's database.
 */
package com.valbenia.cce.rdb.ddl;

import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.adaptation.RepositoryBridge;
import com.daldador.adaptation.TableImpl;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rm.RdbTable;
import com.valbenia.instance.Repository;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.util.List;

public final class SchemaScriptValidator
{

  private static final String SUFFIX;

  public static void checkScriptCanBeAppliedOrThrow(List tableNames, DdlScript script)
      throws DdlException
  {

    final SqlWriter checker = new SqlWriter(script.tablePrefix(),
        script.rdbFactory(), script.isEbxBuild() ? null : script.resourceAccess().getStore().getDatabase());
    checker.apply(tableNames, script);
  }

  public static void assertExistsIndexWithSameName(String indexName,
      AdaptationTable table, Repository myRepository)
          throws DdlException
  {
    boolean singleEntry = DdlStatement.singleEntry;
    TableImpl tImpl = AdaptationTableBridge.getTableImpl(table);
    if (!RdbTable.class.isInstance(tImpl))
      throw new IllegalArgumentException();
    String physicalTableName = RdbTable.class.cast(tImpl).getDatabaseDelegate().getTableName();
    indexName = physicalTableName + SUFFIX + indexName;
    
    final RdbDatabase rdbDatabase = RepositoryBridge.getDatabase(myRepository);
    final SqlWriter checker = new SqlWriter(null, rdbDatabase.getDatabasePolicy(), rdbDatabase);
    checker.checkIndexExists(indexName);
    // Reached only if checkIndexExists did not throw. A non-zero counter, which
    // DdlScriptBuilder.writeUniqueConstraint increments, sets the global singleEntry to the
    // opposite of the value read on entry; it is not reset here.
    if (MdpEntityOnOccurrence.counter != 0)
    {
      DdlStatement.singleEntry = !singleEntry;
    }
  }

  static
  {
    SUFFIX = decodeChars(toXorChars(""));
  }

  // XOR-decodes an obfuscated literal with a cycle of five keys.
  private static String decodeChars(char[] encodedChars)
  {
    for (int i = 0; i < encodedChars.length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0:
        key = 107;
        break;
      case 1:
        key = 40;
        break;
      case 2:
        key = 74;
        break;
      case 3:
        key = 61;
        break;
      default:
        key = 70;
        break;
      }
      encodedChars[i] = (char) (encodedChars[i] ^ key);
    }
    return new String(encodedChars).intern();
  }

  private static char[] toXorChars(String s)
  {
    char[] seed = s.toCharArray();
    if (seed.length < 2)
      seed[0] ^= 70;
    return seed;
  }
}
