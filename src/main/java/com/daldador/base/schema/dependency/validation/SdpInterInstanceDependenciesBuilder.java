package com.daldador.base.schema.dependency.validation;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationHomeBridge;
import com.daldador.adaptation.CfContentType;
import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.CfInstance;
import com.daldador.adaptation.CfInstanceCursor;
import com.daldador.adaptation.CfTree;
import com.daldador.adaptation.xpath.XPathUtils;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRootForInstance;
import com.valbenia.schema.Path;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Registers inter-instance dependencies
 * in the inter-instance dependency maps of the container instances.
 */
public final class SdpInterInstanceDependenciesBuilder {

  /**
   * This is a singleton class.
   */
  private static SdpInterInstanceDependenciesBuilder instance = new SdpInterInstanceDependenciesBuilder();

  /**
   * Whether assertions are disabled for this class.
   */
  static final boolean assertionsDisabled = !(SdpInterInstanceDependenciesBuilder.ownerClass == null
      ? (SdpInterInstanceDependenciesBuilder.ownerClass = loadClass(fromCharBuffer(toCharBuffer(""))))
      : SdpInterInstanceDependenciesBuilder.ownerClass).desiredAssertionStatus();

  static Class ownerClass;

  /**
   * Method returning the unique instance of this class.
   * @return the single {@link SdpInterInstanceDependenciesBuilder} object.
   */
  public static SdpInterInstanceDependenciesBuilder getSingleton() {
    return instance;
  }

  /**
   * Private constructor for the singleton pattern.
   */
  private SdpInterInstanceDependenciesBuilder() {
  }

  /**
   * Clear the existing inter-instance dependents of all instances, then build the dependencies again.
   * @param home
   */
  public void rebuildDependencies(final CfHome home) {
    this.rebuildDependencies(home, true);
  }

  public void rebuildDependencies(final CfHome home, final boolean clear) {
    if (clear) {
      CfInstanceCursor cur = home.getRootSlotsCursor();
      do {
        final CfInstance instance = cur.nextInstance();
        if (instance == null) {
          break;
        }
        this.clearDependents(instance);
      } while (true);
    }
    this.buildDependencies(home);
  }

  /**
   * Build dependencies.
   * Attach them to the container instances
   * using the trees of the root instances.
   * @param home
   */
  public void buildDependencies(final CfHome home) {

    if (home.isInitialVersion()) {
      return;
    }

    final CfInstanceCursor cur = home.getRootSlotsCursor();
    do {
      final CfInstance instance = cur.nextInstance();
      if (instance == null) {
        break;
      }
      this.buildTreeDependencies(instance.getTree());
    } while (true);
  }

  private void clearDependents(final CfInstance instance) {
    instance.getInterInstanceDependents().removeAllDependents();
    CfInstanceCursor cur = instance.getChildrenInstanceCursor();
    do {
      final CfInstance child = cur.nextInstance();
      if (child == null) {
        break;
      }
      this.clearDependents(child);
    } while (true);
  }

  /**
   * Build the inter-instance dependencies of one instance tree.
   * @param tree the instance tree to analyze.
   */
  private void buildTreeDependencies(final CfTree tree) {
    final TNodeRootForInstance root = tree.getRoot().getTNodeForInstance();
    if (root == null) {
      return;
    }
    for (final Object element : root.getDependencies().getInterInstanceDependencies()) {
      final SdpDependencyInterInstance link = (SdpDependencyInterInstance) element;
      final CfHome home;
      if (link.getContainerHomeKey() != null) {
        final AdaptationHome h = tree.getHome().getRepository().lookupHome(link.getContainerHomeKey());
        if (h == null) {
          continue;
        }
        home = AdaptationHomeBridge.basicGetHome(h);
        if (!home.equals(tree.getHome())) {
          home.addDependentHome(tree.getHome());
        }
      } else {
        home = tree.getHome();
      }
      final CfInstance containerRoot = home.lookupInstance(link.getContainer(), CfContentType.VALUES);
      if (containerRoot == null) {
        continue;
      }
      if (containerRoot.getSchema().hasErrors()) { // Skip the container instances whose schema has errors.
        continue;
      }
      // Resolve the table path against the container instance.
      final Path tablePathShortened = link.getTablePathInContainer();
      final Path tablePathInInstance = XPathUtils.getAbsolutePath(tablePathShortened.format(), containerRoot.getTNode());
      if (tablePathInInstance == null) {
        continue;
      }
      TNode sourceNode = containerRoot.getTNodeForInstance().getTNode(tablePathInInstance);

      // For global modify dependencies the source node is the node below the table, not the table itself.
      if (link.isDependencyToGlobalModify()) {
        final InterInstanceGlobalModifyDependency gm = (InterInstanceGlobalModifyDependency) link;
        if (!tablePathInInstance.equals(gm.getSourceNodePathInContainer())) {
          final Path sourcePathShortened = gm.getSourceNodePathInContainer();
          final Path path = tablePathInInstance.add(sourcePathShortened);
          sourceNode = containerRoot.getTNodeForInstance().getTNode(path);
          if (sourceNode == null) {
            continue;
          }
        }
      }
      final SdpInterInstanceDependency rl = new SdpInterInstanceDependency(link, tree.getRoot().getReference(), tree.getHome().getKey());
      containerRoot.getInterInstanceDependents().addDependent(sourceNode, rl);
    }
  }

