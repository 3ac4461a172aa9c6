package com.daldador.core.ui;

import com.daldador.base.repository.CannotResolveModuleNameException;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleAlias;
import com.daldador.base.repository.OResourceInternal;
import com.daldador.base.repository.OResourceName;
import com.daldador.base.repository.OResourceTypes;

/**
 * Specification of a resource to include
 *<br>
 */
public final class PaneName extends OResourceName {

  private final String contentType;
  private final boolean subPane;

  private PaneName(String fileName, ModuleAlias alias, String contentType) {
    this(false, fileName, alias, contentType);
  }

  private PaneName(boolean subPane, String fileName, ModuleAlias alias, String contentType) {
    super(fileName, alias);
    this.contentType = contentType;
    this.subPane = subPane;
  }

  public String getFileName() {
    return relativePath;
  }

  /**
   * Get the content type of the include
   * @return the content type
   */
  public String getContentType() {
    return contentType;
  }

  /**
   * Factory method, creates a PaneName from the specified resource in the specified module
   * @param fileName the name of the resource
   * @param module a module alias
   * @param contentType the contentType of the pane
   * @return the created PaneName
   */
  public static PaneName inModule(String fileName, ModuleAlias module, String contentType) {
    return new PaneName(fileName, module, contentType);
  }

  /**
   * Factory method, creates a PaneName from the specified resource in the organization of the current resource
   * @param fileName the name of the resource
   * @param contentType the contentType of the pane
   * @return the created PaneName
   */
  public static PaneName inOrganization(String fileName, String contentType) {
    return new PaneName(fileName, ModuleAlias.CurrentOrganization, contentType);
  }

  /**
   * Factory method, creates a PaneName from the specified resource in the Root module
   * @param fileName the name of the resource
   * @param contentType the contentType of the pane
   * @return the created PaneName
   */
  public static PaneName inRoot(String fileName, String contentType) {
    return new PaneName(fileName, ModuleAlias.Root, contentType);
  }

  /**
   * Factory method, creates a PaneName from the specified resource in the Web Process of the current resource
   * @param fileName the name of the resource
   * @param contentType the contentType of the pane
   * @return the created PaneName
   */
  public static PaneName inWebProcess(String fileName, String contentType) {
    return new PaneName(fileName, ModuleAlias.CurrentWebApp, contentType);
  }
  
  /**
   * Factory method, creates a sub-pane PaneName from the specified resource in
   * the Web Process of the current resource
   * @param fileName the name of the resource
   * @param contentType the contentType of the pane
   * @return the created PaneName
   */
  public static PaneName inWebProcessForSubPane(String fileName, String contentType) {
    return new PaneName(true, fileName, ModuleAlias.CurrentWebApp, contentType);
  }

  /**
   * Indicates if it concerns a subpane resource.
   * @return true if it concerns a subpane resource
   */
  public boolean isSubPane() {
    return subPane;
  }

  public OResourceInternal resolve(Module currentModule) throws CannotResolveModuleNameException {
    Module resolvedModule = resolveToModule(currentModule);
    OResourceInternal r = (OResourceInternal)OResourceTypes.InternalTemplate.createResource(resolvedModule, getFileName());
    return r;
  }
}
