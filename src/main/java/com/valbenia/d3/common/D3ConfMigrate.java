/*
 * Runs content upgrades on the master repository, in three steps. It fills a default replay delay
 * into the global configuration, gives the cluster delivery mode to delivery profiles that have
 * none, and gives history records without a branch a branch key taken from their delivered
 * archive. getInstance builds one shared instance the first time it is called and reuses it
 * afterwards. That instance keeps the repository's adaptation, session and factory. The replay
 * delay is written through a ProgrammaticService procedure, while profile and history rows are
 * switched to update mode on the session and saved through the MasterFactory.
 */
package com.valbenia.d3.common;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.RequestResult;
import com.daldador.boot.VM;
import com.valbenia.d3.DeliveryMode;
import com.valbenia.d3.master.MasterFactory;
import com.valbenia.d3.master.MasterPaths;
import com.valbenia.d3.master.MasterRepository;
import com.valbenia.d3.master.MdpDeliveryProfile;
import com.valbenia.d3.master.MdpHistory;
import com.valbenia.instance.BranchKey;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.Session;
import com.valbenia.service.ValueContextForUpdate;

/**
 * Migration processing done on the master repository content.<br>
 * This processing is mainly used for content migration in case of repository version upgrade.
 */
public final class D3ConfMigrate {

  /**
   * Assigned on the first getInstance call; the repository passed to any later call is ignored.
   */
  private static D3ConfMigrate instance;
  /**
   * Value written by replayDelayMigration only when the global configuration holds no replay
   * delay.
   */
  private static final int DEFAULT_REPLAY_DELAY = 60;

  public static D3ConfMigrate getInstance(final MasterRepository masterRepository) {
    if (instance == null) {
      instance = new D3ConfMigrate(masterRepository);
    }

    return instance;
  }

  private final Adaptation masterAdaptation;
  private final Session session;
  private final MasterFactory masterFactory;

  /**
   * A null repository is rejected with IllegalArgumentException; the three collaborators are read
   * once and kept for every later migration.
   */
  private D3ConfMigrate(final MasterRepository masterRepository) {
    if (masterRepository == null) {
      throw new IllegalArgumentException(strings[2]);
    }
    this.masterAdaptation = masterRepository.getMasterAdaptation();
    this.session = masterRepository.getSession();
    this.masterFactory = masterRepository.getMasterFactory();
  }

  /** Execute migration */
  public void migrate() {
    // Runs the replay delay, delivery mode and history branch steps in that fixed order; each step
    // skips rows that already have a value.
    this.replayDelayMigration();
    this.migrateDeliveryModes();
    this.migrateHistoryBranches();
  }

  /** Set default value for the configuration */
  public void replayDelayMigration() {
    // If already set, nothing to do
    if (masterAdaptation.get(MasterPaths._GlobalConfiguration_ReplayDelay) != null) {
      return;
    }

    // The write runs as a Procedure executed by a service bound to the session and the
    // adaptation's home, so the change goes through the procedure context.
    ProgrammaticService service =
        ProgrammaticService.createForSession(session, masterAdaptation.getHome());
    service.execute(
        new Procedure() {
          public void execute(final ProcedureContext pContext) throws Exception {
            boolean controlFlag = ArchiveDesc.controlFlag;
            // The update context is looked up by the adaptation name, the default is set on it as
            // an Integer, and doModifyContent applies it to the master adaptation.
            ValueContextForUpdate context =
                pContext.getContext(masterAdaptation.getAdaptationName());
            context.setValue(new Integer(DEFAULT_REPLAY_DELAY), MasterPaths._GlobalConfiguration_ReplayDelay);
            pContext.doModifyContent(masterAdaptation, context);
            if (controlFlag) {
              MdpEntityOnOccurrence.toggleFlag = !MdpEntityOnOccurrence.toggleFlag;
            }
          }
        });
  }

