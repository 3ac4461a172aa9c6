/*
 * Creates, updates and deletes the slave repository's delivery-branch records and refreshes
 * replication units for a version. Each write is wrapped in a procedure and run through a
 * ProgrammaticService bound to the slave repository's session and the D3 branch, and a failed
 * ProcedureResult is rethrown as its exception. Records are read with getSlaveDeliveryBranch,
 * keyed by branch name. The update paths switch a loaded record to update mode with the session
 * before setting fields and saving it. A missing record or home raises IllegalArgumentException
 * with a message built from the message table.
 */
package com.valbenia.d3.slave;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationHomeBridge;
import com.daldador.adaptation.PrimaryKey;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.Repository;
import com.valbenia.instance.VersionKey;
import com.valbenia.persistence.MdpCreateRecordEntity;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.persistence.MdpUpdateRecordEntity;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.Session;
import com.valbenia.service.extensions.ReplicationUnitBridge;

import java.util.Date;
import java.util.List;

public final class SlaveFactory {

  private final SlaveRepository slaveRepository;

  protected SlaveFactory(SlaveRepository slaveRepository) {
    this.slaveRepository = slaveRepository;
  }

  /**
   * A new service is created on every call, so each create, update or refresh executes in a
   * service of its own.
   */
  private ProgrammaticService createProgrammaticService() {
    return ProgrammaticService.createForSession(this.slaveRepository.getSession(),
        this.slaveRepository.getD3Repository().getD3Branch());
  }

  private void createRecord(final MdpEntityOnOccurrence mdpEntity) throws OperationException {
    MdpCreateRecordEntity procedure = new MdpCreateRecordEntity(mdpEntity);
    ProgrammaticService tempService = createProgrammaticService();
    ProcedureResult procedureResult = tempService.execute(procedure);

    // Failure is carried in the result rather than thrown by execute, so it is rethrown here for
    // the caller.
    if (procedureResult.hasFailed())
      throw procedureResult.getException();
  }

  private void updateRecord(final MdpEntityOnOccurrence mdpEntity) throws OperationException {
    MdpUpdateRecordEntity procedure = new MdpUpdateRecordEntity(mdpEntity);
    ProgrammaticService tempService = createProgrammaticService();
    ProcedureResult procedureResult = tempService.execute(procedure);

    if (procedureResult.hasFailed())
      throw procedureResult.getException();
  }

  /**
   * Creates or updates the branch's delivery record. An existing record is switched to update mode
   * and saved with updateRecord; otherwise a new record is created for the branch and saved with
   * createRecord. Either way the current version and a last-update time of now are set first. The
   * method is synchronized on this factory, so concurrent calls through this instance run one at a
   * time and the lookup-then-create sequence is not interleaved.
   */
  public synchronized void switchMdpSlaveDeliveryBranchToVersion(BranchKey branch, VersionKey version) throws OperationException {
    MdpSlaveDeliveryBranch slaveBranch = getSlaveDeliveryBranch(branch);
    boolean isUpdate = false;

    if (slaveBranch != null) {
      isUpdate = true;
      slaveBranch.mdpAdapter().switchToUpdate(this.slaveRepository.getSession());
    } else {
      slaveBranch = MdpSlaveDeliveryBranch.create(this.slaveRepository);
      // Only a new record needs its branch set; an existing record was found by that branch name.
      slaveBranch.setBranch(branch);
    }

    slaveBranch.setCurrentVersion(version);
    slaveBranch.setLastUpdate(new Date());

    if (isUpdate) {
      // Saves through the slave factory held by the repository rather than through this instance.
      this.slaveRepository.getSlaveFactory().updateRecord(slaveBranch);
    } else {
      this.slaveRepository.getSlaveFactory().createRecord(slaveBranch);
    }
  }

  /**
   * Override the technical version of the given branch's slave delivery record.
   *
   * @param branch the branch whose record is updated
   * @param version the technical version to use
   * @throws OperationException if the record update fails
   */
  public void overrideTechnicalVersion(BranchKey branch, VersionKey version)
      throws OperationException {
    MdpSlaveDeliveryBranch mdpSlaveDeliveryBranch = getSlaveDeliveryBranch(branch);

    // Unlike switchMdpSlaveDeliveryBranchToVersion, this never creates a record; the record must
    // already exist.
    if (mdpSlaveDeliveryBranch == null) {
      throw new IllegalArgumentException(messages[0] //$NON-NLS-1$
          + branch.getName() + messages[1]);
    }

    // The loaded record is switched to update mode with the session before its field is changed,
    // the same order the other update paths use.
    mdpSlaveDeliveryBranch.mdpAdapter().switchToUpdate(this.slaveRepository.getSession());
    mdpSlaveDeliveryBranch.setTechnicalVersion(version);

    this.slaveRepository.getSlaveFactory().updateRecord(mdpSlaveDeliveryBranch);
  }