  /**
   * Remove the inter-instance dependencies of all root instances of the home
   * and unregister the home from the homes it depends on.
   * @param home
   */
  public void removeInterInstanceDependencies(final CfHome home) {
    final Set dependentHomes = new HashSet();
    final CfInstanceCursor cur = home.getRootSlotsCursor();
    do {
      final CfInstance instance = cur.nextInstance();
      if (instance == null) {
        break;
      }
      this.removeInterInstanceDependencies(instance, dependentHomes);
    } while (true);

    final Iterator ite = dependentHomes.iterator();
    while (ite.hasNext()) {
      final CfHome h = (CfHome) ite.next();
      h.removeDependentHome(home);
    }
  }

  /**
   * Remove the inter-instance dependencies of one instance.
   * @param instance the instance to analyze.
   * @param dependentHomes the set of dependent CfHomes.
   */
  public void removeInterInstanceDependencies(final CfInstance instance,
                                              final Set dependentHomes) {
    assert instance.isRoot();
    final TNodeRootForInstance root = instance.getTNodeForInstance();
    if (root == null) {
      return;
    }
    final CfHome currentDS = instance.getCfHome();
    for (final Object element : root.getDependencies().getInterInstanceDependencies()) {
      final SdpDependencyInterInstance link = (SdpDependencyInterInstance) element;
      final CfHome home;
      if (link.getContainerHomeKey() != null) {
        final AdaptationHome h = currentDS.getRepository().lookupHome(link.getContainerHomeKey());
        if (h == null) {
          continue;
        }
        home = AdaptationHomeBridge.basicGetHome(h);
        if (dependentHomes != null) {
          dependentHomes.add(home);
        }
      } else {
        home = currentDS;
      }
      final CfInstance containerRoot = home.lookupInstance(link.getContainer(), CfContentType.VALUES);
      if (containerRoot == null) {
        continue;
      }
      final Path tablePathInProcess = link.getTablePathInContainer();
      final Path tablePathInInstance = XPathUtils.getAbsolutePath(tablePathInProcess.format(), containerRoot.getTNode());
      if (tablePathInInstance == null) {
        continue;
      }
      final TNode sourceNode = containerRoot.getTNodeForInstance().getTNode(tablePathInInstance);
      final SdpInterInstanceDependency rl = new SdpInterInstanceDependency(link, instance.getReference(), instance.getHome().getKey());
      containerRoot.getInterInstanceDependents().removeDependent(sourceNode, rl);
    }
  }

  // Resolves a class by its name.
  static Class loadClass(String className)
  {
    try
    {
      try
      {
        return Class.forName(className);
      }
      catch (final ClassNotFoundException e)
      {
        throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
      }
    }
    catch (final Throwable throwable)
    {
      rethrowUnchecked(throwable);
    }
    return null;
  }

  private static char[] toCharBuffer(String value)
  {
    final char[] encChars = value.toCharArray();
    // Strings shorter than two characters get their first character flipped.
    if (encChars.length < 2)
    {
      encChars[0] = (char)(encChars[0]^0x01);
    }
    return encChars;
  }

  private static String fromCharBuffer(char[] encChars)
  {
    int length = encChars.length;
    for (int i = 0; length > i; i++) encChars[i] = (char)(encChars[i] ^
        (
            (i % 5) == 0 ? 0x4e :
            (i % 5) == 1 ? 0x39 :
            (i % 5) == 2 ? 0x15 :
            (i % 5) == 3 ? 0x66 : 0x01));
    return (new String(encChars)).intern();
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T
  {
    throw (T)throwable;
  }
}
