/*
 * Records, in static sets shared across the process, which values instances, paths and constraint
 * keys were added or removed, and keeps an occurrence count per node. Recording happens only after
 * reset(true) and only in the internal development environment. Each drain method returns a
 * snapshot and empties its set, so a change is reported once. For paths and constraint keys, an
 * addition and a removal of the same item cancel, so the item sits in at most one of its two sets.
 */
package com.daldador.adaptation.validation;

import com.daldador.adaptation.CfInstance;
import com.daldador.base.schema.definition.ConstraintKey;
import com.daldador.base.schema.definition.TNode;
import com.daldador.boot.VM;
import com.valbenia.schema.Path;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class ValidationTracker
{
  private static boolean enabled = false;
  private static final Set addedInstanceNames = new HashSet();

  private static final Set removedInstanceNames = new HashSet();

  private static final Set addedPaths = new HashSet();

  private static final Set removedPaths = new HashSet();

  private static final Set addedConstraintKeys = new HashSet();

  private static final Set removedConstraintKeys = new HashSet();
  private static final Map occurrenceCounts = new HashMap();


  /**
   * Clears every set and the counts, which starts a fresh tracking session; enable decides whether
   * later calls record anything.
   */
  protected static void reset(boolean enable)
  {
    addedInstanceNames.clear();
    removedInstanceNames.clear();
    addedPaths.clear();
    removedPaths.clear();
    addedConstraintKeys.clear();
    removedConstraintKeys.clear();
    enabled = enable;
    occurrenceCounts.clear();
  }

  private static boolean shouldSkip()
  {
    if (!enabled)
      return true;
    if (!VM.dev.isInternalDevelopmentEnvironment())
      return true;
    return false;
  }

  protected static void markInstanceAdded(CfInstance instance) {
    if (shouldSkip()) {
      return;
    }

    // Only values instances are tracked; other content types are ignored.
    if (!instance.getContentType().isValues()) {
      return;
    }
    addedInstanceNames.add(instance.getAdaptationName());
  }

  protected static void markInstanceRemoved(CfInstance instance) {
    if (shouldSkip()) {
      return;
    }

    if (!instance.getContentType().isValues()) {
      return;
    }

    // Removal withdraws a pending addition. markInstanceAdded does not withdraw a pending removal,
    // so a name removed and then added again appears in both drains.
    addedInstanceNames.remove(instance.getAdaptationName());

    removedInstanceNames.add(instance.getAdaptationName());
  }

  /**
   * Returns the shared immutable empty set when nothing is pending; otherwise it returns a copy
   * and clears the pending set.
   */
  protected static Set drainAddedInstanceNames()
  {
    if (addedInstanceNames.isEmpty()) {
      return Collections.EMPTY_SET;
    }

    HashSet copy = new HashSet(addedInstanceNames);
    addedInstanceNames.clear();
    return copy;
  }

  protected static Set drainRemovedInstanceNames()
  {
    if (removedInstanceNames.isEmpty()) {
      return Collections.EMPTY_SET;
    }

    HashSet copy = new HashSet(removedInstanceNames);
    removedInstanceNames.clear();
    return copy;
  }

  /**
   * Occurrence mode counts as a removal and unique mode as an addition. Occurrence is tested
   * first, and any other mode records nothing.
   */
  protected static void recordPathChange(Path path, ValidationMode mode) {
    if (shouldSkip()) {
      return;
    }

    if (mode.isOccurrence())
    {
      markPathRemoved(path);
      return;
    }if (mode.isUnique())
    {
      markPathAdded(path);
      return;
    }
  }

  private static void markPathAdded(Path path) {
    addedPaths.add(path);

    removedPaths.remove(path);
  }

  protected static Set drainAddedPaths() {
    if (addedPaths.isEmpty()) {
      return Collections.EMPTY_SET;
    }

    HashSet copy = new HashSet(addedPaths);
    addedPaths.clear();
    return copy;
  }

  private static void markPathRemoved(Path path) {
    addedPaths.remove(path);

    removedPaths.add(path);
  }

  protected static Set drainRemovedPaths() {
    if (removedPaths.isEmpty()) {
      return Collections.EMPTY_SET;
    }

    HashSet copy = new HashSet(removedPaths);
    removedPaths.clear();
    return copy;
  }

  protected static void recordConstraintChange(ConstraintKey key, ValidationMode mode) {
    if (shouldSkip()) {
      return;
    }

    if (mode.isOccurrence())
    {
      markConstraintRemoved(key);
      return;
    }if (mode.isUnique())
    {
      markConstraintAdded(key);
      return;
    }
  }

  private static void markConstraintAdded(ConstraintKey key) {
    removedConstraintKeys.remove(key);

    addedConstraintKeys.add(key);
  }

  protected static Set drainAddedConstraintKeys() {
    if (addedConstraintKeys.isEmpty()) {
      return Collections.EMPTY_SET;
    }

    HashSet copy = new HashSet(addedConstraintKeys);
    addedConstraintKeys.clear();
    return copy;
  }

  /**
   * Removing a constraint on a table occurrence node also marks its table's path as removed, which
   * withdraws any pending addition of that path.
   */
  private static void markConstraintRemoved(ConstraintKey key) {
    TNode node = key.getNode();
    if (node.isTableOccurrenceNode())
      markPathRemoved(node.getTableNode().getPathInAdaptation());
    addedConstraintKeys.remove(key);

    removedConstraintKeys.add(key);
  }

  protected static Set drainRemovedConstraintKeys() {
    if (removedConstraintKeys.isEmpty()) {
      return Collections.EMPTY_SET;
    }

    HashSet copy = new HashSet(removedConstraintKeys);
    removedConstraintKeys.clear();
    return copy;
  }

  /**
   * The first call for a node stores 1, and each later call adds one, so a node seen three times
   * maps to 3.
   */
  public static void incrementOccurrence(TNode node) {
    if (shouldSkip()) {
      return;
    }

    Integer count = (Integer)occurrenceCounts.get(node);
    if (count == null) {
      occurrenceCounts.put(node, new Integer(1));
      return;
    }

    occurrenceCounts.put(node, new Integer(count.intValue() + 1));
  }

  /**
   * This method is not gated by the tracking switch, so it reports counts from the last session
   * until reset is called; a node never counted gives 0.
   */
  public static final int getOccurrenceCount(TNode node)
  {
    Integer count = (Integer)occurrenceCounts.get(node);
    if (count == null) {
      return 0;
    }
    return count.intValue();
  }
}
