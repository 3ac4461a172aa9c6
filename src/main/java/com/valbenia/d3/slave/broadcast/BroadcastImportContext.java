/*
 * Holds the state of one incoming broadcast on a slave delivery branch and is handed to the
 * branch's receive-broadcast trigger before the import, after it and during a version switch.
 * create takes the trigger and previously delivered version from the slave delivery branch record,
 * and the branch and new version from the communication key. The status starts as the delivery
 * mode's in-progress value. After creation only the status and the temporary version change:
 * markSuccess or markFailure set the mode's outcome status, and setTempVersion records the home
 * produced by the branch refresh.
 */
package com.valbenia.d3.slave.broadcast;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.boot.VM;
import com.valbenia.d3.D3Broadcast;
import com.valbenia.d3.DeliveryMode;
import com.valbenia.d3.communication.CommunicationKey;
import com.valbenia.d3.master.status.DeliveryStatus;
import com.valbenia.d3.master.status.DeliveryStatusGlobalLibrary;
import com.valbenia.d3.slave.D3ReceiveBroadcastAfterContext;
import com.valbenia.d3.slave.D3ReceiveBroadcastBeforeContext;
import com.valbenia.d3.slave.D3ReceiveBroadcastSwitchContext;
import com.valbenia.d3.slave.D3ReceiveBroadcastTrigger;
import com.valbenia.d3.slave.MdpSlaveDeliveryBranch;
import com.valbenia.d3.slave.SlaveRepository;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.Repository;
import com.valbenia.instance.VersionKey;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.Session;

final class BroadcastImportContext implements D3ReceiveBroadcastBeforeContext, D3ReceiveBroadcastAfterContext, D3ReceiveBroadcastSwitchContext
{
  private static final String[] strings;
  private final D3ReceiveBroadcastTrigger trigger;
  private final Repository repository;
  private final Session session;
  private final BranchKey branchKey;
  /**
   * Version the branch held before this broadcast, read from the slave delivery branch; null when
   * the branch has no such record.
   */
  private final VersionKey lastBroadcastVersion;
  /**
   * Version being delivered, taken from the communication key rather than the branch record.
   */
  private final VersionKey currentBroadcastVersion;
  private final DeliveryMode deliveryMode;
  private final LabelDescription versionDocumentation;
  /**
   * Starts as the in-progress status and is overwritten by markSuccess or markFailure once the
   * acknowledgement is handled.
   */
  private D3Broadcast.Status status;
  /**
   * Null until the listener stores the home returned by the branch refresh.
   */
  private AdaptationHome tempVersion;

  /**
   * Without a slave delivery branch for the key's branch, trigger and last version stay null, so
   * the listener skips the before hook and toString prints a fixed entry instead of a class name.
   */
  protected static BroadcastImportContext create(SlaveRepository slaveRepository, CommunicationKey key, Session session, DeliveryMode deliveryMode, LabelDescription versionDocumentation)
  {
    boolean debugFlag = BroadcastImportQueue.debugFlag;
    MdpSlaveDeliveryBranch sdb = slaveRepository.getSlaveFactory().getSlaveDeliveryBranch(key.getBranchKey());
    D3ReceiveBroadcastTrigger trigger;
    if (sdb == null)
    {
      trigger = null;
      if (debugFlag) trigger = sdb.getBroadcastTrigger();
    }
    else
    {
      trigger = sdb.getBroadcastTrigger();
    }
    VersionKey lastBroadcastVersion;
    if (sdb == null)
    {
      lastBroadcastVersion = null;
      if (debugFlag) lastBroadcastVersion = sdb.getCurrentVersion();
    }
    else
    {
      lastBroadcastVersion = sdb.getCurrentVersion();
    }
    // Statuses come from a per-mode library, so in-progress, success and failure are all looked up
    // with this same delivery mode.
    DeliveryStatus inProgressStatus = DeliveryStatusGlobalLibrary.getStatus(deliveryMode).getInProgressStatus();
    BroadcastImportContext context = new BroadcastImportContext(trigger, slaveRepository.getRepository(), session, key.getBranchKey(), lastBroadcastVersion, key.getVersionKey(), deliveryMode, versionDocumentation, inProgressStatus);
    if (MdpEntityOnOccurrence.counter != 0) BroadcastImportQueue.debugFlag = (!debugFlag);

    return context;
  }

