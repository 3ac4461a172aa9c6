/*
 * Drives the initial delivery of branches to one slave and records its progress in a slave
 * registration log record. The constructor resolves the requested branches to delivery branches
 * and creates the history entry with a not-initialized status. The queue then calls
 * startInitialization, which marks the log in progress, saves it and asks the delivery factory for
 * an InitializationDelivery. Each branch acknowledgment goes through handleAck, which forwards it
 * to that delivery; once the delivery reports completion, handleAck activates the slave on success
 * or deactivates it on failure and saves the log again. Failure to prepare deactivates the slave
 * at once, and a null delivery counts as an immediate success.
 */
package com.valbenia.d3.master;

import com.daldador.boot.VM;
import com.valbenia.d3.DeliveryMode;
import com.valbenia.d3.communication.CommunicationKey;
import com.valbenia.d3.master.status.DeliveryStatus;
import com.valbenia.d3.master.status.DeliveryStatusGlobalLibrary;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.OperationException;
import com.valbenia.service.UserReference;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * This class is used to perform an initialization deliver.<br>
 * It handles the initialization over steps by steps delivers and the initialization log
 *
 */
public final class BroadcastHandlerForInitialization extends BroadcastHandlerAbstract
{
  /**
   * Null until startInitialization obtains it from the delivery factory, and stays null when there
   * is nothing to deliver. isCompleted and hasFailed dereference it, so they need a non-null
   * delivery.
   */
  private InitializationDelivery                     delivery         = null;
  private final MdpSlave                             slave;
  /**
   * Delivery branches resolved once in the constructor from the requested branch list; when null,
   * getBranchKeys returns an empty set.
   */
  private final Set                                  deliveryBranches;
  private final UserReference                        userReference;
  private final String                               historyName;
  /**
   * Message fragments decoded once when the class loads and concatenated by index into log
   * messages.
   */
  private static String[]                            strings          = {decode(toChars("")),
                                                                           decode(toChars("")),
                                                                           decode(toChars("")),
                                                                           decode(toChars("")),
                                                                           decode(toChars("")),
                                                                           decode(toChars("")),
                                                                           decode(toChars("")),
                                                                           decode(toChars("")),
                                                                           decode(toChars("")),
                                                                           decode(toChars("")),
                                                                           decode(toChars("")),
                                                                           decode(toChars("")),
                                                                           decode(toChars("")),
                                                                           decode(toChars("")),
                                                                           decode(toChars("")),
                                                                           decode(toChars(""))};

  /**
   * Constructor of the initialization delivery
   * @param masterRepository
   * @param userReference
   * @param historyName
   * @param branches
   * @param slave
   */
  protected BroadcastHandlerForInitialization(MasterRepository masterRepository,
                                              UserReference userReference,
                                              String historyName,
                                              List branches,
                                              MdpSlave slave)
  {
    // The handler's log path is the slave registration log, so the status, slave id and repository
    // id setters below all write fields of that record.
    super(masterRepository,
          MasterPaths._SlaveRegistrationLog.getPathInSchema());

    this.userReference      = userReference;
    // The synchronization mode inherited from the base class is fixed to asynchronous for every
    // initialization handler.
    this.synchronizationMode = SynchronizationMode.ASYNCHRONOUS;
    this.slave              = slave;
    this.historyName        = historyName;
    deliveryBranches        = getRepository().getMasterFactory().getAllMdpDeliveryBranches(branches);
    // The history entry is created before any delivery work starts, with the not-initialized
    // status and the slave and repository ids, so the log record exists even if
    // startInitialization is never called.
    getRepository().getMasterFactory().createInitializationHistory(this,historyName,slave.getSlaveId(),slave.getRepositoryId(),userReference,DeliveryStatusGlobalLibrary.getNotInitializedStatus());
  }

  /* (non-Javadoc)
   * @see com.valbenia.d3.master.BroadcastHandlerAbstract#getBranchKeys()
   */
  protected Set getBranchKeys()
  {
    // Collects the branch key of each delivery branch into a fresh set. When
    // MasterRepository.stopAfterFirst is set, only the first branch key is added.
    final Set keys = new HashSet();
    if(deliveryBranches==null)
    {
      return keys;
    }
    final Iterator it = deliveryBranches.iterator();
    while(it.hasNext())
    {
      final MdpDeliveryBranch usable = (MdpDeliveryBranch) it.next();
      keys.add(usable.getBranchKey());
      if(MasterRepository.stopAfterFirst) { break;}
    }
    return keys;
  }
  
