/*
 * Default ServicePermission that ignores the node, adaptation and session and always returns the
 * enabled ActionPermission.
 */
package com.valbenia.service;

import com.daldador.adaptation.Adaptation;
import com.valbenia.schema.SchemaNode;

public class ServicePermissionDefault
	implements ServicePermission
{

	public ActionPermission getPermission(SchemaNode node, Adaptation adaptation, Session session)
	{
		return ActionPermission.getEnabled();
	}
}
