package com.daldador.base.service;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.repository.OResource;
import com.daldador.base.repository.OResourceInternalUseFacade;
import com.daldador.base.validation.OCompilationError;
import com.daldador.boot.VM;
import com.daldador.core.ui.PaneName;
import com.daldador.core.ui.UIBuilder;

/**
 * Email service whose body is generated from the display of a pane (cf. {@link PaneName}).
 */
public class EmailFromPaneService extends EmailAbstractService
{
  protected PaneName paneToSendName;
  protected OResource _resourceCache;

  /**
   * @param paneName
   *          the pane whose display generates the mail body.
   */
  public EmailFromPaneService(PaneName paneName)
  {
    this.paneToSendName = paneName;
  }

 public void call_sendMailNow(MailMessageFacade mailContent, OperationContext operationContext)
  {
   try{
	  if (!operationContext.basicGetBuilder().isUIBuilder())
		    return;	   
	  
   }catch(EbxRuntimeException ex)
   {
	   throw ex;
   }
    
    UIBuilder bUIP = (UIBuilder)operationContext.basicGetBuilder();
    mailContent.getMailMessage().setMailBodyText(bUIP.generateFromPaneName(this.paneToSendName));
    mailContent.setLogPrefix(operationContext.getLogPrefix());
    VM.mailManager.post(mailContent.getMailMessage());
  }

  /**
   * Resolves the pane to send in the compiler's module and sets it up in the compiler.
   */
  public void configure(ServiceConfigurationContext context)
  {
    try
    {
      this._resourceCache = this.paneToSendName.resolve(context.basicGetCompiler().getModule());
      context.basicGetCompiler().setupResource(this._resourceCache);
    }
    catch (Exception ex)
    {
      throw new EbxRuntimeException(ex);
    }
  }

  /**
   * Declares the pane to send as a used resource.
   * 
   * @throws OCompilationError
   *           If the resource cannot be declared.
   */
  @Override
  public void declareResourcesUsed(OResourceInternalUseFacade facade)
    throws OCompilationError
  {
    facade.useResourceInternal(this.paneToSendName);
  }
}