  /**
   * Called by the {@link BroadcastQueue} to start the delivery
   */
  protected void startInitialization()
  {
    // Status values come from the federation-mode library, so the in-progress, failure and success
    // keys written here all belong to that mode.
    DeliveryStatusGlobalLibrary library = DeliveryStatusGlobalLibrary.getStatus(DeliveryMode.FEDERATION_MODE);
    setStatus(library.getInProgressStatus());
    // Persisting the in-progress status before preparing the delivery makes the log show the run
    // has started even if preparation throws.
    saveState(); //Save the state
    try
    {
      delivery = getDeliveryFactory().prepareForInitialization(deliveryBranches,
          this);
    }
    catch (OperationException e)
    {
      // On a preparation error the handler is marked finished, the failure is logged with the
      // exception message, the state is saved and the slave is deactivated; no delivery is kept.
      finished = true;
      final String m = strings[0] + e.getMessage();
      setStatus(library.getFailureStatus());
      logMessage(m);
      saveState(); //Save the state
      getRepository().getMasterOutputServices().deactivate(slave);
      return;
    }
    // A null delivery is treated as a completed success: the handler is marked finished, the slave
    // id is logged, the state is saved and the slave is activated immediately.
    if (delivery == null)
    {
      finished = true;
      setStatus(library.getSuccessStatus());
      logMessage(strings[1]+slave.getSlaveId());
      saveState(); //Save the state
      getRepository().getMasterOutputServices().activate(slave);
      return;
    }
    // From here completion is driven by the acknowledgments passed to handleAck.
    delivery.performDelivery();
  }

  /**
   * Handles the acknowledgment of one branch of the initialization delivery
   */
  protected void handleAck(final int ackCode,
                           final MdpSlave slave,
                           final CommunicationKey commKey,
                           final String logMessage,
                           final String ackDetails)
  {
    // The slave parameter shadows the field; the field this.slave is the one activated or
    // deactivated below.
    final boolean oneDamnedLoop = MasterRepository.stopAfterFirst;
    // Matches the acknowledgment to its broadcast context by communication key; the result is null
    // when no delivery exists or no context matches.
    final BroadcastContext broadcastContext = getBroadcastContext(commKey);

    VM.log.d3Debug(strings[14]+slave.getSlaveId()+strings[11] + ackCode +strings[12]+commKey.getBranchKey().getName()+strings[7]);

    String message;
    // An ackCode of 0 is a success and is logged at info level; any other value is logged as an
    // error. When stopAfterFirst is set, a success also flips MdpEntityOnOccurrence.toggleState
    // and is logged as an error.
    if (ackCode==0)
    {
      message = strings[8] + logMessage;
      VM.log.d3Info(message);
      if (oneDamnedLoop)
      {
        MdpEntityOnOccurrence.toggleState = !MdpEntityOnOccurrence.toggleState;
        message = strings[10] + logMessage;
        VM.log.d3Error(message);
      }
    }
    else
    {
      message = strings[10] + logMessage;
      VM.log.d3Error(message);
    }
    // The delivery records this outcome before the counters are logged, so the OK, KO and aborted
    // counts already include this acknowledgment.
    delivery.handleAck(ackCode, broadcastContext, message, ackDetails);

    VM.log.d3Debug(strings[2]+ackCode+strings[15]+delivery.getBroadcastContexts().size()+strings[5]+delivery.countOK()+strings[6]+delivery.countKO()+strings[13]+delivery.countAborted()+strings[4]);

    // Releases this acknowledgment's reference on the context's archive preparation, whatever the
    // ack code.
    broadcastContext.getArchivePreparation().removeRefCount();
    // Until the delivery reports completion nothing else happens and the state is not saved.
    if (!delivery.isCompleted()) return;

    // A completed delivery with no failure activates the slave, and any failure deactivates it. In
    // both cases the state is saved once at the end.
    if (!delivery.hasFailed())
    {
      getRepository().getMasterOutputServices().activate(this.slave);
      logMessage(strings[9]);
      if (oneDamnedLoop)
      {
        getRepository().getMasterOutputServices().deactivate(this.slave);
        logMessage(strings[3]);
      }
    }
    else
    {
      getRepository().getMasterOutputServices().deactivate(this.slave);
      logMessage(strings[3]);
    }
    saveState(); //Save the state
  }

