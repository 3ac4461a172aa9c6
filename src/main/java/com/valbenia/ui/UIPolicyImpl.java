package com.valbenia.ui;

import com.daldador.adaptation.uifacade.CfNodeHolder;
import com.daldador.base.misc.ValueToHTMLEscaping;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.text.UserMessage;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIRichComponentAppender;
import com.daldador.core.ui.component.UIComponent;
import com.daldador.core.ui.component.UIComponentChangingValue;
import com.daldador.core.ui.component.UIDateInputField;
import com.daldador.core.ui.component.UIDisplayValue;
import com.daldador.core.ui.component.UIDropDownBox;
import com.daldador.core.ui.component.UITextInputField;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.SessionSelection;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;
import com.valbenia.ui.form.internal.MdwWidget;

import java.util.Iterator;
import java.util.List;

/**
 * The UI policy of the manager: chooses the editor or the display of each node of a form,
 * and writes the labels, documentation panes and buttons around them.
 * <p>
 * A node that declares a bean editor on its type is rendered by that editor; another complex
 * node by the complex type editor of the policy, which writes a form row for each child, but
 * a table, which is linked to; a list as a whole by the multi-occurrences editor, one occurrence after another; a terminal
 * node by the component that fits its type: a drop-down box when it is enumerated, a date
 * input for a date, a text input otherwise.
 */
public final class UIPolicyImpl implements UIPolicy
{
  /**
   * The flag written after a label whose spec reports a mandatory mark to consume.
   * getMandatoryFlag returns it.
   */
  private static final String MANDATORY_FLAG = "*";

  private final RecordFormNodesDisplayMode recordFormNodesDisplayMode;

  /**
   * The four editors hold no state in the code shown, so every component this policy creates
   * shares them.
   */
  private final UIBeanEditor complexTypeEditor = new ComplexTypeEditor();
  private final UIBeanEditor multiOccurrencesEditor = new MultiOccurrencesEditor();
  private final UIBeanEditor occurrenceEditor = new OccurrenceEditor();
  private final UIBeanEditor tableEditor = new TableEditor();

  /**
   * @param recordFormNodesDisplayMode how the groups of a record form are displayed when
   *          neither the schema nor the table says it
   */
  public UIPolicyImpl(RecordFormNodesDisplayMode recordFormNodesDisplayMode)
  {
    this.recordFormNodesDisplayMode = recordFormNodesDisplayMode;
  }

  // ---------------------------------------------------------------- labels and buttons

  public void addLabelFromLabelSpec(UIFormLabelSpec labelSpec, UIBuilder ubuil)
  {
    UIRichComponentAppender out = new UIRichComponentAppender();
    addLabelFromLabelSpec(labelSpec, ubuil, out);
    ubuil.add(out);
  }

  /**
   * The explicit text of the spec takes precedence over its message. With neither, the label
   * element is empty. Attribute values are escaped by appendAttribute, and the text is appended as
   * safe HTML.
   */
  public void addLabelFromLabelSpec(UIFormLabelSpec labelSpec, UIBuilder ubuil, UIRichComponentAppender out)
  {
    String text = labelSpec.getText();
    if (text == null && labelSpec.getMessage() != null)
      text = ubuil.getMessageLocalized(labelSpec.getMessage());
    out.appendHTML("<label");
    if (labelSpec.getSummary() != null)
      appendAttribute(out, "for", labelSpec.getSummary());
    if (labelSpec.hasTooltip())
      appendAttribute(out, "title", labelSpec.getTooltip());
    out.appendHTML(">").appendSafeHTML(text == null ? "" : text);
    // The flag is written only when consumeMandatory returns true.
    if (labelSpec.consumeMandatory())
      out.appendHTML(" ").appendSafeHTML(getMandatoryFlag());
    out.appendHTML("</label>");
    UIFormLabelSpec.DocumentationPane pane = labelSpec.getDocumentationPane();
    // The documentation button is added only when a pane exists and the bridge accepts it for the
    // locale of the builder. It gets a fresh unique id.
    if (pane != null && UIFormLabelSpecBridge.shouldDisplayThisDocPane(pane, ubuil.getLocale()))
      out.append(buildDocumentationPaneButton(pane, ubuil.getNewUniqueId(), ubuil));
    // The spec is marked used last, after the label and its button are written.
    labelSpec.markUsed();
  }

