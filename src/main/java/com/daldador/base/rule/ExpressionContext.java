package com.daldador.base.rule;

import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.OResourceExternal;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.service.InvalidServiceCallException;
import com.daldador.base.service.OperationContext;
import com.daldador.base.service.OperationInvocation;
import com.daldador.base.service.ServiceInvocationException;
import com.daldador.base.text.ConversionException;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.Nomenclature;
import com.daldador.base.text.OFormat;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.base.validation.ValidationContext;
import com.daldador.base.validation.ValidationResult;
import com.daldador.boot.VM;
import com.daldador.core.fsm.EventName;
import com.daldador.core.service.ModuleServices;
import com.daldador.core.session.AbstractBuilder;
import com.daldador.core.session.RequestContext;
import com.daldador.core.session.SessionState;
import com.daldador.core.session.UserSession;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;

import java.util.List;
import java.util.Locale;

/**
 * This is the context for all {@link Rule} calls.
 */
public abstract class ExpressionContext extends ModuleServices
{
  protected AbstractBuilder builder;
  protected Rule rule;

  protected ExpressionContext(AbstractBuilder builder, Rule rule)
  {
    this.builder = builder;
    this.rule = rule;
  }

  /** always enabled */
  @Override
  protected boolean isEnabled()
  {
    return true;
  }

  /**
   * Adds a global feedback message to the validation context.
   */
  public void addMessage(UserMessage message)
  {
    getValidationContext().addGlobalMessage(message);
  }

  /**
   * Adds processed validation result to that of the current context.
   */
  public void addValidationResultMessages(ValidationResult vr)
  {
    getValidationContext().getValidationResult().feedWith(vr);
  }

  /**
   * Attaches the message to the node the given path points to.
   */
  private void setValueMessage(Path path, UserMessage message)
  {
    getValidationContext().getValueWrapper(path).setMessage(message);
  }

  /**
   * Adds an error message to the node the given path points to.
   */
  public void addErrorMessage(Path path, UserMessage message)
  {
    message.setSeverity(Severity.ERROR);
    setValueMessage(path, message);
  }

  /**
   * Adds a global feedback error message to the validation context.
   */
  public void addErrorMessage(UserMessage message)
  {
    message.setSeverity(Severity.ERROR);
    addMessage(message);
  }

  /**
   * Adds an info message to the node the given path points to.
   */
  public void addInfoMessage(Path path, UserMessage message)
  {
    message.setSeverity(Severity.INFO);
    setValueMessage(path, message);
  }

  /**
   * Adds a global feedback info message to the validation context.
   */
  public void addInfoMessage(UserMessage message)
  {
    message.setSeverity(Severity.INFO);
    addMessage(message);
  }

  /**
   * Adds a warning message to the node the given path points to.
   */
  public void addWarningMessage(Path path, UserMessage message)
  {
    message.setSeverity(Severity.WARNING);
    setValueMessage(path, message);
  }

  /**
   * Adds a global feedback warning message to the validation context.
   */
  public void addWarningMessage(UserMessage message)
  {
    message.setSeverity(Severity.WARNING);
    addMessage(message);
  }

  protected AbstractBuilder basicGetBuilder()
  {
    return builder;
  }

  /**
   * Validation context of the current builder.
   */
  protected ValidationContext getValidationContext()
  {
    return builder.getValidationContext();
  }

  protected Module basicGetModule()
  {
    return builder.getModule();
  }

  /** Execute a service that is in the same module as this rule. */
  public Object execute(OperationInvocation invocation) throws InvalidServiceCallException,
  ServiceInvocationException
  {
    int executionCount = ExpressionContext.executionCount;

    if (this.rule == null)
    {
      throw new InvalidRuleException(lookupStrings[3]);
    }

    if (!basicGetModule().getFiniteStateMachine().getServicesLibrary()
        .doesRuleUseOperation(this.rule, invocation.getOperationName()))
    {
      VM.log.setupWarn(invocation.getOperationName()
          + lookupStrings[5]
          + this.rule.getRuleName().getRuleName()
          + lookupStrings[6]
              + basicGetModule()
              + lookupStrings[4]);
    }

    Object result = invocation.execute(new OperationContext(this.builder, this.rule));

    if (MdpEntityOnOccurrence.counter != 0)
    {
      ExpressionContext.executionCount = executionCount + 1;
    }

    return result;
  }

  /**
   * Return the value of the field referred to by the given path.
   * 
   * @throws PathAccessException
   * @see ValidationContext#getValue(Path)
   */
  public Object get(Path path) throws PathAccessException
  {
    return getValidationContext().getValue(path);
  }

