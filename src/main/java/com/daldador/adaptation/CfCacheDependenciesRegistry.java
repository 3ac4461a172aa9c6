package com.daldador.adaptation;

import com.daldador.base.misc.Lock;
import com.daldador.base.schema.definition.SchemaCacheSynchronizer;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.schema.dependency.model.TNodeInterInstanceLinks;
import com.daldador.base.schema.dependency.model.TNodeLinkInterInstance;
import com.daldador.base.schema.dependency.model.TNodeLinksInterInstances;
import com.daldador.base.schema.dependency.validation.SdpDependencyInterInstance;
import com.daldador.base.schema.dependency.validation.SdpInterInstanceDependencies;
import com.daldador.base.schema.dependency.validation.SdpInterInstanceDependents;
import com.valbenia.instance.HomeKey;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The Class CfCacheDependenciesRegistry.
 */
public final class CfCacheDependenciesRegistry {

	/** The decoded name. */
	static private final String decodedName = decodeString(decodeChars(""));

	/**
	 * Decode chars.
	 *
	 * @param sn1 the sn1
	 * @return the char[]
	 */
	private static char[] decodeChars(final String sn1) {
		final char[] sc =  sn1.toCharArray();
		if (sc.length>=2)
			return sc;
			sc[ 0]= (char)(sc[ 0]^ 0x69);
			return sc;
	}

	/**
	 * Decode string.
	 *
	 * @param asc the asc
	 * @return the string
	 */
	private static String decodeString(final char[] asc) {
		char c;
		final char sc[] = asc;
		for ( int j1=0, k1=asc.length; j1 <k1 ; j1++ ) {
			c=sc[j1]; int l1 =0;
			switch (j1 %5 ) {
			case 0: l1 =060; break;
			case 1:	l1 =0137; break;
			case 2: l1 =052; break;
			case 3: l1 =022; break;
			default: l1 =0151; break;
			}
			sc[j1]= (char)(c^l1);
		}
		return new String(sc).intern();
	}


  /** The schema compilation. */
  private final CfCacheSchemaCompilation schemaCompilation;

  /** The datasets by schema. */
  private final ConcurrentHashMap<SchemaName, Set<DatasetKey>> datasetsBySchema =
      new ConcurrentHashMap<SchemaName, Set<DatasetKey>>(64, 0.75F, 1);

  /** The dependencies by reference. */
  private final Map<AdaptationReference, SdpInterInstanceDependencies> dependenciesByReference =
      new HashMap<AdaptationReference, SdpInterInstanceDependencies>();

  /** The dependencies by dataset. */
  private final Map<DatasetKey, SdpInterInstanceDependencies> dependenciesByDataset =
      new HashMap<DatasetKey, SdpInterInstanceDependencies>();

  /** The links by dataset. */
  private final Map<DatasetKey, TNodeInterInstanceLinks> linksByDataset =
      new HashMap<DatasetKey, TNodeInterInstanceLinks>();

  /** The links by reference. */
  private final Map<AdaptationReference, TNodeInterInstanceLinks> linksByReference =
      new HashMap<AdaptationReference, TNodeInterInstanceLinks>();

  /** The lock. */
  private final Object lock = new Lock(decodedName);

  /**
   * Instantiates a new cf cache dependencies registry.
   * 
   * @param schemaCompilation
   *          the schema compilation
   */
  protected CfCacheDependenciesRegistry(
      final CfCacheSchemaCompilation schemaCompilation) {
    this.schemaCompilation = schemaCompilation;
  }

  /**
   * Registers a new instance into this registry.
   * 
   * @param instance
   *          a non-null {@link CfInstance}.
   */
  protected void registerInstance(final CfInstance instance) {
    synchronized (this.lock) {
      final CfContentType contentType = instance.getContentType();
      if (!contentType.isValues()) {
        return;
      }
      final SchemaName schemaName = instance.getSchemaName();
      Set<DatasetKey> datasets = this.datasetsBySchema.get(schemaName);
      if (datasets == null) {
        datasets = new HashSet<DatasetKey>();
      }
      datasets.add(instance.getDatasetKey());
      this.datasetsBySchema.putIfAbsent(schemaName, datasets);
    }
  }

  /**
   * Un-registers an instance from this registry.
   * 
   * @param instance
   *          a {@link CfInstance}.
   */
  private void unregisterInstance(final CfInstance instance) {
    final CfContentType contentType = instance.getContentType();
    if (!contentType.isValues()) {
      return;
    }
    final SchemaName schemaName = instance.getSchemaName();
    final Set<DatasetKey> datasets = this.datasetsBySchema.get(schemaName);
    if (datasets == null) {
      // not registered
      return;
    }
    datasets.remove(instance.getDatasetKey());
    // the entry is kept, only its set is updated
    this.datasetsBySchema.put(schemaName, datasets);
  }

