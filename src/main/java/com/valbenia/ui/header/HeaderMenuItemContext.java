/*
 * Context handed to header menu items: besides session and resource-locating behaviour, it builds
 * URLs that select a service identified by a ServiceKey and exposes the repository.
 */
package com.valbenia.ui.header;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.valbenia.instance.Repository;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.UIResourceLocator;
import com.valbenia.ui.UISessionContext;

public abstract interface HeaderMenuItemContext
  extends UISessionContext, UIResourceLocator
{
  /**
   * The overloads add scope step by step (home, then adaptation, then schema node), and a node is
   * only accepted together with an adaptation.
   */
  public abstract String getURLForServiceSelection(ServiceKey serviceKey);
  
  public abstract String getURLForServiceSelection(AdaptationHome home, ServiceKey serviceKey);
  
  public abstract String getURLForServiceSelection(Adaptation adaptation, ServiceKey serviceKey);
  
  public abstract String getURLForServiceSelection(AdaptationHome home, Adaptation adaptation, ServiceKey serviceKey);
  
  public abstract String getURLForServiceSelection(Adaptation adaptation, SchemaNode node, ServiceKey serviceKey);
  
  public abstract String getURLForServiceSelection(AdaptationHome home, Adaptation adaptation, SchemaNode node, ServiceKey serviceKey);
  
  public abstract Repository getRepository();
}
