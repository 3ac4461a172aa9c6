/*
 * Describes one call to a named service operation. It is built with create, given ordered path or
 * value arguments through the chainable add methods, and run with execute. execute finds the
 * ServiceContainer for the operation's service through the OperationContext and passes itself to
 * that container. The container then calls computeActualArguments to turn each argument into its
 * value for the context. Arguments stay in insertion order, which must match the parameter order
 * of the service's Java method.
 */
package com.daldador.base.service;

import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;

import java.util.ArrayList;
import java.util.List;

public class OperationInvocation
{
  protected final OperationName operationName;
  protected final List arguments = new ArrayList();
  /**
   * Text fragments for the unknown-service error message and for toString.
   */
  private static final String[] messages = { xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")) };

  private OperationInvocation(OperationName op)
  {
    this.operationName = op;
  }

  /**
   * Returns this so that argument additions can be chained after create.
   */
  protected OperationInvocation addArgument(ServiceArgument arg)
  {
    this.arguments.add(arg);
    return this;
  }

  public OperationInvocation addArgumentPath(Path path)
  {
    return addArgument(new PathArgument(path));
  }

  public OperationInvocation addArgumentValue(Object value)
  {
    return addArgument(new ValueArgument(value));
  }

  /**
   * Resolves each argument against the context in list order and appends the context itself as the
   * last element, matching service methods whose final parameter is an OperationContext. For
   * example, two added arguments give the three-element array [v0, v1, oc]. A PathAccessException
   * from a path argument ends resolution and propagates to the caller.
   */
  protected Object[] computeActualArguments(OperationContext oc)
    throws PathAccessException
  {
    boolean bool = MailManager.loopBreakEnabled;
    int nbArgs = this.arguments.size();
    Object[] result = new Object[nbArgs + 1];
    for (int i = 0; i < nbArgs; i++)
    {
      ServiceArgument serviceArgument = (ServiceArgument)this.arguments.get(i);
      result[i] = serviceArgument.getArgumentValue(oc);

      if (bool)
        break;
    }
    result[nbArgs] = oc;
    return result;
  }

  public static OperationInvocation create(OperationName op)
  {
    return new OperationInvocation(op);
  }

  public Object execute(OperationContext oc)
    throws InvalidServiceCallException, ServiceInvocationException
  {
    ServiceName someName = getServiceName();
    ServiceContainer service = oc.getServiceContainer(someName);

    try
    {
      // A null container means no service is registered under this operation's service name, which
      // is reported as an invalid call before any argument is resolved.
      if (service == null)
        throw new InvalidServiceCallException(messages[1] + someName + messages[0]);
    }
    catch (InvalidServiceCallException ex)
    {
      throw ex;
    }

    // The container chooses and invokes the Java method; its return value is passed back
    // unchanged.
    return service.execute(this, oc);
  }

  public OperationName getOperationName()
  {
    return this.operationName;
  }

  public ServiceName getServiceName()
  {
    return this.operationName.getServiceName();
  }

  public String toString()
  {
    return messages[2] + this.operationName.getFullString() + "";
  }

  private static char[] xorChars(String str)
  {
    char[] chars = str.toCharArray();

    if (chars.length < 2)
      chars[0] = (char)(chars[0] ^ 0x37);

    return chars;
  }

  /**
   * XORs each character with a key chosen by index modulo 5, then interns the string.
   */
  private static String xorDecode(char[] chars)
  {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 61;
          break;
        case 1:
          key = 70;
          break;
        case 2:
          key = 99;
          break;
        case 3:
          key = 117;
          break;
        default:
          key = 55;
          break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
