/*
 * Holds the context of one broadcast received on a slave repository and serves it through the
 * before, after and switch receive-context interfaces. build finds the slave delivery branch for
 * the communication key's branch to take its trigger and current version, and sets the status to
 * the delivery mode's in-progress value. Afterwards applySuccessStatus or applyFailureStatus moves
 * the status on, and setTempVersion may record a temporary version; all other fields are fixed at
 * construction. Branch, current version and documentation are read through the communication key
 * and archive description on each call.
 */
package com.valbenia.d3.slave.broadcast;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.boot.VM;
import com.valbenia.d3.D3Broadcast;
import com.valbenia.d3.DeliveryMode;
import com.valbenia.d3.common.ArchiveDesc;
import com.valbenia.d3.communication.CommunicationKey;
import com.valbenia.d3.master.BroadcastContext;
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

public final class BroadcastImportContextImpl
  implements D3ReceiveBroadcastBeforeContext, D3ReceiveBroadcastAfterContext, D3ReceiveBroadcastSwitchContext
{
  /**
   * Looks up the delivery branch through the slave factory by the branch part of the communication
   * key; the trigger and the last broadcast version are both read from that one branch object.
   */
  public static BroadcastImportContextImpl build(SlaveRepository slaveRepository, CommunicationKey communicationKey, Session session, DeliveryMode deliveryMode, BroadcastContext.BroadcastType broadcastType, ArchiveDesc archiveDesc)
  {
    int i = instanceCount;
    MdpSlaveDeliveryBranch slaveDeliveryBranch = slaveRepository.getSlaveFactory().getSlaveDeliveryBranch(communicationKey.getBranchKey());

    // A null trigger is allowed further on: toString prints labels[4] in place of a trigger class
    // name.
    D3ReceiveBroadcastTrigger trigger = null;
    if ((slaveDeliveryBranch != null) || (i != 0))
    {
      trigger = slaveDeliveryBranch.getBroadcastTrigger();
    }

    VersionKey lastBroadcastVersion = null;
    if ((slaveDeliveryBranch != null) || (i != 0))
    {
      lastBroadcastVersion = slaveDeliveryBranch.getCurrentVersion();
    }
    // The status starts as the in-progress status of this delivery mode's status set;
    // applySuccessStatus and applyFailureStatus later take their replacement from the same set.
    DeliveryStatus currentStatus = DeliveryStatusGlobalLibrary.getStatus(deliveryMode).getInProgressStatus();
    BroadcastImportContextImpl importContext = new BroadcastImportContextImpl(trigger, slaveRepository, session, communicationKey, lastBroadcastVersion, deliveryMode, archiveDesc, broadcastType, currentStatus);
    if (MdpEntityOnOccurrence.flowFlag != 0) {
      instanceCount += 1;
    }
    return importContext;
  }

  private BroadcastImportContextImpl(D3ReceiveBroadcastTrigger trigger, SlaveRepository slaveRepository, Session session, CommunicationKey communicationKey, VersionKey lastBroadcastVersion, DeliveryMode deliveryMode, ArchiveDesc archiveDesc, BroadcastContext.BroadcastType broadcastType, D3Broadcast.Status currentStatus)
  {
    this.trigger = trigger;

    this.slaveRepository = slaveRepository;
    this.session = session;
    this.communicationKey = communicationKey;
    this.lastBroadcastVersion = lastBroadcastVersion;
    this.deliveryMode = deliveryMode;
    this.archiveDesc = archiveDesc;
    this.broadcastType = broadcastType;
    this.status = currentStatus;
  }

  public Repository getRepository() {
    return this.slaveRepository.getRepository();
  }

  protected SlaveRepository getSlaveRepository()
  {
    return this.slaveRepository;
  }

  public Session getSession()
  {
    return this.session;
  }

  public BranchKey getDeliveryBranch()
  {
    return this.communicationKey.getBranchKey();
  }

  /**
   * The version being received comes from the communication key, while getLastBroadcastVersion
   * returns the branch's version as captured when build ran.
   */
  public VersionKey getCurrentBroadcastVersion()
  {
    return this.communicationKey.getVersionKey();
  }

  protected CommunicationKey getCommunicationKey()
  {
    return this.communicationKey;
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

  protected D3ReceiveBroadcastTrigger getTrigger() {
    return this.trigger;
  }

  protected BroadcastContext.BroadcastType getBroadcastType() {
    return this.broadcastType;
  }

  /**
   * The status set is looked up again from DeliveryStatusGlobalLibrary on each call, keyed by the
   * delivery mode fixed at construction.
   */
  protected void applySuccessStatus()
  {
    this.status = DeliveryStatusGlobalLibrary.
      getStatus(this.deliveryMode).
      getSuccessStatus();
  }

  protected void applyFailureStatus()
  {
    this.status = DeliveryStatusGlobalLibrary.
      getStatus(this.deliveryMode).
      getFailureStatus();
  }

  /**
   * tempVersion is the only field besides status that can change after construction;
   * getTempVersion returns null until this is called.
   */
  protected void setTempVersion(AdaptationHome tempVersion)
  {
    this.tempVersion = tempVersion;
  }

  public AdaptationHome getTempVersion()
  {
    return this.tempVersion;
  }

  /**
   * Read from archiveDesc on each call rather than stored here.
   */
  public LabelDescription getVersionDocumentation()
  {
    return this.archiveDesc.getVersionDocumentation();
  }

  protected ArchiveDesc getArchiveDesc()
  {
    return this.archiveDesc;
  }

  @Override
  public String toString()
  {
    int i = instanceCount;

    // Builds one line from the branch name, version name, delivery mode label in the log locale
    // and trigger class name, with the fixed labels placed before them in the order 1, 2, 3, 0,
    // and labels[4] standing in when there is no trigger.
    StringBuilder builder = new StringBuilder();
    builder.append(labels[1]).
      append(this.communicationKey.getBranchKey().getName()).
      append(labels[2]).
      append(this.communicationKey.getVersionKey().getName()).
      append(labels[3]).
      append(this.deliveryMode.getLabel(VM.getLocalization().getLocaleForLog())).
      append(labels[0]).
      append(getTrigger() == null ? labels[4] : getTrigger()
      .getClass().getName()).
      append("");

    String result = builder.toString();

    if (i != 0) {
      MdpEntityOnOccurrence.flowFlag ^= 1;
    }
    return result;
  }

  private final D3ReceiveBroadcastTrigger trigger;

  private final SlaveRepository slaveRepository;

  private final Session session;

  private final CommunicationKey communicationKey;

  private final VersionKey lastBroadcastVersion;

  private final DeliveryMode deliveryMode;

  private final BroadcastContext.BroadcastType broadcastType;

  private final ArchiveDesc archiveDesc;

  /**
   * Not final, since applySuccessStatus and applyFailureStatus replace it.
   */
  private D3Broadcast.Status status;

  private AdaptationHome tempVersion;

  /**
   * Static and shared by every instance; build and toString both read it.
   */
  public static int instanceCount = 0;

  /**
   * Filled once when the class loads, each entry produced through decodeString.
   */
  private static final String[] labels = { 
    decodeString(toCharsForDecode("")), 
    decodeString(toCharsForDecode("")), 
    decodeString(toCharsForDecode("")), 
    decodeString(toCharsForDecode("")), 
    decodeString(toCharsForDecode("")) };

  private static char[] toCharsForDecode(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2)
      chars[0] = (char)(chars[0] ^ 0x3B);
    return chars;
  }

  /**
   * XORs each char in place with one of five masks picked by its index modulo 5, then interns the
   * resulting string so equal results share one instance.
   */
  private static String decodeString(char[] chars)
  {
    int l = chars.length;
    for (int i = 0; i < l; i++) {
      switch (i % 5) {
      case 0:
        chars[i] = (char)(chars[i] ^ 0x3C);
        break;
      case 1:
        chars[i] = (char)(chars[i] ^ 0x66);
        break;
      case 2:
        chars[i] = (char)(chars[i] ^ 0x29);
        break;
      case 3:
        chars[i] = (char)(chars[i] ^ 0x4F);
        break;
      default:
        chars[i] = (char)(chars[i] ^ 0x3B);
      }
    }

    return new String(chars).intern();
  }
}
