/*
 * Declares the context handed to a form submit action. It reports and sets whether the form
 * closes, and records a redirect to a service. The redirect can be given by key alone, by record,
 * schema node and default key, or by AdaptationHome and key. It also exposes the redirect state,
 * the service key and the record.
 */
package com.valbenia.ui.form;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.UISessionContext;

public interface FormSubmitActionContext extends UISessionContext 
{

  public boolean isClosingForm();
  
  public void setFormToClose(boolean b);

  public void setRedirectToService(ServiceKey sk);
  
  public void setRedirectToService(Adaptation adaptation, SchemaNode nodeToService, ServiceKey defaultServiceKey);

  public void setRedirectToService(AdaptationHome adaptationHome, ServiceKey serviceKey);
  
  
  public boolean isRedirectingToAService();
  
  public ServiceKey getServiceKeyToRedirect();
  
  public Adaptation getRecord();

}
