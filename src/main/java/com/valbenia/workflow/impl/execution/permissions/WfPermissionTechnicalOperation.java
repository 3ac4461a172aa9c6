/*
 * Computes the permission for workflow technical operations on a dataset. When the dataset is not
 * a table occurrence, the result depends only on the authorizedOnTable setting. Otherwise the
 * configured service name selects which workflow check applies to the record. For a record, the
 * dataset's data space gives the workflow repository and directory, a WfiJuridiction is built for
 * the session, and the record's primary key becomes a process instance, token, publication or work
 * item for the juridiction to judge. The setters configure serviceName and authorizedOnTable
 * before getPermission runs, and any error is logged and disables the service.
 */
package com.valbenia.workflow.impl.execution.permissions;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationHomeBridge;
import com.daldador.base.misc.StringUtils;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.OperationException;
import com.valbenia.service.ServicePermission;
import com.valbenia.service.Session;
import com.valbenia.service.directory.DirectoryHandler;
import com.valbenia.workflow.WorkflowError;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.execution.WfiProcessInstance;
import com.valbenia.workflow.impl.execution.WfiProcessPublication;
import com.valbenia.workflow.impl.execution.WfiWorkItem;

/**
 * Special permission for workflow technical operations.
 */
public final class WfPermissionTechnicalOperation implements ServicePermission
{
  /**
   * Selects the check in getPermission. When StringUtils.isEmpty reports it empty, table
   * occurrences are enabled without any workflow lookup.
   */
  private String serviceName ;
  /**
   * Kept as a string. Only the exact text "true" counts as authorized (see isAuthorizedOnTable),
   * so the default and any other value, including "TRUE", mean not authorized.
   */
  private String authorizedOnTable = Boolean.FALSE.toString();
  
  /**
   * Seven names built when the class loads. Indexes 0 to 5 are compared with serviceName in
   * getPermission, and index 6 is passed to the logged error. Their order matters, because each
   * index selects one specific check.
   */
  private static final String[] operationNames = new String[] 
  { decryptString(toXorChars("")),
    decryptString(toXorChars("")),
    decryptString(toXorChars("")),
    decryptString(toXorChars("")),
    decryptString(toXorChars("")),
    decryptString(toXorChars("")),
    decryptString(toXorChars(""))
    } ;

  @Override
  public ActionPermission getPermission(SchemaNode context, Adaptation dataset, Session session)
  {
    try
    {
      // Outside a table occurrence, the permission comes only from the authorizedOnTable setting:
      // enabled when it is "true", disabled otherwise. The service name is not consulted.
      if (!dataset.isTableOccurrence())
      {
        if (isAuthorizedOnTable() == false)
          return ActionPermission.getDisabled();
        return ActionPermission.getEnabled();
        
      }

      // Without a service name, every table occurrence is enabled before any repository lookup is
      // made.
      if (StringUtils.isEmpty(serviceName))
        return ActionPermission.getEnabled();
      
      AdaptationHome dataSpace = dataset.getHome() ;
      // The workflow repository comes from the repository of the dataset's data space, so every
      // lookup below works within that data space.
      WorkflowRepository workflowRepository =  WorkflowRepository.getRepository(dataSpace.getRepository()) ;
      DirectoryHandler directory = AdaptationHomeBridge.basicGetHome(dataSpace).getDirectory() ; 

      // One juridiction is built per call and bound to the session. It judges whichever workflow
      // object the matching branch below builds.
      WfiJuridiction juridiction = new WfiJuridiction(workflowRepository, session) ;
      
      // The branches test the names in a fixed order and return on the first match. The array
      // index decides which check runs, not the position in this chain.
      if (operationNames[1].equals(serviceName))
      {
        return permissionForTerminateAndClean(workflowRepository, juridiction, dataset) ; 
      }
      if (operationNames[3].equals(serviceName))
      {
        return permissionForTerminate(workflowRepository, juridiction, dataset) ; 
      }
      if (operationNames[5].equals(serviceName))
      {
        return permissionForRestartToken(workflowRepository, juridiction, dataset) ; 
      }
      if (operationNames[2].equals(serviceName))
      {
        return permissionForUnpublish(workflowRepository, directory, juridiction, dataset) ; 
      }
      if (operationNames[0].equals(serviceName))
      {
        return getPermissionForDeallocate(workflowRepository, juridiction, dataset) ; 
      }
      if (operationNames[4].equals(serviceName))
      {
        return permissionForReallocate(workflowRepository, directory, juridiction, dataset) ; 
      }
      // A service name that matches none of indexes 0 to 5 is enabled.
      return ActionPermission.getEnabled();
    }
    catch (Throwable ex)
    {
      // Any Throwable from the checks above, including an OperationException from the work item
      // lookups, is logged with the name at index 6. Execution then falls through to the disabled
      // result.
      new WorkflowError(WorkflowErrorMessages.get_Ebx_TechnicalError(), operationNames[6], ex).log() ;
    }
    // Reached only after the catch, since every path in the try returns, so a failure always
    // disables the service.
    return ActionPermission.getDisabled();  
  }
  
