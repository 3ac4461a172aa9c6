package com.valbenia.ui;

import com.daldador.adaptation.uifacade.CfNodeHolder;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.text.UserMessage;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIRichComponentAppender;
import com.daldador.core.ui.component.UIComponent;
import com.daldador.core.ui.component.UIComponentChangingValue;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.internal.MdwWidget;

/**
 *  
 *  Policy providing the UI components, editors and displays.
 *    
 */
public interface UIPolicy {

  /**
   * Adds the label described by the label spec
   */
  public void addLabelFromLabelSpec(final  UIFormLabelSpec labelSpec, final UIBuilder ubuil);
  /**
   * Adds the label described by the label spec to the given appender
   */
  public void addLabelFromLabelSpec(final UIFormLabelSpec labelSpec, final UIBuilder ubuil, final UIRichComponentAppender out);

  /**
   * Adds the empty field button.
   * 
   * @param uid The unique ID of the field.
   * @param shouldButtonBeEnabled Indicates if the button is enabled
   */
  public void addEmptyFieldButton(final String uid, final boolean shouldButtonBeEnabled, final String buttonLabel, final UIBuilder ubuil);

  /**
   * @return Mandatory flag in String format
   */
  public String getMandatoryFlag();

  /**
   * Builds the button of the given documentation pane
   */
  UIRichComponentAppender buildDocumentationPaneButton(final UIFormLabelSpec.DocumentationPane docPane, String uid, final UIBuilder ubuil);

  
  /**
   * Builds the documentation pane for given TNode, with internal and development information if requested
   *
   * @param rootContextPath root context absolute path
   * @param tnode node for which doc. description will be provided 
   * @param ubuil the UIBuilder
   * @param tableUndepRootContextNodeDescription TableNode description
   * @param includeInternalPathLabelIfNeeded boolean parameter
   * @param includeDevInfoLabelIfNeeded boolean parameter
   * @return Documentation Pane
   *
   */
  UIFormLabelSpec.DocumentationPane buildDocumentationPaneWithInternalDevInfo(Path rootContextPath, TNode tnode, UIBuilder ubuil, UserMessage tableUndepRootContextNodeDescription, boolean includeInternalPathLabelIfNeeded, boolean includeDevInfoLabelIfNeeded);

  
  UIComponentChangingValue getUIEditor(TNode tn, ParameterName pn, Path contextualLabelPath, String uid, UIBeanEditorComponent inChildForm, final UIBuilder parentContext);
  UIComponentChangingValue getUIEditor(TNode tn, ParameterName pn, MdwWidget mdwWidget, UIBeanEditorComponent uiBeanEditorComponent, final UIBuilder parentContext);
  UIComponentChangingValue getUIEditor(TNode nodeForEditor, ParameterName pn, Path contextualLabelPath, String uid, UIBeanEditorComponent inChildForm, UIContext uiContext);
  UIComponentChangingValue getUIOccurrenceEditor(TNode tn, ParameterName pn, Path contextualLabelPath, String uid, UIBeanEditorComponent inForm, UIBuilder parentContext);
  
  


  UIComponent getUIDisplay(TNode tn, ParameterName pn, Path contextualLabelPath, String uid, UIBeanEditorComponent inForm, final UIBuilder parentContext);
  UIComponent getUIDisplay(TNode tn, ParameterName pn, Path contextualLabelPath, String uid, UIBeanEditorComponent inForm, UIContext uiContext);
  UIComponent getUIOccurrenceDisplay(TNode tn, ParameterName pn, Path contextualLabelPath, UIRenderingMode mode, String uid, UIBeanEditorComponent inForm, final UIBuilder parentContext);

  UIBeanEditor getUIComplexTypeEditor();
  UIBeanEditor getUIMultiOccurrencesEditor();
  UIBeanEditor getUIOccurrenceEditor();
  UIBeanEditor getUITableEditor();

  UIComponent getUIBean(TNode tn, ParameterName pn, Path contextualLabelPath, UIRenderingMode mode, String uid, final UIBuilder parentContext);
  ParameterName getParameterName(CfNodeHolder cfHolder);
  UIServiceFormRequest createServiceFormRequest(UIFormSpec formSpecification);
  
  void addServiceButton(final Path nodePath, final UIBuilder ubuil);

/**
 * @return the recordFormNodesDisplayMode
 * 
 */
RecordFormNodesDisplayMode getRecordFormNodesDisplayMode();

}
