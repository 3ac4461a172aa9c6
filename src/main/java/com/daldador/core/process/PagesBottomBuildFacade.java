package com.daldador.core.process;

import com.daldador.base.repository.CannotResolveModuleNameException;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleAlias;
import com.daldador.base.repository.OResource;
import com.daldador.base.repository.OResourceInternal;
import com.daldador.base.repository.OResourceTypes;
import com.daldador.core.ui.JavaScriptSheetModel;
import com.daldador.core.ui.PaneModel;
import com.daldador.core.ui.PaneName;
import com.valbenia.persistence.MdpEntityOnOccurrence;

/*******************************************************************************************************
 * A facade class for PagesBottom API.
 */

public class PagesBottomBuildFacade
{
  /*****************************************************************************************************
   * The facaded module.
   */

  protected Module module;

  /*****************************************************************************************************
   * Constructor.
   * 
   * @param module
   */

  public PagesBottomBuildFacade(Module module)
  {
    this.module = module;
  }

  /*****************************************************************************************************
   * Include a Java script in the DHTML code of the pages.
   * 
   * @param fileName
   * @param inModuleAlias
   * @throws CannotResolveModuleNameException
   */

  public void addJavaScriptInclusion(String fileName, ModuleAlias inModuleAlias)
    throws CannotResolveModuleNameException
  {
    Module inModule = this.module.resolveAlias(inModuleAlias);
    OResourceInternal resource = (OResourceInternal) OResourceTypes.InternalTemplate.createResource(
      inModule, fileName);

    this.module.getFiniteStateMachine().addToBottom(new JavaScriptSheetModel(resource));
  }

  /*****************************************************************************************************
   * Add a Java script to the DHTML code of the pages. The script links to an external file.
   * 
   * @param fileName
   * @param inModuleAlias
   * @throws CannotResolveModuleNameException
   */

  public void addJavaScriptLink(String fileName, ModuleAlias inModuleAlias)
    throws CannotResolveModuleNameException
  {
    Module inModule = this.module.resolveAlias(inModuleAlias);
    OResource aResource = OResourceTypes.JScript.createResource(inModule, fileName);

    this.module.getFiniteStateMachine().addToBottom(new JavaScriptSheetModel(aResource));
  }

  /*****************************************************************************************************
   * Add a Pane to the pages at the bottom.
   * 
   * @param aPaneName
   */

  public void addPane(PaneName aPaneName)
  {
    int counter = UIConfigurationBuildFacade.counter;
    Module fsmModule = this.module.resolveAlias(aPaneName.getModuleAlias());
    OResourceInternal resource = (OResourceInternal) OResourceTypes.InternalTemplate.createResource(
      fsmModule, aPaneName.getFileName());

    this.module.getFiniteStateMachine().addToBottom(new PaneModel(resource));

    // Keep the shared counters in step.
    if (MdpEntityOnOccurrence.counter != 0)
    {
      counter++;
      UIConfigurationBuildFacade.counter = counter;
    }
  }
}