  public String getServiceName()
  {
    return serviceName;
  }

  public void setServiceName(String serviceName)
  {
    this.serviceName = serviceName;
  }

  public String getAuthorizedOnTable()
  {
    return authorizedOnTable;
  }

  public void setAuthorizedOnTable(String authorizedOnTable)
  {
    this.authorizedOnTable = authorizedOnTable;
  }

  /**
   * A case-sensitive comparison with "true". A null setting gives false rather than an exception.
   */
  public boolean isAuthorizedOnTable()
  {
    return Boolean.TRUE.toString().equals(this.authorizedOnTable);
  }

  private ActionPermission permissionForTerminateAndClean(WorkflowRepository workflowRepository, WfiJuridiction juridiction, Adaptation dataset)
  {
    // The record's primary key is read as a process instance key, and the juridiction then decides
    // for that instance.
    WfiProcessInstance wfiProcessInstance = workflowRepository.getProcessInstanceHelper().newProcessInstanceForKey(dataset.getOccurrencePrimaryKey()) ; 
    return juridiction.getActionPermissionToTerminateAndCleanProcessInstance(wfiProcessInstance) ;
  }
  private ActionPermission permissionForTerminate(WorkflowRepository workflowRepository, WfiJuridiction juridiction, Adaptation dataset)
  {
    WfiProcessInstance wfiProcessInstance = workflowRepository.getProcessInstanceHelper().newProcessInstanceForKey(dataset.getOccurrencePrimaryKey()) ; 
    return juridiction.getActionPermissionToTerminateProcessInstance(wfiProcessInstance) ;
  }
  private ActionPermission permissionForRestartToken(WorkflowRepository workflowRepository, WfiJuridiction juridiction, Adaptation dataset)
  {
    // Here the key names a token, and the check is made on the process instance that owns that
    // token.
    WfiProcessInstance wfiProcessInstance =  workflowRepository.getTokenHelper().newTokenForKey(dataset.getOccurrencePrimaryKey()).getProcessInstance() ;
    return juridiction.getActionPermissionToRestartToken(wfiProcessInstance) ;
  }
  private ActionPermission permissionForUnpublish(WorkflowRepository workflowRepository, DirectoryHandler directory, WfiJuridiction juridiction, Adaptation dataset)
  {
    // The key names a process publication, which is read and wrapped in a juridiction context for
    // the unpublish check.
    WfiProcessPublication wfiProcessPublication = workflowRepository.getProcessPublicationHelper().newProcessPublicationForRead(dataset.getOccurrencePrimaryKey()) ;
    return juridiction.getActionPermissionToUnpublish(
        new WfiJuridiction.WfiJuridictionContext(wfiProcessPublication));
  }

  /**
   * Gets the permission for deallocate.
   *
   * @param workflowRepository the workflow repository
   * @param juridiction the juridiction
   * @param dataset the dataset
   * @return the permission for deallocate
   */
  public ActionPermission getPermissionForDeallocate(WorkflowRepository workflowRepository,
      WfiJuridiction juridiction, Adaptation dataset) throws OperationException
  {
    // The key names a work item. Unlike the other checks, this one is public and declares
    // OperationException, which getPermission catches and turns into a disabled result.
    WfiWorkItem wfiWorkItem = workflowRepository.getWorkItemHelper().newWorkItemForKey(dataset.getOccurrencePrimaryKey()) ;
    return juridiction.getActionPermissionToDeallocate(wfiWorkItem) ;
  }
  
  /**
   * Permission for reallocate.
   *
   * @param workflowRepository the workflow repository
   * @param directory the directory
   * @param juridiction the juridiction
   * @param dataset the dataset
   * @return the action permission
   */
  private ActionPermission permissionForReallocate(
      WorkflowRepository workflowRepository, DirectoryHandler directory,
      WfiJuridiction juridiction, Adaptation dataset) throws OperationException
  {
    // Uses the same work item lookup as deallocation, but judges it for reallocation.
    WfiWorkItem wfiWorkItem = workflowRepository.getWorkItemHelper().newWorkItemForKey(dataset.getOccurrencePrimaryKey()) ;
    return juridiction.getActionPermissionToReallocate(wfiWorkItem) ;
  }
  
  //
  // Crypt functions
  //
  private static final char[] toXorChars(String s) {
    // Works on the new array returned by toCharArray. Only when the length is under two is the
    // first character XORed with 101; longer strings come back unchanged.
    char[] result = s.toCharArray();
    int len = result.length;
    if ( len < 2)
      result[0]^=101;
    return result;
  }

  private static final String decryptString(char[] s) {
    char[] result = s;
    int len=result.length;
    for (int i=0;i<len;i++) {
      // Each character is XORed in place with one of five constants chosen by its index modulo 5,
      // so the key repeats every five characters. The array passed in is changed itself.
      result[i]^=(i%5)==0?116:((i%5)==1?123:((i%5)==2?69:((i%5)==3?126:101)));
    }
    // Interned so that equal names share one String instance.
    return new String(result).intern();
  }

}
