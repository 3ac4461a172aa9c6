/*
 * Indexes Facet2 objects in a hash map by their getName() value, so they can be looked up and
 * checked by name.
 */
package com.valbenia.cce.rdb.xsdeclaration;

import java.util.HashMap;
import java.util.Map;

final class AttributeRegistry
{
  private final Map entries = new HashMap();

  protected void register(Facet2 column) {
    // Registering a second object with the same name replaces the earlier entry.
    this.entries.put(column.getName(), column);
  }

  protected Facet2 find(String name) {
    return (Facet2)this.entries.get(name);
  }

  protected boolean contains(String name) {
    return this.entries.containsKey(name);
  }
}
