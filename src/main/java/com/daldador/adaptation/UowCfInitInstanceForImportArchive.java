/*
 * Resets a data set within a unit of work so that an archive can be imported into it. With the
 * home locked and the permission on the head checked, the cache builds a reset revision that takes
 * the place of the current one.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.OperationException;

/**
 * Prepares a data set to receive the content of an archive: its values and access rights are emptied.
 */
public final class UowCfInitInstanceForImportArchive extends UnitOfWork {
	private final CfInstance instance;

	public UowCfInitInstanceForImportArchive(CfInstance instance) {
		this.instance = instance;
	}

	public CfInstance getInitializedInstance() {
		return this.instance;
	}

	@Override
	protected void prepareHome(CfHome home) throws OperationException {
		this.lockHome(home);
		this.checkHeadPermission(this.instance.getHead());
		AdaptationInstance oldRevision = this.instance.getRevision();
		AdaptationInstance newRevision = this.getCache().resetInstance(oldRevision, this);
		// The revision is replaced only when the cache returned another object; the base view is
		// notified either way.
		if (oldRevision != newRevision) {
			this.instance.replaceRevision(newRevision);
		}
		this.instance.notifyBaseViewChange(this);
	}

	@Override
	public ActionPermission getActionPermission(AccessControl resolver) {
		return resolver.getPermissionForInstance(this.instance);
	}

	@Override
	protected void appendTo(OToString string) {
		string.appendItem(this.instance.toStringId());
	}

	@Override
	protected void appendTo(StringBuilder builder) {
		builder.append(this.instance.toStringId());
	}

	@Override
	public void addToPrinter(UnitOfWorkPrinter printer) {
		printer.add_InitInstanceForImportArchive(this);
	}
}
