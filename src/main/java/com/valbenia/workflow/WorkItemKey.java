package com.valbenia.workflow;

import com.daldador.adaptation.PrimaryKey;
import com.daldador.base.misc.OToString;

/**
 * <p>
 * Immutable, opaque key object used to identify a work item.
 * </p>
 * 
 * <p>
 * Calling method {@link #toStringForLog()} can help to obtain a readable description.
 * </p>
 */
public final class WorkItemKey
{
	private final String predicate;
	private final PrimaryKey primaryKey;

	/**
	 * Constructor intended for 'bridge' use only.
	 */
	protected WorkItemKey(String predicate, PrimaryKey primaryKey)
	{
		this.predicate = predicate;
		this.primaryKey = primaryKey;
	}

	protected String getPredicate()
	{
		return this.predicate;
	}

	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((predicate == null) ? 0 : predicate.hashCode());
		return result;
	}

	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		WorkItemKey other = (WorkItemKey) obj;
		if (predicate == null)
		{
			if (other.predicate != null)
				return false;
		}
		else if (!predicate.equals(other.predicate))
			return false;
		return true;
	}

	/**
	 * Formats this work item key to be as much readable as possible.
	 * 
	 * @return displayable key, or null if there is no primary key
	 */
	public String toStringForLog()
	{
		if (this.primaryKey == null)
			return null;
		return this.primaryKey.format();
	}

	public String toString()
	{
		OToString out = new OToString(this);
		out.appendItem(this.predicate);
		return out.finishWithHashCode();
	}

}
