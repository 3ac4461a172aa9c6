/*
 * Permission context used for export: it holds the session and table, copies the table's primary
 * key spec into a list once, and resolves permissions through the session's permission
 * implementation. It reports no selected node category and no specific filters.
 */
package com.valbenia.permissions;

import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.SessionPermissionsImpl;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.List;

public final class SPRTablePermissionsContextForExport extends SPRAbstractTablePermissionsContext
{
	private final SessionImpl session;

	private final AdaptationTable table;

	private final List keyPaths;

	private final TNode rootTNode;

	public SPRTablePermissionsContextForExport(SessionImpl session, AdaptationTable table)
	{
		super();
		this.session = session;
		this.table = table;
		Path[] pkPaths = this.table.getPrimaryKeySpec();
		this.keyPaths = new ArrayList(pkPaths.length);
		// The list keeps the primary key spec order, which the permissions cache core iterates;
		// isKeyNode tests membership with List.contains, so it relies on Path equality.
		for (int i = 0; i < pkPaths.length; i++)
		{
			Path k = pkPaths[i];
			this.keyPaths.add(k);
		}
		this.rootTNode = (TNode) this.table.getTableOccurrenceRootNode();
	}

	@Override
	public boolean isKeyNode(Path nodePath)
	{
		return this.keyPaths.contains(nodePath);
	}

	@Override
  public List getKeyPaths()
	{
		return this.keyPaths;
	}

	@Override
  public TNode getRootTNode()
	{
		return this.rootTNode;
	}

	@Override
	public String getSelectedNodeCategory()
	{
		return null;
	}

  public SessionImpl getSession()
	{
		return this.session;
	}

	@Override
  public AdaptationTable getTable()
	{
		return this.table;
	}

	@Override
	public SessionPermissionsImpl getSessionPermissionResolution()
	{
		return this.session.getPermissionsImpl();
	}

	@Override
	public boolean isSpecificFiltered(String filterName)
	{
		return false;
	}
}
