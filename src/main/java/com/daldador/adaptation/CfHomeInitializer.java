package com.daldador.adaptation;

import com.daldador.boot.BootException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
* The class to be used by the cache initializer.
*/
public final class CfHomeInitializer {

  /** The home. */
  private final CfHome home;

  /** The registered revisions, indexed by reference. */
  private final Map revisionsByReference = new HashMap();

  /** The list of root revisions. */
  private final List rootRevisions = new ArrayList();

  /** Another data structure, indexed by immediate parents, used for loading (emptied by the load). */
  private final Map pendingRevisions = new HashMap();

  /** Number of registered revisions. */
  private int registeredInstanceCount = 0;

  /** Error message. */
  private static final String unresolvedPrefix = decodeString(toCharBuffer(""));

  /**
  * The constructor.
  */
  public CfHomeInitializer(final CfHome home) {

    // Initializes.
    this.home = home;
  }

  /**
  * Registers an instance during the repository cache initialization.
  */
  public void registerSlot(final AdaptationInstance slot) {

    // Increments.
    registeredInstanceCount++;

    // Registers in the home data structures.
    final AdaptationReference slotReference = slot.getReference();
    revisionsByReference.put(slotReference, slot);
    final AdaptationReference parentSlotReference = slot.getReference2();
    if (parentSlotReference == null) {
      rootRevisions.add(slot);
    } else {
      // Finds the list of slots sharing the same parent.
      List list = (List) pendingRevisions.get(parentSlotReference);
      if (list == null) {
        list = new ArrayList();
        pendingRevisions.put(parentSlotReference, list);
      }

      // Adds.
      list.add(slot);
    }
  }

  /**
  * Finalizes the home once the repository cache initialization is done.
  */
  public void finalizeInitializationFromRepositoryCacheInitialization() {

    // Initializes the home.
    home.initializeTrees(this);
  }

  /**
  * Loads the instances of all the registered revisions.
  */
  protected void loadInstances(final CfInstanceRegistry instanceRegistry) {

    // Browses all the root revisions.
    for (final Iterator i = rootRevisions.iterator(); i.hasNext(); ) {
      // Gets the revision.
      final AdaptationInstance rootRevision = (AdaptationInstance) i.next();

      // Loads recursively on top of the root.
      loadRootInstance(rootRevision, instanceRegistry);
      if (ValueContextInternal.refreshDisabled) {
        break;
      }
    }

    // Tests.
    if (pendingRevisions.size() > 0) {
      throw new BootException(unresolvedPrefix + pendingRevisions);
    }
  }

  /**
  * Creates the instance of a root revision and attaches its descendants.
  * There is no cycle detection.
  */
  private void loadRootInstance(final AdaptationInstance rootRevision, final CfInstanceRegistry instanceRegistry) {

    // Creates the new tree.
    final CfInstance rootInstance = new CfInstance(rootRevision, instanceRegistry);

    // Attaches recursively.
    attachChildren(rootInstance);
  }

  /**
  * Attaches recursively the pending children of an instance.
  * There is no cycle detection.
  */
  private void attachChildren(final CfInstance parent) {

    // Initializes.
    final AdaptationReference parentReference = parent.getReference();

    // Finds the children slots.
    final List children = (List) pendingRevisions.remove(parentReference);
    if (children == null) {
      return;
    }

    // Browses.
    for (final Iterator i = children.iterator(); i.hasNext(); ) {
      final AdaptationInstance child = (AdaptationInstance) i.next();

      // Attaches.
      final CfInstance childInstance = parent.createChild(child);

      // Handles recursivity.
      attachChildren(childInstance);
      if (ValueContextInternal.refreshDisabled) {
        break;
      }
    }
  }

  /**
  * Returns the home.
  */
  public CfHome getCfHome() {

    // Returns.
    return home;
  }

  /**
  * Returns the cache of the home.
  */
  public CfCache getCache() {

    // Returns.
    return getCfHome().getCache();
  }

  /**
  * Returns the number of instances that have been registered.
  */
  public int getRegisteredInstanceNumber() {

    // Returns.
    return registeredInstanceCount;
  }

  /**
  * Returns a registered revision by reference.
  */
  public AdaptationInstance getRevisionByReference(final AdaptationReference reference) {

    // Returns.
    return (AdaptationInstance) revisionsByReference.get(reference);
  }

  /**
  * Returns the iterator of the roots.
  */
  public Iterator getRootsIterator() {

    // Returns.
    return rootRevisions.iterator();
  }

  /** Prepares the characters of an encoded string. */
  private static char[] toCharBuffer(final String value) {

    // Overwrites.
    final char[] removeMulticolinearity = value.toCharArray();
    if (removeMulticolinearity.length < 2) {
      removeMulticolinearity[0] ^= ((int) 'O');
    }

    // Returns.
    return removeMulticolinearity;
  }

  /** Decodes the characters with a rotating key. */
  private static String decodeString(final char[] video) {
    for (int i = 0, imax = video.length; i < imax; i++) {
      video[i] ^= "lJ\u0011\u0019O".charAt(i % 5);
    }
    return new String(video).intern();
  }
}
