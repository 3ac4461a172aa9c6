/*
 * A procedure that, when run in a procedure context, creates the root data set for the given
 * schema under the MtvFactory data set name, with the administrator profile.
 */
package com.daldador.adaptation.perspective.mtv;

import com.daldador.base.schema.definition.SchemaName;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Profile;

final class SchemaRootCreator
  implements Procedure
{
  private final SchemaName schemaName;
  
  public SchemaRootCreator(SchemaName schemaName)
  {
    this.schemaName = schemaName;
  }
  
  public void execute(ProcedureContext context)
    throws Exception
  {
    context.doCreateRoot(this.schemaName, MtvFactory.DATA_SET, Profile.ADMINISTRATOR);
  }
}
