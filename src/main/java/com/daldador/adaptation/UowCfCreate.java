/*
 * Abstract base for units that create an instance or an occurrence. prepareHome only delegates to
 * the subclass's execute, while the subclass reports what it created through getCreatedContent.
 * applyContent computes a change set between the content to apply and the new content, including
 * primary key changes when a key spec is given, applies it and then checks change permissions.
 * Both appendTo variants print the text that appendDescription produces.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;
import com.valbenia.cce.icc.TerminalValueSource;
import com.valbenia.instance.DefinitionMode;
import com.valbenia.service.OperationException;

public abstract class UowCfCreate
	extends UnitOfWork
{
	private ICfContent contentToApply;
	private CfnChangeSet changeSet;
	private boolean duplicatingOccurrence; 
	
	public final boolean isInstanceCreation()
	{
		// Every unit that is not an occurrence creation counts as an instance creation.
		return !this.isOccurrenceCreation(); 
	}
	
	public abstract boolean isOccurrenceCreation();

	@Override
	protected final void prepareHome(CfHome home) throws OperationException
	{
		this.execute(home);
	}

	protected abstract void execute(CfHome home) throws OperationException;

	@Override
	protected final void appendTo(OToString string)
	{
		this.appendDescription(string);
	}

	@Override
	protected final void appendTo(StringBuilder builder)
	{
		// The StringBuilder form builds its own OToString, so both forms share the subclass's
		// appendDescription.
		OToString string = new OToString(this);
		this.appendDescription(string);
		builder.append(string.finish());
	}

	protected abstract void appendDescription(OToString string);

	protected final ExecutionContext getTransactionContext()
	{
		return this.getExecution();
	}
	
	public final void applyContent(CfContent cContent,PrimaryKeySpec primaryKeySpec) 
		throws NodePermissionException
	{
		// Permissions are checked after the change set is applied, against the resulting content;
		// with no content to apply or no changes, nothing is applied or checked.
		this.prepareChangeSet(cContent, primaryKeySpec); 
		if (this.changeSet != null
				&& this.changeSet.hasChanges())
		{
			this.changeSet.applyChangeSet(cContent);
			
			this.changeSet.checkChangePermissions(cContent,this);
		}
		
		if (cContent.isTableOccurrence())
		{
			// Only checked when assertions are enabled; a table occurrence must end with a
			// complete primary key.
			assert primaryKeySpec.isPrimaryKeyComplete(cContent.toOccurrence().getPrimaryKeyRevision());
		}
	} 
	
	private void prepareChangeSet(CfContent cContent,PrimaryKeySpec primaryKeySpec)
	{
		if (this.contentToApply == null)
		{
			this.changeSet = null; 
		}
		else
		{
			this.changeSet = new CfnChangeSet(true);
			this.changeSet.computeChangeSet(this.contentToApply, cContent);
		
			// A key spec makes this call toOccurrence on the content, so it is only expected for
			// occurrence creation.
			if (primaryKeySpec != null)
			{
				TerminalValueSource pk = cContent.toOccurrence().getPrimaryKeyRevision();
				this.changeSet.computePrimaryKeyChanges(this.contentToApply, pk, primaryKeySpec); 
			}
		}
	}
	
	public final AdaptationName exec_getCreatedName()
	{
		if (this.getCreatedContent() == null)
		{
			return null; 
		}
		// Null until the subclass reports created content, so callers can call this before
		// execution.
		return this.getCreatedContent().getPreferredIdentity();
	}
	
	protected abstract CfContent getCreatedContent();

	/**
	 * Sets the content and its duplication flag together; applyContent reads the content and the
	 * change set is recomputed from it on each call.
	 */
	public final void setContentToApply(ICfContent c,boolean duplicatingOccurrence)
	{
		this.contentToApply = c;
		this.duplicatingOccurrence = duplicatingOccurrence; 
	}
	
	public final CfnChangeSet getChangeSet()
	{
		return this.changeSet;
	}

	public abstract DefinitionMode getDefinitionMode();

	public final boolean isDuplicatingOccurrence() {
		return duplicatingOccurrence;
	}
	
	public final ICfContent getContentToApply() {
		return contentToApply;
	}

}
