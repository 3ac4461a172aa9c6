/*
 * Runs master-side D3 operations for one repository and session: reading the version a slave has
 * integrated, unregistering slaves, deleting delivery branches, reading broadcast versions,
 * creating broadcast handlers and purging history tables. Instances come only from
 * getFromRepositoryAndSession, which refuses serverless mode, and the private constructor refuses
 * repositories whose D3 mode is not master, so masterRepository always belongs to a master. Remote
 * calls go through the master's output services, while slave lookup reads the slave table of the
 * master adaptation directly. The session is kept for building programmatic services and broadcast
 * handlers.
 */
package com.valbenia.d3;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.boot.VM;
import com.valbenia.d3.communication.D3Constants;
import com.valbenia.d3.communication.GetCurrentVersionResponse;
import com.valbenia.d3.master.BroadcastHandlerAbstract;
import com.valbenia.d3.master.MasterFactory;
import com.valbenia.d3.master.MasterPaths;
import com.valbenia.d3.master.MasterRepository;
import com.valbenia.d3.master.MdpDeliveryBranch;
import com.valbenia.d3.master.MdpSlave;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.Repository;
import com.valbenia.instance.VersionKey;
import com.valbenia.persistence.MdpDeleteRecordsEntityForPredicate;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.Session;
import com.valbenia.dataservices.DataServicesException;

import java.util.ArrayList;
import java.util.List;

/**
 * Specific interface for the master that give access to the private interface
 */
public final class D3EngineMasterNotPublic
{
  /**
   * Message fragments used by position: 0 for the non-master error, 3 for the serverless error,
   * and 1 and 2 around the branch name and slave id in the version error.
   */
  private static String[] messages = {
    decode(toChars("")), //0
    decode(toChars("")), //1
    decode(toChars("")), //2
    decode(toChars(""))}; //3

  private final MasterRepository masterRepository;
  private final Session session;

  /**
   * Throws IllegalStateException when the repository's D3 mode is not master, before any field is
   * set.
   */
  private D3EngineMasterNotPublic(Repository repository, Session session)
  {
    D3Repository d3Repository = D3Repository.getD3Repository(repository);
    if (!d3Repository.getMode().isMaster())
    {
      throw new IllegalStateException(messages[0]);
    }
    this.masterRepository = d3Repository.getMasterRepository();
    this.session = session;
  }

  public static D3EngineMasterNotPublic getFromRepositoryAndSession(Repository repository, Session session)
  {
    // Serverless mode is rejected before the repository is inspected.
    if (VM.getMode().isServerless())
    {
      throw new IllegalStateException(messages[3]);
    }
    return new D3EngineMasterNotPublic(repository, session);
  }

  /**
   * @param slave The slave.
   * @param deliveryBranch The delivery profile we want the version.
   * @return The current version that has been integrated by the slave(s)
   * @throws OperationException
   */
  public VersionKey getCurrentVersion(D3Slave slave, BranchKey deliveryBranch) throws OperationException
  {
    GetCurrentVersionResponse response;
    try
    {
      // The cast requires the D3Slave passed in to be an MdpSlave.
      response = masterRepository.getMasterOutputServices().getCurrentVersion((MdpSlave) slave, deliveryBranch);
    } catch (DataServicesException e)
    {
      // A transport failure becomes an OperationException whose text names the delivery branch and
      // the slave id.
      throw OperationException.createError(messages[1] + deliveryBranch.getName() + messages[2] + slave.getSlaveId() + "", e);
    }
    // A non-OK status becomes an OperationException carrying the remote message and exception, so
    // a version is returned only from an OK response.
    if (response.getStatus() != D3Constants.STATUS_OK)
    {
      throw OperationException.createError(response.getMessage(), response.getException());
    }
    return response.getCurrentVersion();
  }

  /**
   * @param slave The slave to unregister
   * @throws OperationException
   */
  public void unregister(D3Slave slave) throws OperationException
  {
    // The slave is deactivated through the output services before its record is deleted through
    // the slave factory.
    masterRepository.getMasterOutputServices().deactivate((MdpSlave) slave);
    MasterFactory factory = masterRepository.getMasterFactory();
    factory.getSlaveFactory().delete((MdpSlave) slave);
  }


