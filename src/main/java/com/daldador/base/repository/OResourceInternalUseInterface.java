package com.daldador.base.repository;

import com.daldador.base.validation.OCompilationError;
import com.daldador.core.ui.PaneName;

/**
 * Implemented by objects that use an internal resource.
 */
public interface OResourceInternalUseInterface
{
  /**
   * Declares a pane as used in the current context.
   */
  public void useResourceInternal(PaneName paneName) throws OCompilationError;
}
