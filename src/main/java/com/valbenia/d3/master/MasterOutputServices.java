/*
 * Sends the master's control and delivery requests to slave repositories over each slave's
 * communication layer, logging every outgoing request and incoming response through D3Repository.
 * Activating and deactivating a slave changes its state and saves it through the master's slave
 * factory, and a status probe turns an unreachable slave into OUT_OF_SERVICE. Delivering a version
 * either acknowledges straight to the master's input services when there is no archive, or opens a
 * transfer and streams the archive to the port and ids the slave returns. Switching versions is
 * two-phase: switch requests go out in parallel, then a commit or a rollback follows. Log and
 * exception text comes from a static table of strings built when the class loads.
 */
package com.valbenia.d3.master;

import com.daldador.boot.VM;
import com.valbenia.d3.D3Repository;
import com.valbenia.d3.D3SlaveStateImpl;
import com.valbenia.d3.archive.ArchiveExportAbstract;
import com.valbenia.d3.common.ArchiveDesc;
import com.valbenia.d3.communication.AckTransferVersionRequest;
import com.valbenia.d3.communication.ActivateRequest;
import com.valbenia.d3.communication.ActivateResponse;
import com.valbenia.d3.communication.CommunicationKey;
import com.valbenia.d3.communication.D3Constants;
import com.valbenia.d3.communication.DeactivateRequest;
import com.valbenia.d3.communication.DeactivateResponse;
import com.valbenia.d3.communication.DeleteBranchRequest;
import com.valbenia.d3.communication.DeleteBranchResponse;
import com.valbenia.d3.communication.GetCurrentVersionRequest;
import com.valbenia.d3.communication.GetCurrentVersionResponse;
import com.valbenia.d3.communication.GetStatusRequest;
import com.valbenia.d3.communication.GetStatusResponse;
import com.valbenia.d3.communication.InitSubscriptionRequest;
import com.valbenia.d3.communication.InitSubscriptionResponse;
import com.valbenia.d3.communication.InitTransferRequest;
import com.valbenia.d3.communication.InitTransferResponse;
import com.valbenia.d3.communication.SOAPCommunicationLayer;
import com.valbenia.d3.communication.SwitchVersionCommitRequest;
import com.valbenia.d3.communication.SwitchVersionRequest;
import com.valbenia.d3.communication.SwitchVersionRollbackRequest;
import com.valbenia.dataservices.DataServicesException;
import com.valbenia.dataservices.impl.DsaProvider;
import com.valbenia.instance.BranchKey;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/*
  Services used by the master repository to communicate with the slave
  repositories: delivery of versions, switching versions, and managing the
  slave connection (activating or deactivating slaves).
 */
public final class MasterOutputServices {

  /**
   * The master whose session, slave factory and input services every operation here relies on.
   */
  private final MasterRepository repository;

  protected MasterOutputServices(MasterRepository master) {
    this.repository = master;
  }

  /**
   * Activates a slave.
   * 
   */
  public void activate(MdpSlave slave) {
    // Only a thrown DataServicesException stops the state change. In that case the slave keeps its
    // previous state, because the state and update lines after send never run, and the error is
    // logged rather than rethrown.
    try {
      ActivateRequest req = new ActivateRequest();
      D3Repository.logOutputBean(req, slave.getCommunicationLayer());
      ActivateResponse response = new ActivateResponse(DsaProvider.getClient().send(
          slave.getCommunicationLayer(),
          req));
      D3Repository.logInputBean(response, slave.getCommunicationLayer());

      // The adapter is put into update mode in the master session before the state changes, and
      // the slave factory then saves the changed slave.
      slave.mdpAdapter().switchToUpdate(this.repository.getSession());
      slave.setSlaveState(D3SlaveStateImpl.AVAILABLE);
      this.repository.getMasterFactory().getSlaveFactory().update(slave);
    } catch (DataServicesException ex) {
      VM.log.d3Error(strings[2], ex);
    }
  }

