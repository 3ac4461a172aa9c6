/*
 * Deletes a single dataset in one procedure run, with all privileges granted first.
 * copyReferenceTables uses it to remove the reference-branch dataset once that dataset's tables
 * have been copied into the data-spaces branch.
 */
package com.daldador.adaptation;

import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

class SourceDeleteProcedure implements Procedure {

  final Adaptation     sourceAdaptation;

  final CfRepositoryInstallation installation;

  SourceDeleteProcedure(final CfRepositoryInstallation installation,
          final Adaptation sourceAdaptation) {
    this.installation = installation;
    this.sourceAdaptation = sourceAdaptation;
  }

  @Override
  public void execute(final ProcedureContext aContext) throws Exception {
    aContext.setAllPrivileges(true);
    aContext.doDelete(this.sourceAdaptation.getAdaptationName(), true);
  }
}
