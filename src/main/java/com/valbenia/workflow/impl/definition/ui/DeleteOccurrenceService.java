/*
 * Deletes the occurrence at the current hierarchy node through a Procedure run by the context with
 * all privileges on, then ends the service with that occurrence.
 */
package com.valbenia.workflow.impl.definition.ui;

import com.daldador.adaptation.Adaptation;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

final class DeleteOccurrenceService extends WfsAbstractService {

  // *******************************************************************************
  // Constructors
  // *******************************************************************************

  public DeleteOccurrenceService(HttpServletRequest request) {
    super(request);
  }

  // *******************************************************************************
  // Runtime
  // *******************************************************************************

  @Override
  public void handleResponse() throws IOException {
    final Adaptation currentAdaptation = getContext().getCurrentHierarchyNode().getOccurrence();

    Procedure localProcedure = new Procedure() {
      public void execute(ProcedureContext aProcedureContext) throws Exception {
        // Inheriting and occulting occurrences are left in place: the procedure returns early, yet
        // endService below still runs exactly as it does after a real deletion.
        if (currentAdaptation.isOccurrenceInheriting()) {
          return;
        }
        if (currentAdaptation.isOccurrenceOcculting()) {
          return;
        }
        aProcedureContext.setAllPrivileges(true);
        aProcedureContext.doDelete(currentAdaptation.getAdaptationName(), false);
      }
    };
    getContext().execute(localProcedure);

    endService(currentAdaptation);
  }

}
