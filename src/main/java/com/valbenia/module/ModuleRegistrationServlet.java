package com.valbenia.module;

import com.daldador.adaptation.CfRepositoryListeners;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModulesRegister;
import com.daldador.base.repository.ModulesRegisterBridge;
import com.daldador.boot.LoggingCategoryHelper;
import com.valbenia.instance.RepositoryListenerDependencies;
import com.valbenia.service.LoggingCategory;
import com.valbenia.service.OperationException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

/**
 * Description of your module (a module's registration point).
 * <p>
 * On <code>init</code>, the web application is registered as a module and a repository listener
 * is added, which calls {@link #handleRepositoryStart(RepositoryStartContext)} when the repository
 * starts and {@link #handleRepositoryShutdown()} when it shuts down.
 * <ul>
 * <li>{@link #shouldRegister(Module)} : Evaluate whether the module should be registered.</li>
 * <li>{@link #destroy()} and {@link #destroyBeforeUnregisterModule()} : Called at shutdown.</li>
 * </ul>
 *
 * @see RepositoryStartContext
 */
public abstract class ModuleRegistrationServlet extends HttpServlet {

  /*
   ******************************************************************************
   * Instance attributes
   ******************************************************************************
   */

  private Module module;

  /*
   ******************************************************************************
   * Constructor
   ******************************************************************************
   */

  protected ModuleRegistrationServlet() {
  }

  @Override
  public final void init(ServletConfig config) throws ServletException {
    super.init(config);

    final Module regModule = ModulesRegisterBridge.registerWebApp(this, config);
    if (regModule == null) {
      return;
    }
    if (!shouldRegister(regModule)) {
      ModulesRegister.unregisterWebApp(this, getServletConfig());
      return;
    }

    final ModuleRepositoryListener l = new ModuleRepositoryListener(regModule, this);
    CfRepositoryListeners.SINGLETON.addListener(l);
  }

  /**
   * Determine whether a module should be registered or not. When it returns <code>false</code>,
   * the web application is unregistered.
   * <p>
   * The default implementation returns <code>true</code>.
   */
  protected boolean shouldRegister(Module regModule) {
    return true;
  }

  /*
   ******************************************************************************
   * Methods to override to introduce public contributions
   ******************************************************************************
   */

  /**
   * Called when the repository starts.
   */
  public void handleRepositoryStart(RepositoryStartContext context) throws OperationException {
  }

  public RepositoryListenerDependencies getDependencyInitializers() {
    return null;
  }

  /**
   * Repository shutdown notification.
   */
  public void handleRepositoryShutdown() {
  }

  /**
   * Module destroy notification: calls {@link #destroyBeforeUnregisterModule()}, then unregisters
   * the web application.
   */
  @Override
  public final void destroy() {
    destroyBeforeUnregisterModule();
    ModulesRegister.unregisterWebApp(this, getServletConfig());
  }

  /**
   * Module destroy notification, called before the module is unregistered.
   */
  public void destroyBeforeUnregisterModule() {
  }

  /*
   ******************************************************************************
   * Others methods
   ******************************************************************************
   */

  /**
   * internal use: do not use.
   */
  protected final void setModule(Module module) {
    this.module = module;
  }

  public final LoggingCategory getLoggingCategory() {
    if (module == null) {
      throw new IllegalStateException(stateErrorMessage);
    }
    return LoggingCategoryHelper.getLoggingCategory(module.getModuleLogger().getMainCategory());
  }

  private static final String stateErrorMessage = xorDecode(toXorChars(""));

  public static int pendingCount = 0;

  private static char[] toXorChars(String s) {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x77;
    }
    return chars;
  }

  private static String xorDecode(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 112;
          break;
        case 1:
          key = 32;
          break;
        case 2:
          key = 82;
          break;
        case 3:
          key = 93;
          break;
        default:
          key = 119;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
