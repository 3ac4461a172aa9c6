/*
 * Describes one form row. It holds a row id, an icon object, an icon URL and an icon display flag.
 * It also holds a label with its display flag, and the widths of the label and the widget.
 */
package com.valbenia.ui.form;

import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormRowIcon;
import com.valbenia.ui.base.Size;

public interface UIFormRow
{
  public String getRowId();

  public void setRowId(String userAgentId);

  public UIFormRowIcon getIcon();

  public void setIcon(UIFormRowIcon icon);

  public String getIconURL();

  public void setIconURL(String iconURL);

  public boolean isIconDisplayed();

  public void setIconDisplayed(boolean iconDisplayed);

  public UIFormLabelSpec getLabel();

  public void setLabel(UIFormLabelSpec label);

  public boolean isLabelDisplayed();

  public void setLabelDisplayed(boolean labelDisplayed);

  public Size getLabelWidth();

  public void setLabelWidth(Size labelWidth);

  public Size getWidgetWidth();

  public void setWidgetWidth(Size width);

}
