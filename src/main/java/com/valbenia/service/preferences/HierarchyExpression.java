package com.valbenia.service.preferences;

/**
 * Class for saving the expression of the dimension hierarchy if this has been customized.
 * 
 */
public final class HierarchyExpression {

  private String hierarchyExpression;
  
  /**
   * Construct an empty instance.
   */
  public HierarchyExpression() {
    super();
  }
  
  /**
   * Construct an instance with the hierarchy expression set.
   * @param hierarchyExpression The XML "dimension level" expression.
   */
  public HierarchyExpression(final String hierarchyExpression) {
    super();
    this.hierarchyExpression = hierarchyExpression;
  }
  
  /**
   * Returns the XML "dimension level" expression.
   * @return The XML "dimension level" expression.
   * @see com.valbenia.service.preferences.HierarchyDefinition#setHierarchyExpression(String)
   */
  public String getHierarchyExpression() {
    return hierarchyExpression;
  }

  /**
   * Set the XML "dimension level" expression.
   * @param hierarchyExpression The XML "dimension level" expression.
   * @see #getHierarchyExpression()
   */
  public void setHierarchyExpression(String hierarchyExpression) {
    this.hierarchyExpression = hierarchyExpression;
  }
}