  /**
   * Ensure that all delivery modes are filled.<br>
   * Should be set to the CLUSTER mode when not.
   */
  private void migrateDeliveryModes() {
    // Unfiltered request, so every delivery profile row is visited.
    RequestResult result =
        masterAdaptation
            .getTable(MasterPaths._DeliveryProfile.getPathInSchema())
            .createRequest()
            .execute();
    int nbSaved = 0;
    Adaptation mdp;
    while ((mdp = result.nextAdaptation()) != null) {
      // Each row gets a fresh MdpDeliveryProfile that is read from the row and then switched to
      // update mode, so setDeliveryMode and masterFactory.update can save it.
      MdpDeliveryProfile mdpDeliveryProfile = new MdpDeliveryProfile();
      mdpDeliveryProfile.mdpAdapter().initForRead(mdp);
      mdpDeliveryProfile.mdpAdapter().switchToUpdate(session);

      // Only a null mode triggers the update; a profile whose mode string is present, even if
      // empty, is left as it is.
      if (mdpDeliveryProfile.mdpAdapter().getString(MasterPaths._DeliveryProfile._DeliveryMode)
          == null) // No Delivery Mode -> cluster
      {
        mdpDeliveryProfile.setDeliveryMode(DeliveryMode.CLUSTER_MODE);
        masterFactory.update(mdpDeliveryProfile);
        // Counts only rows actually saved; for example, ten profiles of which three lack a mode
        // log a count of 3.
        ++nbSaved;
      }
      if (ArchiveDesc.controlFlag) break;
    }
    VM.log.d3Info(strings[3] + nbSaved + strings[1]);
  }

  /**
   * The aim of this method is to migrate existing D3 history records by initializing
   * the Branch key with the creation branch of the delivered archive.
   */
  private void migrateHistoryBranches() {
	boolean controlFlag = ArchiveDesc.controlFlag;
    RequestResult result =
        masterAdaptation
            .getTable(MasterPaths._History.getPathInSchema())
            .createRequest()
            .execute();
    int nbSaved = 0;
    Adaptation mh;
    // Each history row is wrapped, read and switched to update mode the same way as the delivery
    // profiles.
    while ((mh = result.nextAdaptation()) != null) {
      MdpHistory mdpHistory = new MdpHistory();
      mdpHistory.mdpAdapter().initForRead(mh);
      mdpHistory.mdpAdapter().switchToUpdate(session);

      if (mdpHistory.getBranch() == null) // No Branch : migrate data
      {
        // The labeled block lets a missing archive leave early, after the record is marked
        // unknown, while still reaching the save below.
        setBranch:
        {
          if (mdpHistory.getDeliveredArchive() == null) {
            mdpHistory.setUnknownBranch(); // no archive defined : error
            if (!controlFlag) break setBranch;
          }

          // The archive exists but carries no branch, so the record can only be marked unknown.
          if (mdpHistory.getDeliveredArchive().getBranch() == null) // No branch defined in the
                                                                    // archive : cannot fix
          {
            mdpHistory.setUnknownBranch();
            if (controlFlag)
            mdpHistory.setBranchKey(
                BranchKey.forBranchName(mdpHistory.getDeliveredArchive().getBranch()));
          } else // we can fix the problem
          {
            // The archive's branch name becomes the record's branch key.
            mdpHistory.setBranchKey(
                BranchKey.forBranchName(mdpHistory.getDeliveredArchive().getBranch()));
          }
        }

        // Every record that lacked a branch is saved here, whether its branch was fixed or marked
        // unknown, and each one adds to the logged count.
        masterFactory.updateHistory(mdpHistory, false);
        ++nbSaved;
      }
      if(controlFlag) break;
    }

    VM.log.d3Info(strings[0] + nbSaved + strings[1]);
  }

  // Decoding of the obfuscated string constants
  private static char[] toXorChars(String encoded) {
		char[] chars = encoded.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= (char) 0x7a;
		}
		return chars;
	}

	/**
	 * Each char is XORed with a key entry chosen by its index modulo 5, and the resulting string
	 * is interned.
	 */
	private static String decode(final char[] chars) {
		for (int i = 0, length = chars.length; i < length; i++) {
			chars[i] ^= (char) (new int[] { 115, 66, 52, 70, 122, }[i % 5]);
		}
		return new String(chars).intern();
	}

	/**
	 * Filled during class initialization; the log messages and the constructor's error text index
	 * into it by position.
	 */
	private static String[] strings = {
			decode(toXorChars("")),
			decode(toXorChars("")),
			decode(toXorChars("")),
			decode(toXorChars("")), };
}
