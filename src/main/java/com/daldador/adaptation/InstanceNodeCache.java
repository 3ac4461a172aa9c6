/*
 * Caches instance nodes grouped by schema name, with one SchemaNodeGroup per schema, all guarded
 * by the cache's own monitor. getOrCreateInstanceRNode creates a node lazily and creates its group
 * on first use. removeInstanceRNode drops a node only when it has no revisions, and drops the
 * group once the group is empty. The readers copy nodes into new lists under the lock, so callers
 * can iterate without holding it. purgeEmptyGroups removes groups that have no first node and
 * requires the repository write lock.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.SchemaCacheSynchronizer;
import com.daldador.base.schema.definition.SchemaName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class InstanceNodeCache
{
  private final CfCache repository;
  private final Map<SchemaName, SchemaNodeGroup> schemaNodeGroups = new HashMap<SchemaName, SchemaNodeGroup>();
  /**
   * Created with a reference to this cache during field initialization, before repository is
   * assigned in the constructor.
   */
  private final CfCacheSchemaCompilation schemaCompilation = new CfCacheSchemaCompilation(this);
  
  protected InstanceNodeCache(CfCache repository)
  {
    this.repository = repository;
  }
  
  private Object getLock()
  {
    return this;
  }
  
  /**
   * The assertion is checked only when assertions are enabled at run time. Otherwise the call does
   * nothing.
   */
  protected void assertHoldsLock()
  {
    assert (Thread.holdsLock(getLock()));
  }

  protected CfInstanceRNode getOrCreateInstanceRNode(AdaptationReference reference, SchemaName schemaName, int revision)
  {
    synchronized (getLock())
    {
      SchemaNodeGroup group = this.schemaNodeGroups.get(schemaName);
      if (group == null)
      {
        // A group is created for an unseen schema and stays in the map until it is removed or
        // purged.
        group = new SchemaNodeGroup(this, schemaName);
        this.schemaNodeGroups.put(schemaName, group);
      }
      return group.getOrCreateInstanceRNode(reference, revision);
    }
  }

  protected List<CfInstanceRNode> getAllInstanceRNodes()
  {
    boolean refDis = ValueContextInternal.refreshDisabled;
    ArrayList<CfInstanceRNode> nodes = new ArrayList<CfInstanceRNode>();
    synchronized (getLock())
    {
      for (SchemaNodeGroup group : this.schemaNodeGroups.values())
      {
        group.collectInstanceRNodes(nodes);
        if (refDis) {
          break;
        }
      }
      return nodes;
    }
  }
  

  /**
   * Returns an empty list for an unknown schema. The result is a new list, not a view of the
   * group.
   */
  public Iterable<CfInstanceRNode> getAllInstanceRNodesForSchemaName(SchemaName schemaName)
  {
    ArrayList<CfInstanceRNode> nodes = new ArrayList<CfInstanceRNode>();
    synchronized (getLock())
    {
      SchemaNodeGroup group = this.schemaNodeGroups.get(schemaName);
      if (group != null) {
        group.collectInstanceRNodes(nodes);
      }
      return nodes;
    }
  }
  

  protected boolean hasInstanceRNodes(AdaptationReference reference)
  {
    boolean refDis = ValueContextInternal.refreshDisabled;
    synchronized (getLock())
    {
      Iterator<Map.Entry<SchemaName, SchemaNodeGroup>> iterator = this.schemaNodeGroups.entrySet().iterator();
      while (iterator.hasNext())
      {
        Map.Entry<SchemaName, SchemaNodeGroup> entry = iterator.next();
        if (entry.getValue().containsReference(reference)) {
          return true;
        }
        if (refDis) {
          break;
        }
      }
      return false;
    }
  }
  
  protected void removeInstanceRNode(CfInstanceRNode node)
  {
    synchronized (getLock())
    {
      // A node that still has revisions is kept, and the call does nothing.
      if (node.getInstanceRevisionCount() > 0) {
        return;
      }
      SchemaNodeGroup group = node.getContext();
      group.removeInstanceRNode(node);
      if (group.getInstanceRNodeCount() > 0) {
        return;
      }
      // The group leaves the map only after its last node is removed. For example, removing one of
      // two nodes keeps the group, and removing the second one drops the schema entry.
      this.schemaNodeGroups.remove(group.getSchemaName());
    }
  }
  
  protected void clearSchemaNodeGroups()
  {
    synchronized (getLock())
    {
      this.schemaNodeGroups.clear();
    }
  }
  
  protected CfCache getRepository()
  {
    return this.repository;
  }
  
  protected Collection<SchemaName> getSchemaNames()
  {
    synchronized (getLock())
    {
      // The unmodifiable view is backed by the live key set. It reflects later changes, and reads
      // through it happen outside the lock.
      return Collections.unmodifiableSet(this.schemaNodeGroups.keySet());
    }
  }
  
  public Collection<CfInstanceRNode> getInstanceRNodesBySchema(SchemaName schemaName)
  {
    ArrayList<CfInstanceRNode> resultList = new ArrayList<CfInstanceRNode>();
    // Same result as getAllInstanceRNodesForSchemaName, except that the list is returned after the
    // lock is released.
    synchronized (getLock())
    {
      SchemaNodeGroup schemaNodeGroup = this.schemaNodeGroups.get(schemaName);
      if (schemaNodeGroup != null) {
        schemaNodeGroup.collectInstanceRNodes(resultList);
      }
    }
    return resultList;
  }

  protected CfCacheSchemaCompilation getSchemaCompilation()
  {
    // If the repository names a schema-compilation home, the compilation comes from that home's
    // tree cache. Otherwise this cache's own compilation is used.
    AdaptationHome home = getRepository().getRepositoryImpl().getSchemaCompilationHome();
    if (home != null) {
      CfHome cfHome = AdaptationHomeBridge.basicGetHome(home);
      return cfHome.getCache().getTreeCache().getSchemaCompilation();
    }
    return this.schemaCompilation;
  }
  
  protected SchemaNodeGroup getSchemaNodeGroup(SchemaName schemaName)
  {
    synchronized (getLock())
    {
      return this.schemaNodeGroups.get(schemaName);
    }
  }
  
  protected void purgeEmptyGroups(SchemaCacheSynchronizer synchronizer)
  {
    boolean refDis = ValueContextInternal.refreshDisabled;
    // The caller must already hold the repository write lock. It is taken before this cache's
    // monitor.
    getRepository().assertWriteLocked();
    synchronized (getLock())
    {
      // Empty groups are gathered first and removed afterwards, because removing map entries while
      // iterating the values view would throw ConcurrentModificationException.
      ArrayList<SchemaNodeGroup> emptyGroups = new ArrayList<SchemaNodeGroup>();
      for (SchemaNodeGroup group : schemaNodeGroups.values())
      {
        // A group counts as empty when getFirstInstanceRNode(false) returns null.
        CfInstanceRNode firstNode = group.getFirstInstanceRNode(false);
        if (firstNode == null) {
          emptyGroups.add(group);
        }
        if (refDis) {
          break;
        }
      }
      Iterator<SchemaNodeGroup> iterator = emptyGroups.iterator();
      while (iterator.hasNext())
      {
        SchemaNodeGroup group = iterator.next();
        this.schemaNodeGroups.remove(group.getSchemaName());
        synchronizer.getLogger().addLogMessage(encodedStrings[0] + group.toString() + encodedStrings[1]);
        if (refDis) {
          break;
        }
      }
    }
  }
  
  private static final String[] encodedStrings = { decodeString(toXorChars("")), decodeString(toXorChars("")) };
  
  private static char[] toXorChars(String s) {
    char[] ch = s.toCharArray();
    if (ch.length < 2) {
      ch[0] = ((char)(ch[0] ^ 'U')); }
    return ch;
  }
  
  // Decodes the XOR-obfuscated string constants with a five-character key
  private static String decodeString(char[] ch) {
    char[] ch1 = ch;int len = ch1.length;
    for (int i = 0; i < len; i++) {
      ch1[i] = ((char)(ch[i] ^ (
      i % 5 == 0 ? '~' : i % 5 == 1 ? '(' : i % 5 == 2 ? '\031' : i % 5 == 3 ? '[' : 'U')));
    }
    return new String(ch1).intern();
  }
}
