/*
 * Writes a value into an object by invoking a reflected setter, leaving the call itself to
 * subclasses through basicExecuteWrite. executeWrite wraps every failure of that call in a
 * BasicAccessException, and it keeps exceptions thrown by the setter apart from failures of the
 * reflective call.
 */
package com.daldador.base.schema.path;

import com.daldador.base.misc.OToString;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Accessor that writes a JavaBean property through its setter method.
 */
public abstract class JavaBeanWriteAccessor extends WriteAccessor
{
  /**
   * The setter invoked on the target. It also appears in toString and in the error built for
   * failures that are not invocation failures.
   */
  protected final Method method;

  public JavaBeanWriteAccessor(Method method)
  {
    this.method = method;
  }

  @Override
  public void executeWrite(Object value,
                           Object in)
  {
    try
    {
      basicExecuteWrite(value,
                        in);
    }
    catch (InvocationTargetException e)
    {
      // The setter's own exception is unwrapped from the InvocationTargetException. This catch
      // must stay before the Throwable catch, which would otherwise take it.
      throw BasicAccessException.writeInvocationError(value,
                                                      in,
                                                      e.getTargetException());
    }
    catch (Throwable e)
    {
      // Any other failure, such as an access or argument type failure, is reported together with
      // the method.
      throw BasicAccessException.writeError(value,
                                            in,
                                            method,
                                            e);
    }
  }

  public abstract void basicExecuteWrite(Object value,
                                         Object in)
    throws IllegalAccessException,
           InvocationTargetException,
           InternalError,
           IllegalArgumentException;

  @Override
  public String toString()
  {
    return new OToString(this).appendItem(method).finish();
  }

}