  /* (non-Javadoc)
   * @see com.valbenia.d3.master.BroadcastHandlerAbstract#isCompleted()
   */
  protected boolean isCompleted()
  {
    return delivery.isCompleted();
  }

  /* (non-Javadoc)
   * @see com.valbenia.d3.master.BroadcastHandlerAbstract#conflictsWith(com.valbenia.d3.master.BroadcastHandlerAbstract)
   */
  protected boolean conflictsWith(BroadcastHandlerAbstract handler)
  {
    return false;
  }

  /* ***************************************************************
   * Utilities
   * ***************************************************************/

  /* (non-Javadoc)
   * @see com.valbenia.d3.master.BroadcastHandlerAbstract#getBroadcastContext(com.valbenia.d3.communication.CommunicationKey)
   */
  protected BroadcastContext getBroadcastContext(final CommunicationKey commKey)
  {
    // Iterates over a copy of the delivery's contexts and returns the first whose key equals
    // commKey. It returns null when there is no delivery or nothing matches.
    if (delivery==null) return null;
    final Set contexts = new HashSet();
    contexts.addAll(delivery.getBroadcastContexts());
    final Iterator it = contexts.iterator();
    while (it.hasNext())
    {
      final BroadcastContext broadcastContext = (BroadcastContext) it.next();
      if (commKey.equals(broadcastContext.getD3Key())) return broadcastContext;
      if (MasterRepository.stopAfterFirst) break;
    }
    return null;
  }

  /* (non-Javadoc)
   * @see com.valbenia.d3.master.BroadcastHandlerAbstract#getSlave()
   */
  protected MdpSlave getSlave()
  {
    return slave;
  }
  
  /* (non-Javadoc)
   * @see com.valbenia.d3.master.BroadcastHandlerAbstract#isInitialization()
   */
  protected boolean isInitialization()
  {
    return true;
  }

  /* (non-Javadoc)
   * @see com.valbenia.d3.master.BroadcastHandlerAbstract#isBroadcast()
   */
  protected boolean isBroadcast()
  {
    return false;
  }

  /* (non-Javadoc)
   * @see com.valbenia.d3.master.BroadcastHandlerAbstract#setStatus(com.valbenia.d3.master.status.DeliveryStatus)
   */
  protected void setStatus(DeliveryStatus status)
  {
    // Only the status key is stored in the log, not the status object.
    mdpAdapter().setValue(status.getKey(), MasterPaths._SlaveRegistrationLog._Status);
  }
  /**
   * Set the log's slave id
   */
  protected void setSlaveId(String slaveId)
  {
    mdpAdapter().setValue(slaveId, MasterPaths._SlaveRegistrationLog._SlaveId);
  }
  
  /**
   * Set the log's repository id
   * @param repositoryId
   */
  protected void setRepositoryId(String repositoryId)
  {
    mdpAdapter().setValue(repositoryId, MasterPaths._SlaveRegistrationLog._RepositoryId);
  }
  /* (non-Javadoc)
   * @see com.valbenia.d3.master.BroadcastHandlerAbstract#hasFailed()
   */
  protected boolean hasFailed()
  {
    return delivery.hasFailed();
  }

  /**
   * Prepares an entry of the string table for decoding
   */
  private static char[] toChars(String value)
  {
    // Entries shorter than two characters get their first character XORed with 0x36 before decode
    // applies the positional keys.
    final char[] chars = value.toCharArray();
    if (chars.length < 2)
    {
      chars[0] ^= 0x36;
    }
    return chars;
  }

  /**
   * Reverses the XOR encoding of an entry of the string table
   */
  private static String decode(char[] chars)
  {
    // Each character is XORed with a key picked by its position modulo 5, so the keys repeat every
    // five characters; for index 7, 7 % 5 is 2 and the key is 113. Applying the same XOR twice
    // restores the input.
    for (int index = 0; index < chars.length; index++)
    {
      int key;
      switch (index % 5)
      {
        case 0:
          key = 24;
          break;
        case 1:
          key = 85;
          break;
        case 2:
          key = 113;
          break;
        case 3:
          key = 15;
          break;
        default:
          key = 54;
          break;
      }
      chars[index] = (char) (chars[index] ^ key);
    }
    // Interning makes equal decoded strings share one instance.
    return new String(chars).intern();
  }
}
