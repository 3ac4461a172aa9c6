package com.valbenia.ui;

import com.daldador.base.text.UserMessage;
import com.valbenia.ui.form.UIFormRow;

public interface UIComponentWriter 
extends UIBodyWriter, 
        UIJavaScriptWriter, 
        UIResourceLocator,
        UISessionContext
{
	
  /**
   * Add a button performing a JavaScript action
   *
   * @param bSpec  UI specification for the button
   * @return the UIComponentWriter in order to add other buttons with the same writer
   */
  UIComponentWriter addButtonJavaScript(UIButtonSpecJSAction bSpec);

  /**
   * Add a toggled (therefore double state) button
   *
   * @param bSpec  UI specification for the button
   * @return the UIComponentWriter in order to add other buttons with the same writer
   */
  UIComponentWriter addButtonJavaScriptToggle(UIButtonSpecJSActionToggle bSpec);

  
  /**
   * Add a button spec able to display a contextual help
   * @param iconName The name of an icon to display
   * @return the UIComponentWriter in order to add other buttons with the same writer
   */
  UIComponentWriter addButtonHelp(String iconName);

  /**
   * Builds a preview button spec.
   * @param cssClass the preview-specific CSS class, may be null
   * @return A button preview spec.
   */
  UIButtonSpecJSAction buildButtonPreview(String cssClass);
  
  /**
   * Builds a preview button spec.
   * @param cssClass        the preview-specific CSS class, may be null
   * @param previewLabel    the preview label, may be null
   * @return A button preview spec.
   */
  UIButtonSpecJSAction buildButtonPreview(String cssClass, UserMessage previewLabel);

  /**
   * Builds a preview button spec.
   * @param httpManagerComponent the component to preview
   * @return A button preview spec.
   */
  UIButtonSpecJSAction buildButtonPreview(UIHttpManagerComponent httpManagerComponent);

  /**
   * Starts a group of form rows with the given label.
   */
  void startFormGroup(UIFormLabelSpec label);

  /**
   * Starts the given group of form rows.
   */
  void startFormGroup(UIFormGroup formGroup);

  /**
   * Ends the current group of form rows.
   */
  void endFormGroup();
  
  
  ////////////////////////////////////////////////////////
  // Borders
  ////////////////////////////////////////////////////////

  /**
   * Creates a new border.
   *
   * @param  indentInside  whether a few pixels are reserved for white space between border and content.
   */
  void startBorder(boolean indentInside);
  /**
   * Same as with {@link #startBorder(boolean)}, but sets a title for the border.
   *
   * @param  indentInside  whether a few pixels are reserved for white space between border and content.
   * @param  title  a title
   */
  void startBorder(
    boolean indentInside,
    UIFormLabelSpec title);
  /**
   * Same as with {@link #startBorder(boolean)}, but sets a title for the border.
   *
   * @param  indentInside  whether a few pixels are reserved for white space between border and content.
   * @param  title  a title
   */
  void startBorder(
    boolean indentInside,
    UserMessage title);
  /**
   * Closes the current border.
   */
  void endBorder();

  /**
   * Creates a new block that can be expanded/collapsed.
   *
   * @param  title         a title.
   * @param  isCollapsed   true if the block is initially rendered as collapsed.
   */
  String startExpandCollapseBlock(
    UserMessage title,
    boolean     isCollapsed);
  /**
   * Closes the current expand/collapse block.
   */
  void endExpandCollapseBlock();

  ////////////////////////////////////////////////////////
  // UIFormRow
  ////////////////////////////////////////////////////////

  /**
   * Starts a new {@link UIFormRow Form Row}.
   *
   */
  void startFormRow(UIFormLabelSpec formLabelSpec);
  
  /**
   * Starts a new {@link UIFormRow Form Row}.
   *
   * @param css className.
   */
  void startFormRow(UIFormLabelSpec formLabelSpec, String css);

  /**
   * Starts a new {@link UIFormRow Form Row}.
   *
   */
  void startFormRow(UIFormLabelSpec formLabelSpec, UIFormRowIcon mouseOverIcon);

  /**
   * This is a {@link UIFormRow} factory, but requires that you still call
   * {@link #startFormRow(UIFormRow)} in order to really start a new form row.
   * 
   * @return A new instance of {@link UIFormRow}
   */
  UIFormRow newFormRow();

  /**
   * Starts the given {@link UIFormRow Form Row}.
   * @param uiFormRow The form row to start
   */
  void startFormRow(UIFormRow uiFormRow);

  
  /**
   * Terminates a preceding {@link #startFormRow(UIFormLabelSpec, String) openned} {@link UIFormRow Form Row}.
   */
  void endFormRow();

  ///////////////////////////////////////////////////////////////////////////////
  // Usage of internal table as rows
  ///////////////////////////////////////////////////////////////////////////////

  /**
   * Starts a table holding form rows.
   */
  void startTableFormRow();

  /**
   * Counter part for startTableFormRow.
   */
  void endTableFormRow();
  
  ///////////////////////////////////////////////
  // UIFormLabelSpec in panels
  ///////////////////////////////////////////////

  /**
   * Adds a label.
   * @param uiFormLabelSpec the label specification
   */
  void addUILabel(UIFormLabelSpec uiFormLabelSpec);

}