  /**
   * Return the unresolved value of the field referred to by the given path.
   * 
   * @throws PathAccessException
   * @see ValidationContext#getUnresolved
   */
  public Object getUnresolved(Path path) throws PathAccessException
  {
    return getValidationContext().getUnresolved(path);
  }

  /**
   * Return the boolean value of the field referred to by the given path.
   * 
   * @see ValidationContext#get_boolean(Path)
   */
  public boolean get_boolean(Path path)
  {
    return getValidationContext().get_boolean(path);
  }

  /**
   * Return the int value of the field referred to by the given path.
   * 
   * @see ValidationContext#get_int(Path)
   */
  public int get_int(Path path)
  {
    return getValidationContext().get_int(path);
  }

  /**
   * Return the list value of the field referred to by the given path.
   * 
   * @see ValidationContext#getList(Path)
   */
  public List getList(Path path)
  {
    return getValidationContext().getList(path);
  }

  /**
   * Access to repository local parameter
   */
  public String getLocalParam(ParameterName paramName)
  {
    return getValidationContext().getLocalParam(paramName);
  }

  /** Module of the current builder. */
  @Override
  protected Module getModule()
  {
    return basicGetBuilder().getModule();
  }

  /** Return the message localized by the builder. */
  public final String getMessageLocalized(UserMessage message)
  {
    return this.builder.getMessageLocalized(message);
  }

  /**
   * Return the locale of the current builder.
   */
  @Override
  public Locale getCurrentLocale()
  {
    return basicGetBuilder().getLocale();
  }

  /**
   * Return the nomenclature set to the field referred to by the given path.
   * 
   * @see ValidationContext#getNomenclature
   */
  public Nomenclature getNomenclature(Path path)
  {
    return getValidationContext().getNomenclature(path);
  }

  /**
   * Return the name of the incoming event.
   * 
   * @return the event name.
   */
  public EventName getIncomingEventName()
  {
    return basicGetBuilder().getIncomingEvent().getEventName();
  }

  /**
   * Return the link in the current context based on the supplied event. The builder must be a UI
   * builder.
   * 
   * @see UIBuilder#getRequestLink(String)
   */
  public String getRequestLink(String eventRelativePathName)
  {
    return ((UIBuilder) this.builder).getRequestLink(eventRelativePathName);
  }

  /**
   * If exists, return the session state corresponding to the supplied key.
   * 
   * @see UserSession#getSessionState(String)
   */
  public SessionState getSessionState(String key)
  {
    return this.builder.getUserSession().getSessionState(key);
  }

  /**
   * Return the value of the specified optional parameter.
   * 
   * @throws ShouldNotBeCalledException
   * if called from a builder that is not a UI builder.
   * @see UIBuilder#getOptionalRequestParameterValue(String)
   */
  public String getOptionalRequestParameterValue(ParameterName parameterName)
  {
    return getOptionalRequestParameterValue(parameterName.getName());
  }

  /**
   * Return the list of values for the specified optional parameter.
   * 
   * @throws ShouldNotBeCalledException
   * if called from a builder that is not a UI builder.
   * @see UIBuilder#getOptionalRequestParameterValues(String)
   */
  public String[] getOptionalRequestParameterValues(ParameterName parameterName)
  {
    return getOptionalRequestParameterValues(parameterName.getName());
  }

  /**
   * Use {@link #getOptionalRequestParameterValue(ParameterName)}.
   * @see UIBuilder#getOptionalRequestParameterValue(String)
   */
  public String getOptionalRequestParameterValue(String parameterName)
  {
    if (basicGetBuilder().isUIBuilder())
    {
      return ((UIBuilder) basicGetBuilder()).getOptionalRequestParameterValue(parameterName);
    }
    throw new ShouldNotBeCalledException("");
  }

  /**
   * Use {@link #getOptionalRequestParameterValues(ParameterName)}.
   * @see UIBuilder#getOptionalRequestParameterValues(String)
   */
  public String[] getOptionalRequestParameterValues(String parameterName)
  {
    if (basicGetBuilder().isUIBuilder())
    {
      return ((UIBuilder) basicGetBuilder()).getOptionalRequestParameterValues(parameterName);
    }
    throw new ShouldNotBeCalledException("");
  }

  /**
   * Return the string set to the field referred to by the given path.
   * 
   * @see ValidationContext#getString
   */
  public String getString(Path path)
  {
    return getValidationContext().getString(path);
  }

