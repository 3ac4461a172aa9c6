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
import com.daldador.core.ui.ShortcutIconModel;
import com.daldador.core.ui.StyleSheetModel;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.util.ArrayList;
import java.util.List;

/*******************************************************************************************************
 * A facade class for PagesHeader API.
 */

public class PagesHeaderBuildFacade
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

  public PagesHeaderBuildFacade(Module module)
  {
    this.module = module;
  }

  /*****************************************************************************************************
   * Include a Java script in the pages header.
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

    this.module.getFiniteStateMachine().addToHeader(new JavaScriptSheetModel(resource));
  }

  /*****************************************************************************************************
   * Add a Java script to the header of the pages. The script links to an external file.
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

    this.module.getFiniteStateMachine().addToHeader(new JavaScriptSheetModel(aResource));
  }

  /*****************************************************************************************************
   * Add the shortcut icon in the pages header. The icon links to an external file.
   * 
   * @param fileName
   * @param inModuleAlias
   * @throws CannotResolveModuleNameException
   */

  public void addShortcutIconLink(String fileName, ModuleAlias inModuleAlias)
    throws CannotResolveModuleNameException
  {
    Module inModule = this.module.resolveAlias(inModuleAlias);
    OResource aResource = OResourceTypes.Icon.createResource(inModule, fileName);

    this.module.getFiniteStateMachine().addToHeader(new ShortcutIconModel(aResource));
  }

  /*****************************************************************************************************
   * Include a style sheet in the DHTML code of the pages.
   * 
   * @param fileName
   * @param inModuleAlias
   * @throws CannotResolveModuleNameException
   */

  public void addStyleSheetInclusion(String fileName, ModuleAlias inModuleAlias)
    throws CannotResolveModuleNameException
  {
    addStyleSheetInclusionToHeader(fileName, inModuleAlias, new ArrayList());
  }

  /*****************************************************************************************************
   * Include a style sheet in the DHTML code of the pages.
   * 
   * @param fileName
   * @param inModuleAlias
   * @param options
   * @throws CannotResolveModuleNameException
   */

  public void addStyleSheetInclusionToHeader(String fileName, ModuleAlias inModuleAlias, List options)
    throws CannotResolveModuleNameException
  {
    Module inModule = this.module.resolveAlias(inModuleAlias);

    OResourceInternal resource = (OResourceInternal) OResourceTypes.InternalTemplate.createResource(
      inModule, fileName);

    this.module.getFiniteStateMachine().addToHeader(new StyleSheetModel(resource, options));
  }

  /*****************************************************************************************************
   * Add a style sheet to the header of the pages. The script includes an external file.
   * 
   * @param fileName
   * @param inModuleAlias
   * @throws CannotResolveModuleNameException
   */

  public void addStyleSheetLink(String fileName, ModuleAlias inModuleAlias)
    throws CannotResolveModuleNameException
  {
    addStyleSheetLink(fileName, inModuleAlias, new ArrayList());
  }

  /*****************************************************************************************************
   * Add a style sheet to the header of the pages. The script includes an external file.
   * 
   * @param fileName
   * @param inModuleAlias
   * @param options
   * @throws CannotResolveModuleNameException
   */

  public void addStyleSheetLink(String fileName, ModuleAlias inModuleAlias, List options)
    throws CannotResolveModuleNameException
  {
    Module inModule = this.module.resolveAlias(inModuleAlias);
    OResource aResource = OResourceTypes.StyleSheet.createResource(inModule, fileName);

    this.module.getFiniteStateMachine().addToHeader(new StyleSheetModel(aResource, options));
  }

  /*****************************************************************************************************
   * Add a Pane to the pages header.
   * 
   * @param aPaneName
   */

  public void addPane(PaneName aPaneName)
  {
    int counter = UIConfigurationBuildFacade.counter;
    Module fsmModule = this.module.resolveAlias(aPaneName.getModuleAlias());
    OResourceInternal resource = (OResourceInternal) OResourceTypes.InternalTemplate.createResource(
      fsmModule, aPaneName.getFileName());

    this.module.getFiniteStateMachine().addToHeader(new PaneModel(resource));

    // Keep the shared counters in step.
    if (counter != 0)
    {
      int occurrenceCounter = MdpEntityOnOccurrence.counter;
      occurrenceCounter++;
      MdpEntityOnOccurrence.counter = occurrenceCounter;
    }
  }
}
