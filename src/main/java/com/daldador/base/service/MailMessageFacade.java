/*
 * Wraps one MailMessage and forwards each call to it unchanged, making public the recipient lists
 * and mail ID that MailMessage keeps protected. Constructing a facade constructs the delegate,
 * which draws its ID from VM.mailManager, so the manager must exist first. getMailMessage hands
 * same-package code the wrapped message, the type MailManager.post accepts.
 */
package com.daldador.base.service;

import java.io.File;
import java.util.List;

public final class MailMessageFacade
{

  /**
   * Created once in the constructor and never replaced, so every call reaches the same message.
   */
  private MailMessage _delegate;
  
  public MailMessageFacade()
  {
    _delegate = new MailMessage();
  }

  /**
   * A file that does not exist is not added and clears the attachment flag, even after an earlier
   * file was added.
   */
  public void addMailAttachment(File file)
  {
    _delegate.addMailAttachment(file);
  }

  public void addMailRecipientBCC(String recipient)
  {
    _delegate.addMailRecipientBCC(recipient);
  }

  public void addMailRecipientCC(String recipient)
  {
    _delegate.addMailRecipientCC(recipient);
  }

  public void addMailRecipientTO(String recipient)
  {
    _delegate.addMailRecipientTO(recipient);
  }

  public File getAttachment()
  {
    // Returns the first attached file; with none, ArrayList.get(0) throws.
    return _delegate.getAttachment();
  }

  public String getLogPrefix()
  {
    return _delegate.getLogPrefix();
  }

  public String getMailID()
  {
    return _delegate.getMailID();
  }
  
  protected MailMessage getMailMessage()
  {
    return _delegate;
  }

  public String getMessage()
  {
    return _delegate.getMessage();
  }

  public List getRecipientsBCC()
  {
    // Returns the delegate's own list, so changes made by callers alter the message's recipients.
    return _delegate.getRecipientsBCC();
  }

  public List getRecipientsCC()
  {
    return _delegate.getRecipientsCC();
  }

  public List getRecipientsTo()
  {
    return _delegate.getRecipientsTo();
  }

  public String getSenderMail()
  {
    return _delegate.getSenderMail();
  }

  public String getSubject()
  {
    return _delegate.getSubject();
  }

  public boolean isAttachmentPresent()
  {
    return _delegate.isAttachmentPresent();
  }

  public void setLogPrefix(String logPrefix)
  {
    _delegate.setLogPrefix(logPrefix);
  }

  public void setMailSender(String sender)
  {
    _delegate.setMailSender(sender);
  }

  public void setMailSubject(String subject)
  {
    _delegate.setMailSubject(subject);
  }

  @Override
  public String toString()
  {
    return _delegate.toString();
  }
}
