/*
 * Base for controllers that resolve an activation and forward the request to the web application
 * that runs it. executeRequest calls resolveActivation, which drops the first character and lets
 * the subclass parse the rest into activationId. It then takes the activation from the rescue
 * manager or from the home returned by getHome. Next it gets the activation's web application name
 * and that context's named dispatcher, stores this controller and the front context on the
 * request, and forwards. Every failure is reported through the dispatcher and stops the flow.
 */
package com.daldador.front;

import com.daldador.adaptation.Activation;
import com.daldador.adaptation.AdaptationHomeBridge;
import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.CfRepositoryEnvelope;
import com.daldador.adaptation.UnavailableContentError;
import com.daldador.adaptation.RepositoryImpl;
import com.daldador.adaptation.rep.virtual.VirtualRepositories;
import com.daldador.boot.InvalidLicenseException;
import com.daldador.boot.VM;
import com.valbenia.i18n.UserMessages;
import com.valbenia.ui.ManagerHomeSpec;
import com.valbenia.ui.ManagerRescue;
import com.valbenia.ui.ModuleNotFoundException;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class UserSessionController
  extends OHttpController
{
  /**
   * Filled by the subclass parser and used as the lookup key in the home.
   */
  protected String activationId;
  /**
   * Set only when resolution succeeds, from the home or from the rescue manager; executeRequest
   * reads it only after resolveActivation returns true.
   */
  protected Activation activation;
  /**
   * Message fragments, the dispatcher name and the request attribute keys used below, referenced
   * by index.
   */
  private static final String[] strings = { decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")) };
  
  public abstract void executeIncludedRequest(HttpServletRequest servletRequest, HttpServletResponse servletResponse);
  
  @Override
  public void executeRequest(String mainParameter, HttpServletRequest servletRequest, HttpServletResponse servletResponse, FrontServlet frontServlet)
  {
    // A false result has already been reported, so the method only returns.
    if (!resolveActivation(mainParameter, servletRequest, servletResponse, frontServlet)) {
      return;
    }
    String webApplicationName;
    try
    {
      // A missing module is reported with the adaptation name and the exception text, and the
      // request is not forwarded.
      webApplicationName = activation.getWebApplicationName();
    }
    catch (ModuleNotFoundException ex)
    {
      String message = strings[5] + activation.getContent().getAdaptationName() + strings[3] + ex;
      
      VM.dispatch.reportProblem(null, message, null, servletRequest, servletResponse);
      return;
    }
    RequestDispatcher dispatcher = getWebApplicationDispatcher(webApplicationName, servletRequest, servletResponse, frontServlet);
    if (dispatcher == null) {
      return;
    }
    try
    {
      // The whole request goes to the web application; IO failures and servlet failures are
      // reported separately, the latter with its root cause.
      dispatcher.forward(servletRequest, servletResponse);
    }
    catch (IOException ex)
    {
      VM.dispatch.reportProblem(null, strings[1], ex, servletRequest, servletResponse);
    }
    catch (ServletException ex)
    {
      VM.dispatch.reportProblem(null, 
        strings[2] + ex.getMessage() + strings[4], ex
        .getRootCause(), servletRequest, servletResponse);
    }
  }
  
  /**
   * Returns the home used for activation lookups, or null after reporting a connection failure. If
   * the default repository is not installed but its properties allow installing it, the method
   * calls itself again. If installation is not possible, the license check fails, or the product
   * license is invalid, a virtual default home is returned instead.
   */
  protected final CfHome getHome(HttpServletRequest paramHttpServletRequest, HttpServletResponse paramHttpServletResponse)
  {
    CfRepositoryEnvelope localObject = VM.getDefaultRepositoryEnvelope();
    if (localObject.isRepositoryNotYetInstalled())
    {
      boolean bool = localObject.initializeDefaultRepositoryByInstallingItIfPropertiesSpecified();
      if (bool) {
        return getHome(paramHttpServletRequest, paramHttpServletResponse);
      }
      return VirtualRepositories.createDefaultHome();
    }
    RepositoryImpl localRepositoryImpl = localObject.getDefaultRepository();
    try
    {
      // An InvalidLicenseException selects the virtual home; any other exception is reported and
      // yields null.
      localRepositoryImpl.ensureConnected();
    }
    catch (InvalidLicenseException localInvalidLicenseException)
    {
      return VirtualRepositories.createDefaultHome();
    }
    catch (Exception localException)
    {
      VM.dispatch.reportUserMessageProblem(UserMessages.get_Failure_003_ConnectionException(localException), null, localException, paramHttpServletRequest, paramHttpServletResponse);
      
      return null;
    }
    // The branch home is taken from the real repository only when the product license is valid.
    if (VM.productLicenseManager.isValid()) {
      return AdaptationHomeBridge.basicGetHome(localRepositoryImpl.lookupHome(ManagerHomeSpec.BRANCH));
    }
    return VirtualRepositories.createDefaultHome();
  }
  
  /**
   * Finds the servlet context named after the web application and a named dispatcher inside it; a
   * missing result from either lookup is reported and yields null. On success, this controller and
   * the front context are stored as request attributes for the target servlet to read.
   */
  protected final RequestDispatcher getWebApplicationDispatcher(String webApplicationName, HttpServletRequest servletRequest, HttpServletResponse servletResponse, FrontServlet frontServlet)
  {
    ServletContext frontContext = frontServlet.getServletContext();
    // ServletContext.getContext returns null when the path is unknown or cross-context access is
    // not allowed, which the check below reports.
    ServletContext webApplicationContext = frontContext.getContext("" + webApplicationName);
    if (webApplicationContext == null)
    {
      VM.dispatch.reportProblem(null, strings[7] + webApplicationName + strings[8] + activation + strings[12] + webApplicationName + strings[11], null, servletRequest, servletResponse);
      
      return null;
    }
    RequestDispatcher dispatcher = webApplicationContext.getNamedDispatcher(strings[9]);
    if (dispatcher == null)
    {
      VM.dispatch.reportProblem(null, strings[6] + webApplicationName + strings[13], null, servletRequest, servletResponse);
      
      return null;
    }
    servletRequest.setAttribute(strings[10], this);
    servletRequest.setAttribute(strings[14], frontContext);
    return dispatcher;
  }
  
  protected boolean resolveActivation(String mainParameter, HttpServletRequest servletRequest, HttpServletResponse servletResponse, FrontServlet frontServlet)
  {
    // Callers must pass a non-empty parameter; the check runs only when assertions are enabled.
    assert 
      (mainParameter != null) && 
      (mainParameter.length() > 0) : strings[0];
    // The first character is the controller prefix; for example, "Xabc" passes "abc" to the
    // parser.
    String str = mainParameter.substring(1);
    parseMainParameterWithoutControllerPrefix(str);
    // A rescue id skips the home lookup entirely.
    if (ManagerRescue.isRescue(activationId)) {
      return resolveRescueActivation(servletRequest, servletResponse);
    }
    CfHome home = getHome(servletRequest, servletResponse);
    if (home == null) {
      return false;
    }
    try
    {
      activation = home.findActivationOrNull(activationId);
    }
    catch (UnavailableContentError error)
    {
      // Both failure reports name the stripped parameter str, not the parsed activationId.
      VM.dispatch.reportActivationFailure(UserMessages.get_Failure_012_Activation_CompilationProblem(null, str), servletRequest, servletResponse); return false;
    }
    if (activation == null)
    {
      VM.dispatch.reportActivationFailure(UserMessages.get_Failure_011_Activation_NotFound(null, str), servletRequest, servletResponse); return false;
    }
    return true;
  }
  
  protected final boolean resolveRescueActivation(HttpServletRequest servletRequest, HttpServletResponse servletResponse)
  {
    // A null rescue activation returns false without any report here.
    Activation rescueActivation = ManagerRescue.SINGLETON.getActivation(servletRequest, servletResponse);
    if (rescueActivation == null) {
      return false;
    }
    activation = rescueActivation;
    return true;
  }
  
  /**
   * Implementations must set activationId from the prefix-free parameter; resolveActivation calls
   * this before any lookup.
   */
  protected abstract void parseMainParameterWithoutControllerPrefix(String parameter);
  
  private static char[] toChars(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();
    if (arrayOfChar.length < 2) {
      // A one-character input gets an extra XOR before decode.
      arrayOfChar[0] ^= 0x1e;
    }
    return arrayOfChar;
  }
  
  // Decodes the XOR-masked string constants.
  private static String decode(char[] paramArrayOfChar)
  {
    // Each char is XORed in place with one of five values picked by index modulo 5.
    for (int i = 0; i < paramArrayOfChar.length; i++)
    {
      int j;
      switch (i % 5)
      {
      case 0: 
        j = 74;
        break;
      case 1: 
        j = 76;
        break;
      case 2: 
        j = 106;
        break;
      case 3: 
        j = 48;
        break;
      default: 
        j = 30;
        break;
      }
      paramArrayOfChar[i] = ((char)(paramArrayOfChar[i] ^ j));
    }
    return new String(paramArrayOfChar).intern();
  }
}
