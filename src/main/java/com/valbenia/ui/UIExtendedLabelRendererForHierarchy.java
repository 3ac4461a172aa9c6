package com.valbenia.ui;

/**
 * Extends the label renderer by adding CSS classes to the line.
 */
public interface UIExtendedLabelRendererForHierarchy
  extends UILabelRendererForHierarchy
{

  /**
   * Returns the CSS classes of the line.
   */
  String getLineCSSClasses(UILabelRendererForHierarchyContext uiLabelRendererForHierarchyContext);
  
}