  /**
   * Adds the button that empties a field. The callers pass whether the field is empty
   * already, in which case the button is disabled, and the script that empties it.
   */
  public void addEmptyFieldButton(String uid, boolean shouldButtonBeEnabled, String buttonLabel, UIBuilder ubuil)
  {
    UIButtonSpecJSAction button = new UIButtonSpecJSAction(CommonMessages.get_Adaptation_Node_SetFieldEmpty(), buttonLabel);
    button.setId(uid);
    button.setDisabled(shouldButtonBeEnabled);
    button.setButtonLayout(UIButtonSpecBridge.ICON_SMALL_ONLY);
    ubuil.addButton(button);
  }

  public String getMandatoryFlag()
  {
    return MANDATORY_FLAG;
  }

  /**
   * A span showing "?" with the given uid as its id. The title is localized and written only when
   * the pane has one.
   */
  public UIRichComponentAppender buildDocumentationPaneButton(UIFormLabelSpec.DocumentationPane docPane, String uid, UIBuilder ubuil)
  {
    UIRichComponentAppender out = new UIRichComponentAppender();
    UserMessage title = docPane.getTitle();
    out.appendHTML("<span");
    appendAttribute(out, "id", uid);
    appendAttribute(out, "class", "documentationPaneButton");
    if (title != null)
      appendAttribute(out, "title", ubuil.getMessageLocalized(title));
    out.appendHTML(">?</span>");
    return out;
  }

  /**
   * Label, then description, then validation message. After them, the data path block, written
   * only when asked and when a path is given, then the schema path block.
   */
  public UIFormLabelSpec.DocumentationPane buildDocumentationPaneWithInternalDevInfo(Path rootContextPath, TNode tnode, UIBuilder ubuil, UserMessage tableUndepRootContextNodeDescription, boolean includeInternalPathLabelIfNeeded, boolean includeDevInfoLabelIfNeeded)
  {
    UIFormLabelSpec.DocumentationPane pane = new UIFormLabelSpec.DocumentationPane(tnode.getLabel());
    if (tnode.getDescription() != null)
      pane.setDescription(tnode.getDescription());
    if (tableUndepRootContextNodeDescription != null)
      pane.setValidationMessage(tableUndepRootContextNodeDescription);
    if (includeInternalPathLabelIfNeeded && rootContextPath != null)
      pane.addBlock(CommonMessages.get_Adaptation_Node_DataPath(), rootContextPath.format());
    if (includeDevInfoLabelIfNeeded)
      pane.addBlock(tnode.getPathInSchema().format());
    return pane;
  }

  /**
   * Adds the button that launches the service whose key is the value of the node at the given path,
   * on the current selection.
   */
  public void addServiceButton(Path nodePath, UIBuilder ubuil)
  {
    // When the node has no value, no button is added.
    Object value = ubuil.getValidationContext().getValue(nodePath);
    if (value == null)
      return;
    // The value is either a ServiceKey already or its text, which is parsed as one.
    ServiceKey serviceKey = value instanceof ServiceKey ? (ServiceKey) value : ServiceKey.parse(value.toString());
    SessionSelection selection = ubuil.getManagerContext().getSessionSelection();
    // The service runs on the functional category, home, instance and content type of the session
    // selection. The other link arguments are null.
    String link = ubuil.getLinkFactory().getLinkForService(UIHttpConstants.EVENT_SELECT_DATAS,
      selection.getFunctionalCategory(), selection.getHomeKey(), selection.getInstanceReference(),
      selection.getInstanceContentType(), null, serviceKey, null, null);
    ubuil.addButton(new UIButtonSpecLink(UserMessage.createInfo(serviceKey.format()), link));
  }

  public UIServiceFormRequest createServiceFormRequest(UIFormSpec formSpecification)
  {
    return new ServiceFormRequest(formSpecification);
  }

  public RecordFormNodesDisplayMode getRecordFormNodesDisplayMode()
  {
    return this.recordFormNodesDisplayMode;
  }

  public ParameterName getParameterName(CfNodeHolder cfHolder)
  {
    return ParameterName.forPath(cfHolder.getAbsolutePathToActualValue());
  }

