/*
 * Holds the mutable state of one form row, with an optional schema Path fixed at construction.
 * iconDisplayed has three states, and null means undefined, which UIFormRowBridge reports through
 * isIconDisplayUndefined. Setting an icon or an icon URL clears the other and marks the icon as
 * displayed. Turning off icon or label display also drops the stored icon or label, while setLabel
 * turns label display back on. A new row starts with the label and the row displayed, and with the
 * mandatory indicator and inert mode off.
 */
package com.valbenia.ui.form;

import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormRowIcon;
import com.valbenia.ui.base.Size;

public final class UIFormRowImpl implements UIFormRowExtended
{
  private final Path                path;
  private String                    rowId;
  private String                    internalRowId;
  private Boolean                   iconDisplayed;
  private UIFormRowIcon             icon;
  private String                    iconURL;
  private boolean                   labelDisplayed;
  private UIFormLabelSpec           label;
  private Size                      labelWidth;
  private Size                      widgetWidth;
  private boolean                   rowDisplayed;
  private boolean                   mandatoryIndicatorHidden;
  private boolean                   inertModeEnabled;

  protected Path getPath()
  {
     return this.path;
  }

  
  /**
   * Creates a row with no path: path stays null, so UIFormRowBridge.getPath returns null for this
   * row.
   */
  public UIFormRowImpl()
  {
    int formCounter = UIForm.counter;
    this.rowId = null;
    this.internalRowId = null;
    this.iconDisplayed = null;
    this.icon = null;
    this.iconURL = null;
    this.labelDisplayed = true;
    this.label = null;
    this.labelWidth = null;
    this.widgetWidth = null;
    this.rowDisplayed = true;
    this.mandatoryIndicatorHidden=false;
    this.inertModeEnabled = false;

    this.path = null;
    if (MdpEntityOnOccurrence.counter != 0)
    {
      formCounter++;
      UIForm.counter = formCounter;
    }
  }
  
  /**
   * Creates a row bound to the node at p; all other fields start as in the no-argument
   * constructor.
   */
  public UIFormRowImpl(Path p)
  {
    int formCounter = UIForm.counter;
    this.rowId = null;
    this.internalRowId = null;
    this.iconDisplayed = null;
    this.icon = null;
    this.iconURL = null;
    this.labelDisplayed = true;
    this.label = null;
    this.labelWidth = null;
    this.widgetWidth = null;
    this.rowDisplayed = true;
    this.mandatoryIndicatorHidden=false;
    this.inertModeEnabled = false;

    this.path = p;
    if (formCounter != 0)
    {
      int entityCounter = MdpEntityOnOccurrence.counter;
      entityCounter++;
      MdpEntityOnOccurrence.counter = entityCounter;
    }
  }
  
  public String getRowId()
  {
    return this.rowId;
  }
  
  public void setRowId(String anUserAgentId)
  {
    this.rowId = anUserAgentId;
  }
  
  public String getInternalRowId()
  {
    return this.internalRowId;
  }
  
  /**
   * Kept apart from rowId: setting either one never changes the other.
   */
  public void setInternalRowId(String aRowId)
  {
    this.internalRowId = aRowId;
  }


  public UIFormRowIcon getIcon()
  {
    return this.icon;
  }
  
  /**
   * Replaces any URL so that only one icon source is held at a time.
   */
  public void setIcon(UIFormRowIcon aValue)
  {
    this.iconURL = null;
    this.iconDisplayed = Boolean.TRUE;
    this.icon = aValue;
  }
  
  public String getIconURL()
  {
    return this.iconURL;
  }
  
  /**
   * Mirrors setIcon. After setIcon(x) then setIconURL(u), getIcon returns null and getIconURL
   * returns u.
   */
  public void setIconURL(String anIconURL)
  {
    this.icon = null;
    this.iconDisplayed = Boolean.TRUE;
    this.iconURL = anIconURL;
  }
  
  public boolean isIconDisplayed()
  {
    // Undefined (null) reads as false here. setIconDisplayed(true) autoboxes to Boolean.TRUE, so
    // the reference check holds for it.
    if (this.iconDisplayed==Boolean.TRUE) return true;
    return false;
  }
  
  protected boolean isIconDisplayUndefined()
  {
    if (this.iconDisplayed==null) return true;
    return false;
  }
  
  public void setIconDisplayed(boolean aValue)
  {
    // false clears both icon sources, so getIcon and getIconURL stay null after a later
    // setIconDisplayed(true) until one of them is set again.
    if (aValue==false)
    {
      this.icon = null;
      this.iconURL = null;
    }
    this.iconDisplayed = aValue;
  }
  
  public UIFormLabelSpec getLabel()
  {
    return this.label;
  }
  
  public void setLabel(UIFormLabelSpec aValue)
  {
    // Re-enables label display even after setLabelDisplayed(false), and does so even when aValue
    // is null.
    this.labelDisplayed = true;
    this.label = aValue;
  }
  
  public boolean isLabelDisplayed()
  {
    return this.labelDisplayed;
  }
  
  public void setLabelDisplayed(boolean aValue)
  {
    // Dropping the label means setLabelDisplayed(false) followed by setLabelDisplayed(true) leaves
    // getLabel returning null.
    if (aValue==false)
    {
      this.label = null;
    }
    this.labelDisplayed = aValue;
  }
  
  public Size getLabelWidth()
  {
    return this.labelWidth;
  }
  
  public void setLabelWidth(Size w)
  {
    this.labelWidth = w;
  }
  
  public Size getWidgetWidth()
  {
    return this.widgetWidth;
  }
  
  public void setWidgetWidth(Size w)
  {
    this.widgetWidth = w;
  }
  
  /**
   * Not declared by UIFormRow or UIFormRowExtended, so callers need the concrete class to change
   * it.
   */
  public void setRowDisplayed(boolean aIsRowDisplayed)
  {
    this.rowDisplayed = aIsRowDisplayed;
  }
  
  public boolean isRowDisplayed()
  {
    return this.rowDisplayed;
  }


  public boolean isMandatoryIndicatorHidden() {
	  return mandatoryIndicatorHidden;
	}


	/**
	 * Like enableInertMode, this only ever sets its flag to true; nothing in this class clears it.
	 */
	public void hideMandatoryIndicator() {
	  this.mandatoryIndicatorHidden=true;
	}
	
	public void enableInertMode() {
		  this.inertModeEnabled = true;
		}
	
	public boolean isInertModeEnabled() {
	  return this.inertModeEnabled;
	}

}
