/*
 * Brings a slave delivery branch up to date from a master archive and returns a RefreshResult
 * instead of throwing. refresh looks up the branch by the communication key's branch key and, on
 * first delivery, creates it empty under the reference branch. It then locks the branch and either
 * restores it from the existing version or imports the archive through an ImportProcedure. Last,
 * it creates a new version under the branch, and a finally block releases the lock. The
 * full-refresh flag is read from the archive descriptor at construction.
 */
package com.valbenia.d3.slave.broadcast;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.boot.VM;
import com.valbenia.d3.common.ArchiveDesc;
import com.valbenia.d3.common.HomeKeyUtils;
import com.valbenia.d3.communication.CommunicationKey;
import com.valbenia.d3.slave.SlaveRepository;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeCreationSpec;
import com.valbenia.instance.HomeCreationSpecBridge;
import com.valbenia.instance.Repository;
import com.valbenia.instance.VersionKey;
import com.valbenia.service.Archive;
import com.valbenia.service.ArchiveImportSpec;
import com.valbenia.service.ArchiveImportSpecMode;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.Profile;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.Session;
import com.valbenia.service.extensions.LockSpec;

/**
 * Main class for refreshing a branch.
 */
final class SlaveBranchRefresher
{
	private final SlaveRepository repository;
	private final ArchiveDesc archiveDesc;
	private final Archive archive;
	private final CommunicationKey communicationKey;
	/**
	 * Copied from the descriptor in the constructor and used by refresh. importArchive reads
	 * archiveDesc.isFullRefresh again when it builds the procedure.
	 */
	private final boolean fullRefresh;

	/** Encoded string constants, decoded at class initialization. */
	private static final String[] STRINGS = { decode(toKeyedChars("")),
			decode(toKeyedChars("")), decode(toKeyedChars("")),
			decode(toKeyedChars("")),
			decode(toKeyedChars("")),
			decode(toKeyedChars("")),
			decode(toKeyedChars("")), decode(toKeyedChars("")),
			decode(toKeyedChars("")), decode(toKeyedChars("")),
			decode(toKeyedChars("")),
			decode(toKeyedChars("")), decode(toKeyedChars("")),
			decode(toKeyedChars("")),
			decode(toKeyedChars("")), decode(toKeyedChars("")),
			decode(toKeyedChars("")) };

	/**
	 * The constructor is private, so instances come only from this factory.
	 */
	protected static SlaveBranchRefresher create(SlaveRepository aRepository, ArchiveDesc anArchiveDescriptor, Archive anArchive, CommunicationKey aCommunicationKey)
	{
		return new SlaveBranchRefresher(aRepository, anArchiveDescriptor, anArchive, aCommunicationKey);
	}
	
	private SlaveBranchRefresher(SlaveRepository aRepository, ArchiveDesc anArchiveDescriptor, Archive anArchive, CommunicationKey aCommunicationKey)
	{
		repository = aRepository;
		archiveDesc = anArchiveDescriptor;
		archive = anArchive;
		communicationKey = aCommunicationKey;
		fullRefresh = archiveDesc.isFullRefresh();
	}
	
