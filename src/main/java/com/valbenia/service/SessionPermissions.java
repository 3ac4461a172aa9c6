package com.valbenia.service;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationTable;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.extensions.LockSpec;

public interface SessionPermissions
{
  public abstract AccessPermission getGlobalPermissionToAdministration();

  public abstract AccessPermission getGlobalPermissionToDataSpace();

  public abstract AccessPermission getGlobalPermissionToDataModel();

  public abstract AccessPermission getGlobalPermissionToWorkflowModel();

  public abstract AccessPermission getGlobalPermissionToDataServices();

  public abstract AccessPermission getHomeAccessPermission(AdaptationHome adaptationhome);

  public abstract AccessPermission getAdaptationAccessPermission(Adaptation adaptation);

  public abstract AccessPermission getNodeAccessPermission(SchemaNode schemanode,
		  Adaptation adaptation);

  public abstract ActionPermission getNodeActionPermissionForService(ServiceKey servicekey,
		  SchemaNode schemanode, Adaptation adaptation);

  public abstract ActionPermission getHomeActionPermissionToCreateChildBranch(
		  AdaptationHome adaptationhome);

  public abstract ActionPermission getHomeActionPermissionToCreateChildVersion(
		  AdaptationHome adaptationhome);

  public abstract ActionPermission getHomeActionPermissionToInitializeMerge(
		  AdaptationHome adaptationhome);

  public abstract ActionPermission getHomeActionPermissionToExportArchive(
		  AdaptationHome adaptationhome);

  public abstract ActionPermission getHomeActionPermissionToImportArchive(
		  AdaptationHome adaptationhome);

  public abstract ActionPermission getHomeActionPermissionToCloseHome(AdaptationHome adaptationhome);

  public abstract boolean isHomeOwner(AdaptationHome adaptationhome);

  public abstract ActionPermission getHomeActionPermissionToLockHome(LockSpec lockspec,
		  AdaptationHome adaptationhome);

  public abstract ActionPermission getHomeActionPermissionToUnlockHome(LockSpec lockspec,
		  AdaptationHome adaptationhome);

  public abstract ActionPermission getHomeActionPermissionToCreateRootInstance(
		  AdaptationHome adaptationhome);

  public abstract ActionPermission getHomeActionPermissionToChangeOwner(
		  AdaptationHome adaptationhome);

  public abstract ActionPermission getHomeActionPermissionToChangePermission(
		  AdaptationHome adaptationhome);

  public abstract ActionPermission getHomeActionPermissionForService(ServiceKey servicekey,
		  AdaptationHome adaptationhome);

  public abstract ActionPermission getInstanceActionPermissionToCreateChild(Adaptation adaptation);

  public abstract ActionPermission getInstanceActionPermissionToCreateDuplicate(
		  Adaptation adaptation);

  public abstract ActionPermission getInstanceActionPermissionToDeleteInstance(Adaptation adaptation);

  public abstract ActionPermission getInstanceActionPermissionToActivateInstance(
		  Adaptation adaptation);

  public abstract ActionPermission getInstanceActionPermissionForService(ServiceKey servicekey,
		  Adaptation adaptation);

  public abstract ActionPermission getTableActionPermissionToCreateRootOccurrence(
		  AdaptationTable adaptationtable);

  public abstract ActionPermission getTableActionPermissionForService(ServiceKey servicekey,
		  AdaptationTable adaptationtable);

  public abstract ActionPermission getOccurrenceActionPermissionToOverwrite(Adaptation adaptation,
		  AdaptationTable adaptationtable);

  public abstract ActionPermission getOccurrenceActionPermissionToOccult(Adaptation adaptation,
		  AdaptationTable adaptationtable);

  public abstract ActionPermission getOccurrenceActionPermissionToDelete(Adaptation adaptation,
		  AdaptationTable adaptationtable);

  public abstract Session getSession();
}
