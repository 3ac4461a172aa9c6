/*
 * Moves data between a work item's stored interaction and the workflow around it.
 * storeInteractionOutputs reads a finished interaction's output parameters and saves them on the
 * work item, renamed to the process variables the user task's action maps them to.
 * updateProcessVariablesFromInteraction then copies those saved values into the process instance,
 * and each of these two steps persists its record through the container.
 * initUiComponentFromWorkItem goes the other way, seeding a UI component from the work item. The
 * remaining methods build user task and condition contexts from the container's repository.
 */
package com.valbenia.workflow.impl.execution;

import com.daldador.base.misc.StringUtils;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.instance.Repository;
import com.valbenia.interactions.Interaction;
import com.valbenia.interactions.InteractionHelper;
import com.valbenia.interactions.InteractionKey;
import com.valbenia.persistence.MdpRecordAccessException;
import com.valbenia.persistence.MdpUpdateRecordEntity;
import com.valbenia.schema.extensions.JBSServiceDeclarationKey;
import com.valbenia.service.OperationException;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.Session;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.workflow.ConditionBeanContext;
import com.valbenia.workflow.ConditionContext;
import com.valbenia.workflow.DataContext;
import com.valbenia.workflow.UserTaskWorkItemCompletionContext;
import com.valbenia.workflow.WfiQueueExecutionContext;
import com.valbenia.workflow.WorkflowBridge;
import com.valbenia.workflow.WorkflowError;
import com.valbenia.workflow.impl.definition.WfbComponentInput;
import com.valbenia.workflow.impl.definition.WfbComponentInvocation;
import com.valbenia.workflow.impl.definition.WfbComponentOutput;
import com.valbenia.workflow.impl.definition.WfbUserTask;
import com.valbenia.workflow.impl.definition.WfbVariableValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Its only instance state is the workflow helper; the static table is built at class load by the
 * two utilities at the bottom, and its entries serve as WorkflowError arguments and an internal
 * parameter name.
 */
