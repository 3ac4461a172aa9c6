/*
 * Serves a user task while one of its work items completes: it reports how the task's work items
 * stand and can close the whole task. At construction it loads the work items that share the
 * completed item's node and token and keeps a summary in currentResult. The count methods and
 * checkAllWorkItemMatchStrategy read that snapshot, not later changes. completeUserTask deletes
 * those items, mails a deletion notice for each live one, mails a completion notice to all
 * collected recipients and then advances the token past the node. The strategy comes from the
 * task's termination settings, with a default when none is named.
 */
package com.valbenia.workflow.impl.execution;

import com.daldador.base.misc.StringUtils;
import com.daldador.boot.VM;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.instance.Repository;
import com.valbenia.persistence.MdpRecordAccessException;
import com.valbenia.service.OperationException;
import com.valbenia.service.Profile;
import com.valbenia.service.Role;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;
import com.valbenia.workflow.UserTask;
import com.valbenia.workflow.UserTaskResult;
import com.valbenia.workflow.UserTaskWorkItemCompletionContext;
import com.valbenia.workflow.WfiQueueExecutionContext;
import com.valbenia.workflow.WorkflowError;
import com.valbenia.workflow.impl.WorkflowContextImpl;
import com.valbenia.workflow.impl.configuration.MailSpecHelper;
import com.valbenia.workflow.impl.definition.WfbOfferPolicy;
import com.valbenia.workflow.impl.definition.WfbUserTask;
import com.valbenia.workflow.impl.definition.WfbUserTaskTermination;
import com.valbenia.workflow.impl.definition.WfsPLink;
import com.valbenia.workflow.impl.definition.WfsPNode;

import java.util.Iterator;
import java.util.List;

