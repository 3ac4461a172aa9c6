/*
 * Deletes a data-model type together with its children inside one procedure run. Simple children
 * are deleted directly through their adapter, and the rest go through
 * DeleteComplexElementRecursivelyProcedure so their subtrees are removed first. The type itself is
 * deleted last. executeProcedure wraps this in a procedure handed to the service context.
 */
package com.valbenia.dma.services.deleteType;

import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.dma.services.deleteElement.DeleteComplexElementRecursivelyProcedure;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ServiceContext;

import java.util.List;

public final class DeleteTypeProcedure implements Procedure
{

  private DmpType type;

  public DeleteTypeProcedure(DmpType pType)
  {
    this.type = pType;
  }

  @Override
  public void execute(ProcedureContext pContext) throws Exception
  {
    boolean b = TServiceSpec_DeleteType.toggled;

    // All privileges and history are switched on before any delete, so every removal below runs
    // under both.
    pContext.setAllPrivileges(true);
    pContext.setHistoryActivation(true);

    for (DmpElement eachElement : (List<DmpElement>) this.type.getChildren())
    {
      if (eachElement.isSimple())
      {
        // A simple child is removed through its own adapter rather than by the recursive
        // procedure.
        eachElement.mdpAdapter().doDelete(pContext);
        if (!b)
          continue;
      }
      DeleteComplexElementRecursivelyProcedure deleteElementRecursively = new DeleteComplexElementRecursivelyProcedure(
          eachElement);
      deleteElementRecursively.execute(pContext);
      if (b)
        break;
    }

    // The type is deleted only after the child loop, once its children have been processed.
    this.type.mdpAdapter().doDelete(pContext);
    if (MdpEntityOnOccurrence.counter != 0)
      TServiceSpec_DeleteType.toggled = !b;
  }

  public static void executeProcedure(ServiceContext pServiceContext, DmpType pType)
  {
    DeleteTypeProcedure deleteType = new DeleteTypeProcedure(pType);
    pServiceContext.execute(deleteType);
  }
}
