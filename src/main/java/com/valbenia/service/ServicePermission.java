/*
 * Contract for the ActionPermission a service gets on a schema node within an adaptation, for a
 * given session.
 */
package com.valbenia.service;

import com.daldador.adaptation.Adaptation;
import com.valbenia.schema.SchemaNode;

public interface ServicePermission
{
	public abstract ActionPermission getPermission(SchemaNode node, Adaptation adaptation,
			Session session);
}
