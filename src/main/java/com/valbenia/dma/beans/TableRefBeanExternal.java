/*
 * Holds four strings describing a reference to an external table: container branch, container
 * adaptation, table path and label paths. cloneTableRefBeanExternal makes a field-for-field copy
 * through Object.clone, which shares the strings as they are.
 */
package com.valbenia.dma.beans;

import com.daldador.base.misc.ShouldNotBeThrownException;

public final class TableRefBeanExternal implements Cloneable
{
	public String getContainerBranch()
	{
		return this.containerBranch;
	}

	public void setContainerBranch(
		final String containerBranch)
	{
		this.containerBranch = containerBranch;
	}

	public String getContainerAdaptation()
	{
		return this.containerAdaptation;
	}

	public String getExternalLabelPaths()
	{
		return this.externalLabelPaths;
	}

	public String getExternalTablePath()
	{
		return this.externalTablePath;
	}

	public void setContainerAdaptation(final String s)
	{
		this.containerAdaptation = s;
	}

	public void setExternalLabelPaths(final String s)
	{
		this.externalLabelPaths = s;
	}

	public void setExternalTablePath(final String s)
	{
		this.externalTablePath = s;
	}

	/**
	 * Object.clone already copies all four fields, containerBranch included; the assignments below
	 * set the same references again.
	 */
	public TableRefBeanExternal cloneTableRefBeanExternal()
	{
		TableRefBeanExternal result = null;
		try
		{
			result = (TableRefBeanExternal) this.clone();
			/*
			 * String (immutable object)
			 */
			result.containerAdaptation =
				this.containerAdaptation;
			result.externalLabelPaths =
				this.externalLabelPaths;
			result.externalTablePath =
				this.externalTablePath;
			return result;
		}
		catch (final CloneNotSupportedException e)
		{
			// The class implements Cloneable, so this path is not expected; the checked exception
			// is rethrown wrapped.
			throw new ShouldNotBeThrownException(e);
		}
	}

	private String containerAdaptation;
	private String externalTablePath;
	private String externalLabelPaths;
	private String containerBranch;
}
