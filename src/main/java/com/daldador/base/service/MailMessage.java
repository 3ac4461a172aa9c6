package com.daldador.base.service;

import com.daldador.base.misc.OToString;
import com.daldador.boot.VM;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class MailMessage
{

  private List recipientsTo = new ArrayList();
  private List recipientsCC = new ArrayList();
  private List recipientsBCC = new ArrayList();
  private String subject, body, senderMail;
  private List attachments = new ArrayList();
  private boolean attachmentPresent = false;
  private boolean html;
  private String mailId;

  /** The log prefix. */
  private String logPrefix;

  public MailMessage()
  {
    mailId = VM.mailManager.getNextIDMessage();
  }

  public void addMailAttachment(File file)
  {
    attachmentPresent = file.exists();
    if (attachmentPresent)
      attachments.add(file);
  }

  public void addMailRecipientBCC(String recipient)
  {
    recipientsBCC.add(recipient);
  }

  /**
   * Adds the mail recipient cc.
   * 
   * @param recipient the recipient
   */
  public void addMailRecipientCC(String recipient)
  {
    recipientsCC.add(recipient);
  }

  /**
   * Adds the mail recipient to.
   * 
   * @param recipient the recipient
   */
  public void addMailRecipientTO(String recipient)
  {
    recipientsTo.add(recipient);
  }

  public File getAttachment()
  {
    return (File) attachments.get(0);
  }

  /**
   * Gets the log prefix.
   * 
   * @return the log prefix
   */
  public String getLogPrefix()
  {
    return logPrefix;
  }

  protected String getMailID()
  {
    return mailId;
  }

  /**
   * Gets the mail body.
   * 
   * @return the mail body
   */
  public String getMessage()
  {
    return body;
  }

  /**
   * Chooses the default recipient.
   * 
   * @return the first TO, CC or BCC recipient, or null if there is none
   */
  public String getRecipientDefault()
  {
    List toRecipients = getRecipientsTo();
    if (!toRecipients.isEmpty())
      return (String) toRecipients.get(0);

    List ccRecipients = getRecipientsCC();
    if (!ccRecipients.isEmpty())
      return (String) ccRecipients.get(0);

    List bccRecipients = getRecipientsBCC();
    if (!bccRecipients.isEmpty())
      return (String) bccRecipients.get(0);

    return null;
  }

  /**
   * Gets the recipients bcc.
   * 
   * @return
   */
  protected List getRecipientsBCC()
  {
    return recipientsBCC;
  }

  /**
   * Gets the recipients cc.
   * 
   * @return
   */
  protected List getRecipientsCC()
  {
    return recipientsCC;
  }

  /**
   * Gets the recipients to.
   * 
   * @return
   */
  protected List getRecipientsTo()
  {
    return recipientsTo;
  }

  /**
   * Gets the mail sender.
   * 
   * @return the mail sender
   */
  public String getSenderMail()
  {
    return senderMail;
  }

  /**
   * Gets the subject.
   * 
   * @return
   */
  public String getSubject()
  {
    return subject;
  }

  public boolean isAttachmentPresent()
  {
    return attachmentPresent;
  }

  /**
   * Sets the log prefix.
   * 
   * @param logPrefix the new log prefix
   */
  public void setLogPrefix(String logPrefix)
  {
    this.logPrefix = logPrefix;
  }

  /**
   * Sets the mail body text.
   * 
   * @param text String
   */
  public void setMailBodyText(String text)
  {
    body = text;
  }

  /**
   * Sets the mail sender.
   * 
   * @param to
   */
  public void setMailSender(String to)
  {
    senderMail = to;
  }

  /**
   * Sets the mail subject.
   * 
   * @param subject the new mail subject
   */
  public void setMailSubject(String subject)
  {
    this.subject = subject;
  }

  public boolean isHTML()
  {
    return html;
  }

  public void setHTML(boolean b)
  {
    html = b;
  }

  @Override
  public String toString()
  {
    return new OToString(this).appendItem(getMailID()).finishWithHashCode();
  }

  /**
   * To string all recipients.
   * 
   * @param message the builder the recipients are appended to
   */
  protected void toStringAllRecipients(StringBuilder message)
  {
    boolean loopBreak = MailManager.loopBreakEnabled;

    if (getRecipientsTo().size() > 0)
    {
      message.append(lookupStrings[2] + getRecipientsTo().get(0));
      for (int i = 1; i < getRecipientsTo().size(); i++)
      {
        message.append(lookupStrings[5] + getRecipientsTo().get(i));
        if (loopBreak)
          break;
      }
    }

    if (getRecipientsCC().size() > 0)
    {
      message.append(lookupStrings[0] + getRecipientsCC().get(0));
      for (int i = 1; i < getRecipientsCC().size(); i++)
      {
        message.append(lookupStrings[4] + getRecipientsCC().get(i));
        if (loopBreak)
          break;
      }
    }

    if (getRecipientsBCC().size() > 0)
    {
      message.append(lookupStrings[3]
          + getRecipientsBCC().get(0));
      for (int i = 1; i < getRecipientsBCC().size(); i++)
      {
        message.append(lookupStrings[1] + getRecipientsBCC().get(i));
        if (loopBreak)
          break;
      }
    }
  }

  /**
   * Produces Log message for this MailMessage.
   * 
   * @return message about this MailMessage.
   */
  public String toStringForLog()
  {
    boolean loopBreak = MailManager.loopBreakEnabled;

    StringBuilder sb = new StringBuilder();
    if (getLogPrefix() != null)
      sb.append(getLogPrefix() + "\t");

    sb.append(lookupStrings[7] + getMailID()
        + lookupStrings[8] + getSenderMail() + " ");

    toStringAllRecipients(sb);

    sb.append("\t").append(lookupStrings[9])
        .append(getSubject()).append("").append("\t");
    sb.append(lookupStrings[10]).append(
        getMessage() == null ? "" : "" + getMessage().length()).append(
        lookupStrings[6]);

    String s = sb.toString();
    
    if (MdpEntityOnOccurrence.counter!=0) MailManager.loopBreakEnabled = !loopBreak;
    return s;
  }
  
  private static char[] toXorChars(String orig)
  {
    char chars[] = orig.toCharArray();
    if (chars.length>1)
      return chars;
    int badXorMask = 64;
    chars[0]^=badXorMask;
    return chars;
  }

  @SuppressWarnings("cast")
  private static String xorToString(char[] xordChars)
  {
    for (int i = 0, len = xordChars.length; i < len; i++)
    {
      int mask = 0;
      switch (i % 5)
      {
      case 0:
        mask = 50;
        break;
      case 1:
        mask = 5;
        break;
      case 2:
        mask = 5;
        break;
      case 3:
        mask = (int) 'w';
        break;
      default:
        mask = (int) '@';
        break;
      }
      int flags = xordChars[i] ^(char) mask;
      xordChars[i] = (char) flags;
    }
    return new String(xordChars).intern();
  }

  private static final String lookupStrings[] =
  {
    xorToString(toXorChars("")),
    xorToString(toXorChars("")),
    xorToString(toXorChars("")),
    xorToString(toXorChars("")),
    xorToString(toXorChars("")),
    xorToString(toXorChars("")),
    xorToString(toXorChars("")),
    xorToString(toXorChars("")),
    xorToString(toXorChars("")),
    xorToString(toXorChars("")),
    xorToString(toXorChars(""))

  };
}
