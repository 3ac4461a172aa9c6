/*
 * Keeps a cache of compiled schemas keyed by canonical schema location, and drives schema refresh
 * and staged compilation across homes. refresh runs under the environment write lock in a fixed
 * order: dependency registry update, removal of the synchronizer's schemas from the cache,
 * per-home refresh, node group refresh, database schema reset, recompilation of homes, then
 * purging of empty groups. Compilation walks every SchemaCompilationStep in order and, within each
 * step, every selected home, reusing one compilation context per home across all steps. Lookups
 * and step-A resolution use the same canonicalized key and hold the read lock around the cache
 * access.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaCacheSynchronizer;
import com.daldador.base.schema.definition.SchemaCompilationBridge;
import com.daldador.base.schema.definition.SchemaCompilationContext;
import com.daldador.base.schema.definition.SchemaCompilationStep;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.SchemaCompilerBridge;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.boot.VM;
import com.valbenia.cce.rdb.Database;
import com.valbenia.history.repository.HvmHomeSpec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CfCacheSchemaCompilation {
  /**
   * Messages for canonicalize (index 0) and for removeSchema's log line (indexes 2 and 1, placed
   * around the schema description).
   */
  private static final String[] decodedStrings = {decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars(""))};

  private final InstanceNodeCache owner;
  /**
   * Holds canonical locations only: every get, putIfAbsent and remove goes through canonicalize
   * first. Initial capacity 64, concurrency level 1.
   */
  private final ConcurrentHashMap<SchemaName, Schema> schemaCache = new ConcurrentHashMap(64, 0.75F, 1);

  /**
   * Built with a reference back to this instance; refresh notifies it before anything else
   * changes.
   */
  private final CfCacheDependenciesRegistry dependenciesRegistry = new CfCacheDependenciesRegistry(this);

  /**
   * owner supplies the repository environment, the schema node groups and empty-group purging.
   */
  protected CfCacheSchemaCompilation(InstanceNodeCache owner)
  {
    this.owner = owner;
  }

  private CfCache getEnvironment() {
    return this.owner.getRepository();
  }

  private AdaptationStore getHomeRegistry() {
    return getEnvironment().getRepositoryImpl();
  }

  /**
   * Virtual names are rejected with IllegalArgumentException; any other name maps to its canonical
   * location, so two names for one location share one cache entry.
   */
  private SchemaName canonicalize(SchemaName s) {
    if (s.isVirtual())
      throw new IllegalArgumentException(decodedStrings[0] + s);
    return s.getCanonicalLocation();
  }

  /**
   * The write lock is asserted before any change. Cached schemas are dropped before homes and node
   * groups refresh, and every home is recompiled afterwards, so compilation never reads a dropped
   * entry.
   */
  protected void refresh(SchemaCacheSynchronizer synchronizer)
  {
    getEnvironment().assertWriteLocked();

    refreshDependencies(synchronizer);
    refreshSchemas(synchronizer);
    refreshHomes(synchronizer);
    refreshLoadedSchemas(synchronizer);
    resetDatabaseSchemas(synchronizer);

    compileSelectedHomes(true, false);

    this.owner.purgeEmptyGroups(synchronizer);
  }

  private void refreshDependencies(SchemaCacheSynchronizer synchronizer)
  {
    this.dependenciesRegistry.onSchemaRefresh(synchronizer);
  }

  private void refreshSchemas(SchemaCacheSynchronizer synchronizer)
  {
    // Read once per call; when it is set, each refresh loop here stops after its first element.
    boolean refreshDisabled = ValueContextInternal.refreshDisabled;

    Iterator<SchemaName> it = synchronizer.getSchemasToBeActuallyRefreshed().iterator();
    while (it.hasNext()) {
      SchemaName schemaName = it.next();

      // The schema is reset outside the repository first, then its cache entry is dropped and
      // logged.
      synchronizer.resetSchemaOutsideRepository(schemaName);
      removeSchema(schemaName, synchronizer);
      if (refreshDisabled) {
        break;
      }
    }
  }

  private void removeSchema(SchemaName schemaName, SchemaCacheSynchronizer synchronizer)
  {
    getEnvironment().assertWriteLocked();
    SchemaName canonicalSchemaName = canonicalize(schemaName);
    // remove returns the previous entry, so only a schema that was actually cached produces a log
    // line; refreshing an uncached name is silent.
    Schema oldSchema = this.schemaCache.remove(canonicalSchemaName);
    if (oldSchema != null)
      synchronizer.getLogger().addLogMessage(decodedStrings[2] + schemaName.toStringInfo(VM.getLocalization().getLocaleForLog()) + decodedStrings[1]);
  }

  private void refreshHomes(SchemaCacheSynchronizer synchronizer)
  {
    boolean refreshDisabled = ValueContextInternal.refreshDisabled;

    Iterator<CfHome> it = getHomeRegistry().getHomes(false).iterator();
    while (it.hasNext()) {
      CfHome h = it.next();
      h.onSchemaRefresh(synchronizer);
      if (refreshDisabled) {
        break;
      }
    }
  }

  private void refreshLoadedSchemas(SchemaCacheSynchronizer synchronizer)
  {
    boolean refreshDisabled = ValueContextInternal.refreshDisabled;

    Iterator<SchemaName> it = synchronizer.getSchemasToBeActuallyRefreshed().iterator();
    while (it.hasNext()) {
      SchemaName schemaName = it.next();
      // Names without a node group are skipped unless the refresh flag is set.
      SchemaNodeGroup schemaNodeGroup = this.owner.getSchemaNodeGroup(schemaName);
      if ((schemaNodeGroup == null) && (!refreshDisabled))
      {
        continue;
      }
      schemaNodeGroup.refresh(synchronizer);
      if (refreshDisabled)
        break;
    }
  }

  private void resetDatabaseSchemas(SchemaCacheSynchronizer synchronizer)
  {
    boolean refreshDisabled = ValueContextInternal.refreshDisabled;

    // With no database behind the store, there is nothing to reset and the synchronizer's list is
    // not read.
    Database db = RepositoryBridge.getDatabase(getHomeRegistry());
    if (db == null)
      return;
    Iterator<SchemaName> it = synchronizer.getSchemasToBeActuallyRefreshed().iterator();
    while (it.hasNext()) {
      SchemaName schemaName = it.next();
      db.resetDatabaseSchema(schemaName);
      if (refreshDisabled)
        break;
    }
  }

  /**
   * lockRequired is false only on the boot path, which skips the lock assertions here and in each
   * home. justBasicRepository narrows the set to the RtaDataSpacesHomeSpec branch home plus the
   * HVM home when found.
   */
  private void compileSelectedHomes(boolean lockRequired, boolean justBasicRepository) {
    if (lockRequired) {
      getEnvironment().assertWriteLocked();
    }
    AdaptationStore store = getHomeRegistry();
    Collection<CfHome> toInit;
    if (justBasicRepository) {
      toInit = new ArrayList();

      toInit.add(getEnvironment().findHome(RtaDataSpacesHomeSpec.BRANCH));

      CfHome homeHVM = getEnvironment().findHome(HvmHomeSpec.BRANCH);
      if (homeHVM != null) {
        toInit.add(homeHVM);
      }
      // When the refresh flag is set, the narrowed list is replaced by all homes.
      if (ValueContextInternal.refreshDisabled)
        toInit = store.getHomes(true);
    }
    else
    {
      toInit = store.getHomes(true);
    }
    compileHomes(lockRequired, toInit);
  }

  /**
   * Homes run step by step: with steps S1, S2 and homes H1, H2 the order is S1/H1, S1/H2, S2/H1,
   * S2/H2. Contexts are keyed by h.getKey(), so two homes with equal keys share the context
   * created last.
   */
  protected void compileHomes(boolean lockRequired, Iterable<CfHome> toInit) {
    boolean refreshDisabled = ValueContextInternal.refreshDisabled;

    // Filled in a first pass, before any step runs, so every step of a home reuses the same
    // context.
    Map contexts = new HashMap();
    Iterator<CfHome> it = toInit.iterator();
    while (it.hasNext()) {
      CfHome h = it.next();
      SchemaCompilationContext context = SchemaCompilationBridge.newCompilationContextForLoadedHome(h);
      contexts.put(h.getKey(), context);
      if (refreshDisabled)
        break;
    }
    Iterator<SchemaCompilationStep> itSteps = SchemaCompilationStep.getAllSteps().iterator();
    while (itSteps.hasNext()) {
      SchemaCompilationStep step = itSteps.next();
      // A fresh iterator for each step, so toInit must be iterable more than once.
      it = toInit.iterator();
      while (it.hasNext()) {
        CfHome h = it.next();
        SchemaCompilationContext context = (SchemaCompilationContext)contexts.get(h.getKey());
        compileHomeSchemas(h, step, lockRequired, context);
        if (refreshDisabled)
          break;
      }
      if (refreshDisabled)
        break;
    }
  }

  /**
   * Closed homes are skipped. Walks the root slots cursor until nextInstance returns null and
   * compiles each instance's schema for the given step; a schema shared by several instances is
   * requested once per instance.
   */
  private void compileHomeSchemas(CfHome h, SchemaCompilationStep stepOfInterest, boolean lockRequired, SchemaCompilationContext context)
  {
    boolean refreshDisabled = ValueContextInternal.refreshDisabled;
    if (lockRequired) {
      h.assertWriteLocked();
    }
    if (!h.isOpen())
      return;
    CfInstanceCursor cursor = h.getRootSlotsCursor();
    while (true) {
      CfInstance nodeInstance = cursor.nextInstance();
      if ((nodeInstance == null) && (!refreshDisabled))
      {
        return;
      }
      SchemaName schemaName = nodeInstance.getSchemaName();

      compileSchemaForStep(context, stepOfInterest, schemaName);
      if (refreshDisabled)
        break;
    }
  }

  private Schema compileSchemaForStep(SchemaCompilationContext context, SchemaCompilationStep stepOfInterest, SchemaName schemaName)
  {
    // STEP_A resolves by name through the bridge, which may create the schema.
    if (stepOfInterest == SchemaCompilationStep.STEP_A) {
      return SchemaCompilationBridge.SINGLETON.resolveByEnsuringCompilationForStepOnContext(context, SchemaCompilationStep.STEP_A, schemaName);
    }

    // Later steps take the schema from the cache, so it must have been cached by an earlier step;
    // lookupSchema returns null otherwise.
    Schema schema = lookupSchema(schemaName);
    SchemaCompilerBridge.SINGLETON.ensureCompilationForStepOnContext(schema.getSchemaCompiler(), stepOfInterest, context);
    return schema;
  }

  /**
   * Boot entry: compiles without asserting the write lock.
   */
  public void ensureSchemasCompilationInRepositoryBoot(boolean justBasicRepository)
  {
    compileSelectedHomes(false, justBasicRepository);
  }

  /**
   * Returns null when the canonical location is not cached; never compiles.
   */
  public Schema lookupSchema(SchemaName schemaName)
  {
    SchemaName canonicalLocation = canonicalize(schemaName);

    getEnvironment().lockRead();
    try {
      return this.schemaCache.get(canonicalLocation);
    } finally {
      getEnvironment().unlockRead();
    }
  }

  /**
   * Compiles on a miss while holding only the read lock, so two callers may compile one location
   * at once; putIfAbsent keeps the first stored schema and the other result is dropped, so every
   * caller gets the same instance.
   */
  public Schema resolveByEnsuringCompilation_stepA(SchemaName schemaName, SchemaCompilationContext context)
  {
    SchemaName canonicalLocation = canonicalize(schemaName);

    getEnvironment().lockRead();
    try {
      Schema cachedSchema = this.schemaCache.get(canonicalLocation);
      if (cachedSchema != null)
        return cachedSchema;
      Schema schema = SchemaCompiler.createAndCompile_basic(canonicalLocation, context).getSchema();
      Schema previousSchema = this.schemaCache.putIfAbsent(canonicalLocation, schema);
      return previousSchema == null ? schema : previousSchema;
    } finally {
      getEnvironment().unlockRead();
    }
  }

  public CfCacheDependenciesRegistry getDependenciesRegistry()
  {
    return this.dependenciesRegistry;
  }

  // First pass of the string literal decoding: flips a single-character input.
  private static char[] decodeChars(String param)
  {
    char[] characters = param.toCharArray();
    if (characters.length < 2)
    {
      characters[0] ^= 0x13;
    }
    return characters;
  }

  // Second pass of the string literal decoding: XORs each character with a rotating key.
  private static String decodeString(char[] characters)
  {
    char[] data = characters;
    for (int i = 0; i < data.length; i++)
    {
      char decodeChar;
      // The key cycles with period five over the character index.
      switch (i % 5) {
      case 0:
        decodeChar = '^';
        break;
      case 1:
        decodeChar = '/';
        break;
      case 2:
        decodeChar = '<';
        break;
      case 3:
        decodeChar = '6';
        break;
      default:
        decodeChar = '\023';
      }
      data[i] = (char)(data[i] ^ decodeChar);
    }
    // Interned, so equal results share one String instance.
    return new String(data).intern();
  }
}
