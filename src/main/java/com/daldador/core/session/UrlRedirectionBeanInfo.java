/*
 * Supplies bean introspection with a descriptor that pairs UrlRedirection with UIUrlRedirection as
 * its customizer class.
 */
package com.daldador.core.session;

import java.beans.BeanDescriptor;
import java.beans.SimpleBeanInfo;

public class UrlRedirectionBeanInfo extends SimpleBeanInfo
{
  public BeanDescriptor getBeanDescriptor()
  {
    BeanDescriptor b = new BeanDescriptor(com.daldador.core.session.UrlRedirection.class, com.daldador.core.session.UIUrlRedirection.class);

    return b;
  }
}
