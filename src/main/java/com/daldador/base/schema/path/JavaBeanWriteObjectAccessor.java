/*
 * Writes an object-valued property by passing the value as the single argument of the setter.
 */
package com.daldador.base.schema.path;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Accessor that writes an object-valued JavaBean property through its setter method.
 */
public final class JavaBeanWriteObjectAccessor extends JavaBeanWriteAccessor
{
  public JavaBeanWriteObjectAccessor(Method method)
  {
    super(method);
  }

  @Override
  public void basicExecuteWrite(Object value,
                                Object in)
    throws IllegalAccessException,
           InvocationTargetException,
           InternalError,
           IllegalArgumentException
  {
    // If the setter's parameter type cannot accept the value, invoke throws
    // IllegalArgumentException, which executeWrite wraps.
    method.invoke(in,
                  new Object[]
                  { value });
  }

}
