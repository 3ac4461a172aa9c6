package com.valbenia.workflow.impl.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.Nomenclature;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.i18n.WorkflowMessages;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.extensions.JBSDeclaration;
import com.valbenia.schema.extensions.JBSHelper;
import com.valbenia.schema.extensions.JBSPropertyBean;
import com.valbenia.schema.extensions.JBSPropertyDeclaration;
import com.valbenia.schema.extensions.JBSServiceDeclaration;
import com.valbenia.service.Session;
import com.valbenia.ui.ResourceType;
import com.valbenia.ui.UIComponentWriter;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.workflow.impl.definition.WfbVariableValue;
import com.valbenia.workflow.impl.util.OutputDataContextEnumerationConstraint;

/**
 * Helpers shared by the workflow UI beans and ajax components (definition and execution views).
 */
public final class WfUIBeanUtils
{
  /**
   * Static helpers only; never instantiated.
   */
  private WfUIBeanUtils()
  {
  }

  /** The kind of step (script task or condition) whose bean parameters are displayed. */
  public static final class StepType
  {
    private final String name;

    private StepType(String name)
    {
      this.name = name;
    }

    /**
     * Null gives null; any other name gives a new StepType, with no check against known kinds.
     * equals is not overridden, so compare the toString() values.
     */
    public static StepType parse(String name)
    {
      return name == null ? null : new StepType(name);
    }

    public String toString()
    {
      return this.name;
    }
  }

  /** Identifier of an HTML element of a UI bean: the bean's unique id with the given suffix. */
  public static String getUniqueId(String uniqueId, String suffix)
  {
    // Plain concatenation with no separator: ("bean1", "_tab") gives "bean1_tab".
    return uniqueId + suffix;
  }

  /** Adds the header of a tab of the tabbed pane; the tab is named by its label. */
  public static void buildTab(String tabId, String tabLabel, Path nodePath, UIResponseContext context)
  {
    // The id and the label are written as given, without escaping.
    context.add("<li><a href=\"#").add(tabId).add("\"><em>").add(tabLabel).add("</em></a></li>");
  }

  /** Adds the header of the tab that holds the node at the given path. */
  public static void buildTab(String tabId, Path nodePath, String tabLabel, UIResponseContext context)
  {
    // Same header as the other overload; only the argument order differs.
    buildTab(tabId, tabLabel, nodePath, context);
  }

  public static void displayReadOnlyValue(UIComponentWriter writer, String value)
  {
    // Null and empty values both show the "not defined" message.
    if (value == null || value.length() == 0)
    {
      writer.add(WorkflowMessages.get_Workflow_UiBean_Value_NotDefined());
      return;
    }
    writer.addSafeInnerHTML(value);
  }

  public static void addNotDefinedLabel(UIResponseContext context)
  {
    context.add(WorkflowMessages.get_Workflow_UiBean_Value_NotDefined());
  }

  /** Adds the options of a select: the data context variables of the workflow model that holds the given record. */
  public static void addHtmlOptionsForOutputDataContextVariables(UIComponentWriter writer, Adaptation dataContext, String selectedValue)
  {
    // The empty first option lets the select hold no variable. A null selectedValue matches none
    // of the names.
    writer.add("<option value=\"\"></option>");
    List names = OutputDataContextEnumerationConstraint.getOutputDataContextVariables(dataContext);
    for (Iterator i = names.iterator(); i.hasNext();)
    {
      String name = (String) i.next();
      writer.add("<option").addSafeAttribute("value", name);
      if (name.equals(selectedValue))
      {
        writer.add(" selected=\"selected\"");
      }
      writer.add(">").addSafeInnerHTML(name).add("</option>");
    }
  }

  public static AbstractWorkflowContext getWorkflowContext(UIBuilder builder)
  {
    AbstractManagerEnablingWorkflowContext context = AbstractManagerEnablingWorkflowContext.getAbstractManagerEnablingWorkflowContext(builder);
    // Null when the builder has no manager-enabling workflow context.
    return context == null ? null : context.getAbstractWorkflowContext();
  }

  public static AbstractWorkflowContext getWorkflowContext(Session session)
  {
    // The session must be a SessionImpl, else the cast throws ClassCastException.
    AbstractManagerEnablingWorkflowContext context = AbstractManagerEnablingWorkflowContext.getAbstractManagerEnablingWorkflowContext((SessionImpl) session);
    return context == null ? null : context.getAbstractWorkflowContext();
  }