  // ---------------------------------------------------------------- editors and displays

  public UIComponentChangingValue getUIEditor(TNode tn, ParameterName pn, Path contextualLabelPath, String uid, UIBeanEditorComponent inChildForm, UIBuilder parentContext)
  {
    // The contextual label path is wrapped in a best matching widget. The overload that takes a
    // widget passes no uid, so any host it creates has a null uid.
    return createEditor(tn, pn, new MdwBestMatchingWidget(contextualLabelPath), uid, inChildForm, parentContext.getValidationContext());
  }

  public UIComponentChangingValue getUIEditor(TNode tn, ParameterName pn, MdwWidget mdwWidget, UIBeanEditorComponent uiBeanEditorComponent, UIBuilder parentContext)
  {
    return createEditor(tn, pn, mdwWidget, null, uiBeanEditorComponent, parentContext.getValidationContext());
  }

  public UIComponentChangingValue getUIEditor(TNode nodeForEditor, ParameterName pn, Path contextualLabelPath, String uid, UIBeanEditorComponent inChildForm, UIContext uiContext)
  {
    return createEditor(nodeForEditor, pn, new MdwBestMatchingWidget(contextualLabelPath), uid, inChildForm, UIContextBridge.getValidationContext(uiContext));
  }

  public UIComponentChangingValue getUIOccurrenceEditor(TNode tn, ParameterName pn, Path contextualLabelPath, String uid, UIBeanEditorComponent inForm, UIBuilder parentContext)
  {
    ValidationContext context = parentContext.getValidationContext();
    // Only complexity decides here, unlike createEditor. A terminal occurrence always gets a
    // terminal component, even when its type declares a bean editor.
    if (tn.isComplex())
      return createHost(tn, pn, contextualLabelPath, UIRenderingMode.EDIT, uid, inForm, context);
    return createTerminalEditor(tn, pn, new MdwBestMatchingWidget(contextualLabelPath), context);
  }

  public UIComponent getUIDisplay(TNode tn, ParameterName pn, Path contextualLabelPath, String uid, UIBeanEditorComponent inForm, UIBuilder parentContext)
  {
    return createDisplay(tn, pn, contextualLabelPath, UIRenderingMode.DISPLAY, uid, inForm, parentContext.getValidationContext());
  }

  public UIComponent getUIDisplay(TNode tn, ParameterName pn, Path contextualLabelPath, String uid, UIBeanEditorComponent inForm, UIContext uiContext)
  {
    return createDisplay(tn, pn, contextualLabelPath, UIRenderingMode.DISPLAY, uid, inForm, UIContextBridge.getValidationContext(uiContext));
  }

  public UIComponent getUIOccurrenceDisplay(TNode tn, ParameterName pn, Path contextualLabelPath, UIRenderingMode mode, String uid, UIBeanEditorComponent inForm, UIBuilder parentContext)
  {
    ValidationContext context = parentContext.getValidationContext();
    // A complex occurrence is hosted in the mode given. Any other occurrence is a plain value
    // display.
    if (tn.isComplex())
      return createHost(tn, pn, contextualLabelPath, mode, uid, inForm, context);
    return new UIDisplayValue(pn, contextualLabelPath, uid, context);
  }

  public UIComponent getUIBean(TNode tn, ParameterName pn, Path contextualLabelPath, UIRenderingMode mode, String uid, UIBuilder parentContext)
  {
    // Always a host, and never inside a form.
    return createHost(tn, pn, contextualLabelPath, mode, uid, null, parentContext.getValidationContext());
  }

  public UIBeanEditor getUIComplexTypeEditor()
  {
    return this.complexTypeEditor;
  }

  public UIBeanEditor getUIMultiOccurrencesEditor()
  {
    return this.multiOccurrencesEditor;
  }

  public UIBeanEditor getUIOccurrenceEditor()
  {
    return this.occurrenceEditor;
  }

  public UIBeanEditor getUITableEditor()
  {
    return this.tableEditor;
  }

