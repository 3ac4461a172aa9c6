/*
 * Receives a broadcast archive on a slave and reports the outcome to the master.
 * performArchiveImport creates a context, registers it in the shared queue, runs the trigger's
 * before hook, refreshes the slave branch from the archive and then sends a success or failure
 * acknowledgement. Import errors raised by the archive machinery go straight to a failure
 * acknowledgement. For federation delivery, a success acknowledgement is followed by a version
 * switch and commit, and a failure carrying a throwable by a rollback.
 */
package com.valbenia.d3.slave.broadcast;

import com.daldador.boot.VM;
import com.valbenia.d3.D3Repository;
import com.valbenia.d3.DeliveryMode;
import com.valbenia.d3.archive.ArchiveImportListener;
import com.valbenia.d3.common.ArchiveDesc;
import com.valbenia.d3.communication.AckTransferVersionRequest;
import com.valbenia.d3.communication.AckTransferVersionResponse;
import com.valbenia.d3.communication.CommunicationKey;
import com.valbenia.d3.communication.D3Constants;
import com.valbenia.d3.master.BroadcastContext;
import com.valbenia.d3.slave.D3ReceiveBroadcastTrigger;
import com.valbenia.d3.slave.SlaveInputServices;
import com.valbenia.d3.slave.SlaveRepository;
import com.valbenia.dataservices.impl.DsaProvider;
import com.valbenia.service.Archive;
import com.valbenia.service.Session;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class BroadcastImportListener implements ArchiveImportListener
{
  private static final String[] strings;
  private final SlaveRepository slaveRepository;
  private final CommunicationKey communicationKey;
  private final BroadcastContext.BroadcastType broadcastType;
  private final ArchiveDesc archiveDesc;
  private final DeliveryMode deliveryMode;
  private final Session session;
  /**
   * Static, so registration, before hook and branch refresh run for one broadcast at a time across
   * all listener instances; acknowledgements are sent after the lock is released.
   */
  private static final Object LOCK = new Object();
  
  public BroadcastImportListener(SlaveRepository repo, CommunicationKey key, BroadcastContext.BroadcastType type, ArchiveDesc archiveDesc, DeliveryMode deliveryMode, Session session)
  {
    this.slaveRepository = repo;
    this.communicationKey = key;
    this.broadcastType = type;
    this.archiveDesc = archiveDesc;
    this.deliveryMode = deliveryMode;
    this.session = session;
  }

  public final void performArchiveImport(Archive pArchive)
  {
    // Built before the lock is taken, so trigger and last version reflect the branch record at
    // that moment.
    BroadcastImportContext context = BroadcastImportContext.create(this.slaveRepository, this.communicationKey, this.session, this.deliveryMode, this.archiveDesc.getVersionDocumentation());
    RefreshResult refreshResult;
    synchronized (LOCK)
    {
      // register throws IllegalStateException while a context for this branch is still pending,
      // which ends the import before the trigger or refresh runs.
      BroadcastImportQueue.getInstance().register(this.communicationKey.getBranchKey(), context);

      D3ReceiveBroadcastTrigger trigger = context.getTrigger();
      if (trigger != null)
      {
        try
        {
          // If the before hook throws, a failure acknowledgement is sent and the method returns
          // without refreshing; the context registered above stays in the queue.
          trigger.handleBeforeBroadcast(context);
        }
        catch (Exception exception)
        {
          String message = strings[0];
          ackFailure(message, exception);
          return;
        }
      }

      SlaveBranchRefresher refresher = SlaveBranchRefresher.create(this.slaveRepository, this.archiveDesc, pArchive, this.communicationKey);
      refreshResult = refresher.refresh();
      // Stored while still under the lock, so the context carries the refreshed home before any
      // acknowledgement goes out.
      context.setTempVersion(refreshResult.getHome());
    }

    // A successful refresh is acknowledged with its message; an unsuccessful one with its message
    // and cause.
    if (refreshResult.isSuccess())
    {
      ackSuccess(refreshResult.getMessage());
      if (!BroadcastImportQueue.debugFlag)
        return;
    }

    ackFailure(refreshResult.getMessage(), refreshResult.getCause());
  }

  public final void handleArchiveImportError(String pMessage, Throwable throwable)
  {
    ackFailure(pMessage, throwable);
  }

  public final String getExpectedMd5Sum()
  {
    return this.archiveDesc.getCheckSum();
  }
  
  /**
   * Status code 0 marks success; for federation delivery the new version is then switched and
   * committed.
   */
  private void ackSuccess(String message)
  {
    sendAck(0, message, null);

    if (this.deliveryMode.isFederation())
      commitVersionSwitch(this.communicationKey);
  }

  /**
   * Status code 99 marks failure. Without a throwable only the message is sent and the method
   * returns early, so no federation rollback runs. With one, its stack trace is sent as text and a
   * federation delivery is rolled back.
   */
  private void ackFailure(String message, Throwable ex)
  {
    if (ex == null)
    {
      sendAck(99, message, null);
      return;
    }

    StringWriter stringWriter = new StringWriter();
    ex.printStackTrace(new PrintWriter(stringWriter));
    sendAck(99, message, stringWriter.toString());

    if (this.deliveryMode.isFederation())
      rollbackVersionSwitch(this.communicationKey);
  }
  
  /**
   * Builds the request from repository id, status, message, optional stack trace, key and
   * broadcast type, logs it, sends it through the data-services client over the master
   * communication layer, and logs the response. A non-OK response becomes a RuntimeException; that
   * and any other Throwable are only logged, so acknowledgement errors never reach the caller.
   */
  private void sendAck(int pStatus, String pMessage, String pStackTrace)
  {
    try
    {
      AckTransferVersionRequest request = new AckTransferVersionRequest(this.slaveRepository.getRepositoryId(), pStatus, pMessage, pStackTrace, this.communicationKey, this.broadcastType);

      D3Repository.logOutputBean(request, this.slaveRepository.getMasterCommunicationLayer());

      AckTransferVersionResponse response = new AckTransferVersionResponse(DsaProvider.getClient().send(this.slaveRepository.getMasterCommunicationLayer(), request));

      D3Repository.logInputBean(response, this.slaveRepository.getMasterCommunicationLayer());

      if (response.getStatus() != D3Constants.STATUS_OK)
        throw new RuntimeException(response.getMessage());
    }
    catch (Throwable throwable) {
      VM.log.d3Error(strings[1], throwable);
    }
  }
  
  /**
   * Switches to the new version for the key, then commits the switch, in that order.
   */
  private void commitVersionSwitch(CommunicationKey key)
  {
    SlaveInputServices slaveInputServices = this.slaveRepository.getSlaveInputServices();
    slaveInputServices.switchVersion(key);
    slaveInputServices.switchVersionCommit(key);
  }
  
  /**
   * Rolls back the pending version switch for the key.
   */
  private void rollbackVersionSwitch(CommunicationKey key)
  {
    SlaveInputServices slaveInputServices = this.slaveRepository.getSlaveInputServices();
    slaveInputServices.switchVersionRollback(key);
  }
  
  /**
   * Same scheme as in the context class with a different five-position key, so position 6 uses the
   * key of position 1 (122).
   */
  private static String decode(char[] chars)
  {
    int n = chars.length;
    for (int i = 0; n > i; ++i) {
      int key;
      switch (i % 5) {
      case 0:
        key = 98;
        break;
      case 1:
        key = 122;
        break;
      case 2:
        key = 108;
        break;
      case 3:
        key = 97;
        break;
      case 4:
      default:
        key = 26;
      }

      chars[i] = (char)(chars[i] ^ key);
    }

    return new String(chars).intern();
  }

  static
  {
    strings = new String[] { decode(toChars("")), decode(toChars("")) };
  }
  
  /**
   * A string shorter than two characters also has its first character XOR-ed before decode runs.
   */
  private static char[] toChars(String string)
  {
    char[] chars = string.toCharArray();
    if (chars.length < 2)
    {
      char first = chars[0]; first = (char)(first ^ 0x1A); chars[0] = first;
    }
    return chars;
  }
}
