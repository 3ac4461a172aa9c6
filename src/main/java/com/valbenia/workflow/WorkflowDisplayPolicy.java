/*
 * Builds locale-specific labels and descriptions for workflow process publications, process
 * instances, nodes, work items, priorities and notification messages. Instance methods format text
 * with the DisplayPolicyImpl held by the object. Most static ...AsUserMessage methods walk the
 * locales of the process definition's module, or the module root when it has none, create one
 * WorkflowDisplayPolicy per locale through DisplayPolicyFactory, call the matching instance method
 * and collect the results in a UserMessageString. Documentation text is passed through
 * WorkflowLanguage.evaluate with a WorkflowLanguageContext; when evaluation fails, a WorkflowError
 * is logged. A static string table filled at class load supplies separators, fallback labels and
 * log messages by index.
 */
package com.valbenia.workflow;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.repository.Module;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageString;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.base.text.bean.LabelDescriptionForLocale;
import com.daldador.boot.VM;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.i18n.WorkflowMessages;
import com.valbenia.persistence.MdpRecordAccessException;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.configuration.WfcNotificationMessage;
import com.valbenia.workflow.impl.definition.WfsPLink;
import com.valbenia.workflow.impl.definition.WfsPNode;
import com.valbenia.workflow.impl.execution.WfiPriority;
import com.valbenia.workflow.impl.execution.WfiProcessInstance;
import com.valbenia.workflow.impl.execution.WfiProcessPublication;
import com.valbenia.workflow.impl.execution.WfiToken;
import com.valbenia.workflow.impl.execution.WfiWorkItem;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 
 * <br> WorkflowDisplayPolicy is a class that enables to retrieve visual information of 
 * various kind from Workflow objects.
 */