final class WorkItemInteractionHelper
  {

    /** Encoded string constants */
    private static final String[] decodedStrings = new String[] { decodeString(toEncodedChars("")), decodeString(toEncodedChars("")), decodeString(toEncodedChars("")) };

    private final WfiHelper workflowHelper;

    protected WorkItemInteractionHelper(final WfiHelper inWorkflowHelper)
    {
      this.workflowHelper = inWorkflowHelper;
    }

    /**
     * Builds the context passed to a user task when it is created; the repository comes from the
     * container and the process definition key from the instance's publication.
     */
    protected UserTaskCreationContextImpl createUserTaskCreationContext(
      final WfbUserTask pnode,
      final WfiProcessInstance processInstance,
      final Session session,
      final String referencePath,
      final WfiToken waitingToken,
      final WfiQueueExecutionContext queueExecutionContext)
    {
      final Repository repository = this.workflowHelper.getContainer().getRepository();
      return WorkflowBridge.newUserTaskCreationContext(
        pnode,
        this.workflowHelper,
        repository,
        session,
        processInstance,
        processInstance.getProcessPublication().getProcessDefinitionKey(),
        referencePath,
        waitingToken,
        queueExecutionContext);
    }

    /**
     * Same wiring as the creation context, but it carries the work item being completed instead of
     * a reference path and waiting token.
     */
    protected UserTaskWorkItemCompletionContext createUserTaskCompletionContext(
      final WfbUserTask pnode,
      final WfiProcessInstance processInstance,
      final Session session,
      final WfiWorkItem workItem,
      final WfiQueueExecutionContext queueExecutionContext)
    {
      final Repository repository = this.workflowHelper.getContainer().getRepository();
      return WorkflowBridge.newUserTaskWorkItemCompletionContext(
        pnode,
        this.workflowHelper,
        repository,
        session,
        processInstance,
        workItem,
        queueExecutionContext);
    }

    /**
     * Builds the condition context of a token.
     *
     * @return context of type ConditionContext
     */
    protected ConditionContext createConditionContext(WfiProcessInstance processInstance, WfiToken token)
    {
      final Repository repository = this.workflowHelper.getContainer().getRepository();
      return WorkflowBridge.newConditionContext(repository, processInstance, token);
    }

    /**
     * Builds the condition bean context of a token.
     *
     * @return context of type ConditionBeanContext
     */
    protected ConditionBeanContext createConditionBeanContext(WfiProcessInstance processInstance, WfiToken token)
    {
      final Repository repository = this.workflowHelper.getContainer().getRepository();
      return WorkflowBridge.newConditionBeanContext(repository, processInstance, token);
    }

    /* package */protected void updateProcessVariablesFromInteraction(final InteractionKey interactionKey, final Session session)
      throws OperationException
    {
      // Get work item of the interaction
      final WfiWorkItem workItem = this.workflowHelper.getWorkItemHelper().getWorkItem(interactionKey);

      // Reads the output parameters that storeInteractionOutputs saved on the work item, writes
      // each one as a process variable, then persists the process instance.
      final WfiProcessInstance processInstance = workItem.getToken().getProcessInstance();
      // The instance is switched to update mode before any variable is set, because the same
      // record is written back through MdpUpdateRecordEntity at the end.
      processInstance.mdpAdapter().switchToUpdate(session);

      // The process instance is its own DataContext, so setVariableString changes the very record
      // that is persisted below.
      DataContext dataContext = processInstance;
      // Get interaction component
      final WfbComponentInvocation wfbComponentInvocation = workItem.getInteraction();
      // Without a stored invocation or output there is nothing to copy, and the method returns
      // without persisting anything.
      if (wfbComponentInvocation == null)
      {
        return;
      }

      final WfbComponentOutput output = wfbComponentInvocation.getOutput();
      if (output == null)
      {
        return;
      }
      // Update process variables from output parameters
      final List<WfbVariableValue> parameters = output.getParameters();
      for (WfbVariableValue variableValue : parameters)
      {
        // Each saved name is a process variable name and each value the interaction's output, as
        // arranged by storeInteractionOutputs.
        dataContext.setVariableString(variableValue.getName(), variableValue.getValue());
      }
      // Publish the process instance modifications
      this.workflowHelper.getContainer().executeProcedureForExecutionsAndThrowExceptions(
        session,
        new MdpUpdateRecordEntity(processInstance));
    }

    /* package */protected void storeInteractionOutputs(final WfiWorkItem workItem, final Session session)
      throws OperationException
    {

      // Converts the interaction's output parameters into the work item's stored output, keeping
      // only those that the user task's action maps to a process variable, then persists the work
      // item.
      final Interaction interaction = this.workflowHelper.getInteractionRepository().readInteractionResult(
        workItem.getInteractionKey(),
        session);
      if (interaction == null)
      {
        return;
      }
      // Switched to update mode before setInteraction changes it, matching the
      // MdpUpdateRecordEntity write at the end.
      workItem.mdpAdapter().switchToUpdate(session);

      final InteractionHelper.ParametersMap outputParams = interaction.getOutputParameters();

      final List<WfbVariableValue> outputParameters = new ArrayList<>();

      final WfbUserTask pnode;
      try
      {
        pnode = workItem.getPNode().getUserTask();
      }
      catch (MdpRecordAccessException mdpRecordAccessException)
      {
        // A failure to read the user task definition is rethrown as an OperationException, so
        // callers see a single checked exception type.
        throw OperationException.createError(mdpRecordAccessException);
      }
      final WfbComponentInvocation action = pnode.getAction();
      final WfbComponentOutput wfiComponentOutput = action != null ? action.getOutput() : null;

      // Built even when nothing matches, so once this point is reached the stored output is
      // replaced; with no interaction outputs or no mapping it becomes an empty list.
      final WfbComponentOutput outputWfbComponentOutput = new WfbComponentOutput();
      if (outputParams != null && wfiComponentOutput != null)
      {
        // List of output parameters received by Interaction
        for (final Iterator<String> interactionIterator = outputParams.getVariableNames(); interactionIterator.hasNext();)
        {
          // Name of the output parameter
          final String interactionVariableName = interactionIterator.next();
          final String interactionVariableValue = outputParams.getVariableString(interactionVariableName);
          String outputVariableValue = null;
          // True only when the action's output declares this name with a non-empty value, which is
          // then taken as the target variable name.
          boolean outputAlreadyMapped = false;
          // Search for the same name in tag output
          if (wfiComponentOutput.getParameters() != null)
          {
            for (final WfbVariableValue outputTagVariableValue : (List<WfbVariableValue>) wfiComponentOutput.getParameters())
            {
              // Only the first declared parameter with this name is considered; the break stops
              // the search even when its value is empty, so a later duplicate that has a value is
              // ignored.
              if (outputTagVariableValue.getName().equals(interactionVariableName))
              {
                if (outputTagVariableValue.getValue() != null && !"".equals(outputTagVariableValue.getValue()))
                {
                  outputAlreadyMapped = true;
                  outputVariableValue = outputTagVariableValue.getValue();
                }
                break;
              }
            }
          }
          if (outputAlreadyMapped)
          {
            final WfbVariableValue wfbVariableValue = new WfbVariableValue();
            // The entry is renamed to its mapped target: if the interaction returns x=42 and the
            // action maps x to varA, the stored entry is varA=42, which
            // updateProcessVariablesFromInteraction later writes to variable varA.
            wfbVariableValue.setName(outputVariableValue);
            wfbVariableValue.setValue(interactionVariableValue);
            outputParameters.add(wfbVariableValue);
          }
        }
      }
      outputWfbComponentOutput.setParameters(outputParameters);

      // An existing invocation keeps its other settings and only has its output replaced;
      // otherwise a fresh invocation holding just the output is created.
      if (workItem.getInteraction() != null)
      {
        final WfbComponentInvocation component = workItem.getInteraction();
        component.setOutput(outputWfbComponentOutput);
        workItem.setInteraction(component);
      }
      else
      {
        final WfbComponentInvocation component = new WfbComponentInvocation();
        component.setOutput(outputWfbComponentOutput);
        workItem.setInteraction(component);
      }

      // Publish the modifications
      this.workflowHelper.getContainer().executeProcedureForExecutionsAndThrowExceptions(
        session,
        new MdpUpdateRecordEntity(workItem));

    }

    /**
     * Prepares a UI component for a work item. It sets the interaction key, the non-empty input
     * parameters, the reject and comment settings and an optional service declaration key, and
     * finally applies any xpath from a completed interaction.
     */
    protected void initUiComponentFromWorkItem(
      final UIHttpManagerComponent component,
      final WfiWorkItem workItem,
      final UIBuilder builder)
    {
      final WfbComponentInvocation interactionInvocation = workItem.getInteraction();
      if (interactionInvocation == null)
      {
        // A work item reaching this point must carry an interaction with input; if either is
        // absent, the method throws an illegal state exception.
        throw new IllegalStateException();
      }

      final WfbComponentInput input = interactionInvocation.getInput();
      if (input == null)
      {
        throw new IllegalStateException();
      }

      // Defaults apply when the user task cannot be read: reject is disabled, there is no comment
      // strategy, and there is no action, which also skips the service declaration key below.
      Boolean enableReject = Boolean.FALSE;
      Interaction.CommentStrategy commentStrategy = null;
      WfbComponentInvocation action = null; // Task node user define must have an action
      try
      {
        // A read failure is logged rather than rethrown, so the component is still built using the
        // defaults above.
        action = workItem.getPNode().getUserTask().getAction();
        enableReject = action.isEnableReject();
        commentStrategy = action.getCommentStrategy();
      }
      catch (MdpRecordAccessException e)
      {
        // Log the read error and keep the defaults
        new WorkflowError(
          WorkflowErrorMessages.get_Ebx_DataAccess_Read(workItem.getPrimaryKey(), decodedStrings[1]),
          decodedStrings[0],
          workItem.getToken(),
          e).log();
      }

      final Map<String, String> inParams = new HashMap<>();

      final List<WfbVariableValue> parameters = input.getParameters();
      for (final WfbVariableValue variableValue : parameters)
      {
        // Null and empty values are skipped, so for inputs a=1, b=null and c empty, only a is
        // passed to the component.
        final String valueString = variableValue.getValue();
        if (valueString == null)
        {
          continue;
        }
        if (valueString.length() == 0)
        {
          continue;
        }

        inParams.put(variableValue.getName(), valueString);
      }

      final InteractionKey interactionKey = workItem.getInteractionKey();
      UIHttpManagerComponentBridge.setInteractionKey(interactionKey, component);
      UIHttpManagerComponentBridge.initFromParameterMap(component, inParams, builder);
      UIHttpManagerComponentBridge.setInteractionEnableReject(enableReject, component);
      UIHttpManagerComponentBridge.setInteractionCommentStrategy(commentStrategy, component);
      if (action != null)
      {
        // Compute JBS service key if any
        final String serviceDeclarationKey = action.getServiceDeclarationKey();
        if (!StringUtils.isEmpty(serviceDeclarationKey))
        {
          UIHttpManagerComponentBridge.setServiceDeclarationKey(JBSServiceDeclarationKey.parse(serviceDeclarationKey), component);
        }
      }
      // Runs after the parameters are applied, so the xpath step checks the service the component
      // holds at that point and may clear it.
      applyXPathFromInteraction(workItem, component, builder.getSession());
    }

    /**
     * Switches a create or duplicate component to an xpath when its interaction has completed and
     * recorded one among its internal parameters; in every other case the component is left as it
     * is.
     */
    private void applyXPathFromInteraction(
      final WfiWorkItem workItem,
      final UIHttpManagerComponent component,
      final Session inSession)
    {
      final Interaction interaction = this.workflowHelper.getInteractionRepository().readInteractionResult(
        workItem.getInteractionKey(),
        inSession);
      if (interaction == null || !interaction.getState().isComplete())
      {
        return;
      }
      final ServiceKey service = component.getService();
      if (!(ServiceKey.CREATE.equals(service) || ServiceKey.DUPLICATE.equals(service)))
      {
        return;
      }

      // Compute xpath from interaction internal parameters
      final InteractionHelper.ParametersMap outParams = interaction.getInternalParameters();
      final String xpath = outParams.getVariableString(decodedStrings[2]);
      if (StringUtils.isEmpty(xpath))
      {
        return;
      }

      // The service is cleared before the xpath is set, so the component carries the xpath in
      // place of the create or duplicate service.
      component.setService(null);
      UIHttpManagerComponentBridge.setXPath(component, xpath);
    }

    // Local utilities
    private static char[] toEncodedChars(String value)
    {
      // A single-character value has that character XOR-masked with a fixed constant; longer
      // values are returned as their characters, unchanged.
      char[] chars = value.toCharArray();
      if (chars.length < 2)
      {
        chars[0] ^= 0x3b;
      }
      return chars;
    }

    /**
     * XORs each character with one of five keys chosen by its position modulo 5, so positions 0
     * and 5 share a key, then interns the result so equal constants share one instance.
     */
    private static String decodeString(char[] chars)
    {
      int k = 0;
      int len = chars.length;
      while (len > k)
      {
        switch (k % 5)
        {
            case 0 :
              chars[k] ^= 'N';
            break;
            case 1 :
              chars[k] ^= 'e';
            break;
            case 2 :
              chars[k] ^= 'q';
            break;
            case 3 :
              chars[k] ^= ',';
            break;
            default :
              chars[k] ^= ';';
        }
        ++k;
      }
      return new String(chars).intern();
    }
  }
