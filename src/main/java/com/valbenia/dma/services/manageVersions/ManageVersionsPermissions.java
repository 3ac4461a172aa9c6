/*
 * Decides whether the action is shown for a record: table occurrence records get it hidden, all
 * other records get it enabled.
 */
package com.valbenia.dma.services.manageVersions;

import com.daldador.adaptation.Adaptation;
import com.valbenia.dma.services.AbstracDMAServicePermissions;
import com.valbenia.hierarchy.HierarchyNode;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.Session;

public final class ManageVersionsPermissions extends AbstracDMAServicePermissions
{

	
	public ActionPermission getPermission(final SchemaNode schemaNode, final Adaptation record, final Session session) {
		if (record.isTableOccurrence())
			return ActionPermission.getHidden();
		else return ActionPermission.getEnabled();
	}
	
	/**
	 * No node or session check is made, so the action stays hidden in every hierarchy view.
	 */
	public ActionPermission getPermissionForHierarchy(final HierarchyNode node, final Session session)
		{
		return ActionPermission.getHidden();
		}
	
}
