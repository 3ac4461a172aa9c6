package com.daldador.base.schema.definition;

import com.valbenia.instance.HomeKey;

/**
 * A link from a schema being compiled to the schema of a container that it refers to,
 * in the given home (null: the home being compiled).
 */
final class SchemaLink
{
  /**
   * Both fields are final and set once. A null key means the home being compiled.
   */
  private final HomeKey homeKey;
  private final Schema schema;

  protected SchemaLink(final HomeKey homeKey, final Schema schema)
  {
    this.homeKey = homeKey;
    this.schema = schema;
  }

  protected HomeKey getHomeKey()
  {
    return this.homeKey;
  }

  protected Schema getSchema()
  {
    return this.schema;
  }
}
