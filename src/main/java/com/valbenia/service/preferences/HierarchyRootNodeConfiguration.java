package com.valbenia.service.preferences;

import com.daldador.base.text.bean.Label;

/**
 * This is the root node configuration for the hierarchic presentation mode.
 * <p>
 * To define this object with a root node label use the default constructor and call
 * {@link #setRootNodeLabel(Label)}, for instance:
 * </p>
 * 
 * <pre>
 * rootConfig.setRootNodeLabel(Label.createFromList(Collections.singletonList(
 *     new LabelForLocale(Locale.ENGLISH, "Organization"))));
 * </pre>
 * 
 */
public final class HierarchyRootNodeConfiguration {

  private boolean displayRootNode = true;
  private Label rootNodeLabel;

  /**
   * Define if the root node must be displayed or not.
   * 
   * @param displayRootNode
   *          <code>true</code> for displaying the root node.
   */
  public void setDisplayRootNode(boolean displayRootNode) {
    this.displayRootNode = displayRootNode;
  }

  /**
   * Return the root node state (displayed or not).
   * 
   * @return The boolean indicates if the root node is displayed.
   */
  public boolean isDisplayRootNode() {
    return this.displayRootNode;
  }

  /**
   * Specifies the label of the root node.
   * 
   * @param rootNodeLabel
   *          Label of the root node.
   */
  public void setRootNodeLabel(Label rootNodeLabel) {
    this.rootNodeLabel = rootNodeLabel;
  }

  /**
   * Return the label of the root node.
   * 
   * @return The label of the root node.
   */
  public Label getRootNodeLabel() {
    return this.rootNodeLabel;
  }
}
