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
  protected String activationId;
  protected Activation activation;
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
  
  public abstract void executeIncludedRequest(HttpServletRequest paramHttpServletRequest, HttpServletResponse paramHttpServletResponse);
  
  @Override
  public void executeRequest(String paramString, HttpServletRequest paramHttpServletRequest, HttpServletResponse paramHttpServletResponse, FrontServlet paramFrontServlet)
  {
    if (!resolveActivation(paramString, paramHttpServletRequest, paramHttpServletResponse, paramFrontServlet)) {
      return;
    }
    String str1;
    try
    {
      str1 = activation.getWebApplicationName();
    }
    catch (ModuleNotFoundException localModuleNotFoundException)
    {
      String str2 = strings[5] + activation.getContent().getAdaptationName() + strings[3] + localModuleNotFoundException;
      
      VM.dispatch.reportProblem(null, str2, null, paramHttpServletRequest, paramHttpServletResponse);
      return;
    }
    RequestDispatcher localRequestDispatcher = getWebApplicationDispatcher(str1, paramHttpServletRequest, paramHttpServletResponse, paramFrontServlet);
    if (localRequestDispatcher == null) {
      return;
    }
    try
    {
      localRequestDispatcher.forward(paramHttpServletRequest, paramHttpServletResponse);
    }
    catch (IOException localIOException)
    {
      VM.dispatch.reportProblem(null, strings[1], localIOException, paramHttpServletRequest, paramHttpServletResponse);
    }
    catch (ServletException localServletException)
    {
      VM.dispatch.reportProblem(null, 
        strings[2] + localServletException.getMessage() + strings[4], localServletException
        .getRootCause(), paramHttpServletRequest, paramHttpServletResponse);
    }
  }
  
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
    if (VM.productLicenseManager.isValid()) {
      return AdaptationHomeBridge.basicGetHome(localRepositoryImpl.lookupHome(ManagerHomeSpec.BRANCH));
    }
    return VirtualRepositories.createDefaultHome();
  }
  
  protected final RequestDispatcher getWebApplicationDispatcher(String paramString, HttpServletRequest paramHttpServletRequest, HttpServletResponse paramHttpServletResponse, FrontServlet paramFrontServlet)
  {
    ServletContext localServletContext1 = paramFrontServlet.getServletContext();
    ServletContext localServletContext2 = localServletContext1.getContext("" + paramString);
    if (localServletContext2 == null)
    {
      VM.dispatch.reportProblem(null, strings[7] + paramString + strings[8] + activation + strings[12] + paramString + strings[11], null, paramHttpServletRequest, paramHttpServletResponse);
      
      return null;
    }
    RequestDispatcher localRequestDispatcher = localServletContext2.getNamedDispatcher(strings[9]);
    if (localRequestDispatcher == null)
    {
      VM.dispatch.reportProblem(null, strings[6] + paramString + strings[13], null, paramHttpServletRequest, paramHttpServletResponse);
      
      return null;
    }
    paramHttpServletRequest.setAttribute(strings[10], this);
    paramHttpServletRequest.setAttribute(strings[14], localServletContext1);
    return localRequestDispatcher;
  }
  
  protected boolean resolveActivation(String paramString, HttpServletRequest paramHttpServletRequest, HttpServletResponse paramHttpServletResponse, FrontServlet paramFrontServlet)
  {
    assert 
      (paramString != null) && 
      (paramString.length() > 0) : strings[0];
    String str = paramString.substring(1);
    parseMainParameterWithoutControllerPrefix(str);
    if (ManagerRescue.isRescue(activationId)) {
      return resolveRescueActivation(paramHttpServletRequest, paramHttpServletResponse);
    }
    CfHome localCfHome = getHome(paramHttpServletRequest, paramHttpServletResponse);
    if (localCfHome == null) {
      return false;
    }
    try
    {
      activation = localCfHome.findActivationOrNull(activationId);
    }
    catch (UnavailableContentError localUnavailableContentError)
    {
      VM.dispatch.reportActivationFailure(UserMessages.get_Failure_012_Activation_CompilationProblem(null, str), paramHttpServletRequest, paramHttpServletResponse); return false;
    }
    if (activation == null)
    {
      VM.dispatch.reportActivationFailure(UserMessages.get_Failure_011_Activation_NotFound(null, str), paramHttpServletRequest, paramHttpServletResponse); return false;
    }
    return true;
  }
  
  protected final boolean resolveRescueActivation(HttpServletRequest paramHttpServletRequest, HttpServletResponse paramHttpServletResponse)
  {
    Activation localActivation = ManagerRescue.SINGLETON.getActivation(paramHttpServletRequest, paramHttpServletResponse);
    if (localActivation == null) {
      return false;
    }
    activation = localActivation;
    return true;
  }
  
  protected abstract void parseMainParameterWithoutControllerPrefix(String paramString);
  
  private static char[] toChars(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();
    if (arrayOfChar.length < 2) {
      arrayOfChar[0] ^= 0x1e;
    }
    return arrayOfChar;
  }
  
  // Decodes the XOR-masked string constants.
  private static String decode(char[] paramArrayOfChar)
  {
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
