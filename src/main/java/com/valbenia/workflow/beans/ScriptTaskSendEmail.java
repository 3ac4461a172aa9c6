package com.valbenia.workflow.beans;

import com.daldador.base.misc.StringUtils;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.i18n.module.BuiltInMessages;
import com.valbenia.service.OperationException;
import com.valbenia.service.Profile;
import com.valbenia.workflow.ScriptTaskBeanContext;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.configuration.MailSpecHelper;

/**
 *
 * <h2>UI Bean - Script Task : sends an email to the specified user(s) using a built-in defined mail model.</h2>
 *
 *<table>
 *<tr><td><b>Properties</b></td><td><b>Mandatory</b></td><td><b>Comment</b></td></tr>
 *<tr><td><i>emailRecipient</i></td><td>yes</td><td>The target mail recipient of the email, or JBPM Variable</td></tr>
 *<tr><td><i>emailRecipientCC</i></td><td>no</td><td>The CC recipient of the email, or JBPM Variable.</td></tr>
 *<tr><td><i>NotificationMessageId</i></td><td>yes</td><td>The identifier of the an existing mail model</td></tr>
 *</table>
 */
public final class ScriptTaskSendEmail extends ScriptTaskBuiltIn
{
  /**
   * These values are parsed as profiles, not as raw email addresses.
   */
  private String emailRecipient; // Profile
  private String emailRecipientCC; // Profile
  private Integer notificationMessageId; // Unique identifier of a predefined notification message.

  /**
  * Get the target mail recipient of the email.
  * @return the target mail recipient of the email.
  */
  public String getEmailRecipient()
  {
    return this.emailRecipient;
  }

  /**
  * Set the target mail recipient of the email.
  *
  * @param emailRecipient the target mail recipient of the email.
  */
  public void setEmailRecipient(String emailRecipient)
  {
    this.emailRecipient = emailRecipient;
  }

  /**
   * Get the CC recipient of the email.
   *
   * @return the CC recipient of the email.
   */
  public String getEmailRecipientCC()
  {
    return this.emailRecipientCC;
  }

  /**
   * Set the CC recipient of the email.
   *
   * @param emailRecipientCC the CC recipient of the email.
   */
  public void setEmailRecipientCC(String emailRecipientCC)
  {
    this.emailRecipientCC = emailRecipientCC;
  }

  /**
   * Get the identifier of the built-in notification model.
   * @return the identifier of the built-in notification model.
   */
  public Integer getNotificationMessageId()
  {
    return this.notificationMessageId;
  }

  /**
   * Set the identifier of the built-in notification model.
   *
   * @param notificationMessageId the identifier of the built-in notification model.
   */
  public void setNotificationMessageId(Integer notificationMessageId)
  {
    this.notificationMessageId = notificationMessageId;
  }

  @Override
  protected void runScript(ScriptTaskBeanContext wfiContext) throws OperationException
  {
    MailSpecHelper mailSpecHelper = new MailSpecHelper( wfiContext.getRepository(),WorkflowRepository.getRepository(wfiContext.getRepository()).getProcessInstanceHelper().newProcessInstanceForKey(wfiContext.getProcessInstanceKey()));
    mailSpecHelper.addUsersToRecipients(this.getRecipientProfile());
    // The id is converted with toString. Validation has already rejected a null id, which would
    // otherwise throw here.
    mailSpecHelper.setTemplateMailId(this.notificationMessageId.toString());
    // A null CC profile, meaning no CC was given, is passed through as is.
    mailSpecHelper.setProfileCC(this.getCCProfile());
    mailSpecHelper.sendMailforUsers();

  }

  // ====================================================
  // Parameters Validation
  // ====================================================
  @Override
  protected void validateParameters(ScriptTaskBeanContext wfiContext) throws OperationException
  {

    // 1- Profile is not empty
    if (StringUtils.isEmpty(this.emailRecipient))
    {
      throw OperationException.createError(WorkflowErrorMessages.get_Workflow_ScriptTask_Param_Required(BuiltInMessages.get_Library_Script_SendEmail_Properties_EmailRecipient_Label()));
    }
    // 2- Message Spec is not empty
    if (this.notificationMessageId == null)
    {
      throw OperationException.createError(WorkflowErrorMessages.get_Workflow_ScriptTask_Param_Required(BuiltInMessages.get_Library_Script_SendEmail_Properties_NotificationMessageId_Label()));
    }
    // 3- Profiles are valid
    try
    {
      // Each profile is parsed only to surface an IllegalArgumentException, which is reported
      // together with the offending raw value.
      getRecipientProfile();
    } catch (IllegalArgumentException iax)
    {
      throw OperationException.createError(WorkflowErrorMessages.get_Workflow_ScriptTask_ProfileNotValid(this.emailRecipient));
    }
    try
    {
      getCCProfile();
    } catch (IllegalArgumentException iax)
    {
      throw OperationException.createError(WorkflowErrorMessages.get_Workflow_ScriptTask_ProfileNotValid(this.emailRecipientCC));
    }
  }

  // ====================================================
  // Private Helpers
  // ====================================================

  private Profile getCCProfile()
  {
    // CC is optional. An empty value yields null rather than a default profile.
    if (StringUtils.isEmpty(this.emailRecipientCC))
    {
      return null;
    }
    Profile validProfile = Profile.parse(this.emailRecipientCC);
    return validProfile;
  }

  private Profile getRecipientProfile()
  {
    // Returns null on empty input, but validation has already required a recipient, so run time
    // always parses a value.
    if (StringUtils.isEmpty(this.emailRecipient))
    {
      return null;
    }
    Profile validProfile = Profile.parse(this.emailRecipient);
    return validProfile;
  }

}
