package com.daldador.core.ui;

public abstract class ComponentWrapperModel
  extends
    ActiveComponentModel
{
  protected ComponentWrapperModel subComponent = null;

  /**
   * Donner le sous-composant, ou à défaut un nouveau pane du builder.
   */
  public ActiveComponentModel getSubComponent(
    UIBuilder req)
  {
    if (subComponent != null)
    {
      return subComponent;
    }

    return req.getNewPane();
  }

  public void setSubComponent(
    ComponentWrapperModel sublevelNode)
  {
    this.subComponent = sublevelNode;
  }
}
