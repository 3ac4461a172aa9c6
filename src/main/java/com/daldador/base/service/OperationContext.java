/*
 * Expression context for one service operation call. It exposes the owning builder and module to
 * this package and sends request and response logging to VM.log, always passing the current
 * builder along.
 */
package com.daldador.base.service;

import com.daldador.base.repository.Module;
import com.daldador.base.rule.ExpressionContext;
import com.daldador.base.rule.Rule;
import com.daldador.boot.VM;
import com.daldador.core.session.AbstractBuilder;

public final class OperationContext extends ExpressionContext
{

  public OperationContext(AbstractBuilder builder, Rule rule)
  {
    super(builder, rule);
  }

  /**
   * Overridden without changing behaviour so that classes in this package, such as
   * ServiceContainer, can reach the builder.
   */
  protected AbstractBuilder basicGetBuilder()
  {
    return super.basicGetBuilder();
  }

  protected Module basicGetModule()
  {
    return super.basicGetModule();
  }

  public String getLogPrefix()
  {
    StringBuffer b = new StringBuffer();
    // The builder writes its own log-line prefix into the buffer, which is then returned as a
    // string.
    basicGetBuilder().collectLogLinePrefix(b);
    return b.toString();
  }

  /**
   * Looks the name up in the services library of the module's state machine.
   * OperationInvocation.execute treats a null result as an unregistered service.
   */
  protected ServiceContainer getService(ServiceName serviceName)
  {
    return basicGetModule().getFiniteStateMachine().getServicesLibrary().getServiceContainer(serviceName);
  }

  protected ServiceContainer getServiceContainer(ServiceName serviceName)
  {
    return basicGetModule().getFiniteStateMachine().getServicesLibrary().getServiceContainer(serviceName);
  }

  /**
   * Reports whether logging of sent requests at debug level is enabled for this builder.
   */
  public boolean isLoggingDebugRequestSent()
  {
    return VM.log.webProcessIsDebugRequestSent(basicGetBuilder());
  }

  public boolean isLoggingDebugResponseParsed()
  {
    return VM.log.webProcessIsDebugResponseParsed(basicGetBuilder());
  }

  public boolean isLoggingDebugResponseReceived()
  {
    return VM.log.webProcessIsDebugRequestSent(basicGetBuilder());
  }

  /**
   * Logs the full request text at debug level; callers can check isLoggingDebugRequestSent first
   * to avoid building the string.
   */
  public void logDebugRequestSent(String dbgRequestSent)
  {
    VM.log.webProcessFullDebugRequestSent(dbgRequestSent, basicGetBuilder());
  }

  public void logDebugResponseParsed(String dbgResponseParsed)
  {
    VM.log.webProcessFullDebugResponseParsed(dbgResponseParsed, basicGetBuilder());
  }

  public void logDebugResponseReceived(String dbgResponseReceived)
  {
    VM.log.webProcessFullDebugResponseReceived(dbgResponseReceived, basicGetBuilder());
  }

  public void logInfoRequestSent(String infoRequestSent)
  {
    VM.log.webProcessInfoRequestSent(infoRequestSent, basicGetBuilder());
  }

  public void logInfoResponseReceived(String infoResponseReceived)
  {
    VM.log.webProcessInfoResponseReceived(infoResponseReceived, basicGetBuilder());
  }
}
