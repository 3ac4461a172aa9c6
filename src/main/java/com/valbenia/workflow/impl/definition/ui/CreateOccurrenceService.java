/*
 * Creates a new occurrence in the table that holds the occurrence at the current hierarchy node,
 * then ends the service with that current occurrence. The creation runs in a Procedure executed by
 * the context, with all privileges on and triggers off.
 */
package com.valbenia.workflow.impl.definition.ui;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

final class CreateOccurrenceService extends WfsAbstractService {

  // *******************************************************************************
  // Constructors
  // *******************************************************************************

  public CreateOccurrenceService(HttpServletRequest request) {
    super(request);
  }

  // *******************************************************************************
  // Runtime
  // *******************************************************************************

  @Override
  public void handleResponse() throws IOException {
    // Final because the anonymous Procedure reads it; the same occurrence is handed to endService
    // once the procedure has run.
    final Adaptation currentAdaptation = getContext().getCurrentHierarchyNode().getOccurrence();

    Procedure localProcedure = new Procedure() {
      public void execute(ProcedureContext aProcedureContext) throws Exception {
        aProcedureContext.setAllPrivileges(true);
        aProcedureContext.setTriggerActivation(false); // Never Trigger

        AdaptationTable aTable = currentAdaptation.getContainerTable();
        aProcedureContext.doCreateOccurrence(aProcedureContext.getContext(currentAdaptation.getAdaptationName()), aTable);

      }
    };
    getContext().execute(localProcedure);
    endService(currentAdaptation);
  }

}
