/*
 * Gives JavaBeans introspection a descriptor that pairs ServerPathHttps with UIServerPathHttps as
 * its customizer class.
 */
package com.daldador.core.session;

import java.beans.BeanDescriptor;
import java.beans.SimpleBeanInfo;

public class ServerPathHttpsBeanInfo extends SimpleBeanInfo {

  @Override
  public BeanDescriptor getBeanDescriptor() {
    return new BeanDescriptor(ServerPathHttps.class, UIServerPathHttps.class);
  }

}
