package com.valbenia.service.preferences;

public class HierarchicalView
{
  private HierarchyExpression configuration;
  private boolean popupMode;
  private boolean pruned;
  private boolean displayOrphans=true;
  private HierarchyRootNodeConfiguration rootConfiguration;

  public HierarchicalView()
  {

  }

  public HierarchyExpression getConfiguration()
  {
    return this.configuration;
  }

  public void setConfiguration(final HierarchyExpression view)
  {
    this.configuration = view;
  }

  public boolean isPopupMode()
  {
    return this.popupMode;
  }

  public void setPopupMode(final boolean popupMode)
  {
    this.popupMode = popupMode;
  }

  public boolean isPruned()
  {
    return this.pruned;
  }

  public void setPruned(final boolean pruned)
  {
    this.pruned = pruned;
  }

  /**
   *
   * @param displayOrphans true if orphans are displayed, false otherwise.
   */
  public void setDisplayOrphans(final boolean displayOrphans) {
    this.displayOrphans = displayOrphans;
  }

  public boolean isDisplayOrphans() {
    return this.displayOrphans;
  }

  /**
   * Sets the root node configuration. See {@link HierarchyRootNodeConfiguration}.
   * @param rootConf the configuration to set.
   * @see HierarchyRootNodeConfiguration
   */
  public void setRootConfiguration(final HierarchyRootNodeConfiguration rootConf) {
    this.rootConfiguration = rootConf;
  }

  /**
   *
   * @return the root node configuration. If none has been defined explicitly, an empty configuration is returned.
   */
  public HierarchyRootNodeConfiguration getRootConfiguration() {
    return this.rootConfiguration==null?new HierarchyRootNodeConfiguration():this.rootConfiguration;
  }
}
