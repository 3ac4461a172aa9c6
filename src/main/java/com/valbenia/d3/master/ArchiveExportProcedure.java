/*
 * Runs an archive export as a read-only procedure: execute first grants the procedure context all
 * privileges, then exports the archive described by the spec given at construction.
 */
package com.valbenia.d3.master;

import com.valbenia.service.ArchiveExportSpec;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ReadOnlyProcedure;

class ArchiveExportProcedure implements ReadOnlyProcedure {
	final ArchiveExportSpec spec;

	ArchiveExportProcedure(final ArchiveExportSpec spec) throws OperationException {
		this.spec = spec;
	}

	@Override
	public void execute(final ProcedureContext pCtx) throws Exception {
		pCtx.setAllPrivileges(true);
		pCtx.doExportArchive(spec);
	}
}
