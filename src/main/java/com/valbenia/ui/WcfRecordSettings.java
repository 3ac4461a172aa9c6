/*
 * Turns a comma-separated list of feature names into a set once, through parse, and each query
 * method then looks up one fixed name in it by exact, case-sensitive match. A query reads only its
 * own name, so a value of all makes isHidingAll true but leaves isHidingSubmitButton false unless
 * submitButton is listed too.
 */
package com.valbenia.ui;

import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * The parts of the record form that a web component hides, read from a comma-separated list
 * of feature names (such as <code>all</code>).
 */
final class WcfRecordSettings
  {
  private final Set<String> hiddenFeatures = new HashSet<String>();

  static WcfRecordSettings parse(String value)
    {
    WcfRecordSettings settings = new WcfRecordSettings();
    // Comma and space are both delimiters and empty tokens are skipped, so "title, services" and
    // "title,,services" each yield title and services.
    StringTokenizer tokens = new StringTokenizer(value, ", ");
    while (tokens.hasMoreTokens())
      {
      settings.hiddenFeatures.add(tokens.nextToken());
      }
    return settings;
    }

  private boolean isHiding(String feature)
    {
    return this.hiddenFeatures.contains(feature);
    }

  boolean isHidingAll()
    {
    return isHiding("all");
    }

  boolean isHidingSubmitButton()
    {
    return isHiding("submitButton");
    }

  boolean isHidingSubmitAndCloseButton()
    {
    return isHiding("submitAndCloseButton");
    }

  boolean isHidingRevertButton()
    {
    return isHiding("revertButton");
    }

  boolean isHidingAllButtons()
    {
    return isHiding("allButtons");
    }

  boolean isHidingCloseButton()
    {
    return isHiding("closeButton");
    }

  boolean isHidingBreadcrumb()
    {
    return isHiding("breadcrumb");
    }

  boolean isHidingServices()
    {
    return isHiding("services");
    }

  boolean isHidingTitle()
    {
    return isHiding("title");
    }
  }