public final class UserTaskWorkItemCompletionContextImpl
  extends WorkflowContextImpl
  implements UserTaskWorkItemCompletionContext
{
  private final WfbUserTask userTask;
  private final WfiHelper helper;
  private final Session session;
  private final WfiWorkItem workItem;
  private final WfiQueueExecutionContext queueContext;
  /**
   * Snapshot of the node's work items taken once. The count methods read it instead of reloading.
   */
  private final UserTaskResult currentResult;
  private static String[] strings = { decode(prepareChars("")), decode(prepareChars("")),
    decode(prepareChars("")),
    decode(prepareChars("")),
    decode(prepareChars("")),
    decode(prepareChars("")),
    decode(prepareChars("")),
    decode(prepareChars("")), decode(prepareChars("")),
    decode(prepareChars("")),
    decode(prepareChars("")), decode(prepareChars("")),
    decode(prepareChars("")) };
  
  public UserTaskWorkItemCompletionContextImpl(WfbUserTask userTask, WfiHelper helper, Repository repository, Session session, WfiProcessInstance processInstance, WfiWorkItem workItem, WfiQueueExecutionContext queueContext)
  {
    this.queueContext = queueContext;
    this.userTask = userTask;
    this.helper = helper;
    this.processInstance = processInstance;
    this.repository = repository;
    this.session = session;
    this.workItem = workItem;
    // Must stay last: findWorkItems reads helper and workItem, which would still be null if this
    // ran before they were assigned.
    currentResult = getCurrentUserTaskResult();
  }
  








  public Session getSession()
  {
    return session;
  }
  
  public WfiToken getToken()
  {
    return workItem.getToken();
  }
  
  /**
   * A record access failure is rethrown unchecked, so findWorkItems and completeUserTask see a
   * RuntimeException.
   */
  public WfsPNode getNode()
  {
    try
    {
      return workItem.getPNode();
    }
    catch (MdpRecordAccessException e) {
      throw new RuntimeException(e);
    }
  }
  








  /**
   * Filters on the node's key and the token's key through the two path expressions, joined by
   * string constants, so only work items of this node on this token are returned.
   */
  private List findWorkItems()
  {
    return helper.getWorkItemHelper().loadWorkItems(
      WfiPaths._Execution_WorkItem._Pnode
      .format() + strings[1] + getNode().getPrimaryKey().format() + "" + strings[0] + WfiPaths._Execution_WorkItem._Token
      .format() + strings[1] + getToken().getPrimaryKey().format() + "");
  }
  





  public final void completeUserTask()
    throws OperationException
  {
    // The publication flag is read once, so the whole loop and the recipient rule below use one
    // value.
    boolean flowFlag = WfiProcessPublication.flowFlag;
    WfiToken token = getToken();
    String tokenId = token.getPrimaryKey().format();
    String nodeId = String.valueOf(getNode().getIdInProcess());
    


    // Debug lines are built only when workflow debug logging is on. They frame each step with the
    // token and node ids.
    if (VM.log.workflowIsDebug()) {
      VM.log.workflowDebug(strings[10] + tokenId + strings[8] + nodeId + strings[9]);
    }
    




    List list = findWorkItems();
    // One helper collects the recipients of every item for the single completion mail sent after
    // the loop.
    MailSpecHelper mailSpecHelper = new MailSpecHelper(repository, token);
    Iterator iterator = list.iterator();
    while (iterator.hasNext())
    {
      WfiWorkItem wfiWorkItem = (WfiWorkItem)iterator.next();

      // An offered item contributes its role's users. Its allocated user is added only when the
      // item is not offered, or when flowFlag is set. Example: with flowFlag false, an offered
      // item that also has an allocated user adds only the role.
      recipients:
      {
        if (wfiWorkItem.getState().isOffered()) {
          Role role = wfiWorkItem.getOfferedTo();
          if (role != null)
            mailSpecHelper.addUsersToRecipients(role);
          if (!flowFlag) break recipients;
        }
        UserReference userReference = wfiWorkItem.getAllocatedTo();
        if (userReference != null) {
          mailSpecHelper.addUsersToRecipients(userReference);
        }
      }
      
      helper.getWorkItemManager().deleteWorkItem(wfiWorkItem);
      // Only allocated, offered or started items get a deletion mail; items in any other state are
      // removed silently.
      if ((wfiWorkItem.getState().isAllocated()) || (wfiWorkItem.getState().isOffered()) || (wfiWorkItem.getState().isStarted())) {
        sendWorkItemDeletedMail(wfiWorkItem);
      }
      // With flowFlag set, only the first loaded item is processed before leaving the loop.
      if (flowFlag) {
        break;
      }
    }
    if (VM.log.workflowIsDebug()) {
      VM.log.workflowDebug(strings[10] + tokenId + strings[8] + nodeId + strings[11]);
    }
    







    // The completion mail goes out before the token leaves the node through the state machine.
    sendCompletionMail(mailSpecHelper);
    helper.getWfiProcessInstanceStateMachine().advanceToken(processInstance, token, getNode(), true, WfsPLink.Role.OTHER
      .format(), queueContext);
    if (VM.log.workflowIsDebug()) {
      VM.log.workflowDebug(strings[10] + tokenId + strings[8] + nodeId + strings[7]);
    }
    
    return;
  }
  






  /**
   * Returns silently unless the task has an offer policy, that policy names a non-empty template,
   * and at least one recipient was collected.
   */
  private void sendCompletionMail(MailSpecHelper mailSpecHelper)
    throws OperationException
  {
    WfbOfferPolicy wfbOfferPolicy = userTask.getOfferPolicy();
    
    if (wfbOfferPolicy == null) {
      return;
    }
    
    String notificationMail = wfbOfferPolicy.getUserTaskCompleteNotificationMail();
    if (StringUtils.isEmpty(notificationMail)) {
      return;
    }
    
    if (mailSpecHelper.getUsers().isEmpty()) {
      return;
    }
    
    mailSpecHelper.setTemplateMailId(notificationMail);
    mailSpecHelper.setProfileCC(wfbOfferPolicy.getProfileMailCC());
    mailSpecHelper.sendMailforUsers();
  }
  








  /**
   * Mails one removed item's recipients using the node's deleted-item template. A missing token
   * returns silently and a missing or empty template logs a warning. A record access failure is
   * logged as a workflow error rather than thrown, so completeUserTask goes on.
   */
  private void sendWorkItemDeletedMail(WfiWorkItem wfiWorkItem)
    throws OperationException
  {
    try
    {
      WfiToken wfiToken = wfiWorkItem.getToken();
      if (wfiToken == null) {
        return;
      }
      
      String notificationMail = wfiWorkItem.getPNode().getUserTask().getOfferPolicy().getWorkItemDeletedNotificationMail();
      
      if ((notificationMail == null) || (notificationMail.length() == 0)) {
        VM.log.workflowWarn(strings[6] + wfiWorkItem.toString() + strings[5]);
        return;
      }
      
      Profile profile = wfiWorkItem.getPNode().getUserTask().getOfferPolicy().getProfileMailCC();
      

      MailSpecHelper mailSpecHelper = new MailSpecHelper(repository, wfiToken);
      
      // Same recipient rule as in completeUserTask, but each call gets its own helper, so each
      // notice reaches only that item's recipients.
      recipients:
      {
        if (wfiWorkItem.getState().isOffered()) {
          Role role = wfiWorkItem.getOfferedTo();
          if (role != null)
            mailSpecHelper.addUsersToRecipients(role);
          if (!WfiProcessPublication.flowFlag) break recipients;
        }
        UserReference userReference = wfiWorkItem.getAllocatedTo();
        if (userReference != null) {
          mailSpecHelper.addUsersToRecipients(userReference);
        }
      }
      
      if (mailSpecHelper.getUsers().isEmpty()) {
        return;
      }
      mailSpecHelper.setProfileCC(profile);
      mailSpecHelper.setTemplateMailId(notificationMail);
      mailSpecHelper.setWorkItemForContext(wfiWorkItem);
      mailSpecHelper.sendMailforUsers();
    }
    catch (MdpRecordAccessException e)
    {
      new WorkflowError(WorkflowErrorMessages.get_Ebx_DataAccess_Read(wfiWorkItem.getPrimaryKey(), strings[3]), strings[4], e).log();
    }
  }
  






  /**
   * The token and node ids serve only the debug line. A task with no termination settings or no
   * strategy name gets the default strategy; otherwise the name is parsed.
   */
  public UserTask.CompletionStrategy getCompletionStrategyProperty()
  {
    WfiToken token = getToken();
    String tokenId = token.getPrimaryKey().format();
    String nodeId = String.valueOf(getNode().getIdInProcess());
    
    String strategyName = null;
    
    WfbUserTaskTermination wfbUserTaskTermination = userTask.getTermination();
    if (wfbUserTaskTermination != null) {
      strategyName = wfbUserTaskTermination.getCompletionStrategy();
    }
    if (VM.log.workflowIsDebug()) {
      VM.log.workflowDebug(strings[10] + tokenId + strings[8] + nodeId + strings[12] + strategyName + "");
    }
    if (strategyName == null) {
      return UserTask.CompletionStrategy.getDefaultStrategy();
    }
    return UserTask.CompletionStrategy.parse(strategyName);
  }
  





  /**
   * Tests the snapshot counts against the strategy. With 4 items, all-but-one needs 3 accepted and
   * at-least-half needs 2; with 5 items, 5 / 2 is 2 in integer division, so 2 accepted also
   * passes. With no items, 0 == 0 makes all-accepted and all-completed true. A null strategy
   * throws IllegalStateException, and an unlisted one returns false.
   */
  public final boolean checkAllWorkItemMatchStrategy()
  {
    UserTask.CompletionStrategy completionStrategy = getCompletionStrategyProperty();
    if (completionStrategy == null) {
      throw new IllegalStateException(strings[2]);
    }
    int accepted = currentResult.acceptedWorkItems();
    int rejected = currentResult.rejectedWorkItems();
    int count = currentResult.countWorkItems();
    
    if (completionStrategy == UserTask.CompletionStrategy.ALL_WORK_ITEMS_ACCEPTED) {
      return accepted == count;
    }
    if (completionStrategy == UserTask.CompletionStrategy.ALL_WORK_ITEMS_ACCEPTED_BUT_ONE) {
      return accepted >= count - 1;
    }
    if (completionStrategy == UserTask.CompletionStrategy.ALL_WORK_ITEMS_ACCEPTED_OR_ANY_REJECTED) {
      return (rejected >= 1) || (accepted == count);
    }
    if (completionStrategy == UserTask.CompletionStrategy.ANY_WORK_ITEM_ACCEPTED) {
      return accepted >= 1;
    }
    if (completionStrategy == UserTask.CompletionStrategy.AT_LEAST_HALF_WORK_ITEMS_ACCEPTED) {
      return accepted >= count / 2;
    }
    if (completionStrategy == UserTask.CompletionStrategy.ALL_WORK_ITEMS_COMPLETED) {
      return accepted + rejected == count;
    }
    return false;
  }
  






  /**
   * Reloads the items on every call, unlike the count methods, which use the constructor's
   * snapshot.
   */
  public UserTaskResult getCurrentUserTaskResult()
  {
    return WfiUserTaskResults.fromWorkItems(findWorkItems());
  }
  
  /**
   * Views only the item being completed, not the others found for its node and token.
   */
  public UserTask.WorkItem getCompletedWorkItem()
  {
    return helper.toWorkItemView(workItem, processInstance);
  }
  







  /**
   * Zero when the task has no termination settings.
   */
  public int getRejectionThresholdProperty()
  {
    WfbUserTaskTermination wfbUserTaskTermination = userTask.getTermination();
    if (wfbUserTaskTermination == null) {
      return 0;
    }
    return wfbUserTaskTermination.getRejectionThreshold();
  }
  






  /**
   * This and the three count methods below read the same constructor snapshot, so their numbers
   * stay consistent with each other.
   */
  public int countAcceptedWorkItems()
  {
    return currentResult.acceptedWorkItems();
  }
  





  public int countAllWorkItems()
  {
    return currentResult.countWorkItems();
  }
  





  public int countRejectedWorkItems()
  {
    return currentResult.rejectedWorkItems();
  }
  





  public int countStartedWorkItems()
  {
    return currentResult.startedWorkItems();
  }
  
  // Decoding of the class's encoded string constants
  private static char[] prepareChars(String s)
  {
    // Arrays shorter than two characters first get their first character XORed with a fixed value.
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x6f;
    }
    return chars;
  }
  
  /**
   * Uses the same positional XOR as the creation context, but with five keys of its own.
   */
  private static String decode(char[] chars)
  {
    for (int index = 0; index < chars.length; index++) {
      int key;
      switch (index % 5) {
        case 0:
          key = 95;
          break;
        case 1:
          key = 115;
          break;
        case 2:
          key = 31;
          break;
        case 3:
          key = 88;
          break;
        default:
          key = 111;
          break;
      }
      chars[index] = (char) (chars[index] ^ key);
    }
    return new String(chars).intern();
  }
}
