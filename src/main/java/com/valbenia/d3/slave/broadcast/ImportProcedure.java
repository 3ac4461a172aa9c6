/*
 * Runs inside a procedure on the slave branch. With every privilege enabled, and only when the
 * refresh is full, it lists every adaptation name in the branch and deletes each one absent from
 * the master's name list. It then imports the archive spec into the same branch.
 * SlaveBranchRefresher.importArchive builds it and hands it to ProgrammaticService, so the
 * deletions and the import run in one procedure context and report one procedure result.
 */
package com.valbenia.d3.slave.broadcast;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationName;
import com.daldador.boot.VM;
import com.valbenia.d3.common.ArchiveDesc;
import com.valbenia.service.ArchiveImportSpec;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Removes the adaptations not sent by the master if the refresh is full, then imports the archive.
 */

class ImportProcedure implements Procedure
{
	final boolean fullRefresh;
	/**
	 * Names sent by the master. Each branch name is checked against this list with contains, so
	 * only an equal AdaptationName keeps a branch adaptation from deletion.
	 */
	final List masterAdaptationsName;
	final ArchiveImportSpec importSpec;
	final SlaveBranchRefresher refresher;

	/** Encoded string constants, decoded at class initialization. */
	private static final String[] STRINGS = { decode(toKeyedChars("")),
			decode(toKeyedChars("")) };
	
	ImportProcedure(SlaveBranchRefresher aRefresher, boolean aFullRefresh, List anAdaptationsName ,ArchiveImportSpec anImportSpec) throws OperationException 
	{
		refresher = aRefresher;
		fullRefresh = aFullRefresh;
		masterAdaptationsName = anAdaptationsName;
		importSpec = anImportSpec;
	}

	public void execute(ProcedureContext aContext) throws Exception
	{
		// Privileges are raised before any deletion or import, so both steps run with all
		// privileges and not the session's own rights.
		aContext.setAllPrivileges(true);
		if(fullRefresh)
		{
			VM.log.d3Debug(STRINGS[1] + masterAdaptationsName.toString());
			AdaptationHome branch = aContext.getAdaptationHome();
			List adaptations = new ArrayList();
			// The names are gathered into a fresh list first, so the loop walks that list while
			// adaptations are deleted from the branch.
			ArchiveDesc.collectAllAdaptationNameFromHome(branch, adaptations);
			Iterator iter = adaptations.iterator();
			for(;iter.hasNext();)
			{
				AdaptationName aName = (AdaptationName) iter.next();
				try
				{
				if(!masterAdaptationsName.contains(aName))
				{
					VM.log.d3Info(STRINGS[0] + aName.getStringName() + "");
					aContext.doDelete(aName, true);
				}
				}
				catch(Exception e)
				{
					throw e;
				}
			}
		}
		// Runs in both modes. In a non-full refresh nothing is deleted, and the archive is
		// imported over the existing content.
		aContext.doImportArchive(importSpec);
	}

	private static char[] toKeyedChars(String aString)
	{
		char[] chars = aString.toCharArray();
		if(chars.length < 2)
		{
			chars[0] ^= 0x63;
		}
		return chars;
	}

	/** XOR-decodes the characters with a five-value rolling key. */
	private static String decode(char[] aChars)
	{
		int length = aChars.length;
		for(int i = 0; length > i; i++)
		{
			int key;
			switch(i % 5)
			{
				case 0:
					key = 123;
					break;
				case 1:
					key = 90;
					break;
				case 2:
					key = 41;
					break;
				case 3:
					key = 2;
					break;
				default:
					key = 99;
					break;
			}
			aChars[i] = (char) (aChars[i] ^ key);
		}
		return new String(aChars).intern();
	}
}
