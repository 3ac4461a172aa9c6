/*
 * Resumable patch that also names a predecessor, whose record stands in for its own when it has
 * none.
 */
package com.valbenia.cce.rdb.installation;

public abstract class DependentPatch extends ResumablePatch
{
	protected DependentPatch(InstallationContext config)
	{
        super( config);
	}

    protected abstract String getPredecessorId();
}
