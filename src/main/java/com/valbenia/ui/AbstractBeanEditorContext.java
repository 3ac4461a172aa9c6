/*
 * Gives a bean editor component access to its current value, schema node, paths, web parameter
 * names, locale, session and module. Nearly every method starts from getValueWrapper, so results
 * follow whichever wrapper the builder currently holds for the component; the context itself keeps
 * only the component and the builder. Web names come either from the component's own web name or
 * from paths resolved against the wrapper, turned into parameter names without the cf key. For cf
 * node paths, module and schema switch to the cf root node when the editor class was loaded by a
 * class loader other than the default module's.
 */
package com.valbenia.ui;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.adaptation.uifacade.CfNodeHolder;
import com.daldador.base.misc.OToString;
import com.daldador.base.repository.Module;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.schema.path._PathServices;
import com.daldador.base.validation.ValidationContext;
import com.daldador.base.validation.ValueWrapper;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.hierarchy.HierarchyNode;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;
import com.valbenia.ui.dynamictyping.TypedExtensionsHelper;
import com.valbenia.ui.dynamictyping.TypedExtensionsRegistryBridge;
import com.valbenia.ui.dynamictyping.TypedObject;

import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Subclasses such as BeanEditorRequestContext build request access on these shared lookups; the
 * class holds no per-call state.
 */
