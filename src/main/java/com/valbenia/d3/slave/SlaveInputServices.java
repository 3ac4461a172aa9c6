/*
 * Answers the slave-side requests of a broadcast exchange, turning each incoming request into a
 * typed response that carries a status, an optional message and an optional throwable. Work is
 * delegated to the shared SlaveRepository and, through it, to its factory, repository, session and
 * manager; the per-branch switch state comes from the BroadcastImportQueue singleton. A transfer
 * is opened by initTransfert over a JMS queue or a TCP socket. It is then closed by
 * switchVersionCommit or switchVersionRollback, both of which read the branch's switch context and
 * call handleAckBroadcastImport at the end. Methods with a try block log failures and return them
 * as STATUS_EXCEPTION instead of throwing.
 */
package com.valbenia.d3.slave;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.boot.VM;
import com.valbenia.d3.D3SlaveStateImpl;
import com.valbenia.d3.archive.ArchiveImportAbstract;
import com.valbenia.d3.common.ArchiveDesc;
import com.valbenia.d3.communication.ActivateResponse;
import com.valbenia.d3.communication.CommunicationKey;
import com.valbenia.d3.communication.D3Constants;
import com.valbenia.d3.communication.DeactivateResponse;
import com.valbenia.d3.communication.DeleteBranchRequest;
import com.valbenia.d3.communication.DeleteBranchResponse;
import com.valbenia.d3.communication.GetCurrentVersionRequest;
import com.valbenia.d3.communication.GetCurrentVersionResponse;
import com.valbenia.d3.communication.GetStatusResponse;
import com.valbenia.d3.communication.InitSubscriptionResponse;
import com.valbenia.d3.communication.InitTransferRequest;
import com.valbenia.d3.communication.InitTransferResponse;
import com.valbenia.d3.communication.SwitchVersionCommitResponse;
import com.valbenia.d3.communication.SwitchVersionResponse;
import com.valbenia.d3.communication.SwitchVersionRollbackResponse;
import com.valbenia.d3.slave.broadcast.BroadcastImportListener;
import com.valbenia.d3.slave.broadcast.BroadcastImportQueue;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeCreationSpec;
import com.valbenia.instance.HomeCreationSpecBridge;
import com.valbenia.instance.Repository;
import com.valbenia.instance.VersionKey;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;

public final class SlaveInputServices
{
  /**
   * Supplies the status, D3 repository, repository, session, factory and manager that every
   * handler below works through.
   */
  private final SlaveRepository slaveRepository;

  /**
   * Message texts, picked by index for log entries, error messages and transfer responses; each
   * entry is built once when the class loads.
   */
  private static final String[] STRINGS = {unmask(toMaskedChars("")),
      unmask(toMaskedChars("")),
      unmask(toMaskedChars("")),
      unmask(toMaskedChars("")),
      unmask(toMaskedChars("")),
      unmask(toMaskedChars("")), unmask(toMaskedChars("")),
      unmask(toMaskedChars("")),
      unmask(toMaskedChars("")), unmask(toMaskedChars("")),
      unmask(toMaskedChars("")),
      unmask(toMaskedChars("")),
      unmask(toMaskedChars("")),
      unmask(toMaskedChars("")),
      unmask(toMaskedChars("")), unmask(toMaskedChars("")),
      unmask(toMaskedChars("")),
      unmask(toMaskedChars("")),
      unmask(toMaskedChars("")),
      unmask(toMaskedChars("")),
      unmask(toMaskedChars("")),
      unmask(toMaskedChars("")),
      unmask(toMaskedChars("")), unmask(toMaskedChars(""))};

  public SlaveInputServices(final SlaveRepository sr)
  {
    this.slaveRepository = sr;
  }

  public ActivateResponse activate()
  {
    // No exception is caught here, so a failure while switching the status reaches the caller
    // instead of becoming an error response.
    this.slaveRepository.switchStatusToAvailable();
    return new ActivateResponse(D3Constants.STATUS_OK, null, null);
  }

  public DeactivateResponse deactivate()
  {
    this.slaveRepository.switchStatusToUnavailable();
    return new DeactivateResponse(D3Constants.STATUS_OK, null, null);
  }

  public InitSubscriptionResponse initSubscription()
  {
    try
    {
      // Any exception from initialization is logged and returned with STATUS_EXCEPTION, so the
      // caller receives the cause along with the message.
      this.slaveRepository.initialize();
      return new InitSubscriptionResponse(D3Constants.STATUS_OK, null, null);
    } catch (Exception e)
    {
      String errorMsg = STRINGS[0];
      VM.log.d3Error(errorMsg, e);
      return new InitSubscriptionResponse(D3Constants.STATUS_EXCEPTION, errorMsg, e);
    }
  }

