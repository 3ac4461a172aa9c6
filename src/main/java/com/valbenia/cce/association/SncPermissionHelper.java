/*
 * Works out what the current session may do with the records on the other side of an association.
 * It covers read access to the target table and whether create, duplicate, attach, detach and
 * delete are enabled, disabled or hidden. An association is either an inverse table reference,
 * whose target records hold the source key in a field, or a link table, whose rows pair source and
 * target keys. Each action method branches on that kind and casts accordingly. Create and
 * duplicate first need root-record creation rights, then reuse the attach check with the
 * just-created flag set. Delete on a link table also requires detach.
 */
package com.valbenia.cce.association;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.SessionPermissionsImpl;
import com.daldador.adaptation.TServiceSpec_MassDelete;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.info.AssociationLink;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.ActionPermission;

public final class SncPermissionHelper
{
	// GET SNC (TABLE REF) ACCESS PERMISSION

	public static final AccessPermission getSncAccessPermissionToTargetTable(
		AssociationLink association,
		Adaptation record,
		SessionImpl session)
	{
		// Access is checked on the target table node within the dataset that contains that table.
		AdaptationTable table = association.getTargetTable(record);
		return session.getPermissionsImpl().getNodeAccessPermission(table.getTableNode(), table.getContainerAdaptation());
	}

	// GET SNC (TABLE REF) ACTION PERMISSION

	public static final ActionPermission getSncActionPermissionToCreate(
		AssociationLink association,
		Adaptation record,
		SessionImpl session)
	{
		// When true, only the first primary key field is checked in the loop below.
		boolean doArchiving = SncAssociationAbstractImpl.useContainerTable;
		AdaptationTable table = association.getTargetTable(record);
		SessionPermissionsImpl permissions = session.getPermissionsImpl();
		// A permission that is not enabled is returned as is, so the caller sees the table's own
		// disabled or hidden state.
		ActionPermission permission = permissions.getTableActionPermissionToCreateRootOccurrence(table);
		if (!permission.isEnabled())
		{
			return permission;
		}
		Path[] path = table.getPrimaryKeySpec();
		SchemaNode root = table.getTableNode().getTableOccurrenceRootNode();
		for (int i = 0; i < path.length; i++)
		{
			// Each key field must be writable unless it is auto-incremented. For example, a key
			// field that is read-only for this session and not auto-incremented makes create
			// hidden, not merely disabled.
			TNode pkNode = (TNode) root.getNode(path[i], true, true);
			if (!permissions.getNodeAccessPermission(pkNode,
				table.getContainerAdaptation()).isReadWrite() &&
				!pkNode.isAutoIncrement())
			{
				return ActionPermission.getHidden();
			}
			if (doArchiving)
			{
				break;
			}
		}
		// Create also needs attach rights; passing true lets attach be granted even when the field
		// to source is part of the primary key.
		return getSncActionPermissionToAttach(association, record, true, session);
	}

	public static final ActionPermission getSncActionPermissionToDuplicate(
		AssociationLink association,
		Adaptation record,
		SessionImpl session)
	{
		// Unlike create, the primary key fields are not checked here.
		AdaptationTable table = association.getTargetTable(record);
		ActionPermission permission = session.getPermissionsImpl().getTableActionPermissionToCreateRootOccurrence(table);
		if (!permission.isEnabled())
		{
			return permission;
		}
		return getSncActionPermissionToAttach(association, record, true, session);
	}

