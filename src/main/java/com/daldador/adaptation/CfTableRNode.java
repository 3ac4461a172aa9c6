/*
 * Runtime node for one table of a dataset instance under one content type. It owns a map of bloc
 * holders that is guarded by the node's own monitor, and it creates, looks up, releases or clears
 * those holders. Identity comes from the instance node, the content type and the table path, and
 * the hash is computed once from toStringId. At construction the node decides whether the table is
 * externalized to a relational database. It also tracks a table rid and an unreadable-records
 * flag, which is reset on schema change.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.SchemaCacheSynchronizer;
import com.daldador.base.schema.definition.TNodeRootForOccurrence;
import com.daldador.boot.VM;
import com.valbenia.cce.rm.ExternalizedTableDelegate;
import com.valbenia.schema.Path;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CfTableRNode
{
  /**
   * Taken from the instance node, so the table shares its instance's cache.
   */
  private final CfCache cache;
  private final CfInstanceRNode instanceRNode;
  private final CfContentType contentType;
  private final TNodeRootForOccurrence rootTNode;
  private final CfTableFunction tableFunction;
  private final ExternalizedTableDelegate databaseDelegate;
  /**
   * All reads and writes in this class happen inside synchronized(getSyncLock()).
   */
  private final Map<BlocKey, TableBlocHolder> blocs = new HashMap();
  
  private final int hash;
  
  /**
   * Volatile because it is read and written without the lock. It holds UNDEFINED_RID (-1) until
   * setTableRid assigns a value.
   */
  private volatile int tableRid = -1;
  
  public static final int UNDEFINED_RID = -1;
  
  public static final TableBlocHolder[] EMPTY_BLOCS = new TableBlocHolder[0];
  private volatile boolean unreadableRecords = false;
  private static final String duplicateBlocMessage = decodeString(stringToChars(""));
  
  protected CfTableRNode(CfInstanceRNode instanceRNode, CfContentType contentType, TNodeRootForOccurrence rootTNode) {
    this.cache = instanceRNode.getCache();
    this.instanceRNode = instanceRNode;
    this.contentType = contentType;
    this.rootTNode = rootTNode;
    // Assumes the table node's value function is a CfTableFunction. Any other type throws
    // ClassCastException.
    this.tableFunction = ((CfTableFunction)rootTNode.getTableTNode().getValueFunction());
    // A delegate exists only when the table is relational and the database has not disabled
    // externalization. isRelationalTable relies on this choice.
    if (this.tableFunction.isRelationalTable() && !getCache().getDatabase().isExternalizationDisabled())
    {
      this.databaseDelegate = this.tableFunction.getDatabaseDelegateForExternalization();
      // The database consistency check runs only in the test-internal serverless mode.
      if (VM.getMode().isServerless_TestInternal()) {
        this.databaseDelegate.checkSameDatabase(getCache().getRepositoryImpl());
      }
    } else {
      this.databaseDelegate = null;
    }
    // Must come after every field that toStringId reads has been assigned.
    this.hash = toStringId().hashCode();
  }
  
  /**
   * The lock is the node itself, so outside code that synchronizes on a node contends with its
   * bloc map.
   */
  private Object getSyncLock()
  {
    return this;
  }
  
  /**
   * Compares paths with hasSamePathAs rather than comparing root node identity. Two nodes built
   * from different root node objects for the same path are therefore equal.
   */
  public boolean equals(Object obj)
  {
    if (obj == this) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if ((obj instanceof CfTableRNode))
    {
      CfTableRNode other = (CfTableRNode)obj;
      if (!this.instanceRNode.equals(other.instanceRNode)) {
        return false;
      }
      if (!this.contentType.equals(other.contentType)) {
        return false;
      }
      if (!this.rootTNode.hasSamePathAs(other.rootTNode)) {
        return false;
      }
      
      return true;
    }
    return false;
  }
  
  public int hashCode()
  {
    return this.hash;
  }
  
  public String toString()
  {
    return new OToString(this).appendItem(toStringId()).finishWithHashCode();
  }
  
  public String toStringId()
  {
    // The parts are joined with no separator: table path, then the instance reference name, then
    // the canonical schema name.
    String buffer = getTablePath().format() + "";
    buffer = buffer + this.instanceRNode.getReference().getStringName() + "";
    
    buffer = buffer + this.instanceRNode.getSchemaName(getContentType()).getCanonicalUniqueName();
    return buffer;
  }
  
  public CfContentType getContentType()
  {
    return this.contentType;
  }
  
  public AdaptationReference getInstanceRef()
  {
    return this.instanceRNode.getReference();
  }
  
  public Path getTablePath()
  {
    return this.rootTNode.getPathInSchema();
  }
  
  public TNodeRootForOccurrence getRootTNode()
  {
    return this.rootTNode;
  }
  
  public int getTableRid()
  {
    return this.tableRid;
  }
  
  public CfInstanceRNode getInstanceRNode()
  {
    return this.instanceRNode;
  }
  
  public PrimaryKeySpec getPrimaryKeySpec()
  {
    return getTableFunction().getPrimaryKeySpec();
  }
  
  public CfTableFunction getTableFunction()
  {
    return this.tableFunction;
  }
  
  public void setTableRid(int tableRid)
  {
    this.tableRid = tableRid;
  }
  
  /**
   * Registers a new holder under the lock. A key that was already present causes an
   * IllegalStateException that includes the key.
   */
  protected TableBlocHolder createBloc(int blocId, int revision)
  {
    BlocKey blocKey = new BlocKey(blocId, revision);
    TableBlocHolder blocHolder = new TableBlocHolder(blocKey, this);
    TableBlocHolder previousBloc;
    synchronized (getSyncLock()) {
      previousBloc = this.blocs.put(blocKey, blocHolder);
    }
    if (previousBloc != null) {
      throw new IllegalStateException(duplicateBlocMessage + blocKey);
    }

    return blocHolder;
  }
  
  /**
   * For an empty spec list it returns a new empty array rather than EMPTY_BLOCS. Each holder is
   * placed at its own ordinal, not at its list position, so ordinals must fall within
   * 0..specs.size()-1. Lookup and creation share one synchronized block, so concurrent callers get
   * the same holder for the same key.
   */
  protected TableBlocHolder[] getOrCreateBlocs(CfTableBlocSpecs blocsSpecs)
  {
    List<CfTableBlocSpecs.BlocSpec> specs = blocsSpecs.getBlocSpecs();
    if (specs.isEmpty()) {
      return new TableBlocHolder[0];
    }
    TableBlocHolder[] result = new TableBlocHolder[specs.size()];
    
    synchronized (getSyncLock()) {
      for (CfTableBlocSpecs.BlocSpec spec : specs) {
        // BlocSpec is equal to and hashes like the matching BlocKey
        TableBlocHolder bloc = this.blocs.get(spec);
        if (bloc == null) {
          BlocKey blocKey = new BlocKey(spec.getBlocId(), spec.getRevisionId());
          bloc = new TableBlocHolder(blocKey, this);
          this.blocs.put(blocKey, bloc);
        }
        result[bloc.getOrdinal()] = bloc;
      }
    }
    return result;
  }
  
  /**
   * Removing the holder and clearing its cache happen under the same lock, so no other thread sees
   * the holder still mapped after its cache is cleared.
   */
  protected void releaseBloc(TableBlocHolder bloc)
  {
    synchronized (getSyncLock()) {
      this.blocs.remove(bloc.getKey());
      bloc.clearCache();
    }
  }
  
  /**
   * The volatile flag is reset outside the lock. Holders stay in the map and only their caches are
   * emptied.
   */
  protected void onSchemaChanged(SchemaCacheSynchronizer sync)
  {
    this.unreadableRecords = false;
    
    synchronized (getSyncLock())
    {
      for (TableBlocHolder bloc : this.blocs.values()) {
        bloc.clearCache();
      }
    }
  }
  
  public CfCache getCache()
  {
    return this.cache;
  }
  
  /**
   * Passes this node to the cache as its current table. releaseSharedBlocs resets that setting.
   */
  public void shareAllBlocs() {
    this.cache.setCurrentTableRid(this);
  }
  
  public void releaseSharedBlocs()
  {
    this.cache.resetTableRid();
  }
  
  public ExternalizedTableDelegate getDatabaseDelegate()
  {
    return this.databaseDelegate;
  }
  
  public boolean isRelationalTable()
  {
    return this.databaseDelegate != null;
  }
  
  public boolean hasUnreadableRecords()
  {
    return this.unreadableRecords;
  }
  
  public void markWithUnreadableRecords()
  {
    this.unreadableRecords = true;
  }
  
  protected void clearUnreadableRecords()
  {
    this.unreadableRecords = false;
  }
  private static char[] stringToChars(String realString) {
    char[] charArray = realString.toCharArray();
    if (charArray.length < 2) {
      charArray[0] ^= 49;
    }
    return charArray;
  }
  /**
   * XORs each char with one of five constants picked by index mod 5, then returns the interned
   * string.
   */
  private static String decodeString(char[] xorCharArray) {
    for (int i = 0; i < xorCharArray.length; i++) {
      switch (i % 5) {
        case 4:
            xorCharArray[i] ^= 49;
            break;
        case 3:
            xorCharArray[i] ^= 8;
            break;
        case 2:
            xorCharArray[i] ^= 37;
            break;
        case 0:
            xorCharArray[i] ^= 59;
            break;
        case 1:
            xorCharArray[i] ^= 32;
            break;
      }
    }
    return (new String(xorCharArray)).intern();
  }
}