  /**
   * Private, so every context is built through create, which derives these values from the branch
   * record and the key.
   */
  private BroadcastImportContext(D3ReceiveBroadcastTrigger trigger, Repository repository, Session session, BranchKey branchKey, VersionKey lastBroadcastVersion, VersionKey currentBroadcastVersion, DeliveryMode deliveryMode, LabelDescription versionDocumentation, D3Broadcast.Status status)
  {
    this.trigger = trigger;
    this.repository = repository;
    this.session = session;
    this.branchKey = branchKey;
    this.lastBroadcastVersion = lastBroadcastVersion;
    this.currentBroadcastVersion = currentBroadcastVersion;
    this.deliveryMode = deliveryMode;
    this.versionDocumentation = versionDocumentation;
    this.status = status;
  }

  public Repository getRepository()
  {
    return this.repository;
  }

  public Session getSession()
  {
    return this.session;
  }

  public BranchKey getDeliveryBranch()
  {
    return this.branchKey;
  }

  public VersionKey getCurrentBroadcastVersion()
  {
    return this.currentBroadcastVersion;
  }

  public VersionKey getLastBroadcastVersion()
  {
    return this.lastBroadcastVersion;
  }

  public DeliveryMode getDeliveryMode()
  {
    return this.deliveryMode;
  }

  public D3Broadcast.Status getStatus()
  {
    return this.status;
  }

  /**
   * The listener uses it for the before hook and the queue for the after hook, so both calls reach
   * the same trigger instance.
   */
  protected D3ReceiveBroadcastTrigger getTrigger()
  {
    return this.trigger;
  }

  /**
   * Called by the queue when the master's acknowledgement reports success.
   */
  protected void markSuccess()
  {
    this.status = DeliveryStatusGlobalLibrary.getStatus(this.deliveryMode).getSuccessStatus();
  }

  protected void markFailure()
  {
    this.status = DeliveryStatusGlobalLibrary.getStatus(this.deliveryMode).getFailureStatus();
  }

  protected void setTempVersion(AdaptationHome pTempVersion)
  {
    this.tempVersion = pTempVersion;
  }

  public AdaptationHome getTempVersion()
  {
    return this.tempVersion;
  }

  public LabelDescription getVersionDocumentation()
  {
    return this.versionDocumentation;
  }

  /**
   * Joins branch name, broadcast version name, the mode label in the log locale and the trigger
   * class name between entries of strings; the queue uses it in its debug logging.
   */
  @Override
  public String toString()
  {
    boolean debugFlag = BroadcastImportQueue.debugFlag;
    StringBuilder sb = new StringBuilder();
    sb.append(strings[0]).append(this.branchKey.getName()).append(strings[4]).append(this.currentBroadcastVersion.getName()).append(strings[2]).append(this.deliveryMode.getLabel(VM.getLocalization().getLocaleForLog())).append(strings[1]).append(getTrigger() == null ? strings[3] : getTrigger().getClass().getName()).append("");

    String str = sb.toString();
    if (debugFlag) ++MdpEntityOnOccurrence.counter;
    return str;
  }

  /**
   * Each character is XOR-ed with a key that repeats every five positions, so position 7 uses the
   * same key as position 2 (100); the result is interned.
   */
  private static String decode(char[] chars)
  {
    int n = chars.length;
    for (int i = 0; n > i; ++i) {
      int key;
      switch (i % 5) {
      case 0:
        key = 45;
        break;
      case 1:
        key = 10;
        break;
      case 2:
        key = 100;
        break;
      case 3:
        key = 26;
        break;
      case 4:
      default:
        key = 56;
      }

      chars[i] = (char)(chars[i] ^ key);
    }

    return new String(chars).intern();
  }

  static
  {
    strings = new String[] { decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")) };
  }
  
  /**
   * A string shorter than two characters also has its first character XOR-ed here before decode
   * runs.
   */
  private static char[] toChars(String string)
  {
    char[] chars = string.toCharArray();
    if (chars.length < 2)
    {
      char first = chars[0]; first = (char)(first ^ 0x38); chars[0] = first;
    }
    return chars;
  }
}
