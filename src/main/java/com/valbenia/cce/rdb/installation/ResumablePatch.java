/*
 * Patch that uses its record in the patch table to choose between a fresh run, a resumed run or no
 * run at all. A record with an end time means the patch is already done. A record without one
 * means an execution was interrupted and must be resumed.
 */
package com.valbenia.cce.rdb.installation;

import com.daldador.base.misc.StringUtils;

public abstract class ResumablePatch extends InstallationPatch
{
	protected ResumablePatch(InstallationContext config)
	{
        super( config);
	}

    @Override
    protected final void applyPatch(PatchInstaller installer) throws Exception
    {
        String patchId = this.getRepositoryPatchId();
        PatchRecord patchRecord = installer.findPatchRecord( patchId);

        // Only a dependent patch falls back to a predecessor, and only when it has no record of
        // its own.
        if ( patchRecord == null && this instanceof DependentPatch )
        {
            String predecessorId = ((DependentPatch)this).getPredecessorId();
            if( StringUtils.isEmpty( predecessorId))
            {
                // A dependent patch with an empty predecessor id cannot be placed, so installation
                // stops here rather than guessing.
                throw new IllegalStateException( errorMessage);
            }

            // The predecessor's record stands in for this patch's own: if it is finished, this
            // patch does nothing, and if it is unfinished, this patch resumes.
            patchRecord = installer.findPatchRecord( predecessorId);
        }

        if( patchRecord == null)
        {
            installer.executePatch( this, false);
            return;
        }

        if( patchRecord.getEndTime() != null)
        {
            return;
        }

        installer.executePatch( this, true);
    }

    private static final String errorMessage;
    static
    {
        char local1[] = decodeChars("");
        errorMessage = decodeString(local1);
    }
	private static char[] decodeChars(String s)
	{
		char[] ch = s.toCharArray();
		if (ch.length < 2 ) ch[0] = (char)(ch[0] ^ 0x56);
		return ch;
	}
	private static String decodeString(char[] in)
	{
		for (int i = 0, len = in.length; i < len; ++i) {
			switch (i%5) {
				case 0: in[i] = (char)(in[i] ^ 50); break;
				case 1: in[i] = (char)(in[i] ^ 84); break;
				case 2: in[i] = (char)(in[i] ^ 53); break;
				case 3: in[i] = (char)(in[i] ^ 38); break;
				default: in[i] = (char)(in[i] ^ 86); break;
			}
		}
		return new String(in).intern();
	}
}
