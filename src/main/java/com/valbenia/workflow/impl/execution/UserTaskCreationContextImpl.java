/*
 * Creates the work items of a user task and can mail their recipients. Each createWorkItem call
 * evaluates the task action's input against this context and has the work item manager store an
 * item numbered by the running workItemCount. It then checks the offered role and allocated user
 * against the directory; a failed check logs a workflow error and rejects the stored item instead
 * of aborting the call. The item is wrapped in a public WorkItemImpl, and a notification is sent
 * only if the spec names a template and at least one recipient is found. The offer-policy getters
 * return the task definition's mail and profile settings, or null when the task has no offer
 * policy.
 */
package com.valbenia.workflow.impl.execution;

import com.daldador.adaptation.UowErrorWithUserMessage;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.instance.Repository;
import com.valbenia.persistence.MdpRecordAccessException;
import com.valbenia.service.OperationException;
import com.valbenia.service.Profile;
import com.valbenia.service.Role;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;
import com.valbenia.service.directory.DirectoryHandler;
import com.valbenia.workflow.CreationWorkItemSpec;
import com.valbenia.workflow.ProcessDefinitionKey;
import com.valbenia.workflow.WfiQueueExecutionContext;
import com.valbenia.workflow.UserTask;
import com.valbenia.workflow.UserTaskCreationContext;
import com.valbenia.workflow.WorkflowDisplayPolicy;
import com.valbenia.workflow.WorkflowError;
import com.valbenia.workflow.WorkflowLanguageContext;
import com.valbenia.workflow.impl.WorkItemImpl;
import com.valbenia.workflow.impl.WorkflowContextImpl;
import com.valbenia.workflow.impl.configuration.MailSpecHelper;
import com.valbenia.workflow.impl.definition.WfbComponentInvocation;
import com.valbenia.workflow.impl.definition.WfbOfferPolicy;
import com.valbenia.workflow.impl.definition.WfbUserTask;
import com.valbenia.workflow.impl.definition.WfsPNode;

import java.util.List;

