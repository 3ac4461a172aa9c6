/*
 * Runs a patch only when the subclass check says so, and then hands it to the installer as a fresh
 * execution, never as a resumed one.
 */
package com.valbenia.cce.rdb.installation;

public abstract class ConditionalPatch extends InstallationPatch
{
	protected ConditionalPatch(InstallationContext config)
	{
        super( config);
	}

	protected abstract boolean shouldApply(PatchInstaller installer) throws Exception;

    @Override
    protected final void applyPatch(PatchInstaller installer) throws Exception
    {
        if( shouldApply( installer))
        {
            installer.executePatch( this, false);
        }
    }
}
