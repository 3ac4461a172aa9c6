/*
 * Turns the Java bean specifications that a node's type declares into live objects while a schema
 * compiles, and runs the per-step setup of value functions, formats and inheritance. Each create
 * method reads one specification from node.getType() and asks it to build the bean with the
 * compiler. It then checks the bean's class and reports a mismatch through
 * compiler.addSpecificCompilationError instead of throwing. setupPhase does only the work tied to
 * the step it is given. The class keeps no state and is reached through SINGLETON.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.schema.view.DefaultViewProperties;
import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.info.SchemaNodeInformation;
import com.valbenia.service.NodeDataTransformer;
import com.valbenia.schema.trigger.InstanceTrigger;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.ui.UITableFilter;

import java.util.Iterator;
import java.util.List;

/**
 * Builds, while a schema compiles, the parts of a node that its type declares as Java beans:
 * value function, default view, table filters and triggers.
 */
final class TNodeCompilationHelper
{
  /**
   * The only instance; the constructor is private.
   */
  static final TNodeCompilationHelper SINGLETON = new TNodeCompilationHelper();

  private TNodeCompilationHelper()
  {
  }

  /** Checks that a root holds a structure. */
  protected void setupRoot(TNodeRoot root, SchemaCompiler compiler)
  {
    if (!root.getType().isComplexType())
    {
      compiler.addSpecificCompilationError(root, "The root of a data model must be a complex element.");
    }
  }

  /**
   * Returns null without an error when the type declares no value function or the specification
   * yields no bean; only a bean of another class is reported.
   */
  protected ValueFunction createValueFunction(TNode node, SchemaCompiler compiler)
  {
    JavaBeanSpecification spec = node.getType().getValueFunctionSpec();
    if (spec == null)
    {
      return null;
    }
    Object bean = spec.createBeanAndInitializeIt(compiler);
    if (bean == null)
    {
      return null;
    }
    if (!(bean instanceof ValueFunction))
    {
      compiler.addSpecificCompilationError(node, "The class " + spec.getBeanClassName() + " is not a " + ValueFunction.class.getName() + ".");
      return null;
    }
    return (ValueFunction) bean;
  }

  /**
   * Never returns null. A missing specification, a null bean or a bean of another class all fall
   * back to a plain DefaultViewProperties, with no error reported. setupDefaultView then runs on
   * whichever instance was chosen.
   */
  protected DefaultViewProperties createDefaultViewProperties(TNode node, SchemaCompiler compiler)
  {
    JavaBeanSpecification spec = node.getType().getDefaultViewProperties();
    DefaultViewProperties properties = null;
    if (spec != null)
    {
      Object bean = spec.createBeanAndInitializeIt(compiler);
      if (bean instanceof DefaultViewProperties)
      {
        properties = (DefaultViewProperties) bean;
      }
    }
    if (properties == null)
    {
      properties = new DefaultViewProperties();
    }
    properties.setupDefaultView(node, compiler);
    return properties;
  }

  /**
   * Builds one filter per specification, in list order. The first specification that yields
   * anything other than a filter, null included, reports an error and the whole result becomes an
   * empty array, so earlier filters are dropped: three specs with the second failing give length
   * 0, not 1.
   */
  protected UITableFilter[] createUITableFilters(TNode node, SchemaCompiler compiler)
  {
    List specs = node.getType().getUIFilterSpecs();
    UITableFilter[] filters = new UITableFilter[specs.size()];
    int i = 0;
    for (Iterator it = specs.iterator(); it.hasNext(); i++)
    {
      JavaBeanSpecification spec = (JavaBeanSpecification) it.next();
      Object bean = spec.createBeanAndInitializeIt(compiler);
      if (!(bean instanceof UITableFilter))
      {
        compiler.addSpecificCompilationError(node, "The class " + spec.getBeanClassName() + " is not a " + UITableFilter.class.getName() + ".");
        return new UITableFilter[0];
      }
      filters[i] = (UITableFilter) bean;
    }
    return filters;
  }

  /**
   * Unlike createValueFunction, a null bean counts as a wrong class here and is reported as an
   * error.
   */
  protected SchemaNodeInformation createInformation(TNode node, SchemaCompiler compiler)
  {
    JavaBeanSpecification spec = node.getType().getInformationSpec();
    if (spec == null)
    {
      return null;
    }
    Object bean = spec.createBeanAndInitializeIt(compiler);
    if (!(bean instanceof SchemaNodeInformation))
    {
      compiler.addSpecificCompilationError(node, "The class " + spec.getBeanClassName() + " is not a " + SchemaNodeInformation.class.getName() + ".");
      return null;
    }
    return (SchemaNodeInformation) bean;
  }