public final class UserTaskCreationContextImpl
  extends WorkflowContextImpl
  implements UserTaskCreationContext
{
  private final WfbUserTask userTask;
  private final WfiHelper helper;
  private final Session session;
  private final String pNodeId;
  private final WfiToken token;
  private final ProcessDefinitionKey processDefinitionKey;
  private final WfiQueueExecutionContext queueContext;
  
  /**
   * Number handed to the manager for each item created through this context. It starts at 0 and is
   * raised only after the public view is built, so the first item and its view both get 0, the
   * second 1, and so on.
   */
  private int workItemCount;
  
  /**
   * Class whose name starts the null-argument message. createWorkItem loads it through loadClass
   * on first use and then keeps reusing it.
   */
  static Class nullArgumentClass;
  /**
   * Message fragments read by createWorkItem for the null-argument message, the workflow error and
   * the rejection. They are built once, when the class is initialised.
   */
  private static String[] strings = { decode(prepareChars("")),
    decode(prepareChars("")),
    decode(prepareChars("")), decode(prepareChars("")) };
  
  /**
   * The processInstance and repository arguments go into inherited fields. buildWorkItemImpl reads
   * processInstance, while the mail helper and DirectoryHandler read repository.
   */
  public UserTaskCreationContextImpl(WfbUserTask userTask, WfiHelper helper, Repository repository, Session session, WfiProcessInstance processInstance, ProcessDefinitionKey processDefinitionKey, String pNodeId, WfiToken token, WfiQueueExecutionContext queueContext)
  {
    this.queueContext = queueContext;
    this.userTask = userTask;
    this.helper = helper;
    this.processDefinitionKey = processDefinitionKey;
    this.processInstance = processInstance;
    this.repository = repository;
    this.session = session;
    this.pNodeId = pNodeId;
    this.token = token;
  }
  







  public Session getSession()
  {
    return session;
  }
  
  public ProcessDefinitionKey getProcessDefinitionKey()
  {
    return processDefinitionKey;
  }
  
  public String getPNodeId()
  {
    return pNodeId;
  }










  public final UserTask.WorkItem createWorkItem(CreationWorkItemSpec creationWorkItemSpec)
    throws OperationException
  {
    // A null spec is refused before anything is stored or evaluated.
    if (creationWorkItemSpec == null)
    {
      String message = (nullArgumentClass == null ? (nullArgumentClass = loadClass(strings[0])) : nullArgumentClass).getName() + strings[2];
      throw new IllegalArgumentException(message);
    }
    

    // The input is evaluated against this context only when the task has an action and that action
    // has an input. Otherwise the new invocation carries a null input.
    WfbComponentInvocation action = userTask.getAction();
    WfbComponentInvocation componentInvocation = new WfbComponentInvocation();
    componentInvocation.setInput((action != null) && (action.getInput() != null) ? action.getInput().evaluateInContext(new WorkflowLanguageContext(this)) : null);
    








    WorkItemManager workItemManager = helper.getWorkItemManager();
    

    // The item is stored before its recipients are validated, so a bad role or user leaves a
    // rejected item behind rather than no item. The token key ties the item to the current
    // execution path.
    WfiWorkItem wfiWorkItem = workItemManager.createWorkItem(getProcessDefinitionKey(), getPNodeId(), token.getPrimaryKey().format(), workItemCount, creationWorkItemSpec, componentInvocation);
    try {
      validateRecipients(creationWorkItemSpec, wfiWorkItem, session);
    }
    catch (OperationException operationException) {
      // The error is logged, and the stored item is rejected with the exception's user message. It
      // is then reloaded so that the view built below reflects the rejected state rather than the
      // copy returned at creation.
      WorkflowError workflowError = new WorkflowError(WorkflowErrorMessages.get_Ebx_BusinessError(), strings[1], token, operationException);
      


      workflowError.log();
      workItemManager.rejectWorkItem(wfiWorkItem, ((UowErrorWithUserMessage)operationException).getMessageItem().getMessage(), strings[3], workflowError, null);
      wfiWorkItem = workItemManager.refreshWorkItem(wfiWorkItem, session);
    }
    





    WorkItemImpl publicWorkItem = buildWorkItemImpl(creationWorkItemSpec, wfiWorkItem);
    workItemCount += 1;
    // The item's key becomes the queue's work item key only when the queue's user equals the
    // spec's allocated user. A null queue user never matches.
    if (queueContext.getUser() != null && queueContext.getUser().equals(creationWorkItemSpec.getAllocatedTo()))
      queueContext.setWorkItemKey(publicWorkItem.getWorkItemKey());
    

    String notificationMail = creationWorkItemSpec.getNotificationMail();
    // A spec without a template id sends no mail.
    if (notificationMail == null) {
      return publicWorkItem;
    }
    


    MailSpecHelper mailSpecHelper = new MailSpecHelper(repository, wfiWorkItem.getToken());
    

    UserReference userReference = creationWorkItemSpec.getAllocatedTo();
    // The allocated user is added whenever present. The offered role's users are added when there
    // is no allocated user, or when WfiProcessPublication.flowFlag is set. Example: a spec
    // allocated to one user and offered to a role, with flowFlag false, mails only that user.
    recipients:
    {
      if (userReference != null) {
        mailSpecHelper.addUsersToRecipients(userReference);
        if (!WfiProcessPublication.flowFlag) {
          break recipients;
        }
      }
      






      Role role = creationWorkItemSpec.getOfferedTo();
      if (role != null)
        mailSpecHelper.addUsersToRecipients(role);
    }
    







    // Nothing is sent when no recipient was collected, as for a spec with neither an allocated
    // user nor an offered role.
    if (mailSpecHelper.getUsers().isEmpty()) {
      return publicWorkItem;
    }
    mailSpecHelper.setTemplateMailId(notificationMail);
    mailSpecHelper.setProfileCC(creationWorkItemSpec.getProfileMailCC());
    mailSpecHelper.setWorkItemForContext(wfiWorkItem);
    mailSpecHelper.sendMailforUsers();
    

    return publicWorkItem;
  }






  /**
   * Builds the public view. Predicate and state come from the stored item; allocation, offer and
   * specific label come from the spec; node label and description come from the display policy;
   * the number is the current workItemCount. A record access failure while reading the node is
   * rethrown as an unchecked RuntimeException.
   */
  private WorkItemImpl buildWorkItemImpl(CreationWorkItemSpec creationWorkItemSpec, WfiWorkItem wfiWorkItem)
  {

    WfsPNode wfsPNode;
    try
    {
      wfsPNode = wfiWorkItem.getPNode();
    }
    catch (MdpRecordAccessException e) {
      throw new RuntimeException(e);
    }
    return new WorkItemImpl(
      wfiWorkItem
      .getPredicate(), null, null, wfiWorkItem
      

      .getState(), creationWorkItemSpec
      .getAllocatedTo(), creationWorkItemSpec
      .getOfferedTo(), null, null, 
      
      WorkflowDisplayPolicy.getNodeLabelAsUserMessage(wfiWorkItem.getToken(), wfsPNode, processInstance), 
      WorkflowDisplayPolicy.getNodeDescriptionAsUserMessage(wfiWorkItem.getToken(), wfsPNode, processInstance), workItemCount, creationWorkItemSpec
      
      .getSpecificLabel());
  }
  





  /**
   * When there is no policy, or its list is null or empty, the result is null, so callers never
   * receive an empty list.
   */
  public List getProfiles()
  {
    WfbOfferPolicy wfbOfferPolicy = userTask.getOfferPolicy();
    if ((wfbOfferPolicy != null) && 
      (wfbOfferPolicy.getProfiles() != null) && 
      (!wfbOfferPolicy.getProfiles().isEmpty())) {
      return wfbOfferPolicy.getProfiles();
    }
    return null;
  }
  





  /**
   * Null when the task has no offer policy; otherwise the policy's value, which may itself be
   * null. The two getters below follow the same rule.
   */
  public String getOfferedToNotificationMail()
  {
    WfbOfferPolicy wfbOfferPolicy = userTask.getOfferPolicy();
    if (wfbOfferPolicy == null) {
      return null;
    }
    return wfbOfferPolicy.getOfferedToNotificationMail();
  }
  





  public String getAllocatedToNotificationMail()
  {
    WfbOfferPolicy wfbOfferPolicy = userTask.getOfferPolicy();
    if (wfbOfferPolicy == null) {
      return null;
    }
    return wfbOfferPolicy.getAllocatedToNotificationMail();
  }
  





  public Profile getProfileMailCC()
  {
    WfbOfferPolicy wfbOfferPolicy = userTask.getOfferPolicy();
    if (wfbOfferPolicy == null) {
      return null;
    }
    return wfbOfferPolicy.getProfileMailCC();
  }
  
  /**
   * A role must be defined and have at least one user, and an allocated user must be defined. The
   * first failure is thrown as an OperationException whose message names the role or user. A spec
   * with neither passes unchecked.
   */
  private void validateRecipients(CreationWorkItemSpec creationWorkItemSpec, WfiWorkItem wfiWorkItem, Session session) throws OperationException
  {
    Role role = creationWorkItemSpec.getOfferedTo();
    
    UserReference userReference = creationWorkItemSpec.getAllocatedTo();
    
    DirectoryHandler directoryHandler = DirectoryHandler.getInstance(repository);
    
    if (role != null)
    {
      if (!directoryHandler.isProfileDefined(role)) {
        throw OperationException.createError(WorkflowErrorMessages.get_Workflow_Profile_Deleted(role.format()));
      }
      
      List usersInRole = directoryHandler.getUsersInRole(role);
      if ((usersInRole == null) || (usersInRole.isEmpty())) {
        throw OperationException.createError(WorkflowErrorMessages.get_Workflow_Role_NoUsers(role.format()));
      }
    }
    
    if ((userReference != null) && (!directoryHandler.isUserDefined(userReference))) {
      throw OperationException.createError(WorkflowErrorMessages.get_Workflow_Profile_Deleted(userReference.format()));
    }
  }
  
  /**
   * Wraps ClassNotFoundException as the cause of a NoClassDefFoundError, so callers handle no
   * checked exception.
   */
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
  
  // Decoding of the class's encoded string constants
  private static char[] prepareChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x37;
    }
    return chars;
  }
  
  /**
   * Each character is XORed with one of five keys chosen by its position modulo 5, so the keys
   * repeat along the string. The result is interned.
   */
  private static String decode(char[] chars)
  {
    for (int index = 0; index < chars.length; index++) {
      int key;
      switch (index % 5) {
        case 0:
          key = 21;
          break;
        case 1:
          key = 54;
          break;
        case 2:
          key = 50;
          break;
        case 3:
          key = 32;
          break;
        default:
          key = 55;
          break;
      }
      chars[index] = (char) (chars[index] ^ key);
    }
    return new String(chars).intern();
  }
}
