package com.valbenia.ui;

import com.daldador.base.text.Nomenclature;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.UIFormRow;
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

/**
 * The UIResponseContext is passed to a component when it has to build the response to a HTTP user request.
 * 
 * @see UIComponentWriter
 */
public interface UIResponseContext
  extends
  UIContext,
  UIComponentWriter
{
  
  /**
   * Returns current rendering mode: edit, display or print.
   * 
   * @return the current rendering mode
   * @see UIRenderingMode
   */
  public UIRenderingMode getRenderingMode()
    ;
  
  /**
   * Return the ValueContext the current UIResponseContext focuses.
   * 
   * @return {@link ValueContextForValidation} the UIResponseContext focuses.
   */
  public ValueContextForValidation getValueContext();

  /**
   * Return the ValueContextForValidation attached to the given localPath. The localPath is relative to the
   * ValueContextForValidation returned by {@link #getValueContext()}.
   * 
   * @return {@link ValueContextForValidation} for the given local path.
   */
  public ValueContextForValidation getValueContext(Path localPath);

  /**
   * Adds an empty field button.
   * 
   * @param name the name
   * @param disabled whether the button is disabled
   * @param cssClass the CSS class
   */
  public void addEmptyFieldButton( 
    String name,
    boolean disabled, 
    String cssClass);

  /**
   * Adds a service button.
   * 
   * @param button 
   */
  public void addServiceButton(Path button);

  /**
   * 
   * @see UIComponentWriter#addWidget(UIWidget)
   * @param path 
   * @param idHint 
   */
  public void addUIBestMatchingComponent(
    Path path,
    String idHint);

  /**
   * 
   * Add a widget which best match the schema type.
   * 
   * @see UIComponentWriter#addWidget(UIWidget)
   * @param path 
   * @param idHint 
   */
  public void addUIBestMatchingDisplay(
    final Path path,
    final String idHint);
  
  /**
   * 
   * Add a widget which best match the schema type for a specific rendering mode.
   * 
   * @see UIComponentWriter#addWidget(UIWidget)
   * @param path 
   * @param renderingMode 
   * @param idHint 
   */
  public void addUIBestMatchingDisplay(
    final Path path,
    final UIRenderingMode renderingMode,
    final String idHint);

  /**
   * 
   * Add a widget which best match the schema type.
   * 
   * @see UIComponentWriter#addWidget(UIWidget)
   * @param path 
   * @param idHint 
   */
  public void addUIBestMatchingEditor(
    Path path,
    String idHint);

  /**
   * 
   * @see UIComponentWriter#addWidget(UIWidget)
   * @param path 
   */
  public void addUIDisplayValue(
    Path path);

  /**
   * 
   * @see UIComponentWriter#addWidget(UIWidget)
   * @param path 
   * @param idHint 
   */
  public void addUICheckBox(
    Path path,
    String idHint);

 /**
  * @see #addUICheckBox(Path, String)
  * @param idOccurrence 
  * @param path 
  * @param idHint 
  */
  public void addUICheckBox(
    int idOccurrence,
    Path path,
    String idHint);
  
  
  /**
   * Add a check box group.
   * 
   * @see UIComponentWriter#addWidget(UIWidget)
   * @param path 
   * @param idHint 
   */
  public void addUICheckBoxGroup(
    Path path,
    String idHint);
  
  /**
   * Add a check box group.
   * 
   * @see UIComponentWriter#addWidget(UIWidget)
   * @param path 
   * @param idHint 
   * @param attrs
   */
  public void addUICheckBoxGroup(
    Path path,
    String idHint,
    String attrs);

  /**
   * Add a check box group.
   * 
   * @see UIComponentWriter#addWidget(UIWidget)
   * 
   * @param path
   * @param idHint
   * @param configName
   */
  public void addUICheckBoxGroup(
    Path path,
    String idHint,
    Nomenclature configName);
  
  /**
   * Add a check box group.
   * 
   * @see UIComponentWriter#addWidget(UIWidget)
   * 
   * @param path 
   * @param idHint 
   * @param attrs
   * @param configName
   */
  public void addUICheckBoxGroup(
    Path path,
    String idHint,
    String attrs,
    Nomenclature configName);

  /**
   * @see UIComponentWriter#addWidget(UIWidget)
   * @param path 
   */
  public void addComboBox(
    Path path);

  

  /**
   * Creates a new combo box on the given path. To add it into the response call addWidget(UIWidget) after configuring
   * the combo.
   * @param path path in current adaptation
   * @return a new UIComboBox
   */
  public UIComboBox newComboBox(Path path);
  
  /**
   * Creates a new widget, the best matching on the given path. To add it into the response call addWidget(UIWidget) after configuring
   * the widget.
   * @param path path in current adaptation
   * @return a new best matching widget
   */
  public UIWidget newBestMatching(Path path);

  public UIFormGroup newFormGroup(Path path);


  /**
   * Creates a new text box on the given path. To add it into the response call addWidget(UIWidget) after configuring
   * the textBox.
   * @param path path in current adaptation
   * @return a new UITextBox
   */
  public UITextBox newTextBox(Path path);
  
  public UITable newTable(Path path) ;
  
  public UIDateTime newDateTime(Path path)  ;
  
  public UICheckBox newCheckBox(Path path)  ;

  public UICheckBoxGroup newCheckBoxGroup(Path path);
  
  public UIDropDownList newDropDownList(Path path)  ;
   
  public UIListBox newListBox(Path path)  ;
  
  public UIRadioButton newRadioButton(Path path)  ;
  
  public UIRadioButtonGroup newRadioButtonGroup(Path path)  ;

  /**
   * Adds the given widget to the response.
   * @param widget the widget
   */
  public void addWidget(UIWidget widget);
  
  /**
  * Adds the given combo box to the response.
  * @param uiComboBoxSpec 
  */
  public void addComboBox(UIComboBox uiComboBoxSpec);

  /**
   * @see UIComponentWriter#addWidget(UIWidget)
   * @param path 
   * @param idHint 
   */
  public void addUIDropDownBox(
    Path path,
    String idHint);
  
  /**
   * @see UIComponentWriter#addWidget(UIWidget)
   * @param path 
   * @param id 
   * @param configName
   */
  public void addUIDropDownBox(
    Path path,
    String id,
    Nomenclature configName);

  /**
   * Adds a list search.
   * 
   * @param path 
   * @param idHint
   */
  public void addUIListSearch(
    Path path,
    String idHint);

  /**
   * Adds a list search.
   * 
   * @param path 
   * @param id 
   * @param configName
   */
  public void addUIListSearch(
    Path path,
    String id,
    Nomenclature configName);

  /**
   * Adds a drop down box allowing multiple selection.
   * 
   * @param path 
   * @param id 
   */
  public void addUIDropDownBoxMultiple(
    Path path,
    String id);

  /**
   * Adds the label of the given node.
   * 
   * @param name 
   */
  public void addUILabel(Path name);

  /**
   * Adds the description of the given node.
   * 
   * @param name 
   */
  public void addUIDescription(Path name);

  /**
   * Adds the validation message of the given node.
   * 
   * @param message 
   */
  public void addUIValidationMessage(Path message);

  /**
   * Adds an occurrence editor on the given node.
   * 
   * @see #addUIComplexEditor(Path, String)
   * @param pathNode 
   * @param idStrategy 
   */
  public void addUIOccurrenceEditor(
    Path pathNode,
    String idStrategy);

  /**
   * Adds a complex editor on the given node.
   * 
   * @param pathNode 
   * @param idStrategy 
   */
  public void addUIComplexEditor(
    Path pathNode,
    String idStrategy);

  /**
   * Adds a bean editor on the given node.
   * 
   * @param pathNode 
   * @param idStrategy 
   */
  public void addUIBean(
    Path pathNode,
    String idStrategy);

  /**
   * Adds a radio button.
   * 
   * @see #addWidget(UIWidget)
   * @param path 
   * @param labelLocaleSpec 
   * @param checked 
   * @param disabled 
   * @param groupID 
   */
  public void addUIRadioButton(
    Path path,
    String labelLocaleSpec,
    boolean checked,
    boolean disabled,
    int groupID);

  /**
   * Adds a radio button group.
   * 
   * @see #addWidget(UIWidget)
   */
  public void addUIRadioButtonGroup(
    Path path,
    String idStrategy);

  /**
   * Adds a radio button group.
   * 
   * @see #addUIRadioButtonGroup(Path, String)
   * @see #addWidget(UIWidget)
   */
  public void addUIRadioButtonGroup(
    Path pathNode,
    String layoutConfig,
    String labelOnMouseOver);

  /**
   * This method adds a text area field.
   * 
   * @param pathForCategorie 
   * @param idHint 
   */
  public void addUITextAreaField(
    Path pathForCategorie,
    String idHint);

  /**
   * This method adds a text input field.
   * 
   * @param pathForCategorie 
   * @param idHint 
   */
  public void addUITextInputField(
    Path pathForCategorie,
    String idHint);

  /**
   * 
   * This method adds a field to enter passwords.
   * 
   * @param pathForCategorie 
   * @param idHint 
   */
  public void addUIPasswordInputField(
    Path pathForCategorie,
    String idHint);

  /**
   * 
   * This method adds an hidden field.
   * 
   * @param pathForCategorie 
   * @param idHint 
   */
  public void addUITextHiddenInputField(
    Path pathForCategorie,
    String idHint);

  /**
   * Adds a form row with the best matching component.
   * 
   * @param pathForCategorie 
   */
  public void addFormRowBestMatchingComponent(Path pathForCategorie);
  
  /**
   * Add a form row with a widget. 
   * 
   * @param widget 
   */
  public void addFormRow(UIWidget widget);

  /**
   * Adds a form row with the best matching component.
   * 
   * @param pathForCategorie 
   * @param visibleElement 
   */
  public void addFormRowBestMatchingComponent(
    Path pathForCategorie,
    boolean visibleElement);

  /**
   * Adds a form row with the best matching editor.
   * 
   * @param pathForCategorie 
   */
  public void addFormRowBestMatchingEditor(Path pathForCategorie);

  /**
   * Adds a form row with the best matching editor.
   * 
   * @param pathForCategorie 
   * @param visibleElement 
   */
  public void addFormRowBestMatchingEditor(
    Path pathForCategorie,
    boolean visibleElement);

  /**
   * Adds a form row with the best matching display.
   * 
   * @param pathForCategorie 
   */
  public void addFormRowBestMatchingDisplay(Path pathForCategorie);

  /**
   * Adds a form row with the best matching display.
   * 
   * @param pathForCategorie 
   * @param visibleElement 
   */
  public void addFormRowBestMatchingDisplay(
    Path pathForCategorie,
    boolean visibleElement);
  /**
   * Creates a form row. Add a widget to this new form row with {@link #addFormRow(UIFormRow, UIWidget)}
   * 
   * @see UIFormRow
   * @param pathForCategorie
   * @return the new form row
   */
  public UIFormRow newFormRow(Path pathForCategorie);
  /**
   * 
   * 
   * @see UIFormRow
   * @see #addFormRow(UIFormRow, UIWidget)
   * @param row 
   */
  public void addFormRow(UIFormRow row);
  /**
   * 
   * 
   * @see UIFormRow
   * @see #addFormRow(UIFormRow)
   * @param row 
   * @param widget 
   */
  public void addFormRow(UIFormRow row, UIWidget widget);
  /**
   * 
   * 
   * @see UIFormRow
   * @see #addFormRow(UIFormRow)
   * @param pathForCategorie 
   */
  public void startFormRow(Path pathForCategorie);

  /**
   * 
   * 
   * @see UIFormRow
   * @see #addFormRow(UIFormRow)
   * @param pathForCategorie 
   * @param hidden 
   */
  public void startFormRow(
    Path pathForCategorie,
    boolean hidden);

  /**
   * 
   * 
   * @see #addJS_getNodeValue(Path)
   * @see #addJS_setNodeValue(String, Path)
   */
  public void doEnsureValueIsDefined();

 
  /**
   * Returns the style handler of the current table cell.
   * 
   * @return the table cell style handler
   */
  public UITableCellStyleHandler getTableCellStyleHandler()
    throws IllegalStateException
    ;

  /**
   * @param oCode 
   * @param buttonSpec 
   */
  public void setCellContentWithButtonOnRight(
    String oCode,
    UIButtonSpec buttonSpec)
    throws IllegalStateException
    ;


  /**
   * Append an instruction to the current line of Javascript.
   * 
   * @param oCode 
   * @see #jsBufferEndOfLine()
   * @see #jsBufferNewLine()
   * @see #jsBufferInitalize()
   * @return this response context
   */
  public UIResponseContext jsBufferAddJavaScriptExpression(String oCode);

  /**
   * Append a string to the current line of Javascript.
   * 
   * @param oCode 
   * @see #jsBufferTemporaryDisable()
   * @see #jsBufferReenable(boolean)
   * @see #jsBufferInitalize()
   * @return this response context
   */
  public UIResponseContext jsBufferAddString(String oCode);

  /**
   * Ends the current line of Javascript.
   * 
   * @see #jsBufferInitalize()
   * @see #jsBufferNewLine()
   * @return this response context
   */
  public UIResponseContext jsBufferEndOfLine();

  /**
   * Initialize the jsBuffer.
   * 
   * @see #jsBufferNewLine()
   * @see #jsBufferEndOfLine()
   * @return this response context
   */
  public UIResponseContext jsBufferInitalize();

  /**
   * Starts a new line of Javascript.
   * 
   * @see #jsBufferEndOfLine()
   * @see #jsBufferInitalize()
   * @return this response context
   */
  public UIResponseContext jsBufferNewLine();

  /**
   * Re-enables the buffer.
   * 
   * @param oState 
   * @see #jsBufferTemporaryDisable()
   * @see #jsBufferAddString(String)
   * @return this response context
   */
  public UIResponseContext jsBufferReenable(boolean oState);

  /**
   * Temporarily disables the buffer.
   * 
   * @see #jsBufferReenable(boolean)
   * @see #jsBufferAddString(String)
   */
  public boolean jsBufferTemporaryDisable();

  
  /**
   * Enables or disables HTML escaping.
   * 
   * @param enabled 
   */
  public void enableEscapedHtml(boolean enabled);
  
  /**
   * Returns whether HTML escaping is enabled.
   * 
   * @see #enableEscapedHtml(boolean)
   */
  public boolean isEscapedHtmlEnable();
  
  public int  getNextHtmlTabIndex();
  /**
   * 
   * Generate JS in order to get the node value of the given path.
   * 
   * @see #addJS_setNodeValue(String, Path)
   * @see UIResponseContext#doEnsureValueIsDefined()
   */
  public UIJavaScriptWriter addJS_getNodeValue(Path path);

  /**
   * Generate JS in order to set the node value of the given path.
   * 
   * @see #addJS_getNodeValue(Path)
   */
  public UIJavaScriptWriter addJS_setNodeValue(
    String value,
    Path path);

  
  
  }
