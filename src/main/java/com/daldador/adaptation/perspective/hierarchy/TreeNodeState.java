/*
 * Holds the open, checked and selected flags of one tree node. All three start false and change
 * only through their setters, which accept either value.
 */
package com.daldador.adaptation.perspective.hierarchy;

final class TreeNodeState
{
  public boolean isChecked()
  {
    return checked;
  }
  
  public void setChecked(boolean check) {
    checked = check;
  }
  
  public boolean isOpen() {
    return open;
  }
  
  public void setOpen(boolean open) {
    this.open = open;
  }
  
  public boolean isSelected() {
    return selected;
  }
  
  public void setSelected(boolean selected) {
    this.selected = selected;
  }
  
  private boolean open;
  private boolean checked;
  private boolean selected;
}