  /**
   * Gets the {@link DatasetKey} using the provided schema.
   * 
   * @param schemaName
   *          a non-null {@link SchemaName}.
   * 
   * @return an iterable list of {@link DatasetKey}.
   */
  public Iterable<DatasetKey> getDatasetsUsingSchema(
      final SchemaName schemaName) {
    synchronized (this.lock) {
      final Set<DatasetKey> datasets = this.datasetsBySchema.get(schemaName);
      if (datasets == null) {
        return Collections.emptyList();
      }
      final List<DatasetKey> list = new ArrayList<DatasetKey>();
      list.addAll(datasets);
      return Collections.unmodifiableCollection(list);
    }
  }

  /**
   * Gets the used schemas.
   * 
   * @return the used schemas
   */
  public Iterable<SchemaName> getUsedSchemas() {
    synchronized (this.lock) {
      final List<SchemaName> list = new ArrayList<SchemaName>();
      list.addAll(this.datasetsBySchema.keySet());
      return Collections.unmodifiableCollection(list);
    }
  }

  /**
   * Checks whether a schema is used in a dataspace.
   * 
   * @param schemaName
   *          a non-null {@link SchemaName}.
   * @param dataspaceKey
   *          a non-null {@link HomeKey}.
   * 
   * @return {@code true} if the schema is used within the provided dataspace,
   *         {@code false} otherwise.
   */
  protected boolean isSchemaUsedInDataspace(final SchemaName schemaName,
      final HomeKey dataspaceKey) {
    final boolean booleanCrt = ValueContextInternal.refreshDisabled;
    for (final DatasetKey key : getDatasetsUsingSchema(schemaName)) {
      if (key.getDataspaceKey().equals(dataspaceKey)) {
        return true;
      }
      if (booleanCrt)
        break;
    }
    return false;
  }

  /**
   * Registers all instance trees of a home into this registry.
   * 
   * @param home
   *          the home
   */
  protected void registerHome(final AdaptationHome home) {
    final boolean booleanCrt = ValueContextInternal.refreshDisabled;
    final CfHome rhome = AdaptationHomeBridge.basicGetHome(home);
    final CfInstanceCursor cursor = rhome.getRootSlotsCursor();
    do {
      final CfInstance root = cursor.nextInstance();
      if (root == null && !booleanCrt) {
        break;
      }
      registerInstanceTree(root);
      if (booleanCrt)
        break;
    }
    while (true);
  }

  /**
   * Register instance tree.
   * 
   * @param root
   *          the root
   */
  private void registerInstanceTree(final CfInstance root) {
    final boolean booleanCrt = ValueContextInternal.refreshDisabled;
    registerInstance(root);
    final CfInstanceCursor cursor = root.getChildrenInstanceCursor();
    do {
      final CfInstance child = cursor.nextInstance();
      if (child == null && !booleanCrt) {
        break;
      }
      registerInstanceTree(child);
      if (booleanCrt)
        break;
    }
    while (true);
  }

  /**
   * Un-Registers a home from this registry.
   * 
   * @param home
   *          a non-null {@link AdaptationHome}.
   */
  protected void unregisterHome(final AdaptationHome home) {
    final boolean booleanCrt = ValueContextInternal.refreshDisabled;
    final CfHome rhome = AdaptationHomeBridge.basicGetHome(home);
    final CfInstanceCursor cursor = rhome.getRootSlotsCursor();
    do {
      final CfInstance root = cursor.nextInstance();
      if (root == null && !booleanCrt) {
        break;
      }
      unregisterInstanceTree(root);
      if (booleanCrt)
        break;
    }
    while (true);
  }

  /**
   * Un-Register instance tree.
   * 
   * @param root
   *          the root
   */
  private void unregisterInstanceTree(final CfInstance root) {
    final boolean booleanCrt = ValueContextInternal.refreshDisabled;
    final CfInstanceCursor cursor = root.getChildrenInstanceCursor();
    do {
      final CfInstance child = cursor.nextInstance();
      if (child == null && !booleanCrt) {
        break;
      }
      unregisterInstanceTree(child);
      if (booleanCrt)
      {
        break;
      }
    }
    while (true);
    removeInstance(root, true /*cacheDisabled*/);
  }

