/*
 * Permission queries for one session. Access queries return an AccessPermission and action queries
 * return an ActionPermission, at global, home, adaptation, schema node, table and record level;
 * several take a ServiceKey to ask about one service; getSession returns the session the answers
 * belong to.
 */
package com.valbenia.service;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationTable;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.extensions.LockSpec;

public interface SessionPermissions
{
  /**
   * Global permissions cover a whole area rather than one object: administration, data spaces,
   * data models, workflow models and data services.
   */
  public abstract AccessPermission getGlobalPermissionToAdministration();

  public abstract AccessPermission getGlobalPermissionToDataSpace();

  public abstract AccessPermission getGlobalPermissionToDataModel();

  public abstract AccessPermission getGlobalPermissionToWorkflowModel();

  public abstract AccessPermission getGlobalPermissionToDataServices();

  /**
   * Access levels for a given home, a given adaptation, or a schema node within an adaptation.
   */
  public abstract AccessPermission getHomeAccessPermission(AdaptationHome home);

  public abstract AccessPermission getAdaptationAccessPermission(Adaptation adaptation);

  public abstract AccessPermission getNodeAccessPermission(SchemaNode node,
		  Adaptation adaptation);

  /**
   * Whether the service named by serviceKey may run on the node within the adaptation; home,
   * instance and table have their own service variants below.
   */
  public abstract ActionPermission getNodeActionPermissionForService(ServiceKey serviceKey,
		  SchemaNode node, Adaptation adaptation);

  /**
   * Home actions: creating child branches or versions, starting a merge, exporting and importing
   * archives, closing the home, creating root instances, and changing owner or permissions.
   */
  public abstract ActionPermission getHomeActionPermissionToCreateChildBranch(
		  AdaptationHome home);

  public abstract ActionPermission getHomeActionPermissionToCreateChildVersion(
		  AdaptationHome home);

  public abstract ActionPermission getHomeActionPermissionToInitializeMerge(
		  AdaptationHome home);

  public abstract ActionPermission getHomeActionPermissionToExportArchive(
		  AdaptationHome home);

  public abstract ActionPermission getHomeActionPermissionToImportArchive(
		  AdaptationHome home);

  public abstract ActionPermission getHomeActionPermissionToCloseHome(AdaptationHome home);

  /**
   * Returns a plain boolean rather than a permission.
   */
  public abstract boolean isHomeOwner(AdaptationHome home);

  /**
   * Locking and unlocking also take the LockSpec that describes the lock.
   */
  public abstract ActionPermission getHomeActionPermissionToLockHome(LockSpec lock,
		  AdaptationHome home);

  public abstract ActionPermission getHomeActionPermissionToUnlockHome(LockSpec lock,
		  AdaptationHome home);

  public abstract ActionPermission getHomeActionPermissionToCreateRootInstance(
		  AdaptationHome home);

  public abstract ActionPermission getHomeActionPermissionToChangeOwner(
		  AdaptationHome home);

  public abstract ActionPermission getHomeActionPermissionToChangePermission(
		  AdaptationHome home);

  public abstract ActionPermission getHomeActionPermissionForService(ServiceKey serviceKey,
		  AdaptationHome home);

  /**
   * Instance actions on an adaptation: creating a child, duplicating, deleting and activating.
   */
  public abstract ActionPermission getInstanceActionPermissionToCreateChild(Adaptation adaptation);

  public abstract ActionPermission getInstanceActionPermissionToCreateDuplicate(
		  Adaptation adaptation);

  public abstract ActionPermission getInstanceActionPermissionToDeleteInstance(Adaptation adaptation);

  public abstract ActionPermission getInstanceActionPermissionToActivateInstance(
		  Adaptation adaptation);

  public abstract ActionPermission getInstanceActionPermissionForService(ServiceKey serviceKey,
		  Adaptation adaptation);

  /**
   * Table actions take the AdaptationTable; the record actions below also take the record's
   * adaptation, for overwrite, occult and delete.
   */
  public abstract ActionPermission getTableActionPermissionToCreateRootOccurrence(
		  AdaptationTable table);

  public abstract ActionPermission getTableActionPermissionForService(ServiceKey serviceKey,
		  AdaptationTable table);

  public abstract ActionPermission getOccurrenceActionPermissionToOverwrite(Adaptation adaptation,
		  AdaptationTable table);

  public abstract ActionPermission getOccurrenceActionPermissionToOccult(Adaptation adaptation,
		  AdaptationTable table);

  public abstract ActionPermission getOccurrenceActionPermissionToDelete(Adaptation adaptation,
		  AdaptationTable table);

  public abstract Session getSession();
}
