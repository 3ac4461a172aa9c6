/*
 * Decides whether the publish action is shown. It is hidden on the home record, on table
 * occurrence records, on table occurrence schema nodes, and wherever the superclass forbids it for
 * the data model and session. Otherwise it is enabled.
 */
package com.valbenia.dma.services.publish;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.dma.services.AbstracDMAServicePermissions;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.Session;

public final class PublishDataModelPermissions extends AbstracDMAServicePermissions
{
	
	public ActionPermission getPermission(final SchemaNode schemaNode, final Adaptation record, final Session session) {
		if (isServiceForbiddenOnHome(record)) {
			return ActionPermission.getHidden();
		}
		if (record.isTableOccurrence())
			return ActionPermission.getHidden();
		
		// The cast assumes each schema node passed in is a TNode, and any other type throws
		// ClassCastException.
		final TNode tnode = (TNode)schemaNode;
		if (tnode.isTableOccurrenceNode())
			return ActionPermission.getHidden();
		
		// This check runs last and is the only one that uses the session, so it is skipped
		// whenever an earlier check has already hidden the action.
		if (isServiceForbiddenOnDataModel(record, session)) {
			return ActionPermission.getHidden();
		}
		
		return ActionPermission.getEnabled();
	}
	
}