  /**
   * Return the TNode referred to by the given path.
   * 
   * @see ValidationContext#getTNode
   */
  public TNode getTNode(Path path)
  {
    return getValidationContext().getTNode(path);
  }

  /**
   * Return the URL string corresponding to the value of the field referred to by the given path,
   * or null outside a UI builder or when the field has no value.
   * 
   * @see OResourceExternal#getURLString(UIBuilder)
   */
  public String getURLString(Path path)
  {
    if (!basicGetBuilder().isUIBuilder())
    {
      return null;
    }
    OResourceExternal resource = (OResourceExternal) getValidationContext().getValue(path);
    return (resource != null ? resource.getURLString((UIBuilder) basicGetBuilder()) : null);
  }

  /**
   * Return the warning messages number of the context in progress.
   * 
   * @see ValidationContext#getWarningQuantity()
   */
  public int getWarningQty()
  {
    return getValidationContext().getWarningQuantity();
  }

  /**
   * Indicates if the current context has error messages.
   * 
   * @see ValidationContext#hasGlobalErrors()
   */
  public boolean hasErrors()
  {
    return getValidationContext().hasGlobalErrors();
  }

  /**
   * Indicates if the current context has info messages.
   * 
   * @see ValidationContext#hasGlobalInfos()
   */
  public boolean hasInfos()
  {
    return getValidationContext().hasGlobalInfos();
  }

  /**
   * Indicates if the current context has warning messages.
   * 
   * @see ValidationContext#hasGlobalWarnings()
   */
  public boolean hasWarnings()
  {
    return getValidationContext().hasGlobalWarnings();
  }

  /**
   * Indicates if the current session is temporary.
   */
  public boolean isSessionPreview()
  {
    return basicGetBuilder().getUserSession().getActivation().isTemporary();
  }

  /**
   * Log the argument string at the debug level.
   */
  @Override
  public void logDebug(String message)
  {
    VM.log.webProcessDebug(message, basicGetBuilder());
  }

  /**
   * Log the argument string at the debug level.
   */
  @Override
  public void logDebug(String message, String hint)
  {
    VM.log.webProcessDebug(message, basicGetBuilder(), hint);
  }

  /**
   * Log the argument string at the error level.
   */
  @Override
  public void logError(String message)
  {
    VM.log.webProcessError(message, basicGetBuilder());
  }

  /**
   * Log the argument string at the error level.
   */
  @Override
  public void logError(String message, String hint)
  {
    VM.log.webProcessError(message, basicGetBuilder(), hint);
  }

  /**
   * Log the argument string at the error level, with the stack trace of the given throwable.
   */
  @Override
  public void logError(String message, Throwable stackTraceProvider)
  {
    VM.log.webProcessErrorStackTrace(message, stackTraceProvider, basicGetBuilder());
  }

  /**
   * Log the argument string at the error level, with the stack trace of the given throwable.
   */
  @Override
  public void logError(String message, Throwable stackTraceProvider, String hint)
  {
    VM.log.webProcessErrorStackTrace(message, stackTraceProvider, basicGetBuilder(), hint);
  }

  /**
   * Log the argument string at the info level.
   */
  @Override
  public void logInfo(String message)
  {
    VM.log.webProcessInfo(message, basicGetBuilder());
  }

  /**
   * Log the argument string at the info level.
   */
  @Override
  public void logInfo(String message, String hint)
  {
    VM.log.webProcessInfo(message, basicGetBuilder(), hint);
  }

  /**
   * Log login information
   */
  public void logLoginInfo(String login, String logMsg)
  {
    int executionCount = ExpressionContext.executionCount;
    String remoteAddr = this.builder.getUserSession().getEndUser().getIpAddress();
    StringBuilder logMsgBuilder = new StringBuilder();
    logMsgBuilder.append(lookupStrings[1]).append(remoteAddr);
    logMsgBuilder.append(lookupStrings[0]).append(login);
    logMsgBuilder.append(lookupStrings[2]).append(logMsg);
    logInfo(logMsgBuilder.toString());
    if (executionCount != 0)
    {
      MdpEntityOnOccurrence.counter = MdpEntityOnOccurrence.counter + 1;
    }
  }

  /**
   * Log the argument string; this overload uses the info level.
   */
  @Override
  public void logWarning(String message)
  {
    VM.log.webProcessInfo(message, basicGetBuilder());
  }

  /**
   * Log the argument string at the warning level.
   */
  @Override
  public void logWarning(String message, String hint)
  {
    VM.log.webProcessWarn(message, basicGetBuilder(), hint);
  }