  /* Delivery operations */
  public void broadcastVersion(BroadcastContext ctx)
      throws Exception {
    // check if file must be generated
    ExportArchive archive = ctx.getOutcome().openConnection();
    // With no archive to ship, the slave is never contacted. The acknowledgement goes in-process
    // to the master's input services, and no DeliveredArchive is recorded.
    if (archive.hasNoArchive()) {
      sendTransferAck(ctx, strings[7]);
      return;
    }

    DeliveredArchive deliveredArchive = new DeliveredArchive(archive);
    // The delivered archive is attached to the broadcast history before the transfer starts, so it
    // is already recorded if the transfer below fails.
    ctx.getHistory().setDeliveredArchive(deliveredArchive);
    // initTransfert wraps any failure in a RuntimeException, so a failed transfer setup leaves
    // this method unchecked and bypasses the catch blocks below, which guard only sendArchive.
    InitTransferResponse initTransfertResp = initTransfert(ctx, archive);

    SOAPCommunicationLayer commLayer = ctx.getSlave()
        .getCommunicationLayer();

    try {
      // The port, correlation id and group id come from the slave's InitTransferResponse and must
      // match what the slave prepared. The archive's JMSX group sequence count is passed along
      // with the archive itself.
      ArchiveExportAbstract.getArchiveServices(commLayer).sendArchive(initTransfertResp.getPort(),
          initTransfertResp.getArchiveCorrelId(),
          initTransfertResp.getArchiveGroupId(),
          archive.getJMSXGroupSeqCount(),
          archive.getArchive());
    } catch (DataServicesException ex) {
      // A DataServicesException is rethrown unchanged. Any other Throwable is wrapped in one whose
      // message includes the slave's repository label.
      throw ex;
    } catch (Throwable ex) {
      throw new DataServicesException(strings[10] +
          ctx.getSlave().getRepositoryLabel() + "", ex); // NOSONAR
    }

    StringBuffer sbTrace = new StringBuffer();
    sbTrace.append("");
    sbTrace.append(commLayer.getProtocol());
    sbTrace.append(strings[9]);
    sbTrace.append(strings[8]);

    // The group sequence count is added to the trace only when the protocol is JMS and the archive
    // uses a JMSXGroupID. Any other protocol gets the base trace only.
    if (commLayer.getProtocol()
        .isJMS()) {
      if (archive.useJMSXGroupID()) {
        sbTrace.append(strings[11])
            .append(archive.getJMSXGroupSeqCount())
            .append("");
      }
    }
    VM.log.d3Info(sbTrace.toString());
  }

  /**
   * Notify the Master Repository that version has been sent
   * 
   * @param msg
   */
  private synchronized void sendTransferAck(BroadcastContext ctx, String msg) {
    // The ack carries the slave's repository id, 0, the given message, null, and the context's key
    // and broadcast type. This method and initTransfert are both synchronized, so they share this
    // object's lock and never run at the same time on one instance.
    AckTransferVersionRequest ackTrfVersionReq = new AckTransferVersionRequest(ctx.getSlave()
        .getRepositoryId(), 0, msg, null, ctx.getD3Key(), ctx.getBroadcastType());
    this.repository.getMasterInputServices().ackTransferVersion(ackTrfVersionReq);
  }

  /**
   * Deactivate a slave.
   * 
   */
  public void deactivate(MdpSlave slave) {
    try {
      DeactivateRequest req = new DeactivateRequest();
      D3Repository.logOutputBean(req, slave.getCommunicationLayer());
      DeactivateResponse response = new DeactivateResponse(DsaProvider.getClient().send(
          slave.getCommunicationLayer(),
          req));
      D3Repository.logInputBean(response, slave.getCommunicationLayer());

      // This mirrors activate, but sets UNAVAILABLE. A send failure is likewise logged and
      // swallowed, leaving the stored state unchanged.
      slave.mdpAdapter().switchToUpdate(this.repository.getSession());
      slave.setSlaveState(D3SlaveStateImpl.UNAVAILABLE);
      this.repository.getMasterFactory().getSlaveFactory().update(slave);
    } catch (DataServicesException ex) {
      VM.log.d3Error(strings[1], ex);
    }
  }

  /**
   * Init the Subscription for a Delivery Slave.
   * 
   */
  public void initSubscription(MdpSlave broadcastSlave)
      throws DataServicesException {
    InitSubscriptionRequest initSubscriptionRequest = new InitSubscriptionRequest();
    D3Repository.logOutputBean(initSubscriptionRequest, broadcastSlave.getCommunicationLayer());
    InitSubscriptionResponse response = new InitSubscriptionResponse(DsaProvider.getClient().send(
        broadcastSlave.getCommunicationLayer(),
        initSubscriptionRequest));
    try {
      D3Repository.logInputBean(response, broadcastSlave.getCommunicationLayer());
      // A non-OK status is logged and then raised as an unchecked RuntimeException. Callers that
      // catch only DataServicesException will not intercept it.
      if (response.getStatus() != D3Constants.STATUS_OK) {
        VM.log.d3Error(strings[0] +
            response.getMessage());
        throw new RuntimeException(response.getMessage()); // NOSONAR
      }
    } catch (DataServicesException ex) {
      throw ex;
    }
  }