  public GetCurrentVersionResponse getCurrentVersion(final GetCurrentVersionRequest request)
  {
    try
    {
      BranchKey branchKey = request.getBranchKey();
      VersionKey v = slaveRepository.getD3Repository().getLastBroadcastVersion(true, branchKey);
      // A null version is not treated as an error: the response still has STATUS_OK, with a
      // message and no version.
      if (v != null)
      {
        return new GetCurrentVersionResponse(D3Constants.STATUS_OK, null, null, v);
      }
      return new GetCurrentVersionResponse(D3Constants.STATUS_OK, STRINGS[20], null, (VersionKey) null);
    } catch (final Throwable e)
    {
      // Throwable is caught, so errors as well as exceptions become an exception response rather
      // than escaping.
      String errorMsg = STRINGS[19];
      VM.log.d3Error(errorMsg, e);
      return new GetCurrentVersionResponse(D3Constants.STATUS_EXCEPTION, errorMsg, e, (VersionKey) null);
    }
  }

  public GetStatusResponse getStatus()
  {
    D3SlaveStateImpl status = this.slaveRepository.getStatus();
    return new GetStatusResponse(D3Constants.STATUS_OK, null, null, status);
  }

  /**
   * Synchronized, so two transfer initialisations on this instance never open channels at once.
   * The channel is a JMS queue only when D3 JMS is activated and stopRequested is zero; otherwise
   * it is a TCP server socket, whose port is returned.
   */
  public synchronized InitTransferResponse initTransfert(InitTransferRequest request,
      final Session callerSession)
  {
    // Read once on entry. When it is non-zero, the JMS block below still creates its queue but
    // does not return, and the method goes on to answer with a TCP port.
    final boolean useJMS = SlaveRepository.stopRequested == 0;
    // Branch, version and uuid together identify this transfer for the listener; the channel is
    // named after the branch only.
    CommunicationKey communicationKey = new CommunicationKey(request.getBranch(), request
        .getVersion(), request.getUuid());

    // Every field of the description comes straight from the request, including the checksum and
    // the JMSX group settings.
    final ArchiveDesc archiveDesc = new ArchiveDesc(request.getBranchDocumentation(), request
        .getVersionDocumentation(), request.isFullRefresh(), request.getMd5Sum(), request
        .getFullRefreshAdaptationsName(), request.useJMSXGroupId(), request.getJMSXGroupSeqCount());

    try
    {
      // One listener is built before the channel choice and is handed to whichever channel is
      // opened, queue or socket.
      BroadcastImportListener broadcastImportListener = new BroadcastImportListener(
          this.slaveRepository, communicationKey, request.getBroadcastType(), archiveDesc, request
              .getDeliveryMode(), callerSession);
      InitTransferResponse response;
      // Case of activated d3 JMS consumer
      if (VM.getJMSEnvironment().isActivatedD3JMS())
      {
        final String queueName;
        final boolean useJMSXGroupId = request.useJMSXGroupId();
        queueName = ArchiveImportAbstract.newArchiveJMSQueue(broadcastImportListener,
            useJMSXGroupId, request.getJMSXGroupSeqCount(), communicationKey.getBranchKey()
                .getName());
        // The response names the queue and says whether messages are grouped by JMSXGroupID or
        // matched by correlation id.
        if (useJMSXGroupId)
        {
          response = InitTransferResponse.createJMSReponseByGroupId(STRINGS[11], queueName);
        } else
        {
          response = InitTransferResponse.createJMSReponseByCorrelId(STRINGS[16], queueName);
        }
        if (useJMS)
          return response;
      }
      // Case of TCP server socket
      int port = ArchiveImportAbstract.newArchiveServerSocket(broadcastImportListener,
          communicationKey.getBranchKey().getName());
      response = InitTransferResponse.createTCPResponse(STRINGS[13], port);
      return response;
    } catch (Throwable e)
    {
      // Any throwable from building the listener, queue or socket is logged and turned into an
      // error response.
      VM.log.d3Error(STRINGS[14], e);
      return InitTransferResponse.createErrorResponse(STRINGS[17], e);
    }
  }

  public SwitchVersionResponse switchVersion(final CommunicationKey communicationKey)
  {
    // Does no work: the branch, version and uuid of the key are echoed back with STATUS_OK.
    return new SwitchVersionResponse(D3Constants.STATUS_OK, null, null, communicationKey.getBranchKey(),
        communicationKey.getVersionKey(), communicationKey.getUuid());
  }

