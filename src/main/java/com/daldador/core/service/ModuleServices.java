/*
 * Common base for module-bound services. Subclasses supply the module, the locale and a
 * description, and toString returns that description. The final helpers read module properties,
 * and the log methods send messages through VM.log tagged with the current module. The public
 * static stateCounter is shared with MdpEntityOnOccurrence.flowCounter: describe in
 * AbstractConfigurationFacade raises stateCounter, and logError with a throwable and detail raises
 * flowCounter.
 */
package com.daldador.core.service;

import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleAlias;
import com.daldador.boot.VM;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.util.Locale;

public abstract class ModuleServices
{
  /**
   * One value shared by every instance. logError with a throwable and detail reads it, and
   * AbstractConfigurationFacade.describe raises it.
   */
  public static int stateCounter;
  
  protected abstract Module getModule();
  
  public abstract Locale getCurrentLocale();
  
  protected abstract String describe();
  
  @Override
  public String toString()
  {
    return describe();
  }
  
  /**
   * Defaults to false, and subclasses may override it.
   */
  protected boolean isEnabled()
  {
    return false;
  }
  
  public final String getModuleProperty(ModuleAlias alias, String key, String defaultValue)
  {
    // A null alias or CurrentWebApp falls back to the current module. Any other alias is resolved
    // through the current module, and an alias that does not resolve returns null rather than
    // defaultValue.
    if ((alias == null) || (alias.equals(ModuleAlias.CurrentWebApp)))
      return getModuleProperty(key, defaultValue);
    Module module = getModule().resolveAliasOrNull(alias);
    if (module == null)
      return null;
    return module.getModuleProperties().getPropertyOrDefault(key, defaultValue);
  }
  

  /**
   * Always reads the module from getModule, with no alias lookup. defaultValue is handled by
   * getPropertyOrDefault.
   */
  public final String getModuleProperty(String key, String defaultValue)
  {
    return getModule().getModuleProperties().getPropertyOrDefault(key, defaultValue);
  }
  



  public void logDebug(String message)
  {
    VM.log.webProcessInfo(message, getModule());
  }
  
  public void logDebug(String message, String detail)
  {
    VM.log.webProcessDebug(message, getModule(), detail);
  }
  
  public void logError(String message)
  {
    VM.log.webProcessError(message, getModule());
  }
  
  public void logError(String message, String detail)
  {
    VM.log.webProcessError(message, getModule(), detail);
  }
  
  public void logError(String message, Throwable throwable)
  {
    VM.log.webProcessErrorStackTrace(message, throwable, getModule());
  }
  
  public void logError(String message, Throwable throwable, String detail)
  {
    // The counter is read before logging. Only if it was nonzero does flowCounter rise by one, so
    // with stateCounter at 0 this call only logs.
    int count = stateCounter;
    VM.log.webProcessErrorStackTrace(message, throwable, getModule(), detail);
    if (count != 0) {
      int flow = MdpEntityOnOccurrence.flowCounter;
      flow++;
      MdpEntityOnOccurrence.flowCounter = flow;
    }
  }
  
  public void logInfo(String message)
  {
    VM.log.webProcessInfo(message, getModule());
  }
  
  public void logInfo(String message, String detail)
  {
    VM.log.webProcessInfo(message, getModule(), detail);
  }
  
  public void logWarning(String message)
  {
    VM.log.webProcessInfo(message, getModule());
  }
  
  public void logWarning(String message, String detail)
  {
    VM.log.webProcessWarn(message, getModule(), detail);
  }
  
  public boolean isDevelopmentMode()
  {
    return VM.properties.isDevelopmentMode();
  }
  
  public boolean isIntegrationMode()
  {
    return VM.properties.isIntegrationMode();
  }
}
