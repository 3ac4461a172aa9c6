/*
 * Binds the front end to the servlet container lifecycle. init raises a reference count in
 * DsaProvider and starts the front end through VM, turning a failure into either a runtime
 * exception in debug mode or an UnavailableException. service gives each request a default
 * character encoding and hands it to VM.dispatch.route with this servlet as the connector layer.
 * destroy stops the background threads and services, and getConnector always reports Connector.UI.
 */
package com.daldador.front;

import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.AdaptationStore;
import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.resource.ResourcesWatchdog;
import com.daldador.boot.ProductLicenseWatchdog;
import com.daldador.boot.TimerSingleton;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;
import com.valbenia.cce.memory.CacheManager;
import com.valbenia.d3.D3Repository;
import com.valbenia.dataservices.impl.DsaProvider;
import com.valbenia.instance.Repository;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.jms.JMSConnector;
import com.valbenia.scheduler.TaskScheduler;
import com.valbenia.ui.ManagerHomeSpec;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.UnavailableException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * Front servlet: initializes the front end, routes every request to the dispatcher
 * and stops the running services on shutdown.
 * </p>
 */
public final class FrontServlet extends HttpServlet implements ConnectorLayer
{
  /**
   * Label used in the kernel log when initialization fails.
   */
  protected final static String servletLogName = _ProductInfo.getProductName()+xorDecode(toXorChars( "")); //$NON-NLS-1$ //$NON-NLS-2$

  /**
   * Index 6 is used by destroy, index 7 by service, and indexes 0 to 5 by the failure path of
   * init.
   */
  private static final String[] messages =
    {
      xorDecode(toXorChars( "")), // [0]
      xorDecode(toXorChars( "")), // [1]
      xorDecode(toXorChars( "")), // [2]
      xorDecode(toXorChars( "")), // [3]
      xorDecode(toXorChars( "")), // [4]
      xorDecode(toXorChars( "")), // [5]
      xorDecode(toXorChars( "")), // [6]
      xorDecode(toXorChars( "")), // [7]
    };

  /**
   * {@inheritDoc}
   *
   * @see javax.servlet.Servlet#destroy()
   */
  @Override
  public void destroy()
  {
    // The steps run in sequence with no try blocks, so an exception thrown by one stop call skips
    // every later step.
    VM.log.kernelWarn(_ProductInfo.getProductName()+messages[6]); //$NON-NLS-1$
    TimerSingleton.stopThread();
    ResourcesWatchdog.SINGLETON.stopThread();
    ProductLicenseWatchdog.SINGLETON.stopThread();
    CacheManager.SINGLETON.stopThread();
    // The D3 repository and the JMS connector are shut down only when the properties or the JMS
    // environment report them as activated.
    if (VM.properties.getD3Properties().isD3Activated())
    {
      D3Repository.getD3Repository().doShutdown();
    }
    if (VM.getJMSEnvironment().isActivatedJMS()
     || VM.getJMSEnvironment().isActivatedD3JMS())
    {
      JMSConnector.getConnector().doShutdown();
    }
    DsaProvider.resetClient();
    // Without a default repository, the scheduler and repository steps are skipped; otherwise the
    // scheduler is shut down before the repository it was obtained from is closed.
    final AdaptationStore defaultRepository = VM.getDefaultRepositoryOrNull();
    if (defaultRepository != null)
    {
      TaskScheduler scheduler = TaskScheduler.getScheduler(defaultRepository);
      scheduler.shutdown();
      defaultRepository.close();
    }
    VM.mailManager.stopThread();
  }



  /**
   * Returns the SDG portal reference when the license is valid and the portal is available,
   * the manager home otherwise.
   */
  public static AdaptationReference getDefaultActivationReference()
  {
    // Stays false when the license is invalid, the portal adaptation is absent, the module name
    // does not resolve, or the lookup throws, and in each of those cases the manager home is
    // returned.
    boolean hasSDGModuleAndHomeSDGActivation = false;
    if (VM.productLicenseManager.isValid())
    {
      try
      {
        final Repository repository = Repository.getDefault();
        // The && evaluates left to right and stops early, so the module name is resolved only when
        // the portal adaptation exists.
        if ((repository.lookupHome(ManagerHomeSpec.BRANCH).findAdaptationOrNull(RepositoryConstants._SDG.SDG_PORTAL) != null)
            && (ModuleName.SDG_PORTAL_NAME.resolve() != null))
        {
          hasSDGModuleAndHomeSDGActivation = true;
        }
      }
      catch (final Exception exc)
      {
        // fall back to the manager home
      }
    }
    return hasSDGModuleAndHomeSDGActivation ? RepositoryConstants._SDG.SDG_PORTAL : ManagerHomeSpec.INSTANCE;
  }