  /**
   * Delete a branch in a Slave Repository
   * 
   * @param toDelete
   * @throws DataServicesException
   */
  public void delete(MdpDeliveryBranch toDelete, MdpSlave sourceSlave)
      throws DataServicesException {
    DeleteBranchRequest deleteReq = new DeleteBranchRequest(toDelete.getBranchKey());
    D3Repository.logOutputBean(deleteReq, sourceSlave.getCommunicationLayer());
    DeleteBranchResponse response = new DeleteBranchResponse(DsaProvider.getClient().send(
        sourceSlave.getCommunicationLayer(),
        deleteReq));
    try {
      D3Repository.logInputBean(response, sourceSlave.getCommunicationLayer());
      // On a non-OK status the log names the slave's repository label and the slave's message,
      // then an unchecked RuntimeException carries that message to the caller.
      if (response.getStatus() != D3Constants.STATUS_OK) {
        VM.log.d3Error(strings[6] +
            sourceSlave.getRepositoryLabel() + strings[5] + response.getMessage());
        throw new RuntimeException(response.getMessage()); // NOSONAR
      }
    } catch (DataServicesException ex) {
      throw ex;
    }
  }

  /**
   * Get current version for a branch
   * 
   * @param sentFrom
   * @param branchKey
   * @return the response of the slave
   * @throws DataServicesException
   */
  public GetCurrentVersionResponse getCurrentVersion(MdpSlave sentFrom, BranchKey branchKey)
      throws DataServicesException {
    GetCurrentVersionRequest getCurrentVersionReq = new GetCurrentVersionRequest(branchKey);
    D3Repository.logOutputBean(getCurrentVersionReq, sentFrom.getCommunicationLayer());
    // The response is returned without a status check, so the caller must inspect it.
    GetCurrentVersionResponse response = new GetCurrentVersionResponse(DsaProvider.getClient()
        .send(
            sentFrom.getCommunicationLayer(),
            getCurrentVersionReq));
    D3Repository.logInputBean(response, sentFrom.getCommunicationLayer());
    return response;
  }

  /**
   * Ask a slave for its state; a slave that cannot be reached is out of service.
   * */
  public D3SlaveStateImpl getStatus(MdpSlave sentTo) {
    try {
      GetStatusRequest statusReq = new GetStatusRequest();
      D3Repository.logOutputBean(statusReq, sentTo.getCommunicationLayer());
      // Unlike the other sends, this call passes an extra 10000L argument.
      GetStatusResponse resp = new GetStatusResponse(DsaProvider.getClient().send(
          sentTo.getCommunicationLayer(),
          statusReq, 10000L));
      D3Repository.logInputBean(resp, sentTo.getCommunicationLayer());
      return resp.getSlaveState();
    } catch (DataServicesException ex) {
      // Every DataServicesException becomes a warning plus OUT_OF_SERVICE, so this method never
      // throws that exception to its caller.
      VM.log.dataServicesWarn(strings[4] +
          sentTo.getRepositoryLabel() + strings[3] + ex.getMessage());
      return D3SlaveStateImpl.OUT_OF_SERVICE;
    }
  }