	public static final ActionPermission getSncActionPermissionToDetach(
		AssociationLink association,
		Adaptation record,
		SessionImpl session)
	{
		SessionPermissionsImpl permissions = session.getPermissionsImpl();
		AdaptationTable targetTable = association.getTargetTable(record);
		// Inverse table reference: detaching writes null into the field to source. So that field
		// must not be a key, must not be read-only for this session, and must not have a type that
		// checks for null input.
		if (association.isTableRefInverse())
		{
			TNode node = ((SncAssociationTableRefInverse) association).getFieldToSourceNode();
			if (node.isPrimaryKey())
			{
				return ActionPermission.getDisabled();
			}
			if (permissions.getNodeAccessPermission(node,
				targetTable.getContainerAdaptation()).isReadOnly())
			{
				return ActionPermission.getDisabled();
			}
			if (node.getType().isCheckNullInput())
			{
				return ActionPermission.getDisabled();
			}
			return ActionPermission.getEnabled();
		}
		// Any association that is not an inverse table reference is cast to a link table here;
		// detaching then needs the mass delete service on the link table rows.
		AdaptationTable linkTable = ((SncAssociationLinkTable) association).getLinkTable(record);
		if (!permissions.getInstanceActionPermissionForServiceUI(TServiceSpec_MassDelete.SINGLETON,
			(TNode) linkTable.getTableOccurrenceRootNode(),
			linkTable.getContainerAdaptation()).isEnabled())
		{
			return ActionPermission.getDisabled();
		}
		return ActionPermission.getEnabled();
	}

	public static final ActionPermission getSncActionPermissionToAttach(
		AssociationLink association,
		Adaptation record,
		SessionImpl session)
	{
		return getSncActionPermissionToAttach(association, record, false, session);
	}

	public static final ActionPermission getSncActionPermissionToAttach(
		AssociationLink association,
		Adaptation record,
		boolean hasJustCreatedTarget,
		SessionImpl session)
	{
		SessionPermissionsImpl permissions = session.getPermissionsImpl();
		AdaptationTable targetTable = association.getTargetTable(record);
		// Inverse reference: a primary-key field to source blocks attach unless the target was
		// just created; otherwise only read-only access to that field blocks it.
		if (association.isTableRefInverse())
		{
			TNode node = ((SncAssociationTableRefInverse) association).getFieldToSourceNode();
			if (node.isPrimaryKey())
			{
				if (!hasJustCreatedTarget)
				{
					return ActionPermission.getDisabled();
				}
			}
			if (permissions.getNodeAccessPermission(node,
				targetTable.getContainerAdaptation()).isReadOnly())
			{
				return ActionPermission.getDisabled();
			}
			return ActionPermission.getEnabled();
		}
		// Link table: attaching creates a row, so it needs row creation plus write access on both
		// the field to source and the field to target; any one missing gives disabled.
		AdaptationTable linkTable = ((SncAssociationLinkTable) association).getLinkTable(record);
		if (!permissions.getTableActionPermissionToCreateRootOccurrence(linkTable).isEnabled())
		{
			return ActionPermission.getDisabled();
		}
		if (permissions.getNodeAccessPermission(((SncAssociationLinkTable) association).getFieldToSourceNode(),
			linkTable.getContainerAdaptation()).isReadOnly())
		{
			return ActionPermission.getDisabled();
		}
		if (permissions.getNodeAccessPermission(((SncAssociationLinkTable) association).getFieldToTargetNode(),
			linkTable.getContainerAdaptation()).isReadOnly())
		{
			return ActionPermission.getDisabled();
		}
		return ActionPermission.getEnabled();
	}

	public static final ActionPermission getSncActionPermissionToDelete(
		AssociationLink association,
		Adaptation record,
		SessionImpl session)
	{
		// A delete on a link table also requires detach; a detach that is disabled or hidden makes
		// delete disabled.
		if (association.isLinkTable())
		{
			ActionPermission permission = getSncActionPermissionToDetach(association, record, session);
			if (permission.isDisabledOrHidden())
			{
				return ActionPermission.getDisabled();
			}
		}
		AdaptationTable table = association.getTargetTable(record);
		// Mass delete must be enabled on the target table before the per-record delete permission,
		// asked with a null record, gives the final result.
		if (!session.getPermissionsImpl().getInstanceActionPermissionForServiceUI(
			TServiceSpec_MassDelete.SINGLETON,
			(TNode) table.getTableOccurrenceRootNode(),
			table.getContainerAdaptation()).isEnabled())
		{
			return ActionPermission.getDisabled();
		}
		return session.getPermissions().getOccurrenceActionPermissionToDelete(null, table);
	}
}
