/*
 * Wraps one Service instance under its ServiceName and invokes its operations by reflection. At
 * compile time, setupMethodsCache (run from setupServiceContainer) indexes the service's public
 * methods that carry a name prefix, first by short operation name and then by parameter count, and
 * reports bad or clashing signatures to the compiler. At run time, execute resolves the
 * invocation's arguments, picks the method whose parameter count equals the argument count, calls
 * it on the service, and logs either the elapsed time or the failure. If the cache has not been
 * set up, execute reports every operation as undefined.
 */
package com.daldador.base.service;

import com.daldador.base.misc.OToString;
import com.daldador.base.repository.OResourceInternalUseFacade;
import com.daldador.base.text.Severity;
import com.daldador.base.validation.CompilationContext;
import com.daldador.base.validation.OCompilationError;
import com.daldador.boot.VM;
import com.daldador.core.fsm.FSMCompiler;
import com.valbenia.i18n.CompilationMessages;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ServiceContainer
{
  protected final ServiceName name;
  protected final Service service;
  /**
   * Maps a short operation name to a map from parameter count (Integer) to Method, so operations
   * can be overloaded only by arity, not by parameter types.
   */
  protected final Map _methodsCache = new HashMap();

  private static final String[] messages = { xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")) };

  protected ServiceContainer(ServiceName name, Service service)
  {
    this.name = name;
    this.service = service;
  }

  public void configure(ServiceConfigurationContext ctx)
  {
    this.service.configure(ctx);
  }

  public Object execute(OperationInvocation operationInvocation, OperationContext ctx)
    throws InvalidServiceCallException, ServiceInvocationException
  {
    OperationName opName = operationInvocation.getOperationName();
    // The array ends with the context, so its length includes the context and must equal the Java
    // method's parameter count.
    Object[] args = operationInvocation.computeActualArguments(ctx);
    Method method = getJavaMethod(opName, args);

    // Timing covers only the reflective call, not argument resolution or method lookup.
    long millisStart = System.currentTimeMillis();
    Object result;
    try
    {
      result = method.invoke(this.service, args);
    }
    catch (IllegalAccessException e)
    {
      // If reflection refuses access, this is reported as an invalid call rather than as a failure
      // of the service.
      throw new InvalidServiceCallException(messages[1] + this.service + messages[0] + method.getName() + messages[2]);
    }
    catch (InvocationTargetException e)
    {
      // An exception thrown by the service method is unwrapped from InvocationTargetException,
      // logged against the builder, and rethrown as ServiceInvocationException with the original
      // as its cause.
      VM.log.webProcessServiceFailed(opName, e.getTargetException(), ctx.basicGetBuilder());
      throw new ServiceInvocationException(this, method.getName(), e.getTargetException());
    }

    long millisEnd = System.currentTimeMillis();

    VM.log.webProcessServiceInvoked(opName, millisEnd - millisStart, ctx.basicGetBuilder());
    return result;
  }

  /**
   * Two-level lookup. An unknown short name throws; a known name with no overload of args.length
   * parameters throws with the actual argument values listed. For example, if an operation has
   * methods of 2 and 3 parameters, one added argument gives args.length 2 (the argument plus the
   * context) and selects the 2-parameter method.
   */
  protected Method getJavaMethod(OperationName opName, Object[] args)
    throws InvalidServiceCallException
  {
    boolean bool = MailManager.loopBreakEnabled;
    Map perMethodNameCache = (Map)this._methodsCache.get(opName.getShortOperationName());
    try
    {
      if (perMethodNameCache == null)
      {
        throw new InvalidServiceCallException(messages[7] + opName + messages[9] + this.service);
      }
    }
    catch (InvalidServiceCallException ex)
    {
      throw ex;
    }

    // The key is boxed so that it matches the Integer keys stored by setupMethodsCache.
    Method method = (Method)perMethodNameCache.get(new Integer(args.length));
    if (method == null)
    {
      StringBuilder message = new StringBuilder();
      message.append(messages[6]);
      message.append(opName);
      message.append(messages[5]);
      message.append(args.length);
      message.append(messages[8]);
      message.append(this.service.getClass());
      message.append(messages[4]);
      // Each argument value is appended using its toString, with a separator fragment before every
      // value except the first.
      for (int i = 0; i < args.length; i++)
      {
        try
        {
          if (i > 0)
            message.append(messages[3]);
        }
        catch (InvalidServiceCallException ex)
        {
          throw ex;
        }

        message.append(args[i]);

        if (bool)
          break;
      }
      message.append("");
      throw new InvalidServiceCallException(message.toString());
    }
    return method;
  }

  /**
   * Iterates the cached short operation names, which are the map keys, not Method objects.
   */
  public Iterator getJavaMethodsIterator()
  {
    return this._methodsCache.keySet().iterator();
  }

  public ServiceName getName()
  {
    return this.name;
  }

  /**
   * True when any method is cached for the short name, whatever its parameter count; the service
   * part of opName is not checked.
   */
  protected boolean isOperationDefined(OperationName opName)
    throws InvalidServiceCallException
  {
    return this._methodsCache.get(opName.getShortOperationName()) != null;
  }

  public void setupMethodsCache(CompilationContext compiler)
  {
    boolean bool = MailManager.loopBreakEnabled;
    // getMethods returns all public methods, including inherited ones, so matching superclass
    // methods are indexed as well, in no guaranteed order.
    Method[] methods = this.service.getClass().getMethods();
    for (int i = 0; i < methods.length; i++)
    {
      Method method = methods[i];
      String methodName = method.getName();
      if (methodName.startsWith(messages[11]))
      {
        String shortOpName = methodName.substring(messages[10].length());
        Class[] paramTypes = method.getParameterTypes();

        try
        {
          // the last parameter must receive the OperationContext
          if (paramTypes.length == 0 || paramTypes[(paramTypes.length - 1)] != OperationContext.class)
          {
            // An invalid signature is only reported; the method is still cached below.
            compiler.addMessage(CompilationMessages.get_Service_Method_SignatureInvalid(Severity.ERROR, this.service, getName(), method.getName(), OperationContext.class.getName()));
          }

        }
        catch (InvalidServiceCallException ex)
        {
          throw ex;
        }

        Integer nbParams = new Integer(paramTypes.length);
        Map perMethodNameCache = (Map)this._methodsCache.get(shortOpName);
        try
        {
          if (perMethodNameCache == null)
          {
            perMethodNameCache = new HashMap(2);
            this._methodsCache.put(shortOpName, perMethodNameCache);
          }
          // A second method with the same short name and arity is reported as a conflict, and the
          // put below replaces the earlier one, so the last method seen wins.
          if (perMethodNameCache.get(nbParams) != null)
          {
            compiler.addMessage(CompilationMessages.get_Service_Method_SignatureConflict(Severity.ERROR, this.service, getName(), method.getName(), nbParams));
          }
        }
        catch (InvalidServiceCallException ex)
        {
          throw ex;
        }

        perMethodNameCache.put(nbParams, method);
      }

      if (bool)
        break;
    }
  }

  /**
   * Indexes the methods first, then lets the service declare its resources. An OCompilationError
   * from that step is recorded as a compilation message and does not propagate.
   */
  public void setupServiceContainer(FSMCompiler compiler)
  {
    setupMethodsCache(compiler);
    OResourceInternalUseFacade resourcesUsedFacade = new OResourceInternalUseFacade(compiler);
    try
    {
      this.service.declareResourcesUsed(resourcesUsedFacade);
    }
    catch (OCompilationError e)
    {
      compiler.addMessage(CompilationMessages.get_Service_Failure(e, this.service, getName()));
    }
  }

  public String toString()
  {
    OToString oToString = new OToString(this);
    oToString.appendItem(this.service);
    oToString.appendItem(this.name);
    return oToString.finish();
  }

  private static char[] xorChars(String str)
  {
    char[] chars = str.toCharArray();

    if (chars.length < 2)
      chars[0] = (char)(chars[0] ^ 0x23);

    return chars;
  }

  /**
   * XORs each character with a key chosen by index modulo 5, then interns the result.
   */
  private static String xorDecode(char[] chars)
  {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 122;
          break;
        case 1:
          key = 88;
          break;
        case 2:
          key = 104;
          break;
        case 3:
          key = 14;
          break;
        default:
          key = 35;
          break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
