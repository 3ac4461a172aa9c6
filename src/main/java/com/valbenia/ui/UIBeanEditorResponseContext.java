/*
 * Renders a bean editor's form into a UIBuilder: each add method turns a path in the edited value
 * into a UI component, writes it, and, if it can change the value, registers it with the owning
 * editor component. For most value paths the path is first resolved through the validation context
 * into a schema path. The schema node then chooses between editor and display, either through the
 * component's UIPolicy or by building a specific component directly. HTML, JavaScript, buttons,
 * URLs and form-row structure all go to a FormComponentWriter that holds a reference back to this
 * context, so start and end calls for rows, borders and groups must pair as the writer expects. A
 * context built as locked refuses every value-changing component.
 */
package com.valbenia.ui;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.base.misc.PreconditionFailure;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.path.AspectPath;
import com.daldador.base.schema.path.IndexKey;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.schema.path._PathServices;
import com.daldador.base.text.Nomenclature;
import com.daldador.base.text.UserMessage;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UICheckBoxGroup_Internal;
import com.daldador.core.ui.component.UICheckBox_Internal;
import com.daldador.core.ui.component.UIComponent;
import com.daldador.core.ui.component.UIComponentChangingValue;
import com.daldador.core.ui.component.UIComponentNotChangingValue;
import com.daldador.core.ui.component.UIComponentOnOneAspect;
import com.daldador.core.ui.component.UIDescription;
import com.daldador.core.ui.component.UIDisplayValue;
import com.daldador.core.ui.component.UIDropDownBox;
import com.daldador.core.ui.component.UIDropDownBoxMultiple;
import com.daldador.core.ui.component.UIFacetEnumeration;
import com.daldador.core.ui.component.UILabel;
import com.daldador.core.ui.component.UIPasswordInputField;
import com.daldador.core.ui.component.UIRadioButtonGroup_Internal;
import com.daldador.core.ui.component.UIRadioButton_Internal;
import com.daldador.core.ui.component.UITextAreaField;
import com.daldador.core.ui.component.UITextHiddenInputField;
import com.daldador.core.ui.component.UITextInputField;
import com.daldador.core.ui.component.UIValidationMessage;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Path;
import com.valbenia.schema.Step;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.UIFormRowBridge;
import com.valbenia.ui.form.UIFormRowImpl;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;
import com.valbenia.ui.form.internal.MdwCheckBox;
import com.valbenia.ui.form.internal.MdwCheckBoxGroup;
import com.valbenia.ui.form.internal.MdwComboBox;
import com.valbenia.ui.form.internal.MdwDateTime;
import com.valbenia.ui.form.internal.MdwDropDownList;
import com.valbenia.ui.form.internal.MdwListBox;
import com.valbenia.ui.form.internal.MdwRadioButton;
import com.valbenia.ui.form.internal.MdwRadioButtonGroup;
import com.valbenia.ui.form.internal.MdwTable;
import com.valbenia.ui.form.internal.MdwTextBox;
import com.valbenia.ui.form.internal.MdwWidget;
import com.valbenia.ui.form.internal.Mdw_Bridge;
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
import com.valbenia.workflow.WorkItemKey;
import com.valbenia.workflow.WorkflowView;

import java.util.Locale;
import java.util.Map;

/**
 * Response context bound to one UIBeanEditorComponent and one UIBuilder. The component, the
 * builder and the validation-context helpers used below (getValidationContext2,
 * resolveParameterName, getTNode2, getValueWrapper) come from AbstractBeanEditorContext. The
 * writing half of UIResponseContext is forwarded to the writer field.
 */
