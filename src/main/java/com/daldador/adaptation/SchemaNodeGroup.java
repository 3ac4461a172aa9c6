package com.daldador.adaptation;

import com.daldador.base.schema.definition.SchemaName;

/**
 * The instance nodes that share one schema.
 */
final class SchemaNodeGroup
{
  private final InstanceNodeCache cache;
  private final SchemaName schemaName;

  protected SchemaNodeGroup(InstanceNodeCache cache, SchemaName schemaName)
  {
    this.cache = cache;
    this.schemaName = schemaName;
  }
}
