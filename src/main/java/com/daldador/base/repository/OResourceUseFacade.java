/*
 * Handles resource use during compilation: a local parameter name is recorded as a globally
 * defined parameter in the module's finite state machine, and external resource requests go to the
 * inherited implementation.
 */
package com.daldador.base.repository;

import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.text.Severity;
import com.daldador.base.validation.CompilationContext;
import com.daldador.base.validation.OCompilationError;
import com.daldador.core.ui.PaneName;
import com.valbenia.i18n.CompilationMessages;

public class OResourceUseFacade extends OResourceUseFacadeAbstract implements OResourceInternalUseInterface, OResourceExternalUseInterface
{

  public OResourceUseFacade(CompilationContext ctx)
  {
    super(ctx);
  }

  public void useLocalParameter(String paramName)
    throws OCompilationError
  {
    ParameterName pn = ParameterName.forName(paramName);
    // Only names that ParameterName reports as local are registered; any other name fails
    // compilation with an ERROR-severity message naming the parameter.
    if(pn.isLocal())
    {
      compilationContext.getModule().getFiniteStateMachine().addParameterDefinedGlobally(pn);
    } else
    {
      throw new OCompilationError(CompilationMessages.get_Parameter_NotLocal(Severity.ERROR, paramName));
    }
  }
  
  public void useResourceExternal(OResourceTypeExternal type, PaneName tabName) throws OCompilationError
  {
    super.useResourceExternal(type, tabName);
  }
}