class UIBeanEditorResponseContext
    extends AbstractBeanEditorContext
    implements UIResponseContext
{

  /**
   * Set once at construction. When true, registerChangingComponent throws, so a locked context can
   * still write static components and markup but no editors.
   */
  private final boolean locked;
  /**
   * Target of nearly every body, JavaScript, button and URL call. It is created with this context
   * and can call back into it.
   */
  private final FormComponentWriter writer;


  /**
   * Unlocked variant: value-changing components may be registered.
   */
  protected UIBeanEditorResponseContext(UIBeanEditorComponent component, UIBuilder builder)
  {
    this(false, component, builder);
  }


  /**
   * The order matters: super must run first because getValueWrapper and the builder come from the
   * base class. The writer is created last, once this context's fields are set.
   */
  protected UIBeanEditorResponseContext(boolean locked,
                                        UIBeanEditorComponent component,
                                        UIBuilder builder)
  {
    super(component, builder);
    // The same call that the public doEnsureValueIsDefined repeats on demand, made here before any
    // component is built.
    getValueWrapper().doEnsureValueIsDefined();
    this.locked = locked;
    this.writer = new FormComponentWriter(builder, this);
  }


  /**
   * Every getURLForResource overload forwards its arguments unchanged to the writer; the
   * four-argument one may throw ModuleNotFoundException.
   */
  public final String getURLForResource(String path)
  {
    return this.writer.getURLForResource(path);
  }


  @Override
  public final String getURLForResource(ResourceType resourceType, String path)
  {
    return this.writer.getURLForResource(resourceType, path);
  }


  @Override
  public final String getURLForResource(ResourceType resourceType, String path, Locale locale)
  {
    return this.writer.getURLForResource(resourceType, path, locale);
  }


  @Override
  public final String getURLForResource(String relativePath,
                                        ResourceType resourceType,
                                        String templateContextName,
                                        Locale locale)
      throws ModuleNotFoundException
  {
    return this.writer.getURLForResource(relativePath, resourceType, templateContextName, locale);
  }


  @Override
  public final UIHttpManagerComponent createWebComponentForRootSession()
  {
    // The root-session component needs only the builder; the sub-session variant below also takes
    // the current session.
    return new ActivationLinkComponent(this.builder);
  }


  @Override
  public final UIHttpManagerComponent createWebComponentForSubSession()
  {
    return new SubSessionComponent(getSession(), this.builder);
  }


  @Override
  public final String getURLForSelection(AdaptationHome repository)
  {
    return this.writer.getURLForSelection(repository);
  }


  @Override
  public final String getURLForSelection(Adaptation dataSet)
  {
    // Passes a null path, so this makes the same writer call as the two-argument overload with no
    // position inside the data set.
    return this.writer.getURLForSelection(dataSet, null);
  }


  @Override
  public final String getURLForSelection(Adaptation dataSet, Path pathInDataSet)
  {
    return this.writer.getURLForSelection(dataSet, pathInDataSet);
  }


  @Override
  public final String getURLForViewSelection(Adaptation dataSet, String viewName)
  {
    // Unlike the other selection URLs, this one skips the writer and asks the builder's link
    // factory, passing the data set's home, the data set and the view name.
    return this.builder.getLinkFactory().getLink(dataSet.getHome(), dataSet, viewName);
  }


  @Override
  public final String getURLForSelection(WorkItemKey itemKey)
  {
    // Defaults useRawId to false.
    return getURLForSelection(itemKey, false);
  }


  @Override
  public final String getURLForSelection(WorkItemKey itemKey, boolean useRawId)
  {
    return this.writer.getURLForSelection(itemKey, useRawId);
  }


  @Override
  public final String getURLForSelection(WorkflowView workflowView)
  {
    return this.writer.getURLForSelection(workflowView);
  }


  @Override
  public final int getNextHtmlTabIndex()
  {
    // The counter lives in the builder, so tab order runs across all components written through
    // the same builder, not just this context.
    return this.builder.getNextHtmlTabIndex();
  }


  @Override
  public final ValueContextForValidation getValueContext()
  {
    // The value context for the whole edited value comes from the value wrapper; the Path overload
    // below resolves one at a given path instead.
    return getValueWrapper().getValidationContext();
  }


  @Override
  public final ValueContextForValidation getValueContext(Path xPathInValue)
  {
    return getValidationContextAt(xPathInValue);
  }


  /**
   * Chooses editor or display from the schema node, not from the rendering mode. A node whose
   * value is not writable gets a display component even when called for editing, and is then not
   * registered as a changing component. checkRequired only affects the editor branch.
   */
  public final void addUIBestMatchingEditor(Path pathInValue, String optional, boolean checkRequired)
  {
    this.writer.checkLastCanContainAnyHTML();
    ValidationContext vc = getValidationContext2();
    // The path is relative to the edited value; resolving it gives the schema path used to look up
    // the TNode.
    Path pathInSchema = vc.resolveWith(pathInValue);
    TNode node = vc.getTNode(pathInSchema);

    if (node.isValueWritable())
    {
      createEditorComponent(pathInValue, optional, checkRequired);
    }
    else
    {
      addUIBestMatchingDisplay(pathInValue, optional);
    }
  }


  @Override
  public final void addUIBestMatchingEditor(Path pathInValue, String optional)
  {
    // Overload without AJAX prevalidation.
    addUIBestMatchingEditor(pathInValue, optional, false);
  }


  @Override
  public final void addUIBestMatchingComponent(Path pathInValue, String optional)
  {
    // Example: in edit mode a path to a writable node ends in createEditorComponent; in any other
    // mode the same path goes straight to addUIBestMatchingDisplay, without the writability test.
    if (getRenderingMode().isEdit())
    {
      addUIBestMatchingEditor(pathInValue, optional);
    }
    else
    {
      addUIBestMatchingDisplay(pathInValue, optional);
    }
  }


  /**
   * Same dispatch as the two-argument overload, passing checkRequired on to the editor path.
   */
  public final void addUIBestMatchingComponent(Path pathInValue,
                                               String optional,
                                               boolean checkRequired)
  {
    if (getRenderingMode().isEdit())
    {
      addUIBestMatchingEditor(pathInValue, optional, checkRequired);
    }
    else
    {
      addUIBestMatchingDisplay(pathInValue, optional);
    }
  }


  /**
   * Asks the policy for a display component. The node and schema path come from the validation
   * context, the parameter name from the value path. It is neither registered nor written here;
   * the caller decides.
   */
  private final UIComponent getUIDisplayComponent(Path path, String optional)
  {
    UIPolicy p = this.component.getPolicy();
    ValidationContext ctx = getValidationContext2();
    Path pathInSchema = ctx.resolveWith(path);
    TNode node = ctx.getTNode(pathInSchema);
    ParameterName paramName = resolveParameterName(path);
    UIBeanEditorComponent host = getEditorHost();
    UIComponent comp = p.getUIDisplay(node, paramName, pathInSchema, optional, host, this);
    return comp;
  }


  /**
   * Builds the policy's editor for the resolved node. It does not register it:
   * createEditorComponent does that.
   */
  private final UIComponentChangingValue getUIEditorComponent(Path path,
                                                              String optional,
                                                              boolean checkRequired)
  {
    UIPolicy p = this.component.getPolicy();
    ValidationContext ctx = getValidationContext2();
    Path pathInSchema = ctx.resolveWith(path);
    TNode node = ctx.getTNode(pathInSchema);
    ParameterName paramName = resolveParameterName(path);
    UIBeanEditorComponent host = getEditorHost();
    UIComponentChangingValue comp =
        p.getUIEditor(node, paramName, pathInSchema, optional, host, this);
    // checkRequired turns AJAX prevalidation on or off; AJAX value synchronisation is always
    // switched on for editors built here.
    comp.setIsAJAXPrevalidating(checkRequired);
    comp.setIsAjaxValueSynch(true);
    return comp;
  }


  /**
   * Builds and registers an editor in one step, and returns it so a caller can adjust it further.
   */
  protected final UIComponentChangingValue createEditorComponent(Path path,
                                                                 String optional,
                                                                 boolean checkRequired)
  {
    UIComponentChangingValue comp = getUIEditorComponent(path, optional, checkRequired);
    addChangingValueComponent(comp, path);
    return comp;
  }


  /**
   * The editor component is the host that policy-built components are attached to.
   */
  private final UIBeanEditorComponent getEditorHost()
  {
    return this.component;
  }


  @Override
  public final void addEmptyFieldButton(String jsFunction, boolean enableHelpInButton, String size)
  {
    // The policy writes the button straight into the builder; no component is registered.
    this.writer.checkLastCanContainAnyHTML();
    UIPolicy p = this.component.getPolicy();
    p.addEmptyFieldButton(jsFunction, enableHelpInButton, size, this.builder);
  }


  @Override
  public void addServiceButton(Path serviceKeyPath)
  {
    this.writer.checkLastCanContainAnyHTML();
    UIPolicy p = this.component.getPolicy();
    ValidationContext ctx = getValidationContext2();
    Path pathInSchema = ctx.resolveWith(serviceKeyPath);
    // The service key path is resolved to its schema path before it reaches the policy.
    p.addServiceButton(pathInSchema, this.builder);
  }


  /**
   * Writes a display immediately through doResponse rather than adding it to the builder as a
   * component. It still emits a JavaScript form-node entry for the schema path, named by
   * strings[1] rather than by an input name.
   */
  @Override
  public final void addUIBestMatchingDisplay(Path pathInValue,
                                             UIRenderingMode renderingMode,
                                             String optional)
  {
    this.writer.checkLastCanContainAnyHTML();
    UIComponent comp = getUIDisplayComponent(pathInValue, optional);
    Path pathInSchema = getValidationContext2().resolveWith(pathInValue);
    this.builder.addJS_cr().addJS(
        JavaScriptFormNodesRegistery.buildJSFormNodeSubTerminalRaw(pathInSchema, strings[1]));
    comp.doResponse(this.builder);
  }


  @Override
  public final void addUIBestMatchingDisplay(Path pathInValue, String optional)
  {
    // Passes a null rendering mode.
    addUIBestMatchingDisplay(pathInValue, null, optional);
  }


  /**
   * Single entry point for value-changing components built from a value path: it resolves the path
   * to the schema path and hands it to registerChangingComponent.
   */
  protected final void addChangingValueComponent(UIComponentChangingValue component,
                                                 Path pathInValue)
  {
    ValidationContext ctx = getValidationContext2();
    Path pathInSchema = ctx.resolveWith(pathInValue);
    registerChangingComponent(component, pathInSchema);
  }


  /**
   * Order of steps: refuse if locked, then register with the editor component, then emit the
   * JavaScript form node, then add to the builder. The builder therefore receives the component
   * only after the editor and the script know about it.
   */
  private final void registerChangingComponent(UIComponentChangingValue changingValueComponent,
                                               Path pathInSchema)
  {
    if (this.locked)
    {
      // Fails before any state is touched, so a locked context is left unchanged by the attempt.
      throw new ShouldNotBeCalledException(strings[26]);
    }

    // Plain prevalidation is switched off here for every registered component, separately from the
    // AJAX prevalidation flag set in getUIEditorComponent.
    changingValueComponent.setIsPrevalidating(false);
    this.component.registerComponent(changingValueComponent, this);
    // The widget's form-node support is enabled, and the script entry ties the schema path to the
    // component's input name.
    changingValueComponent.getWidget().setJSFormNodeEnabled(true);
    this.builder.addJS_cr().addJS(
        JavaScriptFormNodesRegistery.buildJSFormNodeSubTerminalRaw(pathInSchema,
                                                                   changingValueComponent.getInputName()));

    // Count repeated components on the pending path, forget it on any other path
    if (this.pendingPath != null)
    {
      if (this.pendingPath.equals(pathInSchema))
      {
        this.componentCount += 1;
      }
      else
      {
        this.pendingPath = null;
      }
    }
    this.builder.addComponent(changingValueComponent);
  }


  /**
   * Static components go straight into the builder: no editor registration, no form-node script,
   * and no locked check.
   */
  protected final void addStaticComponent(UIComponentNotChangingValue component)
  {
    this.builder.addComponent(component);
  }


  @Override
  public final void addUIDisplayValue(Path pathInValue)
  {
    // The display value is built from the resolved schema path plus the validation context.
    this.writer.checkLastCanContainAnyHTML();
    ValidationContext ctx = getValidationContext2();
    UIComponentNotChangingValue comp = new UIDisplayValue(ctx.resolveWith(pathInValue), ctx);
    addStaticComponent(comp);
  }


  /**
   * Builds the checkbox directly instead of through the policy; optional is appended to the
   * component's extra HTML attributes.
   */
  @Override
  public final void addUICheckBox(Path pathInValue, String optional)
  {
    this.writer.checkLastCanContainAnyHTML();
    ValidationContext ctx = getValidationContext2();

    Path pathInSchema = ctx.resolveWith(pathInValue);
    ParameterName paramName = resolveParameterName(pathInValue);
    MdwBestMatchingWidget widget = new MdwBestMatchingWidget(pathInSchema);
    UICheckBox_Internal comp = new UICheckBox_Internal(paramName, ctx, widget);
    comp.getAdditionalHTMLAttributes().add(optional);

    addChangingValueComponent(comp, pathInValue);
  }


  @Override
  public final void addUICheckBox(final int checkBoxIndex, Path pathInValue, String optional)
  {
    // The component is built from a best-matching widget on the schema path, the same way as in
    // the two-argument overload.
    this.writer.checkLastCanContainAnyHTML();
    ValidationContext ctx = getValidationContext2();

    Path pathInSchema = ctx.resolveWith(pathInValue);
    new MdwCheckBox(pathInSchema).setIndex(checkBoxIndex);
    ParameterName paramName = resolveParameterName(pathInValue);

    MdwBestMatchingWidget widget = new MdwBestMatchingWidget(pathInSchema);

    UICheckBox_Internal comp = new UICheckBox_Internal(paramName, ctx, widget);
    comp.getAdditionalHTMLAttributes().add(optional);

    addChangingValueComponent(comp, pathInValue);
  }


  /**
   * Default group: a best-matching widget, with no column or nomenclature setting.
   */
  @Override
  public final void addUICheckBoxGroup(Path pathInValue, String optional)
  {
    this.writer.checkLastCanContainAnyHTML();
    ValidationContext ctx = getValidationContext2();

    Path pathInSchema = ctx.resolveWith(pathInValue);
    ParameterName paramName = resolveParameterName(pathInValue);
    MdwBestMatchingWidget widget = new MdwBestMatchingWidget(pathInSchema);
    UICheckBoxGroup_Internal comp = new UICheckBoxGroup_Internal(paramName, ctx, widget);
    comp.getAdditionalHTMLAttributes().add(optional);

    addChangingValueComponent(comp, pathInValue);
  }


  @Override
  public final void addUICheckBoxGroup(Path pathInValue, String optional, String columnsNumber)
  {
    this.writer.checkLastCanContainAnyHTML();
    ValidationContext ctx = getValidationContext2();

    Path pathInSchema = ctx.resolveWith(pathInValue);
    ParameterName paramName = resolveParameterName(pathInValue);
    @SuppressWarnings("deprecation")
    MdwCheckBoxGroup widget = new MdwCheckBoxGroup(pathInSchema);

    // parseColumnsNumber maps the text to 1, Integer.MAX_VALUE or null, and the result goes to the
    // widget unchanged, null included.
    Integer nbColumns = parseColumnsNumber(columnsNumber);
    widget.setColumnsNumber(nbColumns);

    UICheckBoxGroup_Internal comp = new UICheckBoxGroup_Internal(paramName, ctx, widget);
    comp.getAdditionalHTMLAttributes().add(optional);

    addChangingValueComponent(comp, pathInValue);
  }


  @Override
  public final void addUICheckBoxGroup(Path pathInValue, String optional, Nomenclature nomenclature)
  {
    this.writer.checkLastCanContainAnyHTML();
    ValidationContext ctx = getValidationContext2();

    Path pathInSchema = ctx.resolveWith(pathInValue);
    ParameterName paramName = resolveParameterName(pathInValue);
    @SuppressWarnings("deprecation")
    MdwCheckBoxGroup widget = new MdwCheckBoxGroup(pathInSchema);
    // The given nomenclature is set on the widget as its specific one.
    widget.setSpecificNomenclature(nomenclature);

    UICheckBoxGroup_Internal comp = new UICheckBoxGroup_Internal(paramName, ctx, widget);
    comp.getAdditionalHTMLAttributes().add(optional);

    addChangingValueComponent(comp, pathInValue);
  }


  /**
   * Combines both overloads above: specific nomenclature and column count on one MdwCheckBoxGroup.
   */
  @Override
  public final void addUICheckBoxGroup(Path pathInValue,
                                       String optional,
                                       String columnsNumber,
                                       Nomenclature nomenclature)
  {
    this.writer.checkLastCanContainAnyHTML();
    ValidationContext ctx = getValidationContext2();

    Path pathInSchema = ctx.resolveWith(pathInValue);
    ParameterName paramName = resolveParameterName(pathInValue);
    @SuppressWarnings("deprecation")
    MdwCheckBoxGroup widget = new MdwCheckBoxGroup(pathInSchema);
    widget.setSpecificNomenclature(nomenclature);

    Integer nbColumns = parseColumnsNumber(columnsNumber);
    widget.setColumnsNumber(nbColumns);

    UICheckBoxGroup_Internal comp = new UICheckBoxGroup_Internal(paramName, ctx, widget);
    comp.getAdditionalHTMLAttributes().add(optional);

    addChangingValueComponent(comp, pathInValue);
  }


  @Override
  public final void addUIDropDownBox(Path pathInValue, String optional)
  {
    this.writer.checkLastCanContainAnyHTML();
    ValidationContext ctx = getValidationContext2();

    Path pathInSchema = ctx.resolveWith(pathInValue);
    ParameterName paramName = resolveParameterName(pathInValue);
    MdwBestMatchingWidget widget = new MdwBestMatchingWidget(pathInSchema);
    UIDropDownBox comp = new UIDropDownBox(paramName, ctx, widget);
    comp.getAdditionalHTMLAttributes().add(optional);

    addChangingValueComponent(comp, pathInValue);
  }


  @Override
  public final void addUIDropDownBox(Path pathInValue, String optional, Nomenclature nomenclature)
  {
    this.writer.checkLastCanContainAnyHTML();
    ValidationContext ctx = getValidationContext2();

    Path pathInSchema = ctx.resolveWith(pathInValue);
    ParameterName paramName = resolveParameterName(pathInValue);
    // With a nomenclature, a dedicated drop-down-list widget replaces the best-matching widget so
    // that the nomenclature can be set on it.
    @SuppressWarnings("deprecation")
    MdwDropDownList widget = new MdwDropDownList(pathInSchema);
    widget.setSpecificNomenclature(nomenclature);
    UIDropDownBox comp = new UIDropDownBox(paramName, ctx, widget);
    comp.getAdditionalHTMLAttributes().add(optional);

    addChangingValueComponent(comp, pathInValue);
  }


  @Override
  public final void addComboBox(Path pathInValue)
  {
    // Routes through the widget path: the combo box becomes an MdwComboBox and goes through
    // addWidget and buildWidgetComponent.
    UIComboBox comboBox = newComboBox(pathInValue);
    addComboBox(comboBox);
  }


  @Override
  public UIFormGroup newFormGroup(Path path)
  {
    // Form groups are created by UIFormGroupBridge; newFormGroup does not write anything.
    return UIFormGroupBridge.newFormGroup(path);
  }


  @Override
  public UIWidget newBestMatching(Path path)
  {
    // Every new* factory returns an Mdw implementation. addWidget and addFormRow(UIWidget) cast to
    // MdwWidget, so widgets made elsewhere would fail there with a ClassCastException.
    return new MdwBestMatchingWidget(path);
  }


  @Override
  public UICheckBox newCheckBox(Path path)
  {
    return new MdwCheckBox(path);
  }


  @Override
  public UICheckBoxGroup newCheckBoxGroup(Path path)
  {
    return new MdwCheckBoxGroup(path);
  }


  @Override
  @SuppressWarnings("deprecation")
  public final UIComboBox newComboBox(Path path)
  {
    return new MdwComboBox(path);
  }


  @Override
  public UIDateTime newDateTime(Path path)
  {
    return new MdwDateTime(path);
  }


  @Override
  public UIDropDownList newDropDownList(Path path)
  {
    return new MdwDropDownList(path);
  }


  @Override
  public UIListBox newListBox(Path path)
  {
    return new MdwListBox(path);
  }


  @Override
  public UIRadioButtonGroup newRadioButtonGroup(Path path)
  {
    return new MdwRadioButtonGroup(path);
  }


  @Override
  public UIRadioButton newRadioButton(Path path)
  {
    return new MdwRadioButton(path);
  }


  @Override
  public UITextBox newTextBox(Path path)
  {
    return new MdwTextBox(path);
  }


  @Override
  public UITable newTable(Path path)
  {
    // resolveTNode itself throws for an absolute path to a table occurrence node; after that, only
    // association nodes may back a table.
    TNode node = resolveTNode(path);

    if (!node.isAssociationNode())
    {
      throw new IllegalArgumentException(strings[20]);
    }

    return new MdwTable(path);

  }


  @Override
  public final void addComboBox(UIComboBox comboBox)
  {
    // A prebuilt combo box is handled like any other widget.
    addWidget(comboBox);
  }


  @Override
  public final void addUIListSearch(Path pathInValue, String optional)
  {
    this.writer.checkLastCanContainAnyHTML();
    ValidationContext ctx = getValidationContext2();
    Path pathInSchema = ctx.resolveWith(pathInValue);
    ParameterName paramName = resolveParameterName(pathInValue);
    // Here optional goes to the constructor, not to the extra HTML attributes as with the other
    // fields.
    UIFacetEnumeration comp =
        new UIFacetEnumeration(paramName, pathInSchema, optional, ctx);
    addChangingValueComponent(comp, pathInValue);
  }


  @Override
  public final void addUIListSearch(Path pathInValue, String optional, Nomenclature nomenclature)
  {
    this.writer.checkLastCanContainAnyHTML();
    ValidationContext ctx = getValidationContext2();
    Path pathInSchema = ctx.resolveWith(pathInValue);
    ParameterName paramName = resolveParameterName(pathInValue);
    UIFacetEnumeration comp =
        new UIFacetEnumeration(paramName, pathInSchema, optional, ctx, nomenclature);
    addChangingValueComponent(comp, pathInValue);
  }


  @Override
  public final void addUIDropDownBoxMultiple(Path pathInValue, String optional)
  {
    // Multi-select drop-down built from a best-matching widget and registered like the
    // single-select one.
    this.writer.checkLastCanContainAnyHTML();
    ValidationContext ctx = getValidationContext2();
    Path pathInSchema = ctx.resolveWith(pathInValue);
    ParameterName paramName = resolveParameterName(pathInValue);
    MdwBestMatchingWidget widget = new MdwBestMatchingWidget(pathInSchema);
    UIDropDownBoxMultiple comp = new UIDropDownBoxMultiple(paramName, ctx, widget);
    comp.getAdditionalHTMLAttributes().add(optional);
    addChangingValueComponent(comp, pathInValue);
  }


  @Override
  public final void addUILabel(Path pathInValue)
  {
    this.writer.checkLastCanContainAnyHTML();
    ValidationContext ctx = getValidationContext2();
    // The label takes the unresolved value path, unlike the other static components, which get the
    // resolved schema path.
    UILabel label = new UILabel(pathInValue, ctx, true);
    // Binds the label to the web name computed for the same path.
    label.setBoundInputId(getWebNameForPath(pathInValue));
    addStaticComponent(label);
  }


  @Override
  public final void addUILabel(UIFormLabelSpec labelSpec)
  {
    this.writer.checkLastCanContainAnyHTML();
    // A label spec bypasses component creation and goes straight into the builder.
    this.builder.add(labelSpec);
  }


  @Override
  public final void addUIDescription(Path pathInValue)
  {
    this.writer.checkLastCanContainAnyHTML();
    ValidationContext ctx = getValidationContext2();
    UIDescription desc = new UIDescription(ctx.resolveWith(pathInValue), ctx);
    addStaticComponent(desc);
  }


  @Override
  public final void addUIValidationMessage(Path pathInValue)
  {
    // Unlike the other add methods, this one does not call checkLastCanContainAnyHTML before
    // adding.
    ValidationContext ctx = getValidationContext2();
    UIValidationMessage component = new UIValidationMessage(ctx.resolveWith(pathInValue), ctx);
    addStaticComponent(component);
  }


  /**
   * Edits one occurrence of a multi-valued node: the path must end in an indexed step. The
   * occurrence address is the component's basic aspect path plus that index. Example: a path whose
   * last step carries index 2 yields basicAspectPath.addIndex(2).
   */
  @Override
  public final void addUIOccurrenceEditor(Path path, String optional)
  {
    this.writer.checkLastCanContainAnyHTML();
    Step lastStep = path.getLastStep();
    // The isIndexed check is the precondition under which the last step is then cast to IndexKey
    // below.
    if (!lastStep.isIndexed())
    {
      throw new PreconditionFailure(strings[0] + path.format());
    }

    // Edit mode always registers the policy's occurrence editor and returns. Every other mode goes
    // on to the display branch.
    if (this.component.getRenderingMode().isEdit())
    {
      UIComponentChangingValue comp;
      UIPolicy p = this.component.getPolicy();
      TNode node = getTNode2();
      ParameterName paramName = resolveParameterName(path);
      AspectPath basicAspectPath = (AspectPath) this.component.getBasicAspectPath();
      UIBeanEditorComponent editorHost = this.component;
      comp =
          p.getUIOccurrenceEditor(node, paramName,
                                  basicAspectPath.addIndex(((IndexKey) path.getLastStep()).getIndex()),
                                  optional, editorHost, this.builder);
      addChangingValueComponent(comp, path);
      return;
    }

    UIPolicy p = this.component.getPolicy();
    TNode node = getTNode2();
    ParameterName paramName = resolveParameterName(path);
    AspectPath basicAspectPath = (AspectPath) this.component.getBasicAspectPath();
    UIRenderingMode renderingMode = this.component.getRenderingMode();
    UIBeanEditorComponent editorHost = this.component;
    // The display branch passes the rendering mode explicitly to the policy.
    UIComponent component = p.getUIOccurrenceDisplay(node, paramName,
        basicAspectPath.addIndex(((IndexKey) path.getLastStep()).getIndex()),
        renderingMode, optional, editorHost, this.builder);
    // How the result is handled depends on its type: a one-aspect component that changes values is
    // registered, any other one-aspect component is added as static, and everything else is
    // written immediately with doResponse.
    if (component instanceof UIComponentOnOneAspect)
    {
      if (component instanceof UIComponentChangingValue)
      {
        addChangingValueComponent((UIComponentChangingValue) component, path);
        return;
      }
      // The cast assumes that a one-aspect component which is not changing is a
      // UIComponentNotChangingValue.
      addStaticComponent((UIComponentNotChangingValue) component);
      return;
    }

    component.doResponse(this.builder);
  }


  /**
   * Nests a full bean editor for a complex node, registered on this host as a value-changing
   * component. Indexed paths are refused; occurrences go through addUIOccurrenceEditor.
   */
  @Override
  public final void addUIComplexEditor(Path path, String optional)
  {
    this.writer.checkLastCanContainAnyHTML();
    Step lastStep = path.getLastStep();
    if (lastStep.isIndexed())
    {
      throw new PreconditionFailure(strings[25] + path.format());
    }

    // The nested editor shares this component's policy, basic aspect path and rendering mode,
    // takes this component as its parent, and is told whether the path is self.
    UIBeanEditorComponent comp =
        UIBeanEditorComponent.getInstance(this.component.getPolicy(),
                                          getTNode2(),
                                          resolveParameterName(path),
                                          this.component.getBasicAspectPath(),
                                          path.isSelf(),
                                          this.component.getRenderingMode(),
                                          optional,
                                          this.component,
                                          getValidationContext2());

    addChangingValueComponent(comp, path);
  }


  /**
   * Embeds a node-specific bean editor. It is valid for self only when this context's own
   * adaptation path ends in an indexed step, and never for an indexed path.
   */
  @Override
  public final void addUIBean(Path path, String optional)
  {
    this.writer.checkLastCanContainAnyHTML();

    if (Path.SELF.equals(path))
    {
      if (!getPathInAdaptation().getLastStep().isIndexed())
      {
        throw new PreconditionFailure(strings[16]);
      }
    }

    Step lastStep = path.getLastStep();
    if (lastStep.isIndexed())
    {
      throw new PreconditionFailure(strings[17] + path.format());
    }

    UIBeanEditorComponent component =
        UIBeanEditorComponent.getUISpecificBeanEditor(this.component.getPolicy(),
                                                      getTNode2(),
                                                      resolveParameterName(path),
                                                      this.component.getBasicAspectPath(),
                                                      this.component.getRenderingMode(),
                                                      optional,
                                                      this.component,
                                                      getValidationContext2());

    // A null result means the policy offers no specific editor for the current node; the message
    // includes that node's schema path.
    if (component == null)
    {
      throw new PreconditionFailure(strings[19] + getTNode2().getPathInSchema().format()
          + strings[18]);
    }

    addChangingValueComponent(component, path);
  }


  @Override
  public final void addUIRadioButton(Path pathInValue,
                                     String optional,
                                     boolean byValue,
                                     boolean enableLabel,
                                     int rbIndex)
  {
    // The radio button's index and label flag are set on a dedicated widget before the component
    // is built.
    this.writer.checkLastCanContainAnyHTML();
    ValidationContext ctx = getValidationContext2();

    Path pathInSchema = ctx.resolveWith(pathInValue);
    ParameterName paramName = resolveParameterName(pathInValue);
    @SuppressWarnings("deprecation")
    MdwRadioButton widget = new MdwRadioButton(pathInSchema);
    widget.setIndex(rbIndex);
    widget.setLabelEnabled(enableLabel);
    UIRadioButton_Internal comp = new UIRadioButton_Internal(paramName, ctx, widget);
    comp.getAdditionalHTMLAttributes().add(optional);
    addChangingValueComponent(comp, pathInValue);
  }


  @Override
  public final void addUIRadioButtonGroup(Path pathInValue, String optional)
  {
    this.writer.checkLastCanContainAnyHTML();
    ValidationContext ctx = getValidationContext2();
    Path pathInSchema = ctx.resolveWith(pathInValue);
    ParameterName paramName = resolveParameterName(pathInValue);
    MdwBestMatchingWidget widget = new MdwBestMatchingWidget(pathInSchema);
    UIRadioButtonGroup_Internal comp = new UIRadioButtonGroup_Internal(paramName, ctx, widget);
    comp.getAdditionalHTMLAttributes().add(optional);
    addChangingValueComponent(comp, pathInValue);
  }


  @Override
  public final void addUIRadioButtonGroup(Path pathInValue, String optional, String columnsNumber)
  {
    this.writer.checkLastCanContainAnyHTML();
    ValidationContext ctx = getValidationContext2();
    Path pathInSchema = ctx.resolveWith(pathInValue);
    ParameterName paramName = resolveParameterName(pathInValue);

    @SuppressWarnings("deprecation")
    MdwRadioButtonGroup widget = new MdwRadioButtonGroup(pathInSchema);
    Integer nbColumns = parseColumnsNumber(columnsNumber);
    widget.setColumnsNumber(nbColumns);

    UIRadioButtonGroup_Internal comp = new UIRadioButtonGroup_Internal(paramName, ctx, widget);
    comp.getAdditionalHTMLAttributes().add(optional);
    addChangingValueComponent(comp, pathInValue);
  }


  /**
   * Takes a ready-made widget: its path is used as the value path and resolved during
   * registration. No extra HTML attributes are added.
   */
  public final void addUIRadioButtonGroup(MdwRadioButtonGroup widget)
  {
    this.writer.checkLastCanContainAnyHTML();
    Path pathInValue = widget.getPath();
    ParameterName paramName = resolveParameterName(pathInValue);
    ValidationContext ctx = getValidationContext2();

    UIRadioButtonGroup_Internal comp = new UIRadioButtonGroup_Internal(paramName, ctx, widget);
    addChangingValueComponent(comp, pathInValue);
  }


  /**
   * The text field variants differ only in the component class; each uses a best-matching widget
   * on the schema path and takes optional as an extra attribute.
   */
  @Override
  public final void addUITextAreaField(Path pathInValue, String optional)
  {
    this.writer.checkLastCanContainAnyHTML();
    ValidationContext ctx = getValidationContext2();
    Path pathInSchema = ctx.resolveWith(pathInValue);
    ParameterName paramName = resolveParameterName(pathInValue);
    MdwBestMatchingWidget widget = new MdwBestMatchingWidget(pathInSchema);
    UITextAreaField comp = new UITextAreaField(paramName, ctx, widget);
    comp.getAdditionalHTMLAttributes().add(optional);
    addChangingValueComponent(comp, pathInValue);
  }


  @Override
  public final void addUITextInputField(Path pathInValue, String optional)
  {
    this.writer.checkLastCanContainAnyHTML();
    ValidationContext ctx = getValidationContext2();
    Path pathInSchema = ctx.resolveWith(pathInValue);
    ParameterName paramName = resolveParameterName(pathInValue);
    MdwBestMatchingWidget widget = new MdwBestMatchingWidget(pathInSchema);
    UITextInputField comp = new UITextInputField(paramName, ctx, widget);
    comp.getAdditionalHTMLAttributes().add(optional);
    addChangingValueComponent(comp, pathInValue);
  }


  @Override
  public final void addUIPasswordInputField(Path pathInValue, String optional)
  {
    this.writer.checkLastCanContainAnyHTML();
    ValidationContext ctx = getValidationContext2();
    Path pathInSchema = ctx.resolveWith(pathInValue);
    ParameterName paramName = resolveParameterName(pathInValue);
    MdwBestMatchingWidget widget = new MdwBestMatchingWidget(pathInSchema);
    UIPasswordInputField comp = new UIPasswordInputField(paramName, ctx, widget);
    comp.getAdditionalHTMLAttributes().add(optional);
    addChangingValueComponent(comp, pathInValue);
  }


  @Override
  public final void addUITextHiddenInputField(Path pathInValue, String optional)
  {
    this.writer.checkLastCanContainAnyHTML();
    ValidationContext ctx = getValidationContext2();
    Path pathInSchema = ctx.resolveWith(pathInValue);
    ParameterName paramName = resolveParameterName(pathInValue);
    MdwBestMatchingWidget widget = new MdwBestMatchingWidget(pathInSchema);
    UITextHiddenInputField comp = new UITextHiddenInputField(paramName, ctx, widget);
    comp.getAdditionalHTMLAttributes().add(optional);
    addChangingValueComponent(comp, pathInValue);
  }


  /**
   * Builds the widget's component first. A null build result adds nothing, not even the HTML
   * check. Otherwise the component is registered or added as static according to its type.
   */
  @Override
  public final void addWidget(UIWidget givenWidget)
  {
    MdwWidget widget = (MdwWidget) givenWidget;
    UIComponent component = buildWidgetComponent(widget);
    if (component == null)
    {
      return;
    }

    this.writer.checkLastCanContainAnyHTML();
    if (UIComponentChangingValue.class.isInstance(component))
    {
      // The widget's own path is passed as the schema path, without the validation-context
      // resolution that addChangingValueComponent does.
      registerChangingComponent((UIComponentChangingValue) component, widget.getPath());
    }
    else
    {
      addStaticComponent((UIComponentNotChangingValue) component);
    }
  }


  /**
   * Order of precedence: a widget with its editor disabled gets a display; a component from
   * Mdw_Bridge wins next; then the policy editor in edit mode, or the policy display otherwise.
   * Displays here get an empty optional string.
   */
  private final UIComponent buildWidgetComponent(MdwWidget widget)
  {
    Path pathInBaseBean = widget.getPath();
    TNode widgetTNode = resolveTNode(pathInBaseBean);
    // The schema path comes from the editor's basic aspect path and is stored on the widget before
    // any component is chosen, so every branch sees it.
    Path pathInSchema = this.component.getBasicAspectPath().resolveWith(pathInBaseBean);
    widget.setPathToActualValue(pathInSchema);
    ParameterName paramName = resolveParameterName(pathInSchema);
    UIPolicy p = this.component.getPolicy();

    if (widget.isEditorDisabled())
    {
      UIBeanEditorComponent host = getEditorHost();
      UIComponent comp = p.getUIDisplay(widgetTNode, paramName, pathInSchema, "", host, this);
      return comp;
    }

    // Mdw_Bridge uses the builder's validation context, not getValidationContext2.
    UIComponentChangingValue specificComp =
        Mdw_Bridge.buildComponent(widget, getBuilder().getValidationContext());
    if (specificComp != null)
    {
      return specificComp;
    }

    if (getRenderingMode().isEdit())
    {
      return p.getUIEditor(widgetTNode, paramName, widget, getEditorHost(), getBuilder());
    }

    return p.getUIDisplay(widgetTNode, paramName, pathInSchema, "", getEditorHost(), this);
  }


  /**
   * Looks the node up in the builder's validation context. A relative path is returned unchecked;
   * an absolute path that lands on a table occurrence node is rejected with
   * IllegalArgumentException.
   */
  private final TNode resolveTNode(Path pathInBaseBean)
  {
    TNode baseBeanTNode = getBuilder().getValidationContext().getTNode(pathInBaseBean);
    if (pathInBaseBean.isRelative())
    {
      return baseBeanTNode;
    }

    if (baseBeanTNode.isTableOccurrenceNode())
    {
      throw new IllegalArgumentException(strings[24]);
    }

    return baseBeanTNode;
  }


  @Override
  public final UIJavaScriptWriter addJS_cr(String script)
  {
    // The script goes into the builder's extension buffer followed by a line break, not through
    // the writer; returning this allows chaining.
    this.builder.addJSExtension(script);
    this.builder.addJSExtension_cr();
    return this;
  }


  @Override
  public final UIJavaScriptWriter addJS_openPreviewImage(String imagePath)
  {
    // The named JavaScript helpers below are forwarded to the writer, which returns the writer to
    // chain on.
    return this.writer.addJS_openPreviewImage(imagePath);
  }


  @Override
  public final UIJavaScriptWriter addJS_openPreviewImageFromVar(String varExpression)
  {
    return this.writer.addJS_openPreviewImageFromVar(varExpression);
  }


  @Override
  public final UIJavaScriptWriter addJS_setButtonDisabled(String buttonId, String isDisabled)
  {
    return this.writer.addJS_setButtonDisabled(buttonId, isDisabled);
  }


  @Override
  public final UIJavaScriptWriter addJS_setExpandCollapseBlockExpanded(String blockId,
                                                                       String isExpanded)
  {
    return this.writer.addJS_setExpandCollapseBlockExpanded(blockId, isExpanded);
  }


  @Override
  public final UIJavaScriptWriter addJS_setStateToToggleButton(String buttonId,
                                                               String isInvisibleState)
  {
    return this.writer.addJS_setStateToToggleButton(buttonId, isInvisibleState);
  }


  @Override
  public UIJavaScriptWriter addJS_addResizeWorkspaceListener(String jsListenerFn)
  {
    return this.writer.addJS_addResizeWorkspaceListener(jsListenerFn);
  }


  @Override
  public final void doEnsureValueIsDefined()
  {
    // Can be called again after construction, for example after the value was cleared.
    getValueWrapper().doEnsureValueIsDefined();
  }


  @Override
  public final UIRenderingMode getRenderingMode()
  {
    // The mode always comes from the editor component, so every mode test in this class agrees
    // with it.
    return this.component.getRenderingMode();
  }


  @Override
  public final UITableCellStyleHandler getTableCellStyleHandler() throws IllegalStateException
  {
    // Only valid while the builder is in table mode; otherwise IllegalStateException.
    if (!this.builder.isTableMode())
    {
      throw new IllegalStateException(strings[14]);
    }

    return this.builder.getTableCellStyleHandler();
  }


  /**
   * Writes a table cell holding an icon-only button followed by the content. It needs table mode,
   * and fails if the writer's HTML-checked flag is already set; the method sets that flag itself
   * at the end.
   */
  @Override
  public void setCellContentWithButtonOnRight(String content, UIButtonSpec buttonSpec)
      throws IllegalStateException
  {
    if (!this.builder.isTableMode())
    {
      throw new IllegalStateException(strings[13]);
    }

    if (this.writer.isAnyHtmlChecked())
    {
      throw new IllegalStateException(strings[4]);
    }

    String classToApply = strings[9];

    // Markup, attributes and texts all come from the strings table. Each add goes through the
    // writer, in the order the cell requires.
    this.add(strings[12]);
    this.addSafeAttribute(strings[11], strings[3]);
    this.add("");
    {
      // Use an icon-only button
      UIButtonSpec buttonSpecForIcon = buttonSpec;
      buttonSpec.setButtonLayout(UIButtonLayout.ICON_ONLY);
      buttonSpec.setRelief(UIButtonRelief.FLAT);
      buttonSpec.setCssClass(classToApply);

      addButtonSpec(buttonSpecForIcon);
    }
    this.add(strings[10]);
    this.addSafeAttribute(strings[6], strings[7]);
    this.add("");

    // StringUtils.isEmpty decides between the content and the fixed text in strings[2].
    if (StringUtils.isEmpty(content))
    {
      this.add(strings[2]);
    }
    else
    {
      this.add(content);
    }

    this.add(strings[8]);
    this.add(strings[5]);
    // Sets the flag that the isAnyHtmlChecked test at the top of this method reads.
    this.writer.setAnyHtmlChecked();
  }


  @Override
  public final UIResponseContext jsBufferAddJavaScriptExpression(String javaScriptExpression)
  {
    // The js-buffer methods forward to the builder and return this so calls can be chained.
    this.builder.jsBufferAddJavaScriptExpression(javaScriptExpression);
    return this;
  }


  @Override
  public final UIResponseContext jsBufferAddString(String string)
  {
    this.builder.jsBufferAddString(string);
    return this;
  }


  @Override
  public final UIResponseContext jsBufferEndOfLine()
  {
    this.builder.jsBufferEndOfLine();
    return this;
  }


  @Override
  public final UIResponseContext jsBufferInitalize()
  {
    this.builder.jsBufferInitialize();
    return this;
  }


  @Override
  public final UIResponseContext jsBufferNewLine()
  {
    this.builder.jsBufferNewLine();
    return this;
  }


  @Override
  public final UIResponseContext jsBufferReenable(boolean enable)
  {
    this.builder.jsBufferReenable(enable);
    return this;
  }


  @Override
  public final boolean jsBufferTemporaryDisable()
  {
    // Returns the builder's result unchanged.
    return this.builder.jsBufferTemporaryDisable();
  }


  @Override
  public final void enableEscapedHtml(boolean enable)
  {
    // Escaped-HTML mode is the builder's state, shared with everything else written through it.
    this.builder.enableEscapedHtml(enable);
  }


  @Override
  public final boolean isEscapedHtmlEnable()
  {
    return this.builder.isEscapedHtmlEnable();
  }


  @Override
  public final void addFormRowBestMatchingComponent(Path path)
  {
    // Row without the icon.
    addFormRowBestMatchingComponent(path, false);
  }


  @Override
  public void addFormRow(UIFormRow row)
  {
    // A row without a path cannot pick a widget, so it is rejected; with a path it gets a
    // best-matching widget.
    Path path = UIFormRowBridge.getPath(row);
    if (path == null)
    {
      throw new IllegalArgumentException(strings[15]);
    }

    addFormRow(row, new MdwBestMatchingWidget(path));
  }


  @Override
  public void addFormRow(UIFormRow row, UIWidget widget)
  {
    // The row is opened before the widget and closed after it; the widget's HTML check and
    // component land inside the row.
    startFormRow(row);
    addWidget(widget);
    endFormRow();
  }


  @Override
  public final void addFormRow(UIWidget widget)
  {
    // The cast requires a widget from this context's new* factories.
    Path path = ((MdwWidget) widget).getPath();
    startFormRow(path);
    addWidget(widget);
    endFormRow();
  }


  @Override
  public final void addFormRowBestMatchingComponent(Path path, boolean filledIcon)
  {
    // The mode decides editor or display row; the flag controls the row icon.
    if (getRenderingMode().isEdit())
    {
      addFormRowBestMatchingEditor(path, filledIcon);
    }
    else
    {
      addFormRowBestMatchingDisplay(path, filledIcon);
    }
  }


  @Override
  public final void addFormRowBestMatchingEditor(Path path)
  {
    addFormRowBestMatchingEditor(path, false);
  }


  @Override
  public final void addFormRowBestMatchingEditor(Path path, boolean iconDisplayed)
  {
    startFormRow(path, iconDisplayed);
    // The cast to String selects the two-argument overload, which has no AJAX prevalidation.
    addUIBestMatchingEditor(path, (String) null);
    endFormRow();
  }


  @Override
  public final void addFormRowBestMatchingDisplay(Path path)
  {
    addFormRowBestMatchingDisplay(path, false);
  }


  @Override
  public final void addFormRowBestMatchingDisplay(Path path, boolean iconDisplayed)
  {
    startFormRow(path, iconDisplayed);
    // Passes a null optional.
    addUIBestMatchingDisplay(path, null);
    endFormRow();
  }


  @Override
  public final void startFormRow(Path path)
  {
    startFormRow(path, false);
  }


  @Override
  public final void startFormRow(Path path, boolean iconDisplayed)
  {
    startFormRowWithId(path, iconDisplayed, null);
  }


  /**
   * Builds a UIFormRowImpl on the path, sets the icon flag and the row id (null from the plain
   * overloads), and opens it through the writer.
   */
  protected final void startFormRowWithId(Path path, boolean iconDisplayed, String rowId)
  {
    UIFormRow row = new UIFormRowImpl(path);
    row.setIconDisplayed(iconDisplayed);
    row.setRowId(rowId);
    startFormRow(row);
  }


  @Override
  public final UIComponentWriter addButtonHelp(String labelKey)
  {
    // Help buttons and the body-writing overloads below forward to the writer and return what it
    // returns.
    return this.writer.addButtonHelp(labelKey);
  }


  @Override
  public final UIBodyWriter add_cr()
  {
    return this.writer.add_cr();
  }


  @Override
  public final UIBodyWriter add_cr(String s)
  {
    return this.writer.add_cr(s);
  }


  @Override
  public final UIBodyWriter add(String s)
  {
    return this.writer.add(s);
  }


  @Override
  public final UIBodyWriter addSafeInnerHTML(String htmlValue)
  {
    return this.writer.addSafeInnerHTML(htmlValue);
  }


  @Override
  public final UIBodyWriter addSafeInnerHTML(UserMessage msg)
  {
    return this.writer.addSafeInnerHTML(msg);
  }


  @Override
  public UIBodyWriter addSafeAttribute(String name, int value)
  {
    return this.writer.addSafeAttribute(name, value);
  }


  @Override
  public UIBodyWriter addSafeAttribute(String name, String value)
  {
    return this.writer.addSafeAttribute(name, value);
  }


  @Override
  public UIBodyWriter addSafeAttribute(String name, UserMessage userMessage)
  {
    return this.writer.addSafeAttribute(name, userMessage);
  }


  @Override
  public final UIBodyWriter add(int i)
  {
    return this.writer.add(i);
  }


  @Override
  public final UIBodyWriter add(UserMessage msg)
  {
    return this.writer.add(msg);
  }


  protected final UIComponentWriter addButtonSpec(UIButtonSpec buttonSpec)
  {
    return this.writer.addButton(buttonSpec);
  }


  @Override
  public final UIComponentWriter addButtonJavaScript(UIButtonSpecJSAction jsButtonSpec)
  {
    return this.writer.addButtonJavaScript(jsButtonSpec);
  }


  @Override
  public final UIComponentWriter addButtonJavaScriptToggle(UIButtonSpecJSActionToggle jsButtonSpec)
  {
    return this.writer.addButtonJavaScriptToggle(jsButtonSpec);
  }


  @Override
  public final UIJavaScriptWriter addJS_cr()
  {
    return this.writer.addJS_cr();
  }


  @Override
  public final UIJavaScriptWriter addJS(String s)
  {
    return this.writer.addJS(s);
  }


  @Override
  public final UIButtonSpecJSAction buildButtonPreview(String imagePath, UserMessage userMessage)
  {
    return this.writer.buildButtonPreview(imagePath, userMessage);
  }


  @Override
  public final UIButtonSpecJSAction buildButtonPreview(String imagePath)
  {
    return this.writer.buildButtonPreview(imagePath);
  }


  @Override
  public UIButtonSpecJSAction buildButtonPreview(UIHttpManagerComponent subSession)
  {
    return this.writer.buildButtonPreview(subSession);
  }


  @Override
  public final void endBorder()
  {
    // Borders, expand-collapse blocks, table rows and form rows are opened and closed on the
    // writer, so every start call needs its matching end call there.
    this.writer.endBorder();
  }


  @Override
  public final void endFormRow()
  {
    this.writer.endFormRow();
  }


  @Override
  public final void startBorder(boolean isBlock, UIFormLabelSpec blockTitle)
  {
    this.writer.startBorder(isBlock, blockTitle);
  }


  @Override
  public final void startBorder(boolean isBlock, UserMessage blockTitle)
  {
    this.writer.startBorder(isBlock, blockTitle);
  }


  @Override
  public final void startBorder(boolean isFieldSet)
  {
    this.writer.startBorder(isFieldSet);
  }


  @Override
  public final String startExpandCollapseBlock(UserMessage blockTitle, boolean isDefaultExpanded)
  {
    // Returns what the writer returns when it opens the block.
    return this.writer.startExpandCollapseBlock(blockTitle, isDefaultExpanded);
  }


  @Override
  public final void endExpandCollapseBlock()
  {
    this.writer.endExpandCollapseBlock();
  }


  @Override
  public final void startTableFormRow()
  {
    this.writer.startTableFormRow();
  }


  @Override
  public final void endTableFormRow()
  {
    this.writer.endTableFormRow();
  }


  @Override
  public final void startFormRow(UIFormLabelSpec label)
  {
    this.writer.startFormRow(label);
  }


  @Override
  public final void startFormRow(UIFormLabelSpec label, String optional)
  {
    this.writer.startFormRow(label, optional);
  }


  @Override
  public final void startFormRow(UIFormLabelSpec label, UIFormRowIcon icon)
  {
    this.writer.startFormRow(label, icon);
  }


  @Override
  public void startFormGroup(UIFormLabelSpec label)
  {
    this.writer.startFormGroup(label);
  }


  @Override
  public void startFormGroup(UIFormGroup formGroup)
  {
    this.writer.startFormGroup(formGroup);
  }


  @Override
  public void endFormGroup()
  {
    this.writer.endFormGroup();
  }


  @Override
  public final UIFormRow newFormRow()
  {
    // newFormRow() comes from the writer, while the Path overload builds a UIFormRowImpl directly;
    // neither opens the row.
    return this.writer.newFormRow();
  }


  @Override
  public UIFormRow newFormRow(Path path)
  {
    return new UIFormRowImpl(path);
  }


  @Override
  public final void startFormRow(UIFormRow row)
  {
    this.writer.startFormRow(row);
  }


  @Override
  public final String getURLForAjaxComponent(String componentName)
  {
    // Ajax component URLs are built by the writer; the Map overload passes its parameters through
    // as given.
    return this.writer.getURLForAjaxComponent(componentName);
  }


  @Override
  public final String getURLForAjaxComponent(String componentName, Map parameters)
  {
    return this.writer.getURLForAjaxComponent(componentName, parameters);
  }


  protected final boolean isStateValid()
  {
    // The writer decides whether the output state is consistent.
    return this.writer.checkState();
  }


  /**
   * Maps a column setting to a count. Null or empty gives null. After lowercasing, a match on
   * strings[22] or strings[21] gives 1, a space or strings[23] gives Integer.MAX_VALUE, and
   * anything else gives null. Example: "a b" contains a space and yields Integer.MAX_VALUE if
   * neither first-rule text is in it.
   */
  private static Integer parseColumnsNumber(String columnsNumber)
  {
    if (columnsNumber == null)
    {
      return null;
    }
    if (columnsNumber.length() == 0)
    {
      return null;
    }

    String str = columnsNumber.toLowerCase();

    // The one-column test runs first, so a text matching both rules yields 1.
    if ((str.indexOf(strings[22]) >= 0) || (str.indexOf(strings[21]) >= 0))
    {
      return Integer.valueOf(1);
    }
    if ((str.indexOf(" ") >= 0) || (str.indexOf(strings[23]) >= 0))
    {
      return Integer.valueOf(Integer.MAX_VALUE);
    }
    return null;
  }


  private final Path getPathWithoutCfKey(Path path)
  {
    // Takes the adaptation path of the builder's value wrapper for this path and strips its key
    // part, if any, before it is used in script.
    return _PathServices.getPathWithoutCfKeyIfAny(this.builder.getValueWrapper(path)
        .getPathInAdaptation());
  }


  @Override
  public final UIJavaScriptWriter addJS_getNodeValue(Path path)
  {
    // The script helper writes into this context, and this context is returned for chaining.
    UIJavaScriptWriterHelper.addJS_getNodeValue(getPathWithoutCfKey(path), this);
    return this;
  }


  @Override
  public final UIJavaScriptWriter addJS_setNodeValue(String nodeValue, Path path)
  {
    UIJavaScriptWriterHelper.addJS_setNodeValue(getPathWithoutCfKey(path), nodeValue, this);
    return this;
  }


  protected boolean isTemporaryFlag()
  {
    return this.temporaryFlag;
  }


  protected void setTemporaryFlag(boolean temporaryFlag)
  {
    this.temporaryFlag = temporaryFlag;
  }


  /**
   * componentCount and pendingPath are read and updated only in registerChangingComponent.
   */
  private int componentCount = 0;
  private Path pendingPath = null;
  private String currentLabel = null;
  private String currentId = null;
  private boolean temporaryFlag = false;


  /**
   * Turns the text into a char array. A one-character array also has its char XORed with 61 before
   * decodeString sees it.
   */
  private static char[] charsOf(String s)
  {
    char[] arr = s.toCharArray();
    if (arr.length < 2)
      arr[0] = (char) (arr[0] ^ 61);
    return arr;
  }


  /**
   * Decodes the array in place: each char is XORed with a key chosen by its position modulo 5.
   * Example: index 7 gives 7 % 5 = 2, so that char is XORed with 89.
   */
  private static String decodeString(char[] arr)
  {
    for (int i = 0, len = arr.length; i < len; ++i)
    {
      int j;
      switch (i % 5)
      {
        case 0:
          j = 103;
          break;

        case 1:
          j = 113;
          break;

        case 2:
          j = 89;
          break;

        case 3:
          j = 56;
          break;

        default:
          j = 61;
      }

      arr[i] = (char) (arr[i] ^ j);
    }

    // The result is interned, so equal decoded texts share one String instance.
    return new String(arr).intern();
  }


  // Encoded message and markup texts, decoded at class initialization
  private static final String[] strings = {
      decodeString(charsOf("")),
      decodeString(charsOf("")), decodeString(charsOf("")),
      decodeString(charsOf("")),
      decodeString(charsOf("")),
      decodeString(charsOf("")), decodeString(charsOf("")),
      decodeString(charsOf("")), decodeString(charsOf("")),
      decodeString(charsOf("")),
      decodeString(charsOf("")), decodeString(charsOf("")), decodeString(charsOf("")),
      decodeString(charsOf("")),
      decodeString(charsOf("")),
      decodeString(charsOf("")),
      decodeString(charsOf("")),
      decodeString(charsOf("")),
      decodeString(charsOf("")),
      decodeString(charsOf("")),
      decodeString(charsOf("")),
      decodeString(charsOf("")), decodeString(charsOf("")), decodeString(charsOf("")),
      decodeString(charsOf("")),
      decodeString(charsOf("")),
      decodeString(charsOf(""))};
}
