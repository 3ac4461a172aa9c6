/*
 * Ties a user session to one data set and answers, for each table, whether that user may create,
 * read, update or delete records, using the session's permission evaluation. It also collects the
 * table contexts registered through addTableContext. It exposes the data set's home key, name,
 * repository and schema.
 */
package com.valbenia.dataservices.util.wsdl;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class DslContext
{

  // CONSTRUCTION
  private final SessionImpl session;
  private final Adaptation dataSet;
  /**
   * A HashSet, so adding an equal table context twice keeps only one, and iteration order is not
   * defined.
   */
  private final Set actionTablesContexts = new HashSet();
  public DslContext(UserReference user, Adaptation dataSet)
  {
    // Opens the session for the given user against the repository that holds the data set.
    this.session = SessionImpl.createSession(user, dataSet.getHome().getRepository());
    this.dataSet = dataSet;
  }
  public void addTableContext(DslWSDLActionTableContext tableContext)
  {
    this.actionTablesContexts.add(tableContext);
  }
  
  // PERMISSION EVALUATION
  public boolean isCreateAllowed(AdaptationTable table)
  {
    // Create requires two conditions: read-write access to the table's containing data set, and
    // the create action enabled on the table.
    return this.session.getPermissionsImpl().getAdaptationAccessPermission(table.getContainerAdaptation()).isReadWrite()
        && this.session.getPermissionsImpl().getTableActionPermissionToCreateRootOccurrence(table).isEnabled();
  }
  public boolean isReadAllowed(AdaptationTable table)
  {
    // A table counts as readable when its node is not hidden for this data set; every other access
    // level counts as readable.
    return !this.session.getPermissionsImpl().getNodeAccessPermission(table.getTableNode(), this.dataSet).isHidden();
  }
  public boolean isUpdateAllowed(AdaptationTable table)
  {
    // Update has no action check of its own: it requires read-write access on the container and a
    // table that is not hidden.
    return this.session.getPermissionsImpl().getAdaptationAccessPermission(table.getContainerAdaptation()).isReadWrite()
        && isReadAllowed(table);
  }
  public boolean isDeleteAllowed(AdaptationTable table)
  {
    // Same shape as create, but checks the delete action permission.
    return this.session.getPermissionsImpl().getAdaptationAccessPermission(table.getContainerAdaptation()).isReadWrite()
        && this.session.getPermissionsImpl().getTableActionPermissionToDeleteOccurrence(table).isEnabled();
  }
  protected AccessPermission getTNodeAccessPermission(TNode node)
  {
    return this.session.getPermissionsImpl().getNodeAccessPermissionForWSDL(node, this.dataSet);
  }
  
  // SCOPE ACCESSOR
  protected Iterator tablesContexts()
  {
    // Returns an iterator over the live set, so calling addTableContext while iterating can make
    // the HashSet iterator throw ConcurrentModificationException.
    return this.actionTablesContexts.iterator();
  }
  public AdaptationTable getTable(DslWSDLActionTableContext wsdlTableContext)
  {
    // Resolves the table from the path in the context's WSDL table description, against this
    // context's data set.
    return this.dataSet.getTable(wsdlTableContext.getWSDLTableDesc().getTablePath());
  }
  
  // COMPUTED VALUE DELEGATION
  public HomeKey getHomeKey()
  {
    return this.dataSet.getHome().getKey();
  }
  public AdaptationName getAdaptationName()
  {
    return this.dataSet.getAdaptationName();
  }
  public Repository getRepository()
  {
    return this.dataSet.getHome().getRepository();
  }
  public Session getSession()
  {
    return this.session;
  }
  
  public Schema getSchema(){
	  // Takes the schema from the head that AdaptationBridge returns for the data set, not from
	  // the data set itself.
	  return AdaptationBridge.getHead(dataSet).getSchema();
  }

}