public final class WorkflowDisplayPolicy
 {
  /**
   * Formats every user message and supplies the default locale for the instance methods; it is
   * fixed for the object's lifetime, so each locale needs its own wrapper.
   */
  private final DisplayPolicyImpl displayPolicy;
  /**
   * Twelve entries filled once by the static initializer and shared by all instances; methods read
   * them by fixed index, for example index 11 sits between a label and an instance id.
   */
  private static String[] strings;
  private WorkflowDisplayPolicy(DisplayPolicyImpl displayPolicy)
   {
    super();
    this.displayPolicy=displayPolicy;
   }

  /**
   * Creates a new wrapper on each call with no caching, so the static methods build one per locale
   * inside their loops.
   */
  public static WorkflowDisplayPolicy getInstance(DisplayPolicyImpl displayPolicy)
   {
    return new WorkflowDisplayPolicy(displayPolicy);
   }

  /**
   * For an unavailable publication, returns the documented label or else the process definition's
   * default label. For an available one, with a documented label "Orders", multiline=false gives
   * "Orders" and multiline=true gives "Orders"+strings[9]+name+strings[10]; without a documented
   * label, the result is just the publication name.
   */
  public String getProcessPublicationLabel(WfiProcessPublication pPublication,WorkflowRepository repository,boolean multiline)
   {
    // Read once per call; when the flag is set, the documented label is discarded, so only the
    // default label or the name remain.
    boolean currentCond = WorkflowError.controlFlag;
    String label="";
    boolean isAvailable=pPublication.getState().isAvailable();
    UserMessage aUserMessageLabel=((pPublication.getDocumentation()==null)?null:pPublication.getDocumentation().getLabelAsUserMessage());
    if (currentCond)
     {
      aUserMessageLabel=null;
     }
    if (isAvailable==false)
     {
      if (aUserMessageLabel!=null)
       {
        label=displayPolicy.formatUserMessage(aUserMessageLabel);
       }
      else
       {
        label=pPublication.getProcessDefinition().getDefaultLabel(displayPolicy);
       }
     }
    else
     {
      if (aUserMessageLabel!=null)
       {
        label=displayPolicy.formatUserMessage(aUserMessageLabel);
        if (multiline)
         {
          label=label+strings[9];
         }
       }
      // The name is appended in multiline mode after the label, or used alone when there is no
      // documented label; with a label and multiline off, the name is left out.
      if (multiline || aUserMessageLabel==null)
       {
        label=label+pPublication.getName();
       }
      if (aUserMessageLabel!=null && multiline)
       {
        label=label+strings[10];
       }
     }
    return label;
   }

  /**
   * Gathers getProcessPublicationLabel for every module locale into one message; returns null when
   * every locale yields text that StringUtils.isEmpty reports empty, because the message is only
   * created on the first non-empty result.
   */
  public static UserMessage getProcessPublicationLabelAsUserMessage(WfiProcessPublication pPublication,WorkflowRepository repository,boolean multiline)
   {
    boolean currentCond = WorkflowError.controlFlag;
    UserMessageString label=null;
    Module module=pPublication.getProcessDefinition().getModule();
    if (module==null)
     {
      module=VM.moduleHome.getModuleRoot();
     }
    List locales=module.getLocales();
    for (Iterator iter=locales.iterator();iter.hasNext();)
     {
      Locale newLocale=(Locale)(iter.next());
      DisplayPolicyImpl newDisplayPolicy=DisplayPolicyFactory.getPolicyForLocale(newLocale);
      WorkflowDisplayPolicy displayPolicy=WorkflowDisplayPolicy.getInstance(newDisplayPolicy);
      String s=displayPolicy.getProcessPublicationLabel(pPublication,repository,multiline);
      // Empty results are skipped so that a locale without text gets no entry, unless the control
      // flag is set.
      if (StringUtils.isEmpty(s))
       {
        if (!currentCond) continue;
       }
      // With the flag set, a fresh message is made and the loop stops after storing the first
      // locale's text, even when that text is empty.
      if (currentCond || label==null)
       {
        label=new UserMessageString();
       }
      label.setString(newLocale,s);
      if (currentCond)
       {
        break;
       }
     }
    return label;
   }

  /**
   * Tries, in order: the instance's own documented label, then the publication's documented label
   * followed by strings[11] and the instance id, then the publication name (or its adaptation
   * name) followed by strings[11] and the id. A null instance gives "".
   */
  public String getProcessInstanceLabel(WfiProcessInstance pInstance)
   {
    if (pInstance==null)
     {
      return "";
     }
    WorkflowLanguageContext context=new WorkflowLanguageContext(pInstance,displayPolicy);

    String pInstancelabel=null;
    WfiProcessPublication pbl=pInstance.getProcessPublication();

    // Use the process instance documentation if it is not null.
    LabelDescription labelDesc=pInstance.getUserDocumentation();
    UserMessage aUserMessageLabel=((labelDesc==null)?null:labelDesc.getLabelAsUserMessage());
    if ((labelDesc!=null) && (aUserMessageLabel!=null))
     {
      String label=displayPolicy.formatUserMessage(aUserMessageLabel);
      try
       {
        // Labels may contain workflow-language expressions that are resolved against this instance
        // and the current display policy.
        pInstancelabel=WorkflowLanguage.evaluate(label,context);
       }
      catch (WorkflowLanguage.EvaluationException e)
       {
        (new WorkflowError(WorkflowErrorMessages.get_Ebx_TextEvaluation(label),strings[8],e)).log();
        // On evaluation failure the unevaluated text is shown instead of nothing.
        pInstancelabel=label;
       }
     }

    // An instance label that evaluates to empty falls through to the publication documentation.
    if (!StringUtils.isEmpty(pInstancelabel))
     return pInstancelabel;

    // Use the process publication documentation for next behavior.
    labelDesc=pbl.getDocumentation();
    aUserMessageLabel=((labelDesc==null)?null:labelDesc.getLabelAsUserMessage());
    if ((labelDesc!=null) && (aUserMessageLabel!=null))
     {
      // The separator and id are appended before evaluation, so the whole string is evaluated; for
      // example "Orders"+strings[11]+"42".
      String label=displayPolicy.formatUserMessage(aUserMessageLabel)+strings[11]+pInstance.getId();
      try
       {
        pInstancelabel=WorkflowLanguage.evaluate(label,context);
       }
      catch (WorkflowLanguage.EvaluationException e)
       {
        (new WorkflowError(WorkflowErrorMessages.get_Ebx_TextEvaluation(label),strings[8],e)).log();
        pInstancelabel=label;
       }
     }

    if (!StringUtils.isEmpty(pInstancelabel))
     return pInstancelabel;
    // Last fallback needs no documentation: it uses the publication name, or the adaptation name
    // when the name is empty.
    String label=pbl.getName();
    if (StringUtils.isEmpty(label))
     label=pbl.getAdaptationName().getStringName();
    pInstancelabel=label+strings[11]+pInstance.getId();
    return pInstancelabel;
   }

  /**
   * Same per-locale gathering as the publication variant, using getProcessInstanceLabel; null when
   * no locale gives non-empty text and the control flag is unset.
   */
  public static UserMessage getProcessInstanceLabelAsUserMessage(WfiProcessInstance pInstance)
   {
    boolean currentCond = WorkflowError.controlFlag;
    UserMessageString label=null;
    WfiProcessPublication pbl=pInstance.getProcessPublication();
    Module module=pbl.getProcessDefinition().getModule();
    if (module==null)
     {
      module=VM.moduleHome.getModuleRoot();
     }
    List locales=module.getLocales();
    for (Iterator iter=locales.iterator();iter.hasNext();)
     {
      Locale newLocale=(Locale)(iter.next());
      DisplayPolicyImpl newDisplayPolicy=DisplayPolicyFactory.getPolicyForLocale(newLocale);
      WorkflowDisplayPolicy displayPolicy=WorkflowDisplayPolicy.getInstance(newDisplayPolicy);
      String s=displayPolicy.getProcessInstanceLabel(pInstance);
      if (StringUtils.isEmpty(s))
       {
        if (!currentCond) continue;
       }
      if (currentCond || label==null)
       {
        label=new UserMessageString();
       }
      label.setString(newLocale,s);
       if (currentCond)
       {
        break;
       }
     }
    return label;
   }

  /**
   * Returns the instance's documented description, evaluated, or else the publication's evaluated
   * description; returns null when neither documentation has a description. Unlike the label, an
   * instance description that evaluates to empty is returned as is and does not fall through.
   */
  public String getProcessInstanceDescription(WfiProcessInstance pInstance)
   {
    WorkflowLanguageContext context=new WorkflowLanguageContext(pInstance,displayPolicy);

    WfiProcessPublication pbl=pInstance.getProcessPublication();

    // Use the process instance documentation if it is not null.
    LabelDescription labelDesc=pInstance.getUserDocumentation();
    UserMessage aUserMessageDescription=((labelDesc==null)?null:labelDesc.getDescriptionAsUserMessage());
    if ((labelDesc!=null) && (aUserMessageDescription!=null))
     {
      String description=displayPolicy.formatUserMessage(aUserMessageDescription);
      try
       {
        // Returning here means the publication description is never consulted once the instance
        // has one.
        return WorkflowLanguage.evaluate(description,context);
       }
      catch (WorkflowLanguage.EvaluationException e)
       {
        (new WorkflowError(WorkflowErrorMessages.get_Ebx_TextEvaluation(description),strings[8],e)).log();
        return description;
       }
     }

    String pInstanceDescription=null;
    // Use the process publication documentation if the process instance documentation
    // is null
    labelDesc=pbl.getDocumentation();
    aUserMessageDescription=((labelDesc==null)?null:labelDesc.getDescriptionAsUserMessage());
    if ((labelDesc!=null) && (aUserMessageDescription!=null))
     {
      String description=displayPolicy.formatUserMessage(aUserMessageDescription);
      try
       {
        pInstanceDescription=WorkflowLanguage.evaluate(description,context);
       }
      catch (WorkflowLanguage.EvaluationException e)
       {
        (new WorkflowError(WorkflowErrorMessages.get_Ebx_TextEvaluation(description),strings[8],e)).log();
        // On failure, the raw publication description is returned in place of the evaluated one.
        return description;
       }
     }
    return pInstanceDescription;
   }

  /**
   * Per-locale gathering of getProcessInstanceDescription; locales whose description is null or
   * empty get no entry, and the result is null when none qualifies.
   */
  public static UserMessage getProcessInstanceDescriptionAsUserMessage(WfiProcessInstance pInstance)
   {
    boolean currentCond = WorkflowError.controlFlag;
    UserMessageString label=null;
    WfiProcessPublication pbl=pInstance.getProcessPublication();
    Module module=pbl.getProcessDefinition().getModule();
    if (module==null)
     {
      module=VM.moduleHome.getModuleRoot();
     }
    List locales=module.getLocales();
    for (Iterator iter=locales.iterator();iter.hasNext();)
     {
      Locale newLocale=(Locale)(iter.next());
      DisplayPolicyImpl newDisplayPolicy=DisplayPolicyFactory.getPolicyForLocale(newLocale);
      WorkflowDisplayPolicy displayPolicy=WorkflowDisplayPolicy.getInstance(newDisplayPolicy);
      String s=displayPolicy.getProcessInstanceDescription(pInstance);
      if (StringUtils.isEmpty(s))
       {
        if (!currentCond) continue;
       }
      if (currentCond || label==null)
       {
        label=new UserMessageString();
       }
      label.setString(newLocale,s);
      if (currentCond)
       {
        break;
       }
     }
    return label;
   }

  /**
   * Returns null for a null priority; otherwise the level as text, replaced by the documented
   * label when that formats to non-empty text. For example, level 3 with no documentation gives
   * "3".
   */
  public String getProcessInstancePriorityLabel(WfiPriority priority)
   {
    String label=null;
    if (priority==null)
     {
      return null;
     }
    label=String.valueOf(priority.getLevel());

    LabelDescription labelDesc=priority.getDocumentation();
    if (labelDesc==null)
     {
      return label;
     }
    UserMessage aUserMessageLabel=labelDesc.getLabelAsUserMessage();
    if (aUserMessageLabel==null)
     {
      return label;
     }
    String newLabel=displayPolicy.formatUserMessage(aUserMessageLabel);
    if (StringUtils.isEmpty(newLabel))
     {
      return label;
     }

    return newLabel;
   }

  public String getNodeLabel(WfiToken pToken,WfsPNode pNode,DataContext aContext)
   {
    // Wraps the data context, this policy and the token in a language context, then delegates.
    return getNodeLabel(pToken,pNode,new WorkflowLanguageContext(aContext,displayPolicy,pToken));
   }

  /**
   * Uses the evaluated documented label, or, when it is empty, a generic task label built from the
   * node's id within its process.
   */
  public String getNodeLabel(WfiToken pToken,WfsPNode pNode,WorkflowLanguageContext context)
   {
    String pNodeLabel=evaluateNodeLabel(pToken,pNode,context);
    if (StringUtils.isEmpty(pNodeLabel))
     {
      pNodeLabel=displayPolicy.formatUserMessage(WorkflowMessages.get_Workflow_Type_Task(new Integer(pNode.getIdInProcess())));
     }
    return pNodeLabel;
   }

  /**
   * Only the documentation for this policy's default locale is read; returns null when there is no
   * label for it, and the raw label when evaluation fails.
   */
  private String evaluateNodeLabel(WfiToken pToken,WfsPNode pNode,WorkflowLanguageContext context)
   {
    String pNodeLabel=null;
    LabelDescription labelDesc=pNode.getDocumentation();
    if (labelDesc!=null)
     {
      LabelDescriptionForLocale labelDescForLoc=labelDesc.getLocalizedDocumentation(displayPolicy.getDefaultLocale());
      String label=((labelDescForLoc==null)?null:labelDescForLoc.getLabel());
      if ((labelDescForLoc!=null) && (label!=null))
       {
        try
         {
          pNodeLabel=WorkflowLanguage.evaluate(label,context);
         }
        catch (WorkflowLanguage.EvaluationException e)
         {
          (new WorkflowError(WorkflowErrorMessages.get_Ebx_TextEvaluation(label),strings[8],pToken,e)).log();
          pNodeLabel=label;
         }
       }
     }
    return pNodeLabel;
   }

  public String getWorkItemDescription(WfiWorkItem pWorkItem)
   {
    // Builds a context from the work item's process instance, which may be null, and its token.
    return getWorkItemDescription(pWorkItem,new WorkflowLanguageContext(pWorkItem.getProcessInstanceOrNull(),displayPolicy,pWorkItem.getToken()));
   }

  /**
   * Delegates to getNodeDescription for the work item's node; a record access failure is rethrown
   * wrapped in internal serverless test mode, and otherwise logged, with strings[4] shown instead.
   */
  public String getWorkItemDescription(WfiWorkItem pWorkItem,WorkflowLanguageContext context)
   {
    String workItemDescription;
    try
     {
      workItemDescription=this.getNodeDescription(pWorkItem.getToken(),pWorkItem.getPNode(),context);
     }
    catch (MdpRecordAccessException mde)
     {
      if (VM.getMode().isServerless_TestInternal())
       {
        throw new RuntimeException(strings[3],mde);
       }
      VM.log.kernelError(strings[2],mde);
      workItemDescription=strings[4];
     }
    return workItemDescription;
   }

  /**
   * Evaluates the node's description for the default locale, keeping the raw text if evaluation
   * fails; never returns null, giving "" when there is no description.
   */
  public String getNodeDescription(WfiToken pToken,WfsPNode pNode,WorkflowLanguageContext context)
   {
    String pNodeDescription=null;
    LabelDescription labelDesc=pNode.getDocumentation();
    if (labelDesc!=null)
     {
      LabelDescriptionForLocale labelDescForLoc=labelDesc.getLocalizedDocumentation(displayPolicy.getDefaultLocale());
      String descriptionString=((labelDescForLoc==null)?null:labelDescForLoc.getDescription());
      if ((labelDescForLoc!=null) && (descriptionString!=null))
       {
        try
         {
          pNodeDescription=WorkflowLanguage.evaluate(descriptionString,context);
         }
        catch (WorkflowLanguage.EvaluationException e)
         {
          (new WorkflowError(WorkflowErrorMessages.get_Ebx_TextEvaluation(descriptionString),strings[0],pToken,e)).log();
          pNodeDescription=descriptionString;
         }
       }
     }

    //  If there is still no description set empty string
    if (pNodeDescription==null)
     {
      // The empty string lets callers append or display the result without a null check, and makes
      // the static gatherer skip this locale.
      pNodeDescription="";
     }

    return pNodeDescription;
   }

  public String getNodeDescription(WfiToken pToken,WfsPNode pNode,DataContext aContext)
   {
    // Builds a language context from the data context and token, then delegates.
    return getNodeDescription(pToken,pNode,new WorkflowLanguageContext(aContext,displayPolicy,pToken));
   }

  /**
   * Builds a design-time label with no expression evaluation: the documented label for the default
   * locale, or a generic label from the node id. When the adaptation describes a condition linked
   * to this node by a role other than the "other" role, the role's label and strings[1] are put in
   * front.
   */
  public String getNodeLabel(WfsPNode node,Adaptation adaptation,WorkflowRepository repository)
   {
    boolean isInitialTransition=node.isInitialTransition();

    String label="";
    Locale locale=displayPolicy.getDefaultLocale();

    if (node.getDocumentation()!=null)
     {
      LabelDescription labelDesc=node.getDocumentation();
      if ((labelDesc!=null) && (labelDesc.getLocalizedDocumentation(locale)!=null) &&
              (labelDesc.getLocalizedDocumentation(locale).getLabel()!=null))
       {
        label=labelDesc.getLocalizedDocumentation(locale).getLabel();
       }
     }

      // Initial transitions keep their documented label as is.
      if (isInitialTransition)
       {
        // Returned before the generic fallback, so an undocumented initial transition gets "".
        return label;
       }
      // Fall back to a generic label built from the node id
      if (StringUtils.isEmpty(label))
       {
        label=displayPolicy.formatUserMessage(
                WorkflowMessages.get_Workflow_ProcessDefinition_ElementWithoutDoc_Label(String.valueOf(node.getIdInProcess())));
       }
      // Prefix the label with the role of the link coming from a condition
      if (adaptation!=null)
       {
        // The adaptation is turned into a node each call; only condition nodes lead to a role
        // prefix.
        WfsPNode condition=repository.getPNodeHelper().newPNodeForAdaptation(adaptation);
        if (condition.isCondition())
         {
          // A null link means the condition does not lead to this node, so no prefix is added.
          WfsPLink pLink=repository.getPLinkHelper().newPLinkOrNull(condition,node);
          if (pLink!=null)
           {
            WfsPLink.Role role=pLink.getRole();
            if (!role.isOther())
             label=""+role.getLocalizedLabel(locale)+strings[1]+label;
           }
         }
       }
    return label;
   }

  /**
   * Returns an info message from strings[6] when there is no token; otherwise stores getNodeLabel
   * for every locale, empty results included, so the returned message is never null.
   */
  public static UserMessage getNodeLabelAsUserMessage(WfiToken pToken,WfsPNode pNode,DataContext aContext)
   {
    if (pToken==null)
     {
      return UserMessage.createInfo(strings[6]);
     }
    WfiProcessInstance processInstance=pToken.getProcessInstance();
    Module module=processInstance.getProcessPublication().getProcessDefinition().getModule();
    if (module==null)
     {
      module=VM.moduleHome.getModuleRoot();
     }
    List locales=module.getLocales();

    UserMessageString label=new UserMessageString();

    for (Iterator iter=locales.iterator();iter.hasNext();)
     {
      Locale newLocale=(Locale)(iter.next());
      DisplayPolicyImpl newDisplayPolicy=DisplayPolicyFactory.getPolicyForLocale(newLocale);
      WorkflowDisplayPolicy displayPolicy=WorkflowDisplayPolicy.getInstance(newDisplayPolicy);
      String s=displayPolicy.getNodeLabel(pToken,pNode,aContext);
      label.setString(newLocale,s);
      // The flag is checked on each pass; when set, only the first locale is filled.
      if (WorkflowError.controlFlag)
       {
        break;
       }
     }

    return label;
   }

  /**
   * Returns null when the work item has no specific label; otherwise fills every module locale
   * with getWorkItemLabel, without checking the control flag.
   */
  public static UserMessage getSpecificLabelAsUserMessage(WfiWorkItem workItem,DataContext aContext)
   {
    if (workItem.getSpecificLabelAsUserMessage()==null)
     {
      return null;
     }
    Module module=workItem.getToken().getProcessInstance().getProcessPublication().getProcessDefinition().getModule();
    if (module==null)
     {
      module=VM.moduleHome.getModuleRoot();
     }
    UserMessageString label=new UserMessageString();
    for (Iterator iter=module.getLocales().iterator();iter.hasNext();)
     {
      Locale newLocale=(Locale)(iter.next());
      DisplayPolicyImpl newDisplayPolicy=DisplayPolicyFactory.getPolicyForLocale(newLocale);
      WorkflowDisplayPolicy displayPolicy=WorkflowDisplayPolicy.getInstance(newDisplayPolicy);
      // The context is built with this locale's policy, so expressions in the label are formatted
      // for that locale.
      label.setString(newLocale,displayPolicy.getWorkItemLabel(workItem,new WorkflowLanguageContext(aContext,null,newDisplayPolicy,null,workItem,workItem.getToken())));
     }
    return label;
   }

  /**
   * Per-locale gathering of getNodeDescription; because that method returns "" rather than null,
   * locales without a description are skipped, and the result is null if none has one and the flag
   * is unset.
   */
  public static UserMessage getNodeDescriptionAsUserMessage(WfiToken pToken,WfsPNode pNode,DataContext aContext)
   {
    boolean currentCond = WorkflowError.controlFlag;
    UserMessageString description=null;

    if (pToken==null)
     {
      // A missing token gives the same info message as getNodeLabelAsUserMessage.
      return UserMessage.createInfo(strings[6]);
     }
    WfiProcessInstance processInstance=pToken.getProcessInstance();
    Module module=processInstance.getProcessPublication().getProcessDefinition().getModule();
    if (module==null)
     {
      module=VM.moduleHome.getModuleRoot();
     }
    List locales=module.getLocales();

    for (Iterator iter=locales.iterator();iter.hasNext();)
     {
      Locale newLocale=(Locale)(iter.next());
      DisplayPolicyImpl newDisplayPolicy=DisplayPolicyFactory.getPolicyForLocale(newLocale);
      WorkflowDisplayPolicy displayPolicy=WorkflowDisplayPolicy.getInstance(newDisplayPolicy);
      String s=displayPolicy.getNodeDescription(pToken,pNode,aContext);
      if (StringUtils.isEmpty(s))
       {
        if (!currentCond) continue;
       }
      if (currentCond || description==null)
       {
        description=new UserMessageString();
       }
      description.setString(newLocale,s);
       if (currentCond)
       {
        break;
       }
     }

    return description;
   }

  /**
   * Prefers the work item's specific label, evaluated; if it is empty or evaluation fails, the
   * failure is logged and the node label of the work item's token is used. Without a token,
   * strings[6] is used.
   */
  public String getWorkItemLabel(WfiWorkItem workItem,WorkflowLanguageContext context)
   {
    String label;
    try
     {
      UserMessage aUserMessageSpecificLabel=workItem.getSpecificLabelAsUserMessage();
      WfiToken activityToken=workItem.getToken();
      if (aUserMessageSpecificLabel!=null)
       {
        String toLabel=displayPolicy.formatUserMessage(aUserMessageSpecificLabel);
        if (StringUtils.isEmpty(toLabel)==false)
         {
          try
           {
            // Unlike other labels, a failed evaluation here does not return the raw text; control
            // falls through to the node label.
            return WorkflowLanguage.evaluate(toLabel,context);
           }
          catch (WorkflowLanguage.EvaluationException e)
           {
            (new WorkflowError(WorkflowErrorMessages.get_Ebx_TextEvaluation(toLabel),strings[0],activityToken,e)).log();
           }
         }
       }
      // If there is no specific label, use activity
      if (activityToken==null)
       {
        label=strings[6];
       }
      else
       {
        label=getNodeLabel(activityToken,activityToken.getPNode(),context);
       }
     }
    catch (MdpRecordAccessException mde)
     {
      // Internal serverless test mode turns the access failure into a RuntimeException; otherwise
      // it is logged and strings[4] is shown.
      if (VM.getMode().isServerless_TestInternal())
       {
        throw new RuntimeException(strings[7],mde);
       }
      VM.log.kernelError(strings[5],mde);
      label=strings[4];
     }
    return label;
   }

  public String getWorkItemLabel(WfiWorkItem workItem)
   {
    // Builds the default context from the work item's process instance, which may be null, and its
    // token.
    return getWorkItemLabel(workItem,new WorkflowLanguageContext(workItem.getProcessInstanceOrNull(),null,displayPolicy,null,workItem,workItem.getToken()));
   }

  /**
   * Returns the documented label when it formats to non-empty text, otherwise the message id as
   * text; for example, id 7 with no documentation gives "7".
   */
  public String getNotificationMessageLabel(WfcNotificationMessage notificationMessage)
   {
    String label=null;

    // Retrieve user documentation for the notification message if provided.
    LabelDescription labelDesc=notificationMessage.getDocumentation();
    String idAsString=String.valueOf(notificationMessage.getId());
    if (labelDesc==null)
     {
      return idAsString;
     }

    UserMessage aUserMessageLabel=labelDesc.getLabelAsUserMessage();
    if (aUserMessageLabel==null)
     {
      return idAsString;
     }

    String msgLabelString=displayPolicy.formatUserMessage(aUserMessageLabel);
    if (StringUtils.isEmpty(msgLabelString))
     {
      return idAsString;
     }
    label=msgLabelString;
    return label;
   }

  /**
   * Runs once at class load and fills the shared table before any method reads it; entries are
   * assigned by fixed index.
   */
  static
   {
    String[] values=new String[12];
    values[0]=decodeChars(toXorChars(""));
    values[1]=decodeChars(toXorChars(""));
    values[2]=decodeChars(toXorChars(""));
    values[3]=decodeChars(toXorChars(""));
    values[4]=decodeChars(toXorChars(""));
    values[5]=decodeChars(toXorChars(""));
    values[6]=decodeChars(toXorChars(""));
    values[7]=decodeChars(toXorChars(""));
    values[8]=decodeChars(toXorChars(""));
    values[9]=decodeChars(toXorChars(""));
    values[10]=decodeChars(toXorChars(""));
    values[11]=decodeChars(toXorChars(""));
    strings=values;
   }
  /**
   * Turns the text into a char array; for text shorter than two characters, the first character is
   * XORed with ',' before the positional pass.
   */
  private static char[] toXorChars(String str)
   {
    char[] chars=str.toCharArray();
    if (chars.length<2)
    chars[0]^=',';
    return chars;
   }
  /**
   * XORs each character with one of five fixed characters chosen by its position modulo 5, so
   * positions 0 and 5 use the same key, and so on.
   */
  private static String decodeChars(char[] chars)
   {
    int l;
    // The length check means the loop body runs only when there is at least one character.
    if ((l = chars.length) > 0) { for (int i = 0;; i++)
     {
      switch (i % 5) {
      case 0: chars[i] ^= '}';
       break;
      case 1: chars[i] ^= '\027';
       break;
      case 2: chars[i] ^= 'u';
       break;
      case 3: chars[i] ^= '&';
       break;
      default: chars[i] ^= ',';
       break;
      }
      // Leaves the loop after the last index, since the for header has no end test.
      if (i >= l - 1) break;
     }
    }
    // Interned, so equal results share one String instance.
    return new String(chars).intern();
   }
 }
