/*
 * Shows the create-root service only on a dataset itself, never on a record, in a usable
 * non-version home. The data model read from that dataset must also have no roots yet. Unlike the
 * entity services, it does not consult the session's write permissions.
 */
package com.valbenia.dma.services;

import com.daldador.adaptation.Adaptation;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.Session;

public class CreateRootPermissions extends AbstracDMAServicePermissions {

	@Override
	public ActionPermission getPermission(SchemaNode node, Adaptation adaptation, Session session) {
		if(isServiceForbiddenOnHome(adaptation)){
			return ActionPermission.getHidden();
		}

		
		if(adaptation.isTableOccurrence()){
			return ActionPermission.getHidden();
		}

		if(adaptation.getHome().isVersion()){
			return ActionPermission.getHidden();
		}


		if(!DmpFactory.newModelForRead(adaptation).getRoots().isEmpty()){
			return ActionPermission.getHidden();
		}


		return ActionPermission.getEnabled();
	}

}