  /**
   * Parse string <code>s</code> using format <code>f</code> and return the result.
   * 
   * @throws ConversionException
   */
  public Object parseString(String s, OFormat f) throws ConversionException
  {
    return f.parse(s, getValidationContext());
  }

  /**
   * Suppress warnings message in current feedback list.
   */
  public void resetWarningMessages()
  {
    this.builder.getValidationContext().getValidationResult().removeItemsWithSeverity(Severity.WARNING);
  }

  /**
   * Define the value of a field.
   * 
   * @param path
   * The path of the field to set the value.
   * @param value
   * The value to set
   */
  public void set(Path path, Object value)
  {
    getValidationContext().set(path, value);
  }

  /**
   * Set a value to the boolean field referred to by the given path.
   * 
   * @see ValidationContext#set_boolean(com.valbenia.schema.Path, boolean)
   */
  public void set_boolean(Path path, boolean value)
  {
    getValidationContext().set_boolean(path, value);
  }

  /**
   * Set a value to the int field referred to by the given path.
   * 
   * @see ValidationContext#set_int(com.valbenia.schema.Path, int)
   */
  public void set_int(Path path, int value)
  {
    getValidationContext().set_int(path, value);
  }

  /**
   * Set a value to the list field referred to by the given path.
   * 
   * @see ValidationContext#setList(com.valbenia.schema.Path, java.util.List)
   */
  public void setList(Path path, List list)
  {
    getValidationContext().setList(path, list);
  }

  /**
   * Set the value of a local parameter in the validation context.
   */
  public void setLocal(ParameterName paramName, String paramValue)
  {
    getValidationContext().setLocal(paramName, paramValue);
  }

  /**
   * Set a nomenclature to the field referred to by the given path.
   * 
   * @see ValidationContext#set(com.valbenia.schema.Path, java.lang.Object)
   */
  public void setNomenclature(Path path, Nomenclature nomenclature)
  {
    getValidationContext().set(path, nomenclature);
  }

  /**
   * Keep a session object in the session-available context of the user.
   * 
   * @see UserSession#setSessionState(String, SessionState)
   */
  public void setSessionState(String key, SessionState value)
  {
    this.builder.getUserSession().setSessionState(key, value);
  }

  /**
   * Set a string value to the field referred to by the given path.
   * 
   * @see ValidationContext#set(com.valbenia.schema.Path, java.lang.Object)
   */
  public void setString(Path path, String string)
  {
    getValidationContext().set(path, string);
  }

  /** Short description naming the rule. */
  @Override
  protected String describe()
  {
    return new OToString(this).appendItem(this.rule.getRuleName().getRuleName()).finish();
  }

public final UserSession getUserSession()
  {
    return this.builder.getUserSession();
  }

  public final com.daldador.adaptation.SessionImpl getSession()
  {
    return this.builder.getSession();
  }

  public final DisplayPolicyImpl getDisplayPolicy()
  {
    return this.builder.getDisplayPolicy();
  }

  public RequestContext getRequestContext()
  {
    return this.builder.getRequestContext();
  }

  public static int executionCount = 0;

  private static final String[] lookupStrings;
  private static char[] toScrambledChars(String toScramble)
  {
    char[] scrambled = toScramble.toCharArray();
    switch (scrambled.length)
    {
      case 0:
      case 1:
      {
        scrambled[0] = (char) (0x20 ^ scrambled[0]);
        break;
      }
      default:
        break;
    }
    return scrambled;
  }
  private static String unscramble(final char[] descrambled)
  {
    int i = 0;
    for (final int length = descrambled.length; length > i; ++i)
    {
      final char[] array = descrambled;
      final int n = i;
      final char c = array[n];
      char b;
      switch (i % 5)
      {
        case 0:
        {
          b = '\u0012';
          break;  
        }
        case 1:
        {
          b = 'u';
          break;
        }
        case 2:
        {
          b = '~';
          break;
        }
        case 3:
        {
          b = ';';
          break;
        }
        default:
        {
          b = ' ';
          break;
        }
      }
      array[n] = (char) (c ^ b);
    }
    return new String(descrambled).intern();
  }

  static
  {    
    lookupStrings = new String[] {
    unscramble(toScrambledChars("")),
    unscramble(toScrambledChars("")),
    unscramble(toScrambledChars("")),
    unscramble(toScrambledChars("")),
    unscramble(toScrambledChars("")),
    unscramble(toScrambledChars("")),
    unscramble(toScrambledChars("")) };
  }
}