  public SwitchVersionCommitResponse switchVersionCommit(final CommunicationKey communicationKey)
  {
    // The commit runs in a fixed order. The technical version is overridden with the temporary
    // home, and any home already holding the target version key is deleted. A new version is
    // created under the branch and the delivery branch is switched to it. The branch then inherits
    // its technical version, and only after that is the temporary home closed and deleted.
    final Repository repository = this.slaveRepository.getRepository();
    final SlaveFactory slaveFactory = slaveRepository.getSlaveFactory();
    final Session session = slaveRepository.getSession();
    final BroadcastImportQueue broadcastImportQueue = BroadcastImportQueue.getInstance();
    // The context recorded for this branch during the import holds the temporary version and the
    // version documentation used below.
    final D3ReceiveBroadcastSwitchContext versionImportContext = broadcastImportQueue
        .getBroadcastImportContextForSwitch(communicationKey.getBranchKey());
    try
    {
      // Both checks throw inside the try, so a missing context or temporary version ends as an
      // exception response, and the queue is not acknowledged.
      if (versionImportContext == null)
        throw new IllegalStateException(STRINGS[2]
                                        + communicationKey.getBranchKey().getName()
                                        + STRINGS[1]);
      AdaptationHome tempVersion = versionImportContext.getTempVersion();
      if (tempVersion == null)
        throw new IllegalStateException(STRINGS[5]
                                        + communicationKey.getBranchKey().getName()
                                        + STRINGS[3]);

      slaveFactory.overrideTechnicalVersion(communicationKey.getBranchKey(),
          (VersionKey) tempVersion.getKey());

      // Delete the version if exists
      try
      {
        // A home that already holds the target version key is closed and deleted before createHome
        // reuses the key; its OperationException goes unchanged to the outer handler.
        AdaptationHome version = repository.lookupHome(communicationKey.getVersionKey());
        if (version != null)
        {
          repository.closeHome(version, session);
          repository.deleteHome(version, session);
        }
      } catch (OperationException oe)
      {
        throw oe;
      }

      // Create a new version
      final AdaptationHome branch = repository.lookupHome(communicationKey.getBranchKey());
      // The new version is owned by the session user, has the branch as parent, is labelled with
      // the import context's version documentation and copies the branch's permissions.
      final HomeCreationSpec homeCreationSpec = new HomeCreationSpec();
      homeCreationSpec.setOwner(session.getUserReference());
      homeCreationSpec.setKey(communicationKey.getVersionKey());
      homeCreationSpec.setParent(branch);
      HomeCreationSpecBridge.setLabelDescription(versionImportContext.getVersionDocumentation(),
          homeCreationSpec);
      homeCreationSpec.setHomeToCopyPermissionsFrom(branch);
      repository.createHome(homeCreationSpec, session);

      // Runs after createHome, so the version that the delivery branch switches to already exists.
      slaveRepository.getSlaveFactory().switchMdpSlaveDeliveryBranchToVersion(
          communicationKey.getBranchKey(), communicationKey.getVersionKey());

      // Inherit technical version
      slaveFactory.inheritTechnicalVersion(communicationKey.getBranchKey());
      // Close and delete temporary version
      repository.closeHome(tempVersion, session);
      repository.deleteHome(tempVersion, session);
      // The OK response is built before the replication refresh, so a refresh failure is only
      // logged and the commit still reports STATUS_OK.
      final SwitchVersionCommitResponse response = new SwitchVersionCommitResponse(D3Constants.STATUS_OK, null, null,
          communicationKey.getBranchKey(), communicationKey.getVersionKey(), communicationKey
              .getUuid());
      try
      {
        slaveRepository.getSlaveFactory().refreshReplicationUnits(communicationKey.getVersionKey());
      } catch (OperationException oe)
      {
        String msg = STRINGS[7] + communicationKey.getVersionKey().getName() + STRINGS[6];
        VM.log.d3Error(msg, oe);
      }

      final BroadcastImportQueue instance = BroadcastImportQueue.getInstance();
      // Passes true here, while switchVersionRollback passes false for the same branch; any
      // exception earlier in the try skips this call.
      instance.handleAckBroadcastImport(communicationKey.getBranchKey(), true);

      return response;
    } catch (Exception e)
    {
      String errorMessage = STRINGS[4];
      VM.log.d3Error(errorMessage, e);
      return new SwitchVersionCommitResponse(D3Constants.STATUS_EXCEPTION, errorMessage, e, communicationKey.getBranchKey(),
          communicationKey.getVersionKey(), communicationKey.getUuid());
    }
  }