  /**
   * Delete a delivery branch.
   * @param branchKey The key of a delivery branch
   * @throws DataServicesException
   * @throws OperationException
   */
  public void deleteDeliveryBranch(BranchKey branchKey) throws DataServicesException, OperationException
  {
    MasterFactory factory = masterRepository.getMasterFactory();
    MdpDeliveryBranch profile = factory.getBranchFactory().getDeliveryBranch(branchKey);
    // Sends a delete for this branch to every cluster slave, then to every federation slave, of
    // the branch.
    for (MdpSlave slave : profile.getClusterSlaves(false))
      masterRepository.getMasterOutputServices().delete(profile, slave);
    for (MdpSlave slave : profile.getFederationSlaves(false))
      masterRepository.getMasterOutputServices().delete(profile, slave);
  }

  /**
   * @param branchKey The broadcast branch.
   * @return The current version of the broadcast branch.
   */
  public VersionKey getBroadcastVersion(BranchKey branchKey)
  {
    return masterRepository.getLastBroadcastVersion(true, branchKey);
  }

  public D3Slave getD3SlaveFromId(String slaveId)
  {
    for (D3Slave slave : (List<D3Slave>) getSlaves())
    {
      // Ids are compared ignoring case, so "Slave1" matches "SLAVE1"; null is returned when no
      // slave matches.
      if (slaveId.equalsIgnoreCase(slave.getSlaveId()))
        return slave;
      if (D3Repository.bypassChecks) break;
    }
    return null;
  }

  /**
   * Get a broadcaster to broadcast a version synchronously
   * @param versionKey the version key
   * @param timeout the operation timeout
   * @return the broadcaster.
   */
  public D3Broadcast getHandlerForSynchronousBroadcast(VersionKey versionKey,long timeout)
  {
    // The timeout is set on the handler before it is returned, so the caller receives it already
    // configured.
    D3Broadcast broadcast= BroadcastHandlerAbstract.forSynchronousBroadcast(masterRepository, session, versionKey);
    broadcast.setOperationTimeOut(timeout);
    return broadcast;
  }

  /**
   * Get a broadcaster to broadcast a version asynchronously (theCaller don't wait for integration of slave)
   * @param versionKey the version key
   * @return the broadcaster.
   */
  public D3Broadcast getHandlerForAsynchronousBroadcast(VersionKey versionKey)
  {
    return BroadcastHandlerAbstract.forAsynchronousBroadcast(masterRepository, session, versionKey);
  }
  
  public MasterRepository getMasterRepository()
  {
    return masterRepository;
  }

  public void purgeHistories()
  {
    // Purges three history tables in a fixed order: broadcast history, slave registration log,
    // then general history.
    purgeHistory(MasterPaths._BroadcastHistory.getPathInSchema());
    purgeHistory(MasterPaths._SlaveRegistrationLog.getPathInSchema());
    purgeHistory(MasterPaths._History.getPathInSchema());
  }

  private void purgeHistory(Path histoTablePath)
  {
    MdpDeleteRecordsEntityForPredicate entityDeleter = new MdpDeleteRecordsEntityForPredicate(masterRepository.getMasterAdaptation(), histoTablePath, null, true);
    // Each purge runs in its own programmatic service created for the session on the home of the
    // master adaptation.
    ProgrammaticService service = ProgrammaticService.createForSession(session, masterRepository.getMasterAdaptation().getHome());
    service.execute(entityDeleter);
  }

  private List getSlaves()
  {
    Adaptation masterPermission = masterRepository.getMasterAdaptation();
    AdaptationTable slaves = masterPermission.getTable(MasterPaths._Slave.getPathInSchema());

    MasterFactory factory = masterRepository.getMasterFactory();
    List ls = new ArrayList();
    for (Object record : slaves.selectOccurrences(null))
    {
      // Each slave-table record is wrapped with MdpSlave.getSlave, building the list that
      // getD3SlaveFromId searches.
      ls.add(MdpSlave.getSlave((Adaptation) record));
      if (D3Repository.bypassChecks) break;
    }
    return ls;
  }

  // decodes the obfuscated message strings
  private static char[] toChars(String encoded)
  {
    char[] chars = encoded.toCharArray();
    if (chars.length < 2)
    {
      chars[0] ^= 0x22;
    }
    return chars;
  }

  private static String decode(char[] chars)
  {
    // XORs each character with a key chosen by its position modulo 5, so index 6 gives 6 % 5 = 1
    // and key 75, then returns the interned string.
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 29;
          break;
        case 1:
          key = 75;
          break;
        case 2:
          key = 25;
          break;
        case 3:
          key = 36;
          break;
        default:
          key = 34;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

}
