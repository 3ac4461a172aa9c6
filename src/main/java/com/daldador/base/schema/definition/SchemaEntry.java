package com.daldador.base.schema.definition;

import com.daldador.base.misc.OToString;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a schema name, its registry key and the lazily compiled schema.
 */
final class SchemaEntry
{

  private final SchemaName name;
  private final SchemaKey key;
  private Schema schema;

  private final static String xorEncodedName;

  private static String xorDecode(char[] data) {
        StringBuilder sb = new StringBuilder();
        int keyLen = 5;
        int[] key = new int[] {127, 99, 127, 28, 17};
        for (int i = 0, len = data.length; i < len; i++) {
            sb.append((char) (data[i] ^ key[i % keyLen]));
        }
        return sb.toString().intern();
  }

  private final static char[] xorChars(String value) {
        char[] data = value.toCharArray();
        if (data.length < 2)
          data[0] ^= 17;
        return data;
  }

  static {
    xorEncodedName = xorDecode(xorChars(""));
  }

  private final static SchemaRegistry registry;
  static {
    registry = new SchemaRegistry();
  }

  /**
   * Returns the registered entry for the given schema name, or a new entry.
   * With noRegistry the new entry is transient and never registered.
   */
  protected static SchemaEntry getOrCreate(boolean noRegistry,
                                                          SchemaName key) {
    if (noRegistry)
    {
      SchemaEntry obsoleteSensor =
          new SchemaEntry(noRegistry, key);
      return obsoleteSensor;
    }
    SchemaEntry sensor = registry.lookup(key);
    if (sensor == null) {
      sensor = new SchemaEntry(noRegistry, key);
    }
    return sensor;
  }
  
  private SchemaEntry(boolean noRegistry, SchemaName name)
  {
    this.name = name;
    if (noRegistry)
    {
      this.key = SchemaKey.TRANSIENT;
    }
    else
    {
      this.key = registry.register(this);
    }
  }

  protected SchemaKey getSchemaKey() {
    return key;
  }

  protected Schema getCachedSchema() {
    // May return null :
    synchronized(this) {
      return this.schema;
    }
  }

  protected Schema getSchema2() {
    
    synchronized (this) {
      if (this.schema == null) {
        this.schema = SchemaCompiler.createAndCompile_basic(this.name,
                                                            null).getSchema();
      }
      return this.schema;
    }
  }

  protected boolean invalidate(SchemaCacheSynchronizer owner) {
    if (owner == null) {
      throw new IllegalArgumentException(xorEncodedName);
    }
    synchronized (this) {
      if (this.schema != null) {
        this.schema = null;
        return true;
      }
      return false;
    }
  }

  protected SchemaName getSchemaName() {
    return this.name;
  }

  @Override
  public String toString() {
    OToString ots = new OToString(this);
    ots.appendItem(getSchemaName().getUniqueName());
    return ots.finishWithHashCode();
  }

  protected static List listSchemaNames() {
    List<SchemaEntry> allentries = registry.getAll();
    List<SchemaName> response = new ArrayList<SchemaName>(
        allentries.size());
    for (final SchemaEntry entry : allentries) {
      response.add(entry.getSchemaName());
    }
    return response;
  }
}
