/*
 * Holds the occurrence roots of one instance. On first request it creates a single join-table
 * container and a single select-node container built from those roots, then returns the same
 * objects on later calls.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.perspective.hierarchy.dependency.HrsJoinTableContainer;

import java.util.List;

public final class HrsInstanceDataContainer {

  private final List occurrenceRoots;
  private HrsJoinTableContainer joinTableContainer;
  private HrsSelectNodeContainer selectNodeContainer;

  public HrsInstanceDataContainer(List occurrenceRoots) {
    this.occurrenceRoots = occurrenceRoots;
  }

  public HrsJoinTableContainer getHrsJoinTableContainer() {
    if (joinTableContainer == null) {
      joinTableContainer = new HrsJoinTableContainer();
    }
    return joinTableContainer;
  }

  public HrsSelectNodeContainer getHrsSelectNodeContainer() {
    if (selectNodeContainer == null) {
      selectNodeContainer = new HrsSelectNodeContainer(occurrenceRoots);
    }
    return selectNodeContainer;
  }
}
