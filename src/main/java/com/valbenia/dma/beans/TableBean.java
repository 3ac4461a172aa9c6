/*
 * Holds one table's settings: primary keys, indexes, filter, default label, external flag, default
 * view, form layout, history profile and actions. copy builds an independent bean by calling copy
 * on each nested bean and putting the primary keys into a new list, while the history profile
 * string is shared. The other accessors read and replace fields directly without copying.
 */
package com.valbenia.dma.beans;

import com.daldador.base.schema.view.DefaultTableViewProperties;
import com.valbenia.dma.table.actions.TableActionsBean;
import com.valbenia.schema.extensions.JBSJavaBeanSpec;

import java.util.ArrayList;
import java.util.List;

public final class TableBean
{
	/**
	 * The new primary key list shares its elements with this one; indexes are not carried over, so
	 * the copy's getIndexes returns null.
	 */
	public TableBean copy()
	{
		final TableBean newTable = new TableBean();
		if (this.primaryKeys != null)
		{
			newTable.primaryKeys = new ArrayList();
			newTable.primaryKeys.addAll(this.primaryKeys);
		}
		if (this.filter != null)
		{
			newTable.filter = this.filter.copy();
		}
		if (this.defaultLabel != null)
		{
			newTable.defaultLabel =
				this.defaultLabel.copy();
		}
		// A null externalTable here leaves the copy with its default FALSE rather than null.
		if (this.externalTable != null)
		{
			newTable.externalTable =
				 new Boolean(externalTable.booleanValue()) ; 
		}

		if (this.defaultView != null)
		{
			newTable.defaultView = this.defaultView.copy();
		}
		if (this.uiFormLayout != null)
		{
			newTable.uiFormLayout =
				this.uiFormLayout.copy();
		}
		newTable.historyProfile = this.historyProfile;
		if (this.actions != null)
		{
			newTable.actions = this.actions.copy();
		}
		return newTable;
	}

	public DefaultLabelTypeBean getDefaultLabel()
	{
		return this.defaultLabel;
	}

	public ListFilterBean getFilter()
	{
		return this.filter;
	}

	/**
	 * The live list is returned, so changes to it change this bean.
	 */
	public List getPrimaryKeys()
	{
		return this.primaryKeys;
	}

	public void setDefaultLabel(
		final DefaultLabelTypeBean dlt)
	{
		this.defaultLabel = dlt;
	}

	public void setFilter(final ListFilterBean filter)
	{
		this.filter = filter;
	}

	public void setPrimaryKeys(final List keys)
	{
		 // The reference is stored without copying, so the caller and this bean share the list.
		 this.primaryKeys = keys; 
	}

	public Boolean getExternalTable()
	{
		return this.externalTable;
	}

	public void setExternalTable(final Boolean b)
	{
		this.externalTable = b;
	}

	public List getIndexes()
	{
		return this.indexes;
	}

	public void setIndexes(final List indexes)
	{
		this.indexes = indexes;
	}

	public String getHistoryProfile()
	{
		return this.historyProfile;
	}

	public void setHistoryProfile(final String historyProfile)
	{
		this.historyProfile = historyProfile;
	}

	public DefaultTableViewProperties getDefaultView()
	{
		return this.defaultView;
	}

	public void setDefaultView(
		final DefaultTableViewProperties defaultView)
	{
		this.defaultView = defaultView;
	}

	public JBSJavaBeanSpec getUiFormLayout()
	{
		return this.uiFormLayout;
	}

	public void setUiFormLayout(
		final JBSJavaBeanSpec uiFormLayout)
	{
		this.uiFormLayout = uiFormLayout;
	}

	public TableActionsBean getActions()
	{
		return this.actions;
	}

	public void setActions(
		final TableActionsBean actions)
	{
		this.actions = actions;
	}
	private ListFilterBean filter;
	private List primaryKeys;
	private List indexes;
	/**
	 * Defaults to FALSE, not null, for a newly created bean.
	 */
	private Boolean externalTable = Boolean.FALSE;
	private DefaultLabelTypeBean defaultLabel;
	private DefaultTableViewProperties defaultView;
	private JBSJavaBeanSpec uiFormLayout;
	private String historyProfile;
	private TableActionsBean actions;
}