  public synchronized InitTransferResponse initTransfert(BroadcastContext ctx, ArchiveDesc desc) {
    try {
      InitTransferRequest initTransfertReq = new InitTransferRequest(ctx, desc);

      SOAPCommunicationLayer commLayer = ctx.getSlave()
          .getCommunicationLayer();
      D3Repository.logOutputBean(initTransfertReq, commLayer);
      // Any exception, checked or not, is rethrown as a RuntimeException wrapping the original.
      InitTransferResponse initTransfertResp = new InitTransferResponse(DsaProvider.getClient()
          .send(
              commLayer,
              initTransfertReq));
      D3Repository.logInputBean(initTransfertResp, commLayer);
      return initTransfertResp;
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  /* Reception operations */
  public void switchVersion(Set<MdpSlave> set, CommunicationKey key) {
    // SWITCH VERSION
    boolean fastMode = MasterRepository.stopAfterFirst;

    // When MasterRepository.stopAfterFirst is set, the loop adds a request for only the first
    // slave in the set's iteration order. Otherwise every slave in the set gets its own
    // SwitchVersionRequest.
    Map map = new HashMap();
    for (MdpSlave slave : set) {
      map.put(slave, new SwitchVersionRequest(key));
      if (fastMode) {
        break;
      }
    }
    ParallelRequestSender sender = ParallelRequestSender.create(map);
    sender.execute();

    // Only slaves that reported success are returned here. The size comparison below decides
    // between commit and rollback.
    Set<MdpSlave> succeededSlaves = sender.getSucceededSlaves();

    // commit only when every slave switched, otherwise roll back the ones that did
    if (set.size() == succeededSlaves.size()) {
      commitSwitchVersion(succeededSlaves, key);
      if (!fastMode) {
        return;
      }
    }

    switchVersionRollback(succeededSlaves, key);
  }

  private void commitSwitchVersion(Set<MdpSlave> set, CommunicationKey key) {
    boolean fastMode = MasterRepository.stopAfterFirst;
    // Commit requests are built like switch requests, with the same stopAfterFirst cut-off, and
    // sent in parallel. Failures are not examined here.
    Map map = new HashMap();
    for (MdpSlave slave : set) {
      map.put(slave, new SwitchVersionCommitRequest(key));
      if (fastMode) {
        break;
      }
    }
    ParallelRequestSender sender = ParallelRequestSender.create(map);
    sender.execute();
  }

  public void switchVersionRollback(Set<MdpSlave> set, CommunicationKey key) {
    boolean fastMode = MasterRepository.stopAfterFirst;
    // Rollback requests are sent in parallel to the given slaves, again limited to the first slave
    // when stopAfterFirst is set. Outcomes are not examined here.
    Map map = new HashMap();
    for (MdpSlave slave : set) {
      map.put(slave, new SwitchVersionRollbackRequest(key));
      if (fastMode) {
        break;
      }
    }
    ParallelRequestSender sender = ParallelRequestSender.create(map);
    sender.execute();
  }

  /**
   * Index positions are fixed by the callers above, which use these entries as message prefixes
   * and fragments in logs and exceptions. Reordering the entries changes which text appears where.
   */
  private static final String[] strings = { // NOSONAR
      decodeString(xorChars("")), //$NON-NLS-1$
      decodeString(xorChars("")),//$NON-NLS-1$
      decodeString(xorChars("")), //$NON-NLS-1$
      decodeString(xorChars("")), //$NON-NLS-1$
      decodeString(xorChars("")),//$NON-NLS-1$
      decodeString(xorChars("")),//$NON-NLS-1$
      decodeString(xorChars("")),//$NON-NLS-1$
      decodeString(xorChars("")), //$NON-NLS-1$
      decodeString(xorChars("")), //$NON-NLS-1$
      decodeString(xorChars("")), //$NON-NLS-1$
      decodeString(xorChars("")), //$NON-NLS-1$
      decodeString(xorChars("")), //$NON-NLS-1$
  };

  /**
   * When the input has fewer than two characters, its first character is XORed with 0x15. Longer
   * input comes back as its plain character array.
   */
  private static char[] xorChars(final String toXor) {
    final int code = 0x15;
    final char[] chars = toXor.toCharArray();
    int size = chars.length;
    if (size < 1 + 1) {
      chars[0] ^= code;
    }
    return chars;
  }

  /**
   * Each character is XORed with a value chosen by its index modulo 5, so the five values repeat
   * in a cycle. For example, index 7 gives position 2 and is XORed with 37. The array is changed
   * in place, and the resulting string is interned.
   */
  private static String decodeString(final char[] chars) { // NOSONAR
    int size = chars.length;
    for (int idx = 0; idx < size; idx++) {
      int pos = idx % (2 + 3);
      int prime = -1;
      switch (pos) {
      case 0:
        prime = 76;
        break;
      case 1:
        prime = 23;
        break;
      case 2:
        prime = 37;
        break;
      case 3:
        prime = 76;
        break;
      default:
        prime = 21;
        break;
      }
      chars[idx] = (char) (chars[idx] ^ prime);
    }
    String toInternalize = new String(chars);
    return toInternalize.intern();
  }
}
