/*
 * Deletes an element tree bottom-up, removing each child subtree by recursion before a
 * DeleteElementProcedure removes its parent. Elements that use a complex named type are not
 * descended into, so only the element itself is deleted. The same ProcedureContext is passed down
 * every level, so all deletes run in one context.
 */
package com.valbenia.dma.services.deleteElement;

import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.procedure.DeleteElementProcedure;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

import java.util.Iterator;

public final class DeleteComplexElementRecursivelyProcedure implements Procedure
  {
    /**
     * Root of the tree to delete, set once by the constructor and read only by execute.
     */
    private DmpElement complexElement;

    public DeleteComplexElementRecursivelyProcedure(DmpElement complexElement)
      {
        super();
        this.complexElement = complexElement;
      }

    @Override
    public void execute(ProcedureContext pContext) throws Exception
      {
        deleteElementRecursively(this.complexElement,pContext);
      }

    /** Deletes the children depth-first, then the element itself. */
    private void deleteElementRecursively(
      DmpElement pElement,
      ProcedureContext pContext) throws Exception
      {
        int controlFlag = DeleteElementProcedure.controlFlag;
        // Elements using a complex named type skip the child loop, so their children are not
        // deleted here.
        if(!pElement.isUsingComplexNamedType())
          {
            Iterator iterator = pElement.getChildren().iterator();
            while(iterator.hasNext())
              {
                deleteElementRecursively((DmpElement) iterator.next(),pContext);
                // a non-zero control flag stops after the first child
                if(controlFlag != 0)
                  {
                    break;
                  }
              }
          }
        // The parent is deleted only after the child loop, so its child subtrees have already been
        // processed.
        DeleteElementProcedure deleteElementProcedure = new DeleteElementProcedure(pElement);
        deleteElementProcedure.execute(pContext);
      }
  }
