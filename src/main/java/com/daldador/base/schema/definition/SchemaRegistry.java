/*
 * Map from unique schema names to schema entries. Every method is synchronized on the registry,
 * and getAll returns a new list.
 */
package com.daldador.base.schema.definition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SchemaRegistry
{
  private final Map schemasByName = new HashMap();

  protected SchemaRegistry()
  {
    super();
  }

  protected synchronized SchemaEntry lookup(final SchemaName schemaName)
  {
    return (SchemaEntry)this.schemasByName.get(schemaName.getUniqueName());
  }

  protected synchronized SchemaKey register(final SchemaEntry entry)
  {
    final SchemaName schemaName = entry.getSchemaName();
    this.schemasByName.put(schemaName.getUniqueName(),
                           entry);
    // The key is the map size minus one after insertion. For example, registering the third
    // distinct name yields key 2.
    return new SchemaKey(this.schemasByName.size() - 1);
  }

  protected synchronized List getAll()
  {
    return new ArrayList(this.schemasByName.values());
  }
}
