/*
 * Caches, for one table and one permission context, whether the table's primary key can be
 * written. It routes node permission lookups to the session's permission resolution, passing
 * itself so that resolution can use the two per-column maps held here. The key flags are computed
 * once in the constructor and never change afterwards.
 */
package com.valbenia.permissions;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SPRTablePermissionsCacheCore
{
	private final SPRAbstractTablePermissionsContext tablePermissionContext;

	private final boolean allMandatoryKeyWritable;

	private final boolean keyWritable;

	/**
	 * Field initializers run before the constructor body, so both maps already exist when the
	 * constructor calls out to the permission resolution through isPathReadWrite.
	 */
	private final Map columnsAccessRightsByPath = new HashMap();

	private final Map columnsIsAccessRuleByPath = new HashMap();

	public SPRTablePermissionsCacheCore(SPRAbstractTablePermissionsContext tablePermissionContext)
	{
		this.tablePermissionContext = tablePermissionContext;

		boolean returnedIsAllMandatoryKeyWritable = true;
		boolean returnedIsKeyWritable = false;
		List keys = this.tablePermissionContext.getKeyPaths();
		int len = keys.size();
		// A key counts as writable when its column is read-write or auto-incremented, and a
		// non-writable key with minOccurs above zero clears the mandatory flag. For example, keys
		// id (auto-increment) and code (read-only, minOccurs 1) give keyWritable true and
		// allMandatoryKeyWritable false, while an empty key list gives false and true.
		for (int i = 0; i < len; i++)
		{
			Path currentKeyPath = (Path) keys.get(i);
			// The auto-increment check runs only when the column is not read-write.
			if (this.isPathReadWrite(currentKeyPath) || ((TNode) this.tablePermissionContext.getTable().getTableOccurrenceRootNode().getNode(Path.SELF.add(currentKeyPath))).isAutoIncrement())
			{
				returnedIsKeyWritable = true;
			}
			else
			{
				SchemaNode nodeMDR = this.tablePermissionContext.getTable().getTableOccurrenceRootNode().getNode(Path.SELF.add(currentKeyPath));
				if (nodeMDR.getMinOccurs() > 0)
				{
					returnedIsAllMandatoryKeyWritable = false;
				}
			}
		}

		this.allMandatoryKeyWritable = returnedIsAllMandatoryKeyWritable;

		this.keyWritable = returnedIsKeyWritable;
	}

	public boolean isAllMandatoryKeyWritable()
	{
		return this.allMandatoryKeyWritable;
	}

	public boolean isKeyWritable()
	{
		return this.keyWritable;
	}

	public AccessPermission getTableNodePermission(TNode node)
	{
		return this.tablePermissionContext.getSessionPermissionResolution().getMapTableNodePermission(node, this);
	}

	public AccessPermission getOccurrenceNodePermission(TNode node, Adaptation arecord)
	{
		return this.tablePermissionContext.getSessionPermissionResolution().getOccurrenceNodePermission(node, arecord, this);
	}

	/**
	 * Returns a value indicating if the specified column is Read/Write.
	 *
	 * @param columnPath
	 *            The column path.
	 * @return true if the specified column is Read/Write.
	 */
	private boolean isPathReadWrite(Path columnPath)
	{
		return this.getTableNodePermission(this.tablePermissionContext.getRootTNode().getTNode(Path.SELF.add(columnPath))).isReadWrite();
	}

	public boolean isAccessRuleDefinedOnNode(TNode nodeToCheck)
	{
		return this.tablePermissionContext.getSessionPermissionResolution().isMapAccessRuleDefinedOnNode(nodeToCheck,
						this.columnsIsAccessRuleByPath);
	}

	public SPRAbstractTablePermissionsContext getTablePermissionContext()
	{
		return this.tablePermissionContext;
	}

	public Map getColumnsAccessRightsByPath()
	{
		return this.columnsAccessRightsByPath;
	}

	public Map getColumnsIsAccessRuleByPath()
	{
		return this.columnsIsAccessRuleByPath;
	}
}