  private UIComponentChangingValue createEditor(TNode tn, ParameterName pn, MdwWidget widget, String uid, UIBeanEditorComponent inForm, ValidationContext context)
  {
    Path path = widget.getPath();
    // Whether to host is decided from the path of the widget, which createHost then receives.
    if (isHosted(tn, path))
      return createHost(tn, pn, path, UIRenderingMode.EDIT, uid, inForm, context);
    return createTerminalEditor(tn, pn, widget, context);
  }

  private static UIComponentChangingValue createTerminalEditor(TNode tn, ParameterName pn, MdwWidget widget, ValidationContext context)
  {
    // Order matters: an enumerated date node gets a drop-down box, not a date input.
    if (tn.isEnumerable())
      return new UIDropDownBox(pn, context, widget);
    if (tn.isJavaTypeDate())
      return new UIDateInputField(pn, context, widget);
    return new UITextInputField(pn, context, widget);
  }

  private UIComponent createDisplay(TNode tn, ParameterName pn, Path path, UIRenderingMode mode, String uid, UIBeanEditorComponent inForm, ValidationContext context)
  {
    if (isHosted(tn, path))
      return createHost(tn, pn, path, mode, uid, inForm, context);
    return new UIDisplayValue(pn, path, uid, context);
  }

  /** Whether a node is rendered by a bean editor: it declares one, it is complex, or it is a list as a whole. */
  private static boolean isHosted(TNode tn, Path path)
  {
    // A list reached through an indexed last step is a single occurrence, not the list as a whole,
    // so only a non-complex one with no declared editor stays terminal.
    return tn.getType().getUIBeanSpec() != null || tn.isComplex() || (tn.isList() && !path.getLastStep().isIndexed());
  }

  /**
   * The component that hosts the editor of a node: the bean editor declared on its type, else the
   * multi-occurrences editor for a list as a whole, the complex type editor of the policy for a
   * complex node, the occurrence editor for another.
   */
  private UIBeanEditorComponent createHost(TNode tn, ParameterName pn, Path path, UIRenderingMode mode, String uid, UIBeanEditorComponent inForm, ValidationContext context)
  {
    // A bean editor declared on the type wins. Otherwise the policy editor is chosen in this
    // order: table, list as a whole, complex, occurrence. A table node that is also complex
    // therefore gets the table editor.
    UIBeanEditorComponent specific = UIBeanEditorComponent.getUISpecificBeanEditor(this, tn, pn, path, mode, uid, inForm, context);
    if (specific != null)
      return specific;
    UIBeanEditor editor = tn.isTableNode() ? this.tableEditor : (tn.isList() && !path.getLastStep().isIndexed()) ? this.multiOccurrencesEditor : tn.isComplex() ? this.complexTypeEditor : this.occurrenceEditor;
    return new UIBeanEditorComponent(this, editor, pn, path, mode, uid, inForm, context);
  }

  private static void appendAttribute(UIRichComponentAppender out, String name, String value)
  {
    // Only the value is escaped; the name is written as given. All callers pass literal attribute
    // names.
    out.appendHTML(" ").appendHTML(name).appendHTML("=\"")
      .appendHTML(ValueToHTMLEscaping.ATTRIBUTE_WITH_DOUBLE_QUOTES.escape(value)).appendHTML("\"");
  }

  // ---------------------------------------------------------------- editors of the policy

  /** Writes a form row for each child of a complex node. */
  private static final class ComplexTypeEditor extends UIBeanEditor
  {
    @Override
    public void addForDisplay(UIResponseContext context)
    {
      addChildren(context);
    }

    @Override
    public void addForEdit(UIResponseContext context)
    {
      addChildren(context);
    }

    private static void addChildren(UIResponseContext context)
    {
      // The rows follow the order of getNodeChildren. Each child is addressed relative to this
      // node by the last step of its schema path.
      SchemaNode[] children = context.getNode().getNodeChildren();
      for (int i = 0; i < children.length; i++)
        context.addFormRowBestMatchingComponent(Path.SELF.add(children[i].getPathInSchema().getLastStep()));
    }
  }

  /** Writes each occurrence of a list, one after another. */
  private static final class MultiOccurrencesEditor extends UIBeanEditor
  {
    @Override
    public void addForDisplay(UIResponseContext context)
    {
      addOccurrences(context);
    }

    @Override
    public void addForEdit(UIResponseContext context)
    {
      addOccurrences(context);
    }

