/*
 * Binds a schema name to its RdbDatabase and to the id that the database's TSA facade assigns to
 * the schema. Instances come only from the create factory. The constructor either stores the
 * sentinel METADATA_NOT_PERSISTED or asks the facade to make sure the schema is defined and keeps
 * the id it returns. The database and name are read back through getDatabase and toString.
 */
package com.valbenia.cce.rdb;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.SchemaName;
import com.valbenia.history.repository.HvmHomeSpec;

/**
  * <P>This class associates a schema name with its database and its id in the XS table.
  *
**/
public final class SchemaDefinition
{
  // ..............................................................................................

  protected static SchemaDefinition create (boolean useCheckConstraints, SchemaName name, RdbDatabase db)
  {
    // The boolean is passed on unchanged as the constructor's first parameter, which ends up as
    // the first argument of ensureDefinedSchema.
    return new SchemaDefinition (useCheckConstraints, name, db);
  }

  // ..............................................................................................

  public RdbDatabase getDatabase ()
  { return database; }

  /**
   * Either METADATA_NOT_PERSISTED (-2) or the id returned by ensureDefinedSchema when the instance
   * was built.
   */
  public int getXsId ()
  { return xsId; }

  @Override
  public String toString ()
  {
    // The output holds the id under the xsIdKey label, then the schema's canonical unique name,
    // then the identity hash code.
    return new OToString (this)
      .appendKeyValue  (xsIdKey, xsId)
      .appendItem      (schemaName.getCanonicalUniqueName ())
      .finishWithHashCode ();
  }

  // ..............................................................................................

  // Id used for a schema whose metadata is not stored in the XS table.
  public static final int METADATA_NOT_PERSISTED = -2;

  // ..............................................................................................
  // ..........                     INTERNALS                                        ..............
  // ..............................................................................................

  private final RdbDatabase database;
  private final SchemaName schemaName;
  private final int xsId;

  // ..............................................................................................

  private SchemaDefinition (boolean useNewTable, SchemaName name, RdbDatabase db)
  {
    // The database field must be set before the facade call below, because that call reads it.
    database  = db;
    schemaName = name;

    // The schema equal to HvmHomeSpec.SCHEMA_NAME is skipped only while
    // DatabaseDialect.anomalyFlag is false. When the flag is set, that schema is registered like
    // any other.
    if (HvmHomeSpec.SCHEMA_NAME.equals (name) && !DatabaseDialect.anomalyFlag)
    {
      xsId = METADATA_NOT_PERSISTED;
      return;
    }

    // No caching is done here. Each construction makes this call, so each instance gets whatever
    // id the facade reports for the name at that moment.
    xsId = database.getFacadeToTsaTables ().ensureDefinedSchema (useNewTable, name);
  }

  // ..............................................................................................

  private static final String xsIdKey;

  // ..............................................................................................
  static
  {
    // The label is built once, when the class loads.
    xsIdKey = decodeChars (xorChars (""));
  }

  // ..............................................................................................

  private static char [] xorChars (String  text)
  {
    char [] chars = text.toCharArray ();
    if (chars.length < 2) chars [0] = (char) (chars [0] ^ 0x56);
    return chars;
  }

  // ..............................................................................................

  private static String decodeChars (char [] chars)
  {
    // Each character is XORed with a five-character key, cycled by position, and the result is
    // interned so that equal strings share one instance.
    for (int index = 0, length = chars.length; index < length; index++)
      chars [index] = (char) (chars [index] ^ (new char [] { 73, 4, 52, 118, 86 }[index % 5]));
    return new String (chars).intern ();
  }

  // ..............................................................................................

}
