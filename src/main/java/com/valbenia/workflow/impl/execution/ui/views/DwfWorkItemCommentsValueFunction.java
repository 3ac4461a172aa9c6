/*
 * Gathers, for a whole workflow tree, one commented work item per user task, and exposes the
 * result as a text value. getWorkItemsInfoWithComments climbs to the main process instance. It
 * runs collectWorkItemsInfoWithComments on the main token and then on every sub-workflow token,
 * all filling one map keyed by interaction key. getValue joins the collected comments into
 * newline-separated lines.
 */
package com.valbenia.workflow.impl.execution.ui.views;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.XsFormats;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.interactions.InteractionKey;
import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.ValueFunctionContext;
import com.valbenia.service.OperationException;
import com.valbenia.workflow.UserTask;
import com.valbenia.workflow.WorkflowError;
import com.valbenia.workflow.impl.WorkItemImpl;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.execution.WfiProcessInstance;
import com.valbenia.workflow.impl.execution.WfiToken;
import com.valbenia.workflow.impl.execution.WfiWorkItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Value function that computes the comments associated with the work item main button
 */
@SuppressWarnings("javadoc")
public class DwfWorkItemCommentsValueFunction implements ValueFunction
{
/**
 * Text pieces placed, in getValue, between the date and the user id and between the user id and
 * the comment.
 */
private static final String[] encodedStrings = {
  decodeToString(decodeToChars("")),
  decodeToString(decodeToChars(""))
}
;
  
  
  public static List<WorkItemImpl> getWorkItemsInfoWithComments(WfiToken token)
  {
    // Start from the main workflow, then go through all its sub-workflows
    token = token.getProcessInstance().getMainProcessInstance().getToken();

    // Keyed by interaction key, so each user task contributes at most one entry; the returned list
    // follows HashMap iteration order and is not sorted.
    final Map<InteractionKey, UserTask.WorkItem> userTasksWithComments = new HashMap();
    collectWorkItemsInfoWithComments(token, userTasksWithComments);
    List<WfiProcessInstance> allSubWorkflows = new ArrayList<WfiProcessInstance>();
    // Filled with every sub-workflow below the main one; their tokens are processed after the main
    // token, in list order.
    token.getProcessInstance().collectAllSubWorkflowsRecursively(allSubWorkflows);

    for (final WfiProcessInstance workflow : allSubWorkflows)
    {
      WfiToken childToken = workflow.getToken();
      collectWorkItemsInfoWithComments(childToken, userTasksWithComments);
    }
    return new ArrayList(userTasksWithComments.values());
  }

  /**
   * Active work items go in first and replace any entry with the same key; previous items are
   * added only when their key is still absent, so an active task's info takes precedence within
   * one call.
   */
  public static void collectWorkItemsInfoWithComments(WfiToken token, final Map userTasksInfos)
  {
    // Active
    for (final WfiWorkItem workItem : token.getWorkItems())
    {
      UserTask.WorkItem workItemInfos = workItem.getWorkItemInfos(true);
      // Items with a null or empty comment are skipped.
      if(StringUtils.isEmpty(workItemInfos.getComment()))
      {
        continue;
      }
      userTasksInfos.put(workItem.getInteractionKey(), workItemInfos);
    }

    // Previous task
    List<WorkItemImpl> workItemsInfos = null;
    try
    {
      // A failure to read the previous items is logged, and the method keeps what it already
      // collected from the active ones.
      workItemsInfos = token.getLastWorkItems(false);
    }
    catch (OperationException e)
    {
      new WorkflowError(WorkflowErrorMessages.get_Ebx_TechnicalError(), e).log();
    }

    if (workItemsInfos != null)
    {
      for (final WorkItemImpl workItemInfo : workItemsInfos)
      {
        final InteractionKey userTaskkey = workItemInfo.getInteractionKey();
        if (userTasksInfos.containsKey(userTaskkey))
        {
          continue; // Already got active user task info
        }
        if(StringUtils.isEmpty(workItemInfo.getComment()))
        {
          continue;
        }
        
        userTasksInfos.put(userTaskkey, workItemInfo);
      }
    }
  }


  
  /**
   * Nothing to prepare: every value is computed on demand in getValue.
   */
  @Override
  public void setup(ValueFunctionContext vfContext)
  {
  // do nothing
  }

  /**
   * Builds one line per comment as "[", the XML-format date, piece 0, the user id, piece 1 and the
   * comment; lines are joined by newlines. For example, two comments give "line1\nline2". An empty
   * result gives the empty string.
   */
  @Override
  public Object getValue(Adaptation adaptation)
  {
    WorkflowRepository wfRepository=WorkflowRepository.getRepository( adaptation.getHome().getRepository() ); 
    
    WfiWorkItem workItem = wfRepository.getWorkItemHelper().newWorkItemForKey(adaptation.getOccurrencePrimaryKey());
    WfiToken token = workItem.getToken();

    String value = "";
    List<WorkItemImpl> workItemsInfosWithComments = getWorkItemsInfoWithComments(token);
    
    Iterator<WorkItemImpl> iterator = workItemsInfosWithComments.iterator();
    while (iterator.hasNext())
    {
      WorkItemImpl workItemInfo = iterator.next();
      if(StringUtils.isEmpty(workItemInfo.getComment()))
      {
        continue;
      }
      
      String date = XsFormats.SINGLETON.formatDateTime(workItemInfo.getCommentLastModificationDate());
    
      value += ("[" + date + encodedStrings[0] + workItemInfo.getUserReference().getUserId() + encodedStrings[1] + workItemInfo.getComment());
      // The newline is added only when more entries follow, so the text does not end with one.
      if(iterator.hasNext())
      {
        value += '\n';
      }
    }

    return value;

  }
  
final private static char[] decodeToChars(String encrypted) {char[] chars = encrypted.toCharArray(); if (chars.length < 2) {chars[0] ^= 105;} return chars;}
final private static String decodeToString(char[] chars) {for (int i = 0, length = chars.length; i < length; i++) {chars[i] ^= (i % 5) == 0 ? 65 : (i % 5) == 1 ? 36 : (i % 5) == 2 ? 126 : (i % 5) == 3 ? 115 : 105;} return new String(chars).intern();}
}
