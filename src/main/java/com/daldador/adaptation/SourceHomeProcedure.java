/*
 * A unit-of-work procedure that merges the adaptation home of a source CfHome through the
 * procedure context. The bootstrap argument is not kept.
 */
package com.daldador.adaptation;

import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

class SourceHomeProcedure
  implements Procedure
{
  final CfHome sourceHome;
  
  SourceHomeProcedure(RepositoryBootstrap bootstrap, CfHome sourceHome)
  {
    this.sourceHome = sourceHome;
  }
  
  public void execute(ProcedureContext pContext) throws Exception
  {
    ProcedureContextImpl context = (ProcedureContextImpl)
      pContext;
    context.mergeFromHome(this.sourceHome.getAdaptationHome());
  }
}
