/*
 * Typesafe constants for three display modes. The constructor is private, so only LINK, COLLAPSED
 * and EXPANDED exist and the isMode tests can compare by identity; toString returns the lowercase
 * name each one was built with.
 */
package com.valbenia.ui;

/**
 * How the nodes of a record form are displayed by default: as links,
 * collapsed or expanded.
 */
public final class RecordFormNodesDisplayMode
  {
  public static final RecordFormNodesDisplayMode LINK = new RecordFormNodesDisplayMode("link");
  public static final RecordFormNodesDisplayMode COLLAPSED = new RecordFormNodesDisplayMode("collapsed");
  public static final RecordFormNodesDisplayMode EXPANDED = new RecordFormNodesDisplayMode("expanded");

  /**
   * Returned by toString; no method here turns a name back into a mode.
   */
  private final String name;

  private RecordFormNodesDisplayMode(String name)
    {
    this.name = name;
    }

  public boolean isModeLink()
    {
    return this == LINK;
    }

  public boolean isModeCollapsed()
    {
    return this == COLLAPSED;
    }

  public boolean isModeExpanded()
    {
    return this == EXPANDED;
    }

  @Override
  public String toString()
    {
    return this.name;
    }
  }