	/**
	 * 1/ Creates the delivery branch if it did not exist<br/>
	 * 2/ Restores the branch using the latest version, if a previous version exists and the refresh is not full<br/>
	 * 3/ Otherwise imports the archive in the delivery branch<br/>
	 * 4/ Creates a new version<br/>
	 */
	protected final RefreshResult refresh()
	{
		String resultMessage;
		AdaptationHome resultHome;
		boolean restore = false;
		boolean importArchive = false;
		Throwable throwable;
		// Stays null until lockBranch returns, so the finally block unlocks only a branch this
		// call actually locked.
		LockSpec lockSpec = null;
		AdaptationHome deliveryBranch;
		
		final Session session = repository.getSession();
		// A null lookup means no earlier delivery created the branch.
		deliveryBranch = repository.getRepository().lookupHome(communicationKey.getBranchKey());
		try
		{
			if(deliveryBranch == null)
			{
				// Phase 1 - First delivery, we create the delivery branch
				deliveryBranch = createBranchHome(session);
			}
			
			AdaptationHome version = repository.getRepository().lookupHome(communicationKey.getVersionKey());
			
			// Phase ? 1/4 - Lock the branch
			lockSpec = lockBranch(session, deliveryBranch);
			
			// Phase ? 2/4 - If a version exist, and not in full mode, restore data from master
			if(version == null || fullRefresh)
			{
				// Example: on first delivery version is null, so the archive is imported even when
				// fullRefresh is false. A later non-full delivery with an existing version takes
				// the restore path and never imports.
				importArchive = true;
			}
			else
			{
				// restoreBranch throws when the version's parent is not this delivery branch,
				// which sends control to the catch and yields a failure result.
				restoreBranch(version);
				restore = true;
			}
			
			if(importArchive)
			{
				// Phase 3/4 - Import data from master
				importArchive(session, deliveryBranch, archive);
			}
			
			// Phase 4/4 - Create version
			resultHome = createTempVersion(session, deliveryBranch);
			// The success message only tells a restore from an import.
			if(true == restore)
			{
				resultMessage = STRINGS[3];
			}
			else
			{
				resultMessage = STRINGS[5];
			}
		}
		catch (Exception e)
		{
			// Failure
			resultHome = null;
			// Any Exception from the phases ends here, including a lock failure, in which case
			// lockSpec is still null. The message has three parts, and fullRefresh picks the
			// middle one.
			resultMessage = new StringBuilder().append(STRINGS[6]).append(fullRefresh ? STRINGS[4] : STRINGS[2]).append(STRINGS[1]).toString();
			throwable = e;
			// Returning from the catch still runs finally, so a branch locked before the failure
			// is unlocked.
			return RefreshResult.forFailure(resultMessage, throwable);
		}
		finally
		{
			// Phase ? -/ - Unlock the branch
			if(lockSpec != null)
			{
				// unlockBranch logs unlock failures itself, so they never replace the result being
				// returned.
				unlockBranch(lockSpec, session, deliveryBranch);
			}
		}
		
		return RefreshResult.forHome(resultHome, resultMessage);
	}
	
	/** Create the branch */
	private final AdaptationHome createBranchHome(Session aSession) throws OperationException
	{
		final long now = System.currentTimeMillis();

		HomeCreationSpec homeCreationSpec = new HomeCreationSpec();

		// Owner
		homeCreationSpec.setOwner(Profile.ADMINISTRATOR);
		
		homeCreationSpec.setKey(communicationKey.getBranchKey());
		homeCreationSpec.setParent(repository.getD3Repository().getD3ReferenceBranch());

		HomeCreationSpecBridge.setLabelDescription(archiveDesc.getBranchDocumentation(), homeCreationSpec);
		
		// The branch starts with empty content instead of a copy of the reference branch, so its
		// data comes only from the later import or restore.
		HomeCreationSpecBridge.setStartWithEmptyContent(true, homeCreationSpec);

		AdaptationHome deliveryBranch = repository.getRepository().createHome(homeCreationSpec, aSession);
		
		try
		{
			// The casts assume the new home's key is a BranchKey and its parent, the reference
			// branch, has a VersionKey. A ClassCastException would escape to refresh and become a
			// failure result.
			repository.getSlaveFactory().switchMdpSlaveDeliveryBranchToVersion((BranchKey)deliveryBranch.getKey() ,(VersionKey)deliveryBranch.getParent().getKey());
			if(VM.log.d3IsDebug())
				VM.log.d3Debug(STRINGS[8] + (System.currentTimeMillis() - now) + STRINGS[7]);
		}
		catch (OperationException e)
		{
			throw e;
		}
		return deliveryBranch;
	}
	
	/**
	 * Reset the delivery branch to the given version, which must be a child of the delivery branch.
	 */
	private final void restoreBranch(AdaptationHome aVersion) throws OperationException
	{
		// The check compares keys, not homes: the version's parent key must equal the
		// communication key's branch key.
		if(!aVersion.getParent().getKey().equals(communicationKey.getBranchKey()))
			throw OperationException.createError(STRINGS[0]);
		repository.getSlaveManager().restoreBranchFromVersion(aVersion);
	}
	