  /**
   * Same pattern as createInformation: a null bean is reported as an error.
   */
  protected NodeDataTransformer createNodeDataTransformer(TNode node, SchemaCompiler compiler)
  {
    JavaBeanSpecification spec = node.getType().getNodeDataTransformerSpec();
    if (spec == null)
    {
      return null;
    }
    Object bean = spec.createBeanAndInitializeIt(compiler);
    if (!(bean instanceof NodeDataTransformer))
    {
      compiler.addSpecificCompilationError(node, "The class " + spec.getBeanClassName() + " is not a " + NodeDataTransformer.class.getName() + ".");
      return null;
    }
    return (NodeDataTransformer) bean;
  }

  /** Creates the trigger that the type of the node declares, sets it up and registers it on its root. */
  protected Object setupTrigger(TNode node, SchemaCompiler compiler)
  {
    JavaBeanSpecification spec = node.getType().getTriggerSpec();
    if (spec == null)
    {
      return null;
    }
    Object bean = spec.createBeanAndInitializeIt(compiler);
    // The bean is set up before it is registered. A table trigger goes on the occurrence root for
    // table nodes, else on the node's own root. It is registered only when that root is a
    // TNodeRootForOccurrence, but it is returned either way.
    if (bean instanceof TableTrigger)
    {
      TableTrigger trigger = (TableTrigger) bean;
      trigger.setup(new TriggerSetupContextImpl(node, compiler));
      TNodeRoot root = node.isTableNode() ? node.getOccurrenceRootNode() : node.getTNodeRoot();
      if (root instanceof TNodeRootForOccurrence)
      {
        ((TNodeRootForOccurrence) root).getTriggerSupport().registerTrigger(trigger);
      }
      return trigger;
    }
    if (bean instanceof InstanceTrigger)
    {
      InstanceTrigger trigger = (InstanceTrigger) bean;
      trigger.setup(new TriggerSetupContextImpl(node, compiler));
      // Instance triggers are registered on the instance root without any class check on that
      // root.
      node.getTNodeRootForInstance().getTriggerSupport().registerTrigger(trigger);
      return trigger;
    }
    // A null bean is left without an error; only a bean of an unrelated class is reported.
    if (bean != null)
    {
      compiler.addSpecificCompilationError(node, "The class " + spec.getBeanClassName() + " is not a trigger.");
    }
    return null;
  }

  /**
   * The steps of the compilation that a node goes through once the tree is built. The source of an
   * inherited value is checked at step D; its dependencies are set at step E, once its content getter
   * has resolved the source node.
   */
  protected void setupPhase(SchemaCompilationStep step, TNode node, SchemaCompiler compiler)
  {
    // At step C the value function gets its general setup. The else-if means a format is validated
    // only at step E, and only for non-complex nodes.
    if (step == SchemaCompilationStep.STEP_C && node.getValueFunction() != null)
    {
      node.getValueFunction().setup(new ValueFunctionContextImpl(node, compiler));
    }
    else if (step == SchemaCompilationStep.STEP_E && node.getI18nFormat() != null && !node.isComplex())
    {
      node.getI18nFormat().validateFormat(node, compiler);
    }
    InheritanceSpec inheritance = node.getInheritanceSpec();
    if (step == SchemaCompilationStep.STEP_D && inheritance != null)
    {
      inheritance.validateSourceNode(node, compiler);
    }
    else if (step == SchemaCompilationStep.STEP_E && inheritance != null && inheritance.getSourcePoint() != null)
    {
      inheritance.setupDependencies(node, compiler);
    }
    // Value functions of this kind also get calls at steps D and E, after the inheritance work of
    // the same step, each with a fresh context.
    if (node.getValueFunction() instanceof ValueFunctionFullySettableAtSchemaCompilation)
    {
      ValueFunctionFullySettableAtSchemaCompilation function = (ValueFunctionFullySettableAtSchemaCompilation) node.getValueFunction();
      if (step == SchemaCompilationStep.STEP_D)
      {
        function.setup_stepD(new ValueFunctionContextImpl(node, compiler));
      }
      else if (step == SchemaCompilationStep.STEP_E)
      {
        function.setup_stepE(new ValueFunctionContextImpl(node, compiler));
      }
    }
  }
}
