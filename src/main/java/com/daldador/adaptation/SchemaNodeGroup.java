package com.daldador.adaptation;

import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaBuilder_AccessRights;
import com.daldador.base.schema.definition.SchemaBuilder_Header;
import com.daldador.base.schema.definition.SchemaCacheSynchronizer;
import com.daldador.base.schema.definition.SchemaName;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The instance nodes of the datasets that share one data model, with the compiled data model.
 * The lock of the owning {@link InstanceNodeCache} guards the nodes.
 */
final class SchemaNodeGroup
{
  private final InstanceNodeCache cache;
  private final SchemaName schemaName;
  /**
   * Insertion order makes getFirstInstanceRNode return the earliest node that matches. The cache
   * lock guards this map, not this object's monitor.
   */
  private final Map<AdaptationReference, CfInstanceRNode> nodes = new LinkedHashMap<AdaptationReference, CfInstanceRNode>();
  /**
   * Null until first compiled and again after a refresh; this object's monitor guards it.
   */
  private Schema schemaForValues;

  protected SchemaNodeGroup(InstanceNodeCache cache, SchemaName schemaName)
  {
    this.cache = cache;
    this.schemaName = schemaName;
  }

  protected SchemaName getSchemaName()
  {
    return this.schemaName;
  }

  protected CfCache getCache()
  {
    return this.cache.getRepository();
  }

  protected CfCacheSchemaCompilation getSchemaCompilation()
  {
    return this.cache.getSchemaCompilation();
  }

  protected CfInstanceRNode getOrCreateInstanceRNode(AdaptationReference reference, int instanceId)
  {
    // At most one node for each reference; a later call with another id returns the existing node.
    CfInstanceRNode node = this.nodes.get(reference);
    if (node == null)
    {
      node = new CfInstanceRNode(reference, instanceId, this);
      this.nodes.put(reference, node);
    }
    return node;
  }

  protected void collectInstanceRNodes(Collection<CfInstanceRNode> result)
  {
    result.addAll(this.nodes.values());
  }

  protected boolean containsReference(AdaptationReference reference)
  {
    return this.nodes.containsKey(reference);
  }

  protected void removeInstanceRNode(CfInstanceRNode node)
  {
    this.nodes.remove(node.getReference());
  }

  /**
   * The first node of the group; unless <code>includeUnused</code>, only a node that still holds
   * dataset revisions counts.
   */
  protected CfInstanceRNode getFirstInstanceRNode(boolean includeUnused)
  {
    for (CfInstanceRNode node : this.nodes.values())
      if (includeUnused || node.getInstanceRevisionCount() > 0)
        return node;
    // Null when the group is empty or, unless includeUnused, when no node holds revisions.
    return null;
  }

  protected int getInstanceRNodeCount()
  {
    return this.nodes.size();
  }

  /**
   * The data model of the values of the datasets, compiled in the repository on first use.
   */
  protected synchronized Schema getSchemaForValues(boolean compile)
  {
    Schema schema = this.schemaForValues;
    // With compile false, the result may be null rather than a data model compiled now.
    if (schema == null && compile)
    {
      schema = this.schemaName.resolve(this.getCache().getRepositoryImpl());
      this.schemaForValues = schema;
    }
    return schema;
  }

  /** The schema of the given content of the datasets: values, access rights, header or history. */
  protected Schema getSchema(CfContentType type)
  {
    switch (type.getFlag())
    {
    case 'R':
      return SchemaBuilder_AccessRights.getSingleton().getSchema();
    case 'H':
      return SchemaBuilder_Header.getSingleton().getSchema();
    case 'G':
      // The history schema derives from the values schema, which is compiled here if needed.
      return this.getSchemaForValues(true).getSchemaForHistory();
    default:
      return this.getSchemaForValues(true);
    }
  }

  /** Forgets the compiled data model after a refresh and lets the nodes drop their cached tables. */
  protected void refresh(SchemaCacheSynchronizer synchronizer)
  {
    synchronized (this)
    {
      // Cleared under the monitor, so the next getSchemaForValues(true) compiles the data model
      // again.
      this.schemaForValues = null;
    }
    for (CfInstanceRNode node : this.nodes.values())
    {
      for (CfTableRNode table : node.getTableRNodes(CfContentType.VALUES))
        table.getTableFunction().markObsolete();
      node.invalidateSchemaCaches(synchronizer);
    }
  }
}
