/*
 * Turns a comma-separated list of feature names into a set once, through parse, and each query
 * method then looks up one fixed name in it by exact, case-sensitive match. A query reads only its
 * own name, so listing all makes isHidingAll true but does not make isHidingCreate or
 * isHidingAllToolbarButtons true.
 */
package com.valbenia.ui;

import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * The parts of the tabular view that a web component hides, read from a comma-separated list
 * of feature names (such as <code>create</code>).
 */
final class WcfTableSettings
  {
  private final Set<String> hiddenFeatures = new HashSet<String>();

  static WcfTableSettings parse(String value)
    {
    WcfTableSettings settings = new WcfTableSettings();
    StringTokenizer tokens = new StringTokenizer(value, ", ");
    while (tokens.hasMoreTokens())
      {
      // Repeated names collapse in the set, so "create,create" hides the same as "create", and an
      // empty or blank value leaves every query false.
      settings.hiddenFeatures.add(tokens.nextToken());
      }
    return settings;
    }

  private boolean isHiding(String feature)
    {
    return this.hiddenFeatures.contains(feature);
    }

  boolean isHidingCreate()
    {
    return isHiding("create");
    }

  boolean isHidingFilters()
    {
    return isHiding("filters");
    }

  boolean isHidingRefresh()
    {
    return isHiding("refresh");
    }

  boolean isHidingRecordSelection()
    {
    return isHiding("recordSelection");
    }

  boolean isHidingServices()
    {
    return isHiding("services");
    }

  boolean isHidingTitle()
    {
    return isHiding("title");
    }

  boolean isHidingViews()
    {
    return isHiding("views");
    }

  boolean isHidingBreadcrumb()
    {
    return isHiding("breadcrumb");
    }

  boolean isHidingAll()
    {
    return isHiding("all");
    }

  boolean isHidingAllToolbarButtons()
    {
    return isHiding("allToolbarButtons");
    }
  }