    private static void addOccurrences(UIResponseContext context)
    {
      Object value = context.getValue();
      // A value that is not a List, null included, gives no occurrence at all.
      int size = value instanceof List ? ((List) value).size() : 0;
      for (int i = 0; i < size; i++)
        context.addUIOccurrenceEditor(context.getPathForListOccurrence(i), null);
    }
  }

  /** Writes one occurrence of a node with the best matching component. */
  private static final class OccurrenceEditor extends UIBeanEditor
  {
    @Override
    public void addForDisplay(UIResponseContext context)
    {
      context.addUIBestMatchingDisplay(Path.SELF, null);
    }

    @Override
    public void addForEdit(UIResponseContext context)
    {
      context.addUIBestMatchingEditor(Path.SELF, null);
    }
  }

  /** A table is not edited in the form of its data set: the form links to it. */
  private static final class TableEditor extends UIBeanEditor
  {
    @Override
    public void addForDisplay(UIResponseContext context)
    {
      // The link leads to the selection of the table in its data set instance. The URL is escaped
      // for the double-quoted href, and the label is appended as safe inner HTML.
      String url = context.getURLForSelection(context.getValueContext().getAdaptationInstance(), context.getNode().getPathInAdaptation());
      context.add("<a href=\"").add(ValueToHTMLEscaping.ATTRIBUTE_WITH_DOUBLE_QUOTES.escape(url)).add("\">");
      context.addSafeInnerHTML(context.getNode().getLabel(context.getLocale()));
      context.add("</a>");
    }

    @Override
    public void addForEdit(UIResponseContext context)
    {
      // Edit mode writes the same link, so a table is never edited in place.
      addForDisplay(context);
    }
  }

  /** Writes the HTML form of a service, and its bottom bar of buttons at its end. */
  private static final class ServiceFormRequest implements UIServiceFormRequest
  {
    private final UIFormSpec spec;

    ServiceFormRequest(UIFormSpec spec)
    {
      this.spec = spec;
    }

    public void doResponseStart(UIBuilder builder)
    {
      // The id comes from the spec or else is a fresh unique id. It is stored back as the internal
      // id of the spec before any HTML is written.
      String id = UIFormSpecBridge.getId(this.spec);
      if (id == null)
        id = builder.getNewUniqueId();
      UIFormSpecBridge.setInternalId(this.spec, id);
      UIRichComponentAppender out = new UIRichComponentAppender();
      out.appendHTML("<form method=\"post\"");
      appendAttribute(out, "id", id);
      if (UIFormSpecBridge.getUrlForAction(this.spec) != null)
        appendAttribute(out, "action", UIFormSpecBridge.getUrlForAction(this.spec));
      if (UIFormSpecBridge.isMultipart(this.spec))
        appendAttribute(out, "enctype", "multipart/form-data");
      String beforeSubmit = UIFormSpecBridge.getJsFnNameToCallBeforeSubmit(this.spec);
      // Submission is cancelled only when the function returns exactly false. Returning undefined,
      // null or 0 lets the form submit.
      if (beforeSubmit != null)
        appendAttribute(out, "onsubmit", "return " + beforeSubmit + "() !== false;");
      out.appendHTML(">");
      builder.add(out);
    }

    public void doResponseEnd(UIBuilder builder)
    {
      // The bar is written only when it exists and is not empty. Its groups always appear in the
      // order back, in place, forward.
      UIFormBottomBarSpec bar = UIFormSpecBridge.getFormBottomBarSpec(this.spec);
      if (bar != null && !bar.isEmpty())
      {
        builder.add("<div class=\"formBottomBar\">");
        if (bar.hasActionsBack())
          addButtons(builder, bar.getActionsBackIterator());
        if (bar.hasActionsInplace())
          addButtons(builder, bar.getActionsInplaceIterator());
        if (bar.hasActionsForward())
          addButtons(builder, bar.getActionsForwardIterator());
        builder.add("</div>");
      }
      // Always closes the form opened by doResponseStart, with or without a bar.
      builder.add("</form>");
    }

    private static void addButtons(UIBuilder builder, Iterator<UIButtonSpec> buttons)
    {
      while (buttons.hasNext())
        builder.addButton(buttons.next());
    }
  }
}