	/**
	 * Lock the delivery branch.<br/>
	 * Note: the lock is taken with owner privileges, so the slave is able to lock the branch even if it is owned by another user.
	 */
	private final LockSpec lockBranch(Session aSession, AdaptationHome aBranch) throws OperationException
	{
		final long now = System.currentTimeMillis();

		LockSpec deliveryBranchLock = new LockSpec();
		// Passed to setOwnerPrivileges and always true here.
		boolean lockGiven = true;
		try
		{
			// Lock
			deliveryBranchLock.setOwnerPrivileges(lockGiven);
			deliveryBranchLock.setDescription(CoreMessages.get_D3_Permissions_Branch_Lock_Slave_Reason(communicationKey.getVersionKey().getName()));
			deliveryBranchLock.lock(aBranch, aSession);
			if(VM.log.d3IsDebug())
				VM.log.d3Debug(STRINGS[13] + (System.currentTimeMillis() - now) + STRINGS[12]);
		}
		catch (OperationException e)
		{
			throw e;
		}
		return deliveryBranchLock;
	}

	private final void unlockBranch(LockSpec aDeliveryBranchLock, Session aSession, AdaptationHome aBranch)
	{
		if(aDeliveryBranchLock != null && aBranch != null)
		{
			final long now = System.currentTimeMillis();
			// When the branch is no longer locked, no unlock is attempted and nothing is logged.
			if (aBranch.isLockedBranch())
				try
				{
					aDeliveryBranchLock.unlock(aBranch, aSession);
					if(VM.log.d3IsDebug())
						VM.log.d3Debug(STRINGS[11] + (System.currentTimeMillis() - now) + STRINGS[9]);
				}
				catch (OperationException e)
				{
					// We ignore the unlocking issue.
					VM.log.d3Error(STRINGS[10], e);
				}

		}
	}
	
	/**
	 * Import the archive
	 */
	private final void importArchive(Session aSession, AdaptationHome aBranch, Archive anArchive) throws OperationException
	{
		/*
		 * Archive import
		 */
		final long now = System.currentTimeMillis();
		
		ArchiveImportSpec archiveImportSpec = new ArchiveImportSpec();
		archiveImportSpec.setArchive(anArchive);
		archiveImportSpec.setMode(ArchiveImportSpecMode.DEFAULT);

		// The ProgrammaticService below is created for this branch, so the procedure's context
		// works on the delivery branch. The descriptor's adaptation names decide which adaptations
		// survive a full refresh.
		Procedure procedure = new ImportProcedure(this, archiveDesc.isFullRefresh(), archiveDesc.getAdaptationNames() ,archiveImportSpec);

		ProcedureResult result = ProgrammaticService.createForSession(aSession, aBranch).execute(procedure);
		
		if(VM.log.d3IsDebug())
			VM.log.d3Debug(STRINGS[14] + (System.currentTimeMillis() - now) + STRINGS[15]);
		
		// A failed procedure does not throw on its own. Its stored exception is rethrown so that
		// refresh reports a failure.
		if (result.hasFailed())
		{
			throw result.getException();
		}

	}

	/*
	 * Utility methods
	 */
	private final AdaptationHome createTempVersion(Session aSession, AdaptationHome aBranch) throws OperationException
	{
		// A version can only be created under a branch. The unchecked exception thrown here is
		// still caught by refresh's catch of Exception and becomes a failure result.
		if(aBranch.isVersion())
			throw new IllegalArgumentException(STRINGS[16]);
		final Repository repository = aBranch.getRepository();
		final HomeCreationSpec spec = new HomeCreationSpec();
		spec.setOwner(aSession.getUserReference());
		spec.setParent(aBranch);
		// The key is generated from the repository rather than taken from the communication key,
		// whose version name appears only in the label.
		spec.setKey(HomeKeyUtils.generateVersionKey(repository));
		spec.setLabel(CoreMessages.get_D3_Slave_TempVersion_Label(communicationKey.getVersionKey().getName()));
		spec.setDescription(CoreMessages.get_D3_Slave_TempVersion_Description());
		return repository.createHome(spec, aSession);
	}

	private static char[] toKeyedChars(String aString)
	{
		char[] chars = aString.toCharArray();
		if(chars.length < 2)
		{
			chars[0] ^= 0x18;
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
					key = 38;
					break;
				case 1:
					key = 100;
					break;
				case 2:
					key = 37;
					break;
				case 3:
					key = 109;
					break;
				default:
					key = 24;
					break;
			}
			aChars[i] = (char) (aChars[i] ^ key);
		}
		return new String(aChars).intern();
	}
}