  /**
   * {@inheritDoc}
   *
   * @see javax.servlet.GenericServlet#init(javax.servlet.ServletConfig)
   */
  @Override
  public void init(final ServletConfig servletConfig) throws ServletException
  {
    // super.init runs first so the config is stored and getServletConfig works for the rest of the
    // servlet.
    super.init(servletConfig);
    // Runs before the front end is started, so the count is raised even when that start fails.
    DsaProvider.addRefcount();
    try
    {
      VM.initializeFrontEnd(servletConfig);
    }
    catch (final Throwable exc)
    {
      // Defaults to false, so when logging or reading the properties fails as well, the servlet is
      // made unavailable instead of throwing the runtime exception.
      boolean inDebugMode = false;
      try
      {
        VM.log.kernelError(servletLogName, exc);
        inDebugMode = VM.properties.isEndUserInDebugMode();
      }
      catch (final Throwable secondFailure)
      {
        // With the kernel log unusable, both stack traces go to standard error, the second failure
        // first and the original exception after it.
        System.err.println(servletLogName);
        System.err.println(messages[5]); //$NON-NLS-1$
        System.err.println(messages[0]); //$NON-NLS-1$
        secondFailure.printStackTrace(System.err);
        System.err.println(messages[3]); //$NON-NLS-1$
        System.err.println(messages[1]+TextUtils.LINE_SEPARATOR); //$NON-NLS-1$
        exc.printStackTrace(System.err);
      }
      if (inDebugMode)
      {
        // The original exception is the cause; the message combines the product name, this
        // servlet's toString and messages[4].
        throw new EbxRuntimeException(_ProductInfo.getProductName()+" "+this+messages[4], exc); //$NON-NLS-1$ //$NON-NLS-2$
      }
      // The seconds argument of 30 marks the servlet as unavailable for that period, rather than
      // permanently.
      final UnavailableException unavailableEx = new UnavailableException(messages[2], 30); //$NON-NLS-1$
      throw unavailableEx;
    }
  }

  /**
   * {@inheritDoc}
   *
   * @see javax.servlet.http.HttpServlet#service(HttpServletRequest,HttpServletResponse)
   */
  @Override
  public void service(HttpServletRequest httpServletRequest,
                      HttpServletResponse httpServletResponse)
    throws ServletException, IOException
  {
    // The encoding is set only when the client sent none, and it must be set before any parameter
    // is read, because setCharacterEncoding has no effect after that.
    if (httpServletRequest.getCharacterEncoding() == null)
    {
      httpServletRequest.setCharacterEncoding(messages[7]);
    }
    VM.dispatch.route(httpServletRequest, httpServletResponse, this);
  }

  /**
   * {@inheritDoc}
   *
   * @see ConnectorLayer#getConnector()
   */
  public Connector getConnector()
  {
    // Always UI, so every request routed through this servlet is identified as arriving on the UI
    // connector.
    return Connector.UI;
  }


/**
 * Returns the characters of the string; a one-character string has that character XORed here
 * before xorDecode applies its own key.
 */
private static char[] toXorChars(final String s) {
   final char[] chars = s.toCharArray();
   if (chars.length < 2) {
      chars[0] ^= 0x4a;
   }
   return chars;
}

/**
 * Each character is XORed in place with the key for its index modulo 5; index 9 gives 9 % 5 = 4
 * and uses the default key.
 */
private static String xorDecode(final char[] chars) {
   for (int i = 0, length = chars.length; i < length; ++i) {
      switch (i % 5) {
      case 0:
         chars[i] ^= 0x52;
         break;
      case 1:
         chars[i] ^= 0x4d;
         break;
      case 2:
         chars[i] ^= 0x1e;
         break;
      case 3:
         chars[i] ^= 0x24;
         break;
      default:
         chars[i] ^= 0x4a;
         break;
      }
   }
   return new String(chars).intern();
}

} // FrontServlet
