/*
 * Contract for every node in the navigation tree: kind flags, a label and CSS class rendered for a
 * UI builder, a key for lookup, and links to the parent and root.
 */
package com.valbenia.dma.navigation;

import com.daldador.core.ui.UIBuilder;

import java.util.List;

public interface DntNode {

  /**
   * Raw List; the element type is not declared.
   */
  public List getChildren();

  public boolean isEntity();

  public boolean isElement();

  public boolean isNamedType();

  public boolean isTNode();

  public boolean isNamedTypeCategory();

  public boolean isNavigationTreeSection();

  public String getLabel(UIBuilder apiBuilder);

  public String getCSS(UIBuilder apiBuilder);

  public String getNodeKey();

  /**
   * Resolves a node from its key string, as returned by getNodeKey.
   */
  public DntNode getNodeForKey(String nodeKey);

  public DntNode getParent();

  public boolean isRoot();

  public DntNode getRootNode();

  public boolean isExternal();

}