  /**
   * Clear the overridden technical version of the given branch's slave delivery record,
   * so that it is inherited again.
   *
   * @param branch the branch whose record is updated
   * @throws OperationException if the record update fails
   */
  public void inheritTechnicalVersion(BranchKey branch)
      throws OperationException {
    MdpSlaveDeliveryBranch mdpSlaveDeliveryBranch = getSlaveDeliveryBranch(branch);

    if (mdpSlaveDeliveryBranch == null) {
      // Message 7, then the branch name, then message 6.
      throw new IllegalArgumentException(messages[7] //$NON-NLS-1$
          + branch.getName() + messages[6]);
    }

    mdpSlaveDeliveryBranch.mdpAdapter().switchToUpdate(this.slaveRepository.getSession());
    mdpSlaveDeliveryBranch.clearTechnicalVersion();

    this.slaveRepository.getSlaveFactory().updateRecord(mdpSlaveDeliveryBranch);
  }

  /**
   * Deletes a branch in two stages: first its home is closed and deleted in the repository, then
   * its delivery record is removed by running SlaveDeliveryBranchDeleter in the D3 branch. A
   * missing home throws before anything is deleted. A missing record is only logged by the
   * deleter, so the home deletion still stands.
   */
  protected void deleteSlaveDeliveryBranch(BranchKey branch) throws OperationException {
    Repository repository = this.slaveRepository.getRepository();
    Session session = this.slaveRepository.getSession();
    AdaptationHome home = repository.lookupHome(branch);

    if (home == null) {
      throw new IllegalArgumentException(messages[3]
          + branch.getName() + messages[2]);
    }

    // The home is closed and then deleted with the same session.
    this.slaveRepository.getRepository().closeHome(home, session);
    this.slaveRepository.getRepository().deleteHome(home, session);

    SlaveDeliveryBranchDeleter procedure = new SlaveDeliveryBranchDeleter(this, this.slaveRepository, branch);
    // Built with the same arguments that createProgrammaticService uses.
    ProgrammaticService tempService = ProgrammaticService.createForSession(this.slaveRepository.getSession(),
        this.slaveRepository.getD3Repository().getD3Branch());
    ProcedureResult procedureResult = tempService.execute(procedure);

    if (procedureResult.hasFailed())
      throw procedureResult.getException();
  }

  public MdpSlaveDeliveryBranch getSlaveDeliveryBranch(BranchKey branch) {
    Adaptation slaveBranchRecord = this.slaveRepository.getSlaveAdaptation().getTable(SlavePaths._DeliveryBranch.getPathInSchema())
        .lookupAdaptationByPrimaryKey(PrimaryKey.parseString(branch.getName()));

    // A null result means no delivery record exists for the branch; callers either create one or
    // throw.
    if (slaveBranchRecord == null)
      return null;

    return MdpSlaveDeliveryBranch.initForRead(slaveBranchRecord);
  }

  protected void refreshReplicationUnits(VersionKey version)
      throws OperationException {
    // Only a version key is accepted; any other key throws IllegalStateException with no message.
    if (!version.isVersion()) {
      throw new IllegalStateException();
    }

    AdaptationHome repositoryHome = this.slaveRepository.getRepository().lookupHome(version);

    if (repositoryHome == null)
      throw new IllegalArgumentException(messages[5]
          + version.getName() + messages[4]);

    // The units are read from the version's parent branch, while their datasets are looked up in
    // the version's own home when the procedure runs.
    List replicationUnits = ReplicationUnitBridge.getAllReplicationUnitsForRefresh(
        AdaptationHomeBridge.basicGetHome(repositoryHome.getParentBranch()));
    ReplicationUnitRefresher procedure = new ReplicationUnitRefresher(this, replicationUnits, repositoryHome);
    ProgrammaticService tempService = createProgrammaticService();
    ProcedureResult procedureResult = tempService.execute(procedure);

    if (procedureResult.hasFailed()) {
      throw procedureResult.getException();
    }
  }

  /**
   * Fragments paired around a name: 0 and 1 for override, 7 and 6 for inherit, 3 and 2 for delete,
   * 5 and 4 for refresh, with the first index of each pair placed before the name.
   */
  private static final String[] messages = {
    decodeString(decodeChars("")), //$NON-NLS-1$
    decodeString(decodeChars("")), //$NON-NLS-1$
    decodeString(decodeChars("")), //$NON-NLS-1$
    decodeString(decodeChars("")), //$NON-NLS-1$
    decodeString(decodeChars("")), //$NON-NLS-1$
    decodeString(decodeChars("")), //$NON-NLS-1$
    decodeString(decodeChars("")), //$NON-NLS-1$
    decodeString(decodeChars("")), //$NON-NLS-1$
  };

  private static char[] decodeChars(String s) {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 99;
    }

    return chars;
  }

  private static String decodeString(char[] chars) {
    // Each character is XORed in place with a key picked by its index modulo 5, repeating every
    // five characters; index 6 gives 6 % 5 = 1 and key 112.
    for (int i = 0, nb = chars.length; i < nb; i++) {
      chars[i] ^= (i % 5 == 0 ? 18 : (i % 5 == 1 ? 112 : (i % 5 == 2 ? 111 : (i % 5 == 3 ? 58 : 99))));
    }

    // The result is interned, so equal messages share one String instance.
    return new String(chars).intern();
  }
}
