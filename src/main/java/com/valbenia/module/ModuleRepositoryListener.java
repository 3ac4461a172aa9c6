/*
 * Connects the repository lifecycle to one ModuleRegistrationServlet. On start it hands the
 * servlet its module, lets it publish contributions through a new RepositoryStartContext, enables
 * the module and returns the dependencies gathered in that context. On shutdown it only forwards
 * the notification.
 */
package com.valbenia.module;

import com.daldador.base.misc.OToString;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleName;
import com.valbenia.instance.Repository;
import com.valbenia.instance.RepositoryListener;
import com.valbenia.instance.RepositoryListenerDependencies;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.OperationException;

/**
 * Listener for repository start of module.
 */

final class ModuleRepositoryListener
  implements RepositoryListener {

  private final Module module;
  private final ModuleRegistrationServlet servlet;

  /**
   * Constructor. 
   * <p>
   * Used by the Module registration mechanism.
   */
  protected ModuleRepositoryListener(Module _module, ModuleRegistrationServlet _servlet) {
    this.module = _module;
    this.servlet = _servlet;
  }

  @Override
  public RepositoryListenerDependencies handleRepositoryStart(Repository repository) throws OperationException {
    int count = ModuleRegistrationServlet.pendingCount;
    // Must run before the servlet's start code, because getLoggingCategory throws
    // IllegalStateException while the servlet's module is still null.
    this.servlet.setModule(module);
    // A new context for each start, so the dependencies added through addDependency during this
    // call are the only ones returned.
    RepositoryStartContext rsc = new RepositoryStartContext(module, repository);
    RepositoryListenerDependencies dependencies;
    try {
      this.servlet.handleRepositoryStart(rsc);
      dependencies = rsc.getListenerDependencies();
    } finally {
      // Runs in finally, so the module is enabled even when the servlet's start code throws; the
      // exception still propagates and no dependencies are returned.
      module.setEnabledState();
    }
    if (MdpEntityOnOccurrence.counter != 0) {
      count++;
      ModuleRegistrationServlet.pendingCount = count;
    }
    return dependencies;
  }

  @Override
  public void handleRepositoryShutdown() {
    this.servlet.handleRepositoryShutdown();
  }

  @Override
  public ModuleName getModuleName() {
    return this.module.getModuleName();
  }

  @Override
  public boolean isModule() {
    return true;
  }

  @Override
  public String toString() {
    // Identifies the listener by its servlet plus this object's hash code.
    return new OToString(this).appendItem(servlet).finishWithHashCode();
  }
}
