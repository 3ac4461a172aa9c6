package com.daldador.base.schema.definition;

import com.daldador.base.misc.Logger;
import com.daldador.base.misc.OToString;
import com.valbenia.instance.Repository;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds a schema name, its registry key and the lazily compiled schema.
 */
final class SchemaEntry
{

  private final SchemaName name;
  private final SchemaKey key;
  private Schema schema;
  private boolean reloadOnChange;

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

  /** The entry of a schema name; a name that stands for the same schema shares its entry. */
  protected static SchemaEntry create(boolean reloadOnChange, SchemaName name) {
    SchemaEntry entry = getOrCreate(false, name);
    if (reloadOnChange) {
      entry.reloadOnChange = true;
    }
    return entry;
  }

  protected Schema resolve(SchemaCompilationContext context) {
    synchronized (this) {
      if (this.schema == null) {
        this.schema = SchemaCompiler.createWithContext(this, context).getSchema();
      }
      return this.schema;
    }
  }

  /** Compiles the schema fully for the repository, apart from the cached one. */
  protected Schema resolveByEnsuringFullVirtualCompilation(Repository repository) {
    SchemaCompiler compiler = SchemaCompiler.createVirtual(this, repository);
    Iterator it = CompilationTarget.allTargets();
    while (it.hasNext()) {
      compiler.compile((CompilationTarget) it.next(), compiler.getCompilationContext());
    }
    return compiler.getSchema();
  }

  /**
   * Drops the compiled schema when asked to, or when its source changed since it was
   * compiled; returns true when the schema is to be compiled again.
   */
  protected boolean validate(SchemaName name, Repository repository, boolean forced, Logger logger) {
    synchronized (this) {
      if (this.schema == null) {
        return false;
      }
      SchemaObsolescence watchdog = this.schema.getSchemaCompiler().getSchemaWatchdog();
      boolean obsolete = forced || (this.reloadOnChange && watchdog != null && watchdog.isSchemaObsolete());
      if (obsolete) {
        logger.addLogMessage(name.getUniqueName());
        this.schema = null;
      }
      return obsolete;
    }
  }

  protected boolean isCompiled() {
    return getCachedSchema() != null;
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
