/*
 * Writes the content of a form pane, with each piece tied to a schema node through its Path. The
 * newX factories return a widget for the node, either the best match or a chosen kind, which a
 * caller can then pass to addWidget or addFormRow. The Path overloads of those two methods take
 * the node directly. newFormRow returns a row that can be passed to addFormRow, alone or paired
 * with a widget. Other calls start a row or a border, add a label, nest another pane, and return
 * script writers that read or set a node's value.
 */
package com.valbenia.ui.form;

import com.valbenia.schema.Path;
import com.valbenia.ui.UIComponentWriter;
import com.valbenia.ui.UIJavaScriptWriter;
import com.valbenia.ui.form.widget.UICheckBox;
import com.valbenia.ui.form.widget.UICheckBoxGroup;
import com.valbenia.ui.form.widget.UIComboBox;
import com.valbenia.ui.form.widget.UIDateTime;
import com.valbenia.ui.form.widget.UIDropDownList;
import com.valbenia.ui.form.widget.UIListBox;
import com.valbenia.ui.form.widget.UIRadioButton;
import com.valbenia.ui.form.widget.UIRadioButtonGroup;
import com.valbenia.ui.form.widget.UITable;
import com.valbenia.ui.form.widget.UITextBox;
import com.valbenia.ui.form.widget.UIWidget;

public interface UIFormPaneWriter extends UIComponentWriter
{

  public UIWidget newBestMatching(Path nodePath);

  public UITextBox newTextBox(Path nodePath);

  public UITable newTable(Path nodePath);

  public UIDateTime newDateTime(Path nodePath);

  public UIComboBox newComboBox(Path nodePath);

  public UICheckBox newCheckBox(Path nodePath);

  public UICheckBoxGroup newCheckBoxGroup(Path nodePath);

  public UIDropDownList newDropDownList(Path nodePath);

  public UIListBox newListBox(Path nodePath);

  public UIRadioButton newRadioButton(Path nodePath);

  public UIRadioButtonGroup newRadioButtonGroup(Path nodePath);

  public void addWidget(Path nodePath);

  public void addWidget(UIWidget widget);
    
  public void addFormRow(Path nodePath);

  public void addFormRow(UIWidget widget);

  public UIFormRow newFormRow(Path nodePath);

  public void addFormRow(UIFormRow formRow);
    
  public void addFormRow(UIFormRow formRow, UIWidget widget);
  
  public void startFormRow(Path p);

  public void addLabel(Path nodePath);

  public void includePane(UIFormPane innerPane);

  public void startBorder(boolean expandable, Path legend);

          
	public UIJavaScriptWriter addJS_getNodeValue(Path target);
	public UIJavaScriptWriter addJS_setNodeValue(String value, Path target);
  
};