  /**
   * Removes the instance.
   * 
   * @param instance
   *          the instance
   * @param cacheDisabled
   *          the cache disabled
   */
  protected void removeInstance(final CfInstance instance,
      final boolean cacheDisabled) {
    synchronized (this.lock) {
      unregisterInstance(instance);
      removeInstanceEntries(instance, cacheDisabled);
    }
  }

  /**
   * Adds the inter instance dependency.
   * 
   * @param dep
   *          the dep
   */
  public void addInterInstanceDependency(
      final SdpDependencyInterInstance dep) {
    final HomeKey dataspace = dep.getContainerHomeKey();
    final AdaptationReference container = dep.getContainer();
    synchronized (this.lock) {
      if (dataspace == null) {
        addDependencyByReference(container, dep);
        if (ValueContextInternal.refreshDisabled)
        {
          addDependencyByDataset(dataspace, container, dep);
        }
        return;
      }
      addDependencyByDataset(dataspace, container, dep);
    }
  }

  /**
   * Adds the dependency by reference.
   * 
   * @param container
   *          the container
   * @param dep
   *          the dep
   */
  private void addDependencyByReference(
      final AdaptationReference container, final SdpDependencyInterInstance dep) {
    synchronized (this.lock) {
      SdpInterInstanceDependencies deps =
          this.dependenciesByReference.get(container);
      if (deps == null) {
        deps = new SdpInterInstanceDependencies();
      }
      deps.addInterInstanceDependency(dep);
      this.dependenciesByReference.put(container, deps);
    }
  }

  /**
   * Adds the dependency by dataset.
   * 
   * @param dataspace
   *          the dataspace
   * @param container
   *          the container
   * @param dep
   *          the dep
   */
  private void addDependencyByDataset(final HomeKey dataspace,
      final AdaptationReference container, final SdpDependencyInterInstance dep) {
    synchronized (this.lock) {
      final DatasetKey dk =
          DatasetKey.forDatasetNameInDataspace(container, dataspace);
      SdpInterInstanceDependencies deps = this.dependenciesByDataset.get(dk);
      if (deps == null) {
        deps = new SdpInterInstanceDependencies();
      }
      deps.addInterInstanceDependency(dep);
      this.dependenciesByDataset.put(dk, deps);
    }
  }

  /**
   * Adds the inter instance link.
   * 
   * @param dataspace
   *          the dataspace
   * @param instanceTarget
   *          the instance target
   * @param link
   *          the link
   */
  public void addInterInstanceLink(final HomeKey dataspace,
      final AdaptationReference instanceTarget, final TNodeLinkInterInstance link) {
    synchronized (this.lock) {
      if (dataspace == null) {
        addLinkByReference(instanceTarget, link);
        return;
      }
      addLinkByDataset(dataspace, instanceTarget, link);
    }
  }

  /**
   * Adds the link by dataset.
   * 
   * @param dataspace
   *          the dataspace
   * @param instanceTarget
   *          the instance target
   * @param link
   *          the link
   */
  private void addLinkByDataset(final HomeKey dataspace,
      final AdaptationReference instanceTarget, final TNodeLinkInterInstance link) {
    synchronized (this.lock) {
      final DatasetKey dk =
          DatasetKey.forDatasetNameInDataspace(instanceTarget, dataspace);
      TNodeInterInstanceLinks targetLinks = this.linksByDataset.get(dk);
      if (targetLinks == null) {
        targetLinks = new TNodeInterInstanceLinks();
      }
      targetLinks.addInterInstanceLink(link);
      this.linksByDataset.put(dk, targetLinks);
    }
  }

  /**
   * Adds the link by reference.
   * 
   * @param instanceTarget
   *          the instance target
   * @param link
   *          the link
   */
  private void addLinkByReference(final AdaptationReference instanceTarget,
      final TNodeLinkInterInstance link) {
    synchronized (this.lock) {
      TNodeInterInstanceLinks targetLinks =
          this.linksByReference.get(instanceTarget);
      if (targetLinks == null) {
        targetLinks = new TNodeInterInstanceLinks();
      }
      targetLinks.addInterInstanceLink(link);
      this.linksByReference.put(instanceTarget, targetLinks);
    }
  }

  /**
   * Gets the inter instance links for the provided dataset.
   * 
   * @param datasetKey
   *          a non-null {@link DatasetKey}.
   * 
   * @return a {@link TNodeLinksInterInstances}
   */
  protected TNodeLinksInterInstances getInterInstanceLinks(
      final DatasetKey datasetKey) {
    synchronized (this.lock) {
      final TNodeInterInstanceLinks links1 =
          this.linksByReference.get(datasetKey.getDatasetName());
      final TNodeInterInstanceLinks links2 =
          this.linksByDataset.get(datasetKey);
      return new TNodeLinksInterInstances(links1, links2);
    }
  }

