package com.daldador.base.repository;

import com.daldador.base.validation.OCompilationError;
import com.daldador.core.ui.PaneName;

/**
 * Implemented by objects that use an external resource.
 * 
 */
public interface OResourceExternalUseInterface
{
  /**
   * Declare an external resource as used in the current context.
   * 
   * @param resourceType
   *          the type
   * @param declaringPaneName
   *          the declaring pane
   */
  public void useResourceExternal(OResourceTypeExternal resourceType, PaneName declaringPaneName)
      throws OCompilationError;
}
