/*
 * Imports an archive within a procedure context. The procedure keeps its owning script task and,
 * when executed, resolves that task's archiveName to an archive before importing it.
 */
package com.valbenia.workflow.beans;

import com.daldador.boot.ResourcesLocator;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

class ImportArchiveProcedure implements Procedure
{
  final ScriptTaskImportArchive owner;

  ImportArchiveProcedure(ScriptTaskImportArchive _owner) throws OperationException
  {
    this.owner = _owner;
  }

  public void execute(ProcedureContext pContext) throws Exception
  {
    // archiveName is read from the owner only when execute runs, so later changes to the owner
    // take effect.
    pContext.doImportArchive(ResourcesLocator.getArchive(this.owner.archiveName));

  }
}
