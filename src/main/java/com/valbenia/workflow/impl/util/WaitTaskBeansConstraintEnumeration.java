/*
 * Binds the shared bean enumeration to WaitTaskBean by returning that class from getBeanClass.
 */
package com.valbenia.workflow.impl.util;

import com.valbenia.workflow.WaitTaskBean;

public final class WaitTaskBeansConstraintEnumeration extends BeansConstraintEnumeration
{
   @Override
   public Class getBeanClass()
   {
      return WaitTaskBean.class;
   }
}
