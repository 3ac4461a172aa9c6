/*
 * Resolves a task class by name, through either the current thread's context class loader or a
 * named module's loader, and instantiates it. getTaskClass accepts only ScheduledTask subtypes.
 * getTaskOrNull further requires ScheduledSystemTask and turns every lookup or instantiation
 * failure into null, and getSystemTaskOrNull narrows that result.
 */
package com.valbenia.scheduler.repository;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleName;
import com.daldador.boot.VM;
import com.valbenia.scheduler.ScheduledSystemTask;
import com.valbenia.scheduler.ScheduledTask;

public final class ScheduledTaskUtils
{
  public static ScheduledTask getTaskOrNull(String aClassName, String aModuleName)
  {
    try {
      Class aTaskClass = getTaskClass(aClassName, aModuleName);
      if (aTaskClass == null) {
        return null;
      }
      if (!ScheduledSystemTask.class.isAssignableFrom(aTaskClass)) {
        return null;
      }
      // Uses the no-argument constructor; instantiation or access failures fall through to the
      // final return null.
      ScheduledSystemTask aTaskInstance = (ScheduledSystemTask)aTaskClass.newInstance();
      return aTaskInstance;
    } catch (ClassNotFoundException anExcept) {
      return null;
    } catch (InstantiationException anExcept) {
    } catch (IllegalAccessException anExcept) {
    }
    return null;
  }

  public static Class getTaskClass(String aClassName, String aModuleName)
    throws ClassNotFoundException
  {
    if (StringUtils.isEmpty(aClassName)) {
      return null;
    }

    ClassLoader aClassLoader = Thread.currentThread().getContextClassLoader();
    if (!(StringUtils.isEmpty(aModuleName))) {
      // A named module that is not found yields null rather than falling back to the context
      // loader.
      Module aModule = VM.moduleHome.findModuleOrNull(ModuleName.forString(aModuleName));
      if (aModule == null) {
        return null;
      }
      aClassLoader = aModule.getModuleClassLoader();
    }
    // An unknown class name throws ClassNotFoundException to the caller, and getTaskOrNull turns
    // that into null.
    Class aTaskClass = aClassLoader.loadClass(aClassName);
    if (ScheduledTask.class.isAssignableFrom(aTaskClass)) {
      return aTaskClass;
    }
    return null;
  }

  public static ScheduledSystemTask getSystemTaskOrNull(String aClassName, String aModuleName)
  {
    ScheduledTask aTask = getTaskOrNull(aClassName, aModuleName);
    if (aTask == null) {
      return null;
    }
    if ((aTask instanceof ScheduledSystemTask)) {
      return (ScheduledSystemTask)aTask;
    }
    return null;
  }
}
