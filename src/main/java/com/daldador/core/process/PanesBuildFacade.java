/*
 * Lets a module register panes on its finite state machine. Each usePane call wraps the given pane
 * name and the owning module in a new TaggedPane and passes it to the module's state machine. The
 * constructor reads the machine's top state once, keeps it, and starts with no tagged pane.
 */
package com.daldador.core.process;

import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleException;
import com.daldador.core.fsm.TopState;
import com.daldador.core.ui.PaneName;
import com.daldador.core.ui.TaggedPane;

/*******************************************************************************************************
 * PanesBuildFacade
 */

public class PanesBuildFacade
{
  /*****************************************************************************************************
   * The module to be initialized.
   */

  protected Module module;

  /*****************************************************************************************************
   * The tagged pane.
   */

  protected TaggedPane taggedPane;

  /*****************************************************************************************************
   * The top state.
   */

  protected TopState topState;

  /*****************************************************************************************************
   * @param module
   */

  public PanesBuildFacade(Module module)
  {
    this.module = module;
    // The top state is fetched at construction, so the module must already have its finite state
    // machine when this facade is built.
    this.topState = this.module.getFiniteStateMachine().getTopState();
    this.taggedPane = null;
  }

  /*****************************************************************************************************
   * @param paneName
   * @throws ModuleException
   */

  public void usePane(PaneName paneName)

    throws ModuleException
  {
    // A new TaggedPane is built on every call and this method does no duplicate check of its own,
    // so using the same pane name twice hands two separate objects to addPane.
    TaggedPane tPane = new TaggedPane(paneName, this.module);

    this.module.getFiniteStateMachine().addPane(tPane);
  }
}
