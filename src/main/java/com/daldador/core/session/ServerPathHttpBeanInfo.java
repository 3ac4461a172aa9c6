/*
 * Supplies the bean descriptor that pairs ServerPathHttp with UIServerPathHttp as its customizer
 * class, so bean tools can find its editor.
 */
package com.daldador.core.session;

import java.beans.BeanDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Bean description for an ServerPathHttp.
 *
 */

public class ServerPathHttpBeanInfo extends SimpleBeanInfo {

  /**
   * @see java.beans.BeanInfo#getBeanDescriptor()
   */
  @Override
public BeanDescriptor getBeanDescriptor() {
    return new BeanDescriptor(ServerPathHttp.class, UIServerPathHttp.class);
  }
}
