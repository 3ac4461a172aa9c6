package com.daldador.base.service;

import com.daldador.boot.VM;

/**
 * Email service that sends a given string as the mail body.
 */
public class EmailFromStringService extends EmailAbstractService
{

 public void call_sendMailNow(MailMessageFacade mailContent, String body, OperationContext operationContext)
  {
    mailContent.getMailMessage().setMailBodyText(body);
    mailContent.setLogPrefix(operationContext.getLogPrefix());
    VM.mailManager.post(mailContent.getMailMessage());
  }
 

  public void configure(ServiceConfigurationContext context)
  {
  }

}
