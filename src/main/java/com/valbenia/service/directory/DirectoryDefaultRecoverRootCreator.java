/*
 * Creates the directory's root dataset from its schema name and instance key under the
 * administrator profile, with history turned on for the procedure and the new instance activated.
 */
package com.valbenia.service.directory;

import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Profile;

class DirectoryDefaultRecoverRootCreator implements Procedure
{

  final DirectoryDefaultRecover owner;

  DirectoryDefaultRecoverRootCreator(DirectoryDefaultRecover recover) throws OperationException
  {
    owner = recover;
  }
  
  public void execute(ProcedureContext procedureContext) throws Exception
  {
    procedureContext.setHistoryActivation(true);
    procedureContext.setInstanceActivation(procedureContext.doCreateRoot(DirectoryDefaultHomeSpec.SCHEMA_NAME, DirectoryDefaultHomeSpec.INSTANCE, Profile.ADMINISTRATOR), true);
  }
}
