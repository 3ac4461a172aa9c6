/*
 * Decides whether the create-complex-type service is offered for a record. It is hidden on home,
 * on table occurrences and where the data model forbids it, and enabled only on the metamodel root
 * node.
 */
package com.valbenia.dma.services.createComplexType;

import com.daldador.adaptation.Adaptation;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.services.AbstracDMAServicePermissions;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.Session;

public class CreateComplexTypePermissions extends AbstracDMAServicePermissions {

	@Override
	public ActionPermission getPermission(final SchemaNode node, final Adaptation record, final Session session) {

		if (isServiceForbiddenOnHome(record)) {
			return ActionPermission.getHidden();
		}

		if (record.isTableOccurrence()) {
			return ActionPermission.getHidden();
		}

		if (isServiceForbiddenOnDataModel(record, session)) {
			return ActionPermission.getHidden();
		}

		// The match is by schema path, so only the root node of the data model tree shows the
		// service; every other node falls through to hidden.
		if (MetaModel_All._Root_Node.getPathInSchema().equals(node.getPathInSchema())) {
			return ActionPermission.getEnabled();
		}

		return ActionPermission.getHidden();
	}

}