  public SwitchVersionRollbackResponse switchVersionRollback(
      final CommunicationKey communicationKey)
  {
    // For a branch that has a delivery branch, the rollback either deletes it or restores it from
    // its current version. It then removes the temporary home and acknowledges with false.
    final BroadcastImportQueue broadcastImportQueue = BroadcastImportQueue.getInstance();
    final D3ReceiveBroadcastSwitchContext versionImportContext = broadcastImportQueue
        .getBroadcastImportContextForSwitch(communicationKey.getBranchKey());

    try
    {
      try
      {
        // The inner try blocks in this method only rethrow, so every exception ends in the outer
        // catch and becomes an exception response.
        if (versionImportContext == null)
          throw new IllegalStateException(STRINGS[21]
                                          + communicationKey.getBranchKey().getName()
                                          + STRINGS[23]);
      } catch (Exception e)
      {
        throw e;
      }
      // A branch without a delivery branch skips the restore and goes straight to removing the
      // temporary home.
      MdpSlaveDeliveryBranch slaveBranch = slaveRepository.getSlaveFactory()
          .getSlaveDeliveryBranch(communicationKey.getBranchKey());
      try
      {
        if (slaveBranch != null)
        {
          AdaptationHome version = slaveRepository.getRepository().lookupHome(
              slaveBranch.getCurrentVersion());
          boolean restore = true;
          try
          {
            // For an initial version the delivery branch is deleted. The restore is then skipped
            // only while stopRequested is zero; otherwise the branch is still restored from that
            // version.
            if (version.isInitialVersion())
            {
              slaveRepository.getSlaveFactory().deleteSlaveDeliveryBranch(
                  communicationKey.getBranchKey());
              if (SlaveRepository.stopRequested == 0)
                restore = false;

            }
          } catch (final Exception e)
          {
            throw e;
          }
          try
          {
            if (restore)
              slaveRepository.getSlaveManager().restoreBranchFromVersion(version);
          } catch (final Exception e)
          {
            throw e;
          }
        }
      } catch (final Exception e)
      {
        throw e;
      }

      // A missing temporary home is not an error; only an existing one is closed and deleted.
      AdaptationHome tempVersion = versionImportContext.getTempVersion();
      if (tempVersion != null)
      {
        final Repository repository = this.slaveRepository.getRepository();

        Session session = slaveRepository.getSession();
        repository.closeHome(tempVersion, session);
        repository.deleteHome(tempVersion, session);
      }
      final SwitchVersionRollbackResponse response = new SwitchVersionRollbackResponse(D3Constants.STATUS_OK, null,
          null, communicationKey.getBranchKey(), communicationKey.getVersionKey(), communicationKey
              .getUuid());

      final BroadcastImportQueue instance = BroadcastImportQueue.getInstance();
      // False here, where the commit path passes true; reached only if the steps above raised
      // nothing.
      instance.handleAckBroadcastImport(communicationKey.getBranchKey(), false);

      return response;
    } catch (Exception e)
    {
      String errorMessage = STRINGS[22];
      VM.log.d3Error(errorMessage, e);

      return new SwitchVersionRollbackResponse(D3Constants.STATUS_EXCEPTION, errorMessage, e, communicationKey.getBranchKey(),
          communicationKey.getVersionKey(), communicationKey.getUuid());
    }
  }

  public DeleteBranchResponse delete(final DeleteBranchRequest request)
  {
    // The lookup is outside the try, so an exception here is not turned into a response.
    final AdaptationHome branch = this.slaveRepository.getRepository().lookupHome(
        request.getBranchKey());
    if (branch == null)
    {
      final String errorMessage = STRINGS[10]
                                  + request.getBranchKey().getName()
                                  + STRINGS[9];

      // An absent branch gets STATUS_OK with a message, so deleting a branch that is not there
      // counts as success.
      return new DeleteBranchResponse(D3Constants.STATUS_OK, errorMessage, null);
    }
    try
    {
      this.slaveRepository.getSlaveFactory().deleteSlaveDeliveryBranch(request.getBranchKey());
      return new DeleteBranchResponse(D3Constants.STATUS_OK, null, null);
    } catch (Throwable e)
    {
      String errorMessage = STRINGS[8] + request.getBranchKey().getName();
      VM.log.d3Error(errorMessage, e);
      return new DeleteBranchResponse(D3Constants.STATUS_EXCEPTION, errorMessage, e);
    }
  }

  private static char[] toMaskedChars(final String s)
  {
    final char[] chars = s.toCharArray();
    if (chars.length < 2)
    {
      chars[0] ^= 0x1c;
    }
    return chars;
  }

  // Applies the rotating XOR key to every character
  private static String unmask(final char[] chars)
  {
    // The key repeats every five positions, so characters 0, 5 and 10 share one key; the array is
    // changed in place and the result is interned.
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 70;
          break;
        case 1:
          key = 37;
          break;
        case 2:
          key = 51;
          break;
        case 3:
          key = 83;
          break;
        default:
          key = 28;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

}
