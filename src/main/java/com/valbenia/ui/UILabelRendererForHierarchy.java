package com.valbenia.ui;

/**
 * Renderer of the label of the current node of a hierarchy, used when configuring an aggregation in the user interface.  
 *     
 *  
 *      
 * @see HierarchyNode
 * @see com.valbenia.ui.UILabelRenderer
 */
public interface UILabelRendererForHierarchy extends UIRenderer {
  
  /**
   * Renders the label of a hierarchy node.
   */
  public abstract void displayLabel(UILabelRendererForHierarchyContext context);
  
}
