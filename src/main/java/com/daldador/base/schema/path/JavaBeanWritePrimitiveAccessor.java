package com.daldador.base.schema.path;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Accessor that writes a primitive JavaBean property through its setter method.
 * When the new value is null, the value given at construction is written instead.
 */
public final class JavaBeanWritePrimitiveAccessor extends JavaBeanWriteAccessor
{
  private final Object value;

  public JavaBeanWritePrimitiveAccessor(Method method,
                                        Object value)
  {
    super(method);
    this.value = value;
  }

  @Override
  public void basicExecuteWrite(Object newValue,
                                Object in)
    throws IllegalAccessException,
           InvocationTargetException,
           InternalError,
           IllegalArgumentException
  {
    if (newValue == null)
    {
      method.invoke(in,
                    new Object[]
                    { value });
      if (!AbstractPropertyKey.breakLoop)
      {
        return;
      }
    }
    method.invoke(in,
                  new Object[]
                  { newValue });
  }

}