  /**
   * Gets the inter instance dependents.
   * 
   * @param datasetKey
   *          the dataset key
   * 
   * @return the inter instance dependents
   */
  protected SdpInterInstanceDependents getInterInstanceDependents(
      final DatasetKey datasetKey) {
    synchronized (this.lock) {
      final SdpInterInstanceDependencies deps1 =
          this.dependenciesByReference.get(datasetKey.getDatasetName());
      final SdpInterInstanceDependencies deps2 =
          this.dependenciesByDataset.get(datasetKey);
      return new SdpInterInstanceDependents(deps1, deps2);
    }
  }

  /**
   * Removes the instance entries.
   * 
   * @param instance
   *          the instance
   * @param cacheDisabled
   *          the cache disabled
   */
  private void removeInstanceEntries(final CfInstance instance,
      final boolean cacheDisabled) {
    removeInstanceDependencies(instance);
  }

  /**
   * Removes the instance dependencies.
   * 
   * @param instance
   *          the instance
   */
  private void removeInstanceDependencies(final CfInstance instance) {
    synchronized (this.lock) {
      this.dependenciesByDataset.remove(instance.getDatasetKey());
      this.linksByDataset.remove(instance.getDatasetKey());
    }
  }

  /**
   * On schema refresh.
   * 
   * @param synchronizer
   *          the synchronizer
   */
  protected void onSchemaRefresh(final SchemaCacheSynchronizer synchronizer) {
    final boolean booleanCrt = ValueContextInternal.refreshDisabled;
    synchronized (this.lock) {
      if (synchronizer.isFullRefresh()) {
        this.dependenciesByDataset.clear();
        this.dependenciesByReference.clear();
        this.linksByDataset.clear();
        this.linksByReference.clear();
        return;
      }
      final Collection<SchemaName> schemaNames = synchronizer.getSchemasToBeActuallyRefreshed();
      for (final SchemaName schemaName : schemaNames) {
        for (final DatasetKey ds : getDatasetsUsingSchema(schemaName)) {
          this.dependenciesByDataset.remove(ds);
          this.linksByDataset.remove(ds);
          if (booleanCrt)
            break;
        }
        removeDependenciesForSchema(schemaName);
        removeLinksForSchema(schemaName);
        if (booleanCrt)
          break;
      }
    }
  }

  /**
   * Removes the dependencies for schema.
   * 
   * @param schema
   *          the schema
   */
  private void removeDependenciesForSchema(final SchemaName schema) {
    final boolean booleanCrt = ValueContextInternal.refreshDisabled;
    for (final Map.Entry<AdaptationReference, SdpInterInstanceDependencies> entry : this.dependenciesByReference
        .entrySet()) {
      final SdpInterInstanceDependencies dependencies = entry.getValue();
      if ((dependencies == null) && !booleanCrt)
        continue;
      dependencies.removeDependencyForSchema(schema);
      if (booleanCrt)
        break;
    }
    for (final Map.Entry<DatasetKey, SdpInterInstanceDependencies> entry : this.dependenciesByDataset
        .entrySet()) {
      final SdpInterInstanceDependencies dependencies = entry.getValue();
      if ((dependencies == null) && !booleanCrt)
        continue;
      dependencies.removeDependencyForSchema(schema);
      if (booleanCrt)
        break;
    }
  }

  /**
   * Removes the links for schema.
   * 
   * @param schema
   *          the schema
   */
  private void removeLinksForSchema(final SchemaName schema) {
    final boolean booleanCrt = ValueContextInternal.refreshDisabled;
    for (final Map.Entry<AdaptationReference, TNodeInterInstanceLinks> entry : this.linksByReference
        .entrySet()) {
      final TNodeInterInstanceLinks links = entry.getValue();
      if ((links == null) && !booleanCrt)
        continue;
      links.removeLinkForSchema(schema);
      if (booleanCrt)
        break;
    }
    for (final Map.Entry<DatasetKey, TNodeInterInstanceLinks> entry : this.linksByDataset
        .entrySet()) {
      final TNodeInterInstanceLinks links = entry.getValue();
      if ((links == null) && !booleanCrt)
        continue;
      links.removeLinkForSchema(schema);
      if (booleanCrt)
        break;
    }
  }

}
