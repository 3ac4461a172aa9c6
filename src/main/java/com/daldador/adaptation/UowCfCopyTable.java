/*
 * Copies one table into another as a unit of work. Callers set the source and target tables and,
 * optionally, the two flags before attaching it; in UowCfCopy this happens once per table pair.
 * prepareHome requires both tables, locks the home, checks permission on the head of the target's
 * container and then transfers the source table into the target.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.OperationException;

/**
 * Copies the content of a source table into a target table.
 */
public final class UowCfCopyTable extends UnitOfWork {
	private TableImpl sourceTableCache;
	private TableImpl targetTableCache;
	boolean includeEditionDelete = false;
	boolean includeOcculting = false;
	
	/**
	 * Not public, so it is created from this package, as UowCfCopy.copyTables does.
	 */
	protected UowCfCopyTable() {
		
	}
	
	@Override
	protected void prepareHome(
		CfHome uowEnvironment)
	throws OperationException
	{
		// Either table missing ends as an inconsistent unit of work before anything is locked.
		if (this.sourceTableCache == null 
				|| this.targetTableCache == null) {
			throw new UowErrorInconsistentUnitOfWork("");
		}

		// Locking comes first, so the permission check and the transfer both run under the lock.
		this.lockHome(uowEnvironment);
		// This check uses the target container's head, whereas getActionPermission resolves
		// against the source container; both apply.
		this.checkHeadPermission(this.targetTableCache.getContainer().getHead());
		
		this.targetTableCache.transferTable(this.sourceTableCache,false,this);
	}

	/**
	 * The permissions to copy a table are that of the source table. 
	 */
	@Override
	public ActionPermission getActionPermission(
		AccessControl actionPermissionResolver)
	{
		return actionPermissionResolver.resolve(this.sourceTableCache.getContainer());
	}

	@Override
	public void addToPrinter(UnitOfWorkPrinter unitOfWorkPrinter) {
        unitOfWorkPrinter.add_CopyTable(this);
    }
	
	public boolean isIncludeEditionDelete() {
		return includeEditionDelete;
	}

	public void setIncludeEditionDelete(boolean includeEditionDelete) {
		this.includeEditionDelete = includeEditionDelete;
	}

	public boolean isIncludeOcculting() {
		return includeOcculting;
	}

	public void setIncludeOcculting(boolean includeOcculting) {
		this.includeOcculting = includeOcculting;
	}

	public TableImpl getSourceTableCache() {
		return sourceTableCache;
	}

	public void setSourceTableCache(TableImpl sourceTableCache) {
		this.sourceTableCache = sourceTableCache;
	}

	public TableImpl getTargetTableCache() {
		return targetTableCache;
	}

	public void setTargetTableCache(TableImpl targetTableCache) {
		this.targetTableCache = targetTableCache;
	}

	@Override
	protected void appendTo(OToString stringer) {
        // Both tables must be set here, since toStringId is called on each.
        stringer.appendKeyValue("%43~ozoglz%glns%%43%",this.sourceTableCache.toStringId());        
        stringer.appendKeyValue("%41ztbx~w%sgrt%rx%%41%",this.targetTableCache.toStringId());
    }

    @Override
	protected void appendTo(StringBuilder stringBuffer) {
        stringBuffer.append("%k%k%zm&mqrom !>@hAlAv@e");
        stringBuffer.append(this.sourceTableCache.toStringId());
    }

}
