/*
 * Holds the runtime node for one adaptation instance: its reference and numeric id, a map of
 * AdaptationInstance revisions keyed by InstanceContext, three lazily built table-node holders for
 * values, rights and history, and a read-write lock named after the instance. Access to the map is
 * serialized by synchronizing on the node itself through getMonitor. The lock is reached only
 * through lock sequences, built either for this node alone or, by the static helpers, for the
 * nodes a ChangeTracker or CfHome reports. Schema, cache and schema-name queries are delegated to
 * the SchemaNodeGroup context. invalidateSchemaCaches requires the cache write lock, clears the
 * revisions' maps and then invalidates the three table-node holders.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.thread.LockType;
import com.daldador.base.misc.thread.ReadWriteLockSequence;
import com.daldador.base.misc.thread.ReadWriteLockSequenceBuilder;
import com.daldador.base.misc.thread.ReentrantReadWriteLockInSequence;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaCacheSynchronizer;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.schema.definition.TNodeRootForInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class CfInstanceRNode {

  private final SchemaNodeGroup context;
  private final AdaptationReference reference;
  private final int instanceId;
  /**
   * Maps InstanceContext to AdaptationInstance; every method below reads or writes it only inside
   * synchronized(getMonitor()).
   */
  private final Map instances;
  /**
   * Each holder is given this node and a content type; getTableRNodes picks one by the content
   * type's flag.
   */
  private final LazyTableNodes valueNodes;
  private final LazyTableNodes rightNodes;
  private final LazyTableNodes historyNodes;
  private final ReentrantReadWriteLockInSequence lock;

  protected CfInstanceRNode(AdaptationReference ref, int instanceId, SchemaNodeGroup context2)
  {
    this.instances = new HashMap();
    this.valueNodes = new LazyTableNodes(CfContentType.VALUES, this);
    this.rightNodes = new LazyTableNodes(CfContentType.RIGHTS, this);
    this.historyNodes = new LazyTableNodes(CfContentType.HISTORY, this);

    this.reference = ref;
    this.instanceId = instanceId;
    this.context = context2;
    // Created after reference and instanceId are assigned because toStringId reads both to name
    // the lock; creating it earlier would call getStringName on a null reference.
    this.lock = new ReentrantReadWriteLockInSequence(toStringId());
  }

  // Object whose monitor guards the instance map.
  protected Object getMonitor() {
    return this;
  }

  /**
   * Builds a sequence that holds only this node's lock, to be taken in the given lockType mode.
   */
  protected ReadWriteLockSequence newLockSequence(LockType lockType) {
    ReadWriteLockSequenceBuilder b = new ReadWriteLockSequenceBuilder();
    b.addLock(this.lock);
    return b.newSequence(lockType);
  }

  /**
   * Adds the lock of each node the tracker collects to one builder, so a caller takes them
   * together through a single ReadWriteLockSequence rather than one by one.
   */
  protected static ReadWriteLockSequence newLockSequenceForTracker(LockType lockType, ChangeTracker tracker) {
    boolean flag = ValueContextInternal.controlFlowFlag != 0;

    ReadWriteLockSequenceBuilder b = new ReadWriteLockSequenceBuilder();
    Iterator i = tracker.collectInstanceNodes().iterator();
    while (i.hasNext()) {
      CfInstanceRNode node = (CfInstanceRNode)i.next();
      b.addLock(node.lock);

      // a set flag stops after the first element
      if (flag) break;
    }
    return b.newSequence(lockType);
  }

  /**
   * Same as the tracker variant, but gathers the locks from the nodes of the instances the home
   * returns from getAllInstances.
   */
  protected static ReadWriteLockSequence newLockSequenceForHome(LockType lockType, CfHome home)
  {
    boolean flag = ValueContextInternal.controlFlowFlag != 0;

    ReadWriteLockSequenceBuilder b = new ReadWriteLockSequenceBuilder();
    Iterator i = home.getAllInstances().iterator();
    while (i.hasNext()) {
      CfInstance instance = (CfInstance)i.next();
      CfInstanceRNode node = instance.getInstanceRNode();
      b.addLock(node.lock);

      if (flag) break;
    }
    return b.newSequence(lockType);
  }

  public CfCacheSchemaCompilation getSchemaCompilation() {
    return this.context.getSchemaCompilation();
  }

  protected void invalidateSchemaCaches(SchemaCacheSynchronizer synch)
  {
    boolean flag = ValueContextInternal.controlFlowFlag != 0;

    // Precondition: the caller already holds the cache write lock; the assertion fails otherwise.
    getCache().assertWriteLocked();

    // Iterating under the monitor keeps concurrent register and unregister calls from changing the
    // HashMap mid-iteration, which would throw ConcurrentModificationException.
    synchronized (getMonitor()) {
      Iterator i = this.instances.values().iterator();
      while (i.hasNext()) {
        AdaptationInstance instance = (AdaptationInstance)i.next();
        instance.clearMaps();
        if (flag) break;
      }

    }

    this.valueNodes.invalidate(synch);
    this.rightNodes.invalidate(synch);
    this.historyNodes.invalidate(synch);
  }

  /**
   * Shared zero-length result for the 'H' flag, so that case allocates nothing per call.
   */
  private static final CfTableRNode[] EMPTY_TABLE_NODES = new CfTableRNode[0];

  private static final String[] STRINGS = { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) };

  /**
   * Dispatches on the flag character: 'V' returns the values holder's nodes, 'R' the rights
   * holder's and 'G' the history holder's, while 'H' always returns the empty array; any other
   * flag throws IllegalArgumentException that includes the type's label.
   */
  public CfTableRNode[] getTableRNodes(CfContentType ct) throws UnavailableContentError
  {
    switch (ct.getFlag())
    {
    case 'V':
      return this.valueNodes.getTableNodes();
    case 'R':
      return this.rightNodes.getTableNodes();
    case 'G':
      return this.historyNodes.getTableNodes();
    case 'H':
      return EMPTY_TABLE_NODES;
    }

    throw new IllegalArgumentException(STRINGS[1] + ct.getLabel() + STRINGS[0]);
  }

  public int getInstanceId() {
    return this.instanceId;
  }

  public AdaptationReference getReference() {
    return this.reference;
  }

  protected SchemaNodeGroup getContext() {
    return this.context;
  }

  public CfCache getCache() {
    return this.context.getCache();
  }

  public SchemaName getSchemaName() {
    return this.context.getSchemaName();
  }

  /**
   * Wraps getTNodeOrNull: a null root becomes an UnavailableContentError carrying this reference,
   * the branch home's adaptation home and the schema for the requested type.
   */
  protected TNodeRootForInstance getRequiredTNodeRoot(CfContentType type)
    throws UnavailableContentError
  {
    TNodeRootForInstance root = getTNodeOrNull(type);
    if (root == null) {
      throw new UnavailableContentError(
        getReference(), 
        getCache().getBranchHome().getAdaptationHome(), 
        getSchema(type));
    }
    return root;
  }

  public TNodeRootForInstance getTNodeOrNull(CfContentType type)
  {
    return getSchema(type).getRootTNode();
  }

  public SchemaName getSchemaName(CfContentType type) {
    return getSchema(type).getSchemaName();
  }

  public Schema getSchema(CfContentType type) {
    return this.context.getSchema(type);
  }

  public Schema getSchemaForValues() {
    return this.context.getSchemaForValues(true);
  }

  /**
   * Only looks up; returns null when no revision is registered for the selection and never creates
   * one.
   */
  public AdaptationInstance lookupInstance(InstanceContext selection) {
    synchronized (getMonitor()) {
      AdaptationInstance res = (AdaptationInstance)this.instances.get(selection);
      return res;
    }
  }

  /**
   * Check and insert happen in one synchronized block, so two threads passing equal contexts get
   * the same AdaptationInstance instead of each registering its own.
   */
  public AdaptationInstance lookupInstanceOrRegister(InstanceContext ref) {
    synchronized (getMonitor()) {
      AdaptationInstance instanceRevision = (AdaptationInstance)this.instances.get(ref);
      if (instanceRevision != null) {
        return instanceRevision;
      }
      instanceRevision = new AdaptationInstance(this, ref);
      this.instances.put(ref, instanceRevision);

      return instanceRevision;
    }
  }

  /**
   * Returns a snapshot list: registrations made afterwards do not change it, and its order follows
   * the HashMap's unspecified iteration order.
   */
  public List getInstanceRevisions()
  {
    boolean flag = ValueContextInternal.controlFlowFlag != 0;

    List res = new ArrayList();
    synchronized (getMonitor()) {
      Iterator i = this.instances.entrySet().iterator();
      while (i.hasNext()) {
        Map.Entry e = (Map.Entry)i.next();
        res.add(e.getValue());

        if (flag) {  break;
        }
      }
      return res;
    }
  }

  /**
   * Replaces any revision already registered under the same context.
   */
  public void registerInstance(AdaptationInstance aInstance) {
    synchronized (getMonitor())
    {
      this.instances.put(aInstance.getContext(), aInstance);
    }
  }

  /**
   * Keeps a revision already present under the same context and silently drops the passed one; the
   * void return tells the caller nothing about which was kept.
   */
  public void registerInstanceIfNotConcurrentlyRegistered(AdaptationInstance instance) {
    InstanceContext ic = instance.getContext();
    synchronized (getMonitor())
    {
      AdaptationInstance presentRevision = (AdaptationInstance)this.instances.get(ic);
      if (presentRevision != null) return;
      this.instances.put(ic, instance);
    }
  }

  /**
   * Removes by context, so whatever revision is registered under that context goes, even if it is
   * a different object from the one passed.
   */
  protected void unregisterInstance(AdaptationInstance instance)
  {
    synchronized (getMonitor()) {
      this.instances.remove(instance.getContext());
    }
  }

  protected int getInstanceRevisionCount()
  {
    synchronized (getMonitor()) {
      return this.instances.size();
    }
  }

  @Override
  public String toString()
  {
    return new OToString(this).appendItem(toStringId()).finishWithHashCode();
  }

  /**
   * Joins the reference's string name, a separator from STRINGS and the instance id formatted by
   * StringUtils.toBase10String with argument 3; the same text names the lock.
   */
  public String toStringId()
  {
    return getReference().getStringName() + STRINGS[2] + StringUtils.toBase10String(getInstanceId(), 3) + "";
  }

  // Scrambles the single character of a one-character string.
  private static char[] toXorChars(String s)
  {
    char[] r = s.toCharArray();
    if (r.length < 2) {
      r[0] =  ((char)(r[0] ^ ';'));
    }
    return r;
  }

  // Decodes a string constant stored in XOR-scrambled form.
  private static String fromXorChars(char[] r) {
    int l = r.length;
    for (int i = 0; i < l; i++)
    {
      r[i] =  ((char)(r[i] ^ "L\022\030\001;".charAt(i % 5)));
    }
    return new String(r).intern();
  }
}