abstract class AbstractBeanEditorContext implements UIContext
  {

  protected AbstractBeanEditorContext(UIBeanEditorComponent paramComponent,
                                      UIBuilder paramBuilder)
    {
    component = paramComponent;
    builder = paramBuilder;
    }

  @Override
  public final String getWebNameFor(String relativeName)
    {
    // The relative name is appended to the editor's web name with no separator, and the joined
    // text is then normalized through ParameterName.forName.
    return ParameterName.forName(getWebName() + relativeName).getName();
    }

  public final String getWebNameForPath(Path relativePath)
    {
    // The relative path is first resolved against the current wrapper, so the same relative path
    // can give different names for different wrappers.
    return resolveParameterName(relativePath).getName();
    }

  @Override
  public final String getWebNameOfParent()
    {
    int v = UIBeanEditor.flowControlFlag;

    // A parent component takes precedence; the name is derived from the string only when there is
    // none.
    if (component.getParentComponent() != null)
      {
      return component.getParentComponent().getWebName();
      }

    // the parent name is the web name without its last '_'-separated part
    String webName = component.getWebName();

    // A web name without '_' gives an empty result, because its only token is also the last one
    // and is never appended.
    StringBuilder webNameBuilder = new StringBuilder();
    StringTokenizer nameTokens = new StringTokenizer(webName,
        "_");
    while (nameTokens.hasMoreTokens())
      {
      String webNamePart = nameTokens.nextToken();
      // we aggregate all parts until the last one
      if (nameTokens.hasMoreTokens() == true)
        {
        webNameBuilder.append(webNamePart);
        }
      if (v != 0)
        break;
      }

    return webNameBuilder.toString();
    }

  protected ParameterName resolveParameterName(Path relativePath)
    {
    ValueWrapper currentWrapper = getValueWrapper();
    // Resolution is relative to the wrapper the builder holds for this component at call time.
    Path resolvedPath = currentWrapper.resolveWith(relativePath);
    ParameterName resolvedParameterName = toParameterName(resolvedPath);
    return resolvedParameterName;
    }

  protected ParameterName getAspectParameterName(Path relativePath)
    {
    Path basicAspectPath = component.getBasicAspectPath();
    // Only the last step of relativePath is kept and added to the component's basic aspect path;
    // the value wrapper is not consulted here.
    Path path = basicAspectPath.add(relativePath.getLastStep());
    return ParameterName.forPath(path);
    }

  ParameterName toParameterName(Path path)
    {
    // Extension paths take their name from TypedExtensionsHelper and skip the cf key handling
    // below.
    if (TypedExtensionsHelper.isExtensionPath(path)) return TypedExtensionsHelper.getParameterName(path);
    // the cf key is not part of the parameter name
    Path actualPath = path;
    if (_PathServices.isCfNode(path)) actualPath = _PathServices.getPathWithoutCfKey(path);
    ParameterName parameterName = ParameterName.forPath(actualPath);
    return parameterName;
    }

  /** get web name of bean editor. */
  @Override
  public final String getWebName()
    {
    return component.getWebName();
    }

  protected final ValidationContext getValidationContext2()
    {
    // Returns the wrapper's own context, whereas getValidationContextAt builds a fresh one for
    // another position.
    ValueWrapper wrapper = getValueWrapper();
    ValidationContext validationContext = wrapper.getValidationContext();
    return validationContext;
    }

  protected final ValidationContext getValidationContextAt(Path relativePath)
    {
    ValueWrapper currentWrapper = getValueWrapper();
    ValueWrapper afterWrapper = currentWrapper.getWrapperAtPath(relativePath);
    // A new context is built on each call from the builder, the wrapper at the relative path and
    // the builder's repository.
    ValidationContext vc = new ValidationContext(builder, afterWrapper, builder.getRepository());
    return vc;
    }

  @Override
  public final Locale getLocale()
    {
    return builder.getLocale();
    }

  @Override
  public final Session getSession()
    {
    ValidationContext validationContext = getValidationContext2();
    // The session comes through the wrapper's validation context and its manager context, not from
    // the builder.
    Session session = validationContext.getManagerContext().getSession();
    return session;
    }

  @Override
  public final HierarchyNode getHierarchyNode()
    {
    ValidationContext validationContext = getValidationContext2();
    HierarchyNode hierarchyNode = validationContext.getManagerContext().getSelectedHierarchyNode();
    return hierarchyNode;
    }

  protected final Module getModule3()
    {
    // The builder's module is the default; it is kept for non-cf paths and when the editor class
    // shares its class loader.
    Module result = builder.getModule();
    Path cPath = getValueWrapper().getPath();
    if (!_PathServices.isCfNode(cPath))
      {
      return result;
      }
    // Class loaders are compared by identity, so equal but distinct loaders still count as another
    // module.
    if (component.getEditor().getClass().getClassLoader() == result.getModuleClassLoader()) return result;
    // the editor comes from another module: use the module of the cf root node
    CfNodeHolder cfRootNode = _PathServices.getCfRootNode(builder.getValidationContext(),
        cPath);
    result = cfRootNode.getModule();
    return result;
    }

  protected final Schema getSchema6()
    {
    // The same decision as getModule3, except that the comparison uses the schema's module class
    // loader and a mismatch takes the schema from the cf root node's content holder.
    Schema result = builder.getHead().getSchema();

    Path cPath = getValueWrapper().getPath();
    if (!_PathServices.isCfNode(cPath))
      {
      return result;
      }
    if (component.getEditor().getClass().getClassLoader() == result.getModule().getModuleClassLoader()) return result;

    // the editor comes from another module: use the schema of the cf root node
    CfNodeHolder cfRootNode = _PathServices.getCfRootNode(builder.getValidationContext(),
        cPath);
    result = cfRootNode.getContentHolder().getHead().getSchema();

    return result;
    }

  @Override
  public final Object getValue()
    {
    ValueWrapper valueWrapper = getValueWrapper();
    // The tolerant variant is used so that the value includes all pending updates.
    Object result = valueWrapper.getValueWithAllUpdates_tolerant();
    return result;
    }

  @Override
  public final String displayOccurrence(Object occurrence,
                                        boolean cache)
    {
    ValueWrapper currentWrapper = getValueWrapper();
    ValueContextInternal v = currentWrapper.getValidationContext();
    // The node at Path.SELF and the wrapper's context are passed together, so the display policy
    // can set the current path on that context while formatting.
    TNode node = v.getTNode(Path.SELF);
    String result = builder.getDisplayPolicy().displayOccurrenceWithCurrentPathBeingSetOnContext(node,
        occurrence,
        cache,
        v);
    return result;
    }

  @Override
  public final Object getValue(Path path)
    {
    ValueWrapper currentWrapper = getValueWrapper();
    // The wrapper is navigated first, so the path is relative to the current value, not to the
    // record root.
    ValueWrapper valueWrapper = currentWrapper.getWrapperAtPath(path);

    Object result = valueWrapper.getValueWithAllUpdates_tolerant();

    return result;
    }

  @Override
  public final SchemaNode getNode()
    {
    ValueWrapper wrapper = getValueWrapper();
    TNode tnode = wrapper.getTNode();
    return tnode;
    }

  @Override
  public final Path getPathInAdaptation()
    {
    // The wrapper path is cut with getSubPath(1); toString also calls this, so it needs a wrapper
    // from the builder as well.
    return getValueWrapper().getPath().getSubPath(
        1);
    }

  @Override
  public final Path getPathForListOccurrence(int paramInt)
    {
    // Defaults to false, which appends the index to the current wrapper path.
    return getPathForListOccurrence(
        paramInt,
        false);
    }

  @Override
  public final Path getPathForListOccurrence(int paramInt,
                                             boolean paramBoolean)
    {
    ValueWrapper currentWrapper = getValueWrapper();

    Path currentPath = currentWrapper.getPath();
    // Without the flag, index 2 on the current path p gives p with index 2 added.
    if (!paramBoolean) return currentPath.addIndex(paramInt);
    TNode currentTNode = currentWrapper.getTNode();
    Path listNodePath = currentTNode.getPathInAdaptation();

    // With the flag, the result is relative: it goes up to the parent, comes back down by the last
    // step of the node's adaptation path, then adds the index.
    return Path.PARENT.add(listNodePath.getLastStep()).addIndex(paramInt);
    }

  @Override
  public final SchemaNode getNode(Path schemaPath)
    {
    SchemaNode currentTNode = getNode();
    // Navigation starts from the wrapper's node, so schemaPath is relative to it.
    SchemaNode result = currentTNode.getNode(schemaPath);
    return result;
    }

  protected final ValueWrapper getValueWrapper()
    {
    // The wrapper is looked up from the builder on every call and never cached, so each accessor
    // sees the builder's current mapping.
    ValueWrapper currentWrapper = builder.getValueWrapper(component);
    return currentWrapper;
    }

  protected final TNode getTNode2()
    {
    // The cast holds because getNode returns the wrapper's TNode.
    TNode result = (TNode) getNode();
    return result;
    }

  protected final UIBuilder getBuilder()
    {
    return builder;
    }

  public void registerTypedObject(TypedObject typedObject)
    {
    TypedExtensionsRegistryBridge.registerAndCompileEntry(
        typedObject,
        getBuilder());
    }

  @Override
  public final boolean isCreatingRecord()
    {
    // Reads the builder's manager context session selection rather than the wrapper's validation
    // context.
    return builder.getManagerContext().getSessionSelection().isCreatingRecord();
    }

  @Override
  public final boolean isDuplicatingRecord()
    {
    return builder.getManagerContext().getSessionSelection().isDuplicatingRecord();
    }

  @Override
  public final String toString()
    {
    return new OToString(this)
    .appendItem(getPathInAdaptation().format())
    .appendItem(getWebName())
    .finishWithHashCode();
    }

  /**
   * Both fields are set once by the constructor and shared by all subclasses.
   */
  protected final UIBeanEditorComponent component;
  protected final UIBuilder builder;
  }
