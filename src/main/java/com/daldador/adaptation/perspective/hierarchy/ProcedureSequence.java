package com.daldador.adaptation.perspective.hierarchy;

import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

import java.util.Iterator;
import java.util.List;

/**
 * Runs a list of procedures in list order against one shared context with history enabled; an
 * exception from any procedure propagates and the remaining ones do not run.
 */
final class ProcedureSequence
  implements Procedure
{
  private final List procedures;
  
  public ProcedureSequence(List procedures)
  {
    this.procedures = procedures;
  }
  
  public void execute(ProcedureContext context)
    throws Exception
  {
    context.setHistoryActivation(true);
    for (Iterator iterator = this.procedures.iterator(); iterator.hasNext();)
    {
      Procedure procedure = (Procedure)iterator.next();
      procedure.execute(context);
    }
  }
}
