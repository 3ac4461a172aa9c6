package com.daldador.core.process;

import com.daldador.base.repository.ModuleException;
import com.daldador.core.fsm.FsmBuildFacade;
import com.daldador.core.ui.UIBuilder;

import java.util.List;

/*******************************************************************************************************
 * FSMEnabledService interface.
 */

public interface FSMEnabledService
{
  public abstract void defineFsm(FsmBuildFacade facade)

    throws ModuleException;

  /*****************************************************************************************************
   * @param facade
   * @throws ModuleException
   */

  public abstract void definePagesBottom(PagesBottomBuildFacade facade)

    throws ModuleException;

  /*****************************************************************************************************
   * @param facade
   * @throws ModuleException
   */

  public abstract void definePagesHeader(PagesHeaderBuildFacade facade)

    throws ModuleException;

  /*****************************************************************************************************
   * @param facade
   * @throws ModuleException
   */

  public abstract void definePanes(PanesBuildFacade facade)

    throws ModuleException;

  /*****************************************************************************************************
   * Use this level to add the aspects to dump.
   * 
   * @param aspectsToDump is the list of aspects to dump.
   */

  public abstract void initializeAspectsToDump(List aspectsToDump);

  /*****************************************************************************************************
   * The initialization of the UI Configuration data.
   * 
   * @param facade
   */

  public abstract void initializeUIConfiguration(UIConfigurationBuildFacade facade);

  /*****************************************************************************************************
   * Use this method during front-end development to inspect things at runtime.
   * 
   * @param builder
   */

  public abstract void frondEndDebugAfter(UIBuilder builder);

  /*****************************************************************************************************
   * Use this method during front-end development to inspect things at runtime.
   * 
   * @param builder
   */

  public abstract void frondEndDebugBefore(UIBuilder builder);
}