  /** Splits the properties of a bean or service declaration into its input and output parameters. */
  public static void collectBeanParameters(JBSDeclaration declaration, List inputParameters, List outputParameters)
  {
    // A property flagged both input and output goes into both lists; a flag that is false or null
    // adds it to neither.
    for (Iterator i = declaration.getListBeanPropertyDeclaration().iterator(); i.hasNext();)
    {
      JBSPropertyDeclaration property = (JBSPropertyDeclaration) i.next();
      if (Boolean.TRUE.equals(property.getInput()))
      {
        inputParameters.add(property);
      }
      if (Boolean.TRUE.equals(property.getOutput()))
      {
        outputParameters.add(property);
      }
    }
  }

  /** The value set for the declared service parameter, or null. */
  public static String getServiceDeclarationParameterValue(List paramValues, JBSPropertyDeclaration declaration)
  {
    if (paramValues == null)
    {
      return null;
    }
    // The first value with the declared name wins. Null when paramValues is null or no value
    // matches.
    for (Iterator i = paramValues.iterator(); i.hasNext();)
    {
      WfbVariableValue value = (WfbVariableValue) i.next();
      if (declaration.getName().equals(value.getName()))
      {
        return value.getValue();
      }
    }
    return null;
  }

  /** The fixed value of the declared bean parameter, or null. */
  public static String getBeanParameterValue(List<JBSPropertyBean> fixedParameters, JBSPropertyDeclaration declaration)
  {
    if (fixedParameters == null)
    {
      return null;
    }
    for (JBSPropertyBean parameter : fixedParameters)
    {
      if (declaration.getName().equals(parameter.getParamName()))
      {
        return parameter.getParamValue();
      }
    }
    return null;
  }

  /** The service parameter values whose parameter is no longer declared. */
  public static List getDeletedServiceParameters(List paramValues, Collection declaredNames)
  {
    // paramValues is iterated directly, so it must be non-null.
    List result = new ArrayList();
    for (Iterator i = paramValues.iterator(); i.hasNext();)
    {
      WfbVariableValue value = (WfbVariableValue) i.next();
      if (!declaredNames.contains(value.getName()))
      {
        result.add(value);
      }
    }
    return result;
  }

  /** The fixed bean parameters that the bean no longer declares. */
  public static List<JBSPropertyBean> getDeletedBeanParameters(List<JBSPropertyBean> fixedParameters, Collection declaredNames)
  {
    List<JBSPropertyBean> result = new ArrayList<JBSPropertyBean>();
    for (JBSPropertyBean parameter : fixedParameters)
    {
      if (!declaredNames.contains(parameter.getParamName()))
      {
        result.add(parameter);
      }
    }
    return result;
  }

  /** The services that a user task may run, by label. */
  public static Nomenclature getNomenclatureForServices(TNode node, UIResponseContext context)
  {
    DisplayPolicyImpl policy = UIContextBridge.getBuilder(context).getDisplayPolicy();
    Nomenclature nomenclature = new Nomenclature();
    for (Iterator i = getWorkflowServices(context).iterator(); i.hasNext();)
    {
      JBSServiceDeclaration service = (JBSServiceDeclaration) i.next();
      // Items are keyed by the formatted service declaration key and shown with the display
      // policy's label.
      nomenclature.addItemValue(service.getServiceDeclarationKey().format(), policy.getServiceDeclarationLabel(service));
    }
    return nomenclature;
  }

  /**
   * A user task of an older model has parameters and no service: the service it runs is the
   * first workflow service that declares all these parameters as inputs.
   */
  public static JBSServiceDeclaration getDefaultServiceDeclarationForOldVersion(List inputParameters, UIResponseContext context)
  {
    // With no input parameters no default service is proposed.
    if (inputParameters == null || inputParameters.isEmpty())
    {
      return null;
    }
    services: for (Iterator i = getWorkflowServices(context).iterator(); i.hasNext();)
    {
      JBSServiceDeclaration service = (JBSServiceDeclaration) i.next();
      for (Iterator j = inputParameters.iterator(); j.hasNext();)
      {
        WfbVariableValue value = (WfbVariableValue) j.next();
        // A service that lacks any one of the parameter names is skipped. The first service, in
        // module order, that has them all is returned.
        if (!service.getDeclaration().isPropertyDefined(value.getName(), true, false))
        {
          continue services;
        }
      }
      return service;
    }
    return null;
  }

  /** Includes the script of the workflow UI beans. */
  public static void includeWorkflowJavascriptFile(UIResponseContext context)
  {
    context.add("<script type=\"text/javascript\" src=\"").add(context.getURLForResource(ResourceType.JSCRIPT, "workflow.js")).add("\"></script>");
  }

  private static List getWorkflowServices(UIResponseContext context)
  {
    // A new list on each call, filled with the workflow services of the repository's modules.
    Repository repository = context.getValueContext().getHome().getRepository();
    List services = new ArrayList();
    JBSHelper.addAllWorkflowServiceDeclarationsFromModules(services, repository);
    return services;
  }
}
