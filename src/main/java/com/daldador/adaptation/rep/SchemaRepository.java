/*
 * Repository definition that can also check whether a home may access a table bloc. It reports
 * counts of tables, rows and blocks, of instances for a reference and schema name, and of records
 * in one table node; only the record count declares UowPersistenceError.
 */
package com.daldador.adaptation.rep;

import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.CfTableRNode;
import com.daldador.adaptation.UowPersistenceError;
import com.daldador.adaptation.TableBloc;
import com.daldador.base.schema.definition.SchemaName;

public abstract interface SchemaRepository
  extends RepositoryDefinition
{
  public abstract boolean canAccess(TableBloc tableBloc, CfHome home);
  
  public abstract int countTables();
  
  public abstract int countRows();
  
  public abstract int countBlocks();
  
  public abstract int countInstances(AdaptationReference reference, SchemaName schemaName);
  
  public abstract int countRecords(CfTableRNode tableNode)
    throws UowPersistenceError;
}
