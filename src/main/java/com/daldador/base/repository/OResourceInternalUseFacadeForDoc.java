package com.daldador.base.repository;

import com.daldador.base.validation.OCompilationError;
import com.daldador.core.ui.PaneName;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the resources that a rule or a service declares, for the documentation of a module,
 * instead of compiling them.
 */
public class OResourceInternalUseFacadeForDoc extends OResourceInternalUseFacade
{
  private final List operationNames = new ArrayList();
  private final List paneNames = new ArrayList();

  public OResourceInternalUseFacadeForDoc(Object documentationWriter)
  {
    // There is no compilation context: the resources are only collected. The documentation writer
    // stands as the declaring object.
    super(null, documentationWriter);
  }

  @Override
  public void useResourceInternal(PaneName paneName) throws OCompilationError
  {
    // Duplicates, by equals, are skipped, and the order of first declaration is kept.
    if (!this.paneNames.contains(paneName))
    {
      this.paneNames.add(paneName);
    }
  }

  /** The operations declared as used (OperationName). */
  public List getOperationNameList()
  {
    // Both lists are returned as they are, so callers see later additions.
    return this.operationNames;
  }

  /** The panes declared as used (PaneName). */
  public List getPaneNameList()
  {
    return this.paneNames;
  }
}
