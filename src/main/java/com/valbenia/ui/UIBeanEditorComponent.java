/*
 * Hosts one UIBeanEditor on a node and routes each response and each validation pass to it. At
 * response time doResponse clears the list of registered components, builds a response context and
 * calls exactly one editor method, chosen by testing in order: list as a whole, print mode, null
 * value (in or out of a table), then edit or display (in or out of a table). Components given to
 * registerComponent while the editor writes are kept in that list, and preValidate runs them
 * before asking the editor whether and how to validate, so both phases share the state of the
 * latest response.
 */
package com.valbenia.ui;

import com.daldador.base.misc.JavaBeanCompiler;
import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.validation.ValidationContext;
import com.daldador.boot.VM;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIConfigurator;
import com.daldador.core.ui.component.UIComponent;
import com.daldador.core.ui.component.UIComponentChangingValue;
import com.daldador.core.ui.component.UIComponentOnOneAspect;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The component that hosts a {@link UIBeanEditor} on a node of a record or a data set.
 * <p>
 * At response time it gives the editor a response context and calls the method that
 * fits the rendering mode and the value; at validation time it pre-validates the
 * components that the editor added, then lets the editor validate its input.
 */
public final class UIBeanEditorComponent extends UIComponentChangingValue
  {
  private final UIPolicy policy;
  private final UIBeanEditor editor;
  private final UIRenderingMode renderingMode;
  private final UIBeanEditorComponent parentComponent;
  private final String idHint;
  /**
   * Filled by registerComponent during a response and emptied at the start of each doResponse, so
   * preValidate only sees the components of the latest response.
   */
  private final List<UIComponent> prevalidatingComponents = new ArrayList<UIComponent>();

  public UIBeanEditorComponent(UIPolicy policy,
                               UIBeanEditor editor,
                               ParameterName alias,
                               Path aspectPath,
                               UIRenderingMode renderingMode,
                               String idHint,
                               UIBeanEditorComponent parentComponent,
                               ValidationContext context)
    {
    // The superclass receives the alias and validation context; the widget is built from the
    // aspect path of the node.
    super(alias, context, new MdwBestMatchingWidget(aspectPath));
    this.policy = policy;
    this.editor = editor;
    this.renderingMode = renderingMode;
    this.idHint = idHint;
    this.parentComponent = parentComponent;
    // Pre-validation is flagged only in edit mode; display and print renderings leave the flag
    // off.
    setIsPrevalidating(renderingMode.isEdit());
    }

  /**
   * Returns the component that edits a complex node with the complex type editor of the policy.
   */
  public static UIBeanEditorComponent getInstance(UIPolicy policy,
                                                  TNode node,
                                                  ParameterName alias,
                                                  Path basicAspectPath,
                                                  boolean isSelf,
                                                  UIRenderingMode renderingMode,
                                                  String idHint,
                                                  UIBeanEditorComponent parentComponent,
                                                  ValidationContext context)
    {
    UIBeanEditor editor = null;
    // The editor declared on the node's type is only tried when isSelf is true; otherwise, or when
    // the type declares none, the policy's complex type editor is used.
    if (isSelf)
      {
      editor = createSpecificEditor(node);
      }
    if (editor == null)
      {
      editor = policy.getUIComplexTypeEditor();
      }
    return new UIBeanEditorComponent(policy, editor, alias, basicAspectPath, renderingMode, idHint,
        parentComponent, context);
    }

  /**
   * Returns the component that hosts the bean editor declared on the type of the node,
   * <code>null</code> if the node declares none.
   */
  public static UIBeanEditorComponent getUISpecificBeanEditor(UIPolicy policy,
                                                              TNode node,
                                                              ParameterName alias,
                                                              Path basicAspectPath,
                                                              UIRenderingMode renderingMode,
                                                              String idHint,
                                                              UIBeanEditorComponent parentComponent,
                                                              ValidationContext context)
    {
    UIBeanEditor editor = createSpecificEditor(node);
    // Null only when the type has no bean specification; a bean of the wrong type still yields a
    // component, hosting UIBeanMissingEditor.
    if (editor == null)
      {
      return null;
      }
    return new UIBeanEditorComponent(policy, editor, alias, basicAspectPath, renderingMode, idHint,
        parentComponent, context);
    }

  private static UIBeanEditor createSpecificEditor(TNode node)
    {
    JavaBeanSpecification spec = node.getType().getUIBeanSpec();
    // No specification on the type means no specific editor.
    if (spec == null)
      {
      return null;
      }
    // The compiler is built from the specification's text and handed back to the specification to
    // create and initialize the bean.
    JavaBeanCompiler compiler = new JavaBeanCompiler(spec.toString());
    Object bean = spec.createBeanAndInitializeIt(compiler);
    if (bean instanceof UIBeanEditor)
      {
      return (UIBeanEditor) bean;
      }
    // A bean that is not a UIBeanEditor is logged as a kernel error and replaced, so whenever a
    // specification exists the caller gets a non-null editor.
    VM.log.kernelError(spec.toString() + " is not a " + UIBeanEditor.class.getName());
    return new UIBeanMissingEditor();
    }

  public UIPolicy getPolicy()
    {
    return this.policy;
    }

  public UIBeanEditor getEditor()
    {
    return this.editor;
    }

  public UIRenderingMode getRenderingMode()
    {
    return this.renderingMode;
    }

  public UIBeanEditorComponent getParentComponent()
    {
    return this.parentComponent;
    }

  public String getIdHint()
    {
    return this.idHint;
    }

  /**
   * Registers a component that the editor added, so that it is pre-validated with the editor.
   */
  void registerComponent(UIComponentChangingValue component, UIBeanEditorResponseContext context)
    {
    this.prevalidatingComponents.add(component);
    }

  public List<UIComponent> getPrevalidatingComponents()
    {
    // Read-only view; its content still changes when the next response clears and refills the
    // list.
    return Collections.unmodifiableList(this.prevalidatingComponents);
    }

  @Override
  public boolean isRequiringSimpleType()
    {
    return false;
    }

  @Override
  public void doResponse(UIBuilder builder, UIConfigurator configurator)
    {
    super.doResponse(builder, configurator);
    // Clearing before the editor writes keeps components of an earlier response from being
    // pre-validated again.
    this.prevalidatingComponents.clear();
    UIBeanEditorResponseContext context = new UIBeanEditorResponseContext(this, builder);
    // Order matters: a list node whose last path step is not indexed goes to addList even in print
    // mode or with a null value, and print mode wins over the null checks, so a null value printed
    // goes to addForPrint.
    if (isListAsAWhole(context))
      {
      this.editor.addList(context);
      }
    else if (this.renderingMode.isPrint())
      {
      this.editor.addForPrint(context);
      }
    else if (context.getValue() == null && builder.isTableMode())
      {
      this.editor.addForNullInTable(context);
      }
    else if (context.getValue() == null)
      {
      this.editor.addForNull(context);
      }
    else if (this.renderingMode.isEdit() && builder.isTableMode())
      {
      this.editor.addForEditInTable(context);
      }
    else if (this.renderingMode.isEdit())
      {
      this.editor.addForEdit(context);
      }
    else if (builder.isTableMode())
      {
      this.editor.addForDisplayInTable(context);
      }
    else
      {
      this.editor.addForDisplay(context);
      }
    context.isStateValid();
    }

  @Override
  public void preValidate(UIBuilder builder, ValidationContext validationContext, UIConfigurator configurator)
    {
    // Registered components are pre-validated before shallValidateInput is asked, so they run even
    // when the editor declines to validate.
    for (UIComponent component : this.prevalidatingComponents)
      {
      component.preValidate(builder, validationContext);
      }
    // Validation uses a request context on the same builder, not the response context of
    // doResponse.
    BeanEditorRequestContext context = new BeanEditorRequestContext(this, builder);
    if (!this.editor.shallValidateInput(context))
      {
      return;
      }
    // The same test as in doResponse, so input written by addList is validated by
    // validateInputList.
    if (isListAsAWhole(context))
      {
      this.editor.validateInputList(context);
      }
    else
      {
      this.editor.validateInput(context);
      }
    }

  private static boolean isListAsAWhole(AbstractBeanEditorContext context)
    {
    TNode node = context.getTNode2();
    // Example: a list node addressed by a path ending in an unindexed step is handled as a whole
    // list; the same node with an indexed last step is one occurrence, handled as a single value.
    return node.isList() && !context.getPathInAdaptation().getLastStep().isIndexed();
    }

  @Override
  public UIComponentOnOneAspect instantiateNew(ParameterName alias, Path aspectPath, ValidationContext context)
    {
    // Policy, editor, rendering mode, id hint and parent are carried over, so the new component
    // shares this editor instance; only alias, aspect path and validation context change.
    return new UIBeanEditorComponent(this.policy, this.editor, alias, aspectPath, this.renderingMode,
        this.idHint, this.parentComponent, context);
    }
  }
